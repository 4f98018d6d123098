/*
 * Shows a grid of hand-written prescription photos and lets the user view, delete and add them,
 * keeping a count in the title, in the tip text and in the host's tab 2. On first visibility the
 * list is taken from the host BasePrescribe2PatientActivity's mImageRemarkReqs and shared with it
 * by reference. Adding goes through the album picker for a result, then through an upload whose
 * returned URLs are put at the front of the list. A PrescriptionSaveDataEvent on the main thread
 * hands the list to MedicineDataHelper, and getDataList returns only the entries that have a URL.
 */
package com.brabelor.library.ui.patient.prescribe2pattient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UrlInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.eventbus.MedicineEvent;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseHandPrescriptionFragment extends BaseFragment {
    @BindView(R2.id.layout_img_icon_drug)
    protected ImageView mLayoutImgIconDrug;
    @BindView(R2.id.layout_tv_hand_presc_title)
    protected TextView mLayoutTvHandPrescTitle;
    @BindView(R2.id.layout_tv_update)
    protected TextView mLayoutTvUpdate;
    @BindView(R2.id.layout_drug_list)
    protected RelativeLayout mLayoutDrugList;
    @BindView(R2.id.layout_gridView)
    protected GridView mLayoutGridView;
    @BindView(R2.id.layout_tv_presc_tip)
    protected TextView mLayoutTvPrescTip;
    @BindView(R2.id.layout_presc_tip)
    protected LinearLayout mLayoutPrescTip;
    @BindView(R2.id.layout_img_tips)
    protected ImageView mLayoutImgTips;
    @BindView(R2.id.layout_content)
    protected LinearLayout mLayoutContent;
    @BindView(R2.id.layout_null_data_view)
    protected NormalNullDataView mLayoutNullDataView;

    /**
     * This is the same list object as the host's mImageRemarkReqs once initImageAdapter runs under
     * that host, so changes made here show up there too.
     */
    protected List<ImageRemarkReq> mDataList;
    protected QuickAdapter<ImageRemarkReq> mImageAdapter;
    /**
     * Stays -1 until an image is tapped, then holds the tapped grid position.
     */
    protected int mImagePosition = -1;
    /**
     * Set true when an image is deleted or an upload succeeds.
     */
    protected boolean hasUpdate;
    protected String mTitleString = "手写处方图片";
    protected String mCount0String = "您可以将手写处方拍成照片上传，由药师帮忙选药";
    protected String mCount1String = "您已上传手写处方图片，提交后将由专业药师为您跟进";

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_hand_prescription;
    }

    @Override
    protected void initPageView(View mRootView) {
        super.initPageView(mRootView);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Clicks on the tip row arrive in setOnDoubleClickListener below, which opens the help
        // page.
        mLayoutPrescTip.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
        initImageAdapter();
    }

    private void initImageAdapter() {
        if (getActivity() instanceof BasePrescribe2PatientActivity) {
            mDataList = ((BasePrescribe2PatientActivity) getActivity()).mImageRemarkReqs;
        }
        boolean canEdit = isCanEditImage();
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        // Read-only with no images: show the empty view and stop, leaving mImageAdapter null.
        if (mDataList.size() == 0 && !canEdit) {
            mLayoutNullDataView.setNullDataTitle("暂无附件");
            mLayoutNullDataView.setNullDataImage(R.mipmap.null_data);
            mLayoutNullDataView.showNullDataView();
            setImageCount();
            return;
        }

        // Editable grids allow up to 99 images, while read-only ones are capped at the images
        // already present, e.g. 3 for a list of 3.
        int maxCount = canEdit ? 99 : mDataList.size();
        // The three callbacks handle tap, delete and add; add opens AlbumActivity with request
        // code 22 and the remaining maxSize, and its result comes back through onActivityResult.
        mImageAdapter = ViewAdapterHelper.getImageRemarkAdapter(mContext, mLayoutGridView, mDataList, maxCount,
                R.mipmap.questionnaire_upload_border_all,
                false, canEdit, (adapterView, view, position, l) -> {
                    mImagePosition = position;
                    // Collects every non-empty URL in adapter order and opens the large-image
                    // viewer at the tapped position.
                    List<String> imageList = new ArrayList<>();
                    if (mImageAdapter.getData().size() > 0) {
                        for (ImageRemarkReq item : mImageAdapter.getData()) {
                            if (!TextUtils.isEmpty(item.getUrl())) {
                                imageList.add(item.getUrl());
                            }
                        }
                    }

                    ShowBigImageActivity.showActivity(mContext, view, new ShowImageParams(imageList, position));

                }, position -> {
                    hasUpdate = true;
                    ImageRemarkReq mItem = mImageAdapter.getItem(position);
                    mImageAdapter.remove(mItem);
                    mDataList.remove(mItem);
                    setImageCount();
                }, maxSize -> AGActivity.showActivityForResult(BaseHandPrescriptionFragment.this, AlbumActivity.class, 22,
                        "Key_Bundle", AppHelper.getAlbumBundle(mContext.getString(R.string.str_choice_images),
                                maxSize, mContext.getString(R.string.str_ok))), 40);
        setImageCount();
    }

    private void setImageCount() {
        int size = mDataList == null ? 0 : mDataList.size();
        // Appends the count in full-width brackets only when it is positive, e.g. size 3 gives
        // 手写处方图片（3） and size 0 gives the bare title.
        mLayoutTvHandPrescTitle.setText(String.format("%s%s", mTitleString,
                size <= 0 ? "" : "（" + size + "）"));
        updateTabCount();

        if (size <= 0) {
            mLayoutTvPrescTip.setText(mCount0String);
        } else {
            mLayoutTvPrescTip.setText(mCount1String);
        }
    }

    private void updateTabCount() {
        // Reports the image count for tab index 2 to the host; under any other activity no tab is
        // updated.
        if (getActivity() instanceof BasePrescribe2PatientActivity) {
            ((BasePrescribe2PatientActivity) getActivity()).updateTabCount(2, mDataList.size());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only album request 22 returning result code 116 with an intent; the picked paths
        // are stored under Album_Key.
        if (requestCode == 22 && resultCode == 116 && data != null) {
            List<String> mPickList = data.getStringArrayListExtra("Album_Key");
            if (mPickList != null && mPickList.size() > 0) {
                uploadImage(mPickList);
            }
        }
    }

    private void uploadImage(List<String> imagePathList) {
        ServiceFactory.getInstance().getRxCommonHttp().uploadImageList(imagePathList, new ProgressSubscriber<>(imageList -> {
            hasUpdate = true;
            List<ImageRemarkReq> mList = new ArrayList<>();
            for (String path : imageList) {
                ImageRemarkReq mItem = new ImageRemarkReq();
                mItem.setUrl(path);
                mList.add(mItem);
            }
            // Returned URLs go to the front of both the adapter and the list, so new uploads
            // appear first; e.g. list [a] plus uploads [x, y] becomes [x, y, a].
            mImageAdapter.addAll(mList, 0);
            mDataList.addAll(0, mList);
            setImageCount();
        }, mContext));
    }

    public void saveData() {
        if (mDataList != null) {
            // Skipped while mDataList is null, which it stays until initImageAdapter or
            // trimLastNullImage assigns it.
            MedicineDataHelper.getInstance().setPrescriptionPhotos(mDataList);
        }
    }

    public List<ImageRemarkReq> getDataList() {
        return trimLastNullImage();
    }

    private List<ImageRemarkReq> trimLastNullImage() {
        // When isFirstVisible is false, the list is first re-read from the host.
        if (!isFirstVisible && getActivity() instanceof BasePrescribe2PatientActivity)
            mDataList = ((BasePrescribe2PatientActivity) getActivity()).mImageRemarkReqs;
        // Returns null, not an empty list, when there are no images.
        if (mDataList == null || mDataList.size() == 0)
            return null;
        List<ImageRemarkReq> mList = new ArrayList<>();

        // Keeps only entries with a non-empty URL in a new list, e.g. [a, empty, b] gives [a, b],
        // and leaves mDataList unchanged.
        for (ImageRemarkReq item : mDataList) {
            if (!TextUtils.isEmpty(item.getUrl())) {
                mList.add(item);
            }
        }
        return mList;
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        if (v.getId() == R.id.layout_presc_tip) {
            toHelpActivity();
        }
    }

    protected void toHelpActivity() {
        UrlInfo urlInfo = DataHelper.getInstance().getSystemSettingInfo().getUrlInfo();
        WebViewActivity.showActivity(mContext, new WebViewParams(
                urlInfo.getPrescriptionInstrucUrl(), "帮助"));
    }

    /**
     * Subclasses may override this to return false, which caps the grid at the existing images and
     * shows the empty view when there are none.
     */
    protected boolean isCanEditImage() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the page, so this check keeps the fragment from being
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineEvent.PrescriptionSaveDataEvent event) {
        saveData();
    }

}
