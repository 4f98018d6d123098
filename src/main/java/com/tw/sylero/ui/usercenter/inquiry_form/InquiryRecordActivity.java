/*
 * Lists the current user's inquiry health records for one doctor as a paged pull-to-refresh list,
 * and can hand a tapped record back to its caller. showActivity packs the doctor number and a
 * return flag into the bundle, and initPageView reads them and sets up the list view and the row
 * adapter. requestListData builds each page's request and passes the result to loadDataList. The
 * row adapter fills in defaults for any missing inquiry data, using the logged-in user's base info
 * for the name.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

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
import com.brabelor.library.model.enums.UserHealthType;
import com.brabelor.library.model.inquiry_form.InquiryRes;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 就诊记录列表
 */
public class InquiryRecordActivity extends BaseListRefreshActivity<UserHealthy, ListView> {
	@BindView(R.id.layout_listview)
	PullToRefreshListView mLayoutListview;
	@BindView(R.id.layout_null_data_view)
	NormalNullDataView mLayoutNullDataView;

	/**
	 * @param doctorUserNumber 医生用户编号
	 * @param returnValue      选中列表中一个结果并返回
	 */
	public static void showActivity(Activity activity, int requestCode, long doctorUserNumber, boolean returnValue) {
		// The flag goes under "Key_Params" and the doctor number under "Key_1", the keys
		// initPageView reads back with false and 0 as defaults.
		Bundle bundle = new Bundle();
		bundle.putBoolean("Key_Params", returnValue);
		bundle.putLong("Key_1", doctorUserNumber);

		AGActivity.showActivityForResult(activity, InquiryRecordActivity.class, requestCode, "Key_Bundle",
				bundle);
	}

	private UserBaseInfo mUserBaseInfo;
	private long mDoctorUserNumber;
	private boolean mReturnValue;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_pull_listview;
	}

	@Override
	protected void initPageView() {
		super.initPageView();

		// Read once here; rows fall back to this user's display name when an inquiry has no name.
		mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
		mDoctorUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);
		mReturnValue = BundleHelper.getBundleBoolean(getIntent(), "Key_Params", false);

		mNormalTitleView.setTitleName("就诊记录");

		mLayoutNullDataView.setNullDataTitle("暂无就诊记录");
		setPullRefreshView(mLayoutListview, mLayoutNullDataView);

		initListView(12, 20);
		// Equal padding on all four sides around the list; SCROLLBARS_OUTSIDE_OVERLAY draws the
		// scrollbar over that padded edge instead of inside the content.
		int padding = AutoUtils.getPercentWidthSize(12);
		getAbsListView().setPadding(padding, padding, padding, padding);
		getAbsListView().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		mAdapter = new QuickAdapter<UserHealthy>(mContext, R.layout.item_inquiry_record) {
			@Override
			protected void convert(BaseAdapterHelper helper, UserHealthy item) {
				// inquiry may be null, so every field below checks it before use and falls back to
				// a default text.
				InquiryRes inquiry = item.getInquiry();

				if (inquiry == null || TextUtils.isEmpty(inquiry.getName())) {
					// 名字
					helper.setText(R.id.item_tv_name, AppHelper.getShowName(mUserBaseInfo));
				} else {
					helper.setText(R.id.item_tv_name, inquiry.getName());
				}

				// A missing inquiry or an empty sex counts as "男", which picks the man icon; any
				// other non-empty value, not only the opposite label, picks the woman icon.
				String sex = TextUtils.isEmpty(inquiry == null ? null : inquiry.getSex()) ? "男" : inquiry.getSex(); // default男
				helper.setImageResource(R.id.item_img, sex.equals("男") ? R.mipmap.medical_record_sex_man : R.mipmap.medical_record_sex_woman);
				
				if (inquiry == null || TextUtils.isEmpty(inquiry.getAge())) {
					helper.setText(R.id.item_tv_age, "未知");
				} else {
					helper.setText(R.id.item_tv_age, inquiry.getAge());
				}
				
				// Rows can be reused, so optional fields are hidden first and shown again only
				// when this item has a value; otherwise a previous row's text could remain.
				helper.setVisible(R.id.item_tv_marry, false);
				if (inquiry != null && !TextUtils.isEmpty(inquiry.getMarried())) {
					helper.setVisible(R.id.item_tv_marry, true);
					helper.setText(R.id.item_tv_marry, inquiry.getMarried());
				}
				
				helper.setVisible(R.id.item_tv_contact, false);
				if (inquiry != null && !TextUtils.isEmpty(inquiry.getMobileNumber())) {
					helper.setVisible(R.id.item_tv_contact, true);
					helper.setText(R.id.item_tv_contact, Html.fromHtml(String.format("联系方式 <font color='#666666'>%s</font>", inquiry.getMobileNumber())));
				}
				
				// A null inquiry, a null list and an empty list all show "未填写"; otherwise entries
				// are joined with "、".
				String allergic = inquiry == null || inquiry.getMedicineAllergic() == null || inquiry.getMedicineAllergic().size() == 0 ? "未填写" : StringUtils.listToString(inquiry.getMedicineAllergic(), "、");
				helper.setText(R.id.item_tv_allergic, Html.fromHtml(String.format("过敏史 <font color='#666666'>%s</font>", allergic)));
				
				// The creation date is formatted with the pattern yyyy-MM-dd HH:mm inside a grey
				// font span.
				helper.setText(R.id.item_tv_date, Html.fromHtml(String.format("上次就诊时间 <font color='#666666'>%s</font>", DateUtil.formatDateString(item.getCreateDate(), "yyyy-MM-dd HH:mm"))));
			}
		};
		setListViewAdapter(mAdapter, (parent, view, position, id) -> {
			// In plain browsing mode taps do nothing. Only when the caller asked for a return
			// value is the tapped record sent back under "Key_Object" with result code 0x76 and
			// the page closed.
			if (!mReturnValue) return;

			UserHealthy item = mAdapter.getItem(position);

			Intent intent = new Intent();
			intent.putExtra("Key_Object", item);
			setResult(0x76, intent);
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
		UserHealthyReq req = new UserHealthyReq();
		// The pager comes from getDataPager, while the filters are fixed: person type, the
		// logged-in user's number, the doctor number from the bundle (0 if absent) and the single
		// health type "问诊".
		req.setPager(getDataPager());
		req.setType(UserHealthType.Person.getType());
		req.setUserNumber(DataHelper.getInstance().getUserNumber());
		req.setDoctorUserNumber(mDoctorUserNumber);
		List<String> types = new ArrayList<>();
		types.add("问诊");
		req.setHealthyTypes(types);

		ServiceFactory.getInstance().getRxPattientHttp().getListUserHealthy(req,
				new ProgressSubscriber<>(pager -> {
					// A null pager is passed on as null data; errors go to the base class's
					// listener, and no progress dialog is given.
					loadDataList(pager == null ? null : pager.getData());
				}, getErrorListener(), null));
	}
}
