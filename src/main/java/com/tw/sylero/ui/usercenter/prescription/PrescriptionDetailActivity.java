/*
 * Fetches one prescription by the ID in the launching bundle and shows its images in a swipeable
 * pager, with a page counter in the title, an optional print/share action, and a payment web
 * dialog when the server returns a pay URL. initPageView checks the ID and registers for EventBus.
 * process then calls initServerData, whose success callback stores the response in mDetailRes and
 * builds the pages through loadImage. The pay dialog is rebuilt on each fetch that carries a pay
 * URL and follows the activity's resume, stop and destroy. A completed payment, or an event naming
 * the loaded order, triggers a fresh fetch. A server error shows a confirm dialog whose OK handler
 * posts that event and finishes the screen.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.common.image.ImageUtils;
import com.ag.common.other.AGActivity;
import com.ag.controls.viewpager.GuidePageAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.prescription.PrescriptionDetailRes;
import com.brabelor.library.model.prescription.PrescriptionEvent;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.dialog.BottomShareDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.senab.photoview.PhotoView;

public class PrescriptionDetailActivity extends BaseActivity {

    /**
     * Last successful response, null until the first fetch succeeds; the print click handler reads
     * it, and the event handler compares order IDs against it.
     */
    private PrescriptionDetailRes mDetailRes;

    @BindView(R.id.layout_viewPager)
    protected ViewPager mLayoutViewPager;

    /**
     * Starts this screen for result with request code 1, putting the ID under "Key_Params" inside
     * a bundle stored as "Key_Bundle"; initPageView reads it back under the same key.
     */
    public static void showActivity(Activity context, long ID) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", ID);
        AGActivity.showActivityForResult(context, PrescriptionDetailActivity.class, 1, "Key_Bundle", bundle);
    }

    /**
     * Package-visible so PrescriptionDetailConfirmListener can put it into the event it posts.
     */
    long ID;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_prescription_detail2;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Reads 0 when the key is absent, so a missing or non-positive ID throws here instead of
        // sending a request with an invalid ID.
        ID = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        if (ID <= 0)
            throw new NullPointerException(getString(R.string.str_param_error));
        // Needed so prescriptionDetailEvent below receives refresh events.
        registerEventBus();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initServerData();
    }

    /**
     * Kept as a field so the lifecycle callbacks can reload, pause and destroy it, and so a
     * refetch can tear down the old instance before creating a new one.
     */
    PrescriptionPayWebDialog mPayWebDialog;

    private void initServerData() {
        IDReq req = new IDReq();
        req.setID(ID);
        // The ProgressSubscriber takes a success callback, an error-message callback that opens
        // the confirm dialog, the context and mDialog.
        ServiceFactory.getInstance().getPrescriptionHttp().getPrescription(req, new ProgressSubscriber<>(res -> {
            // A null body counts as a bad parameter: the user sees a toast and the screen closes
            // without building any pages.
            if (res == null) {
                toast(getString(R.string.str_param_error));
                finishActivity();
                return;
            }
            mDetailRes = res;
            loadImage();

            // Resets the right title action to empty text with a no-op click, so an action from an
            // earlier fetch does not remain when the new response cannot be shared.
            mNormalTitleView.setRightText("", v -> {

            });

            if (res.isCanShare()) {
                mNormalTitleView.setRightText("打印", v -> {
                    // Does nothing when there is no URL list, or when the current page index is
                    // past its end, as happens when the pages were built from base64 images.
                    if (mDetailRes.getPrescriptionImg() == null
                            || mLayoutViewPager.getCurrentItem() >= mDetailRes.getPrescriptionImg().size())
                        return;
                    AppShare share = new AppShare();
                    // Shares the URL of the visible page; for example, page index 1 of three
                    // shares the second URL.
                    share.setImage(mDetailRes.getPrescriptionImg().get(mLayoutViewPager.getCurrentItem()));
                    List<BottomShareDialog.BottomShareInfo> shareInfoList = new ArrayList<>();
                    shareInfoList.add(BottomShareDialog.getSaveImage());
                    shareInfoList.add(BottomShareDialog.getSendWeiXin());
                    BottomShareDialog dialog = new BottomShareDialog(mContext, shareInfoList);
                    dialog.show();
                    dialog.setAppShare(share);
                    dialog.setBottomShareCreate(new BottomShareDialog.BottomShareCreate(null, 0, share.getImage()));
                });
            }

            if (!TextUtils.isEmpty(res.getPayUrl())) {
                // Cancels and destroys any earlier dialog first, so only one pay dialog is live
                // after a refetch.
                if (mPayWebDialog != null) {
                    if (mPayWebDialog.isShowing())
                        mPayWebDialog.cancel();
                    mPayWebDialog.onDestroy();
                }
                mPayWebDialog = new PrescriptionPayWebDialog(mContext);
                mPayWebDialog.show(res.getPayUrl());
                // After payment, the VisitDoctorInfo, ChoiceVisitPatient and PatientInfoInput
                // screens are finished by class and the detail is fetched again, which re-runs
                // this success callback.
                mPayWebDialog.setOnPayWebListener(() -> {
                    ActivityHelper.getInstance()
                            .finishActivity(VisitDoctorInfoActivity.class);
                    ActivityHelper.getInstance()
                            .finishActivity(ChoiceVisitPatientActivity.class);
                    ActivityHelper.getInstance()
                            .finishActivity(PatientInfoInputActivity.class);
                    initServerData();
                });
            }
        }, message -> DialogHelper.getInstance()
                .showConfirmDialog(mContext, message, null, getString(R.string.str_i_know),
                        null, getResources()
                                .getColor(R.color.color_font_dark_gray),
                        false, new PrescriptionDetailConfirmListener(PrescriptionDetailActivity.this)), mContext, mDialog));
    }

    /**
     * Kept as a field because the page-change listener reads its count to build the title.
     */
    GuidePageAdapter pageAdapter = null;

    /**
     * Builds one zoomable PhotoView per image. It uses the URL list and falls back to the base64
     * list only when the URL list is null or empty; when both are empty the adapter gets no pages.
     */
    private void loadImage() {

        List<View> viewList = new ArrayList<>();
        PhotoView imageView = null;
        if (mDetailRes.getPrescriptionImg() != null && mDetailRes.getPrescriptionImg().size() > 0) {
            for (int i = 0; i < mDetailRes.getPrescriptionImg().size(); i++) {
                String imagePath = mDetailRes.getPrescriptionImg().get(i);

                imageView = new PhotoView(this);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageHelper.loadBigImage2(mContext, imagePath, imageView);
                viewList.add(imageView);
            }
        }
        else if (mDetailRes.getPrescriptionImgBase64() != null && mDetailRes.getPrescriptionImgBase64()
                .size() > 0) {
            for (int i = 0; i < mDetailRes.getPrescriptionImgBase64().size(); i++) {
                String imagePath = mDetailRes.getPrescriptionImgBase64().get(i);

                imageView = new PhotoView(this);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Each base64 string is turned into a bitmap by ImageUtils and set directly on the
                // view.
                imageView.setImageBitmap(ImageUtils.stringtoBitmap(imagePath));
                viewList.add(imageView);
            }
        }
        pageAdapter = new GuidePageAdapter(viewList);

        mLayoutViewPager.setAdapter(pageAdapter);
        // Shows the 1-based page and the total in the title; for example, selecting the second of
        // three pages gives "（2/3）".
        mLayoutViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mNormalTitleView.setTitleName(String.format(Locale.CHINA, "处方详情（%d/%d）", (position + 1), pageAdapter
                        .getCount()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The plain title stays for zero or one page; with two or more pages the counter starts at
        // "（1/N）".
        mNormalTitleView.setTitleName("处方详情");
        if (viewList.size() > 1) {
            mNormalTitleView.setTitleName(String.format(Locale.CHINA, "处方详情（%d/%d）", (1), pageAdapter.getCount()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume, pausing on stop and destroying with the activity keeps the pay
        // dialog in step with this screen's lifecycle.
        if (mPayWebDialog != null)
            mPayWebDialog.reload();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPayWebDialog != null)
            mPayWebDialog.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPayWebDialog != null)
            mPayWebDialog.onDestroy();
    }

    /**
     * 订单修改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void prescriptionDetailEvent(PrescriptionEvent.PrescriptionDetailEvent event) {
        if (event == null)
            return;

        // Events with an order ID of 0 or less are ignored, as are events for another order or
        // events that arrive before the first response. A matching event closes a visible pay
        // dialog and fetches again.
        if (event.mOrderID > 0) {
            if (mDetailRes == null || event.mOrderID != mDetailRes.getID())
                return;

            if (mPayWebDialog != null && mPayWebDialog.isShowing())
                mPayWebDialog.cancel();
            initServerData();
        }

    }
}
