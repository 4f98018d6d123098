/*
 * Runs the add-or-edit form for one family visit patient: relation, real name, ID card number,
 * sex, age, allergy history, mobile number and a default flag. Callers pass an
 * EdiFamilyVisitParams through showActivity, initPageView unpacks it and prepares the views, and
 * process fills the form from an existing record and loads the relation tags from the server.
 * mCheckRelation, mBirthDay and mAllergicList hold the values that the text views only display;
 * hasUpdate and the save button's look follow user changes. save checks the fields in a fixed
 * order, sends one edit request, then either posts an add event or loads the saved record and
 * hands it to the inspection report list.
 */
package com.tw.sylero.ui.usercenter.family_visits;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.switchbutton.SwitchButton;
import com.ag.http.subscribers.ProgressSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.tw.sylero.ui.inspection_report.user.InspectionReportListActivity;
import com.tw.sylero.ui.usercenter.prescription.RecognizeFailedActivity;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.InputContentReq;
import com.brabelor.library.model.common.AgeReq;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.common.IDsReq;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.eventbus.FamilyVisitsEvent;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.family_vistis.EditFamilyInquiringReq;
import com.brabelor.library.model.family_vistis.FamilyInquiringInfo;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.patient.InputContentActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.utils.helper.ViewStyleHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.dialog.DateTimeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditFamilyVisitsActivity extends BaseActivity {

    NestedScrollView mLayoutScrollView;

    RelativeLayout mLayoutRelation;
    TextView mLayoutTvRelationTitle;
    TextView mLayoutTvNameTitle;
    EditText mLayoutEtNameContent;
    ImageView mLayoutImgCloseName;
    TextView mLayoutTvCardTitle;
    EditText mLayoutEtCardContent;
    ImageView mLayoutImgCloseCard;
    ImageView mLayoutImgIdcard;
    TextView mLayoutTvSexTitle;
    RadioGroup mLayoutRgSex;
    RadioButton mLayoutRbSex1;
    RadioButton mLayoutRvSex2;
    RelativeLayout mLayoutAge;
    TextView mLayoutTvAgeTitle;
    TextView mLayoutTvAgeValue;
    ImageView mLayoutImgAge;
    TextView mLayoutTvMobileTitle;
    EditText mLayoutEtMobile;
    RelativeLayout mLayoutAllergic;
    TextView mLayoutTvAllergicTitle;
    TextView mLayoutTvAllergic;
    ImageView mLayoutImgRightAllergic;
    TextView mLayoutTvDefaultTitle;
    private SwitchButton mLayoutSwitchDefault;
    private LinearLayout mLayoutBottomView;
    RoundTextView mLayoutTvSave;

    /**
     * Unpacked in initPageView and never null after it, so later methods read it without checks;
     * only its mFamilyInquiringInfo may be null, which means a new record.
     */
    private EdiFamilyVisitParams mEdiFamilyVisitParams;
    /**
     * New records start with this relation highlighted. An empty value highlights no tag and makes
     * save stop with a prompt.
     */
    private String mCheckRelation = "本人";
    private RecyclerView mLayoutRecyclerView;

    /**
     * Kept apart from the age text, which shows only the age the server works out; showAge seeds
     * its dialog from it and save sends it.
     */
    private String mBirthDay; //出生日期

    RecyclerView.ItemDecoration mDividerItemDecoration = null;
    private BaseQuickAdapter<String, BaseViewHolder> mTagAdapter;
    /**
     * Filled by getRelationData and read by the tag click handler by position, so its order must
     * match the adapter's items.
     */
    private List<String> mRelatioinList = new ArrayList<>();
    /**
     * The list save sends; mLayoutTvAllergic only shows it joined with "、". null or empty makes
     * save stop with a prompt.
     */
    private List<String> mAllergicList;//过敏史

    /**
     * The "Key_Object" key must match the one initPageView reads back; a missing parcel makes that
     * method throw.
     */
    public static void showActivity(Activity act, int requestCode, EdiFamilyVisitParams params) {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("Key_Object", params);
        AGActivity.showActivityForResult(act, EditFamilyVisitsActivity.class, requestCode, "Key_Bundle", mBundle);
    }


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_edit_family_visits;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // A missing or unreadable parcel ends the screen at once with the param error text, since
        // every later step reads these params.
        mEdiFamilyVisitParams = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        if (mEdiFamilyVisitParams == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }

        initView();
        // onBackListener below decides for itself whether to finish, after checking hasUpdate.
        setBackFinish(false);

        if (!TextUtils.isEmpty(mEdiFamilyVisitParams.mButtonText)) {
            mLayoutTvSave.setText(mEdiFamilyVisitParams.mButtonText);
        }

        ViewAdapterHelper.disableAutoScrollToBottom(mLayoutScrollView);

        if (!TextUtils.isEmpty(mEdiFamilyVisitParams.mTitle)) {
            mNormalTitleView.setTitleName(mEdiFamilyVisitParams.mTitle);
        }
        // Only callers editing a saved record should set this, because deleteData reads the
        // record's ID without a null check.
        if (mEdiFamilyVisitParams.mShowDeleteButton) {
            mNormalTitleView.setRightText("删除", v -> {
                showDeleteDialog();
            });
        }

        ViewStyleHelper.setSwitchButtonStyle(mLayoutSwitchDefault);
        initCheckView();
        // Runs before process/setData, so every form starts with the single "none found" entry,
        // and setData replaces it only when the record has a non-empty list.
        initDefaultAllergic();
    }

    /**
     * If the list is null or empty, it is filled with the one default entry and the view shows the
     * same text, so save's allergy check passes unless the user clears it.
     */
    private void initDefaultAllergic() {
        if (mAllergicList == null || mAllergicList.size() == 0) {
            mAllergicList = new ArrayList<>();
            mAllergicList.add("暂无发现用药过敏史");
            mLayoutTvAllergic.setText("暂无发现用药过敏史");
        }
    }

    /**
     * 适配器
     */
    private void initTagAdapter() {
        // Transparent 5dp gaps around each relation tag.
        mDividerItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), ScreenUtils.dip2px(mContext, 5), ScreenUtils.dip2px(mContext, 5));

        // A single row of tags that scrolls sideways only; vertical scrolling is turned off so it
        // doesn't compete with the outer NestedScrollView.
        mLayoutRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {//禁止RecyclerView的纵向滑动
                return false;
            }
        });
        mLayoutRecyclerView.addItemDecoration(mDividerItemDecoration);

        // Each bind compares the tag with mCheckRelation, so a notifyDataSetChanged after a
        // selection change repaints both the old and the new tag.
        mTagAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_family_visits_edit_tag, mRelatioinList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {
                RoundTextView itemTvTitle = helper.getView(R.id.item_tv_title);
                helper.setText(R.id.item_tv_title, item);

                // Green background and text mark the chosen relation; all other tags get the gray
                // style, which also resets recycled views.
                if (!TextUtils.isEmpty(mCheckRelation) && mCheckRelation.equals(item)) {
                    itemTvTitle.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_prescribing_bg_green));
                    itemTvTitle.setTextColor(getResources().getColor(R.color.color_yss_green));
                } else {
                    itemTvTitle.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_bg_gray_fa));
                    itemTvTitle.setTextColor(getResources().getColor(R.color.color_font_dark_gray));
                }
            }
        };

        mLayoutRecyclerView.setAdapter(mTagAdapter);

        // Tapping the tag already chosen returns early, so it neither redraws nor marks the form
        // changed; any other tag becomes the relation and marks the form dirty.
        mTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            String str = mRelatioinList.get(position);
            if (!TextUtils.isEmpty(mCheckRelation) && mCheckRelation.equals(str)) {
                return;
            }

            mCheckRelation = str;
            mTagAdapter.notifyDataSetChanged();

            contentChange2UpdateButton();
        });
    }

    private void initCheckView() {
        // The red asterisk marks the six required fields, the same fields save checks before
        // sending.
        mLayoutTvNameTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font>真实姓名"));
        mLayoutTvCardTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font>身份证"));
        mLayoutTvSexTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font>性别"));
        mLayoutTvAgeTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font>年龄"));
        mLayoutTvAllergicTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font>过敏史"));
        mLayoutTvMobileTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font>手机号码"));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // These four views share mDoubleClickListener, whose callback setOnDoubleClickListener
        // dispatches by view id.
        mLayoutAllergic.setOnClickListener(mDoubleClickListener);
        mLayoutAge.setOnClickListener(mDoubleClickListener);
        mLayoutTvSave.setOnClickListener(mDoubleClickListener);
        mLayoutImgIdcard.setOnClickListener(mDoubleClickListener);

        // The clear icons only empty the field; the TextWatchers, when attached, then hide the
        // icon and mark the form changed.
        mLayoutImgCloseName.setOnClickListener(v -> {
            mLayoutEtNameContent.setText("");
        });
        mLayoutImgCloseCard.setOnClickListener(v -> {
            mLayoutEtCardContent.setText("");
        });
    }

    /**
     * 添加修改事件监听
     */
    private void addChangeListener() {
        // Called only from setData after the fields are filled, so the prefilled values don't
        // count as user changes.
        mLayoutSwitchDefault.setOnCheckedChangeListener((buttonView, isChecked) -> contentChange2UpdateButton());

        mLayoutEtNameContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE keeps the name icon's space, unlike the card field below, which uses
                // GONE and collapses it.
                mLayoutImgCloseName.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                contentChange2UpdateButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mLayoutEtCardContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mLayoutImgCloseCard.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                contentChange2UpdateButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mLayoutRgSex.setOnCheckedChangeListener((group, checkedId) -> contentChange2UpdateButton());

        mLayoutEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                contentChange2UpdateButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 内容变更后启用save按钮
     */
    private void contentChange2UpdateButton() {
        // hasUpdate is what onBackListener checks before asking whether to leave without saving.
        hasUpdate = true;
        setButtonEnable(true);
    }

    /**
     * Enabled shows the gradient at full opacity; disabled shows the flat blue background at half
     * opacity along with setEnabled(false).
     */
    private void setButtonEnable(boolean enable) {
        mLayoutTvSave.setEnabled(enable);
        if (enable) {
            mLayoutTvSave.setBackground(getResources().getDrawable(R.drawable.blue_gradient_corner_bg));
            mLayoutTvSave.setAlpha(1f);
        } else {
            mLayoutTvSave.setBackground(getResources().getDrawable(R.drawable.corner_layout_blue_5));
            mLayoutTvSave.setAlpha(0.5f);
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        // The form is filled first so mCheckRelation already holds the record's relation when the
        // tag list arrives and gets highlighted.
        setData();
        getRelationData();
    }

    /**
     * 显示数据
     */
    private void setData() {
        // A null record or ID 0 means a new patient, so the fields stay empty and no change
        // listeners are attached here.
        if (mEdiFamilyVisitParams.mFamilyInquiringInfo == null || mEdiFamilyVisitParams.mFamilyInquiringInfo.getID() == 0) {
            return;
        }

        FamilyInquiringInfo info = mEdiFamilyVisitParams.mFamilyInquiringInfo;

        // May be empty, in which case no tag is highlighted and save asks for a relation.
        mCheckRelation = info.getRelationship();
        mLayoutEtNameContent.setText(info.getName());
        mLayoutEtCardContent.setText(info.getIDCard());
        String sex = StringUtils.SafeString(info.getSex());
        // Only the exact values "男" and "女" check a button; any other value leaves both unchecked,
        // so save will ask for a sex.
        if (sex.equals("男")) {
            mLayoutRbSex1.setChecked(true);
        } else if (sex.equals("女")) {
            mLayoutRvSex2.setChecked(true);
        }

        mBirthDay = info.getBirthDay();
        mLayoutTvAgeValue.setText(StringUtils.SafeString(info.getAge()));

        // Only a non-empty list replaces the default entry set by initDefaultAllergic.
        if (info.getMedicineAllergic() != null && info.getMedicineAllergic().size() > 0) {
            mAllergicList = info.getMedicineAllergic();
            String content = StringUtils.listToString(info.getMedicineAllergic(), "、");
            mLayoutTvAllergic.setText(content);
        }
        mLayoutEtMobile.setText(StringUtils.SafeString(info.getMobileNumber()));
        mLayoutSwitchDefault.setChecked(info.getDefault());

        // Listeners go on after every setText and setChecked above, so hasUpdate stays false until
        // the user actually edits something.
        addChangeListener();
        // Lets a loaded record be saved again without any edit, while hasUpdate stays false so
        // back leaves without a prompt.
        setButtonEnable(true);
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);

        // Ids are those of the four views given mDoubleClickListener in initPageViewListener.
        int id = v.getId();
        if (id == R.id.layout_allergic) {
            showAllergic();
        } else if (id == R.id.layout_age) {
            showAge();
        } else if (id == R.id.layout_tv_save) {
            save();
        } else if (id == R.id.layout_img_idcard) {
            // The chosen image comes back through onActivityResult with result code 116, which
            // reads the first path and sends it for ID card recognition.
            launchActivity(AlbumActivity.class,
                    AppHelper.getAlbumBundle(getString(R.string.str_choice_images), 1, getString(R.string.str_ok)));
        }
    }

    /**
     * 拉取关系
     */
    private void getRelationData() {
        // Each success clears and refills the list and builds a new adapter, so a repeated call
        // replaces the tags rather than adding to them.
        ServiceFactory.getInstance().getFamilyInquiringHttp().getRelationShip(new ProgressSubscriber<>(infos -> {
            mRelatioinList.clear();
            mRelatioinList.addAll(infos);
            initTagAdapter();

            // Scrolls to the chosen relation after 100 ms so the new adapter has had time to lay
            // out; it stops at the first match and does nothing if none matches.
            mHandler.postDelayed(() -> {
                if (!TextUtils.isEmpty(mCheckRelation)) {
                    for (int i = 0; i < mTagAdapter.getData().size(); i++) {
                        String str = mTagAdapter.getItem(i);
                        if (str.equals(mCheckRelation)) {
                            mLayoutRecyclerView.scrollToPosition(i);
                            return;
                        }
                    }
                }
            }, 100);
        }, mContext));

    }

    /**
     * 更换年龄
     */
    private void showAge() {
        // The dialog opens on the current birthday; picking a date marks the form dirty, stores it
        // and asks the server for the age.
        DateTimeDialog dialog = new DateTimeDialog(mContext, false, mBirthDay, birthDay -> {
            contentChange2UpdateButton();

            mBirthDay = birthDay;
            getAge();
        });
        dialog.show();
        dialog.setTitle("出生日期");
    }

    /**
     * 根据生日获取年龄
     */
    private void getAge() {
        // No birthday means there is nothing to send, so the age text stays as it is.
        if (TextUtils.isEmpty(mBirthDay)) {
            return;
        }

        AgeReq req = new AgeReq();
        req.setBirthDay(mBirthDay);
        // The age string comes from the server rather than being computed here; a null reply
        // leaves the old age on screen.
        ServiceFactory.getInstance().getRxCommonHttp().getAge(req, new ProgressSubscriber<>(res -> {

            if (res == null) {
                return;
            }

            mLayoutTvAgeValue.setText(res.getAge());
        }, mContext));
    }

    /**
     * 选择过敏史
     */
    private void showAllergic() {
        // Sets up the shared text input screen for allergy entries, each edited as a list item of
        // at most 50 characters.
        InputContentReq req = new InputContentReq();
        req.setTitle("填写过敏史");
        req.setListTitle("过敏史");
        req.setHintText("请填写过敏史");
        req.setHintTextEdit("请填写过敏史（50字以内）");
        req.setMaxLength(50);
        req.setListEdit(true);
        req.setModularType(ModularType.ClinicsMedicine);
        req.setModularKeyType(ModularKeyType.ClinicsMedicine_Allergic_Suffer);
        // The current entries are joined with "、", e.g. two entries A and B become "A、B", matching
        // the split in onActivityResult.
        req.setContent(mAllergicList == null ? "" : StringUtils.listToString(mAllergicList, "、"));

        // Request code 3 is what onActivityResult checks, together with result code 118, to read
        // the edited text back.
        InputContentActivity.showActivity(mContext, 3, req);
    }

    /**
     * 删除就诊人弹窗
     */
    private void showDeleteDialog() {

        ConfirmDialog dialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                deleteData();
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.show();
        dialog.setTitle("确认删除就诊人信息吗？");
        dialog.setMsg("");
        dialog.setCancelText("取消");
        dialog.setOKText("确认");
        dialog.setButtonTextColor(getResources().getColor(R.color.color_font_dark_gray));
    }

    /**
     * 删除数据
     */
    private void deleteData() {
        // The delete call takes a list of IDs; here it always holds this one record's ID.
        IDsReq idsReq = new IDsReq();
        List<Long> longs = new ArrayList<>();
        longs.add(mEdiFamilyVisitParams.mFamilyInquiringInfo.getID());
        idsReq.setIDs(longs);
        // On success, listeners receive the deleted ID through EventBus and this screen closes.
        ServiceFactory.getInstance().getFamilyInquiringHttp().delete(idsReq, new ProgressSubscriber<>(aBoolean -> {
            EventBus.getDefault().post(new FamilyVisitsEvent.FamilyVisitsDeleteEvent(mEdiFamilyVisitParams.mFamilyInquiringInfo.getID()));
            finishActivity();
        }, mContext));
    }

    /**
     * 保存家人信息
     */
    private void save() {

        // Checks run in a fixed order and stop at the first failure with a toast; text fields also
        // get focus so the user lands on the problem.
        if (TextUtils.isEmpty(mCheckRelation)) {
            toast("请选择与就诊人关系");
            return;
        }

        String name = mLayoutEtNameContent.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            mLayoutEtNameContent.requestFocus();
            toast("请输入真实姓名");
            return;
        }
        String card = mLayoutEtCardContent.getText().toString().trim();
        if (TextUtils.isEmpty(card)) {
            mLayoutEtCardContent.requestFocus();
            toast("请输入正确身份证号码");
            return;
        }
        // Worked out before the check below; it is "" only when neither button is checked, and
        // that case returns before being sent.
        String sex = mLayoutRbSex1.isChecked() ? "男" : mLayoutRvSex2.isChecked() ? "女" : "";
        if (!mLayoutRbSex1.isChecked() && !mLayoutRvSex2.isChecked()) {
            toast("请选择性别");
            return;
        }
        // Age is read from the view text, which setData, getAge or ID card recognition fill.
        String age = mLayoutTvAgeValue.getText().toString().trim();
        if (TextUtils.isEmpty(age)) {
            toast("请填写年龄");
            return;
        }

        // onActivityResult sets the list to null when the editor returns empty text, so clearing
        // all entries blocks saving here.
        if (mAllergicList == null || mAllergicList.size() == 0) {
            toast("请填写过敏史");
            return;
        }

        String mobile = mLayoutEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            mLayoutEtMobile.requestFocus();
            toast("请输入正确手机号");
            return;
        }

        EditFamilyInquiringReq req = new EditFamilyInquiringReq();
        // ID 0 is sent when no record was passed in, the same value setData treats as a new
        // patient.
        req.setID(mEdiFamilyVisitParams.mFamilyInquiringInfo != null ? mEdiFamilyVisitParams.mFamilyInquiringInfo.getID() : 0);
        req.setRelationship(mCheckRelation);
        req.setName(name);
        req.setIDCard(card);
        req.setSex(sex);
        req.setAge(age);
        req.setBirthDay(mBirthDay);
        req.setMedicineAllergic(mAllergicList);
        req.setMobileNumber(mobile);
        req.setDefault(mLayoutSwitchDefault.isChecked());

        ServiceFactory.getInstance().getFamilyInquiringHttp().edit(req, new ProgressSubscriber<>(addInfo -> {

            // When a return value is wanted, the saved record is fetched again by the ID the edit
            // call returned, and the patient is passed on to the inspection report list.
            if (mEdiFamilyVisitParams.mReturnValue) { //需要返回值

                IDReq idReq = new IDReq();
                idReq.setID(addInfo.getID());
                // Uses the full record from the server, not the request, for the event or screen
                // below.
                ServiceFactory.getInstance().getFamilyInquiringHttp().getSingle(idReq, new ProgressSubscriber<>(info -> {

                    // Closes the family visits list screen if it is open, so going back doesn't
                    // land on it.
                    ActivityHelper.getInstance().finishActivity(FamilyVisitsActivity.class);

                    // An open report list gets the patient through an
                    // InspectionFamilyInquiryCheckedEvent; otherwise a new report list is started
                    // with request code 1 and the patient. This screen closes in both cases.
                    if (ActivityHelper.getInstance().getExistRunningActivity(InspectionReportListActivity.class)) { //检查报告列表页已打开，通知其更新
                        EventBus.getDefault().post(new InspectionEvent.InspectionFamilyInquiryCheckedEvent(info));
                        finishActivity();
                    } else { //否则带着就诊人信息打开检查报告列表页
                        InspectionReportListActivity.showActivity(mContext, 1, info);
                        finishActivity();
                    }

                }, mContext));

            } else {
                // The add event carries the ID card number and the returned ID, so listeners can
                // find or refresh the saved patient.
                FamilyVisitsEvent.FamilyVisitsAddEvent addEvent = new FamilyVisitsEvent.FamilyVisitsAddEvent(card);
                addEvent.mID = addInfo.getID();
                EventBus.getDefault().post(addEvent);
                finishActivity();
            }
        }, mContext));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 3 and 118 pair with showAllergic. The returned text is split on "、", so "A、B"
        // becomes the list [A, B], while empty text becomes null.
        if (requestCode == 3 && resultCode == 118 && data != null) {
            String content = data.getStringExtra("Key_Params");
            // Setting null here makes save stop at the allergy check until entries are added
            // again.
            mAllergicList = TextUtils.isEmpty(content) ? null : StringUtils.stringToList(content, "、");
            mLayoutTvAllergic.setText(content);
            contentChange2UpdateButton();
        } else if (resultCode == 116 && data != null) { //识别身份证
            ArrayList<String> paths = data.getStringArrayListExtra("Album_Key");
            String realPath = paths.get(0);
            uploadIDCardImage(realPath);
        }
    }

    /**
     * 上传识别身份证
     *
     * @param realPath 图片路径
     */
    private void uploadIDCardImage(String realPath) {
        ServiceFactory.getInstance().getRxCommonHttp().uploadIDCard(realPath, new ProgressSubscriber<>(res -> {

            // A null result and the error callback both open the recognize failed screen, leaving
            // the form as it was.
            if (res == null) {
                launchActivity(RecognizeFailedActivity.class);
                return;
            }

            // Birthday and age are taken only together, so mBirthDay and the shown age never come
            // from different sources.
            if (!TextUtils.isEmpty(res.getBirthDay()) && !TextUtils.isEmpty(res.getAge())) {
                mBirthDay = res.getBirthDay();
                mLayoutTvAgeValue.setText(res.getAge());
            }

            //性别
            if (!TextUtils.isEmpty(res.getSex())) {
                if (res.getSex().equals("男")) {
                    mLayoutRbSex1.setChecked(true);
                } else if (res.getSex().equals("女")) {
                    mLayoutRvSex2.setChecked(true);
                }
            }

            //姓名
            if (!TextUtils.isEmpty(res.getTrueName())) {
                // Recognized fields only overwrite the form when non-empty; when change listeners
                // are attached, these setText calls also mark the form changed.
                mLayoutEtNameContent.setText(res.getTrueName());
            }

            //身份证号码
            if (!TextUtils.isEmpty(res.getIDCard())) {
                mLayoutEtCardContent.setText(res.getIDCard());
            }

        }, realPath1 -> {
            launchActivity(RecognizeFailedActivity.class);
        }, mContext, mDialog));
    }


    /**
     * Looks up every view field by id from the layout; initPageView calls this before anything
     * else touches the views.
     */
    private void initView() {
        mLayoutScrollView = findViewById(R.id.layout_scrollView);
        mLayoutRelation = findViewById(R.id.layout_relation);
        mLayoutTvRelationTitle = findViewById(R.id.layout_tv_relation_title);
        mLayoutTvNameTitle = findViewById(R.id.layout_tv_name_title);
        mLayoutEtNameContent = findViewById(R.id.layout_et_name_content);
        mLayoutImgCloseName = findViewById(R.id.layout_img_close_name);
        mLayoutTvCardTitle = findViewById(R.id.layout_tv_card_title);
        mLayoutEtCardContent = findViewById(R.id.layout_et_card_content);
        mLayoutImgCloseCard = findViewById(R.id.layout_img_close_card);
        mLayoutImgIdcard = findViewById(R.id.layout_img_idcard);
        mLayoutTvSexTitle = findViewById(R.id.layout_tv_sex_title);
        mLayoutRgSex = findViewById(R.id.layout_rg_sex);
        mLayoutRbSex1 = findViewById(R.id.layout_rb_sex_1);
        mLayoutRvSex2 = findViewById(R.id.layout_rv_sex_2);
        mLayoutAge = findViewById(R.id.layout_age);
        mLayoutTvAgeTitle = findViewById(R.id.layout_tv_age_title);
        mLayoutTvAgeValue = findViewById(R.id.layout_tv_age_value);
        mLayoutImgAge = findViewById(R.id.layout_img_age);
        mLayoutTvMobileTitle = findViewById(R.id.layout_tv_mobile_title);
        mLayoutEtMobile = findViewById(R.id.layout_et_mobile);
        mLayoutAllergic = findViewById(R.id.layout_allergic);
        mLayoutTvAllergicTitle = findViewById(R.id.layout_tv_allergic_title);
        mLayoutTvAllergic = findViewById(R.id.layout_tv_allergic);
        mLayoutImgRightAllergic = findViewById(R.id.layout_img_right_allergic);
        mLayoutTvDefaultTitle = findViewById(R.id.layout_tv_default_title);
        mLayoutSwitchDefault = findViewById(R.id.layout_switch_default);
        mLayoutBottomView = findViewById(R.id.layout_bottom_view);
        mLayoutTvSave = findViewById(R.id.layout_tv_save);
        mLayoutScrollView = findViewById(R.id.layout_scrollView);
        mLayoutTvNameTitle = findViewById(R.id.layout_tv_name_title);
        mLayoutEtNameContent = findViewById(R.id.layout_et_name_content);
        mLayoutImgCloseName = findViewById(R.id.layout_img_close_name);
        mLayoutTvCardTitle = findViewById(R.id.layout_tv_card_title);
        mLayoutEtCardContent = findViewById(R.id.layout_et_card_content);
        mLayoutImgCloseCard = findViewById(R.id.layout_img_close_card);
        mLayoutImgIdcard = findViewById(R.id.layout_img_idcard);
        mLayoutTvSexTitle = findViewById(R.id.layout_tv_sex_title);
        mLayoutRgSex = findViewById(R.id.layout_rg_sex);
        mLayoutRbSex1 = findViewById(R.id.layout_rb_sex_1);
        mLayoutRvSex2 = findViewById(R.id.layout_rv_sex_2);
        mLayoutAge = findViewById(R.id.layout_age);
        mLayoutTvAgeTitle = findViewById(R.id.layout_tv_age_title);
        mLayoutTvAgeValue = findViewById(R.id.layout_tv_age_value);
        mLayoutImgAge = findViewById(R.id.layout_img_age);
        mLayoutTvMobileTitle = findViewById(R.id.layout_tv_mobile_title);
        mLayoutEtMobile = findViewById(R.id.layout_et_mobile);
        mLayoutAllergic = findViewById(R.id.layout_allergic);
        mLayoutTvAllergicTitle = findViewById(R.id.layout_tv_allergic_title);
        mLayoutTvAllergic = findViewById(R.id.layout_tv_allergic);
        mLayoutImgRightAllergic = findViewById(R.id.layout_img_right_allergic);
        mLayoutRelation = findViewById(R.id.layout_relation);
        mLayoutTvRelationTitle = findViewById(R.id.layout_tv_relation_title);
        mLayoutTvDefaultTitle = findViewById(R.id.layout_tv_default_title);
        mLayoutSwitchDefault = findViewById(R.id.layout_switch_default);
        mLayoutBottomView = findViewById(R.id.layout_bottom_view);
        mLayoutTvSave = findViewById(R.id.layout_tv_save);
        mLayoutRecyclerView = findViewById(R.id.layout_recyclerView);
    }

    @Override
    public void onBackListener() {
        super.onBackListener();

        // Without user changes the screen closes at once; otherwise a confirm dialog asks first,
        // and only its OK button finishes.
        if (!hasUpdate) {
            finishActivity();
            return;
        }

        DialogHelper.getInstance().showConfirmDialog(mContext, "退出将无法保存已修改的信息", "",
                "仍要退出", "取消", 0, new ConfirmDialog.IConfirmDialog() {
                    @Override
                    public void onOKClick() {
                        finishActivity();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Carries the screen's settings through the Intent: title and button text (with defaults for
     * adding), the delete and save button flags, whether the saved patient should be passed on,
     * and the record being edited.
     */
    public static class EdiFamilyVisitParams implements Parcelable {

        public String mTitle = "添加就诊人"; //标题
        public String mButtonText = "保存"; //按钮标题
        public boolean mShowDeleteButton; // 是否显示删除按钮
        public boolean mShowSaveButton;
        public boolean mReturnValue; //是否需要返回值

        public FamilyInquiringInfo mFamilyInquiringInfo; //编辑的就诊人

        public EdiFamilyVisitParams() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fields are written in a fixed order that the Parcel constructor reads back in the same
         * order; a new field must go into both at the same place. Booleans travel as one byte, 1
         * or 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mTitle);
            dest.writeString(this.mButtonText);
            dest.writeByte(this.mShowDeleteButton ? (byte) 1 : (byte) 0);
            dest.writeByte(this.mShowSaveButton ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.mFamilyInquiringInfo, flags);
            dest.writeByte(this.mReturnValue ? (byte) 1 : (byte) 0);
        }

        /**
         * Any non-zero byte reads back as true; the record is read with FamilyInquiringInfo's
         * class loader, as writeParcelable requires.
         */
        protected EdiFamilyVisitParams(Parcel in) {
            this.mTitle = in.readString();
            this.mButtonText = in.readString();
            this.mShowDeleteButton = in.readByte() != 0;
            this.mShowSaveButton = in.readByte() != 0;
            this.mFamilyInquiringInfo = in.readParcelable(FamilyInquiringInfo.class.getClassLoader());
            this.mReturnValue = in.readByte() != 0;
        }

        /**
         * The platform uses this to rebuild the params from the Parcel when the activity reads its
         * bundle.
         */
        public static final Creator<EdiFamilyVisitParams> CREATOR = new Creator<EdiFamilyVisitParams>() {
            @Override
            public EdiFamilyVisitParams createFromParcel(Parcel source) {
                return new EdiFamilyVisitParams(source);
            }

            @Override
            public EdiFamilyVisitParams[] newArray(int size) {
                return new EdiFamilyVisitParams[size];
            }
        };
    }
}
