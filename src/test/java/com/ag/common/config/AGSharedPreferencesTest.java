/*
 * Tests AGSharedPreferences against Robolectric's application context: plain string values
 * written, read and cleared, JSON text read back into a class, and the first-enter flag set once.
 */
package com.ag.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Settings, the logged-in user and caches are kept as strings (objects as JSON) and read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AGSharedPreferencesTest {

    /**
     * The field names match the JSON keys exactly, including case, so "Name" and "Age" fill them.
     */
    static class Saved {
        String Name;
        int Age;
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesRoundTripAndClear() {
        // A key that was never set reads as an empty string rather than null, and clearInfo
        // returns the key to that state.
        assertEquals("", AGSharedPreferences.getValueBySharePreference("k1", context));
        AGSharedPreferences.setSharePReferencesValue("k1", "v1", context);
        assertEquals("v1", AGSharedPreferences.getValueBySharePreference("k1", context));
        AGSharedPreferences.clearInfo(context, "k1");
        assertEquals("", AGSharedPreferences.getValueBySharePreference("k1", context));
    }

    @Test
    public void objectsAreReadFromJson() {
        AGSharedPreferences.setSharePReferencesValue("user", "{\"Name\":\"张三\",\"Age\":30}", context);
        Saved saved = AGSharedPreferences.getObjectFromJson(context, "user", Saved.class);
        assertEquals("张三", saved.Name);
        assertEquals(30, saved.Age);
        // Both a missing key and malformed JSON give null instead of an exception, so a caller
        // must null-check the result.
        assertNull(AGSharedPreferences.getObjectFromJson(context, "missing", Saved.class));
        AGSharedPreferences.setSharePReferencesValue("bad", "{not json", context);
        assertNull(AGSharedPreferences.getObjectFromJson(context, "bad", Saved.class));
    }

    @Test
    public void firstEnterIsRecordedOnce() {
        // This holds only while nothing earlier in the same application has called
        // setFirstAppEnter.
        assertTrue(AGSharedPreferences.isFirstAppEnter(context));
        AGSharedPreferences.setFirstAppEnter(context);
        assertFalse(AGSharedPreferences.isFirstAppEnter(context));
    }
}
