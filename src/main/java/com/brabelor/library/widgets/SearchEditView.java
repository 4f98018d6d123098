/*
 * A search box with two states: collapsed, showing an icon and a hint label, and expanded, showing
 * the edit field and a close button. Tapping the label expands the box and shows the keyboard. The
 * keyboard's search action or Enter passes the trimmed text to the ISearchListener. The close
 * button clears the text, collapses the box and sends an empty string. The child views come from
 * layout_search_edit, which init inflates before initView looks them up.
 */
package com.brabelor.library.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.createview.ISearchListener;
import com.ag.common.other.KeyboardUtils;
import com.brabelor.library.R;

/**
 * 搜索框
 */
public class SearchEditView extends RelativeLayout {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ImageView layout_img_icon;
    private TextView layout_tv_tooltip;
    private EditText layout_et_content;
    private ImageView layout_img_close;

    /**
     * Receives each search string, and an empty string when the box is closed; may be null.
     */
    ISearchListener iSearchListener;

    public SearchEditView(Context context) {
        super(context);
        init(context, null);
    }

    public SearchEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SearchEditView(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is not used; this chains to the two-argument constructor.
        this(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // Inflates with this as root and attaches the result, so findViewById in initView finds
        // the children.
        mLayoutInflater.inflate(R.layout.layout_search_edit, this);
        initView();
    }

    private void initView() {
        layout_img_icon = findViewById(R.id.layout_img_icon);
        layout_tv_tooltip = findViewById(R.id.layout_tv_tooltip);
        layout_et_content = findViewById(R.id.layout_et_content);
        layout_img_close = findViewById(R.id.layout_img_close);
        layout_img_close.setOnClickListener(v ->
        {
            // mContext must be an Activity for this cast.
            KeyboardUtils.hideKeyboard(((Activity) mContext));
            layout_et_content.setText("");
            layout_img_icon.setVisibility(VISIBLE);
            layout_tv_tooltip.setVisibility(VISIBLE);
            layout_et_content.setVisibility(GONE);
            layout_img_close.setVisibility(GONE);
            if (null != iSearchListener) {
                iSearchListener.onSearchContent("");
            }
        });
        layout_et_content.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        layout_et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME search action, or an Enter key event from keyboards that send
                // one.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() ==
                        KeyEvent.KEYCODE_ENTER)) {
                    // Key events other than the down are consumed without searching, so one Enter
                    // press searches once.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    return getSearchContent();
                }
                return false;
            }
        });
        layout_tv_tooltip.setOnClickListener(v ->
        {
            layout_img_icon.setVisibility(GONE);
            layout_tv_tooltip.setVisibility(GONE);
            layout_et_content.setVisibility(VISIBLE);
            layout_img_close.setVisibility(VISIBLE);
            layout_et_content.requestFocus();
            KeyboardUtils.showKeyboard(mContext, layout_et_content);
        });
    }


    /**
     * 获取搜索框内容
     */
    private synchronized boolean getSearchContent() {
        String content = layout_et_content.getText().toString().trim();
        // Empty or whitespace-only text returns true, consuming the action with no search.
        if (TextUtils.isEmpty(content)) {
            return true;
        }
        KeyboardUtils.hideKeyboard(mContext, layout_et_content);
        if (null != iSearchListener) {
            iSearchListener.onSearchContent(content);
        }
        // Returning false leaves the action unhandled, so the editor's default handling still
        // runs.
        return false;
    }

    public void setISearchListener(ISearchListener iSearchListener) {
        this.iSearchListener = iSearchListener;
    }

    public void setSearchHint(String searchHint) {
        // The same hint goes on the label and on the edit field, so both states show it.
        if (null != layout_tv_tooltip) {
            layout_tv_tooltip.setHint(searchHint);
            layout_et_content.setHint(searchHint);
        }
    }
}
