/*
 * Runs a per-second countdown on a TextView. startTimer disables and dims the view, and a
 * one-thread scheduled executor decrements delay_second each second and posts to mHandler.
 * mHandler shows the formatted count until it reaches 0, then restores the view and notifies
 * ICountDownListener.
 */
package com.brabelor.library.utils.helper;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 描    述：验证码倒计时工具类
 */
public class CountdownHelper {

    private TextView layout_tv_second;

    private boolean showLoadView;
    // 延时秒数
    private int delay_second = 60, tmp_second = 0;

    private View validView;

    /**
     * Formatted with the current count and rendered through Html.fromHtml, so it needs one %d and
     * may carry HTML markup.
     */
    private String suffixFormat = "%d秒";
    private String loadText = BaseApplication.getInstance().getString(R.string.str_reg_getvalid);

    private ICountDownListener iCountDownListener;

    private CountdownHelper(){}

    public CountdownHelper(int second, TextView textView) {
        this(second, null, textView);
    }

    public CountdownHelper(int second, View valid, TextView textView) {
        tmp_second = second;
        delay_second = second;
        validView = valid;
        layout_tv_second = textView;
    }

    public void setSuffixFormat(String suffixFormat) {
        this.suffixFormat = suffixFormat;
    }

    public void setLoadText(String loadText) {
        this.loadText = loadText;
    }

    public void setShowLoadView(boolean showLoadView) {
        this.showLoadView = showLoadView;
    }


    public void setICountDownListener(ICountDownListener listener) {
        iCountDownListener = listener;
    }

    private ScheduledExecutorService scheduExec = Executors.newScheduledThreadPool(1);

    /**
     * Created without a Looper argument, so it binds to the thread that builds the helper, which
     * must have a Looper; the view updates run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(delay_second > 0){
                layout_tv_second.setText(Html.fromHtml(String.format(suffixFormat, delay_second)));
            }else{
                stopTimer();
                if(!TextUtils.isEmpty(loadText)){
                    layout_tv_second.setText(loadText);
                }
                if(validView != null){
                    validView.setEnabled(true);
                }
                layout_tv_second.setEnabled(true);
                layout_tv_second.setAlpha(1f);
                delay_second = tmp_second;
                if(iCountDownListener != null) iCountDownListener.onStopNotify();
            }
        }
    };

    public void startTimer() {

        layout_tv_second.setEnabled(false);
        layout_tv_second.setAlpha(0.5f);
        if(showLoadView){
            layout_tv_second.setText(Html.fromHtml(String.format(suffixFormat, delay_second)));
        }
        // A shut-down executor cannot be reused, so a new one is made after stopTimer has nulled
        // it.
        if(scheduExec == null){
            scheduExec = Executors.newScheduledThreadPool(1);
        }
        scheduExec.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                delay_second--;
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }, 1000, 1000, TimeUnit.MILLISECONDS);
    }

    public void stopTimer() {
        // Called directly, this only stops further ticks; the view stays disabled and delay_second
        // keeps its partial count.
        if (scheduExec != null){
            scheduExec.shutdown();
            scheduExec = null;
        }
    }

    public interface ICountDownListener {
        void onStopNotify();
    }

}
