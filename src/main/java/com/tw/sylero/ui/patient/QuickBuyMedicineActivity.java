/*
 * Shows the nearby drugstores that can fill a patient's medicine order and starts a purchase at
 * the store the user taps. On each resume, getLocation asks LocationHelper for a position when
 * mContinueLocation allows it. The fix goes to getData, which loads the stores for mOrderID into
 * mAdapter. Taps on a row or its buttons go through showDrugStoreDialog to buyMedicine. getData
 * also sets mOrderMedicines, mOrderDrugStoreResult and mMedicineHide, which the row binder reads,
 * so rows drawn before a load show a zero total and blank medicine images.
 */
package com.tw.sylero.ui.patient;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.HorizontalListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.baidu.location.BDLocation;
import com.tw.sylero.R;
import com.tw.sylero.utils.helper.LocationHelper;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.drugstore.GetDrugStoreReq;
import com.brabelor.library.model.clinics.drugstore.OrderDrugStoreMedicine;
import com.brabelor.library.model.clinics.drugstore.OrderDrugStoreResult;
import com.brabelor.library.model.clinics.medicine.OrderMedicine;
import com.brabelor.library.model.eventbus.MedicalEvent;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 类注释：快速购药
 */
public class QuickBuyMedicineActivity extends BaseActivity {
    @BindView(R.id.layout_tv_area)
    TextView layout_tv_area;
    @BindView(R.id.layout_img_refresh)
    ImageView layout_img_refresh;
    @BindView(R.id.layout_listview)
    ListView layout_listview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layout_null_data_view;
    @BindView(R.id.layout_tv_bottom_tooltip)
    TextView layout_tv_bottom_tooltip;

    /**
     * Rows are drugstores with their offered medicine IDs; filled only by getData and cleared on
     * every response or error.
     */
    private QuickAdapter<OrderDrugStoreMedicine> mAdapter;
    private long mOrderID;
    private UserHealthy mUserHealthy;
    /**
     * Gate for getLocation: true lets exactly one request through, which then sets it false. It
     * starts true so the first onResume locates; later resumes do nothing until the refresh button
     * or onLocationOpen sets it back to true.
     */
    private boolean mContinueLocation=true;
    private LocationHelper mLocationHelper;
    /**
     * Catalogue from the last non-empty response, searched by getOrderMedicine to turn a medicine
     * ID into an image; null until then and reset to null at the start of each response.
     */
    private List<OrderMedicine> mOrderMedicines;
    private OrderDrugStoreResult mOrderDrugStoreResult;
    /**
     * When true, every row hides its medicine image strip, whatever IDs the store lists.
     */
    private boolean mMedicineHide;
    private long mUseHealthyID;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_quick_buy_medicine;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName("切换药房");
        layout_null_data_view .setNullViewData("暂时搜索不到\n附近药店的网上商城",R.mipmap.null_data);
        layout_img_refresh.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                mContinueLocation=true;
                getLocation();
            }
        });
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
     * The caller receives the result under request code 1; the UserHealthy goes under "Key_Object"
     * inside the "Key_Bundle" bundle, the key initView reads it back with.
     */
    public static void showActivity(Activity activity, UserHealthy userHealthy){
        Bundle bundle=new Bundle();
        bundle.putParcelable("Key_Object",userHealthy);
        AGActivity.showActivityForResult(activity, QuickBuyMedicineActivity.class,1,"Key_Bundle",bundle);
    }

    private void initView() {
        // Opening the page without a UserHealthy is a programming error, so it fails fast instead
        // of loading stores for an unknown order.
        mUserHealthy = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        if(mUserHealthy==null)throw new NullPointerException(getString(R.string.str_param_error));
        mOrderID=mUserHealthy.getOrderID();
        mUseHealthyID=mUserHealthy.getID();
        //处方预览
        List<String> prescriptionImages=mUserHealthy.getMedicinePrescriptionImages();
        // The preview action appears only when the images are not marked hidden and at least one
        // image exists; an empty list adds nothing.
        if(!mUserHealthy.isPrescriptionImageHide()&&prescriptionImages!=null&&prescriptionImages.size()>0){
            mNormalTitleView.setRightText("处方预览",view -> PrescriptionImageActivity.showActivity(mContext,mUserHealthy));
        }
        mAdapter = new QuickAdapter<OrderDrugStoreMedicine>(this,R.layout.item_drug_store) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderDrugStoreMedicine item) {
                helper.setImageUrl(R.id.item_icon,item.getDrugStore().getFaceImage());
                helper.setText(R.id.item_tv_name,item.getDrugStore().getName());
                helper.setText(R.id.item_tv_address,item.getDrugStore().getAddress());
                helper.setText(R.id.item_tv_distant,"距离"+ ViewController.getDistanceFormat(item.getDistance()) );
                // The total comes from the whole response, not the row, so every row shows the
                // same figure, e.g. a result with 5 medicines gives "共5种产品" on each store.
                helper.setText(R.id.item_tv_count,String.format(Locale.CHINA,"共%d种产品",mOrderDrugStoreResult==null?0:mOrderDrugStoreResult.getMedicineCount()));
                // Only the per-store count is coloured, e.g. 3 with the app's prescribe colour
                // becomes "可供购<font color='…'> 3 </font>种产品" rendered as HTML.
                helper.setText(R.id.item_tv_buy_count,Html.fromHtml(
                        String.format(Locale.CHINA,"可供购<font color='%s'> %d </font>种产品",
                                BaseApplication.getInstance().mPrescribeTextColor,
                                item.getMedicineCount())));
                HorizontalListView horizontalListView=helper.getView(R.id.item_listView);
                // The row is looked up by the helper's position at click time rather than
                // captured, since list rows are recycled for other items.
                helper.setOnClickListener(R.id.item_tv_go_shop,view -> {
                    showDrugStoreDialog(mAdapter.getItem(helper.getPosition()));
                });
                if((item.getMedicineIDs()==null||item.getMedicineIDs().size()==0)||mMedicineHide){
                    horizontalListView.setVisibility(View.GONE);
                }else{
                    horizontalListView.setVisibility(View.VISIBLE);
                    horizontalListView.setOnClickListener(view -> {
                        showDrugStoreDialog(mAdapter.getItem(helper.getPosition()));
                    });
                    // A fresh inner adapter per bind maps each medicine ID of this store to its
                    // catalogue image; an ID missing from mOrderMedicines gets an empty URL.
                    QuickAdapter<Long> adapter=new QuickAdapter<Long>(QuickBuyMedicineActivity.this,R.layout.item_drug_image) {
                        @Override
                        protected void convert(BaseAdapterHelper helper1, Long item) {
                            OrderMedicine orderMedicine=getOrderMedicine(item);
                            helper1.setImageUrl(R.id.item_img,orderMedicine==null?"":orderMedicine.getFaceImage());
                        }
                    };
                    adapter.setiAutoView(ViewAdapterHelper.getIAutoView());
                    horizontalListView.setAdapter(adapter);
                    adapter.addAll(item.getMedicineIDs());
                }
            }
        };
        mAdapter.setiAutoView(iAutoView);
        layout_listview.setAdapter(mAdapter);
        layout_listview.setOnItemClickListener((parent, view, position, id) -> showDrugStoreDialog(mAdapter.getItem(position)));
    }

    /**获取定位*/
    private void getLocation() {
        // Repeated onResume or refresh calls while a request is pending are dropped here, so only
        // one location listener is active.
        if(!mContinueLocation)return;
        mContinueLocation=false;
        if(mLocationHelper==null) mLocationHelper=new LocationHelper();
        mLocationHelper.getLocation(mContext, new LocationHelper.ILocationGrantedListener() {
            @Override
            public void onGrantedPre() {
                showAnimation();
            }

            @Override
            public void onGrantedResult(BDLocation location) {
                // The animation exists only if onGrantedPre ran first, hence the null check.
                if(refreshAnimation!=null){
                    refreshAnimation.stop();
                }
                layout_tv_area.setText(StringUtils.SafeString(location.getLocationDescribe()));
                // A nearby point of interest name, when present, replaces the general location
                // description.
                if (location.getPoiList() != null && location.getPoiList().size() > 0) {
                    layout_tv_area.setText(location.getPoiList().get(0).getName() );
                }
                mContinueLocation=false;
                getData(location.getLatitude(),location.getLongitude());
            }

            @Override
            public void onLocationDenied() {
            }

            @Override
            public void onLocationIgore() {
                mContinueLocation=false;
            }

            // Re-arms the gate so the next onResume, e.g. after returning from location settings,
            // tries again.
            @Override
            public void onLocationOpen() {
                mContinueLocation=true;
            }
        });
    }

    /**
     * 获取药房数据*/
    private void getData(double lat,double lng){
        GetDrugStoreReq getDrugStoreReq=new GetDrugStoreReq();
        getDrugStoreReq.setOrderID(mOrderID);
        getDrugStoreReq.setLat(lat);
        getDrugStoreReq.setLng(lng);
        getDrugStoreReq.setMapType("百度");
        ServiceFactory.getInstance().getRxMedicineHttp().getDrugStore(getDrugStoreReq,new ProgressSubscriber<>(orderDrugStoreResult -> {
            // Old rows and cached data are dropped before the check, so an empty or failed reload
            // never leaves stale stores on screen.
            mAdapter.clear();
            mOrderMedicines = null;
            mOrderDrugStoreResult = null;
            if(orderDrugStoreResult == null ||orderDrugStoreResult.getOrderDrugStoreMedicineList() ==null ||orderDrugStoreResult.getOrderDrugStoreMedicineList().size()==0){
                mAdapter.clear();
                layout_null_data_view.showNullDataView();
                return;
            }
            mOrderDrugStoreResult = orderDrugStoreResult;
            mMedicineHide=orderDrugStoreResult.isMedicineHide();
            layout_null_data_view.hideNullDataView();
            mOrderMedicines = orderDrugStoreResult.getMedicineList();
            mAdapter.addAll(orderDrugStoreResult.getOrderDrugStoreMedicineList());
            //请求药房数据的时候已经购药完成了,直接退出当前页面
            if(!TextUtils.isEmpty(orderDrugStoreResult.getOrderState())&&orderDrugStoreResult.getOrderState().equals("已提交")){
                EventBus.getDefault().post(new MedicalEvent.MedicalRefreshEvent(mOrderID));
                finishActivity();
            }
        },error->{
            mAdapter.clear();
            layout_null_data_view.showNullDataView();
        },mContext,mDialog));
    }

    /**
     * Linear scan; returns the first match, or null when no data has loaded or the ID is unknown.
     */
    private OrderMedicine getOrderMedicine(long ID){
        if(mOrderMedicines==null)return null;
        for(OrderMedicine orderMedicine:mOrderMedicines){
            if(orderMedicine.getMedicineID()==ID)return orderMedicine;
        }
        return null;
    }

    /**
     * 立即购买药物*/
    private void buyMedicine(OrderDrugStoreMedicine orderDrugStoreMedicine){
        // Sends the order, the chosen store and that store's medicine IDs; a response without a
        // URL leaves the page open with nothing shown.
        ServiceFactory.getInstance().getRxMedicineHttp().buyMedicine(mOrderID,orderDrugStoreMedicine.getDrugStore().getID(),orderDrugStoreMedicine.getMedicineIDs(),
                new ProgressSubscriber<>(buyMedicineResult -> {
                    if(buyMedicineResult!=null&&!TextUtils.isEmpty(buyMedicineResult.getURL())){
                        finishActivity();
                        ViewController.showDrugApp(this, buyMedicineResult.getURL(), orderDrugStoreMedicine.getDrugStore().getName(),mUserHealthy);
                    }

                },mContext,mDialog));
    }

    private void showDrugStoreDialog(OrderDrugStoreMedicine orderDrugStoreMedicine){
        buyMedicine(orderDrugStoreMedicine);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location client so it does not call back into a destroyed page.
        if(mLocationHelper!=null) mLocationHelper.destroyLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLocation();
    }

    private AnimationDrawable refreshAnimation=null;
    /**
     * Swaps in the refresh drawable and starts it, which requires that drawable to be an
     * AnimationDrawable or the cast fails.
     */
    private void showAnimation() {
        layout_img_refresh.setImageResource(R.drawable.refresh);
        refreshAnimation = (AnimationDrawable) layout_img_refresh.getDrawable();
        refreshAnimation.start();
    }
}
