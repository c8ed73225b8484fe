/*
 * Converts strings to and from Base64 text, treating each char as one byte value. encode pads the
 * input to whole three-char groups and wraps its output lines; decode strips everything outside
 * the alphabet, then undoes the padding by decoding "=" as zero digits.
 */
package com.zenneren.mobile.ta.android.utilities;

public class Base64 {
    private static final String base64chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    public static String encode(String s) {
        String strEnd = "";

        int m = s.length() % 3;
        if (m > 0) {
            // Adds one "=" and one NUL per missing char, so "ab" gains one of each; the return
            // line swaps that many trailing digits for the "=" marks.
            for (int i = m; i < 3; i++) {
                strEnd += "=";
                s += "\0";
            }
        }
        String c = "";
        for (int i = 0; i < s.length(); i += 3) {
            // CRLF goes in once 76 digits are out, i.e. before every 20th group.
            if (i > 0 && ((i / 3 * 4) % 76 == 0)) {
                c += "\r\n";
            }
            int n = (s.charAt(i) << 16) + (s.charAt(i + 1) << 8) + (s.charAt(i + 2));
            int[] n2 = new int[4];
            n2[0] = n >> 18 & 63;
            n2[1] = n >> 12 & 63;
            n2[2] = n >> 6 & 63;
            n2[3] = n & 63;
            c = c + base64chars.charAt(n2[0]) + base64chars.charAt(n2[1]) + base64chars.charAt(n2[2]) + base64chars.charAt(n2[3]);
        }
        return c.substring(0, c.length() - strEnd.length()) + strEnd;
    }

    public static String decode(String s) {
        s = s.replaceAll("[^" + base64chars + "=]", "");
        String strEnd = "";
        // An input with no Base64 chars left throws StringIndexOutOfBoundsException here.
        if (s.charAt(s.length() - 1) == '=') {
            if (s.charAt(s.length() - 2) == '=') {
                strEnd = "AA";
            } else {
                strEnd = "A";
            }
        }
        s = s.substring(0, s.length() - strEnd.length()) + strEnd;
        String c = "";
        for (int i = 0; i < s.length(); i += 4) {
            int j = (base64chars.indexOf(s.charAt(i)) << 18) + (base64chars
                    .indexOf(s.charAt(i + 1)) << 12) + (base64chars
                    .indexOf(s.charAt(i + 2)) << 6) + base64chars.indexOf(s.charAt(i + 3));
            c = c + (char) ((j >>> 16) & 0xff)
                 + (char) ((j >>> 8) & 0xff) + (char) (j & 0xff);
        }
        return c.substring(0, c.length() - strEnd.length());
    }
}
