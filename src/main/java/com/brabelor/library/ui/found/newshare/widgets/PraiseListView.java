/*
 * Builds a single spannable string for a list of people who liked something: a heart icon drawn
 * over a leading space, then the names joined by ", ". Each name is wrapped in a clickable span
 * that reports its index in the list. The movement method set in the constructor delivers taps to
 * those spans. setDatas rebuilds the whole text on every call.
 */
package com.brabelor.library.ui.found.newshare.widgets;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.brabelor.library.R;
import com.brabelor.library.ui.found.newshare.spannable.SpannableClickable;

import java.util.List;

/**
 * 点赞人列表：心形图标后跟逗号分隔的名字，点名字回调其位置
 */
public class PraiseListView extends AppCompatTextView {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public PraiseListView(Context context) {
        this(context, null);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without LinkMovementMethod the clickable name spans would not react to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setDatas(List<String> names) {
        // The one space is the placeholder character that the icon span covers, from index 0 to 1.
        SpannableStringBuilder builder = new SpannableStringBuilder(" ");
        builder.setSpan(new IconImageSpan(getContext(), R.drawable.share_like), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int color = getResources().getColor(R.color.color_main_theme);
        // A null or empty list leaves only the icon.
        if (names != null) {
            for (int i = 0; i < names.size(); i++) {
                // Each span captures its own copy of the index, so a click reports that name's
                // position.
                final int position = i;
                // Example for ["A","B"]: " " gives length 2 and A spans 2..3; then ", " gives
                // length 5 and B spans 5..6.
                builder.append(i == 0 ? " " : ", ");
                int start = builder.length();
                builder.append(names.get(i));
                builder.setSpan(new SpannableClickable(color) {
                    @Override
                    public void onClick(View widget) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(position);
                        }
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // SPANNABLE keeps the spans attached to the text the view holds.
        setText(builder, TextView.BufferType.SPANNABLE);
    }
}
