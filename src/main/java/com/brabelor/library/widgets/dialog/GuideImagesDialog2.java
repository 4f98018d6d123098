/*
 * Guide dialog that shows image resources in a swipeable banner, with a skip button on every page
 * but the last and a start button on the last. ButterKnife binds the banner and buttons in
 * onCreate, then initView wires the page listener and both buttons, and addData supplies the
 * images. showDialog shows the dialog only if its preference key has no value and keeps the key in
 * showKey. Either button then stores "1" under that key as it closes. getLaunchGuideKey builds a
 * key per package version, so each version gets its own launch guide.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.res.AGPackage;
import com.ag.common.ui.AGViewUtil;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;

import java.util.List;

/**
 * 加强版多张引导页
 */
public class GuideImagesDialog2 extends Dialog {
    @BindView(R.id.layout_tv_skip)
    RoundTextView mLayoutTvSkip;
    @BindView(R.id.layout_tv_start)
    RoundTextView mLayoutTvStart;
    @BindView(R.id.banner_guide_background)
    BGABanner mBanner;
    private Context mContext;
    List<Integer>mBannerList;
    /**
     * Set only by showDialog and read by both button clicks, so the dialog must be opened through
     * showDialog rather than show() for the key to be recorded.
     */
    private String showKey;

    public GuideImagesDialog2(Context context) {
        super(context, R.style.DialogTransparentStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_images2);
        ButterKnife.bind(this);
        AGViewUtil.setDialogWindow(getWindow());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // getItemCount()-1 is the last page; with 4 images, selecting page 3 swaps skip
                // for start. Until the first page change, both buttons keep their layout
                // visibility.
                if (position == (mBanner.getItemCount()-1)) {
                    mLayoutTvStart.setVisibility(View.VISIBLE);
                    mLayoutTvSkip.setVisibility(View.GONE);
                }else {
                    mLayoutTvSkip.setVisibility(View.VISIBLE);
                    mLayoutTvStart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mLayoutTvSkip.setOnClickListener(view -> {
            // The key is stored only when the user leaves through a button, so a guide that is
            // never closed this way shows again on the next showDialog.
            AGSharedPreferences.setSharePReferencesValue(showKey,"1",mContext);
            dismiss();
        });
        mLayoutTvStart.setOnClickListener(view -> {
            AGSharedPreferences.setSharePReferencesValue(showKey,"1",mContext);
            dismiss();
        });
    }

    /**
     * 设置页面数据
     *
     * @param guideImags 页面图片集合
     */
    public void addData(int... guideImags) {
        if (mBanner == null) {
            return;
        }
        // Both size pairs keep a 9:16 ratio (1242/2208 = 414/736 = 0.5625). FIT_XY stretches each
        // image to fill the page.
        BGALocalImageSize localImageSize = new BGALocalImageSize(1242, 2208, 414, 736);
        mBanner.setData(localImageSize, ImageView.ScaleType.FIT_XY, guideImags);
    }

    /**
     * 显示引导
     */
    public void showDialog(String guideKey) {
        String guideIntro = AGSharedPreferences.getValueBySharePreference(guideKey, mContext);
        if (!TextUtils.isEmpty(guideIntro)) {
            return;
        }
        showKey=guideKey;
        // mContext is cast to Activity here, and show() is skipped while that activity is
        // finishing.
        if (mContext!=null&& !((Activity) mContext).isFinishing()){
            show();
        }
    }

    /**
     *
     * 显示key
     * @return
     */
    public static String getLaunchGuideKey(){
        // The key is "launch_guide_" followed by the package version string, so a new version
        // yields a key with no stored value.
        return String.format("launch_guide_%s", AGPackage.getPackageVersion(BaseApplication.getInstance()));
    }

    /**
     * 设置 版本号的存储
     * @param mContext
     */
    public static void setLaunchGuideKey(Context mContext){
        // Marks the current version's launch guide as seen without showing it. A later
        // showDialog(getLaunchGuideKey()) then returns early.
        AGSharedPreferences.setSharePReferencesValue(getLaunchGuideKey(),"1",mContext);
    }
}
