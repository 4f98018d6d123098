/*
 * Subscriber that shows a progress dialog when a subscription starts and hides it on the first
 * onNext, onCompleted or onError. Results go to the onNext listener. Errors are turned into
 * ApiException, filtered, and either passed to the error listener or shown as a toast. A success
 * message, if set, is shown on completion. Dialog work is posted as messages to
 * ProgressDialogHandler rather than done directly. Without a context no handler exists, so no
 * dialog or toast appears, though listeners are still called.
 */
package com.ag.http.subscribers;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.ag.http.RetrofitHelper;
import com.ag.http.SystemUtil;
import com.ag.http.exception.ApiException;
import com.ag.http.progress.ProgressCancelListener;
import com.ag.http.progress.ProgressDialogHandler;

import rx.Subscriber;

/**
 * Desc: 用于在Http请求开始时，自动显示一个ProgressDialog<br/>
 * 在Http请求结束是，关闭ProgressDialog<br/>
 * 并且自动进行错误处理
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {
    private SubscriberOnNextListener<T> mSubscriberOnNextListener;
    private SubscriberOnErrorListener mErrorListener;
    private Context mContext;
    private ProgressDialogHandler mProgressDialogHandler;
    private String mSuccessMessage;

    public ProgressSubscriber(SubscriberOnNextListener<T> mSubscriberOnNextListener) {
        this(mSubscriberOnNextListener, null, null, null);
    }

    public ProgressSubscriber(SubscriberOnNextListener<T> mSubscriberOnNextListener, Context mContext) {
        this(mSubscriberOnNextListener, null, mContext, null);
    }

    public ProgressSubscriber(SubscriberOnNextListener<T> mSubscriberOnNextListener, Context mContext, Dialog dialog) {
        this(mSubscriberOnNextListener, null, mContext, dialog);
    }

    public ProgressSubscriber(SubscriberOnNextListener<T> mSubscriberOnNextListener, SubscriberOnErrorListener mErrorListener, Context mContext) {
        this(mSubscriberOnNextListener, mErrorListener, mContext, null);
    }

    public ProgressSubscriber(SubscriberOnNextListener<T> mSubscriberOnNextListener, SubscriberOnErrorListener mErrorListener, Context mContext, Dialog dialog) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.mErrorListener = mErrorListener;
        if (null != mContext) {
            // Toasts use the application context, while the handler gets the original context,
            // which the dialog needs.
            this.mContext = mContext.getApplicationContext();
            mProgressDialogHandler = new ProgressDialogHandler(mContext, dialog, this);
        }
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            // Queues the request; the dialog appears when the handler's Looper processes the
            // message, not during this call.
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Dropping the handler makes later dismissals no-ops: after onNext then onCompleted,
            // only one DISMISS message is sent.
            mProgressDialogHandler = null;
        }
    }

    /**
     * 可自定义返回的信息提示
     *
     * @param successMsg 信息提示
     */
    public void setSuccessMessage(String successMsg) {
        this.mSuccessMessage = successMsg;
    }

    /**
     * 显示加载框
     */
    @Override
    public void onStart() {
        showProgressDialog();
    }

    /**
     * 隐藏进度条，弹出toast提示,消除mSuccessMessage字符串
     */
    @Override
    public void onCompleted() {
        dismissProgressDialog();
        // A toast needs both a non-empty message and a context from the constructor.
        if (!TextUtils.isEmpty(mSuccessMessage) && null != mContext) {
            // A toast listener registered on RetrofitHelper replaces the default SystemUtil toast.
            if (null != RetrofitHelper.getInstance().getOnToastListener()) {
                RetrofitHelper.getInstance().getOnToastListener().onToast(mSuccessMessage);
            } else {
                SystemUtil.showToast(mContext, mSuccessMessage);
            }
        }
        // Cleared so the success message is shown at most once per setSuccessMessage call.
        mSuccessMessage = null;
    }

    /**
     * 隐藏进度条.异常信息进行提示(有提示语才显示,没有提示语不显示)
     *
     * @param e 错误信息
     */
    @Override
    public void onError(Throwable e) {
        ApiException exception;

        if (e instanceof ApiException) {
            exception = (ApiException) e;
        } else {
            // Other throwables are converted so every path below reads the message from an
            // ApiException.
            exception = ApiException.handleException(e);
        }

        dismissProgressDialog();

        String errorMessage = exception.getMessage();
        // Filtered messages become null, and the error listener below is still called, receiving
        // null.
        if (!hasShowMessage(errorMessage)) errorMessage = null;
        if (null != mErrorListener) {
            mErrorListener.onError(errorMessage);
            // With an error listener set, no toast is shown, even for a non-empty message.
            return;
        }

        if (TextUtils.isEmpty(errorMessage)) return;

        if (null != mContext) {
            if (null != RetrofitHelper.getInstance().getOnToastListener()) {
                RetrofitHelper.getInstance().getOnToastListener().onToast(errorMessage);
            } else {
                SystemUtil.showToast(mContext, errorMessage);
            }
        }
    }

    private boolean hasShowMessage(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) return false;
        // These two exact texts are never shown; any other non-empty message is.
        return !errorMsg.equals("view must not be null")
                && !errorMsg.equals("The mapper function returned a null value");
    }

    @Override
    public void onNext(T t) {
        dismissProgressDialog();
        if (null != mSubscriberOnNextListener) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

    /**
     * 进度条被取消时，取消订阅
     */
    @Override
    public void onCancelProgress() {
        // Runs when the dialog is cancelled or dismissed; the check keeps unsubscribe from running
        // twice.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
