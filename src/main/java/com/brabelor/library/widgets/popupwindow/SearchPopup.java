/*
 * Shows a full-size popup inflated from popup_search, holding a search field, a search button and
 * a blank area. It drops down below an anchor through FixNPopupWindow, which trims the
 * MATCH_PARENT height on newer platforms. The button and the keyboard's search action both run
 * search, which passes the trimmed text to the listener. A tap on the blank area dismisses the
 * popup.
 */
package com.brabelor.library.widgets.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brabelor.library.R;

/**
 * 搜索框 Popup：输入关键字后点搜索（或键盘搜索键）回调关键字
 */
public class SearchPopup extends FixNPopupWindow {

    private EditText mLayoutEtSearch;
    private TextView mLayoutTvSearch;
    private ISearchPopupListener mISearchPopupListener;

    public SearchPopup(Context context, String tooltip) {
        // Inflates with a null parent, so the layout root's own params are ignored and the sizes
        // come from the super call.
        this(LayoutInflater.from(context).inflate(R.layout.popup_search, null), tooltip);
    }

    private SearchPopup(View contentView, String tooltip) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Gives the window a background so that, with outside touches enabled, a tap outside it
        // dismisses it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        mLayoutEtSearch = contentView.findViewById(R.id.layout_et_search);
        mLayoutTvSearch = contentView.findViewById(R.id.layout_tv_search);
        mLayoutEtSearch.setHint(tooltip);
        // 点下方空白处关闭
        contentView.findViewById(R.id.layout_blank).setOnClickListener(v -> dismiss());
        mLayoutTvSearch.setOnClickListener(v -> search());
        mLayoutEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed; returning false for any other action lets the
            // field handle it as usual.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        if (mISearchPopupListener != null) {
            // The text is trimmed and may be empty. The popup is not dismissed here, so closing it
            // after a search is left to the listener.
            mISearchPopupListener.onSearch(mLayoutEtSearch.getText().toString().trim());
        }
    }

    public void setISearchPopupListener(ISearchPopupListener listener) {
        this.mISearchPopupListener = listener;
    }

    public void showPopupWindow(View anchor) {
        // Goes through FixNPopupWindow.showAsDropDown, which applies the height adjustment.
        showAsDropDown(anchor);
    }

    public interface ISearchPopupListener {
        void onSearch(String content);
    }
}
