/*
 * Displays a block of text with a toggle label under it, stacked vertically, and caps the text at
 * six lines until the label is tapped. setText lays the text out first and then decides whether
 * the label is needed. setExpand sets the line cap and the label wording together. A tap on the
 * label flips the state and then reports the new state to the listener. The constructor never
 * calls setExpand, so until the first call the text has no line cap and the label has no wording.
 */
package com.brabelor.library.ui.found.newshare.widgets;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelor.library.R;

/**
 * 超过行数时折叠的正文，点“全文/收起”切换
 */
public class ExpandTextView extends LinearLayout {

    /**
     * Line cap while collapsed. Text with more lines than this gets the toggle label.
     */
    public static final int MAX_LINES = 6;

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }

    private TextView contentText;
    private TextView textPlus;
    private boolean isExpand;
    private ExpandStatusListener expandStatusListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setTextColor(getResources().getColor(R.color.color_font_dark_gray));
        // LinkMovementMethod lets clickable spans inside the text receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        textPlus = new TextView(context);
        textPlus.setTextColor(getResources().getColor(R.color.color_main_theme));
        addView(contentText);
        addView(textPlus);
        textPlus.setOnClickListener(v -> {
            // The state is flipped before the listener runs, so statusChange receives the new
            // value.
            setExpand(!isExpand);
            if (expandStatusListener != null) {
                expandStatusListener.statusChange(isExpand);
            }
        });
    }

    public void setText(CharSequence content) {
        contentText.setText(content);
        // 排版后才知道行数
        contentText.post(() -> {
            // Example: 7 lines is greater than 6, so the label shows. Exactly 6 lines hides it,
            // unless the view is already expanded.
            boolean over = contentText.getLineCount() > MAX_LINES;
            // While expanded the label stays visible even for short text, so the user can still
            // collapse it.
            textPlus.setVisibility(over || isExpand ? VISIBLE : GONE);
        });
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
        // Integer.MAX_VALUE effectively removes the cap when expanded.
        contentText.setMaxLines(expand ? Integer.MAX_VALUE : MAX_LINES);
        textPlus.setText(expand ? "收起" : "全文");
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        this.expandStatusListener = listener;
    }
}
