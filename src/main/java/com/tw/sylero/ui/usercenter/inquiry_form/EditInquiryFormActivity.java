/*
 * Loads an inquiry form for one doctor from the patient service and fills its fields. It lets the
 * user edit the form and then validates it and submits it through registerInquiry. showActivity
 * packs the doctor number and inquiry ID, initPageView reads them back, and process calls
 * getInquiryData, whose response goes to setData. Allergies and the chief complaint are edited on
 * InputContentActivity, the birth date in a DateTimeDialog (the server then computes the age), and
 * images through an adapter. All edit results come back through onActivityResult. Every user
 * change sets hasUpdate and enables the send button, and onBackListener reads hasUpdate to decide
 * whether to confirm before leaving.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.R2;
import com.tw.sylero.ui.usercenter.family_visits.FamilyInquiryConditionsActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.ImageRemarkParams;
import com.brabelor.library.model.InputContentReq;
import com.brabelor.library.model.common.AgeReq;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.inquiry_form.GetInquiryReq;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.inquiry_form.InquiryRes;
import com.brabelor.library.model.inquiry_form.RegisterInquiryReq;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.patient.ImageRemarkActivity;
import com.brabelor.library.ui.patient.InputContentActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.dialog.DateTimeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * des:编辑问诊单
 */
public class EditInquiryFormActivity extends BaseActivity {

    @BindView(R2.id.layout_scrollView)
    ScrollView mLayoutScrollView;
    @BindView(R2.id.layout_et_name)
    EditText mLayoutEtName;
    @BindView(R2.id.layout_tv_name)
    TextView mLayoutTvName;
    @BindView(R2.id.layout_tv_sex)
    TextView mLayoutTvSex;
    @BindView(R2.id.layout_img_close)
    ImageView mLayoutImgClose;
    @BindView(R2.id.layout_rb_sex1)
    RadioButton mLayoutRbSex1;
    @BindView(R2.id.layout_rv_sex2)
    RadioButton mLayoutRvSex2;
    @BindView(R2.id.layout_rg_sex)
    RadioGroup mLayoutRgSex;
    @BindView(R2.id.layout_tv_age_value)
    TextView mLayoutTvAgeValue;
    @BindView(R2.id.layout_img_age)
    ImageView mLayoutImgAge;
    @BindView(R2.id.layout_et_mobile)
    EditText mLayoutEtMobile;
    @BindView(R2.id.layout_rb_marry_yes)
    RadioButton mLayoutRbMarryYes;
    @BindView(R2.id.layout_rv_marry_no)
    RadioButton mLayoutRvMarryNo;
    @BindView(R2.id.layout_rg_marry)
    RadioGroup mLayoutRgMarry;
    @BindView(R2.id.layout_tv_allergic)
    TextView mLayoutTvAllergic;
    @BindView(R2.id.layout_tv_msg)
    TextView mLayoutTvMsg;
    @BindView(R2.id.layout_gridView)
    MyGridView mLayoutGridView;
    @BindView(R2.id.layout_btn_send)
    TextView mLayoutBtnSend;
    @BindView(R2.id.layout_rg_me)
    RadioGroup mLayoutRgMe;
    @BindView(R2.id.layout_rb_me1)
    RadioButton mLayoutRbMe1;
    @BindView(R2.id.layout_rb_me2)
    RadioButton mLayoutRvMe2;
    @BindView(R2.id.layout_tv_age)
    TextView mLayoutTvAge;
    @BindView(R2.id.layout_tv_allergic_tooltip)
    TextView mLayoutTvAllergicTooltip;
    @BindView(R2.id.layout_tv_msg_tooltip)
    TextView mLayoutTvMsgTooltip;
    @BindView(R2.id.layout_msg)
    RelativeLayout mLayoutMsg;
    @BindView(R2.id.layout_allergic)
    RelativeLayout mLayoutAllergic;
    /**
     * Zero when no inquiry ID was passed. A positive value relabels and enables the send button,
     * is sent as the ID on submit, and is sent by getInquiryData only on the initial load.
     */
    private long mInquiryID;
    /**
     * Read from the bundle with a default of 0, and sent both when loading and when submitting.
     */
    private long mDoctorUserNumber;
    /**
     * Null or empty means no allergy was entered, and submit rejects both cases.
     */
    private List<String> mAllergicList;//过敏
    /**
     * Copied from the loaded inquiry and passed unchanged to submit as the areas value.
     */
    private String mAddressIds;//地域
    /**
     * Birth date string from the loaded inquiry or the date dialog. It seeds the dialog and is the
     * input to getAge.
     */
    private String mBirthDay;

    /**
     * The adapter's last item is kept through every clear and left out of the submitted images.
     * Real images are inserted at index 0 so they stay ahead of it.
     */
    private QuickAdapter<ImageRemarkReq> mImageAdapter;
    /**
     * Index of the image whose remark is being edited, -1 until one is tapped. It is read when
     * request 3 returns with result 111.
     */
    private int mImagePosition = -1;

    private String mMainSuit;//主诉
    /**
     * Only the first non-null response is cached here. changeMe reuses it when the selected radio
     * matches its oneSelf value, and a result from the conditions screen replaces it.
     */
    private InquiryRes mInquiryRes;//选择医生问诊 后，保存的问诊信息

    /**
     * @param activity
     * @param doctorUserNumber 医生编号
     * @param inquiryID        问诊单号
     */
    public static void showActivity(Activity activity, long doctorUserNumber, long inquiryID) {
        // initPageView reads the doctor number back under Key_Params and the inquiry ID under
        // Key_1, so these keys must stay in step with it.
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", doctorUserNumber);
        bundle.putLong("Key_1", inquiryID);
        AGActivity.showActivityForResult(activity, EditInquiryFormActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_edit_inquiry_form;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        setBackFinish(false);

        // A missing extra gives 0. An inquiry ID of 0 leaves the form treated as new, so the send
        // button is not relabeled.
        mDoctorUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        mInquiryID = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);

        // The adapter must exist before any response arrives, because setData and resetView both
        // call getCount on it.
        initImages();


        // The red asterisk marks required fields, and submit enforces name, sex, age, allergies
        // and chief complaint.
        mLayoutTvName.setText(Html.fromHtml("<font color='#ff3333'>*</font> 姓名"));
        mLayoutTvSex.setText(Html.fromHtml("<font color='#ff3333'>*</font> 性别"));
        mLayoutTvAge.setText(Html.fromHtml("<font color='#ff3333'>*</font> 年龄"));
        mLayoutTvAllergicTooltip.setText(Html.fromHtml("<font color='#ff3333'>*</font> 过敏史"));
        mLayoutTvMsgTooltip.setText(Html.fromHtml("<font color='#ff3333'>*</font> 主诉"));

        // An existing inquiry can be resent without edits, so the button is enabled right away.
        // Otherwise it stays in its layout state until the first change.
        if (mInquiryID > 0) {
            mLayoutBtnSend.setText("再次发送");
            setButtonEnable(true);
        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        //禁止焦点及软键盘自动滑动到底部
        AGViewUtil.disableAutoScrollToBottom(mLayoutScrollView);

        // Opens the conditions screen with request code 2. A result of 118 carrying Key_Object
        // replaces the whole form in onActivityResult.
        mNormalTitleView.setRightImageClick(v -> {
            FamilyInquiryConditionsActivity.showActivity(mContext, 2, mDoctorUserNumber, true);
        });

        // These clicks go through mDoubleClickListener and are dispatched by view id in
        // setOnDoubleClickListener.
        mLayoutAllergic.setOnClickListener(mDoubleClickListener);
        mLayoutMsg.setOnClickListener(mDoubleClickListener);
        mLayoutBtnSend.setOnClickListener(mDoubleClickListener);
        mLayoutImgAge.setOnClickListener(mDoubleClickListener);

        // Emptying the name fires the watcher, which hides this clear icon again.
        mLayoutImgClose.setOnClickListener(v -> mLayoutEtName.setText(""));
    }

    /**
     * Shared by the name and mobile fields. It shows the clear icon when the changed text is
     * non-empty, and any edit marks the form changed.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (s != null && s.length() > 0) {
                mLayoutImgClose.setVisibility(View.VISIBLE);
            } else {
                mLayoutImgClose.setVisibility(View.INVISIBLE);
            }

            hasUpdate = true;
            setButtonEnable(true);
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Called at the end of setData, after the views are filled, so the values set on the first
     * load do not count as user edits.
     */
    private void setChangeListener() {

        mLayoutEtName.addTextChangedListener(mTextWatcher);
        mLayoutEtMobile.addTextChangedListener(mTextWatcher);

        mLayoutRgSex.setOnCheckedChangeListener((group, checkedId) -> {
            hasUpdate = true;
            setButtonEnable(true);
        });
        mLayoutRgMarry.setOnCheckedChangeListener((group, checkedId) -> {
            hasUpdate = true;
            setButtonEnable(true);
        });

        // Click listeners are used here rather than checked-change listeners, so the setChecked
        // calls in setData do not trigger a reload.
        mLayoutRbMe1.setOnClickListener(v -> {
            changeMe();
        });
        mLayoutRvMe2.setOnClickListener(v -> {
            changeMe();
        });
    }


    /**
     * Marks the form changed, then refills the form for the chosen person. Example: the first load
     * has oneSelf true and the user taps the second radio, so a request is sent with "false".
     * Tapping the first radio again refills from the cached mInquiryRes without a request.
     */
    private void changeMe() {
        hasUpdate = true;
        setButtonEnable(true);

        if ((mInquiryRes != null) && ((mLayoutRbMe1.isChecked() && mInquiryRes.isOneSelf()) || (mLayoutRvMe2.isChecked() && !mInquiryRes.isOneSelf()))) {
            setData(mInquiryRes);
        } else {
            getInquiryData(mLayoutRbMe1.isChecked() ? "true" : "false");
        }

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // A null oneSelf makes getInquiryData send mInquiryID as the ID.
        getInquiryData(null);
    }

    private void initImages() {
        // Tapping an item stores its position and opens ImageRemarkActivity with request code 3
        // and only that item. The remove callback deletes the item and marks the form changed.
        // Request code 3 is shared with the allergy input, and the result code 111 or 118 tells
        // them apart.
        mImageAdapter = ViewAdapterHelper.getImageRemarkAdapter(mContext, mLayoutGridView, null, 5, R.mipmap.questionnaire_upload_border, (parent, view, position, id) -> {
            mImagePosition = position;

            ImageRemarkParams imageParams = new ImageRemarkParams();
            imageParams.setCanEdit(true);
            List<ImageRemarkReq> list = new ArrayList<>();
            list.add(mImageAdapter.getItem(position));
            imageParams.setData(list);

            ImageRemarkActivity.showActivity(mContext, 3, imageParams);
        }, (position) -> {

            mImageAdapter.remove(mImageAdapter.getItem(position));

            hasUpdate = true;
            setButtonEnable(true);
        });
    }


    /**
     * Used when the server returns no inquiry. It clears every field and the held state, keeps the
     * adapter's trailing item, and resets hasUpdate.
     */
    private void resetView() {
        mLayoutEtName.setText("");

        mLayoutRbSex1.setChecked(false);
        mLayoutRvSex2.setChecked(false);

        mLayoutTvAgeValue.setText("");
        mLayoutEtMobile.setText("");

        mLayoutRbMarryYes.setChecked(false);
        mLayoutRvMarryNo.setChecked(false);
        mLayoutTvAllergic.setText("");
        mLayoutTvMsg.setText("");

        // With only one item, that item is the trailing entry, so there is nothing to strip.
        if (mImageAdapter.getCount() > 1) {
            ImageRemarkReq lastTemp = mImageAdapter.getItem(mImageAdapter.getCount() - 1);
            mImageAdapter.clear();
            mImageAdapter.add(lastTemp);
        }

        mMainSuit = null;
        mAllergicList = null;
        mAddressIds = null;
        mBirthDay = null;

        hasUpdate = false;
    }

    private void setData(InquiryRes res) {

        // A null response still attaches the change listeners, so edits made to the empty form are
        // tracked.
        if (res == null) {
            resetView();
            setChangeListener();
            return;
        }

        // Later calls keep the first response as the baseline that changeMe compares against.
        if (mInquiryRes == null) {
            mInquiryRes = res;
        }

        mLayoutRbMe1.setChecked(res.isOneSelf());
        mLayoutRvMe2.setChecked(!res.isOneSelf());

        mLayoutEtName.setText(res.getName());
        mLayoutImgClose.setVisibility(!TextUtils.isEmpty(res.getName()) ? View.VISIBLE : View.INVISIBLE);

        // Any sex value other than the two expected strings clears both radios.
        String sex = StringUtils.SafeString(res.getSex());
        if (sex.equals("男")) {
            mLayoutRbSex1.setChecked(true);
        } else if (sex.equals("女")) {
            mLayoutRvSex2.setChecked(true);
        } else {
            mLayoutRbSex1.setChecked(false);
            mLayoutRvSex2.setChecked(false);
        }

        mBirthDay = res.getBirthDay();

        mLayoutTvAgeValue.setText(StringUtils.SafeString(res.getAge()));

        // Any non-empty value other than the married string selects the "no" radio.
        if (!TextUtils.isEmpty(res.getMarried())) {
            if (res.getMarried().equals("已婚")) {
                mLayoutRbMarryYes.setChecked(true);
            } else {
                mLayoutRvMarryNo.setChecked(true);
            }
        } else {
            mLayoutRbMarryYes.setChecked(false);
            mLayoutRvMarryNo.setChecked(false);
        }

        mLayoutEtMobile.setText(StringUtils.SafeString(res.getMobileNumber()));

        mAddressIds = res.getAreas();
        mAllergicList = res.getMedicineAllergic();
        // Joined with "、" for display. If the joined text is empty, for example a list holding
        // only "", the list is nulled so submit treats allergies as missing.
        String str = StringUtils.listToString(res.getMedicineAllergic(), "、");
        mLayoutTvAllergic.setText(str);
        if (TextUtils.isEmpty(str)) {
            mAllergicList = null;
        }

        mMainSuit = StringUtils.SafeString(res.getMainSuit());
        mLayoutTvMsg.setText(mMainSuit);

        // Removes the previous images but keeps the trailing item, then inserts the new images at
        // index 0 ahead of it.
        if (mImageAdapter.getCount() > 1) {
            ImageRemarkReq lastTemp = mImageAdapter.getItem(mImageAdapter.getCount() - 1);
            mImageAdapter.clear();
            mImageAdapter.add(lastTemp);
        }

        if (res.getImages() != null && res.getImages().size() > 0) {
            mImageAdapter.addAll(res.getImages(), 0);
        }

        setChangeListener();
    }


    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);

        // Dispatches by the id of the clicked view. Ids that are not listed fall through with no
        // action.
        int id = v.getId();
        if (id == R.id.layout_btn_send) {
            submit();
        } else if (id == R.id.layout_allergic) {
            showAllergic();
        } else if (id == R.id.layout_msg) {
            showMsg();
        } else if (id == R.id.layout_img_age) {
            showAge();
        }
    }

    private void showAge() {
        // The dialog opens on the current birth date. A picked date marks the form changed, is
        // stored, and triggers a server age lookup.
        DateTimeDialog dialog = new DateTimeDialog(mContext, false, mBirthDay, (data) -> {
            hasUpdate = true;
            setButtonEnable(true);
            mBirthDay = data;
            getAge();
        });
        dialog.show();
        dialog.setTitle("出生日期");
    }

    private void getAge() {

        // Without a birth date no request is sent, and the age text keeps its current value.
        if (TextUtils.isEmpty(mBirthDay)) {
            return;
        }

        AgeReq req = new AgeReq();
        req.setBirthDay(mBirthDay);
        // Submit requires the age text, so the server's answer here is what fills it after a new
        // date is picked. A null response leaves the age unchanged.
        ServiceFactory.getInstance().getRxCommonHttp().getAge(req, new ProgressSubscriber<>(res -> {

            if (res == null) return;
            mLayoutTvAgeValue.setText(res.getAge());
        }, mContext, mDialog));
    }

    private void showAddress() {

    }

    /**
     * Uses request code 3 and a 50-character limit, with list editing on. The current list is
     * joined with "、", and the returned string is split on the same separator in onActivityResult.
     */
    private void showAllergic() {

        InputContentReq req = new InputContentReq();
        req.setTitle("填写过敏史");
        req.setListTitle("过敏史");
        req.setHintText("请填写过敏史");
        req.setHintTextEdit("请填写过敏史（50字以内）");
        req.setMaxLength(50);
        req.setListEdit(true);
        req.setModularType(ModularType.ClinicsMedicine);
        req.setModularKeyType(ModularKeyType.ClinicsMedicine_Allergic_Suffer);
        req.setContent(mAllergicList == null ? "" : StringUtils.listToString(mAllergicList,"、"));
        InputContentActivity.showActivity(mContext, 3, req);
    }

    /**
     * Uses request code 4 and a 500-character limit. The returned text replaces mMainSuit as a
     * whole.
     */
    private void showMsg() {

        InputContentReq req = new InputContentReq();
        req.setTitle("填写主诉");
        req.setHintText("请简述下您的症状");
        req.setHintTextEdit("请简述下您的症状（500字以内）");
        req.setMaxLength(500);
        req.setTitleTooltip("常用输入");
        req.setListEdit(false);
        req.setModularType(ModularType.ClinicsMedicine);
        req.setModularKeyType(ModularKeyType.ClinicsMedicine_MainSuit_Patient);
        req.setContent(mMainSuit);
        InputContentActivity.showActivity(mContext, 4, req);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Order matters here. Result 116 is handled for any request code. Result 118 with request
        // 2 must be checked before the generic 118 branch, or a conditions result would be read as
        // text input.
        if (resultCode == 116 && data != null) {
            ArrayList<String> selectList = data.getStringArrayListExtra("Album_Key");
            if (selectList != null && selectList.size() > 0) {
                uploadImage(selectList);
            }
        } else if (requestCode == 2 && resultCode == 118 && data != null) {

            UserHealthy userHealthy = data.getParcelableExtra("Key_Object");
            if (userHealthy == null || userHealthy.getInquiry() == null) {
                return;
            }
            hasUpdate = true;
            setButtonEnable(true);

            // Clears the cache so setData stores this inquiry as the new baseline for changeMe.
            mInquiryRes = null;//清空初始数据
            setData(userHealthy.getInquiry());

        } else if (resultCode == 118 && data != null) {
            String str = data.getStringExtra("Key_Params");
            hasUpdate = true;
            setButtonEnable(true);

            if (requestCode == 3) {
                // An empty result becomes a null list, so submit reports that allergies are
                // missing.
                mAllergicList = !TextUtils.isEmpty(str) ? StringUtils.stringToList(str, "、") : null;
                mLayoutTvAllergic.setText(str);
            } else if (requestCode == 4) {
                mMainSuit = str;
                mLayoutTvMsg.setText(str);
            }
        } else if (requestCode == 3 && resultCode == 111 && data != null) {
            String remark = data.getStringExtra("Key_Params");
            // Uses the position saved when the image was tapped, so this depends on that click
            // happening first.
            ImageRemarkReq req = mImageAdapter.getItem(mImagePosition);
            req.setRemark(remark);
            mImageAdapter.set(mImagePosition, req);
            hasUpdate = true;
            setButtonEnable(true);
        }
    }

    /**
     * The server returns URLs, and each one is wrapped as an ImageRemarkReq without a remark. They
     * are inserted at index 0 ahead of the trailing item.
     */
    private void uploadImage(List<String> filePaths) {
        ServiceFactory.getInstance().getRxCommonHttp().uploadImageList(filePaths, new ProgressSubscriber<>(list -> {


            hasUpdate = true;
            setButtonEnable(true);

            List<ImageRemarkReq> imageList = new ArrayList<>();
            for (String url : list) {
                ImageRemarkReq req = new ImageRemarkReq();
                req.setUrl(url);
                imageList.add(req);
            }
            mImageAdapter.addAll(imageList, 0);
        }, this, mDialog));
    }

    /**
     * 提交问诊单
     */
    private void submit() {
        // The checks run in order, and the first one that fails shows a toast and stops the
        // submit. The name is trimmed and must be 2 to 15 characters: "A" fails, while "Ann"
        // passes.
        String name = mLayoutEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name) || name.length() < 2 || name.length() > 15) {
            toast("姓名长度需在2-15个字符之间");
            return;
        }
        if (!mLayoutRbSex1.isChecked() && !mLayoutRvSex2.isChecked()) {
            toast("请选择性别");
            return;
        }
        String age = mLayoutTvAgeValue.getText().toString().trim();
        if (TextUtils.isEmpty(age)) {
            toast("请填写年龄");
            return;
        }
        if (mAllergicList == null || mAllergicList.size() == 0) {
            toast("请填写过敏史");
            return;
        }
        if (TextUtils.isEmpty(mMainSuit)) {
            toast("请填写主诉");
            return;
        }

        // The mobile number is not validated and may be sent empty.
        String mobile = mLayoutEtMobile.getText().toString().trim();

        List<ImageRemarkReq> imageList = null;

        // The trailing item is excluded, so three items send the first two. When only the trailing
        // item exists, images stays null.
        if (mImageAdapter.getData().size() > 1) {
            imageList = mImageAdapter.getData().subList(0, mImageAdapter.getCount() - 1);
        }

        RegisterInquiryReq req = new RegisterInquiryReq();
        req.setID(mInquiryID);
        req.setBirthDay(mBirthDay);
        req.setAge(age);
        req.setUserNumber(DataHelper.getInstance().getUserNumber());
        req.setDoctorUserNumber(mDoctorUserNumber);
        // The earlier check guarantees one sex radio is checked, so the else branch means the
        // second one.
        req.setSex(mLayoutRbSex1.isChecked() ? "男" : "女");
        req.setMobileNumber(mobile);
        req.setImages(imageList);
        req.setMainSuit(mMainSuit);
        // Sends an empty string when neither marital radio is checked.
        req.setMarried(mLayoutRbMarryYes.isChecked() ? "已婚" : mLayoutRvMarryNo.isChecked() ? "未婚" : "");
        req.setMedicineAllergic(mAllergicList);
        req.setName(name);
        req.setAreas(mAddressIds);
        req.setOneSelf(mLayoutRbMe1.isChecked());

        // Only a successful response finishes the screen. Otherwise the form stays open.
        ServiceFactory.getInstance().getRxPattientHttp().registerInquiry(req, new ProgressSubscriber<>(res -> {
            updateSuccessAndFinish();
        }, mContext, mDialog));//重新问诊
    }

    /**
     * @param oneSelf 是否是我本人 默认http 请求null
     */
    private void getInquiryData(String oneSelf) {
        GetInquiryReq req = new GetInquiryReq();
        // The ID is sent only when oneSelf is empty, which is the initial load. Reloads for the
        // other person identify the inquiry by the doctor number, the user number and oneSelf
        // alone.
        req.setID(TextUtils.isEmpty(oneSelf) ? mInquiryID + "" : "");
        req.setDoctorUserNumber(mDoctorUserNumber + "");
        req.setUserNumber(DataHelper.getInstance().getUserNumber() + "");
        req.setOneSelf(oneSelf);
        ServiceFactory.getInstance().getRxPattientHttp().getInquiry(req, new ProgressSubscriber<>(res -> {
            setData(res);
        }, mContext, mDialog));
    }


    private void setButtonEnable(boolean enable) {
        mLayoutBtnSend.setEnabled(enable);
        // The background switches with the state, blue when enabled and gray when disabled.
        mLayoutBtnSend.setBackgroundResource(enable ? R.drawable.button_blue_style : R.drawable.button_gray);
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // With no recorded change the screen closes without asking.
        if (!hasUpdate) {
            finishActivity();
            return;
        }

        // Asks whether to abandon the edits. OK closes the screen, and cancel leaves the form as
        // it is.
        ConfirmDialog dialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                finishActivity();
            }

            @Override
            public void onCancelClick() {
            }
        });

        dialog.show();
        dialog.setTitle("是否放弃本次编辑？");
        dialog.setMsg("");
        dialog.setCancelText("否");
        dialog.setOKText("是");
        dialog.setButtonTextColor(getResources().getColor(R.color.color_font_dark_gray));
    }
}
