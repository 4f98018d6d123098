/*
 * A bottom dialog that lets the user drill down through up to three levels of ColumnChildInfo
 * items, reusing one ListView per level and showing only one level at a time. Tapping an item that
 * has children loads them into the next list and swaps which list is visible. Tapping an item with
 * no children, any last-level item or the OK button calls returnAreaResult. The tapped positions
 * (provincePos, cityPos, areaPos) are the shared state that returnAreaResult walks to rebuild the
 * chosen path, while the stored IDs only drive the check-mark highlighting. After the dialog is
 * dismissed, the listener receives fresh copies that hold only ID and name.
 */
package com.brabelor.library.widgets.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室 pop
 */
public class DoctorDepartmentPopupWindow extends BaseDialog {
    private Context mContext;
    private OnDoctorDepartmentListener mOnDoctorDepartmentListener;
    /**
     * IDs of the tapped items, compared in each adapter's convert to show the check mark; the
     * default 0 never matches because of the > 0 guards.
     */
    private long provinceId;
    private long cityId;
    private long areaId;

    private LinearLayout layout_content_root;
    private ListView listview_province;
    private ListView listview_city;
    private ListView listview_area;

    private QuickAdapter<ColumnChildInfo> provinceAdapter;
    private QuickAdapter<ColumnChildInfo> cityAdapter;
    private QuickAdapter<ColumnChildInfo> areaAdapter;
    /**
     * Only the top-level items are kept; lower levels are reached through getChildren() from here
     * using the stored positions.
     */
    private List<ColumnChildInfo> mDatas = new ArrayList<>();
    /**
     * -1 means no item has been tapped at that level; returnAreaResult stops the path early when
     * the city or area position is negative.
     */
    private int provincePos = -1;
    private int cityPos = -1;
    private int areaPos = -1;

    public DoctorDepartmentPopupWindow(Context context) {
        super(context, R.style.DialogBottomStyle);
        mContext = context;
    }

    /**
     * provinceAdapter is created in initPageView, so this must be called after the page view is
     * set up. The first call finds mDatas empty and only appends; later calls clear both the list
     * and the adapter first, so a call with 3 items followed by one with 5 leaves 5 rows, not 8.
     */
    public void addData(List<ColumnChildInfo> models) {
        if (mDatas.size() > 0) {
            mDatas.clear();
            provinceAdapter.clear();
        }
        mDatas.addAll(models);
        provinceAdapter.addAll(mDatas);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_area_list;
    }

    @Override
    protected void initPageView() {
        // The adapters are created after the views are found because each one is attached to its
        // ListView right away.
        setDialogBottom();
        initViews();
        initEvents();
        initProvinceAdapter();
        initCityAdapter();
        initAreaAdapter();
    }

    private void initViews() {
        layout_content_root = findViewById(R.id.layout_content_root);
        listview_province = findViewById(R.id.listview_province);
        listview_city = findViewById(R.id.listview_city);
        listview_area = findViewById(R.id.listview_area);

        TextView tv_title = findViewById(R.id.layout_tv_title);
        findViewById(R.id.layout_tv_reset).setVisibility(View.GONE);
        tv_title.setText("选择科室");
    }

    private void initProvinceAdapter() {
        provinceAdapter = new QuickAdapter<ColumnChildInfo>(mContext, R.layout.item_doctor_department) {
            @Override
            protected void convert(BaseAdapterHelper helper, ColumnChildInfo item) {
                helper.setText(R.id.item_tv_name, item.getColumnName());
                // Highlights the row whose ID matches the last tapped top-level item, coloring the
                // name and showing the check image; the else branch resets both, since recycled
                // rows may still carry the previous state.
                if (provinceId > 0 && item.getColumnID() == provinceId) {
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_main_theme));
                    helper.setVisible(R.id.item_img_ok, true);
                } else {
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_black));
                    helper.setVisible(R.id.item_img_ok, false);
                }

            }
        };
        provinceAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        listview_province.setAdapter(provinceAdapter);
        listview_province.setOnItemClickListener((parent, view, position, id) -> {
            provincePos = position;
            // The position indexes mDatas directly, which matches the adapter rows because addData
            // fills both with the same items in the same order.
            ColumnChildInfo model = mDatas.get(provincePos);
            provinceId = model.getColumnID();
            // An item with children hides the top list and shows the second-level list; an item
            // without children ends the selection here, with only this level reported.
            if (model.getChildren() != null && model.getChildren().size() > 0) {
                cityAdapter.clear();
                cityAdapter.addAll(model.getChildren());
                listview_province.setVisibility(View.GONE);
                listview_city.setVisibility(View.VISIBLE);
            } else {
                returnAreaResult();
            }
        });
    }

    private void initCityAdapter() {
        cityAdapter = new QuickAdapter<ColumnChildInfo>(mContext, R.layout.item_doctor_department) {
            @Override
            protected void convert(BaseAdapterHelper helper, ColumnChildInfo item) {
                helper.setText(R.id.item_tv_name, item.getColumnName());
                helper.setVisible(R.id.item_img_ok, false);
                if (cityId > 0 && item.getColumnID() == cityId) {
                    helper.setVisible(R.id.item_img_ok, true);
                }
            }
        };
        cityAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        listview_city.setAdapter(cityAdapter);
        listview_city.setOnItemClickListener((parent, view, position, id) -> {
            cityPos = position;
            // The second-level list holds exactly the children of the tapped top-level item, so
            // the same position indexes into that child list.
            ColumnChildInfo model = mDatas.get(provincePos).getChildren().get(cityPos);
            cityId = model.getColumnID();
            if (model.getChildren() != null && model.getChildren().size() > 0) {
                areaAdapter.clear();
                areaAdapter.addAll(model.getChildren());
                listview_city.setVisibility(View.GONE);
                listview_area.setVisibility(View.VISIBLE);
            } else {
                returnAreaResult();
            }
        });
    }

    private void initAreaAdapter() {
        areaAdapter = new QuickAdapter<ColumnChildInfo>(mContext, R.layout.item_area) {
            @Override
            protected void convert(BaseAdapterHelper helper, ColumnChildInfo item) {
                helper.setText(R.id.item_tv_name, item.getColumnName());
                helper.setVisible(R.id.item_img_ok, false);
                if (areaId > 0 && item.getColumnID() == areaId) {
                    helper.setVisible(R.id.item_img_ok, true);
                }
            }
        };
        areaAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        listview_area.setAdapter(areaAdapter);
        // The last level has no further drill-down, so a tap here reports the full three-level
        // path at once.
        listview_area.setOnItemClickListener((parent, view, position, id) -> {
            areaPos = position;
            returnAreaResult();
        });
    }

    private void initEvents() {
        findViewById(R.id.layout_img_close).setOnClickListener(view -> dismiss());
        // OK reports whatever path has been tapped so far, or shows the prompt if nothing has been
        // chosen.
        findViewById(R.id.layout_tv_ok).setOnClickListener(view -> returnAreaResult());
    }

    public void setOnDoctorDepartmentListener(OnDoctorDepartmentListener onDoctorDepartmentListener) {
        this.mOnDoctorDepartmentListener = onDoctorDepartmentListener;
    }

    private void returnAreaResult() {
        // Without a top-level choice there is nothing to report, so a toast asks for a selection
        // and the dialog stays open.
        if (provincePos == -1) {
            BaseApplication.getInstance().toast("请选择科室");
            return;
        }
        // With no listener set, the method returns before dismissing, so the dialog stays visible.
        if (mOnDoctorDepartmentListener == null) return;

        // The new objects carry only ID and name, so the listener never receives the children
        // lists held in mDatas.
        ColumnChildInfo mProvince = new ColumnChildInfo();
        ColumnChildInfo province = mDatas.get(provincePos);
        mProvince.setColumnID(province.getColumnID());
        mProvince.setColumnName(province.getColumnName());

        // A negative city position reports only the first level, as onResult(dept, null, null);
        // the area check below follows the same pattern one level down.
        if (cityPos < 0) {
            dismiss();
            mOnDoctorDepartmentListener.onResult(mProvince, null, null);
            return;
        }

        ColumnChildInfo city = province.getChildren().get(cityPos);
        ColumnChildInfo mCity = new ColumnChildInfo();
        mCity.setColumnID(city.getColumnID());
        mCity.setColumnName(city.getColumnName());

        if (areaPos < 0) {
            dismiss();
            mOnDoctorDepartmentListener.onResult(mProvince, mCity, null);
            return;
        }

        ColumnChildInfo area = city.getChildren().get(areaPos);
        ColumnChildInfo mArea = new ColumnChildInfo();
        mArea.setColumnID(area.getColumnID());
        mArea.setColumnName(area.getColumnName());

        // In every branch the dialog is dismissed before the listener runs.
        dismiss();
        mOnDoctorDepartmentListener.onResult(mProvince, mCity, mArea);
    }

    /**
     * Receives one to three levels; any deeper level that was not chosen is null.
     */
    public interface OnDoctorDepartmentListener {
        void onResult(ColumnChildInfo province, ColumnChildInfo city, ColumnChildInfo area);
    }
}
