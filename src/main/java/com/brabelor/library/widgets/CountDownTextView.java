/*
 * A TextView that shows a second-by-second countdown. setCountDown stores the length, format and
 * listener, then countDown replaces any running timer with a new CountDownTimer that ticks every
 * 1000 ms. Each tick writes the remaining whole seconds into mFormat and renders the result as
 * HTML, and the listener is told when the timer finishes. cancelCountDown stops the current timer
 * but keeps the settings, so calling countDown again restarts from the full length.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * 倒计时文本工具
 */
public class CountDownTextView extends AppCompatTextView {
    private Context mContext;
    private int mSecond;
    private CountDownTimer mCountDownTimer;
    private String mFormat;
    private ICountDownFinishListener iCountDownFinishListener;

    public CountDownTextView(Context context) {
        super(context);
        init(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
    }

    /**
     * 设置倒数时间
     */
    public void setCountDown(int second, String format, ICountDownFinishListener iCountDownFinishListener) {
        this.mSecond = second;
        this.mFormat = format;
        this.iCountDownFinishListener = iCountDownFinishListener;

        countDown();
    }

    public void countDown() {
        // Cancelling first ensures two timers never write to the text at once.
        cancelCountDown();
        // The length is computed in int, so values above about 2,147,483 seconds overflow.
        mCountDownTimer = new CountDownTimer(mSecond * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // mFormat needs a placeholder that accepts a long, such as "%ds"; with 59500 ms
                // left, integer division gives "59s".
                CountDownTextView.this.setText(Html.fromHtml(String.format(Locale.CHINA, mFormat, millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // With no listener the timer simply stops; the last tick's text stays on screen.
                if (null != iCountDownFinishListener) {
                    iCountDownFinishListener.onFinish();
                }
            }
        };
        mCountDownTimer.start();
    }

    public void cancelCountDown() {
        // Does nothing if no timer was ever started.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * 倒数结束回传
     */
    public interface ICountDownFinishListener {
        void onFinish();
    }

}
