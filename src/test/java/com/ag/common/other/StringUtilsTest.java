/*
 * Tests StringUtils' conversions that fall back to a default instead of throwing, and its
 * splitting and joining of delimited strings.
 */
package com.ag.common.other;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Numbers typed by users or sent as text fall back to the given default instead of throwing;
 * lists travel as joined strings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilsTest {

    @Test
    public void safeConversions() {
        assertEquals("", StringUtils.SafeString(null));
        assertEquals("a", StringUtils.SafeString("a"));
        // Surrounding spaces are trimmed, and grouping commas are removed, so "1,234" reads as
        // 1234.
        assertEquals(12, StringUtils.SafeInt(" 12 ", 0));
        assertEquals(1234, StringUtils.SafeInt("1,234", 0));
        assertEquals(7, StringUtils.SafeInt("abc", 7));
        assertEquals(7, StringUtils.SafeInt(null, 7));
        // This overload takes a number directly and returns it unchanged.
        assertEquals(3, StringUtils.SafeInt(3, 0));
        assertEquals(12.5, StringUtils.SafeDouble("12.5", 0), 1e-9);
        // An empty string falls back to the default.
        assertEquals(0.0, StringUtils.SafeDouble("", 0), 1e-9);
        // 9,000,000,000 is beyond the int range, which is why a long conversion is used here.
        assertEquals(9_000_000_000L, StringUtils.safeLong("9000000000", 0));
        assertEquals(5L, StringUtils.safeLong("x", 5L));
    }

    @Test
    public void listsAndJoinedStrings() {
        assertEquals(Arrays.asList("a", "b", "c"), StringUtils.stringToList("a,b,c", ","));
        assertArrayEquals(new String[]{"青霉素", "头孢"}, StringUtils.stringToArray("青霉素、头孢", "、"));
        // Empty or null input gives null rather than an empty result, while joining a null list
        // gives "".
        assertNull(StringUtils.stringToList("", ","));
        assertNull(StringUtils.stringToArray(null, ","));
        assertEquals("a,b", StringUtils.listToString(Arrays.asList("a", "b"), ","));
        assertEquals("", StringUtils.listToString(null, ","));
        // Each item gets the prefix, and the items are joined with a single space.
        assertEquals("#中医 #养生", StringUtils.listAddPrefixToString(Arrays.asList("中医", "养生"), "#"));
    }
}
