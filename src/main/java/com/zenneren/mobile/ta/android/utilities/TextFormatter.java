/*
 * Adds spaces to sign text: before the first '(' when a bracketed N, E, S or W appears, between a
 * digit and a following direction letter, and between J and its number.
 */
package com.zenneren.mobile.ta.android.utilities;

public class TextFormatter {
    private static final String SPACE_BEFORE_BRACKETS_CONTAINING_DIRECTIONAL = ".*\\([NESW]\\).*";

    private static final String SPACE_AFTER_J_INTEGER = "J(\\d+)([^a-zA-Z])";

    private static final String SPACE_BEFORE_DIRECTIONAL = "(\\d)([NSEW])";

    public static String formatMessageSign(String text) {
        String result = text;
        if (text.matches(SPACE_BEFORE_BRACKETS_CONTAINING_DIRECTIONAL)) {
            result = result.replaceFirst("\\(", " (");
        }

        result = result.replaceAll(SPACE_BEFORE_DIRECTIONAL, "$1 $2");

        // For example, "J12N" becomes "J12 N" in the step above, then "J 12 " here; the J rule
        // needs a non-letter after the digits.
        result = result.replaceAll(SPACE_AFTER_J_INTEGER, "J $1$2");

        return result;
    }
}
