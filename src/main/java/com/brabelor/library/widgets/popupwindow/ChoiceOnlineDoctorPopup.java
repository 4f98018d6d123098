/*
 * A two-pane chooser: a ListView of top-level LicensedScopeRes entries on the left and a GridView
 * of the chosen entry's children on the right, each child shown with its online count. addData
 * replaces the left list, a left tap fills the grid, and a grid tap dismisses the popup and
 * reports the child through the listener. Views and adapters are created inside the constructor,
 * so addData can be called straight after construction.
 */
package com.brabelor.library.widgets.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.model.prescription.LicensedScopeRes;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择在线医生Popup
 */
public class ChoiceOnlineDoctorPopup extends FixNPopupWindow{

    private Context mContext;
    private View mContentView;
    private ListView mListView;
    private GridView mGridView;

    /**
     * Compared by getID, so a different instance with the same ID counts as selected.
     */
    private LicensedScopeRes mLeftChecked;
    private QuickAdapter<LicensedScopeRes> mLeftAdater;
    private QuickAdapter<LicensedScopeRes> mRightAdapter;

    /**
     * Backing copy of the last non-empty list given to addData; it is created on first use.
     */
    private List<LicensedScopeRes> mData;
    private OnChoiceOnlineDoctorListener mOnlineDoctorListener;
    private LicensedScopeRes mRightChecked;

    public ChoiceOnlineDoctorPopup(Context context) {
        this(context, View.inflate(context, R.layout.layout_online_doctor,null));
    }

    public ChoiceOnlineDoctorPopup(Context context, View contentView) {
        super(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT ,true);
        this.mContext = context;
        this.mContentView = contentView;
        initView();
    }

    /***
     * 添加数据
     * @param licensedScopeRes
     */
    public void addData(List<LicensedScopeRes> licensedScopeRes){
        // Null or empty input is ignored, and the current list stays on screen.
        if (licensedScopeRes == null || licensedScopeRes.size() == 0)
            return;
        if (mData == null)
            mData = new ArrayList<>();
        // The list is replaced, not appended, and the left selection is reset with the empty grid.
        mLeftChecked = null;
        mData.clear();
        mLeftAdater.clear();

        mData.addAll(licensedScopeRes);
        mLeftAdater.addAll(mData);

        mRightAdapter.clear();
    }


    private void initView(){
        mListView = mContentView.findViewById(R.id.layout_listView);
        mGridView = mContentView.findViewById(R.id.layout_gridView);

        //Left
        mLeftAdater = new QuickAdapter<LicensedScopeRes>(mContext, R.layout.item_online_doctor_left) {
            @Override
            protected void convert(BaseAdapterHelper helper, LicensedScopeRes item) {
                helper.setText(R.id.item_textView, item.getName());
                // Default colours are set on every bind, before the selection check, so a row
                // highlighted earlier is returned to white and black when it is reused.
                helper.setBackgroundColor(R.id.item_layout, mContext.getResources().getColor(R.color.color_white));
                helper.setTextColor(R.id.item_textView, mContext.getResources().getColor(R.color.color_black));
                if (mLeftChecked != null && mLeftChecked.getID() == item.getID() ) {
                    helper.setBackgroundColor(R.id.item_layout, Color.parseColor("#5e9eee"));
                    helper.setTextColor(R.id.item_textView, mContext.getResources().getColor(R.color.color_white));
                }
            }
        };
        mLeftAdater.setiAutoView(ViewAdapterHelper.getIAutoView());
        mListView.setAdapter(mLeftAdater);

        // This handler reads mRightAdapter only when a row is tapped, by which time the assignment
        // further down has run.
        mListView.setOnItemClickListener((adapterView, view, i, l) -> {
            LicensedScopeRes item = mLeftAdater.getItem(i);
            // Tapping the current selection again leaves the grid as it is.
            if (mLeftChecked != null && item.getID() == mLeftChecked.getID())
                return;
            mLeftChecked = item;
            mLeftAdater.notifyDataSetChanged();

            mRightAdapter.clear();
            // The grid is emptied first, so an entry with null children leaves it blank.
            if (mLeftChecked.getChildren() != null){
                mRightAdapter.addAll(mLeftChecked.getChildren());
            }

        });

        mRightAdapter = new QuickAdapter<LicensedScopeRes>(mContext, R.layout.item_online_doctor_right) {
            @Override
            protected void convert(BaseAdapterHelper helper, LicensedScopeRes item) {
                helper.setText(R.id.item_tv_title, item.getName());

                String msg;
                // %d needs an integral count. A count of 3 gives 在线：3, with the number coloured
                // through Html.fromHtml.
                msg = String.format("在线：<font color='#5e9eee'>%d</font>", item.getOnlineCount());
                helper.setText(R.id.item_tv_msg, Html.fromHtml(msg));
            }
        };
        mRightAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mGridView.setAdapter(mRightAdapter);
        mGridView.setOnItemClickListener((adapterView, view, i, l) -> {
            LicensedScopeRes item = mRightAdapter.getItem(i);
            // Without a listener the tap does nothing and the popup stays open. With one, the
            // popup closes before the result is delivered.
            if (mOnlineDoctorListener != null){
                this.dismiss();
                mOnlineDoctorListener.onResult(item);
            }
        });
    }

    public void show(View root){
        showFullScreen(root);
    }

    public void setOnlineDoctorListener(OnChoiceOnlineDoctorListener onChoiceOnlineDoctorListener){
        this.mOnlineDoctorListener = onChoiceOnlineDoctorListener;
    }

    public interface OnChoiceOnlineDoctorListener{
        void onResult(LicensedScopeRes licensedScopeRes);
    }

}
