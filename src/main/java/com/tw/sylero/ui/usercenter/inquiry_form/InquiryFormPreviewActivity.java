/*
 * Shows a read-only preview of one inquiry record fetched by its ID. showActivity stores the ID
 * under "Key_1" in a bundle passed under "Key_Bundle". initPageView reads it back, rejects
 * non-positive values and builds the image grid adapter. process then calls initData, which
 * requests the record and fills the value text views and the grid, so the ID and mImageAdapter
 * must be set before it runs. Tapping an image opens a non-editable detail view of that one image.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.ImageRemarkParams;
import com.brabelor.library.model.inquiry_form.GetInquiryReq;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.patient.ImageRemarkActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class InquiryFormPreviewActivity extends BaseActivity {

	@BindView(R.id.layout_tv_relatio)
	TextView mLayoutTvRelatio;
	@BindView(R.id.layout_tv_relation_value)
	TextView mLayoutTvRelationValue;
	@BindView(R.id.layout_tv_name)
	TextView mLayoutTvName;
	@BindView(R.id.layout_tv_name_value)
	TextView mLayoutTvNameValue;
	@BindView(R.id.layout_tv_sex)
	TextView mLayoutTvSex;
	@BindView(R.id.layout_tv_sex_value)
	TextView mLayoutTvSexValue;
	@BindView(R.id.layout_tv_age)
	TextView mLayoutTvAge;
	@BindView(R.id.layout_tv_age_value)
	TextView mLayoutTvAgeValue;
	@BindView(R.id.layout_age)
	LinearLayout mLayoutAge;
	@BindView(R.id.layout_tv_contact)
	TextView mLayoutTvContact;
	@BindView(R.id.layout_tv_contact_value)
	TextView mLayoutTvContactValue;
	@BindView(R.id.layout_contact)
	LinearLayout mLayoutContact;
	@BindView(R.id.layout_tv_allergic)
	TextView mLayoutTvAllergic;
	@BindView(R.id.layout_tv_allergic_value)
	TextView mLayoutTvAllergicValue;
	@BindView(R.id.layout_allergic)
	LinearLayout mLayoutAllergic;
	@BindView(R.id.layout_tv_msg)
	TextView mLayoutTvMsg;
	@BindView(R.id.layout_tv_msg_value)
	TextView mLayoutTvMsgValue;
	@BindView(R.id.layout_msg)
	LinearLayout mLayoutMsg;
	@BindView(R.id.layout_gridView)
	MyGridView mLayoutGridView;
	@BindView(R.id.layout_images)
	LinearLayout mLayoutImages;
	@BindView(R.id.layout_content_view)
	LinearLayout mLayoutContentView;
	@BindView(R.id.layout_scrollView)
	NestedScrollView mLayoutScrollView;

	/**
	 * requestCode reaches the caller's result handler; userHealthID must be positive or the opened
	 * page throws.
	 */
	public static void showActivity(Activity activity, int requestCode, long userHealthID) {
		Bundle bundle = new Bundle();
		bundle.putLong("Key_1", userHealthID);

		AGActivity.showActivityForResult(activity, InquiryFormPreviewActivity.class, requestCode, "Key_Bundle",
				bundle);
	}

	private long mUserHealthID;

	private List<String> mShowImageUrls;
	private QuickAdapter<ImageRemarkReq> mImageAdapter;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_inquiry_form_preview;
	}


	@Override
	protected void initPageView() {
		super.initPageView();

		// A missing key yields the default 0, so an absent ID and a zero or negative ID all land
		// in the check below and throw with the param-error string, stopping the page from
		// opening.
		mUserHealthID = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);

		if (mUserHealthID <= 0) {
			throw new NullPointerException(getString(R.string.str_param_error));
		}

		// 禁止Scrollview获取焦点
		ViewAdapterHelper.disableAutoScrollToBottom(mLayoutScrollView);

		initImageAdapter();
	}

	private void initImageAdapter() {
		// 图片
		mImageAdapter = new QuickAdapter<ImageRemarkReq>(mContext, R.layout.item_photo) {
			@Override
			protected void convert(BaseAdapterHelper helper, ImageRemarkReq item) {
				helper.setVisible(R.id.item_img_add, false);
				helper.setVisible(R.id.item_photo, true);

				String imgUrl = item.getUrl();
				// Remote http or https URLs are loaded through ImageHelper.getImage100; any other
				// string is treated as a local path via getLocalUrl.
				if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://"))
					ImageHelper.loadImage(ImageHelper.getImage100(imgUrl), (ImageView) helper.getView(R.id.item_img));
				else ImageHelper.loadImage(ImageHelper.getLocalUrl(imgUrl), (ImageView) helper.getView(R.id.item_img));

				helper.setVisible(R.id.item_img_del, false);

				// The remark caption is shown only when the remark is non-empty, while SafeString
				// sets its text in both cases.
				helper.setVisible(R.id.item_tv_msg, !TextUtils.isEmpty(item.getRemark()));
				helper.setText(R.id.item_tv_msg, StringUtils.SafeString(item.getRemark()));
			}
		};
		// Example: at a density of 3, 12dp gives padding 36 px, so left is the scaled width for 40
		// design units plus 108 px. left, 4 and the two 1f factors go to ScreenUtils.getItemHeight
		// to get one cell height.
		int padding = ScreenUtils.dip2px(mContext, 12);
		int left = AutoUtils.getPercentWidthSize(40) + padding * 3;
		int height = ScreenUtils.getItemHeight(mContext, left, 4, 1f, 1f);

		// The height is set after AutoUtils.auto has scaled the view, so every grid cell ends up
		// with the same computed height.
		mImageAdapter.setiAutoView(view -> {
			AutoUtils.auto(view);
			view.getLayoutParams().height = Math.round(height);
		});

		mLayoutGridView.setAdapter(mImageAdapter);
		// Wraps only the tapped item in a new single-element list with editing off, so the detail
		// page shows that one image and its remark.
		mLayoutGridView.setOnItemClickListener((parent, view, position, id) -> {
			ImageRemarkParams params = new ImageRemarkParams();
			params.setCanEdit(false);
			List<ImageRemarkReq> data = new ArrayList<>();
			data.add(mImageAdapter.getItem(position));
			params.setData(data);

			ImageRemarkActivity.showActivity(mContext, 0x2c, params);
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

	private void initData() {
		GetInquiryReq req = new GetInquiryReq();
		req.setID(mUserHealthID + "");

		// A null response leaves every field as laid out; the progress subscriber is given
		// mContext and mDialog for the request.
		ServiceFactory.getInstance().getRxPattientHttp().getInquiry(req, new ProgressSubscriber<>(res -> {
			if (res == null)
				return;
			mLayoutTvRelationValue.setText(res.getRelationship());

			mLayoutTvNameValue.setText(res.getName());
			mLayoutTvSexValue.setText(StringUtils.SafeString(res.getSex()));
			mLayoutTvAgeValue.setText(StringUtils.SafeString(res.getAge()));

			mLayoutTvContactValue.setText(StringUtils.SafeString(res.getMobileNumber()));

			// Allergy entries are joined with "、" into one line.
			mLayoutTvAllergicValue.setText(StringUtils.listToString(res.getMedicineAllergic(), "、"));
			mLayoutTvMsgValue.setText(StringUtils.SafeString(res.getMainSuit()));

			// The image section starts hidden and is shown only for a non-empty list. The adapter
			// is cleared before addAll, so a repeated load replaces the items rather than
			// appending to them.
			mLayoutImages.setVisibility(View.GONE);
			if (res.getImages() != null && res.getImages().size() > 0) {
				mLayoutImages.setVisibility(View.VISIBLE);
				mShowImageUrls = new ArrayList<>();
				for (ImageRemarkReq img : res.getImages()) {
					mShowImageUrls.add(img.getUrl());
				}
				mImageAdapter.clear();
				mImageAdapter.addAll(res.getImages());
			}
		}, mContext, mDialog));
	}

	@Override
	public void setOnDoubleClickListener(View v) {
		super.setOnDoubleClickListener(v);
	}
}
