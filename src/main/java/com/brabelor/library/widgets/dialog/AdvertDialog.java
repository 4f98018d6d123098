/*
 * Shows a full-screen advert dialog whose advertisement comes from a server request. The static
 * showDialog fetches the advertisement through the common HTTP service, builds the dialog from the
 * result and calls the instance showDialog. That method shows the dialog first and only then
 * attaches the click handlers, because showing runs BaseDialog.onCreate, which binds the view
 * fields the handlers need. Tapping the image or the detail button dismisses the dialog and passes
 * the advertisement to the caller's listener. Adverts of type "图片" ignore those taps and close
 * only through the close icon.
 */
package com.brabelor.library.widgets.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.ag.common.res.AGPackage;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.Advertisement;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ImageHelper;
import com.zhy.autolayout.AutoLinearLayout;

public class AdvertDialog extends BaseDialog {
    @BindView(R.id.layout_view_root)
    AutoLinearLayout mLayoutViewRoot;
    @BindView(R.id.dialog_img_close)
    ImageView mDialogImgClose;
    @BindView(R.id.dialog_img_advert)
    ImageView mDialogImgAdvert;
    @BindView(R.id.dialog_tv_detail)
    RoundTextView mDialogTvDetail;

    private Advertisement mAdvertisement;
    private String showKey;

    public AdvertDialog(Context context, Advertisement advertisement) {
        super(context, R.style.DialogNormalStyle);
        this.mAdvertisement = advertisement;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_advert_detail;
    }

    @Override
    protected void initPageView() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // These calls run after BaseDialog.onCreate has applied setBackCancel(true), so they win:
        // neither the back key nor an outside tap closes the advert, only the close icon or a
        // handled click.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        this.mDialogImgClose.setOnClickListener(v -> dismiss());

        this.setOnDismissListener(dialogInterface -> {
        });

        ImageHelper.loadBigImage(mAdvertisement.getFaceImage(), mDialogImgAdvert);

        // Image-only adverts hide the detail button; mImageClickListener also ignores taps for
        // this type, so the image is not clickable either.
        if (mAdvertisement.getType().equals("图片")) {
            mDialogTvDetail.setVisibility(View.GONE);
        }
    }

    public interface IAdvertClickListener {
        void onClick(Advertisement advertisement);
    }

    private IAdvertClickListener mAdvertClickListener;

    /**
     * Must run after the views are bound, which happens when show() creates the dialog; before
     * that, mDialogImgAdvert and mDialogTvDetail are still null.
     */
    private void setImageClickListener(IAdvertClickListener clickListener) {
        this.mAdvertClickListener = clickListener;
        mDialogImgAdvert.setOnClickListener(mImageClickListener);
        mDialogTvDetail.setOnClickListener(mImageClickListener);
    }

    private View.OnClickListener mImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismisses and notifies unless the advertisement is present with type "图片"; a null
            // advertisement still dismisses and the listener receives null.
            if (!(mAdvertisement != null && mAdvertisement.getType().equals("图片"))) {
                dismiss();
                if (mAdvertClickListener != null) {
                    mAdvertClickListener.onClick(mAdvertisement);
                }
            }
        }
    };

    /**
     * Order matters: show() must come before setImageClickListener so the bound views exist when
     * listeners are attached.
     */
    public void showDialog(String showKey, IAdvertClickListener advertClickListener) {
        this.showKey = showKey;
        this.show();
        this.setImageClickListener(advertClickListener);
    }

    public static void showDialog(Context context, String showKey, IAdvertClickListener advertClickListener) {
        // The callback receives the request result; a null result shows nothing, and any other
        // result is cast to Advertisement.
        ServiceFactory.getInstance().getRxCommonHttp().getTip(new ProgressSubscriber(result -> {
            if (result == null) return;
            AdvertDialog dialog = new AdvertDialog(context, (Advertisement) result);
            dialog.showDialog(showKey, advertClickListener);
        }));
    }

    /**
     * Builds "advert_" followed by the package version string; for a version value of 1.2.0 the
     * key is "advert_1.2.0".
     */
    public static String getLaunchGuideKey() {
        return String.format("advert_%s", AGPackage.getPackageVersion(BaseApplication.getInstance()));
    }
}
