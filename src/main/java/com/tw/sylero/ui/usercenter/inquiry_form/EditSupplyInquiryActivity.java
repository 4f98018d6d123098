/*
 * Lets the user fill in the name, sex and birth date for a health record identified by a numeric
 * id passed in the intent. On start it loads the record's current values from the server. Picking
 * a birth date stores it and asks the server for the matching age to display. The mBirthDay field
 * is shared by the load, the date picker, the age lookup and the submit. Submit checks the fields
 * in order, sends the request and, on success, leaves through updateSuccessAndFinish.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.customview.NoShadowButton;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.GetSupplyInquiryReq;
import com.brabelor.library.model.clinics.SupplyInquiryReq;
import com.brabelor.library.model.common.AgeReq;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.widgets.dialog.DateTimeDialog;

/**
 * @Desc 编辑补充问诊单
 */

public class EditSupplyInquiryActivity extends BaseActivity {

  /**
   * ButterKnife assigns these package-visible fields from the layout ids when the screen binds.
   */
  @BindView(R2.id.layout_et_name)
  EditText mLayoutEtName;
  @BindView(R2.id.layout_rb_sex_1)
  RadioButton mLayoutRbSex1;
  @BindView(R2.id.layout_rv_sex_2)
  RadioButton mLayoutRvSex2;
  @BindView(R2.id.layout_rg_sex)
  RadioGroup mLayoutRgSex;
  @BindView(R2.id.layout_btn_send)
  NoShadowButton mLayoutBtnSend;
  @BindView(R2.id.layout_tv_name)
  TextView mLayoutTvName;
  @BindView(R2.id.layout_img_close)
  ImageView mLayoutImgClose;
  @BindView(R2.id.layout_tv_sex)
  TextView mLayoutTvSex;
  @BindView(R2.id.layout_age)
  RelativeLayout mLayoutAge;
  @BindView(R2.id.layout_tv_age)
  TextView mLayoutTvAge;
  @BindView(R2.id.layout_tv_age_value)
  TextView mLayoutTvAgeValue;
  @BindView(R2.id.layout_scrollView)
  ScrollView mLayoutScrollView;

  /**
   * The record id read from the intent; initPageView throws unless it is greater than 0.
   */
  private long mUserHealthID;

  /**
   * Holds the birth date string exactly as received from the server or the date picker and passes
   * it on unchanged to the picker, the age request and the submit request; while it is null or
   * empty, submit refuses to send.
   */
  private String mBirthDay;

  /**
   * The caller chooses the request code, and the id travels as a long under "Key_Object" inside
   * the "Key_Bundle" bundle.
   */
  public static void showActivity(Activity mContext, int mRequest, long mUserHealthID) {
    Bundle mBundle = new Bundle();
    mBundle.putLong("Key_Object", mUserHealthID);
    AGActivity.showActivityForResult(mContext, EditSupplyInquiryActivity.class,
        mRequest, "Key_Bundle", mBundle);
  }

  @Override
  protected int initPageLayoutID() {
    return R.layout.activity_edit_supply_inquiry;
  }

  @Override
  protected void initPageView() {
    super.initPageView();

    // A missing id yields the default 0, which fails the check below, so both a missing id and a
    // non-positive id throw.
    mUserHealthID = BundleHelper.getBundleLong(getIntent(), "Key_Object", 0);
    if (mUserHealthID <= 0) {
      throw new NullPointerException(getString(R.string.str_param_error));
    }
  }

  @Override
  protected void initPageViewListener() {
    super.initPageViewListener();

    // Both views route through mDoubleClickListener to setOnDoubleClickListener, where the view id
    // picks the action.
    mLayoutAge.setOnClickListener(mDoubleClickListener);
    mLayoutBtnSend.setOnClickListener(mDoubleClickListener);
  }

  @Override
  protected void process(Bundle savedInstanceState) {
    super.process(savedInstanceState);
    initData();
  }

  /**
   * A null response leaves the form empty. A sex of "男" checks the first button, any other
   * non-empty value checks the second, and an empty value leaves both unchecked. The age shown is
   * the server's value, not one computed here.
   */
  private void initData() {
    GetSupplyInquiryReq mReq = new GetSupplyInquiryReq();
    mReq.setUserHealthyID(mUserHealthID);
    ServiceFactory.getInstance().getRxPattientHttp().getSupplyInquiry(mReq,
        new ProgressSubscriber<>(data -> {
          if (data == null)
            return;

          mBirthDay = data.getBirthDay();
          mLayoutEtName.setText(StringUtils.SafeString(data.getName()));
          if (!TextUtils.isEmpty(data.getSex())) {
            if (data.getSex().equals("男")) {
              mLayoutRbSex1.setChecked(true);
            } else {
              mLayoutRvSex2.setChecked(true);
            }
          }
          mLayoutTvAgeValue.setText(StringUtils.SafeString(data.getAge()));

        }, mContext, mDialog));
  }

  @Override
  public void setOnDoubleClickListener(View view) {
    super.setOnDoubleClickListener(view);
    int id = view.getId();
    if (id == R.id.layout_btn_send) {
      submit();
    } else if (id == R.id.layout_age) {
      showAge();
    }
  }

  private void showAge() {
    // The picker opens at the current birth date. A chosen date marks the form as changed,
    // replaces mBirthDay and then fetches the age for that date.
    DateTimeDialog dialog = new DateTimeDialog(mContext, false, mBirthDay, time -> {
      hasUpdate = true;

      mBirthDay = time;
      getAge();
    });
    dialog.show();
    dialog.setTitle("出生日期");
  }

  /**
   * With no birth date no request is made; otherwise the age label shows the text the server
   * returns for that date.
   */
  private void getAge() {
    if (TextUtils.isEmpty(mBirthDay))
      return;
    AgeReq req = new AgeReq();
    req.setBirthDay(mBirthDay);
    ServiceFactory.getInstance().getRxCommonHttp().getAge(req, new ProgressSubscriber<>(
        ageRes -> {
          if (ageRes == null)
            return;
          mLayoutTvAgeValue.setText(ageRes.getAge());
        }, mContext, mDialog));
  }

  /**
   * Checks stop at the first failure. The trimmed name must be 2 to 15 characters, so "  A " trims
   * to "A" with length 1 and is rejected. A sex must be chosen, and a birth date must be set
   * either from the server or from the picker.
   */
  private void submit() {
    String mUserName = mLayoutEtName.getText().toString().trim();
    if (TextUtils.isEmpty(mUserName) || mUserName.length() < 2
        || mUserName.length() > 15) {
      toast("姓名长度需在2-15个字符之间");
      return;
    }
    if (!mLayoutRbSex1.isChecked() && !mLayoutRvSex2.isChecked()) {
      toast("请选择性别");
      return;
    }
    if (TextUtils.isEmpty(mBirthDay)) {
      toast("请选择出生日期");
      return;
    }

    SupplyInquiryReq mReq = new SupplyInquiryReq();
    mReq.setUserHealthyID(mUserHealthID);
    mReq.setBirthDay(mBirthDay);
    mReq.setName(mUserName);
    // Sex is sent as "男" when the first button is checked and "女" otherwise, which the earlier
    // check means the second button is checked; the displayed age is not sent.
    mReq.setSex(mLayoutRbSex1.isChecked() ? "男" : "女");

    ServiceFactory.getInstance().getRxPattientHttp().supplyInquiry(mReq,
        new ProgressSubscriber<>(data -> {

          updateSuccessAndFinish();
        }, mContext, mDialog));
  }
}
