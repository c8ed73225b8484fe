package com.zenneren.mobile.ta.android.utilities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextFormatterTest {
    @Test
    public void messageSignGetsSpacesAroundDirectionsAndJunctions() {
        assertEquals("M4 (N) CLOSED AT J 12 ON", TextFormatter.formatMessageSign("M4(N) CLOSED AT J12 ON"));
        assertEquals("I-80 W 5 MILES", TextFormatter.formatMessageSign("I-80W 5 MILES"));
        assertEquals("JUNCTION AHEAD", TextFormatter.formatMessageSign("JUNCTION AHEAD"));
    }
}
