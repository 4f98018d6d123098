/*
 * Lets the user list, add and delete their WithHelp disease labels, a pull-to-refresh list
 * supplied by BaseListRefreshActivity. requestListData loads the labels into mAdapter. The title's
 * add action opens an EditDialog whose text goes to addData, which reloads the first page on
 * success. Each row's delete icon carries its position as a tag, so the shared deleteListener can
 * find the label and confirm before deleteData removes it.
 */
package com.tw.sylero.ui.patient;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.LabelType;
import com.brabelor.library.model.usercenter.UserLabel;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.EditDialog;

/**
 * 类注释：互助疾病设置
 */
public class WithHelpActivity extends BaseListRefreshActivity<UserLabel, ListView> {
    @BindView(R.id.layout_tv_tooltip)
    TextView layoutTvTooltip;
    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_with_help));
        mNormalTitleView.setRightText(getString(R.string.str_add));
        mNormalTitleView.setRightTextClick(view -> addMedicine());
        layoutTvTooltip.setText("您可以设置疾病让医生和其他好友找到您，您也可以通过搜索疾病找到相关好友，形成互助圈子。");
        layoutTvTooltip.setVisibility(View.VISIBLE);
        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        layoutNullDataView.setNullDataTitle("暂无相关疾病");
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The list and empty view are registered before initListView and the adapter, which the
        // base class presumably drives.
        setPullRefreshView(layoutListview,layoutNullDataView);
        initListView(1,R.color.transparent,999, PullToRefreshBase.Mode.PULL_FROM_START);
        mAdapter = new QuickAdapter<UserLabel>(this, R.layout.item_medicine_allergic) {
            @Override
            protected void convert(BaseAdapterHelper helper, UserLabel item) {
                helper.setText(R.id.item_tv_name, item.getName());
                // The row position is stored on the delete icon so the single shared listener can
                // tell which label was tapped.
                helper.setTag(R.id.item_img_del,R.id.OBJ,helper.getPosition());
                helper.setOnClickListener(R.id.item_img_del,deleteListener);
            }
        };
        setListViewAdapter(mAdapter);
    }

    @Override
    public void requestListData() {
        // The adapter is cleared before loading, so each refresh replaces the labels rather than
        // appending; errors go to the base class handler.
        ServiceFactory.getInstance().getRxUserHttp().getUserLabelList(LabelType.WithHelp,new ProgressSubscriber<>(list->{
            mAdapter.clear();
            loadDataList(list);
        },getErrorListener(),null));

    }

    private void addMedicine(){
        EditDialog dialog=new EditDialog(this, new EditDialog.IGroupResult() {
            @Override
            public void onDialogResult(String result) {
                addData(result);
            }
        });
        dialog.show();
        dialog.setTitle("添加疾病");
        dialog.setHintContext("请输入疾病名称");
        // Names are capped at 15 characters; the content is set after show so the dialog opens
        // empty.
        dialog.setMaxLeng(15);
        dialog.setContent("");
    }

    private View.OnClickListener deleteListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A missing or non-numeric tag falls back to position 0.
            int position=StringUtils.SafeInt(view.getTag(R.id.OBJ),0);
            UserLabel item=mAdapter.getItem(position);
            deleteItem((ImageView)view,item);
        }
    };


    private void deleteItem(ImageView view,UserLabel item){
        // The icon switches to its pressed state while the confirmation is open; the last callback
        // restores it.
        view.setImageResource(R.mipmap.list_group_delete_on);
        DialogHelper.getInstance().showBottomDialog(this,"删除后该疾病相关的好友将不能搜索到您",
                getString(R.string.str_confirm_delete),
                null, which ->
                        deleteData(item)

                , dialog ->{
                    view.setImageResource(R.mipmap.list_contact_delete);
                }  );
    }


    private void addData(String labelName){
        UserLabel userLabel=new UserLabel();
        userLabel.setLabelType(LabelType.WithHelp.getType());
        userLabel.setName(labelName);
        ServiceFactory.getInstance().getRxUserHttp().addUserLabel(userLabel,new ProgressSubscriber<>(result1 -> {
            // The list is reloaded from the server rather than patched locally, so the new label
            // appears as stored.
            loadFirstData();
        },mContext,mDialog));
    }

    private void deleteData(UserLabel item){
        ServiceFactory.getInstance().getRxUserHttp().deleteUserLabel(item.getID(),new ProgressSubscriber<>(result -> {
            // The row is removed locally only after the server confirms; emptying the list brings
            // back the empty view.
            mAdapter.remove(item);
            if(mAdapter.getCount()==0)layoutNullDataView.showNullDataView();
        },mContext,mDialog));
    }

}
