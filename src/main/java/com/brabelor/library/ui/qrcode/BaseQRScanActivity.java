/*
 * Runs a camera QR scan screen that hands each decoded text straight to the subclass, or first
 * sends it to a scan-code service and passes on the reply. Launch parameters arrive as a
 * QRScanParams parcel under "Key_1", and defaults are used when none arrive. initPageView binds
 * the overlay controls and reads the parameters, then process attaches a CaptureFragment. Live
 * scans and images picked from the gallery both feed scanCodeResult. After an empty result, a
 * failed image decode or any service reply, the fragment is paused and resumed so scanning
 * continues. Subclasses receive results through onScanResult and can call initTooltipView to place
 * a hint below the scan window.
 */
package com.brabelor.library.ui.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.image.ImageUtils;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.common.screen.ScreenUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.ag.zxing.activity.CaptureFragment;
import com.ag.zxing.activity.CodeUtils;
import com.ag.zxing.activity.ZXingLibrary;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.ScanCodeResult;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;

/**
 * description: 扫码
 */
public abstract class BaseQRScanActivity extends BaseActivity {
    /**
     * Overlay controls looked up in initCustomView; they stay null until initPageView has run.
     */
    private ImageView layout_img_back,layout_img_light,layout_img_photo;
    private TextView layout_tv_tooltip;
    /**
     * Attached in process; scanCodeResult and the gallery path pause and resume it to restart
     * scanning, so it must exist before any result arrives.
     */
    protected CaptureFragment captureFragment;

    /**
     * Stores the parameters under "Key_1", the same key initPageView reads them back from.
     */
    public static Bundle setBundle(QRScanParams value) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_1", value);
        return bundle;
    }

    /**
     * 扫码页面参数
     */
    public static class QRScanParams implements Parcelable {
        /**
         * Rebuilds instances through the Parcel constructor, which must read the fields in the
         * same order writeToParcel writes them.
         */
        public static final Creator<QRScanParams> CREATOR = new Creator<QRScanParams>() {
            @Override
            public QRScanParams createFromParcel(Parcel in) {
                return new QRScanParams(in);
            }

            @Override
            public QRScanParams[] newArray(int size) {
                return new QRScanParams[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public QRScanParams() {
        }

        /**
         * 扫码类型 0-查询万能码 2-不请求网络，直接返回扫码内容
         */
        public int mScanType = 0;

        public boolean mScanSuccess2Activity;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is the parcel layout: the scan type as an int, then the flag as one
            // byte, 1 for true and 0 for false.
            dest.writeInt(this.mScanType);
            dest.writeByte(this.mScanSuccess2Activity ? (byte) 1 : (byte) 0);
        }

        protected QRScanParams(Parcel in) {
            this.mScanType = in.readInt();
            this.mScanSuccess2Activity = in.readByte() != 0;
        }
    }

    /**
     * Never null after initPageView, since a missing parcel is replaced by defaults with scan type
     * 0.
     */
    protected QRScanParams mQRScanParams;

    /**
     * 扫码结果
     *
     * @param value
     */
    public abstract void onScanResult(ScanCodeResult value);

    /**
     * Tracks whether the torch is on; the flash button toggles it and onResume resets it to off.
     * Because it is static, every instance of the scan screen shares the one value.
     */
    public static boolean isOpen;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_qrscan;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // The scanning library's display setup runs before the views are bound and before process
        // creates the capture fragment.
        ZXingLibrary.initDisplayOpinion(this);
        // Binds the overlay views; this must come before the scan-type check below, which hides
        // the gallery button.
        initCustomView();
        mQRScanParams = BundleHelper.getBundleParcelable(getIntent(), "Key_1", getClass());
        if (mQRScanParams == null) {
            mQRScanParams = new QRScanParams();
        }
        // Direct-return mode hides the gallery button; INVISIBLE keeps its space in the layout, so
        // the other overlay buttons stay where they are.
        if (mQRScanParams.mScanType == 2) {
            layout_img_photo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The fragment uses the custom camera layout and forwards each decoded string to
        // scanCodeResult.
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                scanCodeResult(result);
            }

            // Live decode failures are ignored here; no toast is shown and the fragment is not
            // restarted.
            @Override
            public void onAnalyzeFailed() {
            }
        });
        // 替换我们的扫描控件
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    /**
     * 初始化扫码页控件
     */
    private void initCustomView() {
        layout_tv_tooltip = findViewById(R.id.layout_tv_tooltip);

        layout_img_back = findViewById(R.id.layout_img_back);
        layout_img_back.setOnClickListener(v -> finishActivity());

        layout_img_light = findViewById(R.id.layout_img_light);
        layout_img_light.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Flips the torch and swaps the icon: while the light is on, the button shows the
                // flash-off image, so the next tap turns it off.
                if (!isOpen) {
                    CodeUtils.isLightEnable(true);
                    layout_img_light.setImageResource(R.mipmap.camera_flash_off);
                    isOpen = true;
                } else {
                    CodeUtils.isLightEnable(false);
                    layout_img_light.setImageResource(R.mipmap.camera_flash_on);
                    isOpen = false;
                }
            }
        });


        layout_img_photo = findViewById(R.id.layout_img_photo);
        layout_img_photo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Starts the image chooser with request code 1, which onActivityResult matches in
                // order to decode the chosen picture.
                AGActivity.showImageActivity(BaseQRScanActivity.this,1);
            }
        });

    }

    /**
     * 初始化提示框
     *
     * @param value
     */
    protected void initTooltipView(String value) {
        // The text is parsed as HTML, so callers can pass markup such as line breaks or styled
        // spans.
        layout_tv_tooltip.setText(Html.fromHtml(value));
        //动态设置margintop
        int scan_width = ScreenUtils.dip2px(mContext, 250);
        int centerY = (ScreenUtils.getScreenHeight(mContext) - scan_width) / 2 + scan_width;
        int marginTop = centerY + ScreenUtils.dip2px(mContext, 20);
        AppHelper.setViewMargin(layout_tv_tooltip, 0, 0, marginTop, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理选择的图片
         */
        if (requestCode == 1) {
            // Without returned data nothing happens.
            if (data != null) {
                Uri uri = data.getData();
                // Errors while resolving the path or decoding are reported as a parse failure and
                // scanning restarts.
                try {
                    // The chosen URI is resolved to a file path before decoding; a successful
                    // decode then takes the same route as a camera scan.
                    CodeUtils.analyzeBitmap(ImageUtils.getPath(this, uri),
                            new CodeUtils.AnalyzeCallback() {
                                @Override
                                public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                                    scanCodeResult(result);
                                }

                                @Override
                                public void onAnalyzeFailed() {
                                    toast("解析二维码失败");
                                    //重启扫码，继续扫码
                                    captureFragment.onPause();
                                    captureFragment.onResume();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("解析二维码失败");
                    //重启扫码，继续扫码
                    captureFragment.onPause();
                    captureFragment.onResume();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Each return to the screen shows the torch as off and clears isOpen, so the next tap on
        // the button turns the light on.
        super.onResume();
        //初始化开光状态
        layout_img_light.setImageResource(R.mipmap.camera_flash_on);
        isOpen = false;
    }

    /**
     * 获取扫码结果
     *
     * @param value
     */
    protected void scanCodeResult(String value) {
        // Null or empty text is rejected with a prompt and scanning restarts, so neither the
        // subclass nor the service ever receives a blank code.
        if (TextUtils.isEmpty(value)) {
            toast("请重新扫一扫");
            //重启扫码，继续扫码
            captureFragment.onPause();
            captureFragment.onResume();
            return;
        }
        //不用请求网络,直接返回结果
        if (mQRScanParams.mScanType == 2) {
            // Only sourceData is filled in, the other ScanCodeResult fields keep their defaults,
            // and the camera is not restarted on this path.
            ScanCodeResult result = new ScanCodeResult();
            result.setSourceData(value);
            onScanResult(result);
            return;
        }
        //查询
        ServiceFactory.getInstance().getRxCommonHttp().scanCode(value, new ProgressSubscriber<>(data -> {
            //重启扫码，继续扫码
            captureFragment.onPause();
            captureFragment.onResume();
            // Scanning restarts before the reply is checked, so the camera is live again whether
            // the service returned data or null.
            if (data == null) {
                toast("解析二维码失败");
                return;
            }
            onScanResult(data);
        }, message -> {
            // The service's failure message is shown unchanged.
            toast(message);
            //重启扫码，继续扫码
            captureFragment.onPause();
            captureFragment.onResume();
        }, BaseQRScanActivity.this, mDialog));
    }

    @Override
    protected void setStatusBar() {
        // Replaces the base status bar styling with a translucent one.
        setStatusBarTranslucent();
    }
}
