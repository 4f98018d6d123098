/*
 * Builds a spannable copy of a text in which each case-insensitive occurrence of a keyword gets
 * the given colour. Null text becomes an empty string, and an empty keyword leaves the text
 * uncoloured.
 */
package com.ag.common.pattern;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索关键字高亮
 */
public class KeywordUtil {

    /**
     * 文本中与关键字相同的部分（不区分大小写）设为 color
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) return s;
        // The keyword is quoted, so characters such as "+" or "(" match literally. Matches do not
        // overlap.
        Matcher m = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(s);
        while (m.find()) {
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
