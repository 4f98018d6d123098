/*
 * Full-width popup showing one OrderStateicData's doctor name, clinic, inspection fee, doctor
 * share and salesman. The short constructor inflates the layout and passes width -1, the
 * MATCH_PARENT value. The long constructor sets up dismissal on outside touch and binds the views.
 * Callers show it and then call initData; touching outside or tapping the root layout closes it.
 */
package com.tw.sylero.ui.inspection_report;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tw.sylero.R;
import com.brabelor.library.model.limss.OrderStateicData;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.popupwindow.FixNPopupWindow;

/**
 * 订单详情 弹窗
 **/
public class InspectionOrderInfoPopup extends FixNPopupWindow {
    private View convertView;
    private RelativeLayout mLayoutViewRoot;
    private TextView mItemTvName;
    private TextView mItemTvAddress;
    private TextView mItemTvOrderInspectionMoney;
    private TextView mItemTvOrderGetMoney;
    private TextView mItemTvSalesman;

    public InspectionOrderInfoPopup(Context context, int popupHeight) {
        this(-1, popupHeight, View.inflate(context, R.layout.popup_inspection_order_info,
                null));
    }

    /**
     * convertView must contain every id that initView looks up, or the view fields stay null.
     */
    public InspectionOrderInfoPopup(int width, int popupHeight, View convertView) {
        super(convertView, width, popupHeight, true);
        this.convertView = convertView;
        init();
    }

    private void init() {
        // Combines a background drawable with outside-touchable; the interceptor dismisses on
        // ACTION_OUTSIDE and consumes it, while every other event passes on by returning false.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        initView();
    }

    private void initView() {
        mLayoutViewRoot = convertView.findViewById(R.id.layout_view_root);
        mItemTvName = convertView.findViewById(R.id.item_tv_name);
        mItemTvAddress = convertView.findViewById(R.id.item_tv_address);
        mItemTvOrderInspectionMoney = convertView.findViewById(R.id.item_tv_order_inspection_money);
        mItemTvOrderGetMoney = convertView.findViewById(R.id.item_tv_order_get_money);
        mItemTvSalesman = convertView.findViewById(R.id.item_tv_salesman);

        mLayoutViewRoot.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Needs non-null doctor, settlement and sell-man objects; fee, doctor share and salesman are
     * formatted by getPriceHtml2 with the same black color.
     */
    public void initData(OrderStateicData data){
        mItemTvName.setText(data.getDoctor().getTrueName());
        mItemTvAddress.setText(data.getDoctor().getClinicName());
        mItemTvOrderInspectionMoney.setText(ViewAdapterHelper.getPriceHtml2("检验费",
                BaseApplication.getInstance().mBlackColor000, data.getSettlement().getRetailPriceAllMoney()));
        mItemTvOrderGetMoney.setText(ViewAdapterHelper.getPriceHtml2("医生分成",
                BaseApplication.getInstance().mBlackColor000, data.getSettlement().getPriceAllMoney()));
        mItemTvSalesman.setText(ViewAdapterHelper.getPriceHtml2("业务员",
                BaseApplication.getInstance().mBlackColor000, data.getSellMan().getTrueName()));
    }

    public void show(View parent) {
        // Disabling clipping lets the popup extend past screen bounds; it is anchored at the top
        // of the decor view, so the parent's context must be an Activity or the cast throws.
        setClippingEnabled(false);
        showAtLocation(((Activity) parent.getContext()).getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }
}
