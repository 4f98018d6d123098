/*
 * Shows a cart list of items read from MyApplication, with per-item checkboxes, and below it a
 * grid of recommended items fetched from a remote special list. Checked items are kept in two
 * ID-keyed maps: one selects items to submit and one selects items to delete, and mMoreManage
 * (edit mode) decides which map every checkbox, select-all, total and button reads. Loading runs
 * process → initData, which refills the cart adapter off the main thread and then recomputes
 * select-all, the empty views, the total and the submit button, and then refetches
 * recommendations. Each checkbox change updates the active map and then the same totals and
 * buttons. EventBus events trigger reloads or remove IDs from the maps. The bottom button either
 * deletes the checked items after a confirmation or hands them to OrderHelper.
 */
package com.tw.sylero.ui.index.clinic_mall;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.StringUtils;
import com.ag.controls.normalview.NormalStatusView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tw.sylero.R;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.utils.config.MyApplication;
import com.tw.sylero.utils.helper.OrderHelper;
import com.tw.sylero.utils.helper.ViewController;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinic_mall.BuyCarData;
import com.brabelor.library.model.clinic_mall.ClinicMallEvent;
import com.brabelor.library.model.clinic_mall.MallMedicineClassifyReq;
import com.brabelor.library.model.clinic_mall.MallMedicineData;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.ui.common.BaseRecyclerViewActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalEmptyView;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClinicCartFragment extends BaseFragment {

    private SwipeRecyclerView mLayoutSwipeRecyclerView;
    private RecyclerView mLayoutRecyclerView;
    private NestedScrollView mLayoutScrollView;
    private NormalEmptyView mLayoutNullDataView, mLayoutNullDataView2;
    private TextView mLayoutTvEdit;
    private RelativeLayout mLayoutButtons, mLayoutTop;
    private CheckBox mLayoutChkAll;
    private TextView mLayoutTvMoneyTotal;
    private TextView mLayoutTvSubmit;
    private TextView mLayoutTvChkAll;
    private TextView mLayoutTvTooltip;
    /**
     * True while in edit mode. It makes checkbox binding, setCheckedItem, select-all, the total
     * and the button use mDelCartMap instead of mCartMap.
     */
    protected boolean mMoreManage = false;
    /**
     * Items checked for submitting, keyed by getID(). It is not cleared by initData, so selections
     * survive reloads. It is emptied only by resetParams, clearAllCheckCarts, the delete paths and
     * MallCartClearEvent.
     */
    private Map<Long, MallMedicineData> mCartMap = new HashMap<>();
    /**
     * Items checked for deletion in edit mode, keyed by getID(). It has the same lifetime rules as
     * mCartMap.
     */
    private Map<Long, MallMedicineData> mDelCartMap = new HashMap<>();
    /**
     * mCartAdapter backs the swipeable cart list. mRecommendAdapter backs the two-column
     * recommendation grid.
     */
    private BaseQuickAdapter<MallMedicineData, BaseRecyclerViewActivity.YssViewHolder>
            mCartAdapter, mRecommendAdapter;
    //返回按钮点击回调
    private View.OnClickListener mBackClickListener;
    /**
     * Shown in place of mNormalStatusView only when a back listener was set before
     * initPageViewListener ran.
     */
    private ImageView mLayoutImgBack;
    private NormalStatusView mNormalStatusView;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_clinic_cart;
    }

    @Override
    protected void initPageView(View mContentView) {
        // Views must be found before the adapters are built. initButtonEnabled runs while both
        // maps are still empty, so submit starts disabled. registerEventBus lets the @Subscribe
        // methods below receive events.
        super.initPageView(mContentView);

        initView(mContentView);

        initSwipeRecyclerView();

        initButtonEnabled();

        initRecommendRecyclerView();

        registerEventBus();
    }

    private void initView(View mContentView) {
        mNormalStatusView = mContentView.findViewById(R.id.layout_status_view);
        mLayoutImgBack = mContentView.findViewById(R.id.layout_img_back);
        mLayoutTop = mContentView.findViewById(R.id.layout_top);
        mLayoutTvEdit = mContentView.findViewById(R.id.layout_tv_edit);
        mLayoutSwipeRecyclerView = mContentView.findViewById(R.id.layout_swipeRecyclerView);
        mLayoutScrollView = mContentView.findViewById(R.id.layout_scrollView);
        mLayoutNullDataView = mContentView.findViewById(R.id.layout_null_data_view);
        mLayoutRecyclerView = mContentView.findViewById(R.id.layout_recyclerView);
        mLayoutButtons = mContentView.findViewById(R.id.layout_buttons);
        mLayoutChkAll = mContentView.findViewById(R.id.layout_chk_all);
        mLayoutTvChkAll = mContentView.findViewById(R.id.layout_tv_chk_all);
        mLayoutTvMoneyTotal = mContentView.findViewById(R.id.layout_tv_money_total);
        mLayoutTvSubmit = mContentView.findViewById(R.id.layout_tv_submit);
        mLayoutTvTooltip = mContentView.findViewById(R.id.layout_tv_recommend_tooltip);
        mLayoutNullDataView2 = mContentView.findViewById(R.id.layout_null_data_view2);

        mLayoutNullDataView.setEmptyTooltip("亲，这里空空的耶，快去挑选吧~");
        mLayoutNullDataView.setImageIcon(R.mipmap.null_pub_car);
        mLayoutNullDataView.setViewBackgroundColor(getResources().getColor(R.color.color_white));
        mLayoutNullDataView2.setEmptyTooltip("亲，这里空空的耶，快去挑选吧~");
        mLayoutNullDataView2.setImageIcon(R.mipmap.null_pub_car);
        mLayoutNullDataView2.setViewBackgroundColor(getResources().getColor(R.color.color_white));

        ViewAdapterHelper.disableAutoScrollToBottom(mLayoutScrollView);
    }

    private void initSwipeRecyclerView() {
        mLayoutSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ViewAdapterHelper.setSwipeRecyclerViewMenuCreator(mContext, mLayoutSwipeRecyclerView);
        // The swipe menu closes first, then the item at adapterPosition goes through the same
        // confirmation as the minus button.
        mLayoutSwipeRecyclerView.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
            menuBridge.closeMenu();
            deleteItem(mCartAdapter.getItem(adapterPosition));
        });
        mCartAdapter = new BaseQuickAdapter<MallMedicineData,
                BaseRecyclerViewActivity.YssViewHolder>(R.layout.item_mall_cart, null) {

            @Override
            protected void convert(@NonNull BaseRecyclerViewActivity.YssViewHolder holder, MallMedicineData item) {
                CheckBox mChkBox = holder.getView(R.id.item_checkbox);
                mChkBox.setChecked(false);
                boolean mCanAdd = item.isCanAdd();
                if (!mMoreManage) {
                    mChkBox.setEnabled(mCanAdd);
                    holder.getView(R.id.item_chk).setEnabled(mCanAdd);
                    if (mCartMap != null && mCartMap.containsKey(item.getID())) {
                        mChkBox.setChecked(true);
                    }
                } else {
                    mChkBox.setEnabled(true);
                    holder.getView(R.id.item_chk).setEnabled(true);
                    if (mDelCartMap != null && mDelCartMap.containsKey(item.getID())) {
                        mChkBox.setChecked(true);
                    }
                }
                // Tapping the row area toggles the checkbox by hand. Tapping the checkbox itself
                // already toggles it, so that listener only updates the map.
                holder.getView(R.id.item_chk).setOnClickListener(v -> {
                    mChkBox.setChecked(!mChkBox.isChecked());
                    setCheckedItem(item);
                });
                mChkBox.setOnClickListener(v -> setCheckedItem(item));
                // The discount tag is hidden when the item has no retail price.
                holder.setGone(R.id.item_tv_type_zk, TextUtils.isEmpty(item.getRetailPrice()));
                MallViewHolderHelper.getInstance().setSimpleMedicineHolder(holder, item, true);
                //处理全称
                if (item.getGeneralName().equals(item.getName()))
                    holder.setText(R.id.item_tv_title, item.getName());
                else holder.setText(R.id.item_tv_title, String.format("[%s]%s",
                        item.getName(), item.getGeneralName()));
                //标签
                LinearLayout mTagView = holder.getView(R.id.item_tag_view);
                TextView mTitleView = holder.getView(R.id.item_tv_title);
                ViewController.calculateTag(mTagView, 0, mTitleView,
                        mTitleView.getText().toString(), item);

                holder.setText(R.id.item_tv_msg, "规格:" + item.getNorms());
                // The "x<count>" label is shown only for items that cannot be added. For example,
                // a cart count of 3 shows "x3".
                holder.setVisible(R.id.item_tv_count_null, !mCanAdd);
                holder.setText(R.id.item_tv_count_null, String.format(Locale.CHINA, "x%d",
                        MyApplication.getMyApplication().getCarCount(item.getID())));
                //显示价格
                TextView mTvPrice = holder.getView(R.id.item_tv_price);
                holder.setVisible(R.id.item_tv_price, true);
                // The price is formatted to two decimals with 0 as the SafeDouble fallback. For
                // example, "12.5" becomes "¥12.50".
                mTvPrice.setText(ViewAdapterHelper.changPriceSize(
                        String.format(Locale.CHINA, "¥%.2f", StringUtils.SafeDouble(item.getPrice(), 0))));
                // At a count of 1 or less, the minus button opens the delete confirmation instead
                // of going down to 0. Otherwise subCar's returned count is written into the row.
                // The total is not recomputed here, so it follows through the MallCarUpdateEvent
                // handler.
                holder.getViewOrNull(R.id.item_img_sub).setOnClickListener(v -> {
                    if (MyApplication.getMyApplication().getCarCount(item.getID()) <= 1) {
                        deleteItem(item);
                    } else {
                        int mNowCount = MyApplication.getMyApplication().subCar(item);
                        holder.setVisible(R.id.item_tv_count, true);
                        holder.setText(R.id.item_tv_count, String.valueOf(mNowCount));
                        holder.setVisible(R.id.item_img_sub, true);
                    }
                });
            }

            @Override
            protected void convert(@NonNull BaseRecyclerViewActivity.YssViewHolder holder, MallMedicineData item, @NonNull List<?> payloads) {
                // Partial bind driven by payloads. With no payload nothing happens here. The
                // "check" payload from notifyCartDataChanged redraws only the checkbox, with the
                // same rules as the full bind. Any other payload is passed to updateItemAdapter.
                if (payloads.isEmpty()) return;
                if (payloads.contains("check")) {
                    CheckBox mChkBox = holder.getView(R.id.item_checkbox);
                    mChkBox.setChecked(false);
                    boolean mCanAdd = item.isCanAdd();
                    if (!mMoreManage) {
                        mChkBox.setEnabled(mCanAdd);
                        holder.getView(R.id.item_chk).setEnabled(mCanAdd);
                        if (mCartMap != null && mCartMap.containsKey(item.getID())) {
                            mChkBox.setChecked(true);
                        }
                    } else {
                        mChkBox.setEnabled(true);
                        holder.getView(R.id.item_chk).setEnabled(true);
                        if (mDelCartMap != null && mDelCartMap.containsKey(item.getID())) {
                            mChkBox.setChecked(true);
                        }
                    }
                } else {
                    MallViewHolderHelper.getInstance().updateItemAdapter(holder, item);
                }
            }
        };
        mLayoutSwipeRecyclerView.setAdapter(mCartAdapter);
        //点击事件
        mCartAdapter.setOnItemClickListener((adapter, view, position) -> {
            ViewAdapterHelper.setViewContinueClick(view);
            showMallMedicineDetailActivity(mCartAdapter.getItem(position), 0);
        });
        mLayoutSwipeRecyclerView.addOnScrollListener(ViewAdapterHelper.getRvScrollListener(mContext));
    }

    //设置选中item
    private void setCheckedItem(MallMedicineData item) {
        //映射当前选中的数据
        if (!mMoreManage) {
            // Toggles the item in the active map. It runs after the checkbox state has already
            // flipped, so the map and the box stay in step. For example, tapping an unchecked item
            // puts it in the map, and the total then includes it.
            if (mCartMap.containsKey(item.getID())) {
                mCartMap.remove(item.getID());
            } else mCartMap.put(item.getID(), item);
        } else {
            if (mDelCartMap.containsKey(item.getID())) {
                mDelCartMap.remove(item.getID());
            } else mDelCartMap.put(item.getID(), item);
        }
        //刷新视图
        initTotalPrice();
        initButtonEnabled();
        initCheckBoxAllState();
    }

    //默认按钮状态
    private void initCheckBoxAllState() {
        // With an empty list, select-all is unchecked and the method returns before changing its
        // enabled state.
        if (mCartAdapter.getData().size() == 0) {
            mLayoutChkAll.setChecked(false);
            return;
        }
        // Counts items that cannot be added. Outside edit mode, if every item is such an item,
        // select-all is disabled because nothing could be selected.
        int mNotCanAddCount = 0;
        for (MallMedicineData item : mCartAdapter.getData()) {
            if (!item.isCanAdd()) mNotCanAddCount++;
        }
        if (!mMoreManage && mNotCanAddCount == mCartAdapter.getData().size()) {
            mLayoutChkAll.setEnabled(false);
            mLayoutTvChkAll.setEnabled(false);
            mLayoutChkAll.setChecked(false);
        } else {
            mLayoutChkAll.setEnabled(true);
            mLayoutTvChkAll.setEnabled(true);
            // Select-all shows checked when the non-addable items plus the checked items cover the
            // whole list. For example, with 5 items, 2 non-addable and 3 checked, 2+3 == 5, so it
            // is checked. In edit mode every item must be in mDelCartMap.
            if (!mMoreManage && mCartMap.size() > 0 && mNotCanAddCount + mCartMap.size()
                    == mCartAdapter.getData().size()) {
                mLayoutChkAll.setChecked(true);
            } else if (mMoreManage && mDelCartMap.size() > 0 && mDelCartMap.size()
                    == mCartAdapter.getData().size()) {
                mLayoutChkAll.setChecked(true);
            } else mLayoutChkAll.setChecked(false);
        }
    }

    private void initButtonEnabled() {
        // The bottom button is enabled only when the active map has at least one item. It then
        // gets the red gradient, and otherwise a gray background.
        boolean isEnabled = !mMoreManage ? mCartMap.size() > 0 : mDelCartMap.size() > 0;
        mLayoutTvSubmit.setEnabled(isEnabled);
        if (isEnabled)
            mLayoutTvSubmit.setBackgroundResource(R.drawable.button_gradient_red);
        else
            mLayoutTvSubmit.setBackgroundColor(getResources().getColor(R.color.color_button_disable_gray));
    }

    private void initRecommendRecyclerView() {
        mLayoutRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecommendAdapter = new BaseQuickAdapter<MallMedicineData, BaseRecyclerViewActivity.YssViewHolder>(
                R.layout.item_mall_medicine_add_2, null) {
            @Override
            protected void convert(@NonNull BaseRecyclerViewActivity.YssViewHolder holder, MallMedicineData item) {
                // The label area is shown for prescription items (value "是") or for items that
                // have a retail price.
                boolean mVisible = item.getPrescription().equals("是") || !TextUtils.isEmpty(item.getRetailPrice());
                holder.setVisible(R.id.item_labels, mVisible);
                holder.setVisible(R.id.item_tv_type_zk, !TextUtils.isEmpty(item.getRetailPrice()));
                MallViewHolderHelper.getInstance().setSimpleMedicineHolder(holder, item);

                holder.getView(R.id.item_img_add).setOnClickListener(v -> {
                    // addCar's returned count is shown as a red badge. initData then reloads the
                    // cart from MyApplication so the added item appears in the list above.
                    int mCount = MyApplication.getMyApplication().addCar(item);
                    ViewAdapterHelper.setRedCountView((TextView) holder.getView(R.id.item_tv_count), mCount);
                    holder.setVisible(R.id.item_tv_count, true);
                    initData();
                });
            }

            @Override
            protected void convert(@NonNull BaseRecyclerViewActivity.YssViewHolder holder, MallMedicineData item, @NonNull List<?> payloads) {
                MallViewHolderHelper.getInstance().updateItemAdapter(holder, item);
            }
        };
        mRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            ViewAdapterHelper.setViewContinueClick(view);
            // Recommended items pass their special ID, so the detail page receives the "推广专题"
            // source and that ID.
            MallMedicineData item = mRecommendAdapter.getData().get(position);
            showMallMedicineDetailActivity(item, item.getSpecialId());
        });
        mLayoutRecyclerView.setAdapter(mRecommendAdapter);
        mLayoutRecyclerView.addOnScrollListener(ViewAdapterHelper.getRvScrollListener(mContext));
    }

    private void showMallMedicineDetailActivity(MallMedicineData item, long mSpecialID) {
        MallMedicineDetailActivity.MallMedicineDetailParams params = new MallMedicineDetailActivity.MallMedicineDetailParams();
        params.mMallMedicineData = item;
        // The source type and source data are set only for a positive special ID. Cart items pass
        // 0 and leave them unset.
        if (mSpecialID > 0) {
            params.mSourceType = "推广专题";
            params.mSourceData = "" + mSpecialID;
        }
        MallMedicineDetailActivity.showActivity(mContext,
                22, params);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        mLayoutTvEdit.setOnClickListener(v -> {
            // The mode is chosen from the current label text, so the label must stay in step with
            // mMoreManage. Entering edit mode hides the total and relabels the button "删除". The
            // maps are not cleared, so earlier selections in each mode reappear when switching
            // back.
            if ("编辑".equals(mLayoutTvEdit.getText().toString())) {
                mMoreManage = true;
                mLayoutTvEdit.setText("完成");
                mLayoutTvMoneyTotal.setVisibility(View.GONE);
                mLayoutTvSubmit.setText("删除");
                mLayoutChkAll.setChecked(false);
                //刷新视图
                notifyCartDataChanged();
                initTotalPrice();
                initButtonEnabled();
                initCheckBoxAllState();
            } else {
                mMoreManage = false;
                mLayoutTvEdit.setText("编辑");
                mLayoutTvSubmit.setText("提交需求清单");
                mLayoutTvMoneyTotal.setVisibility(View.VISIBLE);
                mLayoutChkAll.setChecked(false);
                //刷新视图
                notifyCartDataChanged();
                initTotalPrice();
                initButtonEnabled();
                initCheckBoxAllState();
            }
        });

        // Clicking the label forwards to the checkbox, which toggles it and runs its own listener.
        mLayoutTvChkAll.setOnClickListener(v -> mLayoutChkAll.performClick());

        mLayoutChkAll.setOnClickListener(v -> {
            // By the time this listener runs the box has already toggled, so isChecked() is the
            // new state.
            setCheckAll(mLayoutChkAll.isChecked());
        });

        // mDoubleClickListener ends up in setOnDoubleClickListener below, which chooses delete or
        // submit.
        mLayoutTvSubmit.setOnClickListener(mDoubleClickListener);

        // The listener is checked only here, so setCartImageBackClick must be called before this
        // runs for the back arrow to appear.
        if (mBackClickListener != null) {
            mNormalStatusView.setVisibility(View.GONE);
            mLayoutImgBack.setVisibility(View.VISIBLE);
            mLayoutImgBack.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    mBackClickListener.onClick(v);
                }
            });
        }
    }

    private void clearAllCheckCarts() {
        // Only the active mode's map is cleared. The other mode's selections are kept.
        if (!mMoreManage) mCartMap.clear();
        else mDelCartMap.clear();
        notifyCartDataChanged();
        initTotalPrice();
    }

    private void setCheckAll(boolean b) {
        // Unchecking clears the active map. Checking adds every item: outside edit mode only items
        // that can be added, in edit mode all of them. Nothing is removed. Select-all state itself
        // is not recomputed here because the click has already set it.
        if (!b) {
            clearAllCheckCarts();
            initButtonEnabled();
        } else {
            for (MallMedicineData item : mCartAdapter.getData()) {
                if (!mMoreManage) {
                    if (item.isCanAdd())
                        mCartMap.put(item.getID(), item);
                } else mDelCartMap.put(item.getID(), item);
            }
            notifyCartDataChanged();
            initTotalPrice();
            initButtonEnabled();
        }
    }

    private void notifyCartDataChanged() {
        // The "check" payload makes the partial convert redraw only the checkboxes of every row
        // instead of rebinding whole rows.
        mCartAdapter.notifyItemRangeChanged(0,
                mCartAdapter.getData().size(), "check");
    }

    private void initTotalPrice() {
        // In edit mode the total stays hidden and nothing is summed.
        if (mMoreManage) {
            mLayoutTvMoneyTotal.setVisibility(View.GONE);
            return;
        }
        double mPrice = 0.0;
        double mZKMoney = 0;//总折扣
        // Sums over the checked items using their cart counts. Items with no BuyCarData are
        // skipped. For example, price 8, retail 10 and count 3 add 24 to the total and (10-8)*3 =
        // 6 to the discount. A retail price of 0, or one not above the price, adds no discount.
        for (MallMedicineData item : mCartMap.values()) {
            BuyCarData mBuyCarData = MyApplication.getMyApplication().getBuyCarData(item.getID());
            if (mBuyCarData == null) continue;//未获取到
            //获取价格
            double mDPrice = StringUtils.SafeDouble(item.getPrice(), 0.0);
            double mZKPrice = StringUtils.SafeDouble(item.getRetailPrice(), 0.0);
            mPrice += mDPrice * mBuyCarData.getCount();
            double mDiff = mZKPrice - mDPrice;
            if (mZKPrice > 0 && mDiff > 0) {
                mZKMoney += mDiff * mBuyCarData.getCount();
            }
        }
        String mTotal = String.format(Locale.CHINA, "<strong><font color='#FF173D'>%.2f</font></strong>",
                Double.valueOf(mPrice));
        String mDecline = String.format(Locale.CHINA, "<strong><small><font color='#ff0000'>%.2f</font></small></strong>",
                Double.valueOf(mZKMoney));
        // Html.fromHtml renders the total and the discount on two lines, with the colours and
        // sizes given in the markup.
        mLayoutTvMoneyTotal.setText(Html.fromHtml(
                "合计 <small><strong><font color='#ff0000'>¥</font></strong></small>"
                        + mTotal
                        + "<br/><small><font color='#666666'>共优惠 </font></small>" +
                        "<small><small><strong><font color='#ff0000'>¥</font></strong></small></small>"
                        + mDecline));
        mLayoutTvMoneyTotal.setVisibility(View.VISIBLE);
    }

    @Override
    protected void process(Bundle bundle) {
        super.process(bundle);

        // The first load happens here, after the views and listeners are set up.
        initData();
    }

    private void initData() {
        // getMallMedicineList runs on the IO scheduler and the result is handled on the main
        // thread.
        Observable.create(new Observable.OnSubscribe<List<MallMedicineData>>() {
            @Override
            public void call(Subscriber<? super List<MallMedicineData>> subscriber) {
                subscriber.onNext(MyApplication.getMyApplication().getMallMedicineList());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(list -> {
                    // The data is cleared and notified before adding, so old rows disappear even
                    // when the new list is null or empty. The derived views are then recomputed
                    // from the new data, and recommendations are refetched on every reload.
                    mCartAdapter.getData().clear();
                    mCartAdapter.notifyDataSetChanged();
                    if (list != null && list.size() > 0) {
                        mCartAdapter.addData(list);
                    }
                    initCheckBoxAllState();
                    showNullDataView();
                    initTotalPrice();
                    initButtonEnabled();
                    initRecommendData();
                }, null));
    }

    private void initRecommendData() {
        MallMedicineClassifyReq mMallRequest = new MallMedicineClassifyReq();
        // The request is marked with the "购物车" use type and carries the current mall data from
        // MyApplication.
        mMallRequest.setUseType("购物车");
        mMallRequest.setMall(MyApplication.getMyApplication().getMallData());
        ServiceFactory.getInstance().getClinicsMallHttp().getMallSpecialList(
                mMallRequest, new ProgressSubscriber<>(list -> {
                    // Only the first returned special's medicines are shown, and the tooltip is
                    // visible only in that case. showNullDataView then decides whether the
                    // recommendation area is shown at all.
                    mRecommendAdapter.getData().clear();
                    mLayoutTvTooltip.setVisibility(View.GONE);
                    if (list != null && list.size() > 0) {
                        //获取1个数据
                        mLayoutTvTooltip.setVisibility(View.VISIBLE);
                        mRecommendAdapter.addData(list.get(0).getMedicines());
                    }
                    showNullDataView();
                }));
    }

    private void initRecommendView() {
        // With no recommendations, the scroll area is hidden and the second empty view is shown.
        // Otherwise the scroll area shows the first empty view, the tooltip and the grid.
        if (mRecommendAdapter.getData().size() == 0) {
            mLayoutScrollView.setVisibility(View.GONE);
            mLayoutNullDataView2.setEmptyVisible(true);
        } else {
            mLayoutScrollView.setVisibility(View.VISIBLE);
            mLayoutNullDataView2.setEmptyVisible(false);
            mLayoutNullDataView.setEmptyVisible(true);
            mLayoutTvTooltip.setVisibility(View.VISIBLE);
            mLayoutRecyclerView.setVisibility(View.VISIBLE);
            mRecommendAdapter.notifyDataSetChanged();
        }
    }

    private void showNullDataView() {
        // An empty cart hides the edit button, resets selections and mode through resetParams, and
        // shows the recommendation area. A non-empty cart hides the scroll area and both empty
        // views.
        if (mCartAdapter.getData().size() == 0) {
            mLayoutTvEdit.setVisibility(View.GONE);
            //清空用于重置
            resetParams();
            //显示推荐内容
            initRecommendView();
        } else {
            mLayoutTvEdit.setVisibility(View.VISIBLE);
            mLayoutScrollView.setVisibility(View.GONE);
            mLayoutNullDataView.setEmptyVisible(false);
            mLayoutNullDataView2.setEmptyVisible(false);
        }
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // The submit button's text decides the action: "删除" deletes the checked items, and any
        // other text submits.
        if (v.getId() == R.id.layout_tv_submit) {
            if ("删除".equals(mLayoutTvSubmit.getText().toString()))
                deleteAll();
            else submit();
        }
    }

    //删除
    private void deleteAll() {
        // Does nothing when no item is checked for deletion. After confirmation, each selected
        // item is removed from the adapter and from mCartMap, all IDs go to removeCars in one
        // call, and mDelCartMap is emptied.
        if (mDelCartMap.size() == 0) return;
        deleteConfigDialog(v -> {
            //需要删除的商品
            List<MallMedicineData> mList = new ArrayList<>(mDelCartMap.values());
            List<Long> mIDsList = new ArrayList<>();
            for (int i = mList.size() - 1; i >= 0; i--) {
                MallMedicineData mMedicineData = mList.get(i);
                mIDsList.add(mMedicineData.getID());
                mCartAdapter.remove(mMedicineData);
                mCartMap.remove(mMedicineData.getID());
            }
            mDelCartMap.clear();
            MyApplication.getMyApplication().removeCars(mIDsList);
            showNullDataView();
            initButtonEnabled();
            initCheckBoxAllState();
        });
    }

    //删除
    private void deleteItem(MallMedicineData item) {
        // Confirms, then removes the single item from the adapter, from MyApplication and from
        // both maps, so a deleted item cannot stay selected in either mode.
        deleteConfigDialog(v -> {
            //移除商品
            mCartAdapter.remove(item);
            MyApplication.getMyApplication().removeCar(item);
            //清除映射
            mCartMap.remove(item.getID());
            mDelCartMap.remove(item.getID());
            showNullDataView();
            initButtonEnabled();
            initCheckBoxAllState();
        });
    }

    private void deleteConfigDialog(final View.OnClickListener onClickListener) {
        // On OK the listener is called with a null View, so the callbacks above must not use their
        // argument. Cancel does nothing.
        DialogHelper.getInstance().showConfirmDialog(mContext, "确定要删除商品？", "",
                "确定", "取消", getResources().getColor(R.color.color_font_dark_gray),
                new ConfirmDialog.IConfirmDialog() {
                    @Override
                    public void onOKClick() {
                        onClickListener.onClick(null);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    //提交需求清单
    private void submit() {
        //封装提交
        List<BuyCarData> mCarList = new ArrayList<>();
        // Builds one BuyCarData per checked item, with the count taken from MyApplication at
        // submit time. The order follows HashMap iteration, not the list order.
        for (MallMedicineData item : mCartMap.values()) {
            BuyCarData mBuyCarData = new BuyCarData();
            mBuyCarData.setMeidicneID(item.getID());
            mBuyCarData.setCount(MyApplication.getMyApplication().getCarCount(item.getID()));
            mCarList.add(mBuyCarData);
        }
        OrderHelper.getInstance().submitOrderByMallMedicine(mContext,
                mCarList, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.MallCarUpdateEvent event) {
        // IDs of 0 or below are ignored. Matching recommendation rows get the "yss" payload, which
        // the partial convert passes to updateItemAdapter, and the total is recomputed because a
        // count may have changed.
        if (event.mMedicineID <= 0) return;
        List<Long> mIds = new ArrayList<>();
        mIds.add(event.mMedicineID);
        for (int i = 0; i < mRecommendAdapter.getData().size(); i++) {
            if (mIds.contains(mRecommendAdapter.getData().get(i).getID())) {
                mRecommendAdapter.notifyItemChanged(i, "yss");//只刷新按钮
            }
        }
        //刷新价格
        initTotalPrice();
    }

    /**
     * 判断item是否可见
     *
     * @param mIndex
     * @return
     */
    protected boolean getItemVisible(int mIndex) {
        // The cast relies on the GridLayoutManager set in initRecommendRecyclerView. A result of
        // -1 means nothing is laid out, which returns false. For example, with first 2 and last 7,
        // index 5 is true and index 8 is false.
        GridLayoutManager layoutManager = (GridLayoutManager) mLayoutRecyclerView.getLayoutManager();
        int mEndIndex = layoutManager.findLastVisibleItemPosition();
        int mBeginIndex = layoutManager.findFirstVisibleItemPosition();
        return !(mEndIndex == -1 || mBeginIndex == -1 || mIndex < mBeginIndex || mIndex > mEndIndex);
    }

    /**
     * 删除某些项目
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.MallCartClearEvent event) {
        // Drops the given IDs from both maps only. The adapter rows, total and buttons are not
        // refreshed here.
        List<Long> mIds = event.ids;
        if (mIds == null || mIds.size() == 0) return;
        for (Long mId : mIds) {
            if (mCartMap.containsKey(mId))
                mCartMap.remove(mId);

            if (mDelCartMap.containsKey(mId))
                mDelCartMap.remove(mId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.MallCartClearCheckedEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.MallCartUIRefreshEvent event) {
        // Clears MainActivity's mHasUpdateCart flag when hosted there, then reloads the cart and
        // redraws the grid.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).mHasUpdateCart = false;
        }
        initData();
        mRecommendAdapter.notifyDataSetChanged();
    }

    /**
     * 切换门诊后进行切换
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.ChangeClinicMallSuccessEvent event) {
        // After a clinic switch only the recommendations are refetched.
        initRecommendData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.MallCartDataRefreshEvent event) {
        // Reloads the cart and everything derived from it.
        initData();
    }

    /**
     * 切换商城通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.ChangeClinicMallEvent event) {
        // A mall switch resets the selections and mode but does not reload the data.
        resetParams();
    }

    private void resetParams() {
        // Clears both maps and returns to non-edit mode with the default labels. It does not
        // redraw the rows or the total itself.
        mCartMap.clear();
        mDelCartMap.clear();
        //重置底部按钮文字
        mMoreManage = false;
        mLayoutTvEdit.setText("编辑");
        mLayoutTvSubmit.setText("提交需求清单");
    }

    /**
     * 设置购物车页面返回按钮
     *
     * @param onClickListener
     */
    public void setCartImageBackClick(View.OnClickListener onClickListener) {
        // Must be set before initPageViewListener runs. A listener set later is stored but never
        // wired to the back arrow.
        mBackClickListener = onClickListener;
    }
}
