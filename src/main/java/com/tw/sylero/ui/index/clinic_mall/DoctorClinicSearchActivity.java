/*
 * Search screen that reuses the doctor list, adapter, filters and request fields of
 * DoctorClinicOnlineActivity and adds a keyword. A keyword comes either from the search box or
 * from a tapped history entry. Both paths go through getSearchContent, which stores the keyword in
 * mSearchContent, records non-empty keywords in history and reloads. The overridden
 * requestListData sends the keyword along with the inherited filters, and clears the history
 * view's keyword list on success and on failure.
 */
package com.tw.sylero.ui.index.clinic_mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.utils.config.MyApplication;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinic_mall.ClinicDoctorReq;
import com.brabelor.library.model.common.SearchWordKey;
import com.brabelor.library.widgets.NormalSearchView;
import com.brabelor.library.widgets.SearchHistoryView;

/**
 *      desc:问诊搜索界面
 */
public class DoctorClinicSearchActivity extends DoctorClinicOnlineActivity {

    private SearchHistoryView mLayoutSearchHistoryView;
    private NormalSearchView mLayoutSearchView;

    @Override
    protected void setStatusBar() {
        super.setStatusBar(R.color.color_status_bar);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_doctor_clinic_search;
    }

    @Override
    protected void initPageView() {
        // Cleared before super.initPageView() so the base setup already sees it as false.
        mFirstLoadData = false;
        super.initPageView();
        mLayoutSearchView = findViewById(R.id.layout_search_view);
        mLayoutSearchHistoryView = findViewById(R.id.layout_search_history_view);
        mLayoutSearchView.hideSearchLine();
        initSearchHistoryView();
    }

    private void initSearchHistoryView() {//初始化历史搜索框
        mLayoutSearchHistoryView.setSearchTitle("历史搜索");
        // History is stored under the MallDoctorSearchHistory key.
        mLayoutSearchHistoryView.setSearchHistory(SearchWordKey.MallDoctorSearchHistory);
        mLayoutSearchHistoryView.setOnSearchHistoryListener(searchContent -> {
            mLayoutSearchView.setSearchText(searchContent);
            getSearchContent(searchContent);
        });
        mLayoutSearchHistoryView.setViewRootClickListener(v -> {
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutSearchView.setImageBack(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                backActivity();
            }
        });
        mLayoutSearchView.setCheckSearchNull(true);
        mLayoutSearchView.setISearchListener(value -> {
            // The keyword list is cleared before starting the search.
            mLayoutSearchHistoryView.clearKeywordList();
            getSearchContent(value);
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Saved history is loaded only after the base process step has run.
        mLayoutSearchHistoryView.getHistorySearch();
    }

    //搜索内容
    private void getSearchContent(String content) {
        // An empty keyword still reloads the list with an empty search value, but it is not added
        // to history.
        mSearchContent = content;
        if (!TextUtils.isEmpty(content)) {
            mLayoutSearchHistoryView.addHistory(content);
        }
        loadFirstData();
    }

    @Override
    protected void requestListData() {
        ClinicDoctorReq data = new ClinicDoctorReq();
        data.setMall(MyApplication.getMyApplication().getMallData());
        data.setProfessionalTitles(TextUtils.isEmpty(mProfessionalTitles) || mProfessionalTitles.equals("全部") ? "" : mProfessionalTitles);
        data.setLicensedScopeID(mLicensedScopeID);
        // The search value is the only field added compared with the parent's request.
        data.setSearchValue(mSearchContent);
        ServiceFactory.getInstance().getClinicsMallHttp().getMallDoctorList(data, new ProgressSubscriber<>(list -> {
            mLayoutSearchHistoryView.clearKeywordList();
            loadDataList(list);
        }, error -> {
            mLayoutSearchHistoryView.clearKeywordList();
            loadDataList(null);
        }, mContext, mDialog));
    }
}
