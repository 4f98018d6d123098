/*
 * Builds a clinic mall home page and keeps it in step with the mall, the cart and the app bar. A
 * pull on mRefreshLayout starts a chain of requests that each start the next one: mall config,
 * then banner specials, then medicine categories, then inspection tests, then the home specials.
 * The config step stops the chain on failure; the later steps continue on empty results and errors
 * too. Specials shown as "横向" become horizontal rows in mLayoutSpecials. Children of "竖向" specials
 * become tabs over a two-column grid, whose flat list mTabMedicines stamps each medicine with its
 * tab index so that tab selection and grid scroll follow each other. EventBus events either reload
 * the page or rebind only the changed medicines with a "yss" payload.
 */
package com.tw.sylero.ui.index.clinic_mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.index.QRScanActivity;
import com.tw.sylero.ui.inspection_report.user.InspectionProjectListGridActivity;
import com.tw.sylero.utils.config.MyApplication;
import com.tw.sylero.utils.helper.LocationHelper;
import com.tw.sylero.utils.helper.ViewController;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinic_mall.ClinicDoctorReq;
import com.brabelor.library.model.clinic_mall.ClinicMallEvent;
import com.brabelor.library.model.clinic_mall.MallMedicineClassifyReq;
import com.brabelor.library.model.clinic_mall.MallMedicineData;
import com.brabelor.library.model.clinic_mall.MallSpecialData;
import com.brabelor.library.model.clinics.medicine.UnitData;
import com.brabelor.library.model.common.SearchWordKey;
import com.brabelor.library.model.im_friend.NewChatParams;
import com.brabelor.library.model.limss.LIMProjectSpecialReq;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.model.usercenter.AddMapPointReq;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.ui.inspection_report.InspectionProjectDetailActivity;
import com.brabelor.library.ui.inspection_report.InspectionProjectHelper;
import com.brabelor.library.utils.GradientTextViewUtil;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.SearchHistoryView;
import com.brabelor.library.widgets.YssViewScrollState;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiao.free.horizontalrefreshlayout.HorizontalRefreshLayout;
import xiao.free.horizontalrefreshlayout.RefreshCallBack;
import xiao.free.horizontalrefreshlayout.refreshhead.LoadingRefreshHeader;

/**
 * <p>
 * Description：诊所商城
 */
public class ClinicMallNewFragment extends BaseFragment implements LifecycleOwner {

    /**
     * Filled by ButterKnife from R.layout.fragment_clinic_mall_new. The init methods below use
     * these views without null checks, while the teardown and hide paths check them for null
     * first.
     */
    @BindView(R.id.layout_img_scan)
    ImageView mLayoutImgScan;
    @BindView(R.id.layout_img_search)
    ImageView mLayoutImgSearch;
    @BindView(R.id.layout_search)
    RelativeLayout mLayoutSearch;
    @BindView(R.id.layout_img_search_scan)
    ImageView mLayoutImgSearchScan;
    @BindView(R.id.layout_img_top_bg2)
    ImageView mLayoutImgTopBg2;
    @BindView(R.id.layout_img_top_bg)
    ImageView mLayoutImgTopBg;
    @BindView(R.id.layout_tv_clinic_title)
    TextView mLayoutTvClinicTitle;
    @BindView(R.id.layout_img_cut)
    ImageView mLayoutImgCut;
    @BindView(R.id.layout_tv_cut)
    TextView mLayoutTvCut;
    @BindView(R.id.layout_cut)
    LinearLayout mLayoutCut;
    @BindView(R.id.layout_tv_clinic_title2)
    TextView mLayoutTvClinicTitle2;
    @BindView(R.id.layout_top)
    RelativeLayout mLayoutTop;
    @BindView(R.id.layout_mall_top_content)
    RelativeLayout mLayoutMallTopContent;
    /**
     * Autoplaying banner of specials. It is given a new adapter by each successful banner load,
     * stopped in onPause and destroyed in onDestroy.
     */
    @BindView(R.id.layout_banner)
    Banner mBanner;
    @BindView(R.id.layout_grid_view)
    MyGridView mLayoutGridView;
    @BindView(R.id.layout_doctor_guide)
    RelativeLayout mLayoutDoctorGuide;
    @BindView(R.id.layout_doctor_clinic)
    RelativeLayout mLayoutDoctorClinic;
    @BindView(R.id.layout_doctor_buttons)
    LinearLayout mLayoutDoctorButtons;
    @BindView(R.id.layout_img_project_test)
    ImageView mLayoutImgProjectTest;
    /**
     * Wraps the horizontal inspection list. Pulling it past its right end opens the full
     * inspection grid instead of refreshing anything.
     */
    @BindView(R.id.layout_pull_group)
    HorizontalRefreshLayout mHorizontalRefreshInspection;
    @BindView(R.id.layout_recyclerView_inspection)
    SwipeRecyclerView mLayoutRecyclerViewInspection;
    @BindView(R.id.layout_inspection_test_view)
    LinearLayout mLayoutInspectionTestView;
    @BindView(R.id.layout_medicine_tooltips)
    LinearLayout mLayoutMedicineTooltips;
    /**
     * Holds one inflated row per horizontal special. It is emptied before every rebuild, so rows
     * never pile up across refreshes.
     */
    @BindView(R.id.layout_specials)
    LinearLayout mLayoutSpecials;
    /**
     * Two-column grid showing the medicines of every tab, one after another in tab order.
     */
    @BindView(R.id.layout_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.appbarLayout)
    AppBarLayout mAppBarLayout;
    /**
     * One tab per entry of mTabDataList, so a tab's position equals its index in that list.
     */
    @BindView(R.id.layout_TabLayout)
    TabLayout mTabs;
    @BindView(R.id.layout_tab_view)
    RelativeLayout mLayoutTabView;
    /**
     * Its refresh listener is the single entry point of the data chain. The chain ends by calling
     * finishRefresh on success and on failure alike.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Grid adapter. Its data list is the field mTabMedicines itself, so changing that list and
     * then notifying this adapter updates the grid.
     */
    BaseQuickAdapter<MallMedicineData, BaseViewHolder> mQuickAdapter;
    /**
     * Its data list is mMallMedicineInspections itself, which getInspectionTestData clears and
     * refills in place before notifying.
     */
    BaseQuickAdapter<MallMedicineData, BaseViewHolder> mInspectionAdapter;

    private QuickAdapter<UnitData> mGridAdapter;
    private List<MallMedicineData> mMallMedicineInspections = new ArrayList<>();
    /**
     * Reassigned by initInspectionGridView (5dp spacing) and by addSpecialsListView (7dp spacing).
     * Each RecyclerView keeps whichever instance was current when addItemDecoration was called on
     * it.
     */
    RecyclerView.ItemDecoration mDividerItemDecoration = null;

    /**
     * Created on first use in getLocation and released in onDestroy.
     */
    private LocationHelper mLocationHelper;
    /**
     * Horizontal specials from the last rebuild. It is null before the first successful load, and
     * in that case updateSpecialsListView does nothing.
     */
    private List<MallSpecialData> mMallSpecialDataList;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_clinic_mall_new;
    }

    @Override
    protected void initPageView(View root) {
        super.initPageView(root);

        // Every adapter is created here over an empty list. Data arrives later through the request
        // chain, and each step notifies the adapters it touches.
        initRefreshLayout();
        initMedicineTypeGridView();
        initInspectionGridView();
        initRecyclerView();

        // From here on, the @Subscribe methods at the end of the class receive ClinicMallEvent
        // posts on the main thread.
        registerEventBus();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A null context tells getMallConfigData not to open the loading dialog, since the
            // pull header already shows progress. That null is passed down every later step of the
            // chain.
            getMallConfigData(null);
        });
    }

    /**
     * Each banner page loads its special's face image, with a gray fallback. Tapping a page opens
     * that special's list. The lifecycle observer ties the banner's play state to this fragment,
     * and start begins autoplay.
     */
    private void initBannerView(List<MallSpecialData> mList) {
        mBanner.setVisibility(View.VISIBLE);
        mBanner.setAdapter(new BannerImageAdapter<MallSpecialData>(mList) {
            @Override
            public void onBindView(BannerImageHolder holder, MallSpecialData data, int position, int size) {
                ImageHelper.loadBigImageByGlide(mContext, data.getFaceImage(), holder.imageView, R.mipmap.default_bg_gray);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getContext()));
        mBanner.setOnBannerListener((data, position) -> {
            showMallMedicineSpecialsActivity((MallSpecialData) data);
        });
        mBanner.start();
    }

    private void initMedicineTypeGridView() {
        mGridAdapter = new QuickAdapter<UnitData>(mContext, R.layout.item_clinic_mall_type) {
            @Override
            protected void convert(BaseAdapterHelper helper, UnitData item) {
                // The "更多分类" entry with ID 0 is the placeholder that getMallMedicineTypeData
                // appends. It shows the local sort icon, while real categories load through Glide
                // with a placeholder image and an error image.
                if (item.getID() == 0 && "更多分类".equals(item.getName())) {
                    ImageHelper.loadImage(item.getFaceImage(), (ImageView) helper.getView(R.id.item_img), R.mipmap.sort);
                } else {
                    ImageHelper.loadBigImageByGlide2(mContext, item.getFaceImage(), (ImageView) helper.getView(R.id.item_img), R.mipmap.default_bg_gray, R.mipmap.null_pic_mall);
                }
                helper.setText(R.id.item_tv_title, item.getName());
            }
        };
        mGridAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutGridView.setAdapter(mGridAdapter);
        mLayoutGridView.setOnItemClickListener((parent, v, position, id) -> {
            ViewAdapterHelper.setViewContinueClick(mLayoutGridView);
            UnitData mUnitData = mGridAdapter.getItem(position);
            // The placeholder is passed through like any other category, so the all-types screen
            // receives a unit with ID 0 when it is tapped.
            MallMedicineAllTypeActivity.showActivity(mContext, 33, new MallMedicineAllTypeActivity.MallMedicineTypeParams(mUnitData));
        });
    }

    private void initInspectionGridView() {
        // 5dp converted to pixels is used for both gaps of a transparent divider, which only adds
        // spacing between cards.
        int space = ScreenUtils.dip2px(mContext, 5);
        mDividerItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), space, space);
        // Refusing vertical scrolling keeps vertical drags that start on this horizontal strip
        // from being consumed by it, so the page can still move up and down.
        mLayoutRecyclerViewInspection.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mLayoutRecyclerViewInspection.addItemDecoration(mDividerItemDecoration);
        mInspectionAdapter = new BaseQuickAdapter<MallMedicineData, BaseViewHolder>(R.layout.item_inspection_test_mall, mMallMedicineInspections) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, MallMedicineData mMallMedicineData) {
                ImageHelper.loadImage(ImageHelper.getImage400(mMallMedicineData.getFaceImage()), (ImageView) holder.getView(R.id.item_img), R.mipmap.default_bg_gray, R.mipmap.check_project_introduction_default);
                holder.setText(R.id.item_tv_title, mMallMedicineData.getName());
            }

            @Override
            protected void onItemViewHolderCreated(@NonNull BaseViewHolder holder, int viewType) {
                super.onItemViewHolderCreated(holder, viewType);
                // Scales the item view once, when its holder is created, so a recycled holder is
                // not scaled a second time on rebind.
                AutoUtils.auto(holder.itemView);
            }
        };
        mLayoutRecyclerViewInspection.setAdapter(mInspectionAdapter);
        // The detail screen gets the project ID, the "患者" role, the mall drug store and the
        // projects currently checked for that role. This lets it show whether the project is
        // already chosen.
        mInspectionAdapter.setOnItemClickListener((adapter, v, position) -> {
            ViewAdapterHelper.setViewContinueClick(v);
            MallMedicineData data = mInspectionAdapter.getItem(position);
            InspectionProjectDetailActivity.InspectionProjectDetailParams params = new InspectionProjectDetailActivity.InspectionProjectDetailParams();
            params.mProjectID = data.getID();
            params.mUserRole = "患者";
            params.mDrugStore = MyApplication.getMyApplication().getMallDrugStoreData();
            params.mCheckProjects = InspectionProjectHelper.getInstance().getCheckProjects("患者");
            InspectionProjectDetailActivity.showActivity(mContext, 1, params);
        });

        mLayoutImgProjectTest.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showInspectionProjectGridActivity();
            }
        });

        // onRightRefreshing ends the pull at once and then navigates, so a right-edge pull acts as
        // a "see all" gesture. A left-edge pull does nothing.
        mHorizontalRefreshInspection.setRefreshHeader(new LoadingRefreshHeader(mContext), 1);
        mHorizontalRefreshInspection.setRefreshCallback(new RefreshCallBack() {
            @Override
            public void onRightRefreshing() {
                mHorizontalRefreshInspection.onRefreshComplete();
                showInspectionProjectGridActivity();
            }

            @Override
            public void onLeftRefreshing() {
            }
        });

        mLayoutRecyclerViewInspection.addOnScrollListener(ViewAdapterHelper.getRvScrollListener(mContext));
    }

    private void showInspectionProjectGridActivity() {
        InspectionProjectListGridActivity.InspectionProjectGridParams params = new InspectionProjectListGridActivity.InspectionProjectGridParams();
        // The numeric special ID from the application is turned into the String that the params
        // field holds, by concatenating it with an empty string.
        params.mMallSpecialID = MyApplication.getMyApplication().mMallSpecialID + "";
        params.mUserRole = "患者";
        params.mDrugStore = MyApplication.getMyApplication().getMallDrugStoreData();
        params.mCheckList = InspectionProjectHelper.getInstance().getCheckProjects("患者");
        InspectionProjectListGridActivity.showActivity(mContext, 1, params);
    }

    private void addSpecialsListView(List<MallSpecialData> data) {
        // Spacing for the rows is 7dp, applied to both gaps of a transparent divider. The one
        // decoration made here is shared by every row built in this call.
        int space = ScreenUtils.dip2px(mContext, 7);
        mDividerItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), space, space);
        // Kept so that cart events can tell whether any row contains a changed medicine.
        mMallSpecialDataList = data;
        for (int j = 0; j < mMallSpecialDataList.size(); j++) {
            MallSpecialData item = mMallSpecialDataList.get(j);
            LinearLayout layout = (LinearLayout) View.inflate(mContext, R.layout.item_mall_special_module, null);
            ImageView mImg_bg = layout.findViewById(R.id.item_img_bg);
            // The first row hides its separator line; every later row shows it.
            layout.findViewById(R.id.item_line).setVisibility(j == 0 ? View.GONE : View.VISIBLE);
            TextView mTv_title = layout.findViewById(R.id.item_tv_title);
            mTv_title.setText(item.getTitle());
            TextView mTv_msg = layout.findViewById(R.id.item_tv_msg);
            // A row with an empty subtitle drops the message view entirely instead of showing
            // blank text.
            if (TextUtils.isEmpty(item.getSubtitle())) {
                mTv_msg.setVisibility(View.GONE);
            } else {
                mTv_msg.setVisibility(View.VISIBLE);
                mTv_msg.setText(item.getSubtitle());
            }
            layout.findViewById(R.id.item_more).setOnClickListener(v -> {
                showMallMedicineSpecialsActivity(item);
            });

            // Same right-edge pull gesture as the inspection strip: it completes immediately and
            // then opens this row's special.
            HorizontalRefreshLayout pull_group = layout.findViewById(R.id.pull_group);
            pull_group.setRefreshHeader(new LoadingRefreshHeader(mContext), 1);
            pull_group.setRefreshCallback(new RefreshCallBack() {
                @Override
                public void onRightRefreshing() {
                    pull_group.onRefreshComplete();
                    showMallMedicineSpecialsActivity(item);
                }

                @Override
                public void onLeftRefreshing() {

                }
            });
            // Rows alternate between two color schemes by index. For example, with three rows, j =
            // 0, 1 and 2 use scheme 1, scheme 2 and scheme 1.
            if (j % 2 == 0) {
                mImg_bg.setImageResource(R.mipmap.subject_1);
                mTv_title.setTextColor(getResources().getColor(R.color.color_subject_red_1));
                mTv_msg.setTextColor(getResources().getColor(R.color.color_subject_red_msg_1));
                pull_group.setBackgroundResource(R.drawable.corner_layout_subject_1);
            } else {
                mImg_bg.setImageResource(R.mipmap.subject_2);
                mTv_title.setTextColor(getResources().getColor(R.color.color_subject_red_2));
                mTv_msg.setTextColor(getResources().getColor(R.color.color_subject_red_msg_2));
                pull_group.setBackgroundResource(R.drawable.corner_layout_subject_2);
            }
            SwipeRecyclerView mRvView = layout.findViewById(R.id.item_recyclerView);
            mRvView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mRvView.addItemDecoration(mDividerItemDecoration);

            // The adapter is built over the special's own medicines list, not a copy. The payload
            // overload of convert is the one used for the "yss" partial rebinds sent by
            // updateSpecialsListView.
            BaseQuickAdapter adapter = new BaseQuickAdapter<MallMedicineData, BaseViewHolder>(R.layout.item_mall_medicine_add, item.getMedicines()) {
                @Override
                protected void convert(BaseViewHolder holder, MallMedicineData item) {
                    MallViewHolderHelper.getInstance().setSimpleMedicineHolder(holder, item);
                }

                @Override
                protected void convert(@NonNull BaseViewHolder holder, MallMedicineData item, @NonNull List<?> payloads) {
                    MallViewHolderHelper.getInstance().updateItemAdapter(holder, item);
                }

                @Override
                protected void onItemViewHolderCreated(@NonNull BaseViewHolder holder, int viewType) {
                    super.onItemViewHolderCreated(holder, viewType);
                    AutoUtils.auto(holder.itemView);
                }
            };
            mRvView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, v, position) -> {
                ViewAdapterHelper.setViewContinueClick(v);
                MallMedicineData mall = (MallMedicineData) adapter.getData().get(position);

                // The click passes this row's special ID, not the one stored on the medicine, as
                // the source of the detail screen.
                showMallMedicineDetailActivity(mall, item.getID());
            });

            mRvView.addOnScrollListener(ViewAdapterHelper.getRvScrollListener(mContext));
            View mLayout = View.inflate(mContext, R.layout.item_more_left, null);
            mLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A "more" footer that fills the row height follows the last medicine in the row.
            mRvView.addFooterView(mLayout);

            // One adapter and one manager are appended per row, in the same order as
            // mMallSpecialDataList. Index i of each list therefore refers to the same special, as
            // long as all three are rebuilt together.
            commonAdapters.add(adapter);
            layoutManagers.add((LinearLayoutManager) mRvView.getLayoutManager());

            mLayoutSpecials.addView(layout);
        }
    }

    private void updateSpecialsListView(List<Long> ids) {
        // Nothing happens for a null or empty ID list, or before any horizontal specials have been
        // loaded.
        if (null == ids || 0 == ids.size() || null == mMallSpecialDataList) {
            return;
        }
        boolean hasSpecial = false;
        // This first pass only decides whether any row holds one of the IDs, so rows without a
        // match cost no adapter work. For example, with ids [42] and no special listing medicine
        // 42, the method returns here.
        for (MallSpecialData mall : mMallSpecialDataList) {
            if (mall.getMedicines() == null) {
                continue;
            }
            for (MallMedicineData item : mall.getMedicines()) {
                if (ids.contains(item.getID())) {
                    hasSpecial = true;
                    break;
                }
            }
        }
        if (!hasSpecial) {
            return;
        }
        if (null != commonAdapters && commonAdapters.size() > 0) {
            // Each row adapter is scanned position by position. For example, if row 1 holds
            // medicine 42 at index 3, row 1's adapter gets notifyItemChanged(3, "yss") and the
            // other rows are left alone.
            for (int i = 0; i < commonAdapters.size(); i++) {
                BaseQuickAdapter<MallMedicineData, BaseViewHolder> adapter = commonAdapters.get(i);
                if (adapter.getData().size() > 0) {
                    for (int j = 0; j < adapter.getData().size(); j++) {
                        if (ids.contains(adapter.getData().get(j).getID())) {
                            // The "yss" payload routes the bind to the payload overload of
                            // `convert`, which calls `updateItemAdapter` instead of rebinding
                            // the whole item. A cached off-screen item is rebound fully when it
                            // scrolls back into view.
                            adapter.notifyItemChanged(j, "yss");
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the partially visible range despite the local names. It returns true when position lies
     * between the first and last visible positions, inclusive. -1 from either call means nothing
     * is laid out, which gives false. For example, with first 2 and last 5, positions 2 to 5
     * return true.
     */
    protected boolean getItemAdapterVisible(LinearLayoutManager mRvManager, int position) {
        int mLastCompletelyVisibleItemPosition = mRvManager.findLastVisibleItemPosition();
        int mFirstCompletelyVisibleItemPosition = mRvManager.findFirstVisibleItemPosition();
        return mLastCompletelyVisibleItemPosition != -1 && mFirstCompletelyVisibleItemPosition != -1 && position >= mFirstCompletelyVisibleItemPosition && position <= mLastCompletelyVisibleItemPosition;
    }

    private void initRecyclerView() {
        // The grid manager is read back after the adapter is set and cached in mRvManager. The
        // scroll listener and the tab click handler both depend on it.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        initQuickAdapter();
        mRvManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The tab is re-synced on each change of scroll state, that is when a drag starts,
                // a fling settles or scrolling stops, not on every scrolled pixel.
                setTabSelectedByScrollChange();

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // Image requests are paused while the grid is dragged or settling.
                        // sIsScrolling records that, so a resume is only sent after an actual
                        // pause.
                        sIsScrolling = true;
                        ImageHelper.pauseRequests(mContext);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (sIsScrolling)
                            ImageHelper.resumeRequests(mContext);

                        sIsScrolling = false;
                        break;
                }
            }
        });
    }

    /**
     * Gives the grid the standard scrolling behavior of AppBarLayout, so it is placed below the
     * app bar and scrolls in step with it. requestLayout makes the new behavior take effect.
     */
    private void enableLayoutBehaviour() {
        ((CoordinatorLayout.LayoutParams) mRecyclerView.getLayoutParams()).setBehavior(new AppBarLayout.ScrollingViewBehavior());
        mRecyclerView.requestLayout();
    }

    private void disableLayoutBehaviour() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mRecyclerView.getLayoutParams();
    }

    private void updateRecyclerViewAdapter() {
        // Rebinds the whole grid from mTabMedicines. It is reached from initTabPager, hideTabView
        // and the cart-clear event.
        if (mQuickAdapter != null) {
            mQuickAdapter.notifyDataSetChanged();
        }
    }

    private void initQuickAdapter() {
        mQuickAdapter = new BaseQuickAdapter<MallMedicineData, BaseViewHolder>(R.layout.item_mall_medicine_add_2, mTabMedicines) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, MallMedicineData item) {
                // The label row appears when the medicine is marked "是" as a prescription or has a
                // retail price. The discount tag needs a retail price. For example, a medicine
                // marked "否" with retail price "12.5" shows both; one marked "否" with no retail
                // price shows neither.
                boolean visible = item.getPrescription().equals("是") || !TextUtils.isEmpty(item.getRetailPrice());
                holder.setVisible(R.id.item_labels, visible);
                holder.setVisible(R.id.item_tv_type_zk, !TextUtils.isEmpty(item.getRetailPrice()));
                MallViewHolderHelper.getInstance().setSimpleMedicineHolder(holder, item);
            }

            @Override
            protected void convert(@NonNull BaseViewHolder holder, MallMedicineData item, @NonNull List<?> payloads) {
                // Partial rebind used by the "yss" payload from updateRecyclerViewItem: the holder
                // is updated in place rather than rebound in full.
                MallViewHolderHelper.getInstance().updateItemAdapter(holder, item);
            }
        };
        mQuickAdapter.setOnItemClickListener((adapter, v, position) -> {
            ViewAdapterHelper.setViewContinueClick(v);
            MallMedicineData mall = mQuickAdapter.getData().get(position);
            // Grid medicines carry their own special ID, which initTabPager stamped on them,
            // because the grid mixes medicines from several specials.
            showMallMedicineDetailActivity(mall, mall.getSpecialId());
        });
        mRecyclerView.setAdapter(mQuickAdapter);
    }

    /**
     * True from a drag or settle until the next idle state. Used so that resumeRequests follows a
     * pauseRequests.
     */
    private boolean sIsScrolling;
    /**
     * Assigned in initRecyclerView. Maps grid positions to tabs and jumps the grid to a tab's
     * first medicine.
     */
    private GridLayoutManager mRvManager;

    /**
     * <p>
     * Description：滚动时改变tab选中项
     */
    private void setTabSelectedByScrollChange() {
        // The grid has no header, so a grid position indexes mTabMedicines directly. The bounds
        // check covers -1 (nothing laid out) and positions past the list.
        int firstPosition = mRvManager.findFirstVisibleItemPosition();
        if (firstPosition < 0 || firstPosition >= mTabMedicines.size()) {
            return;
        }
        MallMedicineData item = mTabMedicines.get(firstPosition);
        // Each medicine's tab index decides which tab is selected. For example, with tab sizes 3
        // and 4, first visible position 5 has tab index 1, so tab 1 is selected unless it already
        // is.
        if (item.getTabIndex() == mTabs.getSelectedTabPosition()) {
            return;
        }
        // The old tab's custom view is restyled before the new one is selected and highlighted.
        // Then the tab strip is scrolled so the selected tab is in view.
        changeTabNormal(mTabs.getTabAt(mTabs.getSelectedTabPosition()));
        mTabs.getTabAt(item.getTabIndex()).select();
        changeTabSelect(mTabs.getTabAt(item.getTabIndex()));
        mTabs.setScrollPosition(item.getTabIndex(), 0, true);
    }

    private void showMallMedicineDetailActivity(MallMedicineData data, long mSpecialID) {
        MallMedicineDetailActivity.MallMedicineDetailParams params = new MallMedicineDetailActivity.MallMedicineDetailParams();
        params.mMallMedicineData = data;
        params.mSourceType = "推广专题";
        params.mSourceData = mSpecialID + "";
        // The detail screen is told the medicine came from a promoted special ("推广专题") and gets
        // that special's ID as a String. Request code 22 is used.
        MallMedicineDetailActivity.showActivity(mContext, 22, params);
    }

    private void showMallMedicineSpecialsActivity(MallSpecialData data) {
        // The specials list opens with the special's title and ID, using request code 1.
        MallMedicineSpecialsActivity.MallMedicineSpecialParams params = new MallMedicineSpecialsActivity.MallMedicineSpecialParams(data.getTitle(), data.getID());
        MallMedicineSpecialsActivity.showActivity(mContext, 1, params);
    }

    /**
     * One entry per tab: the children of "竖向" specials that have medicines. initTabPager copies
     * them in.
     */
    private List<MallSpecialData> mTabDataList = new ArrayList<>();
    /**
     * All tab medicines concatenated in tab order. getTabChildCount relies on this order to find
     * where a tab starts.
     */
    private List<MallMedicineData> mTabMedicines = new ArrayList<>();
    /**
     * One adapter per horizontal row, in row order. It is cleared together with mLayoutSpecials.
     */
    private List<BaseQuickAdapter<MallMedicineData, BaseViewHolder>> commonAdapters = new ArrayList<>();
    /**
     * Filled in parallel with commonAdapters.
     */
    private List<LinearLayoutManager> layoutManagers = new ArrayList<>();

    private void initTabPager(List<MallSpecialData> data) {
        // Both lists are emptied first. When data is empty the method returns here without
        // touching the tabs, the grid or the visibility.
        mTabDataList.clear();
        mTabMedicines.clear();
        if (data.size() == 0) {
            return;
        }
        mTabDataList.addAll(data);
        boolean hasChildren = false;

        // Every medicine is stamped with its tab's special ID and tab index, which changes the
        // response objects themselves, and is then appended in order. For example, tabs C (3
        // items) and D (2 items) give positions 0 to 2 with tab index 0 and positions 3 and 4 with
        // tab index 1.
        for (int i = 0; i < mTabDataList.size(); i++) {
            MallSpecialData tab = mTabDataList.get(i);

            if (null != tab.getMedicines()) {
                for (MallMedicineData mall : tab.getMedicines()) {
                    mall.setSpecialId(tab.getID());
                    mall.setTabIndex(i);
                    mTabMedicines.add(mall);
                }
            }
            // If any tab has a subtitle, the tab strip is made taller to fit the second line of
            // text.
            if (!TextUtils.isEmpty(tab.getSubtitle())) {
                hasChildren = true;
            }
        }
        mLayoutTabView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Copies the TabLayout's current params so only the height changes.
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(mTabs.getLayoutParams());
        if (hasChildren) {
            // Heights are given in AutoLayout percent-width units, so they scale with screen
            // width: 60 with subtitles, 40 without.
            mLayoutParams.height = AutoUtils.getPercentWidthSize(60);
        } else {
            mLayoutParams.height = AutoUtils.getPercentWidthSize(40);
        }
        mTabs.setLayoutParams(mLayoutParams);
        // Tabs are built first, then the grid is rebound, then the offset listener is re-attached,
        // so the header state follows the new content.
        setTabCustomViews();
        updateRecyclerViewAdapter();
        addAppBarLayoutStateChanged();
    }

    public void setTabCustomViews() {
        if (mTabs.getTabCount() > 0) {
            // Old tabs are removed so a rebuild does not append to the tabs of the previous load.
            mTabs.removeAllTabs();
        }
        for (int i = 0; i < mTabDataList.size(); i++) {
            TabLayout.Tab tab = mTabs.newTab();
            // Passing 0 as the selected position styles tab 0 as selected and every other tab as
            // normal.
            tab.setCustomView(getTabView(i, 0));
            if (null != tab.getCustomView()) {
                // The tab's own view (the parent of the custom view) is tagged with its index and
                // given mTabClickListener, so a tap also moves the grid.
                View view = (View) tab.getCustomView().getParent();
                view.setTag(i);
                view.setOnClickListener(mTabClickListener);
            }
            mTabs.addTab(tab);
        }
    }

    /**
     * A tap on the tab that is already selected is ignored. Otherwise the styles are swapped and
     * the grid jumps so that tab's first medicine is at the top. For example, with tab sizes 3, 4
     * and 2, tapping tab 2 scrolls to position 3 + 4 = 7 with offset 0.
     */
    private View.OnClickListener mTabClickListener = v -> {
        int position = (int) v.getTag();
        int selectPosition = mTabs.getSelectedTabPosition();
        if (position == selectPosition) {
            return;
        }
        changeTabNormal(mTabs.getTabAt(selectPosition));
        TabLayout.Tab tab = mTabs.getTabAt(position);
        if (null != tab) {
            tab.select();
            changeTabSelect(tab);
            int childCount = getTabChildCount(tab.getPosition());
            mRvManager.scrollToPositionWithOffset(childCount, 0);
        }
    };

    /**
     * Counts the medicines in all tabs before index, which is the grid position where that tab
     * starts. A null list counts as 0, and index 0 returns 0 at once. The result matches
     * mTabMedicines because initTabPager appended each tab's medicines in the same order.
     */
    private int getTabChildCount(int index) {
        int childCount = 0;
        if (index == 0) {
            return childCount;
        }
        for (int i = 0; i < mTabDataList.size(); i++) {
            if (i < index) {
                List<MallMedicineData> mList = mTabDataList.get(i).getMedicines();
                childCount += (null == mList ? 0 : mList.size());
            }
        }
        return childCount;
    }

    /**
     * Inflates a tab's custom view, styled as selected when i equals position.
     */
    private View getTabView(int i, int position) {
        View customView = LayoutInflater.from(mContext).inflate(R.layout.custom_tab_item_layout, null);
        setTabView(customView, i, i == position);
        return customView;
    }

    /**
     * A missing subtitle is set INVISIBLE rather than GONE, so it keeps its space in the tab
     * layout. A selected tab gets a purple gradient title and a rounded, filled subtitle badge; a
     * normal tab gets a black title and a flat, transparent badge.
     */
    private void setTabView(View customView, int i, boolean selected) {
        if (null == customView) {
            return;
        }
        TextView mTab_title = customView.findViewById(R.id.item_tv_title);
        RoundTextView mTab_msg = customView.findViewById(R.id.item_tv_msg);
        MallSpecialData tab = mTabDataList.get(i);
        mTab_title.setText(tab.getTitle());
        if (TextUtils.isEmpty(tab.getSubtitle())) {
            mTab_msg.setVisibility(View.INVISIBLE);
        } else {
            mTab_msg.setVisibility(View.VISIBLE);
            mTab_msg.setText(tab.getSubtitle());
        }
        if (selected) {
            GradientTextViewUtil.setGradientTextColor(mTab_title, 0, new int[]{MyApplication.getMyApplication().mFontGradientPurpleColor1,
                    MyApplication.getMyApplication().mFontGradientPurpleColor2});
            if (!TextUtils.isEmpty(tab.getSubtitle())) {
                mTab_msg.setTextColor(getResources().getColor(R.color.color_font_tab_title_2));
                mTab_msg.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_mall_type_bg));
                mTab_msg.getDelegate().setCornerRadius(20);
            }
        } else {
            ViewAdapterHelper.setTextViewGradient(mTab_title, MyApplication.getMyApplication().color_font_black, MyApplication.getMyApplication().color_font_black);
            if (!TextUtils.isEmpty(tab.getSubtitle())) {
                mTab_msg.setTextColor(getResources().getColor(R.color.color_font_light_black));
                mTab_msg.getDelegate().setBackgroundColor(getResources().getColor(R.color.transparent));
                mTab_msg.getDelegate().setCornerRadius(0);
            }
        }
    }

    /**
     * Restyles a tab as selected, using the tab's own position to look up its data. A null tab is
     * ignored.
     */
    public void changeTabSelect(TabLayout.Tab tab) {
        if (null == tab) {
            return;
        }
        setTabView(tab.getCustomView(), tab.getPosition(), true);
    }

    /**
     * Restyles a tab as normal. Null is ignored, which covers getTabAt returning null when no tab
     * is selected.
     */
    public void changeTabNormal(TabLayout.Tab tab) {
        if (null == tab) {
            return;
        }
        setTabView(tab.getCustomView(), tab.getPosition(), false);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        // Lets the user drag the app bar directly. The behavior is set up after layout; see
        // initAppBarLayout.
        initAppBarLayout(true);
        // All these clicks go through mDoubleClickListener. The switch in setOnDoubleClickListener
        // handles each of these view IDs.
        mLayoutSearch.setOnClickListener(mDoubleClickListener);

        mLayoutImgScan.setOnClickListener(mDoubleClickListener);
        mLayoutImgSearch.setOnClickListener(mDoubleClickListener);
        mLayoutImgSearchScan.setOnClickListener(mDoubleClickListener);
        mLayoutImgCut.setOnClickListener(mDoubleClickListener);
        mLayoutTvCut.setOnClickListener(mDoubleClickListener);

        mLayoutDoctorGuide.setOnClickListener(mDoubleClickListener);
        mLayoutDoctorClinic.setOnClickListener(mDoubleClickListener);
    }

    private void addAppBarLayoutStateChanged() {
        // The previous listener is removed before a new one is made, so repeated calls from
        // initTabPager leave exactly one listener attached.
        mAppBarLayout.removeOnOffsetChangedListener(mOffsetChangedListener);
        mOffsetChangedListener = (appBarLayout, verticalOffset) -> {
            // Offset 0 means fully expanded. A magnitude of at least the total scroll range means
            // collapsed. Anything in between is IDLE. For example, with range 300, offset -300
            // gives COLLAPSED and offset -120 gives IDLE. onStateChanged runs only when the state
            // actually changes.
            if (verticalOffset == 0) {
                if (mCurrentState != YssViewScrollState.EXPANDED) {
                    onStateChanged(YssViewScrollState.EXPANDED);
                }
                mCurrentState = YssViewScrollState.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != YssViewScrollState.COLLAPSED) {
                    onStateChanged(YssViewScrollState.COLLAPSED);
                }
                mCurrentState = YssViewScrollState.COLLAPSED;
            } else {
                if (mCurrentState != YssViewScrollState.IDLE) {
                    onStateChanged(YssViewScrollState.IDLE);
                }
                mCurrentState = YssViewScrollState.IDLE;
            }
        };
        mAppBarLayout.addOnOffsetChangedListener(mOffsetChangedListener);

    }

    /**
     * The search icon's visibility marks which header is showing. Expanding switches back to the
     * full title only if the compact header is up, and partly scrolling switches to the compact
     * header only if the full one is up. The tab bar turns white when collapsed, as long as tabs
     * exist.
     */
    void onStateChanged(YssViewScrollState newState) {
        if (newState == YssViewScrollState.EXPANDED) {
            if (mLayoutImgSearch.getVisibility() == View.VISIBLE) {
                showTopViews();
            }
            mLayoutTabView.setBackgroundColor(getResources().getColor(R.color.color_bg_thin_gray));
        } else if (newState == YssViewScrollState.COLLAPSED) {
            if (mTabs != null && mTabs.getTabCount() > 0) {
                mLayoutTabView.setBackgroundColor(getResources().getColor(R.color.color_white));
            }
        } else if (newState == YssViewScrollState.IDLE) {
            if (mLayoutImgSearch.getVisibility() == View.GONE) {
                hideTopViews();
            }
            mLayoutTabView.setBackgroundColor(getResources().getColor(R.color.color_bg_thin_gray));
        }
    }

    /**
     * Compact header: shows the search icon and the second title, and hides the main title and the
     * switch-mall text. The switch-mall icon is left as it is.
     */
    private synchronized void hideTopViews() {
        mLayoutImgSearch.setVisibility(View.VISIBLE);
        mLayoutTvClinicTitle.setVisibility(View.GONE);
        mLayoutTvCut.setVisibility(View.GONE);
        mLayoutTvClinicTitle2.setVisibility(View.VISIBLE);
    }

    /**
     * Full header: restores the main title and hides the compact title. The switch-mall icon and
     * text come back only when the current mall config allows changing malls.
     */
    private synchronized void showTopViews() {
        mLayoutImgSearch.setVisibility(View.GONE);
        mLayoutTvClinicTitle.setVisibility(View.VISIBLE);
        if (MyApplication.getMyApplication().getMallConfigData().isChangeMall()) {
            mLayoutImgCut.setVisibility(View.VISIBLE);
            mLayoutTvCut.setVisibility(View.VISIBLE);
        }
        mLayoutTvClinicTitle2.setVisibility(View.GONE);
    }

    private void initAppBarLayout(boolean canDragValue) {
        // Posted so that it runs after layout, when the CoordinatorLayout params carry the app
        // bar's behavior. The cast expects that behavior to be an AppBarLayout.Behavior.
        mAppBarLayout.post(new Runnable() {
            @Override
            public void run() {
                CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) p.getBehavior();
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        // The drag decision is fixed when this runs; initPageViewListener passes
                        // true.
                        return canDragValue;
                    }
                });
            }
        });
    }

    /**
     * Expands the app bar by resetting its offset to 0 directly, without animation. The grid's own
     * scroll position is not changed. Nothing happens when the behavior is of another type or the
     * offset is already 0.
     */
    public void scrollToTop() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        // The first load goes through the same path as event-driven reloads.
        loadFirstData();
    }

    private void getLocation() {
        if (null == mLocationHelper) {
            mLocationHelper = new LocationHelper();
        }
        // A loading dialog is opened before the permission flow, unless one is already showing.
        // Every outcome cancels it, and only a granted location goes on to addMapPoint.
        mLocationHelper.getLocation(mContext, new LocationHelper.ILocationGrantedListener() {
            @Override
            public void onGrantedPre() {
                if (mDialog.isShowing()) {
                    return;
                }
                mDialog.show();
            }

            @Override
            public void onLocationIgore() {
                mDialog.cancel();
            }

            @Override
            public void onLocationOpen() {
                mDialog.cancel();
            }

            @Override
            public void onLocationDenied() {
                mDialog.cancel();
            }

            @Override
            public void onGrantedResult(BDLocation bdLocation) {
                mDialog.cancel();
                addMapPoint(bdLocation);
            }
        });
    }

    private void addMapPoint(BDLocation bdLocation) {
        AddMapPointReq mAddMapPointReq = new AddMapPointReq();
        mAddMapPointReq.setLat(bdLocation.getLatitude());
        mAddMapPointReq.setLng(bdLocation.getLongitude());
        mAddMapPointReq.setSourceType("诊所商城");
        mAddMapPointReq.setAddress(bdLocation.getAddrStr());
        // The area name joins province, city and district with commas, for example "P,C,D".
        mAddMapPointReq.setAreasName(bdLocation.getAddress().province + "," + bdLocation.getAddress().city + "," + bdLocation.getAddress().district);
        // After the map point is saved, the whole page is reloaded through loadFirstData.
        ServiceFactory.getInstance().getRxCommonHttp().addMapPoint(mAddMapPointReq, new ProgressSubscriber<>(result -> {
            loadFirstData();
        }, mContext));
    }

    private void loadFirstData() {
        // The app bar is expanded first, then autoRefresh(500) starts the pull refresh after a 500
        // ms delay. Its listener runs getMallConfigData(null).
        scrollToTop();
        if (null != mRefreshLayout) {
            mRefreshLayout.autoRefresh(500);
        }
    }

    /**
     * The parameter shadows the field mContext. A non-null value opens the loading dialog; the
     * refresh listener passes null, so no dialog opens. A null response or an error clears the
     * stored config, closes the dialog, ends the refresh and stops the chain.
     */
    private void getMallConfigData(Context mContext) {
        if (mContext != null) {
            showDialog();
            mDialog.setTextViewMsg("正在努力加载...");
        }
        ServiceFactory.getInstance().getClinicsMallHttp().getMallConfig(new ProgressSubscriber<>(res -> {
            if (res == null) {
                cancelDialog();
                MyApplication.getMyApplication().setMallConfigRes(null);
                if (null != mRefreshLayout) {
                    mRefreshLayout.finishRefresh();
                }
                return;
            }
            // Stores the mall's hot search words for the medicine search history view.
            SearchHistoryView.addSearchWordList(SearchWordKey.MedicineHotSearch, res.getConfig().getHotSearch());

            mLayoutTvClinicTitle.setText(StringUtils.SafeString(res.getData().getName()));
            mLayoutTvClinicTitle2.setText(StringUtils.SafeString(res.getData().getName()));
            // The switch-mall icon is shown when allowed. Its text is shown only while the compact
            // title is hidden, so the compact header keeps its layout.
            if (res.getConfig().isChangeMall()) {
                mLayoutImgCut.setVisibility(View.VISIBLE);
                if (mLayoutTvClinicTitle2.getVisibility() == View.GONE) {
                    mLayoutTvCut.setVisibility(View.VISIBLE);
                }
            }
            // The config is stored before the change event is posted and the carts are
            // initialised, so anything reacting to them sees the new mall.
            MyApplication.getMyApplication().setMallConfigRes(res);
            EventBus.getDefault().post(new ClinicMallEvent.ChangeClinicMallSuccessEvent());
            MyApplication.getMyApplication().initMallCars();

            // The banner step continues the chain.
            getBannerData(mContext);
        }, e -> {
            cancelDialog();
            toast(e);
            MyApplication.getMyApplication().setMallConfigRes(null);
            if (null != mRefreshLayout) {
                mRefreshLayout.finishRefresh();
            }
        }, null));
    }

    private void getBannerData(Context mContext) {
        MallMedicineClassifyReq mClinicsReq = new MallMedicineClassifyReq();
        // Requests specials of use type "Banner". Whatever the result, success, empty or error,
        // the chain moves on to the categories.
        mClinicsReq.setUseType("Banner");
        mClinicsReq.setMall(MyApplication.getMyApplication().getMallData());
        ServiceFactory.getInstance().getClinicsMallHttp().getMallSpecialList(mClinicsReq, new ProgressSubscriber<>(res -> {
            if (res == null) {
                mBanner.setVisibility(View.GONE);
                getMallMedicineTypeData(mContext);
            } else {
                initBannerView(res);
                getMallMedicineTypeData(mContext);
            }
        }, e -> {
            mBanner.setVisibility(View.GONE);
            getMallMedicineTypeData(mContext);
        }, null));
    }

    private void setDoctorButtonsVisible(boolean visible) {
        // Buttons and tooltips always change together. Every branch of the category load passes
        // true.
        mLayoutDoctorButtons.setVisibility(visible ? View.VISIBLE : View.GONE);
        mLayoutMedicineTooltips.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void getMallMedicineTypeData(Context mContext) {
        MallMedicineClassifyReq mClinicsReq = new MallMedicineClassifyReq();
        mClinicsReq.setUseType("首页");
        mClinicsReq.setMall(MyApplication.getMyApplication().getMallData());
        ServiceFactory.getInstance().getClinicsMallHttp().getMallMedicineClassify(mClinicsReq, new ProgressSubscriber<>(res -> {
            // The grid is emptied first, so an empty or failed load shows no stale categories.
            mGridAdapter.clear();
            if (res != null && res.getUnit() != null) {
                List<UnitData> mList = res.getUnit();
                // A placeholder with ID 0 and the name "更多分类" is added to the end of the response
                // list itself. For example, 7 categories from the server show as 8 cells with the
                // placeholder last.
                UnitData mSort = new UnitData();
                mSort.setID(0);
                mSort.setName("更多分类");
                mList.add(mSort);
                mLayoutGridView.setVisibility(View.VISIBLE);
                setDoctorButtonsVisible(true);
                mGridAdapter.clear();
                mGridAdapter.addAll(mList);

                getInspectionTestData(mContext);
            } else {
                mLayoutGridView.setVisibility(View.GONE);
                setDoctorButtonsVisible(true);
                getInspectionTestData(mContext);
            }
        }, e -> {
            mGridAdapter.clear();
            mLayoutGridView.setVisibility(View.GONE);
            setDoctorButtonsVisible(true);
            getInspectionTestData(mContext);
        }, null));
    }

    private void getInspectionTestData(Context mContext) {
        // The config was stored by getMallConfigData earlier in the chain. When the mall is not
        // LIMS, the inspection section is emptied and hidden and the chain goes straight to the
        // specials.
        if (!MyApplication.getMyApplication().getMallConfigData().isLIMS()) {
            if (null != mMallMedicineInspections) {
                mMallMedicineInspections.clear();
                mInspectionAdapter.notifyDataSetChanged();
            }
            mLayoutInspectionTestView.setVisibility(View.GONE);
            getMallMedicineSpecialData(mContext);
            return;
        }
        MallMedicineClassifyReq mClinicsReq = new MallMedicineClassifyReq();
        mClinicsReq.setUseType("首页检测");
        mClinicsReq.setMall(MyApplication.getMyApplication().getMallData());
        ServiceFactory.getInstance().getClinicsMallHttp().getMallSpecialList(mClinicsReq, new ProgressSubscriber<>(res -> {
            mMallMedicineInspections.clear();
            // The stored special ID is reset to 0 first, so an empty result does not keep the
            // previous mall's value. Only the first special is used, and only if it has medicines.
            MyApplication.getMyApplication().setMallSpecialMedicineData(0);
            if (res != null && res.size() > 0 && res.get(0).getMedicines() != null && res.get(0).getMedicines().size() > 0) {
                MyApplication.getMyApplication().setMallSpecialMedicineData(res.get(0).getID());
                mLayoutInspectionTestView.setVisibility(View.VISIBLE);
                mMallMedicineInspections.addAll(res.get(0).getMedicines());
            } else {
                mLayoutInspectionTestView.setVisibility(View.GONE);
            }
            mInspectionAdapter.notifyDataSetChanged();

            getMallMedicineSpecialData(mContext);
        }, e -> {
            MyApplication.getMyApplication().setMallSpecialMedicineData(0);
            if (null != mMallMedicineInspections) {
                mMallMedicineInspections.clear();
                mInspectionAdapter.notifyDataSetChanged();
            }
            mLayoutInspectionTestView.setVisibility(View.GONE);
            getMallMedicineSpecialData(mContext);
        }, null));
    }

    private void getMallMedicineSpecialData(Context mContext) {
        MallMedicineClassifyReq mClinicsReq = new MallMedicineClassifyReq();
        mClinicsReq.setUseType("首页");
        mClinicsReq.setMall(MyApplication.getMyApplication().getMallData());
        ServiceFactory.getInstance().getClinicsMallHttp().getMallSpecialList(mClinicsReq, new ProgressSubscriber<>(res -> {
            // This is the last step, so the dialog is closed and the refresh ended before parsing.
            // The checked inspection projects are refreshed on success and on error.
            cancelDialog();
            if (null != mRefreshLayout) {
                mRefreshLayout.finishRefresh();
            }
            getInspectionProjectIDs();
            if (res == null) {
                hideSpecialsViews();
            } else {
                List<MallSpecialData> mSpecialDataList = new ArrayList<>();
                List<MallSpecialData> mTabDataList = new ArrayList<>();
                // "横向" specials with medicines become rows. For each "竖向" special, every child
                // with medicines becomes a tab, while the parent itself is not shown. For example,
                // A (横向, 2 medicines) plus B (竖向, children C with 3 and D with 0) gives rows [A]
                // and tabs [C].
                for (MallSpecialData mSpecialData : res) {
                    if (mSpecialData.getShowType().equals("横向") && mSpecialData.getMedicines() != null && mSpecialData.getMedicines().size() > 0) {
                        mSpecialDataList.add(mSpecialData);
                    } else if (mSpecialData.getShowType().equals("竖向") && mSpecialData.getChildren() != null) {
                        for (MallSpecialData child : mSpecialData.getChildren()) {
                            if (child.getMedicines() != null && child.getMedicines().size() > 0) {
                                mTabDataList.add(child);
                            }
                        }
                    }
                }

                // Each empty group is hidden on its own. When both are empty, nothing is rebuilt.
                if (mSpecialDataList.size() == 0) {
                    hideSpecialsView();
                }
                if (mTabDataList.size() == 0) {
                    hideTabView();
                }
                if (mSpecialDataList.size() == 0 && mTabDataList.size() == 0) {
                    return;
                }

                enableLayoutBehaviour();
                // The app bar's scroll setting is told whether any tabs exist.
                ViewAdapterHelper.setAppBarScroll(mAppBarLayout, mTabDataList.size() > 0);
                mLayoutSpecials.setVisibility(View.VISIBLE);
                // Views, adapters and managers are all cleared together before addSpecialsListView
                // appends, which keeps their indexes aligned.
                mLayoutSpecials.removeAllViews();
                if (commonAdapters != null) {
                    commonAdapters.clear();
                }
                if (layoutManagers != null) {
                    layoutManagers.clear();
                }
                addSpecialsListView(mSpecialDataList);
                initTabPager(mTabDataList);
            }
        }, e -> {
            cancelDialog();
            hideSpecialsViews();
            if (null != mRefreshLayout) {
                mRefreshLayout.finishRefresh();
            }
            getInspectionProjectIDs();
        }, null));
    }

    /**
     * Drops every row, with its adapter and manager, and hides the container, so cart events find
     * nothing to rebind.
     */
    private void hideSpecialsView() {
        if (commonAdapters != null) {
            commonAdapters.clear();
        }
        if (layoutManagers != null) {
            layoutManagers.clear();
        }
        if (null != mLayoutSpecials) {
            mLayoutSpecials.setVisibility(View.GONE);
            mLayoutSpecials.removeAllViews();
        }
    }

    /**
     * Empties the tab data, the tabs and the grid list, then rebinds the grid so it shows no stale
     * medicines.
     */
    private void hideTabView() {
        if (null != mTabDataList) {
            mTabDataList.clear();
        }
        if (null != mTabs && mTabs.getTabCount() > 0) {
            mTabs.removeAllTabs();
        }
        if (null != mTabMedicines) {
            mTabMedicines.clear();
        }
        updateRecyclerViewAdapter();
        disableLayoutBehaviour();
    }

    /**
     * Hides both special views, expands the app bar and passes false to setAppBarScroll.
     */
    private void hideSpecialsViews() {
        hideSpecialsView();
        hideTabView();

        mAppBarLayout.setExpanded(true);
        ViewAdapterHelper.setAppBarScroll(mAppBarLayout, false);
    }

    /**
     * Collects the IDs of the projects checked for "患者" and asks the server for their current data
     * in this mall. A non-empty answer replaces the stored items; an empty answer or an error
     * clears them. With nothing checked, no request is made.
     */
    private void getInspectionProjectIDs() {
        List<ProjectData> mList = InspectionProjectHelper.getInstance().getCheckProjects("患者");
        if (null == mList || mList.size() == 0) {
            return;
        }
        List<Long> projectIDs = new ArrayList<>();
        for (ProjectData item : mList) {
            projectIDs.add(item.getID());
        }
        LIMProjectSpecialReq mReq = new LIMProjectSpecialReq();
        mReq.setMall(MyApplication.getMyApplication().getMallData());
        mReq.setUserRole("患者");
        mReq.setProjectIDs(projectIDs);
        ServiceFactory.getInstance().getLIMHttp().getProjectListForIds(mReq, new ProgressSubscriber<>(res -> {
            if (res == null || res.getData() == null || res.getData().size() == 0) {
                InspectionProjectHelper.getInstance().clearCheckItems("患者");
            } else {
                InspectionProjectHelper.getInstance().setCheckItems("患者", res.getData());
            }
        }, e -> {
            InspectionProjectHelper.getInstance().clearCheckItems("患者");
        }, null));
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        // Routes clicks by view ID. The icon and text variants of the same action share a case.
        super.setOnDoubleClickListener(v);
        switch (v.getId()) {
            case R.id.layout_doctor_guide:
                toDoctorChatActivity();
                break;
            case R.id.layout_doctor_clinic:
                toDoctorClinic();
                break;
            case R.id.layout_img_cut:
            case R.id.layout_tv_cut:
                toClinicInstitutionsActivity();
                break;
            case R.id.layout_search:
            case R.id.layout_img_search:
                launchActivity(MallMedicineSearchActivity.class);
                break;
            case R.id.layout_img_scan:
            case R.id.layout_img_search_scan:
                // The QR scanner is opened from inside the callback of
                // ViewController.startQRScanActivity, not directly.
                ViewController.startQRScanActivity(mContext, list -> {
                    launchActivity(QRScanActivity.class);
                });
                break;
        }
    }

    /**
     * Any earlier upload callback is removed, then the cart is uploaded, and the institutions
     * screen opens from the upload callback.
     */
    private void toClinicInstitutionsActivity() {
        MyApplication.getMyApplication().removeCarUploadCallback();
        MyApplication.getMyApplication().uploadCars(mContext, view -> {
            launchActivity(ClinicInstitutionsActivity.class);
        });
    }

    private void toDoctorChatActivity() {
        long userNumber = MyApplication.getMyApplication().getPharmacistUserNumber();
        // Finds the pharmacist as a friend or adds them automatically, tagged with the mall and
        // role, and then opens a chat with the friend's IM access.
        NewFriendHelper.getInstance().getFriendOrAutoAdd(userNumber, "诊所商城", "药师", friend -> {
            NewChatActivity.showActivity(mContext, new NewChatParams(friend.getIMAccess()));
        });
    }

    private void toDoctorClinic() {
        ClinicDoctorReq req = new ClinicDoctorReq();
        req.setMall(MyApplication.getMyApplication().getMallData());
        ServiceFactory.getInstance().getClinicsMallHttp().getMallDoctorList(req, new ProgressSubscriber<>(list -> {
            // No doctors online shows a toast. Exactly one doctor starts a consultation with them
            // directly. Two or more opens the list of online doctors.
            if (null == list || 0 == list.size()) {
                toast("医生暂不在线，请稍后再咨询");
            } else if (1 == list.size()) {
                ViewController.clinicConsult(mContext, list.get(0).getUserNumber(), "诊所商城", "医生");
            } else {
                launchActivity(DoctorClinicOnlineActivity.class);
            }
        }, mContext));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mBanner) {
            // Stops banner autoplay while the fragment is paused.
            mBanner.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mBanner) {
            // Releases the banner and, if it was ever created, the location helper.
            mBanner.destroy();
        }
        if (null != mLocationHelper) {
            mLocationHelper.destroyLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 99 with a non-empty "Key_Object" string starts a medicine search for that
        // text. Other results are ignored.
        if (resultCode == 99 && data != null) {
            String result = data.getStringExtra("Key_Object");
            if (TextUtils.isEmpty(result)) {
                return;
            }
            MallMedicineSearchActivity.showActivity(mContext, 1, new MallMedicineSearchActivity.MallMedicineSearchParams(result));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.ChangeClinicMallEvent event) {
        loadFirstData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.RefreshClinicMallByAutoAddEvent event) {
        loadFirstData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.RefreshClinicMallEvent event) {
        // ToMallHomeEvent is posted on every call. The page reloads only when the event's mall ID
        // differs from the current one.
        EventBus.getDefault().post(new ClinicMallEvent.ToMallHomeEvent());
        if (MyApplication.getMyApplication().getMallID() == event.mMallID) {
            return;
        }
        loadFirstData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.MallCarUpdateEvent event) {
        // IDs of zero or below are ignored. A valid ID is wrapped in a one-item list so the rows
        // and the grid share the same partial-rebind path.
        if (event.mMedicineID <= 0) {
            return;
        }
        List<Long> mList = new ArrayList<>();
        mList.add(event.mMedicineID);
        updateSpecialsListView(mList);
        updateRecyclerViewItem(mList);
    }

    /**
     * An empty ID list refreshes the whole tab grid but leaves the special rows untouched.
     * Otherwise only the matching items are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.MallCartClearEvent event) {
        if (event.ids == null || event.ids.size() == 0) {
            updateRecyclerViewAdapter();
        } else {
            updateSpecialsListView(event.ids);
            updateRecyclerViewItem(event.ids);
        }
    }

    /**
     * Same partial refresh as `updateSpecialsListView`, applied to the tab grid.
     */
    private void updateRecyclerViewItem(List<Long> ids) {
        // Every matching position gets its own partial rebind. For example, with ids [42] and
        // medicine 42 at grid positions 1 and 6, both positions are rebound.
        for (int j = 0; j < mQuickAdapter.getData().size(); j++) {
            if (ids.contains(mQuickAdapter.getData().get(j).getID())) {
                mQuickAdapter.notifyItemChanged(j, "yss");
            }
        }
    }

    /**
     * Same range test as getItemAdapterVisible, applied to the grid's manager.
     */
    protected boolean getItemVisible(int position) {
        int mLastCompletelyVisibleItemPosition = mRvManager.findLastVisibleItemPosition();
        int mFirstCompletelyVisibleItemPosition = mRvManager.findFirstVisibleItemPosition();
        return mLastCompletelyVisibleItemPosition != -1 && mFirstCompletelyVisibleItemPosition != -1 && position >= mFirstCompletelyVisibleItemPosition && position <= mLastCompletelyVisibleItemPosition;
    }

    /**
     * Starts as IDLE, so the first offset of 0 reports EXPANDED and restores the full header.
     */
    private YssViewScrollState mCurrentState = YssViewScrollState.IDLE;
    /**
     * Kept in a field so addAppBarLayoutStateChanged can remove the previous listener before
     * attaching a new one.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetChangedListener;
}
