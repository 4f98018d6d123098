/*
 * Inflates layout_voice_view into itself and exposes no methods for setting its content.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brabelor.library.R;

/**
 * 语音条：语音图标和时长
 */
public class VoiceView extends LinearLayout {

    public VoiceView(Context context) {
        this(context, null);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A non-null root attaches the inflated views as children of this view.
        LayoutInflater.from(context).inflate(R.layout.layout_voice_view, this);
    }
}
