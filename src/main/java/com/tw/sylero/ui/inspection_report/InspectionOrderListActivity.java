/*
 * Order list screen with search. It reads an optional create date from the intent and embeds an
 * InspectionOrderFragment whose params carry only that date, so paging stays on and the other
 * filters are sent as null. Text from the search view is forwarded to the fragment's search, which
 * reloads from the first page with that name filter.
 */
package com.tw.sylero.ui.inspection_report;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.tw.sylero.R;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.widgets.SearchInspectionView;

/**
 * 订单列表 页面
 **/
public class InspectionOrderListActivity extends BaseActivity {

    private SearchInspectionView mLayoutSearchView;
    private InspectionOrderFragment mOrderFragment;
    private String mCreateDate;

    /**
     * The date goes into the bundle under "Key_1", the key initPageView reads; a null date is
     * passed through to the request as null.
     */
    public static void showActivity(Activity activity, int requestCode, String createDate) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_1", createDate);
        AGActivity.showActivityForResult(activity, InspectionOrderListActivity.class, requestCode,
                "Key_Bundle", bundle);
    }

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inspection_order_list;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mCreateDate = BundleHelper.getBundleString(getIntent(), "Key_1");

        initView();
    }

    private void initView() {
        mLayoutSearchView = findViewById(R.id.layout_search_view2);
        mLayoutSearchView.setCheckSearchNull(false);
        mLayoutSearchView.setSearchHintText("请输入受检人或医生姓名");
        // The lambda reads mOrderFragment only when a search fires, so it uses the fragment
        // created in process.
        mLayoutSearchView.setISearchListener(key -> mOrderFragment.search(key));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        // The no-argument constructor leaves pay state, doctor and salesman null, so the request
        // carries only the date and the search text.
        InspectionOrderFragment.InspectionOrderParams params = new InspectionOrderFragment.InspectionOrderParams();
        params.mCreateDate = mCreateDate;
        mOrderFragment = InspectionOrderFragment.newInstance(params);
        mFragmentHelper.showFragment(mOrderFragment);
    }


    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
    }


}
