/*
 * Provides a search bar that inflates its own layout with a back button, an input field, a clear
 * icon, a search button and a scan icon. A tap on the search button, the keyboard's search action
 * and a hardware Enter all lead to getSearchContent. When mCheckSearchNull is set, that method
 * refuses an empty query and shows a toast. Otherwise it drops focus, hides the keyboard and hands
 * the trimmed text to the registered ISearchListener. A text watcher keeps the clear icon in step
 * with the field, and construction focuses the field and asks for the keyboard at once.
 */
package com.brabelor.library.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.createview.ISearchListener;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.KeyboardUtils;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;

/**
 * 描述：自定义搜索view
 */
public class SearchInspectionView extends RelativeLayout {

    private Context mContext;
    /**
     * Receiver of accepted queries. While it is null, a search still clears focus and hides the
     * keyboard, but the text goes nowhere.
     */
    private ISearchListener iSearchListener;
    private EditText mLayoutEtSearch;
    private RoundTextView mLayoutTvSearch;
    private ImageView mLayoutImgBack;
    /**
     * Toast shown for a refused empty search. While this is empty, the field's hint text is
     * toasted instead.
     */
    private String mSearchNullTooltip = "";
    /**
     * When true (the default), a query that is empty after trimming is refused. Set it false to
     * let an empty string reach the listener.
     */
    private boolean mCheckSearchNull = true;
    private LinearLayout mLayoutSearchView;
    private ImageView mLayoutImgSearchClose;
    private ImageView mLayoutImgScan;
    /**
     * Gate read by showScanImage; setScanImage does not consult it.
     */
    private boolean mShowScanImage = false;

    public SearchInspectionView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SearchInspectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SearchInspectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        // Inflates with this view as parent and attaches the children, so they exist before
        // initView looks them up by id.
        LayoutInflater.from(mContext).inflate(R.layout.layout_search_inspection_view, this);
        initView();
    }

    private void initView() {
        mLayoutImgBack = findViewById(R.id.layout_img_back);
        mLayoutEtSearch = findViewById(R.id.layout_et_search);
        mLayoutImgSearchClose = findViewById(R.id.layout_img_search_close);
        mLayoutTvSearch = findViewById(R.id.layout_tv_search);
        mLayoutSearchView = findViewById(R.id.layout_search_view);
        mLayoutImgScan = findViewById(R.id.layout_img_scan);
        mLayoutImgBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The cast requires the view to be created with an Activity context; any other
                // Context type fails here with ClassCastException.
                KeyboardUtils.hideKeyboard((Activity) mContext);
                ActivityHelper.getInstance().finishActivity();
            }
        });
        mLayoutTvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getSearchContent();
            }
        });
        // Sets the keyboard's action key to search, so it reports IME_ACTION_SEARCH to the
        // listener below.
        mLayoutEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mLayoutEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The KeyEvent is null for soft keyboard actions, so it is checked before the key
                // code is read. A hardware Enter arrives with an event instead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Returns true (consumed) when an empty search was refused. Returns false
                    // after a search was dispatched, which leaves further handling of the action
                    // to the framework.
                    return getSearchContent();
                }
                return false;
            }
        });
        // 输入内容变化监听
        mLayoutEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    mLayoutImgSearchClose.setVisibility(VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space reserved in the layout
                    // while the field is empty.
                    mLayoutImgSearchClose.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 搜索关闭
        mLayoutImgSearchClose.setOnClickListener(v -> mLayoutEtSearch.setText(""));
        // 搜索 获取焦点
        mLayoutEtSearch.requestFocus();
        // Asks for the keyboard right after the field takes focus, so the bar opens ready for
        // typing.
        AppHelper.setImeVisibility(mLayoutSearchView, true);
    }

    private synchronized boolean getSearchContent() {
        // Trimming makes whitespace-only input such as "   " count as empty.
        String searchContent = mLayoutEtSearch.getText().toString().trim();
        if (mCheckSearchNull && TextUtils.isEmpty(searchContent)) {
            // The tooltip wins over the hint. If both are empty, no toast is shown, but the search
            // is still refused.
            if (!TextUtils.isEmpty(mSearchNullTooltip)) {
                BaseApplication.getInstance().toast(mSearchNullTooltip);
            } else {
                if(!TextUtils.isEmpty(mLayoutEtSearch.getHint().toString())){
                    BaseApplication.getInstance().toast(mLayoutEtSearch.getHint().toString());
                }
            }
            // 配置 不允许空值 搜索
            return true;
        }
        // Focus is dropped and the keyboard hidden before the listener runs, so the listener is
        // called with the keyboard already asked to close.
        mLayoutEtSearch.clearFocus();
        AppHelper.setImeVisibility(mLayoutSearchView, false);
        if (iSearchListener != null) {
            iSearchListener.onSearchContent(searchContent);
        }
        return false;
    }

    /**
     * 注册搜索监听
     *
     * @param iSearchListener
     */
    public void setISearchListener(ISearchListener iSearchListener) {
        this.iSearchListener = iSearchListener;
    }

    /**
     * 配置 是否允许 空值 搜索
     *
     * @param checkSearchNull
     */
    public void setCheckSearchNull(boolean checkSearchNull) {
        this.mCheckSearchNull = checkSearchNull;
    }

    /**
     * 显示scan图标
     */
    private void showScanImage() {
        // Acts only when mShowScanImage is true. The scan icon is hidden while the trimmed field
        // has text and shown while it is empty.
        if (!mShowScanImage)
            return;
        if (!TextUtils.isEmpty(mLayoutEtSearch.getText().toString().trim())) {
            mLayoutImgScan.setVisibility(GONE);
        } else {
            mLayoutImgScan.setVisibility(VISIBLE);
        }
    }

    public void setScanImage(boolean isShow) {
        if (isShow) {
            mLayoutImgScan.setVisibility(VISIBLE);
        } else {
            mLayoutImgScan.setVisibility(GONE);

        }
    }

    /**
     * 隐藏scan图标
     */
    private void hideScanImage() {
        mLayoutImgScan.setVisibility(GONE);
    }

    /**
     * 获取Scan图标
     *
     * @return
     */
    public ImageView getScanImageView() {
        return mLayoutImgScan;
    }

    public void setMaxLength(int length) {
        // Replaces the whole filter array with one length filter, so any filters set earlier are
        // dropped. With 20, input stops at 20 characters.
        mLayoutEtSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public String getSearchValue() {
        // Returns null only if the layout lookup found no field; otherwise it returns the trimmed
        // text, so " ab " gives "ab".
        if (mLayoutEtSearch == null)
            return null;
        return mLayoutEtSearch.getText().toString().trim();
    }

    public EditText getSearchEditText() {
        return mLayoutEtSearch;
    }

    public void setSearchHintText(String hintText) {
        // Null or empty hints are ignored, keeping the hint from the layout or from an earlier
        // call.
        if (!TextUtils.isEmpty(hintText))
            mLayoutEtSearch.setHint(hintText);
    }

    public void setSearchText(String text) {
        mLayoutEtSearch.setText(text);
        // Moves the cursor after the last character, for example to index 5 for "hello". This is
        // skipped for null or empty text.
        if (!TextUtils.isEmpty(text))//设置光标位置
            mLayoutEtSearch.setSelection(text.length());
    }

    public void setSearchNullTooltip(String searchNullTooltip) {
        this.mSearchNullTooltip = searchNullTooltip;
    }

    public void setBackImageView(int imageId) {
        mLayoutImgBack.setImageResource(imageId);
    }

    public void setImageSearchClose() {
        // Applies the same visibility rule as the text watcher, for callers that need to resync
        // the clear icon. The text is not trimmed, so a single space still shows the icon.
        if (!TextUtils.isEmpty(mLayoutEtSearch.getText().toString())) {
            mLayoutImgSearchClose.setVisibility(VISIBLE);
        } else {
            mLayoutImgSearchClose.setVisibility(INVISIBLE);
        }
    }

    /**
     * 描述：设置click;
     */
    public void setBackClickListener(View.OnClickListener onClickListener) {
        // Replaces the default back handler. The keyboard is then no longer hidden and the
        // activity no longer finished unless the new listener does it.
        mLayoutImgBack.setOnClickListener(onClickListener);
    }

    /**
     * 设置查询背景色
     */
    public void setSearchTextBgColor(int color){
        // Colours the search button through the RoundTextView delegate, which draws the button's
        // background.
        mLayoutTvSearch.getDelegate().setBackgroundColor(color);
    }
}
