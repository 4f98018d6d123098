/*
 * Lets the user edit the treatment text of one diagnosis note, or delete the note, and reports
 * either change to other screens through EventBus. The note arrives as a Parcelable in the
 * launching intent's bundle, and its time, text and first image fill the screen when it opens. Any
 * edit to the text sets the inherited hasUpdate flag, which gates both the title's right-hand save
 * action and the save prompt shown on back. Save sends the edited text together with the note's
 * unchanged id, images and consultation time. Delete asks for confirmation and sends only the id,
 * and a successful save or delete posts its own event and then finishes the screen.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.eventbus.DiagnosisNoteEvent;
import com.brabelor.library.model.inquiry_form.DiagnosisNoteEditReq;
import com.brabelor.library.model.inquiry_form.DiagnosisNoteListRes;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc 编辑图文问诊单独页面
 */
public class EditInquiryImageTextActivity extends BaseActivity {
    /**
     * ButterKnife assigns these package-visible fields from the matching ids when the screen binds
     * its layout.
     */
    @BindView(R2.id.layout_irv_time)
    NormalTextImageRightView mLayoutIrvTime;
    @BindView(R2.id.layout_et_content)
    EditText mLayoutEtContent;
    @BindView(R2.id.layout_img_inquiry)
    ImageView mLayoutImgInquiry;
    @BindView(R2.id.layout_scrollView)
    ScrollView mLayoutScrollView;
    @BindView(R2.id.layout_btn_delete)
    NoShadowButton mLayoutBtnDelete;

    /**
     * The note being edited; initPageView sets it and throws if it is absent, so every later
     * handler can read it without a null check.
     */
    private DiagnosisNoteListRes mDiagnosisNoteListRes;

    /**
     * The request code is fixed at 1, and the note goes under "Key_Object" inside a bundle stored
     * as "Key_Bundle", which are the keys initPageView reads back.
     */
    public static void showActivity(Activity mContext, DiagnosisNoteListRes model) {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("Key_Object", model);
        AGActivity.showActivityForResult(mContext, EditInquiryImageTextActivity.class,
                1, "Key_Bundle", mBundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_edit_inquiry_image_text;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        setBackFinish(false);

        // If the intent carries no note, this fails fast with a NullPointerException whose message
        // is the data-error string, instead of crashing later on a field access.
        mDiagnosisNoteListRes = (DiagnosisNoteListRes) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        if (mDiagnosisNoteListRes == null) {
            throw new NullPointerException(getString(R.string.str_data_error));
        }

        // The consultation time is shown to the minute, as year-month-day followed by hour:minute.
        mLayoutIrvTime.setRightValue(DateUtil.formatDateString(mDiagnosisNoteListRes.getConsultationTime(),
                "yyyy-MM-dd HH:mm"));
        mLayoutEtContent.setText(StringUtils.SafeString(mDiagnosisNoteListRes.getTreatmentInstructions()));
        // Only the first image is shown, so the note must have at least one image, because get(0)
        // on an empty list throws IndexOutOfBoundsException.
        ImageHelper.loadBigImage(mDiagnosisNoteListRes.getImages().get(0).getUrl(), mLayoutImgInquiry);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // The right-hand title text starts gray, and a click on it does nothing until the content
        // has been edited.
        mNormalTitleView.setRightTextColor(getResources().getColor(R.color.color_font_light_gray));
        mNormalTitleView.setRightTextClick(v -> {
            if (!hasUpdate)
                return;

            submit();
        });

        // The shared mDoubleClickListener hands the click to setOnDoubleClickListener below, where
        // the view id selects the delete action.
        mLayoutBtnDelete.setOnClickListener(mDoubleClickListener);

        mLayoutEtContent.addTextChangedListener(mEtContentTextWatcher);

        // Opens the large-image viewer on a one-element list at index 0, using the same first
        // image that initPageView loaded.
        mLayoutImgInquiry.setOnClickListener(v -> {
            ArrayList<String> data = new ArrayList<>();
            data.add(mDiagnosisNoteListRes.getImages().get(0).getUrl());

            ShowBigImageActivity.showActivity(mContext, v, new ShowImageParams(data, 0));
        });
    }

    /**
     * Every text change, even one that restores the original text, sets hasUpdate to true, and
     * nothing in this screen sets it back to false.
     */
    TextWatcher mEtContentTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            hasUpdate = true;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        if (view.getId() == R.id.layout_btn_delete) {
            delete();
        }
    }

    /**
     * The dialog is shown before its texts are set; choosing "yes" runs deleteRecord and "no" only
     * closes the dialog.
     */
    private void delete() {
        ConfirmDialog dialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                deleteRecord();
            }

            @Override
            public void onCancelClick() {
            }
        });
        dialog.show();
        dialog.setTitle("是否删除该诊疗图文记录？");
        dialog.setMsg("");
        dialog.setCancelText("否");
        dialog.setOKText("是");
        dialog.setButtonTextColor(getResources().getColor(R.color.color_font_dark_gray));
    }

    /**
     * Only the note id is sent. On success the screen posts DiagnosisNoteDelEvent and then
     * finishes, and on failure it stays open with whatever handling ProgressSubscriber gives.
     */
    private void deleteRecord() {
        IDReq mIDReq = new IDReq();
        mIDReq.setID(mDiagnosisNoteListRes.getID());
        ServiceFactory.getInstance().getRxPattientHttp().delDiagnosisNote(mIDReq,
                new ProgressSubscriber<>(commonJson -> {
                    EventBus.getDefault().post(new DiagnosisNoteEvent.DiagnosisNoteDelEvent());

                    finishActivity();

                }, mContext, mDialog));
    }

    /**
     * Only the treatment text comes from the screen, trimmed of leading and trailing whitespace.
     * The id, images and consultation time are copied from the received note, so the request
     * leaves them unchanged.
     */
    private void submit() {
        DiagnosisNoteEditReq mDiagnosisNoteEditReq = new DiagnosisNoteEditReq();

        mDiagnosisNoteEditReq.setTreatmentInstructions(mLayoutEtContent.getText().toString().trim());
        mDiagnosisNoteEditReq.setID(mDiagnosisNoteListRes.getID());
        mDiagnosisNoteEditReq.setImages(mDiagnosisNoteListRes.getImages());
        mDiagnosisNoteEditReq.setConsultationTime(mDiagnosisNoteListRes.getConsultationTime());

        ServiceFactory.getInstance().getRxPattientHttp().editDiagnosisNote(mDiagnosisNoteEditReq,
                new ProgressSubscriber<>(commonJson -> {
                    EventBus.getDefault().post(new DiagnosisNoteEvent.DiagnosisNoteUpdateEvent());
                    finishActivity();
                }, mContext, mDialog));
    }

    /**
     * With no edits the screen finishes at once. Otherwise "no" discards the edits and finishes,
     * while "yes" calls submit, which finishes only once the request succeeds.
     */
    @Override
    public void onBackListener() {
        super.onBackListener();
        if (!hasUpdate) {
            finishActivity();
            return;
        }

        ConfirmDialog dialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {
                finishActivity();
            }

            @Override
            public void onOKClick() {
                submit();
            }
        });
        dialog.show();
        dialog.setTitle("是否保存本次编辑？");
        dialog.setMsg("");
        dialog.setCancelText("否");
        dialog.setOKText("是");
        dialog.setButtonTextColor(getResources().getColor(R.color.color_font_dark_gray));
    }
}
