// Stand-in for EaseUI's EaseSmileUtils (no matching artifact): shows the expression codes in a text as their icons.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = new SpannableString(text == null ? "" : text);
        String s = spannable.toString();
        float textSize = 20 * context.getResources().getDisplayMetrics().density;
        for (EaseEmojicon emojicon : EaseDefaultEmojiconDatas.getData()) {
            if (emojicon.getIcon() == 0) continue;
            String code = emojicon.getEmojiText();
            for (int start = s.indexOf(code); start >= 0; start = s.indexOf(code, start + code.length())) {
                if (spannable.getSpans(start, start + code.length(), ImageSpan.class).length > 0) continue;
                Drawable drawable = context.getResources().getDrawable(emojicon.getIcon(), context.getTheme());
                drawable.setBounds(0, 0, (int) textSize, (int) textSize);
                spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, start + code.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
