/*
 * Shows a bottom-anchored dialog with a grid of usage options in which the user can pick at most
 * one and then confirm it. initPageView builds the adapter and the click handlers. addData then
 * fills the grid and sets the preselected item, so it must run after initPageView has created
 * mAdapter. The current pick lives in mCheckedValue: the adapter reads it on every row bind and a
 * grid click toggles it. The OK button hands that value, which may be null, to the registered
 * listener and closes the dialog.
 */
package com.brabelor.library.widgets.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.model.clinics.UsageInfo;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.List;

public class BottomUsageListDialog extends BaseDialog {

    @BindView(R2.id.layout_tv_title)
    TextView mLayoutTvTitle;
    @BindView(R2.id.layout_img_close)
    ImageView mLayoutImgClose;
    @BindView(R2.id.layout_gridView)
    GridView mLayoutGridView;
    @BindView(R2.id.layout_tv_ok)
    RoundTextView mLayoutTvOK;

    private List<UsageInfo> mData;
    private QuickAdapter<UsageInfo> mAdapter;
    /**
     * Single selected option, or null when nothing is picked. Rows are compared to it by key only,
     * so two entries with equal keys both render as checked.
     */
    private UsageInfo mCheckedValue;
    private IUsageCheckListener mUsageCheckListener;
    public BottomUsageListDialog(Context context) {
        super(context, R.style.DialogBottomStyle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_usage_list;
    }

    @Override
    protected void initPageView() {
        getWindow().setGravity(Gravity.BOTTOM);
        mAdapter = new QuickAdapter<UsageInfo>(mContext, R.layout.item_usage_list_check) {
            @Override
            protected void convert(BaseAdapterHelper helper, UsageInfo value) {
                RelativeLayout item_layout_root = helper.getView(R.id.item_layout_root);
                TextView item_tv_value = helper.getView(R.id.item_tv_value);
                boolean checked = mCheckedValue != null && mCheckedValue.getKey().equals(value.getKey());
                // Row text is the key alone, or the key with the value in parentheses on a second
                // line when the value is non-empty; key "A" with value "B" shows "A\n(B)".
                if (!TextUtils.isEmpty(value.getValue())) {
                    helper.setText(R.id.item_tv_value,String.format("%s\n(%s)",value.getKey(),value.getValue()));
                } else {
                    helper.setText(R.id.item_tv_value, value.getKey());
                }
                // Both the text color and the border are set in each branch, so a reused row view
                // never keeps the highlight of another option.
                if (checked) {
                    item_tv_value.setTextColor(mContext.getResources().getColor(R.color.color_main_theme));
                    item_layout_root.setBackgroundResource(R.drawable.corner_border_blue_layout_white_5);
                } else {
                    item_tv_value.setTextColor(mContext.getResources().getColor(R.color.color_font_dark_gray));
                    item_layout_root.setBackgroundResource(R.drawable.corner_border_ccc_layout_white_5);
                }
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());

        mLayoutGridView.setAdapter(mAdapter);
        // Tapping the selected item again clears the selection, and tapping any other item selects
        // it. notifyDataSetChanged rebinds the visible rows, so the old highlight goes away and
        // the new one is drawn.
        mLayoutGridView.setOnItemClickListener((parent, view, position, id) -> {
            UsageInfo autoUsageInfo = mAdapter.getItem(position);
            if (mCheckedValue != null && mCheckedValue.getKey().equals(autoUsageInfo.getKey())) {
                mCheckedValue = null;
            } else {
                mCheckedValue = autoUsageInfo;
            }
            mAdapter.notifyDataSetChanged();
            setButtonEnable();
        });
        mLayoutImgClose.setOnClickListener(v -> dismiss());
        mLayoutTvOK.setOnClickListener(v -> {
            if (mUsageCheckListener != null) {
                // Passes mCheckedValue as it is, so the listener receives null when the user has
                // cleared the selection.
                mUsageCheckListener.onResult(mCheckedValue);
            }
            dismiss();
        });

        setButtonEnable();
    }

    /**
     * Enables the OK button and paints it in the theme color without looking at mCheckedValue, so
     * confirming is possible with nothing selected.
     */
    private void setButtonEnable() {
        mLayoutTvOK.setEnabled(true);
        mLayoutTvOK.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.color_main_theme));
    }

    /**
     * A null or empty list returns at once and leaves the earlier selection and rows untouched.
     * Otherwise the grid's height param is set to half the screen height before the items go to
     * the adapter; for example, 1920 px gives 960.
     */
    public void addData(List<UsageInfo> list, UsageInfo checkValue) {
        if (list == null || list.size() == 0) {
            return;
        }
        this.mCheckedValue = checkValue;
        this.mData = list;
        ViewGroup.LayoutParams parentParam = mLayoutGridView.getLayoutParams();
        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        parentParam.height = (int) (screenHeight * 0.5);
        mAdapter.addAll(mData);
        setButtonEnable();
    }

    public void setTitle(String title) {
        mLayoutTvTitle.setText(title);
    }

    public void setUsageCheckListener(IUsageCheckListener usageCheckListener) {
        mUsageCheckListener = usageCheckListener;
    }

    public interface IUsageCheckListener {
        void onResult(UsageInfo value);
    }
}
