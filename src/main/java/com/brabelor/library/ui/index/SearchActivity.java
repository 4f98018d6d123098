/*
 * Base search screen whose subclasses choose what is searched and how results are fetched.
 * initSearchView runs from process and is where a subclass can call initSearchParams to set the
 * hint and the empty-state view and to create searchAdapter, and initSearchTagView to show
 * tappable suggestion tags. A keyword from the search box or from a tag goes through
 * getSearchContent, which ignores new searches while isDoing is set, resets the adapter, hides the
 * tags and then calls initSearchAdapter and getSearchServer. getSearchUser is a ready-made
 * getSearchServer body that searches friends and fills the adapter with a patient section and then
 * a doctor section.
 */
package com.brabelor.library.ui.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ag.common.screen.ScreenUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.adapter.SearchAdapter;
import com.brabelor.library.adapter.SearchAdapterHolders;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.SearchType;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.NormalSearchView;
import com.brabelor.library.widgets.flowlayout.FlowLayout;
import com.brabelor.library.widgets.flowlayout.TagAdapter;
import com.brabelor.library.widgets.flowlayout.TagFlowLayout;

public abstract class SearchActivity extends BaseActivity {
    /**
     * These four fields are filled by SearchActivity_ViewBinding from the R2 ids.
     */
    @BindView(R2.id.layout_recyclerview)
    protected SuperRecyclerView layout_recyclerview;
    @BindView(R2.id.layout_null_data_view)
    protected NormalNullDataView layout_null_data_view;
    @BindView(R2.id.layout_search_view)
    protected NormalSearchView layout_search_view;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_search;
    }

    /**
     * Holds the last keyword typed in the search box; tag clicks search without updating it.
     */
    protected String mSearchContent;

    @Override
    protected void initPageView() {
        super.initPageView();

        layout_search_view.setISearchListener(keyword -> {
            mSearchContent = keyword;
            getSearchContent(keyword);
        });
        layout_recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initSearchView();
    }

    /**
     * Stores the search type's value under Key_Params for the launching intent.
     */
    public static Bundle setBundle(SearchType mType) {
        Bundle mBundle = new Bundle();
        mBundle.putString("Key_Params", mType.getSearchValue());
        return mBundle;
    }

    /**
     * Creates searchAdapter, so it has to run before the first search, which dereferences it.
     */
    protected void initSearchParams(String tooltip, int nullDataImg, String nullDataTooltip) {
        layout_null_data_view.setNullDataImage(nullDataImg);
        layout_null_data_view.setNullDataTitle(nullDataTooltip);
        layout_search_view.setSearchHintText(tooltip);
        layout_search_view.setSearchNullTooltip("请输入要搜索的内容");
        searchAdapter = new SearchAdapter(this);
        layout_recyclerview.setAdapter(searchAdapter);
    }

    //--------------------------------------->搜索标签
    @BindView(R2.id.layout_viewStub)
    ViewStub layout_viewStub;

    /**
     * A ViewStub can be inflated only once, so a second call fails because the stub has already
     * been replaced by its layout.
     */
    protected void initSearchTagView(String[] tags) {
        layout_viewStub.setLayoutResource(R.layout.layout_search_tag);
        View layout_flow = layout_viewStub.inflate();
        TagFlowLayout layout_tag_flow = layout_flow.findViewById(R.id.layout_tag_flow);
        TagAdapter<String> tagAdapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_flow_textview,
                        layout_tag_flow, false);
                // Each tag's height is fixed at 36dp, converted to pixels for this screen.
                view.getLayoutParams().height = ScreenUtils.dip2px(SearchActivity.this, 36f);
                view.setText(s);
                return view;
            }
        };
        layout_tag_flow.setAdapter(tagAdapter);
        layout_tag_flow.setMaxSelectCount(1);
        layout_tag_flow.setOnTagClickListener((view, position, parent) -> {
            String s = tagAdapter.getItem(position);
            layout_search_view.setSearchText(s);
            getSearchContent(s);

            return false;
        });
        layout_viewStub.setVisibility(View.VISIBLE);
    }

    /**
     * 获取搜索内容
     */
    private void getSearchContent(String keyword) {
        // While a search is in flight, further keywords and tag clicks are dropped; getSearchUser
        // clears the flag in both its success and its error callback.
        if (isDoing) {
            return;
        }

        isDoing = true;
        searchAdapter.setKeyWord(keyword);
        searchAdapter.clear();
        // The adapter is set again after clear so the list starts empty for the new keyword.
        layout_recyclerview.setAdapter(searchAdapter);
        // Once a search starts the tags are hidden; if the stub was never inflated, this leaves it
        // uninflated.
        layout_viewStub.setVisibility(View.GONE);
        initSearchAdapter();
        getSearchServer(keyword);
    }

    public abstract void initSearchAdapter();

    public abstract void initSearchView();

    public abstract void getSearchServer(String keyword);

    protected long mLastID;

    /**
     * 搜索用户
     */
    protected void getSearchUser(String keyword, SearchType mType) {
        ServiceFactory.getInstance().getRxIMFriendHttp().searchFriends(keyword, mType, new ProgressSubscriber<>(data -> {
            isDoing = false;
            // The empty view shows when the response is null or both lists are null or empty.
            if (data == null || ((data.getDoctor() == null || data.getDoctor().size() == 0)
                    && (data.getPatient() == null || data.getPatient().size() == 0))) {
                layout_null_data_view.showNullDataView();
                return;
            }

            layout_null_data_view.hideNullDataView();
            if (data.getPatient() != null && data.getPatient().size() > 0) {
                searchAdapter.addData(SearchAdapterHolders.SearchAdapterType.Key_Suffer, data.getPatient());
            }
            if (data.getDoctor() != null && data.getDoctor().size() > 0) {
                searchAdapter.addData(SearchAdapterHolders.SearchAdapterType.Key_Doctor, data.getDoctor());
            }
            searchAdapter.notifyDataSetChanged();
        }, message -> {
            isDoing = false;
            // On failure, only messages containing that marker text are toasted; all other errors
            // end silently with the flag reset.
            if (!TextUtils.isEmpty(message) && message.contains("长度")) {
                toast(message);
            }
        }, this, mDialog));
    }

    //--------------------------------------->搜索适配器
    protected SearchAdapter searchAdapter;
}
