/*
 * Runs a medicine search screen for the mall: it shows search history and hot keywords, suggests
 * names while the user types, and loads a paged, optionally price-sorted result list for the
 * submitted text. Each search, whether it comes from the launch parameters, a history tap, the
 * search box or an activity result, goes through getSearchContent and then loadFirstData, which
 * leads to requestListData. When the code sets the search text itself, it first detaches
 * mTextWatcher so no suggestion lookup fires, and requestListData adds the watcher back in both
 * its success and error callbacks. EventBus cart events keep the cart badge and the rows' counts
 * in step, or close the screen.
 */
package com.tw.sylero.ui.index.clinic_mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tw.sylero.R;
import com.tw.sylero.ui.index.QRScanActivity;
import com.tw.sylero.utils.config.MyApplication;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinic_mall.ClinicMallEvent;
import com.brabelor.library.model.clinic_mall.MallMedicineData;
import com.brabelor.library.model.clinic_mall.MallMedicinesReq;
import com.brabelor.library.model.clinics.medicine.MedicineNameRes;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.common.SearchWordKey;
import com.brabelor.library.ui.common.BaseRecyclerViewActivity;
import com.brabelor.library.utils.anim.CartAnimUtils;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.CartView;
import com.brabelor.library.widgets.NormalEmptyView;
import com.brabelor.library.widgets.NormalSearchView;
import com.brabelor.library.widgets.SearchHistoryView;
import com.brabelor.library.widgets.YssRefreshHeaderView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallMedicineSearchActivity extends BaseRecyclerViewActivity<MallMedicineData> {
    /**
     * The params are nested two levels deep, under "Key_Object" inside a bundle stored as
     * "Key_Bundle"; initPageView reads them back with the same "Key_Object" key.
     */
    public static void showActivity(Activity activity, int request, MallMedicineSearchParams searchParams){
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object",searchParams);
        AGActivity.showActivityForResult(activity,MallMedicineSearchActivity.class,request,
                "Key_Bundle",bundle);
    }
    @BindView(R.id.layout_search_view)
    protected NormalSearchView mLayoutSearchView;

    @BindView(R.id.layout_price_order)
    LinearLayout layoutPriceOrder;
    @BindView(R.id.layout_tv_price_order)
    TextView layoutTvPriceOrder;
    @BindView(R.id.layout_img_order)
    ImageView layoutImgOrder;
    @BindView(R.id.layout_tv_default_order)
    TextView layoutTvDefaultOrder;
    @BindView(R.id.layout_search_history_view)
    protected SearchHistoryView mLayoutSearchHistoryView;
    @BindView(R.id.layout_cartView)
    CartView mLayoutCartView;


    protected EditText mLayoutEtContent;
    /**
     * Both are null for the default order; orderPrice sets mOrderBy to "Price" and toggles mDesc
     * between the strings "false" and "true", and requestListData copies both into the DataPager.
     */
    private String mDesc,mOrderBy;
    /**
     * The text of the last submitted search, sent as the name filter; the sort buttons stay
     * inactive while it is empty.
     */
    protected String mSearchContent;


    private MallMedicineSearchParams mSearchParams;
    /**
     * Filled from getLocalNameList only when that returns a non-empty list; once filled, later
     * keystrokes filter it locally instead of requesting it again.
     */
    List<String> mNameList = new ArrayList<>();
    protected TextWatcher mTextWatcher;
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_mall_medicine_search;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        // This stays null when the activity was started without the parcel, and initData treats
        // that like an empty search text.
        mSearchParams = (MallMedicineSearchParams)
                BundleHelper.getBundleParcelable(getIntent(),"Key_Object",this.getClass());

        mLayoutSearchView.hideSearchLine();
        mLayoutSearchView.setImageClickListener(view -> scanBarCode());
        setFirstLoadData(false);
        initSearchHistoryView();
        initRecyclerView(true,true);
        int width = AutoUtils.getPercentWidthSize(16);
        // Left, top and right get the same scaled 16-unit inset; the bottom gets none.
        mLayoutRecyclerView.setPadding(width,width,width,0);

        registerEventBus();
    }

    private void initSearchHistoryView(){
        mLayoutSearchHistoryView.setSearchTitle("历史搜索");
        mLayoutSearchHistoryView.setSearchHistory(SearchWordKey.MedicineSearchHistory);
        mLayoutSearchHistoryView.setHotSearchKey(SearchWordKey.MedicineHotSearch);
        mLayoutSearchHistoryView.setOnSearchHistoryListener(content -> {
            // The watcher is detached before setSearchText so the programmatic text change doesn't
            // trigger a name-suggestion lookup; requestListData's callbacks attach it again.
            mLayoutEtContent.removeTextChangedListener(mTextWatcher);
            mLayoutSearchView.setSearchText(content);
            mLayoutEtContent.clearFocus();
            getSearchContent(content);
        });

        mLayoutSearchHistoryView.setViewRootClickListener(v -> {});
    }


    @Override
    protected void setRecyclerLayoutManager() {
        setLinearLayoutManager();
        addItemDecoration(20, R.color.color_white);
    }
    @Override
    protected void initRefreshHeaderView() {
        YssRefreshHeaderView refreshHeaderView = new YssRefreshHeaderView(mContext);
        mRefreshLayout.setRefreshHeader(refreshHeaderView);
    }


    @Override
    protected void initRecyclerAdapter() {
        mLayoutNullDataView = findViewById(R.id.layout_null_data_view);
        mLayoutNullDataView.setEmptyTooltip("暂无搜索结果");
        mLayoutNullDataView.hideEmptyImage();
        mLayoutNullDataView.setViewBackgroundColor(getResources().getColor(R.color.color_white));

        mAdapter = new BaseQuickAdapter<MallMedicineData, YssViewHolder>
                (R.layout.item_mall_medicine_special, mDatas) {
            @Override
            protected void convert(YssViewHolder holder, MallMedicineData data) {
                MallViewHolderHelper.getInstance().setWholeMedicineHolder(holder,data);
                // The discount tag is hidden when the item has no retail price.
                holder.setGone(R.id.item_tv_type_zk, TextUtils.isEmpty(data.getRetailPrice()));


                LinearLayout tagView = holder.getView(R.id.item_tag_view);
                TextView tvName = holder.getView(R.id.item_tv_title);
                // The tag layout is computed from the title text already in the view, so this must
                // run after setWholeMedicineHolder has filled the row.
                ViewController.calculateTag(tagView,0,tvName,
                        tvName.getText().toString(),data);

                View layoutAdd = holder.getView(R.id.item_img_add);
                View layoutSub = holder.getViewOrNull(R.id.item_img_sub);
                layoutAdd.setOnClickListener(v -> {
                    // addCar's return value is captured at click time, but the row's count and
                    // minus button only update in the animation-end callback.
                    int count = MyApplication.getMyApplication().addCar(data);
                    CartAnimUtils animUtils = new CartAnimUtils(mContext);
                    animUtils.setImageUrl(data.getFaceImage())
                            .startView(holder.getView(R.id.item_img))
                            .endView(mLayoutCartView.getLayoutTvCartCount())
                            .setOnAnimCartListener(() -> {
                                holder.setText(R.id.item_tv_count,String.valueOf(count));
                                holder.setVisible(R.id.item_tv_count,true);
                                // The minus button is fetched with getViewOrNull because the item
                                // layout may not contain it.
                                if(null!=layoutSub) {
                                    holder.setVisible(R.id.item_img_sub, true);
                                }

                            })
                            .startAnim();
                });

            }

            @Override
            protected void convert(@NonNull YssViewHolder holder, MallMedicineData item, @NonNull List<?> payloads) {
                MallViewHolderHelper.getInstance().updateItemAdapter(holder,item);
            }
        };
        mLayoutRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ViewAdapterHelper.setViewContinueClick(view);
            MallMedicineData data = getItemData(position);
            MallMedicineDetailActivity.MallMedicineDetailParams params
                    = new MallMedicineDetailActivity.MallMedicineDetailParams();
            params.mMallMedicineData = data;

            // This opens the detail screen for the tapped row with request code 22.
            MallMedicineDetailActivity.showActivity(mContext,22,params);
        });

    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layoutTvDefaultOrder.setOnClickListener(mDoubleClickListener);
        layoutPriceOrder.setOnClickListener(mDoubleClickListener);

        mLayoutSearchView.setImageBack(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                backActivity();
            }
        });
        mLayoutSearchView.setCheckSearchNull(true);

        // Submitting from the search box hides the suggestion list before starting the search.
        mLayoutSearchView.setISearchListener(content -> {
            mLayoutSearchHistoryView.clearKeywordList();
            getSearchContent(content);
        });
        // This field is only set here, after the base setup has run, so the watcher and the
        // history and result handlers can rely on it from this point on.
        mLayoutEtContent = mLayoutSearchView.getSearchEditText();



        mLayoutEtContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(14));
        mTextWatcher = getEditTextWatcher();
        mLayoutEtContent.addTextChangedListener(mTextWatcher);

        mLayoutCartView.setOnClickCart(view -> {
            launchActivity(MallCartActivity.class);
        });
    }
    protected TextWatcher getEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text decides what happens: whitespace-only input clears the
                // suggestions, and anything else is matched against the medicine name list.
                mLayoutSearchView.setImageSearchClose();
                String content = mLayoutEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    mLayoutSearchHistoryView.clearKeywordList();
                } else {
                    getSearchNameList(mLayoutEtContent.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // initData runs before the first cart count refresh, and it either shows history or starts
        // a search with the text passed at launch.
        initData();

        updateCartCount();
    }
    private void initData(){
        // With no params or an empty search text, only the history is shown; otherwise the same
        // detach, set, clear focus and search sequence is used as for a history tap.
        if(null==mSearchParams
                ||TextUtils.isEmpty(mSearchParams.mSearchContent)){
            mLayoutSearchHistoryView.getHistorySearch();
        }else{
            mLayoutEtContent.removeTextChangedListener(mTextWatcher);
            mLayoutSearchView.setSearchText(mSearchParams.mSearchContent);
            mLayoutEtContent.clearFocus();
            getSearchContent(mSearchParams.mSearchContent);
        }
    }

    /**
     * The text is stored before loading because requestListData reads it as the name filter; empty
     * text is still searched but not added to history.
     */
    private void getSearchContent(String content){
        mSearchContent = content;
        if(!TextUtils.isEmpty(mSearchContent))
            mLayoutSearchHistoryView.addHistory(mSearchContent);
        loadFirstData();
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int viewId = v.getId();
        // Sort taps are ignored until something has been searched.
        if(TextUtils.isEmpty(mSearchContent))
            return;
        if(viewId==R.id.layout_tv_default_order){
            orderDefault();
        }else if(viewId==R.id.layout_price_order){
            orderPrice();
        }

    }
    private void orderDefault(){
        // If the list is already in default order, there is nothing to reset and no reload is
        // done.
        if(TextUtils.isEmpty(mOrderBy))
            return;
        layoutTvDefaultOrder.setTextColor(getResources().getColor(R.color.color_font_light_black));
        layoutTvPriceOrder.setTextColor(getResources().getColor(R.color.color_font_light_gray));
        layoutImgOrder.setImageResource(R.mipmap.list_array_off);
        mOrderBy = null;
        mDesc = null;
        loadFirstData();
    }
    private void orderPrice(){
        layoutTvDefaultOrder.setTextColor(getResources().getColor(R.color.color_font_light_gray));
        layoutTvPriceOrder.setTextColor(getResources().getColor(R.color.color_font_light_black));
        mOrderBy = "Price";
        // This cycles the sort direction, for example: unset gives "false" (up arrow), then "true"
        // (down arrow), then "false" again, and each tap reloads from the first page.
        if(TextUtils.isEmpty(mDesc)||"true".equals(mDesc)){
            mDesc = "false";
        }else{
            mDesc = "true";
        }
        layoutImgOrder.setImageResource("true".equals(mDesc)?R.mipmap.list_array_ondown:R.mipmap.list_array_onup);
        loadFirstData();
    }

    @Override
    public void requestListData() {
        // Every request carries the current pager with the sort fields, the app's current mall, an
        // empty special ID and the search text as the name.
        MallMedicinesReq req = new MallMedicinesReq();
        DataPager dataPager = getDataPager();
        dataPager.setDesc(mDesc);
        dataPager.setOrderBy(mOrderBy);
        req.setPager(dataPager);
        req.setMall(MyApplication.getMyApplication().getMallData());
        req.setMallSpecialID("");
        req.setName(mSearchContent);

        ServiceFactory.getInstance().getClinicsMallHttp()
                .getMallMedicineList(req, new ProgressSubscriber<>(dataPager1 -> {
                    // Both callbacks do the same three steps, hiding suggestions, loading results
                    // (null on error) and attaching the watcher again, so typing is watched again
                    // after any search finishes.
                    if(null!=mLayoutSearchHistoryView)
                         mLayoutSearchHistoryView.clearKeywordList();
                    loadDataPager(dataPager1);
                    if (null != mLayoutEtContent)
                        mLayoutEtContent.addTextChangedListener(mTextWatcher);
                },s -> {
                    if(null!=mLayoutSearchHistoryView)
                        mLayoutSearchHistoryView.clearKeywordList();
                    loadDataPager(null);
                    if (null != mLayoutEtContent)
                        mLayoutEtContent.addTextChangedListener(mTextWatcher);
                },null));
    }

    //查询匹配名字列表
    private void getSearchNameList(String name) {
        // A cached name list is filtered locally; without one, the list is fetched and
        // mapResultToList filters it once it arrives.
        if (mNameList.size() > 0) {
            mLayoutSearchHistoryView.setNameList(mNameList);
            mLayoutSearchHistoryView.filterNameList(name);
        } else {
            ServiceFactory.getInstance().getRxMedicineHttp()
                    .getLocalNameList(new ProgressSubscriber<>(res -> mapResultToList(res, name), mContext, mDialog));
        }

    }

    //将匹配项filterNameList
    private void mapResultToList(MedicineNameRes res, String name) {
        // An empty or missing response is not cached, so the next keystroke requests the list
        // again.
        if (null != res
                && null != res.getName() && res.getName().size() != 0) {
            mNameList = res.getName();
            mLayoutSearchHistoryView.setNameList(mNameList);
            mLayoutSearchHistoryView.filterNameList(name);
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 99 with a "Key_Object" string extra is treated as new search text and
        // follows the same detach, set and search sequence.
        if(resultCode==99){
            if(null!=data){
                String result = data.getStringExtra("Key_Object");
                mLayoutEtContent.removeTextChangedListener(mTextWatcher);
                mLayoutSearchView.setSearchText(result);
                mLayoutEtContent.clearFocus();
                getSearchContent(result);
            }
        }
    }
    private void scanBarCode(){
        // QRScanActivity is launched from the callback that startQRScanActivity invokes.
        ViewController.startQRScanActivity(mContext, permissions -> {
            launchActivity(QRScanActivity.class);
        });
    }
    /**
     * Moving to the mall home or to the cart closes this search screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.ToMallHomeEvent event){
        finishActivity();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.ToMallCartEvent event){
        finishActivity();
    }
    /**
     * This refreshes the badge whenever the shared cart changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.MallCarUpdateEvent event){
        updateCartCount();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.MallCartClearEvent event){
        updateCartCount();
        List<Long> ids = event.ids;
        // A null or empty id list means the whole cart changed, so every row is redrawn. Otherwise
        // only rows that match an id get the payload update.
        if(null==ids||ids.size()==0){
            notifyDataSetChanged();
        }else{
            // Each loaded row's ID is checked against the event's IDs, and only matching positions
            // get the payload refresh.
            for(int i=0;i<mAdapter.getData().size();i++){
                if(ids.contains(mAdapter.getData().get(i).getID())){
                    mAdapter.notifyItemChanged(i,"yss");
                }
            }
        }
    }
    /**
     * The badge shows the app-wide total from MyApplication rather than a count kept by this
     * screen.
     */
    private void updateCartCount(){
        int count = MyApplication.getMyApplication().getTotalCarCount();
        mLayoutCartView.updateCount(count);
    }

    /**
     * This carries the optional initial search text; writeToParcel and the Parcel constructor
     * handle the same single string field in the same order.
     */
    public static class MallMedicineSearchParams implements Parcelable {
        public String mSearchContent;
        public static final Creator<MallMedicineSearchParams> CREATOR = new Creator<MallMedicineSearchParams>() {
            @Override
            public MallMedicineSearchParams createFromParcel(Parcel source) {
                return new MallMedicineSearchParams(source);
            }

            @Override
            public MallMedicineSearchParams[] newArray(int size) {
                return new MallMedicineSearchParams[size];
            }
        };
        public MallMedicineSearchParams(String content){
            mSearchContent = content;
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mSearchContent);
        }

        public MallMedicineSearchParams() {
        }

        protected MallMedicineSearchParams(Parcel in) {
            this.mSearchContent = in.readString();
        }
    }
}
