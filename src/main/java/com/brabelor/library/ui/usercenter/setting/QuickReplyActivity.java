/*
 * Edits a list of quick phrases, either common replies or diagnosis notes, depending on the
 * QuickInputType passed through showActivity. The phrases are loaded on a background thread by
 * QuickInputHelper and shown in a drag-sortable list. In that list a long press starts a drag to
 * reorder, and a fling removes a row. Rows can also be added, edited or deleted through dialogs.
 * Changes stay in the adapter until the user goes back. Then onBackListener sends the whole list
 * as a JSON array to the server and, on success, stores it in the local user config under the key
 * for the current type.
 */
package com.brabelor.library.ui.usercenter.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.dragsortlistview.DragSortController;
import com.ag.controls.dragsortlistview.DragSortListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.enums.QuickInputType;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.QuickInputHelper;
import com.brabelor.library.widgets.dialog.EditDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description: 【快捷回复】页面
 */
public class QuickReplyActivity extends BaseActivity {


    @BindView(R2.id.layout_listview)
    DragSortListView layout_listview;

    @BindView(R2.id.layout_tv_add_reply)
    TextView layout_tv_add_reply;
    /**
     * Holds the phrases on screen. onBackListener reads the list to save from this adapter.
     */
    private QuickAdapter<String> mAdapter;
    /**
     * Replaced by the loaded list in getQuickData. Later edits change the adapter, not this list.
     */
    private List<String> mList = new ArrayList<>();
    private DragSortController mController;
    /**
     * Set once in initView from the extras. It decides the title, which phrases are loaded and the
     * key they are saved under.
     */
    private QuickInputType mQuickInputType;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_quick_reply;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        // Reordering and fling removal both report back through these listeners, which change the
        // adapter.
        layout_listview.setDropListener(onDrop);
        layout_listview.setRemoveListener(onRemove);

        // One controller serves as both the float-view manager and the touch listener. It draws
        // the dragged row and turns touches into drags.
        mController = buildController(layout_listview);
        layout_listview.setFloatViewManager(mController);
        layout_listview.setOnTouchListener(mController);

    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initView();
    }


    /**
     * Starts the page for a result with request code 1. The type travels as its string value.
     */
    public static void showActivity(Activity activity, QuickInputType quickInputType) {
        AGActivity.showActivityForResult(activity, QuickReplyActivity.class, 1, "Key_Bundle", setBundle(quickInputType));
    }

    public static Bundle setBundle(QuickInputType quickInputType) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", quickInputType.getTypeValue());
        return bundle;
    }

    private void initView() {
        // Only Common and DiagnoseInfo change the title and the add label. Any other type keeps
        // the layout's default texts.
        String inputType = BundleHelper.getBundleString(getIntent(), "Key_Params");
        mQuickInputType = QuickInputHelper.getInputType(inputType);
        if(mQuickInputType == QuickInputType.Common){
            mNormalTitleView.setTitleName("快捷回复");
            layout_tv_add_reply.setText("添加快捷回复");
        }else if(mQuickInputType == QuickInputType.DiagnoseInfo){
            mNormalTitleView.setTitleName("诊断信息");
            layout_tv_add_reply.setText("添加诊断信息");
        }
        mAdapter = new QuickAdapter<String>(this, R.layout.item_quick_apply) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.item_tv_name, item);
                // The delete icon is made visible on every row.
                helper.setVisible(R.id.item_img_del, true);
                helper.setOnClickListener(R.id.item_img_del, view -> {
                    // The position is read from the helper when the icon is tapped, not captured
                    // at bind time.
                    deleteItem((ImageView) view, helper.getPosition());
                });
                helper.setOnClickListener(R.id.item_tv_name, view ->{
                    editItem(helper.getPosition());
                });

            }
        };
        mAdapter.setiAutoView(iAutoView);
        layout_listview.setAdapter(mAdapter);
        getQuickData();

    }


    private void getQuickData(){
        // The phrases are read on a new thread, and the result is delivered on the main thread,
        // where the adapter is updated.
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {

                // This local list shadows the mList field. The field is only assigned in the
                // main-thread callback.
                List<String> mList = QuickInputHelper.getQuickInputString(
                        getApplicationContext(),mQuickInputType);
                subscriber.onNext(mList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<String>>(list -> {
                    mList = list;
                    // A null or empty result leaves the list blank.
                    if (mList != null && mList.size() > 0) {
                        mAdapter.addAll(mList);
                    }
                }, QuickReplyActivity.this));
    }

    @OnClick(R2.id.layout_add_reply)
    void addItem() {

        // The entered text is added at the end of the list.
        EditDialog editDialog = new EditDialog(QuickReplyActivity.this, content -> {
            mAdapter.add(content);
            updateReply();
        });
        editDialog.show();
        editDialog.setMoreLinesEditText(6, 100);
        editDialog.setTitle(getString(R.string.str_add));
    }
    void editItem(int pisition) {
        // The callback overwrites the row at the position captured when the dialog was opened.
        EditDialog editDialog = new EditDialog(QuickReplyActivity.this, content -> {
            mAdapter.set(pisition,content);
            updateReply();
        });
        editDialog.show();
        editDialog.setMoreLinesEditText(6, 100);
        editDialog.setTitle(getString(R.string.str_edit));
        // The dialog opens with the current text of that row.
        editDialog.setContent(mAdapter.getItem(pisition));
    }

    private void updateReply() {


    }


    private void deleteItem(ImageView imageView, int pisition) {
        // The icon switches to its pressed image while the confirm dialog is open, and cancelling
        // restores it.
        imageView.setImageResource(R.mipmap.list_group_delete_on);
        DialogHelper.getInstance().showBottomDialog(this,
                getString(R.string.str_del_quick_reply_toolip),
                getString(R.string.str_del_quick_reply), null, dialog -> {
                    // Confirming removes the row at the position captured when the icon was
                    // tapped.
                    mAdapter.remove(pisition);

                    updateReply();
                }, dialog -> {
                    imageView.setImageResource(R.mipmap.list_contact_delete);
                });
    }

    private DragSortListView.DropListener onDrop =
            new DragSortListView.DropListener() {
                @Override
                public void drop(int from, int to) {
                    // Dropping a row back onto its own slot changes nothing.
                    if (from != to) {
                        // Moves the item by removing it and inserting it again. For [a, b, c],
                        // drop(0, 2) removes a to give [b, c], then inserts it at index 2, giving
                        // [b, c, a].
                        String item = mAdapter.getItem(from);
                        mAdapter.remove(item);
                        mAdapter.add(item, to);
                        updateReply();
                    }
                }
            };

    private DragSortListView.RemoveListener onRemove =
            new DragSortListView.RemoveListener() {
                @Override
                public void remove(int which) {
                    // A fling removes the row at index which directly, with no confirm dialog.
                    mAdapter.remove(which);
                    updateReply();
                }
            };

    /**
     * Builds the drag-sort controller for the list.
     */
    public DragSortController buildController(DragSortListView dslv) {
        DragSortController controller = new DragSortController(dslv);
        // Drags start on a long press, and a fling removes the row through onRemove.
        controller.setDragInitMode(DragSortController.ON_LONG_PRESS);
        controller.setRemoveMode(DragSortController.FLING_REMOVE);
        return controller;
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // The whole adapter list is saved in its current order as one JSON array, for example
        // ["ok","thanks"].
        List<String> data = mAdapter.getData();

        List<UserConfigInfo> userConfigInfos = new ArrayList<>();
        UserConfigInfo userConfigInfo = new UserConfigInfo();
        // One config entry is sent. It sits under the QuickReply module and is named by the input
        // type's string value.
        userConfigInfo.setModularName(ModularType.QuickReply.getType());
        userConfigInfo.setName(mQuickInputType.getTypeValue());
        Gson gson = new Gson();
        userConfigInfo.setValue(gson.toJson(data));
        userConfigInfos.add(userConfigInfo);

        ServiceFactory.getInstance().getRxUserHttp().setUserConfig(userConfigInfos, new ProgressSubscriber<CommonJson>(commonJson -> {
            // The local cache is updated only after the server accepts the list. DiagnoseInfo is
            // stored under QuickReply_Diagnose, and every other type under QuickReply.
            if(mQuickInputType == QuickInputType.DiagnoseInfo){
                DataHelper.getInstance().setUserConfigInfo(ModularType.QuickReply, ModularKeyType.QuickReply_Diagnose, userConfigInfo.getValue());
            }else{
                DataHelper.getInstance().setUserConfigInfo(ModularType.QuickReply, ModularKeyType.QuickReply, userConfigInfo.getValue());
            }

        }));
    }
}
