/*
 * Binds the activity's view fields to views in its layout and clears them again. The constructor
 * looks up each required view by resource ID under a source view, checks its type and stores it in
 * the matching protected field of the target; unbind later sets every one of those fields to null.
 * A binding must be created after the layout is inflated, because a lookup that finds no view, or
 * a view of another class, fails at once. Each binding instance can be unbound only once.
 */
package com.brabelor.library.ui.patient;

import android.view.View;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.VoiceView;

public class BaseMedicalDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; set to null by unbind, which marks the binding as
     * cleared.
     */
    private BaseMedicalDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so every view in the activity's content can
     * be found.
     */
    @UiThread
    public BaseMedicalDetailActivity_ViewBinding(BaseMedicalDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root view; every lookup below searches only under source.
     */
    @UiThread
    public BaseMedicalDetailActivity_ViewBinding(BaseMedicalDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the ID is absent under source
        // or the view found is not of the given class, and the quoted field description goes into
        // that message. The 24 lookups cover every @BindView field of BaseMedicalDetailActivity.
        target.layout_scrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'layout_scrollView'", ScrollView.class);
        target.layout_tv_time_department = Utils.findRequiredViewAsType(source, R.id.layout_tv_time_department, "field 'layout_tv_time_department'", NormalTextImageRightView.class);
        target.layout_diagnose_result = Utils.findRequiredViewAsType(source, R.id.layout_diagnose_result, "field 'layout_diagnose_result'", RelativeLayout.class);
        target.item_record_diagnose_result = Utils.findRequiredViewAsType(source, R.id.item_record_diagnose_result, "field 'item_record_diagnose_result'", VoiceView.class);
        target.item_tv_content_diagnose_result = Utils.findRequiredViewAsType(source, R.id.item_tv_content_diagnose_result, "field 'item_tv_content_diagnose_result'", TextView.class);
        target.layout_medicines = Utils.findRequiredViewAsType(source, R.id.layout_medicines, "field 'layout_medicines'", RelativeLayout.class);
        target.item_listview_medicine = Utils.findRequiredViewAsType(source, R.id.item_listview_medicine, "field 'item_listview_medicine'", ListView.class);
        target.layout_tv_recipel_no = Utils.findRequiredViewAsType(source, R.id.layout_tv_recipel_no, "field 'layout_tv_recipel_no'", TextView.class);
        // Binds the stub itself; anything it inflates later is not bound here.
        target.mLayoutViewStub = Utils.findRequiredViewAsType(source, R.id.layout_viewStub, "field 'mLayoutViewStub'", ViewStub.class);
        target.mLayoutRecommendDrugshop = Utils.findRequiredViewAsType(source, R.id.layout_recommend_drugshop, "field 'mLayoutRecommendDrugshop'", NormalTextImageRightView.class);
        target.mLayoutTvDrugshop = Utils.findRequiredViewAsType(source, R.id.layout_tv_drugshop, "field 'mLayoutTvDrugshop'", TextView.class);
        target.mLayoutTvDrugshopTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_drugshop_tooltip, "field 'mLayoutTvDrugshopTooltip'", TextView.class);
        target.mLayoutDrugshopContent = Utils.findRequiredViewAsType(source, R.id.layout_drugshop_content, "field 'mLayoutDrugshopContent'", LinearLayout.class);
        target.mLayoutTvState = Utils.findRequiredViewAsType(source, R.id.layout_tv_state, "field 'mLayoutTvState'", TextView.class);
        target.item_tv_icon_title_diagnose_result = Utils.findRequiredViewAsType(source, R.id.item_tv_icon_title_diagnose_result, "field 'item_tv_icon_title_diagnose_result'", TextView.class);
        target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
        target.mLayoutHandImages = Utils.findRequiredViewAsType(source, R.id.layout_hand_images, "field 'mLayoutHandImages'", RelativeLayout.class);
        target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", GridView.class);
        target.mLayoutTvTooltipRecommend = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip_recommend, "field 'mLayoutTvTooltipRecommend'", TextView.class);
        target.mLayoutImgTipRecommend = Utils.findRequiredViewAsType(source, R.id.layout_img_tip_recommend, "field 'mLayoutImgTipRecommend'", ImageView.class);
        target.mLayoutTooltipRecommend = Utils.findRequiredViewAsType(source, R.id.layout_tooltip_recommend, "field 'mLayoutTooltipRecommend'", RelativeLayout.class);
        target.mTvHandTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_icon_title_hand, "field 'mTvHandTitle'", TextView.class);
        target.mLayoutPayFee = Utils.findRequiredViewAsType(source, R.id.layout_pay_fee, "field 'mLayoutPayFee'", LinearLayout.class);
        target.mLayoutTvPayFeeTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_pay_fee_tip, "field 'mLayoutTvPayFeeTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseMedicalDetailActivity target = this.target;
        // A second unbind on the same instance throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops its activity reference first; the local copy is then used to null each
        // field.
        this.target = null;

        // Nulling the fields releases the activity's references to its views, one for each field
        // set in the constructor.
        target.layout_scrollView = null;
        target.layout_tv_time_department = null;
        target.layout_diagnose_result = null;
        target.item_record_diagnose_result = null;
        target.item_tv_content_diagnose_result = null;
        target.layout_medicines = null;
        target.item_listview_medicine = null;
        target.layout_tv_recipel_no = null;
        target.mLayoutViewStub = null;
        target.mLayoutRecommendDrugshop = null;
        target.mLayoutTvDrugshop = null;
        target.mLayoutTvDrugshopTooltip = null;
        target.mLayoutDrugshopContent = null;
        target.mLayoutTvState = null;
        target.item_tv_icon_title_diagnose_result = null;
        target.mLayoutTvTooltip = null;
        target.mLayoutHandImages = null;
        target.mLayoutGridView = null;
        target.mLayoutTvTooltipRecommend = null;
        target.mLayoutImgTipRecommend = null;
        target.mLayoutTooltipRecommend = null;
        target.mTvHandTitle = null;
        target.mLayoutPayFee = null;
        target.mLayoutTvPayFeeTip = null;
    }
}
