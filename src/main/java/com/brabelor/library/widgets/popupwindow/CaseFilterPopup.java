/*
 * A two-level column picker: the left ListView shows the top-level ColumnChildInfo entries from
 * mDatas, and choosing one fills the right ListView with that entry's children. The selection
 * lives in mCheckLeftData and mCheckRightData, which the adapters' convert methods read on every
 * bind to colour the chosen rows. Tapping a right-hand row dismisses the popup. It then hands the
 * listener a new ColumnChildInfo holding the left column's ID and name, with the tapped child as
 * its only child. setCheckData uses both adapters, so it can only run after initViews has created
 * them.
 */
package com.brabelor.library.widgets.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频筛选 - popup
 */

public class CaseFilterPopup extends BasePopupWindowForListView<ColumnChildInfo> {
    private Context context;
    private ListView mListLeft;
    private ListView mListRight;
    /**
     * Left-hand selection. Rows are matched to it by getColumnID rather than by object identity,
     * so a copy with an equal ID still highlights the list row.
     */
    private ColumnChildInfo mCheckLeftData;
    /**
     * Right-hand highlight, reset to null whenever a different left row is chosen.
     */
    private ColumnChildInfo mCheckRightData;

    private QuickAdapter<ColumnChildInfo> mAdapterLeft;

    private QuickAdapter<ColumnChildInfo> mAdapterRight;

    /**
     * Receives the single-child result built on a right-hand tap; while it is null, taps only
     * close the popup.
     */
    private ITypeSelectListener iTypeSelectListener;

    /***
     * 设置左侧默认选中数据
     * @param checkData
     */
    public void setCheckData(ColumnChildInfo checkData) {
        this.mCheckLeftData = checkData;
        // Preselects the first child: a check entry with children [A, B] highlights A. With no
        // children, the right-hand value is left as it was.
        if (checkData != null && checkData.getChildren() != null && checkData.getChildren().size() > 0) {
            //设置右侧默认选中数据
            this.mCheckRightData = checkData.getChildren().get(0);
        }
        List<ColumnChildInfo> mChildren = null;
        if (this.mCheckLeftData != null) {
            // Looks up the list entry with the same ID, so the right list shows that entry's
            // children, which need not be the children of the object passed in.
            for (ColumnChildInfo columnInfo : mDatas) {
                if (columnInfo.getColumnID() == this.mCheckLeftData.getColumnID()) {
                    mChildren = columnInfo.getChildren();
                    break;
                }
            }
            // Left rows are redrawn so the new highlight shows. The right list is rebuilt from
            // scratch and stays empty when no entry matches or the matched entry has no children.
            mAdapterLeft.notifyDataSetChanged();
            mAdapterRight.clear();
            if (mChildren!=null && mChildren.size()>0){
                mAdapterRight.addAll(mChildren);
            }
        }
    }

    public CaseFilterPopup(Context context, List<ColumnChildInfo> datas) {
        this(context, datas, LayoutInflater.from(context).inflate(R.layout.dialog_drug_type, null));
    }

    public CaseFilterPopup(Context context, List<ColumnChildInfo> datas, View contentView) {
        super(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true, datas, context);
    }

    @Override
    protected void beforeInitWeNeedSomeParams(Object... paramters) {
        // initViews builds both adapters with this context, so it must be stored before initViews
        // runs. The constructors pass the context after datas in the super call.
        this.context = (Context) paramters[0];
    }

    @Override
    public void initViews() {
        setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // A tap on the blank area outside the lists closes the popup without reporting a choice.
        findViewById(R.id.layout_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //left
        mListLeft = (ListView) findViewById(R.id.layout_listview_left);
        mAdapterLeft = new QuickAdapter<ColumnChildInfo>(context, R.layout.item_drug_type) {
            @Override
            protected void convert(BaseAdapterHelper helper, ColumnChildInfo item) {
                helper.setText(R.id.item_tv_name, item.getColumnName());
                // The selected row gets a white background and theme-coloured text, and every
                // other row gets the gray pair. Both branches set both properties so a reused row
                // loses an earlier highlight.
                if (mCheckLeftData!=null && mCheckLeftData.getColumnID()==item.getColumnID()){
                    helper.setBackgroundColor(R.id.item_layout,context.getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.item_tv_name,context.getResources().getColor(R.color.color_main_theme));
                }else {
                    helper.setBackgroundColor(R.id.item_layout,context.getResources().getColor(R.color.color_bg_thin_gray));
                    helper.setTextColor(R.id.item_tv_name,context.getResources().getColor(R.color.color_font_dark_gray));
                }
            }
        };
        mAdapterLeft.setiAutoView(new QuickAdapter.IAutoView() {
            @Override
            public void onAutoView(View view) {
                AutoUtils.auto(view);
            }
        });
        // The left list is filled here from mDatas. The right list starts empty until a left row
        // is tapped or setCheckData runs.
        mAdapterLeft.clear();
        mAdapterLeft.addAll(mDatas);
        mListLeft.setAdapter(mAdapterLeft);

        //right
        mListRight = (ListView) findViewById(R.id.layout_listview_right);
        mAdapterRight = new QuickAdapter<ColumnChildInfo>(context, R.layout.item_drug_type) {
            @Override
            protected void convert(BaseAdapterHelper helper, ColumnChildInfo item) {
                helper.setText(R.id.item_tv_name, item.getColumnName());
                // Only the text colour marks the right-hand selection; backgrounds come from the
                // row layout.
                if (mCheckRightData!=null && mCheckRightData.getColumnID()==item.getColumnID()){
                    helper.setTextColor(R.id.item_tv_name,context.getResources().getColor(R.color.color_main_theme));
                }else {
                    helper.setTextColor(R.id.item_tv_name,context.getResources().getColor(R.color.color_font_dark_gray));
                }
            }
        };
        mAdapterRight.setiAutoView(new QuickAdapter.IAutoView() {
            @Override
            public void onAutoView(View view) {
                AutoUtils.auto(view);
            }
        });
        mListRight.setAdapter(mAdapterRight);
    }

    public void setITypeSelectListener(ITypeSelectListener iTypeSelectListener){
        this.iTypeSelectListener = iTypeSelectListener;
    }

    private void setLeftClick(){
        List<ColumnChildInfo> mChildren = null;
        // Callers assign the tapped row to mCheckLeftData first, so it is non-null here. That
        // row's own children feed the right list, with no lookup in mDatas.
        mChildren = mCheckLeftData.getChildren();
        mAdapterLeft.notifyDataSetChanged();
        mAdapterRight.clear();
        if (mChildren!=null && mChildren.size()>0){
            mAdapterRight.addAll(mChildren);
        }
    }

    @Override
    public void initEvents() {
        mListLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                ColumnChildInfo clickInfo = mAdapterLeft.getItem(position);
                // Tapping the already selected left row does nothing, so the right list and its
                // highlight stay as they are.
                if (mCheckLeftData!=null && mCheckLeftData.getColumnID()==clickInfo.getColumnID()){
                    return;
                }
                mCheckLeftData = clickInfo;
                mCheckRightData = null;
                setLeftClick();
            }
        });

        mListRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The popup closes on every right-hand tap, whether or not a listener is set.
                dismiss();
                if (iTypeSelectListener!=null){
                    ColumnChildInfo clickColumnInfo = null;
                    // A fresh object is built, so mCheckLeftData is not modified. mCheckLeftData
                    // is non-null here because the right list only gains rows after a left
                    // selection, through setLeftClick or setCheckData.
                    clickColumnInfo = new ColumnChildInfo();
                    clickColumnInfo.setColumnID(mCheckLeftData.getColumnID());
                    clickColumnInfo.setColumnName(mCheckLeftData.getColumnName());

                    ColumnChildInfo columnChildInfo = mAdapterRight.getItem(position);

                    List<ColumnChildInfo> children = new ArrayList<>();
                    children.add(columnChildInfo);

                    clickColumnInfo.setChildren(children);

                    iTypeSelectListener.selected(clickColumnInfo);
                }
            }
        });


    }

    @Override
    public void init() {

    }

    public void clearData() {

    }

    /**
     * Callback for the final two-level choice assembled in the right-hand click handler.
     */
    public interface ITypeSelectListener{
        void selected(ColumnChildInfo column);
    }
}
