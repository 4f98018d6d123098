/*
 * Shows a bottom-anchored menu of plain strings. Tapping a row closes the dialog and passes the
 * row's text to OnBottomMenuListListener, while the cancel text only closes it. The adapter exists
 * only after initPageView runs, so addData and updateData must come after it.
 */
package com.brabelor.library.widgets.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.List;

public class BottomMenuListDialog extends BaseDialog {

    @BindView(R2.id.layout_listView)
    ListView mLayoutListView;
    @BindView(R2.id.layout_tv_cancel)
    TextView mLayoutTvCancel;

    private QuickAdapter<String> mAdapter;
    private OnBottomMenuListListener onBottomMenuListListener;

    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_bottom_menu_list;
    }

    public BottomMenuListDialog(Context context) {
        super(context, R.style.DialogBottomStyle);
    }

    @Override
    protected void initPageView() {
        Window mWindow = this.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);

        mLayoutTvCancel.setOnClickListener(v -> {
            dismiss();
        });

        mAdapter = new QuickAdapter<String>(mContext, R.layout.item_bottom_menu_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.item_tv_title, item);
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListView.setAdapter(mAdapter);
        mLayoutListView.setOnItemClickListener((parent, view, position, id) -> {
            String item = mAdapter.getItem(position);
            // The dialog is dismissed before the listener is told, and it is dismissed even when
            // no listener is set.
            dismiss();
            if (onBottomMenuListListener != null) {
                onBottomMenuListListener.onCheck(item);
            }
        });
    }

    public void addData(List<String> data) {
        // Null is ignored, but an empty list still clears the menu; any other list replaces all
        // rows.
        if (data == null) {
            return;
        }
        mAdapter.clear();
        mAdapter.addAll(data);
    }

    public void updateData(String title, int position) {
        // Replaces the text at position in place, where position counts the rows added by addData;
        // for example, 0 is the first row.
        mAdapter.set(position, title);
    }

    public void setOnBottomMenuListListener(OnBottomMenuListListener onBottomMenuListListener) {
        this.onBottomMenuListListener = onBottomMenuListListener;
    }

    public interface OnBottomMenuListListener {
        void onCheck(String checkedData);
    }
}
