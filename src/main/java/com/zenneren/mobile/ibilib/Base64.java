/*
 * Converts between strings and Base64 text. encode packs each group of three chars into 24 bits
 * and emits four alphabet chars, padding with '=' and breaking lines every 76 output chars. decode
 * strips everything outside the alphabet and '=', turns the padding back into the zero-valued 'A',
 * and reverses the packing.
 */
package com.zenneren.mobile.ibilib;

public class Base64 {
    private static final String base64chars =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
            "abcdefghijklmnopqrstuvwxyz" +
            "0123456789+/";
    public static String encode( String sText ) {
        String sFill = "";
        // Pads to a multiple of three with NUL chars and records one '=' per NUL; for example,
        // length 2 gives i from 2 to 2, so one '=' and one NUL.
        if ( sText.length() % 3 > 0 ) {
            for ( int i = sText.length() % 3; i < 3; i++ ) {
                sFill += "=";
                sText += "\0";
            }
        }
        String sBase64Coded = "";
        for ( int i = 0; i < sText.length(); i += 3 ) {
            // i/3*4 is the output length so far, so CRLF goes in every 57 input chars; at i=57 it
            // is 19*4=76.
            if ( i > 0 && ( i / 3 * 4 ) % 76 == 0 ) {
                sBase64Coded += "\r\n";
            }
            int n = ( sText.charAt( i ) << 16 ) + ( sText.charAt( i + 1 ) << 8 ) + ( sText.charAt( i + 2 ) );
            int n1 = ( n >> 18 ) & 63;
            int n2 = ( n >> 12 ) & 63;
            int n3 = ( n >> 6 ) & 63;
            int n4 = n & 63;
            sBase64Coded += base64chars.charAt( n1 ) + "" + base64chars.charAt( n2 ) + "" + base64chars.charAt( n3 ) + "" + base64chars.charAt( n4 );
        }
        // Drops the chars that encoded the NUL padding and puts the same number of '=' in their
        // place.
        return sBase64Coded.substring( 0, sBase64Coded.length() - sFill.length() ) + sFill;
    }
    public static String decode( String sText ) {
        // Line breaks and any other stray chars are removed before decoding.
        sText = sText.replaceAll( "[^ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=]", "" );
        // Needs at least one char left after filtering; otherwise charAt(-1) throws.
        int xLast = sText.charAt( sText.length() - 1 );
        String sFill = "";
        if ( xLast == '=' ) {
            if ( sText.charAt( sText.length() - 2 ) == '=' ) {
                sFill = "AA";
            } else {
                sFill = "A";
            }
        }
        // '=' becomes 'A', index 0, so padding adds zero bits; text ending in "==" decodes three
        // chars, of which the last two are dropped at the end.
        String sPadded = sText.substring( 0, sText.length() - sFill.length() ) + sFill;
        String sDecoded = "";
        for ( int i = 0; i < sPadded.length(); i += 4 ) {
            int n = ( base64chars.indexOf( sPadded.charAt( i ) ) << 18 )
                    + ( base64chars.indexOf( sPadded.charAt( i + 1 ) ) << 12 )
                    + ( base64chars.indexOf( sPadded.charAt( i + 2 ) ) << 6 )
                    + base64chars.indexOf( sPadded.charAt( i + 3 ) );
            int n1 = ( ( n >>> 16 ) & 255 );
            int n2 = ( ( n >>> 8 ) & 255 );
            int n3 = n & 255;
            sDecoded += (char)n1 + "" + (char)n2 + "" + (char)n3;
        }
        return sDecoded.substring( 0, sDecoded.length() - sFill.length() );
    }
}
