/*
 * Lists the logged-in user's past records with one doctor as a pull-to-refresh list, and can
 * return a tapped record to the caller. The list base calls requestListData for each page and
 * receives results through loadDataList, while the adapter here renders each UserHealthy row. The
 * doctor number and a return flag come from the launch bundle. When the flag is false, taps do
 * nothing.
 */
package com.tw.sylero.ui.usercenter.family_visits;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.UserHealthyReq;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.enums.UserHealthType;
import com.brabelor.library.model.inquiry_form.InquiryRes;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史病情
 */
public class FamilyInquiryConditionsActivity extends BaseListRefreshActivity<UserHealthy, ListView> {
    @BindView(R.id.layout_listview)
    PullToRefreshListView mLayoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;

    private UserBaseInfo mUserBaseInfo;
    /**
     * Doctor whose records are listed; 0 when the launcher supplied no "Key_1".
     */
    private long mDoctorUserNumber;
    private boolean mReturnValue;//回传数据

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    /**
     * These keys must match the ones initPageView reads: "Key_Params" for the return flag and
     * "Key_1" for the doctor number.
     */
    public static void showActivity(Activity mActivity, int requestCode, long doctorUserNumber, boolean returnValue) {
        Bundle data = new Bundle();
        data.putBoolean("Key_Params", returnValue);
        data.putLong("Key_1", doctorUserNumber);
        AGActivity.showActivityForResult(mActivity, FamilyInquiryConditionsActivity.class, requestCode, "Key_Bundle", data);
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Read once; it supplies the fallback name for records that have no name.
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        mDoctorUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);
        mReturnValue = BundleHelper.getBundleBoolean(getIntent(), "Key_Params", false);
        mNormalTitleView.setTitleName("历史病情");
        mLayoutNullDataView.setNullDataTitle("暂无历史病情");
        this.setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        this.initListView(12, 20);
        // The padding of 12 is scaled to screen width by AutoUtils and applied on all four sides.
        // The inside-overlay style draws the scrollbar over the content inside that padding.
        int padding = AutoUtils.getPercentWidthSize(12);
        this.getAbsListView().setPadding(padding, padding, padding, padding);
        this.getAbsListView().setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mAdapter = new QuickAdapter<UserHealthy>(mContext, R.layout.item_inquiry_record2) {
            @Override
            protected void convert(BaseAdapterHelper helper, UserHealthy item) {
                helper.setText(R.id.item_tv_date, DateUtil.formatDateString(item.getCreateDate(), "yyyy-MM-dd HH:mm"));
                List<String> listStr = new ArrayList<>();
                InquiryRes inquiry = item.getInquiry();
                // The name falls back to the logged-in user's display name when the record has no
                // inquiry or an empty name.
                if ((inquiry == null || TextUtils.isEmpty(inquiry.getName()))) {
                    listStr.add(AppHelper.getShowName(mUserBaseInfo));
                } else {
                    listStr.add(inquiry.getName());
                }
                // Sex falls back to the literal "男" when it is missing. Name and sex are then
                // joined with two spaces.
                listStr.add(TextUtils.isEmpty(inquiry == null ? null : inquiry.getSex()) ? "男" : inquiry.getSex());
                helper.setText(R.id.item_tv_info, StringUtils.listToString(listStr, "  "));
                TextView tvAge = helper.getView(R.id.item_tv_age);
                // The age view is cleared first so a reused row view never keeps a previous
                // record's age. An explicit age is used before one derived from the birthday, and
                // with neither the field stays empty.
                tvAge.setText("");
                if (inquiry != null && !TextUtils.isEmpty(inquiry.getAge())) {
                    tvAge.setText(inquiry.getAge());
                } else if (inquiry != null && !TextUtils.isEmpty(inquiry.getBirthDay())) {
                    BaseApplication.getInstance().getAge(inquiry.getBirthDay(), tvAge);
                }
                //病情描述
                helper.setText(R.id.item_tv_msg, " ");
                // The message is reset to a single space, which rows without an inquiry keep. With
                // images and the main complaint "cough", the row shows "【图】 cough"; without
                // images, only the complaint text is shown.
                if (inquiry != null) {
                    helper.setText(R.id.item_tv_msg, String.format("%s%s", inquiry.getImages() == null || inquiry.getImages().size() <= 0 ? "" : "【图】 ", StringUtils.SafeString(inquiry.getMainSuit())));
                }
            }
        };
        this.setListViewAdapter(mAdapter, (parent, view, position, id) -> {
            // Rows are selectable only when the screen was opened with the return flag. The tapped
            // UserHealthy goes back under "Key_Object" with result code 118, which callers must
            // check.
            if (!mReturnValue) {
                return;
            }
            UserHealthy mUserHealthy = mAdapter.getItem(position);
            Intent mIntent = new Intent();
            mIntent.putExtra("Key_Object", mUserHealthy);
            setResult(118, mIntent);
            finishActivity();
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void requestListData() {
        // Each page uses the base's current pager and is filtered to the logged-in user, this
        // doctor, the Person type and the single healthy type "问诊".
        UserHealthyReq mUserHealthyReq = new UserHealthyReq();
        mUserHealthyReq.setPager(this.getDataPager());
        mUserHealthyReq.setType(UserHealthType.Person.getType());
        mUserHealthyReq.setUserNumber(DataHelper.getInstance().getUserNumber());
        mUserHealthyReq.setDoctorUserNumber(mDoctorUserNumber);
        List<String> list = new ArrayList<>();
        list.add("问诊");
        mUserHealthyReq.setHealthyTypes(list);
        // A null pager passes null to loadDataList. Errors go to the base's error listener.
        ServiceFactory.getInstance().getRxPattientHttp().getListUserHealthy(mUserHealthyReq, new ProgressSubscriber<>((CommonPager<UserHealthy> dataPager) ->
                this.loadDataList(dataPager == null ? null : dataPager.getData()), this.getErrorListener(), null));
    }
}
