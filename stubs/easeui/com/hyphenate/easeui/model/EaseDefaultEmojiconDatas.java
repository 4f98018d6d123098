// Stand-in for EaseUI's EaseDefaultEmojiconDatas (no matching artifact): the default expressions: the codes chat messages carry and their
// icons, drawables ee_1 ... ee_16 of the app.
package com.hyphenate.easeui.model;

import android.content.Context;

import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;

public class EaseDefaultEmojiconDatas {
    private static final String[] EMOJI_TEXTS = {
            "[):]", "[:D]", "[;)]", "[:-o]", "[:p]", "[(H)]", "[:@]", "[:s]",
            "[:$]", "[:(]", "[:'(]", "[:|]", "[(a)]", "[8o|]", "[8-|]", "[+o(]"
    };

    private static EaseEmojicon[] sData;

    public static synchronized EaseEmojicon[] getData() {
        if (sData == null) {
            Context context = appContext();
            sData = new EaseEmojicon[EMOJI_TEXTS.length];
            for (int i = 0; i < EMOJI_TEXTS.length; i++) {
                // The drawable is looked up by name at run time, so a missing context or drawable
                // gives icon 0; EaseUI uses fixed resource ids.
                int icon = context == null ? 0
                        : context.getResources().getIdentifier("ee_" + (i + 1), "drawable", context.getPackageName());
                sData[i] = new EaseEmojicon(icon, EMOJI_TEXTS[i]);
            }
        }
        return sData;
    }

    private static Context appContext() {
        if (EaseUI.getInstance().getContext() != null) return EaseUI.getInstance().getContext();
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
