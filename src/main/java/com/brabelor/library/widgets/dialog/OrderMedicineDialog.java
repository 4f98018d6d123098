/*
 * A full-width dialog that lists ordered medicines, each with an image and a name, under a title
 * that shows the item count. It is used in the order new, addData, build, then optionally
 * setCancelable or setCanceledOnTouchOutside, then show. build() reads chooseList once to write
 * the title and fill the adapter, so data added after build() does not appear. The title's left
 * image and the layout_left view both dismiss the dialog.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.normalview.NormalTitleView;
import com.brabelor.library.R;
import com.brabelor.library.model.clinics.medicine.OrderMedicine;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderMedicineDialog {

    private NormalTitleView layout_title_view;
    private ListView layout_listview;

    private Context context;
    /**
     * Created only in build(). setCancelable, setCanceledOnTouchOutside and show dereference it,
     * so they must follow build().
     */
    private Dialog dialog;
    private QuickAdapter<OrderMedicine> adapter;

    /**
     * Accumulates everything passed to addData. It is copied into the adapter in initData.
     */
    private List<OrderMedicine> chooseList = new ArrayList<>();

    public OrderMedicineDialog(Context context) {
        this.context = context;
    }

    public OrderMedicineDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_friends, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout_title_view = view.findViewById(R.id.layout_title_view);
        // The lambda reads the dialog field when clicked, and by then it has been assigned a few
        // lines below.
        layout_title_view.setLeftImageClick(v -> dialog.dismiss());
        view.findViewById(R.id.layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Formats as the recipe label followed by the count in brackets. For example, three
        // medicines give "<label>(3)".
        layout_title_view.setTitleName(String.format(Locale.CHINA,"%s(%d)",context.getString(R.string.str_recipe),chooseList.size()));
        layout_listview = view.findViewById(R.id.layout_listview);
        dialog = new Dialog(context, R.style.DialogNormalStyle);
        dialog.setContentView(view);
        // Applied after setContentView so the window spans the screen width and wraps its height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        initData();
        return this;
    }

    public OrderMedicineDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public OrderMedicineDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }

    public void show() {
        dialog.show();
    }


    public OrderMedicineDialog addData(List<OrderMedicine> list) {
        // The list must not be null, since addAll would throw on it.
        chooseList.addAll(list);
        return this;
    }

    private void initData(){
        adapter = new QuickAdapter<OrderMedicine>(context, R.layout.item_order_medicine) {

            @Override
            protected void convert(BaseAdapterHelper helper,OrderMedicine item) {

                helper.setImageUrl(R.id.item_img,item.getFaceImage());
                helper.setText(R.id.item_tv_name, StringUtils.SafeString(item.getName()));
            }
        };
        adapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        adapter.addAll(chooseList);
        layout_listview.setAdapter(adapter);
    }


}
