/*
 * Stores the given root view and runs the empty initView once, at construction.
 */
package com.brabelor.library.ui.inspection_report;

import android.view.View;

public class InspectionReportViewHolder {

    private View mRootView;
    public InspectionReportViewHolder(View root) {
        this.mRootView = root;
        initView();
    }

    private void initView() {
    }


}
