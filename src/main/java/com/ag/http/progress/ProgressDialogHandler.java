/*
 * Shows and hides a progress dialog on the thread of the Looper this handler was built on, driven
 * by the two message codes handled in handleMessage. The dialog is either passed in or fetched
 * from RetrofitHelper at show time, so a missing dialog is looked up again on each show. When
 * cancelable, both cancel and dismiss report through the same listener, so a dismissal by any
 * route, including dismissProgressDialog, calls onCancelProgress.
 */
package com.ag.http.progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.ag.http.RetrofitHelper;
import com.ag.http.SystemUtil;

/**
 * 管理进度条的显示与隐藏
 *
 */
public class ProgressDialogHandler extends Handler {

	public static final int SHOW_PROGRESS_DIALOG = 1;
	public static final int DISMISS_PROGRESS_DIALOG = 2;
	
	private Context context;
	private Dialog dialog;
	private boolean cancelable;
	private ProgressCancelListener mProgressCancelListener;

	public ProgressDialogHandler(Context context, Dialog dialog, ProgressCancelListener mProgressCancelListener) {
		this(context, dialog, mProgressCancelListener, true);
	}

	public ProgressDialogHandler(Context context, Dialog dialog,
                                 ProgressCancelListener mProgressCancelListener, boolean cancelable) {
		this.context = context;
		this.mProgressCancelListener = mProgressCancelListener;
		this.cancelable = cancelable;
		this.dialog = dialog;
	}

	private void initProgressDialog() {
		// Nothing is shown when SystemUtil reports the context destroyed.
		if (SystemUtil.isDestroy(context)) {
			return;
		}

        Activity mContext = (Activity) context;
		if (dialog == null) {
            dialog = RetrofitHelper.getInstance().getProgressDialog(context);
		}
		// 没有配置进度条时不显示
		if (dialog == null) {
			return;
		}

		dialog.setCancelable(cancelable);

		if (cancelable) {
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					if (mProgressCancelListener != null)
						mProgressCancelListener.onCancelProgress();
				}
			});

			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (mProgressCancelListener != null)
						mProgressCancelListener.onCancelProgress();
				}
			});
		}
		
		// The check keeps a second SHOW message from calling show on a dialog already on screen.
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	private void dismissProgressDialog() {
		if (dialog != null && dialog.isShowing()) {
			// Exceptions from dismiss are ignored so the field is still cleared.
			try {
				dialog.dismiss();
			} catch (Exception e) {
			}
			// Cleared only when the dialog was showing, so the next show asks RetrofitHelper for a
			// dialog again; a dialog that was never shown is kept.
			dialog = null;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case SHOW_PROGRESS_DIALOG:
				initProgressDialog();
				break;
			case DISMISS_PROGRESS_DIALOG:
				dismissProgressDialog();
				break;
		}
	}

}
