/*
 * Shows a paged list of mall medicines for one special topic, with sorting by price and a cart
 * badge. The topic id and title arrive in the launching intent. initPageView reads them, and
 * requestListData sends them with the shared sort fields and the current pager, then hands the
 * result to loadDataPager. The two sort headers change the sort fields and restart paging through
 * loadFirstData. EventBus handlers keep the badge and the per-row cart counts in step with cart
 * changes made elsewhere, and close the screen on home or cart navigation events.
 */
package com.tw.sylero.ui.index.clinic_mall;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tw.sylero.R;
import com.tw.sylero.utils.config.MyApplication;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinic_mall.ClinicMallEvent;
import com.brabelor.library.model.clinic_mall.MallMedicineData;
import com.brabelor.library.model.clinic_mall.MallMedicinesReq;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.ui.common.BaseRecyclerViewActivity;
import com.brabelor.library.utils.anim.CartAnimUtils;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.CartView;
import com.brabelor.library.widgets.YssRefreshHeaderView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallMedicineSpecialsActivity extends BaseRecyclerViewActivity<MallMedicineData>{
    @BindView(R.id.layout_tv_price_order)
    TextView            layoutTvPriceOrder;
    @BindView(R.id.layout_price_order)
    LinearLayout        layoutPriceOrder;
    @BindView(R.id.layout_img_order)
    ImageView           layoutImgOrder;
    @BindView(R.id.layout_tv_default_order)
    TextView            layoutTvDefaultOrder;
    @BindView(R.id.layout_cartView)
    CartView            mLayoutCartView;
    /**
     * Sort state sent with every request: both null means default order, while price order sets
     * mOrderBy to "Price" and mDesc to "false" or "true".
     */
    private String mDesc,mOrderBy;

    /**
     * Set once in initPageView and never null afterwards; requestListData and the item click
     * handler both read its mMallSpecialID.
     */
    private MallMedicineSpecialParams mMallMedicineSpecialParams;//专题

    /**
     * The params go under "Key_Object" inside a bundle stored as "Key_Bundle"; initPageView reads
     * "Key_Object" back, so the two keys must stay in step. The caller receives this screen's
     * result under requestCode.
     */
    public static void showActivity(Activity activity, int requestCode, MallMedicineSpecialParams params){
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object",params);
        AGActivity.showActivityForResult(activity,MallMedicineSpecialsActivity.class,requestCode,"Key_Bundle",bundle);
    }


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_mall_medicine_specials;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Missing params throw here instead of letting requestListData and item clicks read
        // mMallSpecialID from a null object.
        mMallMedicineSpecialParams = (MallMedicineSpecialParams) BundleHelper.getBundleParcelable(getIntent(),"Key_Object",getClass());
        if(mMallMedicineSpecialParams == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }

        mNormalTitleView.setTitleName(mMallMedicineSpecialParams.mTitle);

        initRecyclerView(true,true);

        // Left, top and right padding get the same width-scaled size; the bottom stays 0.
        int pad = AutoUtils.getPercentWidthSize(16);
        mLayoutRecyclerView.setPadding(pad,pad,pad,0);
        // Needed before any of the @Subscribe handlers below can receive events.
        registerEventBus();
    }


    @Override
    protected void setRecyclerLayoutManager() {
        setLinearLayoutManager();
        addItemDecoration(20,R.color.color_white);
    }

    @Override
    protected void initRefreshHeaderView() {
        YssRefreshHeaderView yssRefreshHeaderView = new YssRefreshHeaderView(mContext);
        mRefreshLayout.setRefreshHeader(yssRefreshHeaderView);
    }

    @Override
    protected void initRecyclerAdapter() {
        // Empty-state view: no image, a white background and the "no medicines" tooltip.
        mLayoutNullDataView = findViewById(R.id.layout_null_data_view);
        mLayoutNullDataView.hideEmptyImage();
        mLayoutNullDataView.setEmptyTooltip("暂无药品");
        mLayoutNullDataView.setViewBackgroundColor(getResources().getColor(R.color.color_white));

        // Full bind of a row. The payload overload below runs instead when a row is notified with
        // a payload.
        mAdapter = new BaseQuickAdapter<MallMedicineData, YssViewHolder>(R.layout.item_mall_medicine_special,mDatas) {
            @Override
            protected void convert(YssViewHolder holder, MallMedicineData item) {
                MallViewHolderHelper.getInstance().setWholeMedicineHolder(holder,item);

                // The discount tag shows only when the item has a retail price, the same condition
                // that shows the struck-through old price.
                holder.setGone(R.id.item_tv_type_zk,TextUtils.isEmpty(item.getRetailPrice()));

                LinearLayout tag_view = holder.getView(R.id.item_tag_view);
                TextView tv = holder.getView(R.id.item_tv_title);
                // Reads the title text that setWholeMedicineHolder has just set, so it must run
                // after that call.
                ViewController.calculateTag(tag_view,0,tv,tv.getText().toString(),item);

                View mImageView = holder.getView(R.id.item_img_add);
                View subView = holder.getViewOrNull(R.id.item_img_sub);
                // This replaces the add listener that setSimpleMedicineHolder put on the same
                // view. The cart is updated at click time, but the row's count and minus button
                // change only when the ball animation ends. The count shown is the one returned
                // when the click happened.
                mImageView.setOnClickListener(view -> {
                    int carCount = MyApplication.getMyApplication().addCar(item);
                    /**小球动效**/
                    new CartAnimUtils(mContext)
                            .setImageUrl(item.getFaceImage())
                            .startView(holder.getView(R.id.item_img))
                            .endView(mLayoutCartView.getLayoutTvCartCount())
                            .setOnAnimCartListener(() -> {
                                holder.setText(R.id.item_tv_count,String.valueOf(carCount));
                                holder.setVisible(R.id.item_tv_count,true);
                                if(subView != null){
                                    holder.setVisible(R.id.item_img_sub,true);
                                }
                            })
                            .startAnim();
                });
            }

            // Partial bind for notifyItemChanged with a payload: only the cart count and the minus
            // button are refreshed, and the image and text are left as they are.
            @Override
            protected void convert(@NonNull YssViewHolder holder, MallMedicineData item, @NonNull List<?> payloads) {
                /**更新item信息**/
                MallViewHolderHelper.getInstance().updateItemAdapter(holder,item);
            }
        };
        mLayoutRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Runs on the clicked view before the detail screen opens.
            ViewAdapterHelper.setViewContinueClick(view);
            MallMedicineData allowData = getItemData(position);
            MallMedicineDetailActivity.MallMedicineDetailParams detailParams = new MallMedicineDetailActivity.MallMedicineDetailParams();
            detailParams.mMallMedicineData = allowData;
            detailParams.mSourceType = "推广专题";
            // The topic id is passed as a string, with the source type naming this screen as a
            // promoted topic.
            detailParams.mSourceData = mMallMedicineSpecialParams.mMallSpecialID+"";
            MallMedicineDetailActivity.showActivity(mContext,22,detailParams);
        });

    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        /**监听**/
        layoutTvDefaultOrder.setOnClickListener(mDoubleClickListener);
        layoutPriceOrder.setOnClickListener(mDoubleClickListener);
        mLayoutCartView.setOnClickCart(view -> launchActivity(MallCartActivity.class));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The badge starts from the application's cart total. Later changes arrive as
        // MallCarUpdateEvent.
        updateCartCount();
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        switch (v.getId()){
            case R.id.layout_tv_default_order:
                orderDefault();
                break;
            case R.id.layout_price_order:
                orderPrice();
                break;
        }
    }

    /**
     * The pager from getDataPager carries the page position; sort fields, mall and topic id are
     * added on each call. On error, loadDataPager receives null.
     */
    @Override
    public void requestListData() {
        MallMedicinesReq medicinesReq = new MallMedicinesReq();
        DataPager mDataPager = getDataPager();
        mDataPager.setDesc(mDesc);
        mDataPager.setOrderBy(mOrderBy);
        medicinesReq.setPager(mDataPager);
        medicinesReq.setMall(MyApplication.getMyApplication().getMallData());
        medicinesReq.setMallSpecialID(mMallMedicineSpecialParams.mMallSpecialID+"");
        ServiceFactory.getInstance().getClinicsMallHttp().getMallMedicineList(medicinesReq,new ProgressSubscriber<CommonPager<MallMedicineData>>(
                responseData -> loadDataPager(responseData),responseError -> loadDataPager(null),null));
    }

    /**排序**/
    private void orderDefault() {
        // Tapping default order while it is already the default is a no-op, so the list is not
        // reloaded.
        if(TextUtils.isEmpty(mOrderBy)){
            return;
        }

        layoutTvDefaultOrder.setTextColor(getResources().getColor(R.color.color_font_light_black));
        layoutTvPriceOrder.setTextColor(getResources().getColor(R.color.color_font_light_gray));
        layoutImgOrder.setImageResource(R.mipmap.list_array_off);
        // Clearing both fields returns requests to default order. It also resets the price toggle,
        // so the next price tap starts ascending again.
        mOrderBy = null;
        mDesc = null;
        loadFirstData();
    }

    private void orderPrice() {
        layoutTvDefaultOrder.setTextColor(getResources().getColor(R.color.color_font_light_gray));
        layoutTvPriceOrder.setTextColor(getResources().getColor(R.color.color_font_light_black));

        mOrderBy = "Price";
        // Toggle trace: null becomes "false" (up arrow), "false" becomes "true" (down arrow), and
        // "true" becomes "false". So the first price tap after default sorts with mDesc "false".
        mDesc = TextUtils.isEmpty(mDesc)||"true".equals(mDesc)?"false":"true";
        layoutImgOrder.setImageResource("true".equals(mDesc)?R.mipmap.list_array_ondown:R.mipmap.list_array_onup);
        loadFirstData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.ToMallHomeEvent event){
        // Closes this screen on a home or cart navigation event, so it does not stay behind the
        // target screen.
        finishActivity();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.ToMallCartEvent event){
        finishActivity();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.MallCarUpdateEvent event){
        // Only the badge is refreshed; rows keep their counts until they are rebound.
        updateCartCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.MallCartClearEvent event){
        updateCartCount();
        List<Long> ids = event.ids;
        // With no ids, every row is fully rebound. Otherwise only rows whose ID is in the list are
        // refreshed through the payload bind.
        if(ids == null||ids.size() == 0){
            notifyDataSetChanged();
        }else {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if(ids.contains(mAdapter.getData().get(i).getID())){
                    // Every matching row gets a payload update; a cached off-screen row is then
                    // fully rebound when it scrolls back.
                    mAdapter.notifyItemChanged(i,"yss");
                }
            }

        }
    }

    private void updateCartCount(){
        // Total across the whole cart, not just this topic's items.
        int cartCount = MyApplication.getMyApplication().getTotalCarCount();
        mLayoutCartView.updateCount(cartCount);
    }



    /**
     * Carries the topic id and title into the activity. Default and explicit constructors exist
     * for callers.
     */
    public static class MallMedicineSpecialParams implements Parcelable {
        public long mMallSpecialID;//专题ID
        public String mTitle;


        public MallMedicineSpecialParams(String title,long mallSpecialID) {
            mMallSpecialID = mallSpecialID;
            mTitle = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order, id then title, must match the read order in the Parcel constructor.
            dest.writeLong(this.mMallSpecialID);
            dest.writeString(this.mTitle);
        }

        /**
         * Leaves mMallSpecialID at 0 and mTitle null unless the caller sets them.
         */
        public MallMedicineSpecialParams() {
        }

        protected MallMedicineSpecialParams(Parcel in) {
            this.mMallSpecialID = in.readLong();
            this.mTitle = in.readString();
        }

        public static final Creator<MallMedicineSpecialParams> CREATOR = new Creator<MallMedicineSpecialParams>() {
            @Override
            public MallMedicineSpecialParams createFromParcel(Parcel source) {
                return new MallMedicineSpecialParams(source);
            }

            @Override
            public MallMedicineSpecialParams[] newArray(int size) {
                return new MallMedicineSpecialParams[size];
            }
        };
    }
}
