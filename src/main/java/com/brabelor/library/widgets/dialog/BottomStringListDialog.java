/*
 * Shows a bottom-anchored list of strings where a tap toggles a single selection and an OK button
 * reports it. The selection is kept as the string value, so rows with equal text are ticked
 * together. The close icon dismisses without reporting. OK calls OnBottomStringListListener if one
 * is set, passing null when nothing is selected, then dismisses. addData and setTitle use views
 * and an adapter that exist only after initPageView.
 */
package com.brabelor.library.widgets.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.List;

public class BottomStringListDialog extends BaseDialog {
    @BindView(R2.id.layout_tv_title)
    TextView mLayoutTvTitle;
    @BindView(R2.id.layout_img_close)
    ImageView mLayoutImgClose;
    @BindView(R2.id.layout_listView)
    ListView mLayoutListView;
    @BindView(R2.id.layout_tv_ok)
    RoundTextView mLayoutTvOK;

    private List<String> mData;
    /**
     * Matched by equals against each row's text; null means no selection.
     */
    private String mCheckedValue;   //选中的数据
    private QuickAdapter<String> mAdapter;

    private OnBottomStringListListener mOnBottomStringListListener;      //选择结果的监听事件

    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_string_list;
    }

    public BottomStringListDialog(Context context) {
        super(context, R.style.DialogBottomStyle);
    }

    @Override
    protected void initPageView() {
        Window mWindow = this.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);

        mAdapter = new QuickAdapter<String>(mContext, R.layout.item_string_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.item_tv_name, item);
                // Hidden first because rows are recycled, so only a matching row keeps the tick.
                helper.setVisible(R.id.item_img_ok, false);
                if (mCheckedValue != null && mCheckedValue.equals(item)) {
                    helper.setVisible(R.id.item_img_ok, true);
                }
                // The divider shows on every row but the last; with 3 rows, positions 0 and 1 get
                // a line and position 2 does not.
                helper.setVisible(R.id.item_line, (helper.getPosition() != mAdapter.getCount() - 1));
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListView.setAdapter(mAdapter);

        mLayoutListView.setOnItemClickListener((parent, view, position, id) -> {
            String item = mAdapter.getItem(position);
            // Tapping the selected row clears it; tapping another row replaces it.
            if (mCheckedValue != null && mCheckedValue.equals(item)) {
                mCheckedValue = null;
            } else {
                mCheckedValue = item;
            }
            // Redraws the rows so the old tick is removed and the new one drawn.
            mAdapter.notifyDataSetChanged();
            setButtonEnable();
        });

        mLayoutImgClose.setOnClickListener(v -> {
            dismiss();
        });

        mLayoutTvOK.setOnClickListener(v -> {
            if (mOnBottomStringListListener != null) {
                // value is null if the user cleared the selection or none was given.
                mOnBottomStringListListener.onResult(mCheckedValue);
            }
            dismiss();
        });
        setButtonEnable();
    }

    private void setButtonEnable() {
        mLayoutTvOK.setEnabled(true);
        mLayoutTvOK.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.color_main_theme));
    }

    public void addData(List<String> data, String checkedValue) {
        // Null or empty input leaves the rows and the selection untouched; otherwise rows are
        // appended and checkedValue replaces the selection, with null clearing it.
        if (data == null || data.size() == 0) {
            return;
        }
        this.mCheckedValue = checkedValue;
        this.mData = data;
        mAdapter.addAll(mData);
        setButtonEnable();
    }

    //设置标题
    public void setTitle(String title) {
        mLayoutTvTitle.setText(title);

    }

    public void setOnBottomStringListListener(OnBottomStringListListener onBottomStringListListener) {
        this.mOnBottomStringListListener = onBottomStringListListener;
    }

    public interface OnBottomStringListListener {
        void onResult(String value);
    }
}
