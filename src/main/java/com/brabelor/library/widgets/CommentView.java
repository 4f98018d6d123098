/*
 * A comment input bar with an emoji panel. The constructor inflates the layout, disables the send
 * button and binds the views. Typing switches the send button's enabled state and background,
 * tapping the field hides the panel, and the emoji icon toggles it. The send button trims the
 * text, clears the field, hides the panel and keyboard, then passes the text to the listener. The
 * panel itself is built lazily by the public init(), which must run before showEmojicon because
 * that method uses emojiconMenu without a check; hideEmojicon and hideExtendMenuContainer tolerate
 * a missing menu.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.KeyboardUtils;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.brabelor.library.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发表评论的输入框
 */
public class CommentView extends LinearLayout {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private EditText layout_et_comment;
    private ImageView layout_img_emoji;
    private Button layout_btn_send;
    private FrameLayout emojiconMenuContainer;
    private EaseEmojiconMenuBase emojiconMenu;
    /**
     * Created on the constructing thread's looper; it is used only to delay showing the panel.
     */
    private Handler mHandler = new Handler();
    /**
     * Set once init() completes, so a second call returns at once instead of adding the menu
     * again.
     */
    private boolean inited;
    /**
     * When this is still null, init() fills it with a single group holding the default emoji set.
     */
    private List<EaseEmojiconGroupEntity> emojiconGroupList;
    private OnCommentContentListener onCommentContentListener;

    public CommentView(Context context) {
        super(context);
        init(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);

        // 通过inflate方式引入布局
        mLayoutInflater.inflate(R.layout.layout_comment, this);
        layout_img_emoji = findViewById(R.id.layout_img_emoji);
        layout_et_comment = findViewById(R.id.layout_et_comment);
        layout_btn_send = findViewById(R.id.layout_btn_send);
        emojiconMenuContainer = findViewById(R.id.emojicon_menu_container);

        // Starts disabled because the field begins empty and the text watcher only runs when the
        // text changes.
        layout_btn_send.setEnabled(false);
        layout_btn_send.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no listener set, the click does nothing: the text stays and the panel and
                // keyboard are left as they are.
                if (onCommentContentListener != null) {
                    // The text is read before clearing, and clearing fires the watcher, which
                    // disables send again. The watcher checks the raw text while this trims it, so
                    // input of "  " enables the button but sends "".
                    String content = layout_et_comment.getText().toString().trim();
                    layout_et_comment.setText("");
                    hideEmojicon();//完成之后要 隐藏表情盘。
                    hideKeyboard();//关闭键盘
                    onCommentContentListener.onSendMessage(content);
                }
            }
        });
        layout_et_comment.setOnClickListener(v -> {
            hideExtendMenuContainer();// 隐藏相关容器
        });

        layout_et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text gets the gray style and a disabled button; any non-empty text gets
                // the blue style.
                if (TextUtils.isEmpty(charSequence)) {
                    layout_btn_send.setEnabled(false);
                    layout_btn_send.setBackgroundResource(R.drawable.corner_gray_layout);
                } else {
                    layout_btn_send.setEnabled(true);
                    layout_btn_send.setBackgroundResource(R.drawable.button_blue_corner_style);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        layout_img_emoji.setOnClickListener(view -> {
            // 显示或隐藏表情盘
            toggleEmojicon();
        });
    }

    /**
     * The menu is inflated only once, with the default emoji group used when no group list exists.
     * It is then added to the container and given a listener that edits the text field.
     */
    public void init() {
        if (inited) {
            return;
        }

        if (emojiconMenu == null) {
            // 表情
            emojiconMenu = (EaseEmojiconMenu) mLayoutInflater.inflate(R.layout.ease_layout_emojicon_menu, null);
            if (emojiconGroupList == null) {//为空时使用默认表情
                emojiconGroupList = new ArrayList<>();
                EaseEmojiconGroupEntity group = new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData()));
                emojiconGroupList.add(group);
            }
            ((EaseEmojiconMenu) emojiconMenu).init(emojiconGroupList);
        }

        // The inited guard keeps this to one call per view, since adding a child that already has
        // a parent throws IllegalStateException.
        emojiconMenuContainer.addView(emojiconMenu);

        // 表情监听
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // Big expressions are ignored; only emoji with text are appended, converted to
                // styled text by EaseSmileUtils.getSmiledText.
                if (emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
                    if (emojicon.getEmojiText() != null) {
                        layout_et_comment.append(EaseSmileUtils.getSmiledText(mContext, emojicon.getEmojiText()));
                    }
                }
            }

            @Override
            public void onDeleteImageClicked() {
                if (!TextUtils.isEmpty(layout_et_comment.getText())) {
                    // Sends a single ACTION_DOWN delete key event, so the field removes text
                    // before the cursor as a soft-keyboard backspace would; nothing is sent when
                    // the field is empty.
                    KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                            KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    layout_et_comment.dispatchKeyEvent(event);
                }
            }
        });
        inited = true;
    }

    // 显示或隐藏表情盘
    private void toggleEmojicon() {
        // The container's state decides: GONE shows the panel, while VISIBLE or INVISIBLE hides
        // it.
        if (emojiconMenuContainer.getVisibility() == View.GONE) {
            showEmojicon();
        } else {
            hideEmojicon();
        }
    }

    /**
     * 显示表情盘
     */
    public void showEmojicon() {
        // 先隐藏键盘，延迟后再显示表情盘
        hideKeyboard();
        // The 50 ms delay lets the keyboard start closing before the panel appears. emojiconMenu
        // must exist by then, so init() must already have run.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                emojiconMenuContainer.setVisibility(View.VISIBLE);
                emojiconMenu.setVisibility(View.VISIBLE);
            }
        }, 50);
    }

    /**
     * 隐藏表情盘
     */
    public void hideEmojicon() {
        if (emojiconMenu == null) {
            return;
        }

        // When the menu is visible, both the menu and the container are hidden. Otherwise only the
        // menu is set visible and the container is left as it is.
        if (emojiconMenu.getVisibility() == View.VISIBLE) {
            emojiconMenuContainer.setVisibility(View.GONE);
            emojiconMenu.setVisibility(View.GONE);
        } else {
            emojiconMenu.setVisibility(View.VISIBLE);
        }
    }

    private void hideExtendMenuContainer() {
        // Both checks let this run before init(), when no menu exists yet.
        if (emojiconMenu != null && emojiconMenuContainer != null) {
            emojiconMenu.setVisibility(View.GONE);
            emojiconMenuContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏键盘和表情盘
     */
    public void hideEditText() {
        hideKeyboard();
        // Unlike hideEmojicon, only the container is hidden and the menu's own visibility is kept.
        emojiconMenuContainer.setVisibility(View.GONE);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(mContext, layout_et_comment);
    }

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        KeyboardUtils.showOrHidentKeyboard(mContext);
    }

    /**
     * 编辑框获取焦点
     */
    public void editRequestFocus() {
        layout_et_comment.requestFocus();
    }

    /**
     * 清空输入内容
     */
    public void clearText() {
        layout_et_comment.setText("");
    }

    /**
     * 设置输入框提醒文字
     */
    public void setHintText(String res) {
        // A null or empty argument falls back to the "评论" hint.
        if (TextUtils.isEmpty(res)) {
            layout_et_comment.setHint("评论");
            return;
        }
        layout_et_comment.setHint(res);
    }

    public interface OnCommentContentListener {
        void onSendMessage(String content);
    }

    public void setOnCommentContentListener(OnCommentContentListener onCommentContentListener) {
        this.onCommentContentListener = onCommentContentListener;
    }
}
