/*
 * Search bar that inflates a layout with a back icon, an input field, a clear icon, a right-hand
 * text button or icon, a scan icon and an underline. init reads the hint, right icon, button
 * color, search type and empty-input tooltip from XML, inflates, and initView wires the listeners,
 * focuses the field and asks for the soft keyboard. A search starts from the text button or from
 * the keyboard search or enter action; both go through getSearchContent. That method checks for
 * empty input, hides the keyboard and hands the trimmed text to the ISearchListener. Text changes
 * toggle the clear icon and the scan icon. The back button and setEditFocusBackground cast the
 * context to Activity.
 */
package com.brabelor.library.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.createview.ISearchListener;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.KeyboardUtils;
import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

/**
 * 搜索View
 */
public class NormalSearchView extends RelativeLayout {

    private RelativeLayout layout_search_view_root;
    private RelativeLayout layout_search_view_content;
    private ImageView layout_img_back;
    private EditText layout_et_search;
    private ImageView layout_img_search;
    private ImageView layout_img_search_close;

    private TextView layout_tv_search;

    private ImageView layout_img_right;
    private TextView layout_tv_unread_count;
    private RelativeLayout layout_button_right;
    private ImageView layout_img_scan;
    private View layout_tv_search_line;

    private Context mContext;
    private String mSearchTooltip;
    private Drawable mSearchImageIcon;
    /**
     * Default used when the searchButtonColor attribute is absent.
     */
    private int mSearchButtonColor = Color.GRAY;
    private int mSearchType;
    private String mSearchNullTooltip;
    private ISearchListener iSearchListener;
    /**
     * Set true when a show request could not be carried out because the input method was not
     * active for this view; reset to false on every carried-out show or hide.
     */
    boolean mHasPendingShowSoftInputRequest = false;
    /**
     * True by default, so a blank search is stopped before reaching the listener.
     */
    private boolean mCheckSearchNull = true;
    /**
     * Off by default; until setScanImage(true) the scan icon is never made visible by this class.
     */
    private boolean mShowScanImage = false;

    public NormalSearchView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NormalSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NormalSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.NormalSearchView, defStyleAttr, 0);
        mSearchTooltip = a.getString(R.styleable.NormalSearchView_searchTooltip);
        mSearchImageIcon = a.getDrawable(R.styleable.NormalSearchView_searchImageIcon);

        mSearchButtonColor = a.getColor(R.styleable.NormalSearchView_searchButtonColor, mSearchButtonColor);

        // searchType 0 (the default) leaves the right-hand area as inflated; 1 shows the text
        // button and 2 shows the icon, see the switch in initView.
        mSearchType = a.getInt(R.styleable.NormalSearchView_searchType, 0);
        mSearchNullTooltip = a.getString(R.styleable.NormalSearchView_searchNullTooltip);
        a.recycle();
        LayoutInflater.from(mContext).inflate(R.layout.layout_normal_search_view, this);
        initView();

    }

    private void initView() {
        layout_search_view_root = this.findViewById(R.id.layout_search_view_root);
        layout_search_view_content = this.findViewById(R.id.layout_search_view_content);
        layout_img_back = this.findViewById(R.id.layout_img_back);
        layout_et_search = this.findViewById(R.id.layout_et_search);
        layout_img_search = this.findViewById(R.id.layout_img_search);
        layout_img_search_close = this.findViewById(R.id.layout_img_search_close);
        layout_tv_search = this.findViewById(R.id.layout_tv_search);
        layout_img_right = this.findViewById(R.id.layout_img_right);
        layout_tv_unread_count = this.findViewById(R.id.layout_tv_unread_count);
        layout_button_right = this.findViewById(R.id.layout_button_right);
        layout_img_scan = this.findViewById(R.id.layout_img_scan);
        layout_tv_search_line = this.findViewById(R.id.layout_tv_search_line);
        if (!TextUtils.isEmpty(mSearchTooltip)) {
            layout_et_search.setHint(mSearchTooltip);
        }
        if (mSearchImageIcon != null) {
            layout_img_right.setImageDrawable(mSearchImageIcon);
        }
        layout_tv_search.setTextColor(mSearchButtonColor);
        switch (mSearchType) {
            case 0:
                break;
            case 1:
                layout_button_right.setVisibility(View.VISIBLE);
                layout_tv_search.setVisibility(View.VISIBLE);
                break;
            case 2:
                layout_button_right.setVisibility(View.VISIBLE);
                layout_img_right.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
        // Hides the keyboard and finishes through ActivityHelper; the cast throws
        // ClassCastException if the view was built with a non-Activity context.
        layout_img_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                KeyboardUtils.hideKeyboard((Activity) mContext);
                ActivityHelper.getInstance().finishActivity();
            }
        });

        layout_tv_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getSearchContent();
            }
        });

        // Makes the keyboard show a search action key, which the editor listener below handles.
        layout_et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        layout_et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null for IME actions, hence the null check; a hardware Enter arrives as
                // a key event instead. The returned boolean tells the framework whether the action
                // was consumed.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    return getSearchContent();
                }
                return false;
            }
        });
        layout_et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the clear icon and hides the scan icon; empty text makes
                // the clear icon INVISIBLE, which keeps its space, and may bring the scan icon
                // back.
                if (s != null && s.length() > 0) {
                    layout_img_search_close.setVisibility(View.VISIBLE);
                    hideScanImage();
                } else {
                    layout_img_search_close.setVisibility(View.INVISIBLE);
                    showScanImage();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        layout_img_search_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged above, which updates both icons.
                layout_et_search.setText("");
            }
        });
        // Opens the keyboard as soon as the view is built; if the input method is not yet active
        // for this view, only the pending flag is set.
        layout_et_search.requestFocus();
        setImeVisibility(true);
    }

    /**
     * Returns true when a blank search is blocked and false after dispatching, which
     * onEditorAction passes on as its result. Example: input "   " with the check on trims to "",
     * shows the tooltip toast if one is set, returns true and the listener is not called. With the
     * check off the listener receives "".
     */
    private synchronized boolean getSearchContent() {
        String searchContent = layout_et_search.getText().toString().trim();
        if (mCheckSearchNull && TextUtils.isEmpty(searchContent)) {
            if (!TextUtils.isEmpty(mSearchNullTooltip)) {
                BaseApplication.getInstance().toast(mSearchNullTooltip);
            }
            return true;
        }
        // Focus is cleared and the keyboard hidden before the callback, so the listener runs with
        // the keyboard already dismissed.
        layout_et_search.clearFocus();
        setImeVisibility(false);
        if (iSearchListener != null) {
            iSearchListener.onSearchContent(searchContent);
        }
        return false;
    }

    /**
     * Hiding always works through the window token; showing happens only when the input method
     * reports this view active, otherwise the request is just recorded in the flag.
     */
    void setImeVisibility(final boolean visible) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!visible) {
            mHasPendingShowSoftInputRequest = false;
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        } else {
            if (imm.isActive(this)) {
                mHasPendingShowSoftInputRequest = false;
                imm.showSoftInput(this, 0);
            } else {
                mHasPendingShowSoftInputRequest = true;
            }
        }
    }

    public void setISearchListener(ISearchListener mListener) {
        this.iSearchListener = mListener;
    }

    /**
     * Touch listeners go to the input field rather than to this layout; a call made before
     * initView has set the field is silently dropped.
     */
    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        if (layout_et_search == null) {
            return;
        }
        layout_et_search.setOnTouchListener(onTouchListener);
    }

    /**
     * 设置未读按钮的数量
     */
    public void setRedText(int redCount) {
        ViewAdapterHelper.setRedCountView(layout_tv_unread_count, redCount);
    }

    /**
     * 右侧监听
     *
     * @param listener
     */
    public void setImageClickListener(OnClickListener listener) {
        // The icon's listener is attached regardless of the search type, but the icon is only
        // shown for type 2.
        layout_img_right.setOnClickListener(listener);
    }

    /**
     * 设置搜索输入框的提示文本
     *
     * @param hint
     */
    public void setSearchHintText(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            layout_et_search.setHint(hint);
        }
    }

    /**
     * 设置搜索内容
     *
     * @param content
     */
    public void setSearchText(String content) {
        // setText fires the text watcher, so the icons update; the cursor moves to the end only
        // for non-empty content.
        layout_et_search.setText(content);
        if (!TextUtils.isEmpty(content)) {
            layout_et_search.setSelection(content.length());
        }
    }

    /**
     * 设置搜索为空的提示
     *
     * @param mSearchNullTooltip
     */
    public void setSearchNullTooltip(String mSearchNullTooltip) {
        // Null or empty turns the empty-search toast off while still blocking the search.
        this.mSearchNullTooltip = mSearchNullTooltip;
    }

    /**
     * 隐藏返回
     */
    public void hideImageBack() {
        if (layout_img_back == null) {
            return;
        }
        layout_img_back.setVisibility(View.GONE);
    }

    /**
     * 左侧图片
     *
     * @param resId
     */
    public void setImageBack(int resId) {
        if (layout_img_back == null) {
            return;
        }
        layout_img_back.setImageResource(resId);
    }

    /**
     * 左侧图片
     *
     * @param resId
     * @param listener
     */
    public void setImageBack(int resId, OnClickListener listener) {
        if (layout_img_back == null) {
            return;
        }
        layout_img_back.setImageResource(resId);
        layout_img_back.setOnClickListener(listener);
    }

    public void setImageBack(OnClickListener listener) {
        if (layout_img_back == null) {
            return;
        }
        layout_img_back.setOnClickListener(listener);
    }

    /**
     * 字体颜色
     *
     * @param color
     */
    public void setSearchRightColor(int color) {
        if (layout_tv_search == null) {
            return;
        }
        layout_tv_search.setTextColor(color);
    }

    /**
     * 按钮点击事件
     *
     * @param title
     * @param listener
     */
    public void setSearchClick(String title, OnClickListener listener) {
        if (layout_tv_search == null) {
            return;
        }
        layout_tv_search.setText(title);
        // This replaces the listener that called getSearchContent, so the text button no longer
        // reaches the ISearchListener; the keyboard search action still does.
        layout_tv_search.setOnClickListener(listener);
    }

    public void setSearchBackground(int resId) {
        if (layout_search_view_root != null)
            layout_search_view_root.setBackgroundResource(resId);
    }

    public void setSearchEnable(boolean enable) {
        layout_et_search.setEnabled(enable);
    }

    public void setSearchEditClick(OnClickListener listener) {
        layout_et_search.setOnClickListener(listener);
    }

    /**
     * Trimmed like the searched text; null only when called before initView.
     */
    public String getSearchValue() {
        if (layout_et_search == null) {
            return null;
        }
        return layout_et_search.getText().toString().trim();
    }

    public EditText getSearchEditText() {
        return layout_et_search;
    }

    /**
     * 根据输入内容显示或隐藏清除图标
     */
    public void setImageSearchClose() {
        // Syncs the clear icon by hand with the current untrimmed text, using the same visible or
        // invisible rule as the text watcher.
        if (!TextUtils.isEmpty(layout_et_search.getText().toString())) {
            layout_img_search_close.setVisibility(View.VISIBLE);
        } else {
            layout_img_search_close.setVisibility(View.INVISIBLE);
        }
    }

    public void setInputType(int inputType) {
        layout_et_search.setInputType(inputType);
    }

    /**
     * 搜索的时候是不是检查搜索内容为空，默认是true
     *
     * @param mCheckSearchNull
     */
    public void setCheckSearchNull(boolean mCheckSearchNull) {
        // Passing false lets an empty or blank search reach the listener as "".
        this.mCheckSearchNull = mCheckSearchNull;
    }

    /**
     * 显示扫码图标
     */
    private void showScanImage() {
        // When disabled this does nothing, leaving the scan icon as it is. When enabled the icon
        // shows only for empty trimmed text: for input "  " the text watcher hides it (length 2),
        // but a later setScanImage(true) shows it because the trimmed text is empty.
        if (!mShowScanImage) {
            return;
        }
        String content = layout_et_search.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            layout_img_scan.setVisibility(View.GONE);
        } else {
            layout_img_scan.setVisibility(View.VISIBLE);
        }
    }

    public void setScanImage(boolean mShowScanImage) {
        this.mShowScanImage = mShowScanImage;
        // Applies the new setting at once against the current text.
        showScanImage();
    }

    /**
     * 搜索内容不为空，直接隐藏图标
     */
    private void hideScanImage() {
        // Hides the icon whether or not scan display is enabled.
        layout_img_scan.setVisibility(View.GONE);
    }

    public ImageView getScanImageView() {
        return layout_img_scan;
    }

    /**
     * 隐藏编辑框线条
     */
    public void hideSearchLine() {
        layout_tv_search_line.setVisibility(View.GONE);
    }

    /**
     * 搜索图片
     *
     * @param resId
     */
    public void setImageSearchTip(int resId) {
        layout_img_search.setImageResource(resId);
    }

    /**
     * 搜索Close图片
     *
     * @param resId
     */
    public void setImageSearchClose(int resId) {
        layout_img_search_close.setImageResource(resId);
    }

    /**
     * 键盘显示时的输入框背景
     *
     * @param resId
     */
    public void setEditFocusBackground(int resId) {
        // The listener is registered on the Activity, so the context must be one: with the
        // keyboard open the content gets resId, and when closed it goes back to
        // R.drawable.corner_ccc_layout rather than its previous background.
        KeyboardVisibilityEvent.setEventListener(
                (Activity) mContext,
                isOpen -> {
                    if (isOpen) {
                        layout_search_view_content.setBackgroundResource(resId);
                    } else {
                        layout_search_view_content.setBackgroundResource(R.drawable.corner_ccc_layout);
                    }
                });
    }

    public void setMaxLength(int maxLength){
        // Replaces every existing input filter on the field with a single length limit of
        // maxLength characters.
        layout_et_search.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
