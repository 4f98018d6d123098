/*
 * Shows and edits a patient's list of drug-allergy names in one of two modes, chosen by the
 * isLocal flag of the parameters passed in the launching bundle. In local mode the list is seeded
 * from the parameters' data, and adds and deletes touch only the adapter. Going back then posts
 * the adapter's current list on the default EventBus. Otherwise the list is fetched by user
 * number, each add or delete is sent to the patient HTTP service, and the adapter changes only in
 * the success callback. Each row's delete icon carries its row position as a tag, which a shared
 * listener reads before asking for confirmation.
 */
package com.tw.sylero.ui.patient;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.medicine.MedicineAllergicEvent;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.EditDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe：药物过敏史列表
 */
@Deprecated
public class MedicineAllergicActivity extends BaseListRefreshActivity<String, ListView> {

    @BindView(R.id.layout_tv_tooltip)
    TextView layoutTvTooltip;
    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;

    /**
     * Holds the allergy names on screen; in local mode its data is also the list posted when the
     * user goes back.
     */
    private QuickAdapter<String> mAdapter;
    /**
     * Never null after initPageView, which substitutes a new default object when the bundle has
     * none, so later methods read isLocal without a null check.
     */
    private MedicineAllergicEvent.MedicineAllergicParams mAllergicParams;
    /**
     * One listener is shared by every row's delete icon. It reads the position that convert stored
     * under R.id.OBJ, falling back to 0 if the tag can't be parsed, and looks up that row's name.
     * It passes the tapped icon on so deleteItem can swap its image.
     */
    private View.OnClickListener deleteListener = view -> {
        int position = StringUtils.SafeInt(view.getTag(R.id.OBJ), 0);
        String item = mAdapter.getItem(position);
        deleteItem((ImageView) view, item);
    };

    /**
     * 打开药物过敏史列表
     *
     * @param context
     * @param params
     */
    public static void showActivity(Activity context, MedicineAllergicEvent.MedicineAllergicParams params) {
        // The params go under "Key_Params" inside an outer bundle; initPageView reads that same
        // inner key back, and the activity is started with request code 1.
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Params", params);
        AGActivity.showActivityForResult(context, MedicineAllergicActivity.class, 1, "Key_Bundle", bundle);
    }

    @
            Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // A missing parcel yields null here, which the next lines replace so every later access is
        // non-null.
        mAllergicParams = (MedicineAllergicEvent.MedicineAllergicParams) BundleHelper.getBundleParcelable(getIntent(),
                "Key_Params", getClass());
        if (mAllergicParams == null)
            mAllergicParams = new MedicineAllergicEvent.MedicineAllergicParams();

        mNormalTitleView.setTitleName(getString(R.string.str_drug_allergic));
        mNormalTitleView.setRightText(getString(R.string.str_add));
        // The title bar's right-hand text acts as the add button.
        mNormalTitleView.setRightTextClick(view -> addMedicine());
        layoutTvTooltip.setText(getString(R.string.str_medicine_allergic_tooltip));
        layoutTvTooltip.setVisibility(View.VISIBLE);
        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        layoutNullDataView.setNullDataTitle("暂无药物过敏史");
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Hands the list and empty-state views to the base class before the list is configured and
        // given its adapter.
        setPullRefreshView(layoutListview, layoutNullDataView);
        // Refresh is allowed only by pulling down from the top of the list.
        initListView(1, R.color.transparent, 999, PullToRefreshBase.Mode.PULL_FROM_START);

        mAdapter = new QuickAdapter<String>(this, R.layout.item_medicine_allergic) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.item_tv_name, item);
                // Stores the row's position on its delete icon at bind time; the click listener is
                // one instance, so this tag is how it tells rows apart.
                helper.setTag(R.id.item_img_del, R.id.OBJ, helper.getPosition());
                helper.setOnClickListener(R.id.item_img_del, deleteListener);
            }
        };
        // The flag passed is true only for server-backed lists.
        setListViewAdapter(mAdapter, !mAllergicParams.isLocal, null);

        // Local lists are filled once here; requestListData returns early for them, so no refresh
        // replaces this data.
        if (mAllergicParams.isLocal) {
            mAdapter.clear();
            loadDataList(mAllergicParams.mData);
        }
    }

    @Override
    public void requestListData() {
        if (mAllergicParams.isLocal) return;

        ServiceFactory.getInstance()
                .getRxPattientHttp()
                .getMedicineAllergic(mAllergicParams.mUserNumber, new ProgressSubscriber<>(list -> {
                    mAdapter.clear();
                    loadDataList(list);
                }, getErrorListener(), null));
    }

    /**
     * 添加药物
     */
    private void addMedicine() {
        EditDialog dialog = new EditDialog(this, new EditDialog.IGroupResult() {
            @Override
            public void onDialogResult(String result) {
                addData(result);
            }
        });
        dialog.show();
        dialog.setTitle("添加过敏药品");
        dialog.setHintContext(getString(R.string.str_please_input_medicine_allergic));
        dialog.setMaxLeng(15);
        dialog.setContent("");
    }

    /**
     * 删除当前项
     */
    private void deleteItem(ImageView imgView, String item) {
        // Shows the pressed delete icon while the confirmation is open; confirming runs
        // deleteData, and the last callback puts the normal icon back.
        imgView.setImageResource(R.mipmap.list_group_delete_on);
        DialogHelper.getInstance().showBottomDialog(this, getString(R.string.str_medicine_allergic_delete_tooltip),
                getString(R.string.str_confirm_delete), null,
                which -> deleteData(item),
                dialog -> {
                    imgView.setImageResource(R.mipmap.list_contact_delete);
                });
    }

    private void addData(String result) {
        // A local add prepends at index 0 and hides the empty view; names are not checked for
        // duplicates, so the same name can appear twice.
        if (mAllergicParams.isLocal) {
            layoutNullDataView.hideNullDataView();
            mAdapter.add(result, 0);
            return;
        }
        // Sends a one-element list; the row is prepended only on success, so a failed request
        // leaves the list as it was.
        List<String> names = new ArrayList<>();
        names.add(result);
        ServiceFactory.getInstance().getRxPattientHttp()
                .addMedicineAllergic(mAllergicParams.mUserNumber, names, new ProgressSubscriber<>(json -> {
                    layoutNullDataView.hideNullDataView();
                    mAdapter.add(result, 0);
                }, this));
    }

    private void deleteData(String item) {
        // A local delete removes the name, and the empty view returns once the count reaches 0,
        // e.g. after deleting the last of 1 row.
        if (mAllergicParams.isLocal) {
            mAdapter.remove(item);
            if (mAdapter.getCount() == 0)
                layoutNullDataView.showNullDataView();
            return;
        }

        List<String> names = new ArrayList<>();
        names.add(item);
        ServiceFactory.getInstance().getRxPattientHttp()
                .deleteMedicineAllergic(names, new ProgressSubscriber<>(json -> {
                    mAdapter.remove(item);
                    if (mAdapter.getCount() == 0) layoutNullDataView.showNullDataView();
                }, this));
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // Runs after the base back handling. Only local mode posts the adapter's list in a
        // MedicineAllergicListEvent; server mode posts nothing because each change was already
        // sent to the server.
        if (mAllergicParams.isLocal) {
            List<String> data = mAdapter.getData();
            EventBus.getDefault().post(new MedicineAllergicEvent.MedicineAllergicListEvent(data));
        }
    }
}
