// Stand-in for BlurDialogFragment (library not served): a framework DialogFragment whose "blur" is a plain dim behind the dialog.
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public abstract class BlurDialogFragment extends DialogFragment {
    private static final String TAG = "BlurDialogFragment";
    /** How dark the dim behind the dialog is */
    private static final float DIM_AMOUNT = 0.6f;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // Stands in for the blurred snapshot of the activity: dim it, darker when dimming is on.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(isDimmingEnable() ? DIM_AMOUNT : DIM_AMOUNT / 2);
        }
        if (isDebugEnable()) {
            Log.d(TAG, "dim behind, radius " + getBlurRadius() + ", down scale " + getDownScaleFactor()
                    + ", action bar " + isActionBarBlurred());
        }
    }

    protected boolean isDebugEnable() {
        return false;
    }

    protected boolean isDimmingEnable() {
        return false;
    }

    protected float getDownScaleFactor() {
        return 4.0f;
    }

    protected int getBlurRadius() {
        return 8;
    }

    protected boolean isActionBarBlurred() {
        return false;
    }
}
