/*
 * Inflates a one-line chat input bar and passes its two interactions outward. A tap on the text
 * field goes to an OnEditTextClickListener. A send tap clears the field and hands the typed text
 * to a ChatInputMenuListener. Both listeners are optional and are read when the event happens, so
 * they can be set after construction.
 */
package com.brabelor.library.modules.emchat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brabelor.library.R;

/**
 * 聊天输入栏：输入框和发送按钮
 */
public class EaseChatInputMenu extends LinearLayout {
    private EditText editText;
    private OnEditTextClickListener onEditTextClickListener;
    private ChatInputMenuListener chatInputMenuListener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches the layout's children directly, so the
        // findViewById calls below can reach et_sendmessage and btn_send.
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        editText = findViewById(R.id.et_sendmessage);
        Button buttonSend = findViewById(R.id.btn_send);
        editText.setOnClickListener(v -> {
            if (onEditTextClickListener != null) onEditTextClickListener.onEditTextClick();
        });
        buttonSend.setOnClickListener(v -> {
            String text = editText.getText().toString();
            // Whitespace-only input sends nothing and leaves the field as it is; any other input
            // is passed on untrimmed.
            if (TextUtils.isEmpty(text.trim())) {
                return;
            }
            // The field is cleared before the callback runs, but the text was captured first, so
            // the listener still gets the full message.
            editText.setText("");
            if (chatInputMenuListener != null) chatInputMenuListener.onSendMessage(text);
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnEditTextClickListener(OnEditTextClickListener listener) {
        this.onEditTextClickListener = listener;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.chatInputMenuListener = listener;
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // Hides the soft keyboard for the window holding the edit text; if there is no input
        // method service, nothing happens.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public interface OnEditTextClickListener {
        void onEditTextClick();
    }

    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }
}
