/*
 * A RelativeLayout that shows the user's recent search words and, optionally, hot words as tag
 * rows, plus a list of suggestions filtered from a supplied name list. History is kept in shared
 * preferences as one comma-joined string under the key of mSearchHistoryKey: addHistory moves a
 * word to the front, getHistorySearch reads back at most ten and then calls getHotSearch, and
 * deleteHistory clears it. Each tap on a suggestion or a tag hides the keyboard, hides this view
 * through clearKeywordList and passes the word to OnSearchHistoryListener. The view starts GONE
 * and only the show paths make it visible.
 */
package com.brabelor.library.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.other.KeyboardUtils;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.model.common.SearchWordKey;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.flowlayout.FlowLayout;
import com.brabelor.library.widgets.flowlayout.TagAdapter;
import com.brabelor.library.widgets.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description： 搜索历史
 */

public class SearchHistoryView extends RelativeLayout {

    /**
     * Used for inflating, for preferences and for hiding the keyboard; the tap handlers cast it to
     * Activity, so the view must be created with an Activity context.
     */
    private Context mContext;
    /**
     * 输入关键字listview
     */
    protected ListView mLayoutListViewKeyword;
    /**
     * 关键字布局
     */
    protected RelativeLayout mLayoutKeywords;
    /**
     * 删除历史记录
     */
    protected ImageView mLayoutDelHistory;
    /**
     * 历史搜索记录
     */
    protected TagFlowLayout mLayoutTagFlow;
    /**
     * 热搜词
     */
    protected TagFlowLayout mLayoutTagFlowHot;
    /**
     * Container switched by showKeywordsHistory: deleteHistory and clearKeywordList hide it, while
     * getHistorySearch and getHotSearch show it.
     */
    protected LinearLayout mLayoutKeywordsHistory;
    protected RelativeLayout mLayoutKeywordsHistoryTop;
    /**
     * 搜索历史title
     */
    protected TextView mLayoutTvSearchTitle;
    /**
     * 热搜title
     */
    protected TextView mLayoutTvSearchHotTitle;
    /**
     * 总布局
     */
    protected RelativeLayout mLayoutViewRoot;

    /**
     * 关键字adapter
     */
    private QuickAdapter<String> mKeywordAdapter;
    /**
     * 匹配关键字列表
     */
    private List<String> mNameList;
    /**
     * 搜索事件回调
     */
    private OnSearchHistoryListener mOnSearchHistoryListener;
    /**
     * Reset to false by every tap that starts a search; otherwise it is only set and read from
     * outside through setSearchTouch and getSearchTouch.
     */
    private boolean mTouch = false;
    /**
     * 搜索历史的name
     */
    private SearchWordKey mSearchHistoryKey;
    /**
     * 热搜的name
     */
    private SearchWordKey mHotSearchKey;
    /**
     * Shown only when no history is stored, and hidden again once getHistorySearch finds entries.
     */
    private TextView  layout_tv_search_history_hear;

    /**
     * 搜索历史圆角tag
     */
    private int mTagCornerRadius = 5;
    /**
     * Tag layout used by both the history and the hot rows; its root must be a RoundTextView,
     * because getView casts the inflated view to that type.
     */
    private int mHistoryTagLayoutId = R.layout.item_flow_textview_history;


    public SearchHistoryView(Context context) {
        super(context);
        init(context, null);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Defaults to the MedicineSearchHistory key with no hot key, so hot words stay off until
     * setHotSearchKey is called. The child lookups must come after the inflate, and initView after
     * the lookups, since it wires listeners onto those children.
     */
    private void init(Context context, AttributeSet attrs) {
        mNameList = new ArrayList<>();
        mSearchHistoryKey = SearchWordKey.MedicineSearchHistory;
        mHotSearchKey=null;
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_search_history_view, this);
        mLayoutListViewKeyword = findViewById(R.id.layout_listView_keyword);
        mLayoutKeywords = findViewById(R.id.layout_keywords);
        mLayoutDelHistory = findViewById(R.id.layout_del_history);
        mLayoutTagFlow = findViewById(R.id.layout_tag_flow);
        mLayoutKeywordsHistory = findViewById(R.id.layout_keywords_history);
        mLayoutKeywordsHistoryTop = findViewById(R.id.layout_keywords_history_top);
        mLayoutTvSearchTitle = findViewById(R.id.layout_tv_search_title);
        mLayoutTvSearchHotTitle = findViewById(R.id.layout_tv_search_hot_title);
        mLayoutTagFlowHot = findViewById(R.id.layout_tag_flow_hot);
        mLayoutViewRoot = findViewById(R.id.layout_view_root);
        layout_tv_search_history_hear=findViewById(R.id.layout_tv_search_history_hear);
        initView();
    }

    private void initView() {
        // Hidden until getHistorySearch, getHotSearch or a matching filterNameList call makes it
        // visible.
        setVisibility(GONE);
        initKeywordAdapter();

        //删除历史记录
        mLayoutDelHistory.setOnClickListener(v -> {
            // Only the OK button clears the history; cancelling leaves storage and views as they
            // are.
            DialogHelper.getInstance().showConfirmDialog(mContext, "是否清空最近搜索记录？", "",
                    "是", "否", getResources().getColor(R.color.color_font_dark_gray), new ConfirmDialog.IConfirmDialog() {
                        @Override
                        public void onOKClick() {
                            deleteHistory();
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });

        });
    }

    /**
     * Suggestion rows show each matched string in item_tv_title.
     */
    private void initKeywordAdapter() {
        //输入关键字listview
        mKeywordAdapter = new QuickAdapter<String>(mContext, R.layout.item_keyword) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.item_tv_title, item);
            }
        };
        mKeywordAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListViewKeyword.setAdapter(mKeywordAdapter);


        //关键字搜索
        mLayoutListViewKeyword.setOnItemClickListener((parent, view, position, id) -> {
            mTouch = false;
            String bean = mKeywordAdapter.getItem(position);
            //隐藏键盘
            KeyboardUtils.hideKeyboard((Activity) mContext);
            // The whole view is hidden before the listener runs, so the callback sees this view
            // already GONE.
            clearKeywordList();
            if (mOnSearchHistoryListener != null) {
                mOnSearchHistoryListener.searchContent(bean);
            }
        });
    }

    /**
     * 删除历史记录
     */
    public void deleteHistory() {
        // Removes the stored string and hides the history container; the tag row keeps its old
        // adapter until getHistorySearch runs again.
        AGSharedPreferences.clearInfo(mContext, mSearchHistoryKey.getKey());
        //隐藏历史搜索
        showKeywordsHistory(false);
    }

    /**
     * 添加新内容到历史列表中
     */
    public void addHistory(String name) {
        // A missing or empty stored value starts the history from an empty list.
        String searchWord = AGSharedPreferences.getValueBySharePreference(mSearchHistoryKey.getKey(), mContext);
        List<String> list = null;
        if (!TextUtils.isEmpty(searchWord)) {
            List<String> listDb = StringUtils.stringToList(searchWord, ",");
            // Copied into a new ArrayList so the remove and the insert at index 0 below work on a
            // list this method owns.
            list = new ArrayList<>(listDb);
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        //查找是否存在
        boolean have = false;
        String old = null;
        // Matching ignores case and stops at the first hit; for example, with "Aspirin,ibuprofen"
        // stored, adding "aspirin" removes "Aspirin" and saves "aspirin,ibuprofen", so the newest
        // spelling wins.
        for (String item : list) {
            if (item.equalsIgnoreCase(name)) {
                have = true;
                old = item;
                break;
            }
        }

        //存在就删除
        if (have) {
            list.remove(old);
        }

        //添加新内容在第一个
        list.add(0, name);
        // No length cap is applied here, so storage keeps growing; only the display is limited to
        // ten. A word that contains a comma is split into several entries when read back.
        String values = StringUtils.listToString(list, ",");
        //保存到数据库
        AGSharedPreferences.setSharePReferencesValue(mSearchHistoryKey.getKey(), values, mContext);
    }

    /**
     * 添加到热搜词里
     */
    public static void addSearchWordList(SearchWordKey key,List<String> list){
        // Null or empty input returns early and leaves the stored value untouched rather than
        // clearing it. The application context is used, so this can run without any view instance.
        if(list==null || list.size()==0){
            return;
        }
        String values = StringUtils.listToString(list, ",");
        //保存到数据库
        AGSharedPreferences.setSharePReferencesValue(key.getKey(), values, BaseApplication.getInstance());
    }


    /**
     * 内容为空的处理
     */
    public void clearKeywordList() {
        // Empties the suggestions, then hides the suggestion area, the history container and
        // finally this whole view.
        mKeywordAdapter.clear();
        if (mLayoutKeywords != null) {
            mLayoutKeywords.setVisibility(View.GONE);
        }
        showKeywordsHistory(false);
        setVisibility(View.GONE);
    }

    public void showKeywordsHistory(boolean show) {
        if (mLayoutKeywordsHistory != null) {
            mLayoutKeywordsHistory.setVisibility(show ? VISIBLE : GONE);
        }

    }

    /**
     * 获取历史搜索记录（没有记录时显示空提示）
     */
    public void getHistorySearch() {
        // Reads the stored comma-joined history for the current key and splits it back into words.
        String searchWordDb = AGSharedPreferences.getValueBySharePreference(mSearchHistoryKey.getKey(), mContext);

        List<String> list = StringUtils.stringToList(searchWordDb, ",");
        //判断历史搜索记录是否为null
        if (list == null || list.size() == 0) {
            // With no history the header is shown, while the delete icon and the tag row are
            // hidden; hot words are still loaded below.
            setVisibility(View.VISIBLE);
            showKeywordsHistory(true);
            mLayoutKeywordsHistoryTop.setVisibility(View.VISIBLE);
            layout_tv_search_history_hear.setVisibility(View.VISIBLE);
            mLayoutDelHistory.setVisibility(View.GONE);
            mLayoutTagFlow.setVisibility(View.GONE);
            //执行热搜词
            getHotSearch();
            return;
        }

        setVisibility(View.VISIBLE);

        // Newest words come first because addHistory inserts at the front, so for example 14
        // stored entries display as the 10 most recent.
        if (list.size() > 10) {
            list = list.subList(0, 10);
        }

        showKeywordsHistory(true);
        mLayoutKeywordsHistoryTop.setVisibility(View.VISIBLE);

        layout_tv_search_history_hear.setVisibility(View.GONE);
        mLayoutDelHistory.setVisibility(View.VISIBLE);
        mLayoutTagFlow.setVisibility(View.VISIBLE);

        //历史搜索
        TagAdapter<String> adapter = new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout parent, int position, String item) {
                RoundTextView tv = (RoundTextView) LayoutInflater.from(mContext).inflate(mHistoryTagLayoutId, mLayoutTagFlow, false);
                tv.getDelegate().setCornerRadius(mTagCornerRadius);
                tv.setText(item);
                return tv;
            }
        };
        mLayoutTagFlow.setAdapter(adapter);
        mLayoutTagFlow.setOnTagClickListener((view, position, parent) -> {
            mTouch = false;
            String bean = adapter.getItem(position);
            //隐藏键盘
            KeyboardUtils.hideKeyboard((Activity) mContext);
            clearKeywordList();
            if (mOnSearchHistoryListener != null) {
                mOnSearchHistoryListener.searchContent(bean);
            }
            return false;
        });

        //执行热搜词
        getHotSearch();
    }

    public void setHistoryTagLayoutId(int historyTagLayoutId) {
        mHistoryTagLayoutId = historyTagLayoutId;
    }

    /**
     * 获取热搜词
     */
    public void getHotSearch() {
        // With no hot key set, the hot title and row are left at whatever visibility they already
        // had.
        if(mHotSearchKey==null){
            return;
        }
        String searchWord = AGSharedPreferences.getValueBySharePreference(mHotSearchKey.getKey(), mContext);
        List<String> list = StringUtils.stringToList(searchWord, ",");
        // An empty hot list also returns early; the hot views are not hidden here.
        if (list == null || list.size() == 0) {
            return;
        }
        setVisibility(View.VISIBLE);
        mLayoutTvSearchHotTitle.setVisibility(View.VISIBLE);
        mLayoutTagFlowHot.setVisibility(View.VISIBLE);
        showKeywordsHistory(true);
        TagAdapter<String> adapter = new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout parent, int position, String item) {
                RoundTextView tv = (RoundTextView) LayoutInflater.from(mContext).inflate(mHistoryTagLayoutId, mLayoutTagFlowHot, false);
                tv.getDelegate().setCornerRadius(mTagCornerRadius);
                tv.setText(item);
                return tv;
            }
        };
        mLayoutTagFlowHot.setAdapter(adapter);
        mLayoutTagFlowHot.setOnTagClickListener((view, position, parent) -> {
            mTouch = false;
            String bean = adapter.getItem(position);
            //隐藏键盘
            KeyboardUtils.hideKeyboard((Activity) mContext);
            clearKeywordList();
            if (mOnSearchHistoryListener != null) {
                mOnSearchHistoryListener.searchContent(bean);
            }
            return false;
        });
    }

    /**
     * 关键字搜索
     */
    public void filterNameList(String prefix) {
        // With no names, the current suggestions are left unchanged.
        if (mNameList == null || mNameList.size() == 0) {
            return;
        }
        //输入搜索词，在nameList中匹配关键字
        Observable.from(mNameList)
                .filter(tag -> tag.contains(prefix))
                .toList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(iciList -> {
                    // Suggestions are cleared and hidden first; when nothing matches they stay
                    // hidden, but this view's own visibility is not changed.
                    mKeywordAdapter.clear();
                    if (mLayoutKeywords != null) {
                        mLayoutKeywords.setVisibility(View.GONE);
                    }
                    if (iciList != null && iciList.size() > 0) {
                        setVisibility(View.VISIBLE);
                        mKeywordAdapter.addAll(iciList);
                        if (mLayoutKeywords != null) {
                            mLayoutKeywords.setVisibility(View.VISIBLE);
                        }
                    }

                }));
    }


    /// setter/getter
    public void setNameList(List<String> nameList) {
        // Stored by reference, so later changes the caller makes to the list show up in the next
        // filterNameList call.
        mNameList = nameList;
    }

    public void setOnSearchHistoryListener(OnSearchHistoryListener onSearchHistoryListener) {
        mOnSearchHistoryListener = onSearchHistoryListener;
    }

    /**
     * Selects which stored history addHistory, getHistorySearch and deleteHistory use; set it
     * before calling them.
     */
    public void setSearchHistory(SearchWordKey key) {
        mSearchHistoryKey = key;
    }
    /**
     * 设置热搜取值key
     */
    public void setHotSearchKey(SearchWordKey key) {
        mHotSearchKey = key;
    }

    public void setSearchTouch(boolean touch) {
        this.mTouch = touch;
    }

    public boolean getSearchTouch() {
        return this.mTouch;
    }

    public void setSearchTitle(String title) {
        if (mLayoutTvSearchTitle != null) {
            mLayoutTvSearchTitle.setText(title);
        }

    }

    public void setViewRootClickListener(OnClickListener listener) {
        mLayoutViewRoot.setOnClickListener(listener);
    }

    /**
     * Both the root and the history container are painted, so the history area matches the rest of
     * the view.
     */
    public void setViewBackgroundColor(int color) {
        mLayoutViewRoot.setBackgroundColor(color);
        mLayoutKeywordsHistory.setBackgroundColor(color);
    }

    public void setImageDelRes(int res) {
        mLayoutDelHistory.setImageResource(res);
    }

    public void setTagCornerRadius(int tagCornerRadius) {
        mTagCornerRadius = tagCornerRadius;
    }


    /**
     * 搜索回调接口
     */
    public interface OnSearchHistoryListener {
        void searchContent(String searchContent);
    }
}
