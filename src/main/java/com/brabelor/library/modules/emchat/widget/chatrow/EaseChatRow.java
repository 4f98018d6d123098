/*
 * Base class for one chat message row that fixes the setup order for subclasses. First
 * onInflatView must add the layout. Then the shared views are looked up and the bubble is wired to
 * onBubbleClick, and finally onFindViewById runs. A row is rebound to another message through
 * setUpView, which calls onSetUpView. Subclasses can ask for send-status updates, which rerun
 * onUpdateView on the UI thread, and can send read receipts.
 */
package com.brabelor.library.modules.emchat.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.brabelor.library.R;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

/**
 * 聊天消息行基类：子类提供布局、找控件、填充内容
 */
public abstract class EaseChatRow extends LinearLayout {
    protected static final String TAG = EaseChatRow.class.getSimpleName();

    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    //发送中
    protected ProgressBar progressBar;
    //发送失败
    protected View statusView;
    protected View bubbleLayout;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        // initView runs from this constructor, so subclass overrides execute before the subclass's
        // own field initializers and constructor body.
        initView();
    }

    private void initView() {
        onInflatView();
        // A subclass layout may lack these ids, so the fields can be null; only the bubble is
        // checked here.
        progressBar = findViewById(R.id.progress_bar);
        statusView = findViewById(R.id.msg_status);
        bubbleLayout = findViewById(R.id.bubble);
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(v -> onBubbleClick());
        }
        onFindViewById();
    }

    /**
     * 复用行时换成新的消息
     */
    public void setUpView(EMMessage message, int position) {
        // Only the message and position change; the views found in initView are kept for reuse.
        this.message = message;
        this.position = position;
        onSetUpView();
    }

    /**
     * 发送状态变化时刷新
     */
    protected void setMessageSendCallback() {
        // Replaces any status callback already on the message with one bound to this row; progress
        // reports are ignored.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                updateView();
            }

            @Override
            public void onError(int code, String error) {
                updateView();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void updateView() {
        // The SDK callback may arrive on another thread, so onUpdateView is moved to the UI
        // thread. It goes through the activity when the context is one, and otherwise is posted to
        // this view.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(this::onUpdateView);
        } else {
            post(this::onUpdateView);
        }
    }

    /**
     * 单聊未读的收到消息发送已读回执
     */
    protected void sendReadAck(EMMessage message) {
        // Only an unread message received in a one-to-one chat gets a receipt; sent messages and
        // group messages are skipped.
        if (message.direct() != EMMessage.Direct.RECEIVE || message.getChatType() != EMMessage.ChatType.Chat
                || !message.isUnread()) {
            return;
        }
        try {
            EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
        } catch (HyphenateException e) {
            // A failed receipt is only logged; the message's unread flag is not changed here.
            EMLog.e(TAG, "ackMessageRead: " + e.getMessage());
        }
    }

    protected abstract void onInflatView();

    protected abstract void onFindViewById();

    public abstract void onSetUpView();

    protected abstract void onUpdateView();

    protected abstract void onBubbleClick();
}
