/*
 * Shows one doctor's paid inspection orders, with a search box and a header holding the doctor's
 * name and order count. showActivity packs an OrderStateicData under "Key_Object", and
 * initPageView reads it back. process then builds an InspectionOrderFragment filtered to paid
 * orders for that doctor's user number, attaches the header and displays the fragment. The search
 * listener forwards keywords to that fragment.
 */
package com.tw.sylero.ui.inspection_report;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.tw.sylero.R;
import com.brabelor.library.model.limss.OrderStateicData;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.widgets.SearchInspectionView;

import java.util.Locale;

public class InspectionOrderReceiveListActivity extends BaseActivity {

    private TextView mLayoutTvName, mLayoutTvOrderCount;
    private InspectionOrderFragment mOrderFragment;
    private OrderStateicData mOrderStateicData;
    private SearchInspectionView mLayoutSearchView;

    public static void showActivity(Activity mContext, int resultCode, OrderStateicData orderStateicData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", orderStateicData);
        // The caller's Activity receives the result, and resultCode is passed as the request code.
        AGActivity.showActivityForResult(mContext, InspectionOrderReceiveListActivity.class, resultCode, "Key_Bundle", bundle);
    }

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inspection_order_receive_list;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // The key must match the "Key_Object" used in showActivity.
        mOrderStateicData = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // Missing order data stops the page at once with a localized parameter-error message.
        if (mOrderStateicData == null) throw new NullPointerException(getString(R.string.str_param_error));
        initView();
    }

    private void initView() {
        mLayoutSearchView = findViewById(R.id.layout_search_view2);
        mLayoutSearchView.setCheckSearchNull(false);
        mLayoutSearchView.setSearchHintText("请输入受检人姓名");
        // The lambda reads mOrderFragment when a search fires, not now, so it depends on process
        // having already assigned the fragment.
        mLayoutSearchView.setISearchListener((keyword) ->
                mOrderFragment.search(keyword));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Prefixing "" turns the user number into a String whatever its numeric type.
        mOrderFragment = InspectionOrderFragment.newInstance(new InspectionOrderFragment.InspectionOrderParams("已支付", "" + mOrderStateicData.getDoctor().getUserNumber()));

        // This runs after the fragment exists because addHeaderView hands the inflated header to
        // mOrderFragment.
        addHeaderView();

        mFragmentHelper.showFragment(mOrderFragment);
    }

    private void addHeaderView() {
        View layoutTopView = View.inflate(mContext, R.layout.layout_inspection_order_receive_top_view2, null);
        mLayoutTvName = layoutTopView.findViewById(R.id.layout_tv_name);
        mLayoutTvOrderCount = layoutTopView.findViewById(R.id.layout_tv_order_count);
        mOrderFragment.addHeaderView(layoutTopView);

        mLayoutTvName.setText(mOrderStateicData.getDoctor().getTrueName());
        // Locale.CHINA fixes how the number is formatted, so a count of 3 becomes "订单3".
        mLayoutTvOrderCount.setText(String.format(Locale.CHINA, "订单%d", mOrderStateicData.getOrderCount()));
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
    }
}
