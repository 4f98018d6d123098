/*
 * Binds every view that ClinicMallNewFragment uses from its inflated layout into the fragment's
 * fields. The only constructor takes the source root, so the caller must pass the fragment's view.
 * Each lookup is required and type-checked, so a missing id or a different widget class in the
 * layout fails at bind time and names the field. unbind releases the same thirty fields and can
 * run only once, so the fragment must not use these views after it.
 */
package com.tw.sylero.ui.index.clinic_mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyGridView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tw.sylero.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youth.banner.Banner;

import xiao.free.horizontalrefreshlayout.HorizontalRefreshLayout;

public class ClinicMallNewFragment_ViewBinding implements Unbinder {
    private ClinicMallNewFragment target;

    @UiThread
    public ClinicMallNewFragment_ViewBinding(ClinicMallNewFragment target, View source) {
        this.target = target;

        // The header group: the top container, two background images, the switch area and two
        // clinic title texts.
        target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", RelativeLayout.class);
        target.mLayoutImgTopBg = Utils.findRequiredViewAsType(source, R.id.layout_img_top_bg, "field 'mLayoutImgTopBg'", ImageView.class);
        target.mLayoutImgTopBg2 = Utils.findRequiredViewAsType(source, R.id.layout_img_top_bg2, "field 'mLayoutImgTopBg2'", ImageView.class);
        target.mLayoutCut = Utils.findRequiredViewAsType(source, R.id.layout_cut, "field 'mLayoutCut'", LinearLayout.class);
        target.mLayoutTvClinicTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_clinic_title, "field 'mLayoutTvClinicTitle'", TextView.class);
        target.mLayoutTvClinicTitle2 = Utils.findRequiredViewAsType(source, R.id.layout_tv_clinic_title2, "field 'mLayoutTvClinicTitle2'", TextView.class);
        // The search and scan icons, plus a second scan icon inside the search container.
        target.mLayoutImgSearch = Utils.findRequiredViewAsType(source, R.id.layout_img_search, "field 'mLayoutImgSearch'", ImageView.class);
        target.mLayoutImgScan = Utils.findRequiredViewAsType(source, R.id.layout_img_scan, "field 'mLayoutImgScan'", ImageView.class);
        target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", RelativeLayout.class);
        target.mLayoutImgSearchScan = Utils.findRequiredViewAsType(source, R.id.layout_img_search_scan, "field 'mLayoutImgSearchScan'", ImageView.class);
        // mTabs must be a Material TabLayout and mAppBarLayout a Material AppBarLayout; a platform
        // or other widget with the same id fails the type check.
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        // This list is bound as a plain RecyclerView, while the inspection list further down must
        // be a SwipeRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The field name does not follow the id here: id main_content fills mCoordinatorLayout,
        // and a failure message names the field.
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        // The banner must be the Banner class imported above for the cast check to pass.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'mBanner'", Banner.class);
        target.mLayoutDoctorGuide = Utils.findRequiredViewAsType(source, R.id.layout_doctor_guide, "field 'mLayoutDoctorGuide'", RelativeLayout.class);
        target.mLayoutDoctorClinic = Utils.findRequiredViewAsType(source, R.id.layout_doctor_clinic, "field 'mLayoutDoctorClinic'", RelativeLayout.class);
        // The layout must declare the library's MyGridView, not a plain GridView, or the type
        // check fails.
        target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", MyGridView.class);
        target.mLayoutSpecials = Utils.findRequiredViewAsType(source, R.id.layout_specials, "field 'mLayoutSpecials'", LinearLayout.class);
        // The text and image of the switch control, separate from the mLayoutCut container bound
        // above.
        target.mLayoutTvCut = Utils.findRequiredViewAsType(source, R.id.layout_tv_cut, "field 'mLayoutTvCut'", TextView.class);
        target.mLayoutImgCut = Utils.findRequiredViewAsType(source, R.id.layout_img_cut, "field 'mLayoutImgCut'", ImageView.class);
        // Containers for the mall's top content, the doctor buttons row and the medicine tooltips.
        target.mLayoutMallTopContent = Utils.findRequiredViewAsType(source, R.id.layout_mall_top_content, "field 'mLayoutMallTopContent'", RelativeLayout.class);
        target.mLayoutDoctorButtons = Utils.findRequiredViewAsType(source, R.id.layout_doctor_buttons, "field 'mLayoutDoctorButtons'", LinearLayout.class);
        target.mLayoutMedicineTooltips = Utils.findRequiredViewAsType(source, R.id.layout_medicine_tooltips, "field 'mLayoutMedicineTooltips'", LinearLayout.class);
        // The page's vertical pull-to-refresh, which must be a SmartRefreshLayout.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLayoutTabView = Utils.findRequiredViewAsType(source, R.id.layout_tab_view, "field 'mLayoutTabView'", RelativeLayout.class);
        // Bound from id layout_horizontal_refresh, which differs from the field name; the view
        // must be a HorizontalRefreshLayout.
        target.mHorizontalRefreshInspection = Utils.findRequiredViewAsType(source, R.id.layout_horizontal_refresh, "field 'mHorizontalRefreshInspection'", HorizontalRefreshLayout.class);
        // The inspection list and its surrounding views: a SwipeRecyclerView, a LinearLayout
        // container and the project test image.
        target.mLayoutRecyclerViewInspection = Utils.findRequiredViewAsType(source, R.id.layout_recyclerView_inspection, "field 'mLayoutRecyclerViewInspection'", SwipeRecyclerView.class);
        target.mLayoutInspectionTestView = Utils.findRequiredViewAsType(source, R.id.layout_inspection_test_view, "field 'mLayoutInspectionTestView'", LinearLayout.class);
        target.mLayoutImgProjectTest = Utils.findRequiredViewAsType(source, R.id.layout_img_project_test, "field 'mLayoutImgProjectTest'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy keeps the fragment reachable while the fields are nulled after this.target
        // is cleared.
        ClinicMallNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw instead of nulling the fields
        // again.
        this.target = null;

        // Every bound field is set back to null, so the fragment holds no views after unbind and
        // any later access to them meets null.
        target.mLayoutTop = null;
        target.mLayoutImgTopBg = null;
        target.mLayoutImgTopBg2 = null;
        target.mLayoutCut = null;
        target.mLayoutTvClinicTitle = null;
        target.mLayoutTvClinicTitle2 = null;
        target.mLayoutImgSearch = null;
        target.mLayoutImgScan = null;
        target.mLayoutSearch = null;
        target.mLayoutImgSearchScan = null;
        target.mTabs = null;
        target.mAppBarLayout = null;
        target.mRecyclerView = null;
        target.mCoordinatorLayout = null;
        target.mBanner = null;
        target.mLayoutDoctorGuide = null;
        target.mLayoutDoctorClinic = null;
        target.mLayoutGridView = null;
        target.mLayoutSpecials = null;
        target.mLayoutTvCut = null;
        target.mLayoutImgCut = null;
        target.mLayoutMallTopContent = null;
        target.mLayoutDoctorButtons = null;
        target.mLayoutMedicineTooltips = null;
        target.mRefreshLayout = null;
        target.mLayoutTabView = null;
        target.mHorizontalRefreshInspection = null;
        target.mLayoutRecyclerViewInspection = null;
        target.mLayoutInspectionTestView = null;
        target.mLayoutImgProjectTest = null;
    }
}
