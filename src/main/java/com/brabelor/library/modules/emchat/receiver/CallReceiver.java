/*
 * Handles call broadcasts. It ignores a broadcast unless the chat client is logged in and the
 * intent's "to" extra equals the current user, and even then it only logs the call. The private
 * helper builds an activity intent that carries the caller as "username" and an incoming-call
 * flag.
 */
package com.brabelor.library.modules.emchat.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ag.common.helper.ActivityHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;
import com.brabelor.library.modules.emchat.helper.EMHelper;

/**
 * 电话广播接收者
 */
@Deprecated
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //判断登陆之后再进行接听来电
        if (!EMHelper.getInstance().isLoggedIn()) {
            return;
        }

        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");
        String to = intent.getStringExtra("to");

        // The comparison calls equals on the extra, so "to" is expected to be present in every
        // call broadcast.
        if (!to.equals(EMClient.getInstance().getCurrentUser())) {
            //和我无关的通话，跳过。
            return;
        }
        EMLog.d("CallReceiver", "app received a incoming call");
    }

    private void startActivity(Context context, String from, Class<?> cls) {
        Intent activityIntent = new Intent(context, cls)
                .putExtra("username", from)
                .putExtra("isComingCall", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Launches from the last tracked activity when there is one, so the result for request
        // code 229 returns to that activity; otherwise it falls back to the receiver's context.
        Activity activity = ActivityHelper.getInstance().getLastActivity();
        if (activity != null) {
            activity.startActivityForResult(activityIntent, 229);
        } else {
            // Starting from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, which the
            // intent already carries.
            context.startActivity(activityIntent);
        }
    }
}
