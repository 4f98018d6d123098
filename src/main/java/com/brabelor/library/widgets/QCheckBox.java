/*
 * A check box whose click only runs the attached OnClickListener.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class QCheckBox extends AppCompatCheckBox {

    public QCheckBox(Context context) {
        super(context);
    }

    public QCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        // callOnClick skips CompoundButton.performClick, so a tap does not toggle the checked
        // state; it returns true only when a listener is set.
        return callOnClick();
    }
}
