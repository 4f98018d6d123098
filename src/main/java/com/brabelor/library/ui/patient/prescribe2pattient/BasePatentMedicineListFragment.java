/*
 * Shows a prescription's patent medicines in a swipeable list, with an empty-state view and a
 * footer that both lead to the subclass's add screen. When hosted by
 * BasePrescribe2PatientActivity, initPageView adopts that activity's list, save type and flags
 * before building the adapter, so quantity edits and removals act on the host's own data. On first
 * visibility the fragment requests stock state and price for the listed medicines and patches the
 * matching rows. EventBus events from other screens add, replace or redraw rows through
 * updateDataList, and deletions and additions push the new count to the host's first tab.
 */
package com.brabelor.library.ui.patient.prescribe2pattient;

import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.MedicineDrugStoreState;
import com.brabelor.library.model.clinics.MedicineStateReq;
import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.clinics.medicine.AddMedicineEvent;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.eventbus.MedicineEvent;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.UpdateCountDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：基础中成药list组件
 */

public abstract class BasePatentMedicineListFragment extends BaseFragment {
    @BindView(R2.id.layout_drug_list)
    RelativeLayout mLayoutDrugList;
    @BindView(R2.id.layout_img_icon_drug)
    ImageView mLayoutImgIconDrug;
    @BindView(R2.id.layout_tv_update)
    TextView mLayoutTvUpdate;
    @BindView(R2.id.layout_recyclerView)
    SwipeRecyclerView mLayoutRecyclerView;
    /**
     * Not bound by ButterKnife; it stays null until initPageView takes it from the footer, and
     * initPageViewListener relies on that having happened.
     */
    LinearLayout mLayoutAddMedicine;
    View mFooterView;
    @BindView(R2.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;
    private CommonAdapter<MedicineData> mAdapter;
    /**
     * When true, rows show a delete button instead of the quantity controls, the swipe menu is off
     * and the header reads 完成; when false, it reads 编辑.
     */
    private boolean mCanEdit;//是否可编辑状态
    /**
     * Replaced in initPageView by the host activity's list when there is one, so this empty
     * default is only used under other hosts; the adapter keeps whichever list is current when it
     * is built.
     */
    protected List<MedicineData> mDataList = new ArrayList<>();
    protected MedicineDataHelper.MedicineSaveType mSaveType = MedicineDataHelper.MedicineSaveType.Medicine_Comment;
    protected boolean mGetMedicineAllListService = true;
    /**
     * Set to true each time a deletion is confirmed.
     */
    private boolean hasUpdate;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_patent_medicine_list;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        // This must run before the adapter is created, because the adapter holds a reference to
        // mDataList.
        if (getActivity() instanceof BasePrescribe2PatientActivity) {
            mDataList = ((BasePrescribe2PatientActivity) getActivity()).mMedicineData;
            mSaveType = ((BasePrescribe2PatientActivity) getActivity()).mSaveType;
            mGetMedicineAllListService = ((BasePrescribe2PatientActivity) getActivity()).mGetMedicineAllListService;
        }
        // The empty-state stub is inflated with the same add layout as the footer, so both entry
        // points reach toAddMedicineActivity through setOnDoubleClickListener.
        ViewStub viewStub = mLayoutNullDataView.getLayoutViewStub();
        viewStub.setLayoutResource(R.layout.layout_add_medicine);
        viewStub.inflate().findViewById(R.id.layout_add_medicine).setOnClickListener(mDoubleClickListener);
        // Shown unconditionally here; setNullDataView at the end of this method hides it again if
        // the list already has rows.
        mLayoutNullDataView.showNullDataView();//显示空图
        //添加 item
        mFooterView = getLayoutInflater().inflate(R.layout.layout_add_medicine, null, false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mFooterView.setLayoutParams(params);
        mLayoutAddMedicine = mFooterView.findViewById(R.id.layout_add_medicine);
        mLayoutRecyclerView.addFooterView(mFooterView);
        mLayoutRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLayoutRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(mContext, R.color.color_bg_thin_gray)));
        // Swipe menu clicks delete the row at the given adapter position; the menu items
        // themselves come from ViewAdapterHelper.
        mLayoutRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        ViewAdapterHelper.setSwipeRecyclerViewMenuCreator(mContext, mLayoutRecyclerView);

        mAdapter = new CommonAdapter<MedicineData>(mContext, R.layout.item_medicine_recommend, mDataList) {
            @Override
            protected void convert(ViewHolder holder, MedicineData data, int position) {
                // A row counts as custom only when its form is exactly 附加; such rows get a fixed
                // placeholder image, show quantity instead of specification, and always show the
                // out-of-stock marker outside prescribing mode.
                boolean isCustomize = !TextUtils.isEmpty(data.getMedicineForm()) && data.getMedicineForm().equals("附加");
                if (isCustomize)
                    ImageHelper.loadImage("", holder.getView(R.id.item_img), R.mipmap.drug_customize_bgc);
                else
                    ImageHelper.loadImage(data.getFaceImage(), holder.getView(R.id.item_img));
                // Read from the host on every bind, so a redraw after MedicineHideNameEvent picks
                // up a changed flag.
                boolean hideName = false;
                if (getActivity() instanceof BasePrescribe2PatientActivity) {
                    hideName = ((BasePrescribe2PatientActivity) getActivity()).mHideMedicineName;
                }
                TextView mTvTitle = holder.getView(R.id.item_tv_title);
                if (hideName)
                    mTvTitle.setText(data.getHideName());
                else
                    mTvTitle.setText(Html.fromHtml(String.format("%s<font color='#999999'>%s</font>"
                            , data.getName()
                            , (!TextUtils.isEmpty(data.getProductName()) ? "[" + data.getProductName() + "]" : ""))));

                if (!TextUtils.isEmpty(data.getMedicineForm()) && data.getMedicineForm().equals("附加"))
                    holder.setText(R.id.item_tv_explain, String.format(Locale.CHINA, "数量：%d", data.getQuantity()));
                else
                    holder.setText(R.id.item_tv_explain, String.format(Locale.CHINA, "规格：%s"
                            , StringUtils.SafeString(data.getNorms())));
                String commentString = ViewAdapterHelper.getMedicineDataArray(data);
                TextView mTvAttr = holder.getView(R.id.item_tv_attr);
                mTvAttr.setText(Html.fromHtml(String.format("<font color='#000000'>用法用量：</font>%s", commentString)));

                // Quantity controls appear only outside edit mode, and the delete button only
                // inside it.
                holder.setVisible(R.id.layout_edit, !mCanEdit);
                holder.setText(R.id.item_tv_count, String.valueOf(data.getQuantity()));
                // Decrement stops at 1: at quantity 1 the tap only shows a toast. Otherwise the
                // new value is written to the MedicineData object and the count text directly,
                // without notifying the adapter.
                holder.setOnClickListener(R.id.item_tv_sub, v -> {
                    int count = data.getQuantity();
                    if (count <= 1) {
                        toast("最低数量需要1件");
                        return;
                    }
                    count--;
                    data.setQuantity(count);
                    holder.setText(R.id.item_tv_count, String.valueOf(count));
                });
                // Increment is capped at 999 in the same way as the lower bound.
                holder.setOnClickListener(R.id.item_tv_add, v -> {
                    int count = data.getQuantity();
                    if (count >= 999) {
                        toast("最高数量为999件");
                        return;
                    }
                    count++;
                    data.setQuantity(count);
                    holder.setText(R.id.item_tv_count, String.valueOf(count));
                });
                holder.setOnClickListener(R.id.item_tv_count, v -> {
                    UpdateCountDialog dialog = new UpdateCountDialog(mContext);
                    // Input that does not parse falls back to 0 and is refused like any value
                    // below 1; the upper bound is left to the dialog's setMaxValue(999).
                    dialog.setResultListener(num -> {
                        int count = StringUtils.SafeInt(num, 0);
                        if (count < 1) {
                            toast("最低数量需要1件");
                            return;
                        }
                        data.setQuantity(count);
                        holder.setText(R.id.item_tv_count, String.valueOf(count));
                    });
                    dialog.show();
                    dialog.setCountTitle("修改药品数量");
                    dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
                    dialog.setEditContent(String.valueOf(data.getQuantity()));
                    dialog.setMaxValue(999);
                });
                holder.setVisible(R.id.item_tv_delete, mCanEdit);
                holder.setOnClickListener(R.id.item_tv_delete, v -> {
                    // Uses the position from this row's latest bind; deleteItem ends with a full
                    // refresh so the remaining rows rebind with their shifted positions.
                    deleteItem(position);
                });
                // Reset on every bind because view holders are reused; in prescribing mode the
                // marker stays hidden.
                holder.setVisible(R.id.item_img_oos, false);
                //开药处方
                if (mSaveType == MedicineDataHelper.MedicineSaveType.Medicine_Prescribing) {

                } else {
                    if (isCustomize) {
                        holder.setVisible(R.id.item_img_oos, true);
                    } else {
                        // For non-custom rows, the marker depends on the row's inventory state
                        // only when a drug store is set and its mode is empty or not 系统推荐药房;
                        // otherwise it stays hidden. The inventory state is filled in by
                        // getMedicineStates.
                        DrugStoreData mDrugStoreData = MedicineDataHelper.getInstance().mDrugStoreData;
                        if (mDrugStoreData != null && (TextUtils.isEmpty(mDrugStoreData.getMode()) ||
                                !mDrugStoreData.getMode().equals("系统推荐药房"))) {
                            String inventoryState = data.getInventoryState();
                            holder.setVisible(R.id.item_img_oos, AppHelper.stockoutMedicine(inventoryState));
                        }
                    }
                }
            }

            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                super.onViewHolderCreated(holder, itemView);
                // Rescales the inflated row to the screen as the autolayout library does.
                AutoUtils.auto(itemView);
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the usage screen for the tapped medicine, passing the current save type.
                MedicineData medicineData = mDataList.get(position);
                showMedicineUsageActivity(medicineData, mSaveType);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mLayoutRecyclerView.setAdapter(mAdapter);
        // Brings the empty view and header label in line with the list as first loaded.
        setNullDataView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Both clicks go through mDoubleClickListener, which reaches the setOnDoubleClickListener
        // override below.
        mLayoutTvUpdate.setOnClickListener(mDoubleClickListener);
        mLayoutAddMedicine.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void onPageFirstVisible() {
        // Stock lookup is deferred to the first time the page becomes visible rather than done at
        // view creation.
        super.onPageFirstVisible();
        // 加载药品库存状态
        getMedicineStates();
    }

    /**
     * 获取药品库存状态
     */
    private void getMedicineStates() {
        // No request is sent for an empty list.
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }

        MedicineStateReq req;
        req = new MedicineStateReq();
        // The request carries the drug store and user number held by the MedicineDataHelper
        // singleton, plus the ID of each row in list order.
        req.setDrugStore(MedicineDataHelper.getInstance().mDrugStoreData);
        req.setUserNumber(MedicineDataHelper.getInstance().mUserNumber);
        List<Long> medicineIDs = new ArrayList<>();
        for (MedicineData item : mDataList) {
            medicineIDs.add(item.getID());
        }
        req.setMedicineIDs(medicineIDs);

        ServiceFactory.getInstance().getRxMedicineHttp().getMedicineState(req,
                new ProgressSubscriber<>(list -> {
                    // Each row takes inventory state and price from the first returned state with
                    // the same ID, and only that row is redrawn; with rows of IDs 5 and 7 and a
                    // reply for 7 alone, only index 1 changes. An empty or null reply leaves the
                    // list untouched.
                    if (list != null && list.size() != 0) {
                        MedicineData medicine;
                        for (int i = 0; i < mDataList.size(); i++) {
                            medicine = mDataList.get(i);
                            for (MedicineDrugStoreState state : list) {
                                if (medicine.getID() != state.getMedicineID())
                                    continue;
                                medicine.setInventoryState(state.getInventoryState());
                                medicine.setPrice(state.getPrice());
                                mDataList.set(i, medicine);
                                mAdapter.notifyItemChanged(i, medicine);
                                break;
                            }
                        }
                    }
                }, error -> {

                }, mContext, mDialog));
    }

    private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.closeMenu();
            deleteItem(adapterPosition);
        }
    };

    /**
     * 删除药品
     */
    private void deleteItem(int pos) {
        // Nothing is removed until the bottom dialog is confirmed; the position is read at
        // confirmation time.
        DialogHelper.getInstance().showBottomDialog(mContext, "确定删除该药品吗？", "确定删除", v -> {
            MedicineData medicineData = mDataList.get(pos);
            // After removal the empty view, the host's tab count and MedicineDataHelper's stored
            // edits for this save type and ID are all updated to match.
            mDataList.remove(pos);
            mAdapter.notifyItemRemoved(pos);
            setNullDataView();
            updateTabCount();
            //移除修改的数据
            MedicineDataHelper.getInstance().removeMedicineData(mSaveType, medicineData.getID());
            hasUpdate = true;
            // A full refresh follows the removal notice so later rows rebind and their delete
            // listeners capture the new positions.
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * An empty list blanks the header label so no edit toggle is offered; otherwise the label
     * follows the current edit mode.
     */
    private void setNullDataView() {
        if (mDataList == null || mDataList.size() == 0) {
            mLayoutNullDataView.showNullDataView();
            mLayoutTvUpdate.setText("");
        } else {
            mLayoutNullDataView.hideNullDataView();
            mLayoutTvUpdate.setText(mCanEdit ? "完成" : "编辑");
        }
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_tv_update) {
            // Ignored on an empty list, so edit mode cannot be entered without rows.
            if (mDataList.size() == 0)
                return;
            mCanEdit = !mCanEdit;
            mLayoutTvUpdate.setText(mCanEdit ? "完成" : "编辑");
            mAdapter.notifyDataSetChanged();
            // The swipe menu is disabled in edit mode, where rows show their own delete button
            // instead.
            mLayoutRecyclerView.setSwipeItemMenuEnabled(!mCanEdit);
        } else if (id == R.id.layout_add_medicine) {
            toAddMedicineActivity();
        }
    }

    protected abstract void showMedicineUsageActivity(MedicineData medicineData, MedicineDataHelper.MedicineSaveType saveType);

    protected abstract void toAddMedicineActivity();

    //更新tab数量
    private void updateTabCount() {
        // The count always goes to tab 0 of the host.
        if (getActivity() instanceof BasePrescribe2PatientActivity) {
            ((BasePrescribe2PatientActivity) getActivity()).updateTabCount(0, mDataList.size());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times, so registration is guarded; unregistering happens once in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void saveData() {
        if (mDataList != null) {

        }
    }

    /**
     * 获取本地存储list数据
     */
    public List<MedicineData> getDataList() {
        return mDataList;
    }

    /**
     * 更新或者添加数据到list
     */
    private void updateDataList(MedicineData medicineData) {
        // Upsert by ID: if ID 7 is already at index 2, that entry is replaced and only row 2 is
        // redrawn; an unknown ID is appended at the end and the empty view and tab count are
        // refreshed, since only that path changes the size.
        int pos = -1;
        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getID() == medicineData.getID()) {
                    pos = i;
                    break;
                }
            }
        }
        if (pos == -1) {
            mDataList.add(medicineData);
            //重新刷新
            mAdapter.notifyItemInserted(mDataList.size() - 1);
            setNullDataView();
            updateTabCount();
        } else {
            mDataList.set(pos, medicineData);
            mAdapter.notifyItemChanged(pos);
        }
    }

    /**
     * 添加药品
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(AddMedicineEvent event) {
        // Events without medicine data are ignored.
        if (event.mMedicineData != null)
            updateDataList(event.mMedicineData);
    }

    /**
     * 更新药品
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineEvent.MedicineUpdateEvent event) {
        if (event.mMedicineData != null)
            updateDataList(event.mMedicineData);
    }

    /**
     * 保存数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineEvent.PrescriptionSaveDataEvent event) {
        // Delegates to saveData, which reads the same list other screens edited.
        saveData();
    }

    /**
     * 刷新全部
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineEvent.MedicineHideNameEvent event) {
        //刷新全部数据
        if (mAdapter != null && mAdapter.getDatas() != null) {
            // Rebinds every row one by one so each title re-reads the host's hide-name flag.
            for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                mAdapter.notifyItemChanged(i);
            }
        }
    }
}
