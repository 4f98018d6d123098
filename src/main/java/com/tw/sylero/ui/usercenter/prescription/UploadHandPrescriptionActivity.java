/*
 * Collects handwritten prescription images for a CommitRemotePrescribingReq passed in through the
 * intent, then hands the request on to doctor selection. The grid adapter holds the image URLs: it
 * starts from the request's existing images and grows with album picks that uploadImage sends to
 * the server. Deletions also change it. submit copies the non-empty URLs back into the request and
 * opens ChoicePrescribtionDoctorActivity. This screen finishes only when a
 * PrescriptionCommitSuccessEvent reaches the subscribed event method, which is why initPageView
 * registers the event bus.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.prescription.PrescriptionEvent;
import com.brabelor.library.model.remote_prescribing.CommitRemotePrescribingReq;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:描述：续方上传处方界面
 */
public class UploadHandPrescriptionActivity extends BaseActivity {
    @BindView(R.id.item_img_icon_hand)
    ImageView mItemImgIconHand;
    @BindView(R.id.item_tv_icon_title_hand)
    TextView mItemTvIconTitleHand;
    @BindView(R.id.layout_hand_images)
    RelativeLayout mLayoutHandImages;
    @BindView(R.id.layout_grid_view)
    MyGridView mLayoutGridView;
    @BindView(R.id.layout_bottom_view)
    RelativeLayout mLayoutBottomView;
    @BindView(R.id.layout_scroll_view)
    ScrollView mLayoutScrollView;
    @BindView(R.id.layout_tv_tooltip)
    TextView mLayoutTvTooltip;
    @BindView(R.id.layout_tv_save)
    RoundTextView mLayoutTvSave;


    /**
     * Comes from "Key_Params" and is never null after initPageView. submit writes the final image
     * list into it.
     */
    private CommitRemotePrescribingReq mPrescribingReq;//开药处方提交对象
    /**
     * Position of the last tapped grid image. It is -1 until a tap happens.
     */
    private int mImagePosition = -1;
    private QuickAdapter<ImageRemarkReq> mImageAdapter;

    public static void showActivity(Activity activity, CommitRemotePrescribingReq prescribingReq) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Params", prescribingReq);
        AGActivity.showActivityForResult(activity, UploadHandPrescriptionActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_upload_hand_prescription;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Registration must come before the request is read, so the commit-success event can close
        // this screen.
        registerEventBus();
        mPrescribingReq = (CommitRemotePrescribingReq) BundleHelper.getBundleParcelable(getIntent(), "Key_Params", getClass());
        if (mPrescribingReq == null) {
            // Without the request there is nothing to submit, so the screen fails at startup.
            throw new NullPointerException(getString(R.string.str_param_error));
        }

        List<ImageRemarkReq> list = new ArrayList<>();
        if (mPrescribingReq.getPrescriptionImgs() != null && mPrescribingReq.getPrescriptionImgs().size() > 0) {
            for (String temp : mPrescribingReq.getPrescriptionImgs()) {
                ImageRemarkReq imageRemarkReq = new ImageRemarkReq();
                imageRemarkReq.setUrl(temp);
                list.add(imageRemarkReq);
            }
        }

        // The grid allows up to 9 images, as the value 9 sets. A tap builds a preview list from
        // every entry except the adapter's last one. For example, with 3 entries the URLs of the
        // first 2 are shown, starting at the tapped position. With one entry or none the list is
        // empty.
        mImageAdapter = ViewAdapterHelper.getImageRemarkAdapter(mContext, mLayoutGridView, list, 9, R.mipmap.message_toolbar_remark, false, (parent, view, position, id) -> {
            mImagePosition = position;
            List<String> imageArray = new ArrayList<>();
            if (mImageAdapter.getData().size() > 1) {
                for (ImageRemarkReq bean : mImageAdapter.getData().subList(0, mImageAdapter.getCount() - 1)) {
                    imageArray.add(bean.getUrl());
                }
            }
            ShowBigImageActivity.showActivity(mContext, view, new ShowImageParams(imageArray, position));
        }, position -> {
            // A delete marks the page as changed through the inherited hasUpdate flag, then
            // enables saving again.
            hasUpdate = true;
            mImageAdapter.remove(mImageAdapter.getItem(position));
            setButtonEnable(true);
        });
        setButtonEnable(true);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutTvSave.setOnClickListener(this.mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    /**
     * Sets both the enabled state and the background colour together: theme colour when on, grey
     * when off.
     */
    private void setButtonEnable(boolean enable) {
        mLayoutTvSave.setEnabled(enable);
        mLayoutTvSave.getDelegate().setBackgroundColor(getResources().getColor(enable ? R.color.color_main_theme : R.color.ccc));
    }

    /**
     * The save button is wired to mDoubleClickListener, so clicks arrive here through the base
     * class. Only the save id leads to submit.
     */
    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int vId = v.getId();
        if (vId == R.id.layout_tv_save) {
            submit();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相册
        if (resultCode == 116 && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("Album_Key");
            if (images != null && images.size() > 0) {
                uploadImage(images);
            }
        }
    }

    /**
     * 上传图片
     *
     * @param imgs
     */
    private void uploadImage(List<String> imgs) {
        // The callback gets the uploaded URLs. These are inserted at index 0, so new images appear
        // ahead of the existing entries, and any trailing adapter entry stays last.
        ServiceFactory.getInstance().getRxCommonHttp().uploadImageList(imgs, new ProgressSubscriber<>(urls -> {
            hasUpdate = true;
            List<ImageRemarkReq> imageAdapter = new ArrayList<>();
            for (String temp : urls) {
                ImageRemarkReq bean = new ImageRemarkReq();
                bean.setUrl(temp);
                imageAdapter.add(bean);
            }
            mImageAdapter.addAll(imageAdapter, 0);
            setButtonEnable(true);
        }, this, mDialog));
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
    }

    /**
     * 提交处方图片
     */
    private void submit() {
        // Entries with an empty URL are skipped, so only real uploaded images go into the request.
        // If none remain, a toast asks for an image and nothing is sent.
        List<String> imgs = new ArrayList<>();
        for (int index = 0; index < mImageAdapter.getCount(); index++) {
            ImageRemarkReq bean = mImageAdapter.getItem(index);
            if (!TextUtils.isEmpty(bean.getUrl())){
                imgs.add(bean.getUrl());
            }
        }
        if (imgs.size() == 0) {
            toast("请上传处方图片");
            return;
        }

        //开处方 提交
        mPrescribingReq.setPrescriptionImgs(imgs);

        //进入选择医生流程
        ChoicePrescribtionDoctorActivity.showActivity(mContext, mPrescribingReq);
    }

    /**
     * Runs on the main thread and closes this page once the prescription commit elsewhere reports
     * success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PrescriptionEvent.PrescriptionCommitSuccessEvent event) {
        //finish当前页面
        finishActivity();
    }
}
