/*
 * Tests PatternUtil's mobile-number check, KeywordUtil's highlighting of every match,
 * HtmlRegexpUtil's unescaping and AGPackage's version comparison.
 */
package com.ag.common.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.ag.common.res.AGPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Log-in and mobile binding accept only mainland mobile numbers; search highlights the keyword;
 * the update check compares versions part by part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatternUtilTest {

    @Test
    public void mobileNumbers() {
        // The input is trimmed, and the trimmed number is returned on success.
        assertEquals("13800138000", PatternUtil.checkMobile(" 13800138000 "));
        assertEquals("19912345678", PatternUtil.checkMobile("19912345678"));
        // A second digit of 2 is rejected, as are 10 or 12 digits, a letter, empty input and null;
        // each returns null.
        assertNull(PatternUtil.checkMobile("12800138000"));
        assertNull(PatternUtil.checkMobile("1380013800"));
        assertNull(PatternUtil.checkMobile("138001380001"));
        assertNull(PatternUtil.checkMobile("1380013800a"));
        assertNull(PatternUtil.checkMobile(""));
        assertNull(PatternUtil.checkMobile(null));
    }

    @Test
    public void keywordIsHighlightedEverywhere() {
        // "张三" occurs at index 0 and again at index 3, so two spans are expected.
        SpannableString s = KeywordUtil.matcherSearchTitle(0xFFFF0000, "张三和张三丰", "张三");
        ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        // Adding the two start positions gives 0 + 3 whichever order getSpans returns the spans
        // in.
        assertEquals(3, s.getSpanStart(spans[1]) + s.getSpanStart(spans[0]));
        // Text without the keyword gets no spans.
        assertEquals(0, KeywordUtil.matcherSearchTitle(0xFFFF0000, "李四", "张三")
                .getSpans(0, 2, ForegroundColorSpan.class).length);
    }

    @Test
    public void escapedHtmlIsRestored() {
        // The &lt;, &gt; and &amp; entities are all turned back into their characters.
        assertEquals("<p>a & b</p>", HtmlRegexpUtil.geTrueHtml("&lt;p&gt;a &amp; b&lt;/p&gt;"));
    }

    @Test
    public void versionsCompareNumerically() {
        // The parts compare as numbers: 10 is greater than 9, even though the text "1.10" sorts
        // before "1.9".
        assertTrue(AGPackage.compareVersions("1.10.0", "1.9.9"));
        // An extra non-zero part makes the version newer.
        assertTrue(AGPackage.compareVersions("2.0.1", "2.0"));
        // A trailing zero part counts as equal, and an equal version gives false, so true means
        // strictly newer.
        assertFalse(AGPackage.compareVersions("1.2.0", "1.2"));
        assertFalse(AGPackage.compareVersions("1.2.3", "1.3.0"));
    }
}
