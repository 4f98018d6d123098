/*
 * A dropdown popup for filtering drugs: a grid of PropertyData tabs on top and, once a tab is
 * checked, a flow layout of tag values for that tab below it. The tag values come from the
 * FilterData whose name equals the checked property's filter name, split on commas. mCheckProperty
 * is the shared state: the grid adapter reads it for highlighting and setPropertyChecked reads it
 * to rebuild the tags. The OK button dismisses the popup and gives the listener the checked
 * property plus at most one selected tag text. The reset button hides the tag section and clears
 * both selections.
 */
package com.brabelor.library.widgets.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.model.clinics.medicine.FilterData;
import com.brabelor.library.model.clinics.medicine.PropertyData;
import com.brabelor.library.widgets.flowlayout.FlowLayout;
import com.brabelor.library.widgets.flowlayout.TagAdapter;
import com.brabelor.library.widgets.flowlayout.TagFlowLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DrugFilterPopupWindow extends FixNPopupWindow {
    private GridView dialog_gridview_property;
    private Context mContext;
    private View mContentView;
    private QuickAdapter<PropertyData> propertyAdapter;
    /************************filter*******************************/
    private LinearLayout dialog_filter;
    private View dialog_tv_line;
    private TextView dialog_tv_title;
    private TagFlowLayout dialog_flowlayout;
    private TagAdapter<String> filterAdapter;
    private List<FilterData> filterDatas;
    private List<PropertyData> propertyDatas;
    /**
     * The currently checked tab, or null when none is checked; it is compared by ID, not by
     * reference.
     */
    private PropertyData mCheckProperty;
    private String mFilterName;

    /**
     * Restores an earlier choice: a non-null property shows its tag section and preselects the tag
     * that matches filterName, ignoring case. With a null property only the fields are stored and
     * the visible panel is left as it is.
     */
    public void setCheckData(PropertyData checkProperty, String filterName) {
        mCheckProperty = checkProperty;
        mFilterName = filterName;
        if (mCheckProperty != null) {
            setPropertyChecked(mFilterName);
        }
    }

    private IDrugFilterResultListener iDrugFilterResultListner;

    public DrugFilterPopupWindow(Context context, List<PropertyData> propertyDatas, List<FilterData> filterDatas) {
        this(context, LayoutInflater.from(context).inflate(R.layout.dialog_drug_filter, null), propertyDatas, filterDatas);
    }

    public DrugFilterPopupWindow(Context context, View view, List<PropertyData> propertyDatas, List<FilterData> filterDatas) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = context;
        mContentView = view;
        // A background is set together with touchable and outside-touchable so the popup can
        // receive touches outside its window.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE dismisses the popup and consumes the event; every other event
                // returns false so the content views handle it normally.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // Both lists must be assigned before initViews, which feeds propertyDatas into the grid
        // adapter and later reads filterDatas through getFilterList.
        this.propertyDatas=propertyDatas;
        this.filterDatas = filterDatas;
        initViews();
    }

    public void clearData() {

    }

    public void initViews() {
        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        setAnimationStyle(R.style.ActionSheetDialogAnimation);
        dialog_gridview_property = mContentView.findViewById(R.id.dialog_gridview_property);
        dialog_tv_title = mContentView.findViewById(R.id.dialog_tv_title);
        dialog_flowlayout = mContentView.findViewById(R.id.dialog_flowlayout);
        dialog_tv_line = mContentView.findViewById(R.id.dialog_tv_line);
        dialog_filter = mContentView.findViewById(R.id.dialog_filter);
        // Tapping the layout_blank view closes the popup without reporting anything.
        mContentView.findViewById(R.id.layout_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        propertyAdapter = new QuickAdapter<PropertyData>(mContext, R.layout.item_drug_type_textview) {
            @Override
            protected void convert(BaseAdapterHelper helper, PropertyData item) {
                helper.setText(R.id.item_tv_name, item.getName());
                // A match by ID marks the checked tab with the line view and the theme color;
                // other rows are reset because grid rows are recycled.
                if (mCheckProperty != null && item.getID() == mCheckProperty.getID()) {
                    helper.setVisible(R.id.item_tv_line, true);
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_main_theme));
                } else {
                    helper.setVisible(R.id.item_tv_line, false);
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_font_dark_gray));
                }
            }
        };
        propertyAdapter.setiAutoView(view -> AutoUtils.auto(view));
        dialog_gridview_property.setAdapter(propertyAdapter);
        dialog_gridview_property.setOnItemClickListener((parent, view, position, id) -> {
            final PropertyData item = propertyAdapter.getItem(position);
            // Tapping the tab that is already checked returns early, so its current tag selection
            // is kept rather than rebuilt.
            if (mCheckProperty != null && item.getID() == mCheckProperty.getID()) {
                return;
            }
            mCheckProperty = item;
            // Passing null rebuilds the tag list for the new tab with nothing preselected.
            setPropertyChecked(null);

        });
        propertyAdapter.addAll(propertyDatas);

        filterAdapter = new TagAdapter<String>(new ArrayList<>()) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                final TextView textView = (TextView) mInflater.inflate(R.layout.item_flow_textview, dialog_flowlayout,
                        false);
                textView.setText(item);
                return textView;
            }
        };
        // Limits the tag layout to one selection, which the OK handler relies on.
        dialog_flowlayout.setMaxSelectCount(1);
        dialog_flowlayout.setAdapter(filterAdapter);
        mContentView.findViewById(R.id.layout_btn_reset).setOnClickListener(v -> {
            dialog_filter.setVisibility(View.GONE);
            dialog_tv_line.setVisibility(View.GONE);
            // Clearing mCheckProperty and refreshing the grid removes the tab highlight; OK
            // afterwards reports a null property.
            mCheckProperty = null;
            propertyAdapter.notifyDataSetChanged();
            filterAdapter.reset();
            dialog_flowlayout.clearSelectedList();

        });
        mContentView.findViewById(R.id.layout_btn_ok).setOnClickListener(v -> {
            // key stays null when no tag is selected; the loop keeps the last index it visits,
            // which under the one-item limit is the only selected tag.
            String key = null;
            final Set<Integer> selectedList = dialog_flowlayout.getSelectedList();
            if (selectedList != null && selectedList.size() > 0) {
                for (int i : selectedList) {
                    key = filterAdapter.getItem(i);
                }
            }

            // The popup closes before the listener runs, and the listener may receive null for
            // either argument.
            dismiss();
            if (iDrugFilterResultListner != null) {
                iDrugFilterResultListner.onResult(mCheckProperty, key);
            }
        });
    }

    /**
     * Requires mCheckProperty to be non-null, since its filter name is read for the title and for
     * the tag lookup. The parameter shadows the field of the same name, so each caller decides
     * whether a stored name is applied.
     */
    private void setPropertyChecked(String mFilterName) {
        dialog_filter.setVisibility(View.VISIBLE);
        dialog_tv_line.setVisibility(View.VISIBLE);
        dialog_tv_title.setText(mCheckProperty.getFilterName());
        propertyAdapter.notifyDataSetChanged();
        filterAdapter.clear();
        List<String> filterList = getFilterList(mCheckProperty.getFilterName());
        if (filterList != null && filterList.size() > 0) {
            filterAdapter.addAll(filterList);
        }
        if (!TextUtils.isEmpty(mFilterName)) {
            for (int i = 0; i < filterAdapter.getCount(); i++) {
                String item = filterAdapter.getItem(i);
                // The comparison ignores case, so a saved value "abc" selects the tag "ABC"; every
                // matching index is passed to setSelectedList.
                if (item.equalsIgnoreCase(mFilterName)) {
                    filterAdapter.setSelectedList(i);
                }
            }
        }
    }

    /**
     * Only the first FilterData whose name equals the given name exactly is used; an empty name or
     * no match yields an empty list. String.split drops trailing empty pieces, so a value "a,b,"
     * gives the two tags "a" and "b", while "a,,b" gives three, one of them empty.
     */
    private List<String> getFilterList(String name) {
        List<String> filterList = new ArrayList<>();
        for (FilterData filterData : filterDatas) {
            if (!TextUtils.isEmpty(name) && filterData.getName().equals(name)) {
                String[] split = filterData.getValue().split(",");
                for (String s : split) {
                    filterList.add(s);
                }
                break;
            }
        }
        return filterList;
    }

    public void setIDrugFilterResultListener(IDrugFilterResultListener iDrugFilterResultListner) {
        this.iDrugFilterResultListner = iDrugFilterResultListner;
    }

    public interface IDrugFilterResultListener {
        void onResult(PropertyData propertyData, String mFilterValue);
    }
}
