/*
 * Lets the user pick a consultation department in two steps and returns the choice to the opener.
 * The left list holds top-level scopes loaded from the prescription service for the given order
 * type. Picking one fills the right list with its children and their online counts. Tapping a
 * child returns it under "Key_Object" with result code 118 and closes the page. The first
 * top-level entry is selected automatically once data arrives.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.prescription.LicensedScopeReq;
import com.brabelor.library.model.prescription.LicensedScopeRes;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

/**
 * function：选择问诊科室
 */

public class ChoiceDoctorDepartmentActivity extends BaseActivity {
    @BindView(R.id.layout_listView)
    ListView mLayoutListView;
    @BindView(R.id.layout_listView2)
    ListView mLayoutGridView;

    private QuickAdapter<LicensedScopeRes> mLeftAdater;
    /**
     * Null until the first selection. Rows are drawn and taps are judged by comparing IDs with it.
     */
    private LicensedScopeRes mLeftChecked;
    private QuickAdapter<LicensedScopeRes> mRightAdapter;

    private String mOrderType;

    /**
     * The order type travels as "Key_1" inside the bundle that initPageView reads back.
     */
    public static void showActivity(Activity activity, int requestCode, String orderType) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_1", orderType);
        AGActivity.showActivityForResult(activity, ChoiceDoctorDepartmentActivity.class, requestCode,
                "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_choice_mall_doctor_department;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mOrderType = BundleHelper.getBundleString(getIntent(), "Key_1");

        mLeftAdater = new QuickAdapter<LicensedScopeRes>(mContext, R.layout.item_online_doctor_left) {
            @Override
            protected void convert(BaseAdapterHelper helper, LicensedScopeRes item) {
                helper.setText(R.id.item_textView, item.getName());

                // Rows are reused, so each row is reset to white with black text before the
                // checked one is repainted in theme colours; without the reset, a recycled row
                // could stay highlighted.
                helper.setBackgroundColor(R.id.item_layout,
                        mContext.getResources().getColor(R.color.color_white));
                helper.setTextColor(R.id.item_textView,
                        mContext.getResources().getColor(R.color.color_black));
                if (mLeftChecked != null && mLeftChecked.getID() == item.getID()) {
                    helper.setBackgroundColor(R.id.item_layout,
                            mContext.getResources().getColor(R.color.color_main_theme));
                    helper.setTextColor(R.id.item_textView,
                            mContext.getResources().getColor(R.color.color_white));
                }
            }
        };
        mLeftAdater.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListView.setAdapter(mLeftAdater);
        mLayoutListView.setOnItemClickListener((parent, view, position, id) -> {
            LicensedScopeRes licensedScope = mLeftAdater.getItem(position);
            // Tapping the department that is already selected does nothing, so the right list is
            // not rebuilt.
            if (mLeftChecked != null && licensedScope.getID() == mLeftChecked.getID())
                return ;

            mLeftChecked = licensedScope;
            // Redraws the left rows so the highlight moves to the new selection.
            mLeftAdater.notifyDataSetChanged();

            // mRightAdapter is assigned further down. This body runs only when the listener is
            // invoked, not while it is being registered, so the adapter exists by then.
            mRightAdapter.clear();
            // A department whose children are null leaves the right list empty after the clear.
            if (mLeftChecked.getChildren() != null)
                mRightAdapter.addAll(mLeftChecked.getChildren());
        });

        mRightAdapter = new QuickAdapter<LicensedScopeRes>(mContext, R.layout.item_online_doctor_right) {
            @Override
            protected void convert(BaseAdapterHelper helper, LicensedScopeRes item) {
                helper.setText(R.id.item_tv_title, item.getName());
                // Wraps the online count in a green font tag and renders it as HTML, so a count of
                // 5 shows the label followed by a green 5.
                helper.setText(R.id.item_tv_msg, Html.fromHtml(String.format("在线：" +
                                "<font color='#46c01b'>%d</font>",
                        item.getOnlineCount())));
            }
        };
        mRightAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutGridView.setAdapter(mRightAdapter);
        mLayoutGridView.setOnItemClickListener((parent, view, position, id) -> {
            LicensedScopeRes licensedScope = mRightAdapter.getItem(position);

            Intent intent = new Intent();
            intent.putExtra("Key_Object", licensedScope);
            // Result code 118 and the "Key_Object" extra are what the opener must check to receive
            // the chosen child.
            setResult(118, intent);
            backActivity();
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        initData();
    }

    private void initData(){
        LicensedScopeReq req = new LicensedScopeReq();
        req.setOrderType(mOrderType);
        ServiceFactory.getInstance().getPrescriptionHttp()
                .getLicensedScopeList(req, new ProgressSubscriber<>(result -> {
                    // A null or empty reply leaves both lists as they were.
                    if (result != null && result.size() != 0) {
                        mLeftAdater.clear();
                        // The next call invokes the left list's own click listener for position 0
                        // to reuse its selection logic. Parent and view are never read there, so
                        // nulls are enough. On the first load mLeftChecked is still null, so the
                        // first department is taken and the right list filled.
                        mLeftAdater.addAll(result);
                        // select the first department by default
                        mLayoutListView.getOnItemClickListener().onItemClick(null, null, 0, 0);
                    }
                }, mContext, mDialog));
    }
}
