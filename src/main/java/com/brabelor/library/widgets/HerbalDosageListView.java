/*
 * Shows a horizontal row of herbal dosage options, read from a JSON list in the user
 * configuration. A tapped option is passed to an optional listener. The base class hooks build the
 * list view and adapter in initView. They then fill the adapter in initData, so initView has to
 * run first.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.HorizontalListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brabelor.library.R;
import com.brabelor.library.model.clinics.UsageInfo;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.utils.helper.DataHelper;

import java.util.List;

public class HerbalDosageListView extends BaseYssView {

    HorizontalListView layout_listView_herbal;
    QuickAdapter<UsageInfo> mAdapter;
    TextView layout_tv_dosage_title;

    /**
     * This listener may be null, in which case taps on the list are ignored.
     */
    private OnHerbalDosageValueListener onHerbalDosageValueListener;

    public void setOnHerbalDosageValueListener(OnHerbalDosageValueListener onHerbalDosageValueListener) {
        this.onHerbalDosageValueListener = onHerbalDosageValueListener;
    }

    public HerbalDosageListView(Context context) {
        super(context);
    }

    public HerbalDosageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HerbalDosageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int initViewLayoutID() {
        return R.layout.layout_herbal_dosage_view;
    }

    @Override
    protected void initView() {
        layout_tv_dosage_title = findViewById(R.id.layout_tv_dosage_title);
        layout_listView_herbal = findViewById(R.id.layout_listView_herbal);
        // Each row shows only the key of its UsageInfo.
        mAdapter = new QuickAdapter<UsageInfo>(getContext(), R.layout.item_herbal_dosage_view) {
            @Override
            protected void convert(BaseAdapterHelper helper, UsageInfo item) {
                helper.setText(R.id.item_tv_dosage_title, item.getKey());
            }


        };
        layout_listView_herbal.setAdapter(mAdapter);
        layout_listView_herbal.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped item is read from the adapter by position, so the item given to the
            // listener matches the row shown.
            UsageInfo selectItem = mAdapter.getItem(position);
            if (onHerbalDosageValueListener != null) {
                onHerbalDosageValueListener.onChecked(selectItem);
            }
        });
    }

    @Override
    protected void initData() {
        // The HerbalMedicine_CYJL config value is expected to be a JSON array of UsageInfo
        // objects.
        UserConfigInfo configInfo = DataHelper.getInstance().getUserConfigInfo(ModularType.HerbalMedicine,
                ModularKeyType.HerbalMedicine_CYJL);
        Gson gson = new Gson();
        List<UsageInfo> datas = gson.fromJson(configInfo.getValue(), new TypeToken<List<UsageInfo>>() {}.getType());
        // The adapter is cleared before adding, so calling initData again replaces the options
        // instead of appending duplicates. When Gson returns null, for example for a null config
        // value, the list is left empty.
        mAdapter.clear();
        if (datas != null) {
            mAdapter.addAll(datas);
        }
    }

    /**
     * Callback that receives the UsageInfo of the tapped dosage option.
     */
    public interface OnHerbalDosageValueListener {

        void onChecked(UsageInfo value);
    }

}
