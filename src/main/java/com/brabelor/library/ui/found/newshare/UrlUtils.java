/*
 * Turns every web address in a text into a clickable span in the theme colour that opens the
 * address in the in-app web view. Matches come from the platform's WEB_URL pattern, and the text
 * itself is returned unchanged with only spans added.
 */
package com.brabelor.library.ui.found.newshare;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Patterns;
import android.view.View;

import com.brabelor.library.R;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.ui.found.newshare.spannable.SpannableClickable;

import java.util.regex.Matcher;

/**
 * 把文本中的网址变成可点击的链接
 */
public class UrlUtils {

    public static SpannableStringBuilder formatUrlString(Context context, String content) {
        SpannableStringBuilder sp = new SpannableStringBuilder(content);
        int linkColor = context.getResources().getColor(R.color.color_main_theme);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            String url = matcher.group();
            // Each span keeps its own matched url, so several links in one text open different
            // pages.
            sp.setSpan(new SpannableClickable(linkColor) {
                @Override
                public void onClick(View widget) {
                    // The context must be an Activity for this cast; otherwise the tap throws
                    // ClassCastException, not the formatting. Taps reach the span only if the
                    // TextView showing it has a movement method.
                    WebViewActivity.showActivity((Activity) context, new WebViewParams(url, ""));
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }
}
