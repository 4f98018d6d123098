/*
 * Full-screen pager of images, each with a text remark shown in an edit field. showActivity packs
 * an ImageRemarkParams into the intent; initPageView reads it back, builds one zoomable PhotoView
 * per entry and opens the pager at the requested position. Turning a page loads that image at full
 * size, updates the counter title and swaps in its remark. When editing is allowed, any typing
 * enables the Save action, which returns the trimmed text as the result and closes the screen.
 */
package com.brabelor.library.ui.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.viewpager.GuidePageAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.model.ImageRemarkParams;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ImageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片备注
 */
public class ImageRemarkActivity extends BaseActivity {

    /**
     * One PhotoView per entry of mImageRemarkReqs, in the same order, so a page index doubles as a
     * list index.
     */
    private List<View> imageViews = new ArrayList<View>();
    private GuidePageAdapter pageAdapter;
    @BindView(R2.id.layout_viewpager)
    ViewPager layout_viewpager;

    @BindView(R2.id.layout_et_msg)
    EditText mLayoutEtMsg;
    /**
     * Set by setEditEnable; Save does nothing while it is false.
     */
    private boolean isEdited;
    /**
     * Kept so the previous page's watcher can be removed before the next remark is loaded.
     */
    private TextWatcher mRemarkWatcher;

    /**
     * Index of the page on screen; starts at the position passed in the params.
     */
    private int currentPosition = 0;
    private List<ImageRemarkReq> mImageRemarkReqs = null;
    private ImageRemarkParams mImageRemarkParams;

    public static void showActivity(Activity activity, int requestCode, ImageRemarkParams params){
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object",params);
        AGActivity.showActivityForResult(activity, ImageRemarkActivity.class,requestCode,"Key_Bundle",bundle);
    }
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_image_remark;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Missing params stop the screen at once with an exception carrying the parameter-error
        // message.
        mImageRemarkParams = (ImageRemarkParams) BundleHelper.getBundleParcelable(getIntent(),"Key_Object",getClass());
        if (mImageRemarkParams == null){
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        setBackFinish(false);
        currentPosition = mImageRemarkParams.getCurrentPosition();
        mImageRemarkReqs = mImageRemarkParams.getData();
        initBigImage();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        if (mImageRemarkParams.isCanEdit()){
            mLayoutEtMsg.setEnabled(true);
            mNormalTitleView.setRightText("保存", v -> {
                if (!isEdited){
                    return;
                }
                submit();
            });
        }else {
            mLayoutEtMsg.setEnabled(false);
        }

        // Starts with Save greyed and inactive; for read-only params this call returns early.
        setEditEnable(false);
    }

    /**
     * @Title: initBigImage
     * @Description: 初始化 图片
     */
    private void initBigImage() {
        imageViews.clear();
        for (int i = 0; i < mImageRemarkParams.getData().size(); i++) {
            PhotoView imgPv = new PhotoView(this);
            imgPv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imgPv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Tapping the photo toggles the remark field and title bar together, hiding or
                    // showing both as a pair.
                    if (mLayoutEtMsg.getVisibility() == View.VISIBLE) {
                        mLayoutEtMsg.setVisibility(View.GONE);
                        mNormalTitleView.setVisibility(View.GONE);
                    } else {
                        mLayoutEtMsg.setVisibility(View.VISIBLE);
                        mNormalTitleView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onOutsidePhotoTap() {
                    // A tap outside the photo acts like the back action.
                    onBackListener();
                }
            });
            // Pages start with the ImageHelper.getImage100 URL, except index 0, which loads the
            // original URL; loadImageByPosition later loads the full image for whichever page is
            // shown.
            String extraUrl = ImageHelper.getImage100(mImageRemarkReqs.get(i).getUrl());
            //当前第一张图看原图
            if (i == 0){
                extraUrl = mImageRemarkReqs.get(i).getUrl();
            }

            // 加载图片
            ImageLoader.getInstance().displayImage(extraUrl, imgPv);
            imageViews.add(imgPv);
        }
        pageAdapter = new GuidePageAdapter(imageViews);
        layout_viewpager.setAdapter(pageAdapter);
        layout_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // A selected index past the end of the remark list closes the screen instead of
                // reading beyond the list.
                if (position >= mImageRemarkReqs.size()){
                    finishActivity();
                    return;
                }
                loadImageByPosition(position);
                initRemark(position);
            }
        });
        //放大的图片位置
        layout_viewpager.setCurrentItem(currentPosition);
        // Sets the counter, image and remark for the starting page directly rather than waiting on
        // a page-change callback.
        showCountView(currentPosition);
        loadImageByPosition(currentPosition);
        initRemark(currentPosition);
    }

    private void loadImageByPosition(int position){
        // Records the page as current before the counter and image lookup use it.
        currentPosition = position;
        showCountView(currentPosition);
        // 加载图片
        ImageHelper.loadBigImage(mImageRemarkReqs.get(currentPosition).getUrl(), (ImageView) imageViews.get(currentPosition));
    }

    private void showCountView(int currP) {

        // With one image the title is cleared; otherwise it reads position+1 over the total, e.g.
        // index 2 of 5 gives "3/5".
        if (mImageRemarkReqs.size() == 1){
            mNormalTitleView.setTitleName("");
            return;
        }
        mNormalTitleView.setTitleName(String.format(Locale.CHINA, "%d/%d", currP + 1, mImageRemarkReqs.size()));
    }

    @Override
    protected void process(Bundle bundle) {
        super.process(bundle);
    }

    private void initRemark(int currentPosition){

        ImageRemarkReq imageRemarkReq = mImageRemarkReqs.get(currentPosition);
        // The old watcher is detached before setText so filling in the stored remark does not
        // count as an edit.
        if (mRemarkWatcher != null) {
            mLayoutEtMsg.removeTextChangedListener(mRemarkWatcher);
        }
        mLayoutEtMsg.setText(StringUtils.SafeString(imageRemarkReq.getRemark()));
        // body改变监听
        mLayoutEtMsg.addTextChangedListener(mRemarkWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setEditEnable(true);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setEditTextLines();
    }

    @Override
    public void onBackListener() {
        finishActivity();
        // Applies a fade transition to the close.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * @Title: setEditEnable
     * @Description: 设置 提交是否可用
     */
    private void setEditEnable(boolean isEnable) {
        // Read-only screens leave isEdited false and the Save colour untouched.
        if (!mImageRemarkParams.isCanEdit()) return;
        isEdited = isEnable;
        mNormalTitleView.setRightTextColor(isEdited ? getResources().getColor(R.color.color_white) : getResources().getColor(R.color.color_font_light_gray));
    }

    /**
     * 提交信息
     */
    private void submit() {

        // The caller receives the trimmed field text under "Key_Params" with result code 111.
        String back = mLayoutEtMsg.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("Key_Params",back);
        setResult(111,intent);
        finishActivity();
    }

    /**
     * Empty hook called at the end of initRemark; a subclass can override it to adjust the remark
     * field for each page.
     */
    public void setEditTextLines(){}
}
