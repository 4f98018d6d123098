package com.ag.common.encode;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5UtilTest {

    // Requests are signed with this digest; the backend compares it as upper-case hex.
    @Test
    public void digestIsUpperCaseHexOfUtf8Text() {
        assertEquals("E10ADC3949BA59ABBE56E057F20F883E", MD5Util.getMD5String("123456"));
        assertEquals("D41D8CD98F00B204E9800998ECF8427E", MD5Util.getMD5String(""));
    }
}
