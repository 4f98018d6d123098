/*
 * Shows a two-button confirmation over a blurred copy of the screen. BlurDialogFragment does the
 * blurring, taking its settings from the overridden getters, and onCreateDialog returns a
 * ConfirmDialog built from the title, cancel and OK texts that newInstance put into the arguments.
 * The ConfirmDialog reports to the listener given through setIConfirmListener, which must be set
 * before the fragment is created, since onCreate dismisses any instance that has none.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

/**
 * A sample DialogFragment to illustrate the usage of BlurDialogFragment.
 */
public class SampleDialogFragment extends BlurDialogFragment {

    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";

    /**
     * Blur settings returned by the getters below: radius 10, screenshot scaled down by a factor
     * of 4, dimming on and debug off.
     */
    private int mRadius = 10;

    private float mDownScaleFactor = 4.0f;

    private boolean mDimming = true;

    private boolean mDebug = false;
    private ConfirmDialog.IConfirmDialog mIConfirmDialog;

    /**
     * Create and return a new instance.
     *
     * @return Sample needing to be displayed
     */
    public static SampleDialogFragment newInstance(String title, String cancelTitle, String okTitle) {
        SampleDialogFragment blurDialogFragment = new SampleDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("cancel", cancelTitle);
        bundle.putString("ok", okTitle);
        blurDialogFragment.setArguments(bundle);
        return blurDialogFragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back does not close this fragment.
        setCancelable(false);
        // A copy the system restores has lost its listener and could not be closed; its host
        // shows a new one.
        if (mIConfirmDialog == null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The empty defaults apply only when there are no arguments at all; a missing key in a
        // present bundle still yields null.
        String title = "";
        String cancel = "";
        String ok = "";
        //get values if not null
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            cancel = bundle.getString("cancel");
            ok = bundle.getString("ok");
        }
        // The listener is read here, so it has to be set before the dialog is built.
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), mIConfirmDialog);
        confirmDialog.show();
        // All three dismiss switches are turned off after show, the message is left empty and the
        // title is aligned to the start.
        confirmDialog.setBackCancel(false);
        confirmDialog.setCancelDismiss(false);
        confirmDialog.setOkDismiss(false);
        confirmDialog.setTitle(title);
        confirmDialog.setMsg("");
        confirmDialog.setCancelText(cancel);
        confirmDialog.setOKText(ok);
        confirmDialog.setTitleGravity(Gravity.START);
        // Cancel takes the app's dark font color and OK the green color resource.
        confirmDialog.setButtonTextColor(BaseApplication.getInstance().color_font_dark, getResources().getColor(R.color.color_yss_green));
        return confirmDialog;
    }

    @Override
    protected boolean isDebugEnable() {
        return mDebug;
    }

    @Override
    protected boolean isDimmingEnable() {
        return mDimming;
    }

    @Override
    protected float getDownScaleFactor() {
        return mDownScaleFactor;
    }

    @Override
    protected int getBlurRadius() {
        return mRadius;
    }

    public void setIConfirmListener(ConfirmDialog.IConfirmDialog iConfirmDialog) {
        mIConfirmDialog = iConfirmDialog;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }
}
