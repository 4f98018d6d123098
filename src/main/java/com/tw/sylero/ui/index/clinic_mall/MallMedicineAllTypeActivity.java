/*
 * Lists mall medicines filtered by one category, with a category picker, add-to-cart buttons and a
 * cart counter. The category starts from the launch parameters and is replaced through
 * MallTypePopup, which reloads the list from the first page. requestListData turns the current
 * category into the ID filter sent to the server. Cart changes made elsewhere arrive as EventBus
 * events that refresh the counter or repaint matching rows, and the home and cart events close the
 * screen.
 */
package com.tw.sylero.ui.index.clinic_mall;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tw.sylero.R;
import com.tw.sylero.utils.config.MyApplication;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinic_mall.ClinicMallEvent;
import com.brabelor.library.model.clinic_mall.MallMedicineClassifyReq;
import com.brabelor.library.model.clinic_mall.MallMedicineData;
import com.brabelor.library.model.clinic_mall.MallMedicinesReq;
import com.brabelor.library.model.clinics.medicine.UnitData;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.ui.common.BaseRecyclerViewActivity;
import com.brabelor.library.utils.anim.CartAnimUtils;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.CartView;
import com.brabelor.library.widgets.YssRefreshHeaderView;
import com.brabelor.library.widgets.popupwindow.MallTypePopup;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城药品分类：按分类浏览药品，可切换分类，加入需求清单
 */
public class MallMedicineAllTypeActivity extends BaseRecyclerViewActivity<MallMedicineData> {

    /**
     * The params go under "Key_Object" inside "Key_Bundle", read back in initPageView.
     */
    public static void showActivity(Activity activity, int requestCode, MallMedicineTypeParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        AGActivity.showActivityForResult(activity, MallMedicineAllTypeActivity.class, requestCode, "Key_Bundle", bundle);
    }

    private TextView mLayoutTvType;
    private CartView mLayoutCartView;

    /**
     * 当前分类，ID为0表示全部分类
     */
    private UnitData mUnitData;
    private List<UnitData> mTypeList = new ArrayList<>();

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_mall_medicine_all_type;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        MallMedicineTypeParams params = (MallMedicineTypeParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // A missing params object or category falls back to a new UnitData, so later code reads
        // mUnitData without null checks.
        mUnitData = params == null || params.mUnitData == null ? new UnitData() : params.mUnitData;

        mLayoutTvType = findViewById(R.id.layout_tv_type);
        mLayoutCartView = findViewById(R.id.layout_cartView);
        mNormalTitleView.setTitleName(getString(R.string.mall_all_type));
        // The label is set before the list loads.
        showTypeName();

        initRecyclerView(true, true);
        // The padding is 16 in screen-scaled width units, applied to the top and sides only.
        int pad = AutoUtils.getPercentWidthSize(16);
        mLayoutRecyclerView.setPadding(pad, pad, pad, 0);

        // Registers with EventBus so the @Subscribe methods below receive events.
        registerEventBus();
    }

    @Override
    protected void setRecyclerLayoutManager() {
        setLinearLayoutManager();
        addItemDecoration(20, R.color.color_white);
    }

    @Override
    protected void initRefreshHeaderView() {
        mRefreshLayout.setRefreshHeader(new YssRefreshHeaderView(mContext));
    }

    @Override
    protected void initRecyclerAdapter() {
        // The empty view is looked up here, as part of adapter setup.
        mLayoutNullDataView = findViewById(R.id.layout_null_data_view);
        mLayoutNullDataView.hideEmptyImage();
        mLayoutNullDataView.setEmptyTooltip("暂无药品");
        mLayoutNullDataView.setViewBackgroundColor(getResources().getColor(R.color.color_white));

        mAdapter = new BaseQuickAdapter<MallMedicineData, YssViewHolder>(R.layout.item_mall_medicine_special, mDatas) {
            @Override
            protected void convert(@NonNull YssViewHolder holder, MallMedicineData item) {
                MallViewHolderHelper.getInstance().setWholeMedicineHolder(holder, item);
                // The discount marker is hidden when the retail price is empty.
                holder.setGone(R.id.item_tv_type_zk, TextUtils.isEmpty(item.getRetailPrice()));

                LinearLayout tagView = holder.getView(R.id.item_tag_view);
                TextView tvTitle = holder.getView(R.id.item_tv_title);
                ViewController.calculateTag(tagView, 0, tvTitle, tvTitle.getText().toString(), item);

                // This view can be null where the layout has no minus button; the check inside the
                // animation callback guards against that.
                View subView = holder.getViewOrNull(R.id.item_img_sub);
                // Same as the specials list: the count shows when the ball reaches the cart.
                holder.getView(R.id.item_img_add).setOnClickListener(v -> {
                    // The item joins the cart at tap time. addCar's return value is kept for the
                    // count label that the animation callback sets.
                    int count = MyApplication.getMyApplication().addCar(item);
                    new CartAnimUtils(mContext)
                            .setImageUrl(item.getFaceImage())
                            .startView(holder.getView(R.id.item_img))
                            .endView(mLayoutCartView.getLayoutTvCartCount())
                            .setOnAnimCartListener(() -> {
                                holder.setText(R.id.item_tv_count, String.valueOf(count));
                                holder.setVisible(R.id.item_tv_count, true);
                                if (subView != null) {
                                    holder.setVisible(R.id.item_img_sub, true);
                                }
                            })
                            .startAnim();
                });
            }

            @Override
            protected void convert(@NonNull YssViewHolder holder, MallMedicineData item, @NonNull List<?> payloads) {
                MallViewHolderHelper.getInstance().updateItemAdapter(holder, item);
            }
        };
        mLayoutRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ViewAdapterHelper.setViewContinueClick(view);
            MallMedicineDetailActivity.MallMedicineDetailParams params = new MallMedicineDetailActivity.MallMedicineDetailParams();
            params.mMallMedicineData = getItemData(position);
            // Opens the detail screen with request code 22, passing the tapped row's data.
            MallMedicineDetailActivity.showActivity(mContext, 22, params);
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // The category row goes through the shared double-click listener, which calls
        // setOnDoubleClickListener below.
        findViewById(R.id.layout_type).setOnClickListener(mDoubleClickListener);
        mLayoutCartView.setOnClickCart(view -> launchActivity(MallCartActivity.class));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The cart count shows right away, while the category list loads in the background for the
        // picker.
        updateCartCount();
        getTypeList();
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        if (v.getId() == R.id.layout_type) {
            showTypePopup(v);
        }
    }

    /**
     * 获取全部分类，首项为“全部分类”
     */
    private void getTypeList() {
        MallMedicineClassifyReq req = new MallMedicineClassifyReq();
        req.setUseType("全部");
        req.setMall(MyApplication.getMyApplication().getMallData());
        // Each success rebuilds the list with the "all" entry, ID 0, first and then the server's
        // categories. With no units, the picker holds only that entry. There is no error handler.
        ServiceFactory.getInstance().getClinicsMallHttp().getMallMedicineClassify(req, new ProgressSubscriber<>(res -> {
            mTypeList.clear();
            UnitData all = new UnitData();
            all.setID(0);
            all.setName(getString(R.string.mall_all_type));
            mTypeList.add(all);
            if (res != null && res.getUnit() != null) {
                mTypeList.addAll(res.getUnit());
            }
        }, null));
    }

    private void showTypePopup(View anchor) {
        // With no categories yet, a tap only starts a fetch and shows nothing, so the user taps
        // again after it completes.
        if (mTypeList.size() == 0) {
            getTypeList();
            return;
        }
        MallTypePopup popup = new MallTypePopup(mContext, mTypeList);
        popup.setColumnID(mUnitData.getID());
        popup.setITypeSelectListener(unitData -> {
            // Picking the current category does nothing. Any other choice updates the label and
            // reloads from the first page.
            if (unitData.getID() == mUnitData.getID()) {
                return;
            }
            mUnitData = unitData;
            showTypeName();
            loadFirstData();
        });
        popup.showAsDropDown(anchor);
    }

    private void showTypeName() {
        // An ID of 0 or an empty name shows the "all" label.
        mLayoutTvType.setText(mUnitData.getID() == 0 || TextUtils.isEmpty(mUnitData.getName())
                ? getString(R.string.mall_all_type) : mUnitData.getName());
    }

    /**
     * 分类及其子分类的ID，以逗号分隔；全部分类不限
     */
    private String getClassifyIDs() {
        // Returns an empty string for ID 0, so no category filter is applied.
        if (mUnitData.getID() == 0) {
            return "";
        }
        // Example: ID 5 with children 7 and 9 gives "5,7,9". Only direct children are added.
        StringBuilder ids = new StringBuilder(String.valueOf(mUnitData.getID()));
        if (mUnitData.getChildren() != null) {
            for (UnitData child : mUnitData.getChildren()) {
                ids.append(",").append(child.getID());
            }
        }
        return ids.toString();
    }

    @Override
    protected void requestListData() {
        MallMedicinesReq req = new MallMedicinesReq();
        DataPager pager = getDataPager();
        req.setPager(pager);
        req.setMall(MyApplication.getMyApplication().getMallData());
        req.setClassifyIDs(getClassifyIDs());
        // A failed request is handled like an empty result through loadDataPager(null).
        ServiceFactory.getInstance().getClinicsMallHttp().getMallMedicineList(req, new ProgressSubscriber<>(
                res -> loadDataPager(res), e -> loadDataPager(null), null));
    }

    private void updateCartCount() {
        mLayoutCartView.updateCount(MyApplication.getMyApplication().getTotalCarCount());
    }

    /**
     * The home and cart navigation events both close this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.ToMallHomeEvent event) {
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.ToMallCartEvent event) {
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.MallCarUpdateEvent event) {
        updateCartCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.MallCartClearEvent event) {
        // With no IDs, every row is redrawn. Otherwise only rows whose medicine ID is in the list
        // get a payload update, which the payload form of convert handles.
        updateCartCount();
        if (event.ids == null || event.ids.size() == 0) {
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (event.ids.contains(mAdapter.getData().get(i).getID())) {
                mAdapter.notifyItemChanged(i, "yss");
            }
        }
    }

    /**
     * 分类页面参数
     */
    public static class MallMedicineTypeParams implements Parcelable {
        public UnitData mUnitData;

        public MallMedicineTypeParams(UnitData unitData) {
            mUnitData = unitData;
        }

        protected MallMedicineTypeParams(Parcel in) {
            // Reads the category with UnitData's class loader. The order of fields here must match
            // writeToParcel.
            mUnitData = in.readParcelable(UnitData.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mUnitData, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MallMedicineTypeParams> CREATOR = new Creator<MallMedicineTypeParams>() {
            @Override
            public MallMedicineTypeParams createFromParcel(Parcel source) {
                return new MallMedicineTypeParams(source);
            }

            @Override
            public MallMedicineTypeParams[] newArray(int size) {
                return new MallMedicineTypeParams[size];
            }
        };
    }
}
