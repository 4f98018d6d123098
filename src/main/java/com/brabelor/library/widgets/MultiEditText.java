/*
 * Multi-line input with a live "typed/max" counter. The constructor inflates the layout and limits
 * input with a LengthFilter of mMaxLength characters. A TextWatcher refreshes the counter after
 * every edit. getEditContent returns the text with outer whitespace trimmed.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelor.library.R;

import java.util.Locale;

/**
 * 多行输入框，右下角显示字数 已输入/最多
 */
public class MultiEditText extends LinearLayout {

    private EditText mLayoutEtContent;
    private TextView mLayoutTvCount;
    /**
     * Read by the filter and the counter; nothing here changes it, so both stay at 200.
     */
    private int mMaxLength = 200;

    public MultiEditText(Context context) {
        this(context, null);
    }

    public MultiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_multi_edit_text, this);
        mLayoutEtContent = findViewById(R.id.layout_et_content);
        mLayoutTvCount = findViewById(R.id.layout_tv_count);
        // setFilters replaces any filters from the layout, including one created from a maxLength
        // attribute.
        mLayoutEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        mLayoutEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs for typing, pasting and setText alike, so the counter
                // stays current.
                showCount();
            }
        });
        // Fills the counter before any edit, for example "0/200" for empty content.
        showCount();
    }

    private void showCount() {
        // length() counts raw characters, including spaces and UTF-16 units. "ab " shows "3/200"
        // while getEditContent returns "ab", and one emoji can count as 2.
        mLayoutTvCount.setText(String.format(Locale.CHINA, "%d/%d", mLayoutEtContent.length(), mMaxLength));
    }

    /**
     * 设置提示文字
     */
    public void initEditText(String hint) {
        mLayoutEtContent.setHint(hint);
    }

    public String getEditContent() {
        return mLayoutEtContent.getText().toString().trim();
    }
}
