// Stand-in for EaseUI's MyChronometer (no matching artifact): a call timer showing the elapsed time as mm:ss.
package com.hyphenate.easeui.widget.emchat;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

import java.util.Locale;

public class MyChronometer extends Chronometer {
    public MyChronometer(Context context) {
        this(context, null);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnChronometerTickListener(chronometer -> {
            long seconds = (SystemClock.elapsedRealtime() - getBase()) / 1000;
            setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
        });
    }
}
