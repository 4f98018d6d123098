/*
 * A bottom-anchored dialog that lists strings and reports which one the user taps. onCreate builds
 * a full-width ListView as the whole content, and initListDialog fills its adapter and click
 * handler. show() then appends a cancel row once, when the cancel option is enabled. Tapping a row
 * passes its position and text to IListDialogResult and closes the dialog. Tapping the cancel row
 * only closes it.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.List;

/**
 * 底部弹框列表
 */

public class ListDialog extends Dialog {

    private Context mContext;
    /**
     * Caller's items. When it is null or empty, no adapter or click handler is set up, so the
     * dialog shows an empty list.
     */
    private List<String> mList;
    private QuickAdapter<String> mAdapter;
    private ListView mListView;
    private IListDialogResult iListDialogResult;
    private boolean mShowCancel = true;
    /**
     * Keeps repeated show() calls from appending more than one cancel row.
     */
    private boolean mCancelAdded = false;

    public ListDialog(Context context, List<String> list, IListDialogResult iListDialogResult) {
        super(context, R.style.DialogBottomStyle);
        this.mContext = context;
        this.mList = list;
        this.iListDialogResult = iListDialogResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mListView = new ListView(mContext);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        LinearLayout.LayoutParams listViewParams = new LinearLayout.LayoutParams(-1,-2);
        mListView.setLayoutParams(listViewParams);
        mListView.setSelector(android.R.color.transparent);
        mListView.setDivider(mContext.getResources().getDrawable(R.color.color_line_gray));
        mListView.setDividerHeight(2);
        setContentView(mListView);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().getDecorView().setPadding(0,0,0,0);

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);

        initListDialog();
    }

    private void initListDialog(){
        if (mList == null || mList.size() == 0){
            return;
        }
        mAdapter = new QuickAdapter<String>(mContext,R.layout.item_dialog_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.item_tv_name,item);
                // Any row whose text equals the cancel literal gets the theme colour, including a
                // caller item with the same text.
                if (item.equals("取消")){
                    helper.setTextColor(R.id.item_tv_name,mContext.getResources().getColor(R.color.color_main_theme));
                }else{
                    helper.setTextColor(R.id.item_tv_name,mContext.getResources().getColor(R.color.color_font_dark_gray));
                }
            }
        };

        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // The last row counts as cancel only while mShowCancel is true. For example, three
            // items plus cancel give a count of 4, so position 3 closes the dialog without a
            // callback.
            if (mShowCancel && position == mAdapter.getCount() -1) {
                dismiss();
                return;
            }
            String result = mAdapter.getItem(position);
            if (iListDialogResult != null) {
                iListDialogResult.onResult(position,result);
            }
            dismiss();
        });
        mAdapter.addAll(mList);

    }

    @Override
    public void show() {
        // Dialog.show() runs onCreate on the first call, so mAdapter can only exist after this
        // line. Checking it earlier would skip the cancel row on first display.
        super.show();
        // the adapter is only created when the list has items
        if(mShowCancel && mAdapter != null && !mCancelAdded){
            mAdapter.add("取消");
            mCancelAdded = true;
        }
    }

    public void setShowCancel(boolean showCancel) {
        // Decides both whether show() appends the cancel row and whether a tap on the last row is
        // treated as cancel. It needs to be set before show().
        mShowCancel = showCancel;
    }

    public interface IListDialogResult{
        void onResult(int index,String result);
    }
}
