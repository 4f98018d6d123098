/*
 * Runs a paged, pull-to-refresh list page on top of BaseFragment: subclasses supply the layout
 * manager, the adapter and the request, and this class wires the refresh layout and merges each
 * returned page into mDatas. A refresh or first load sets mLastID to 0. requestListData then
 * builds its query from getDataPager, and the result comes back through loadDataPager or
 * loadDataList. A zero cursor there replaces the shown rows, any other cursor appends, and mLastID
 * then moves on for the next load-more. initRecyclerView must run after initPageView has found the
 * views, and the subclass must create mAdapter inside initRecyclerAdapter.
 */
package com.brabelor.library.ui.common;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ag.common.screen.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.brabelor.library.R;
import com.brabelor.library.model.common.CommonObject;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.utils.YSSTimeFormat;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.NormalEmptyView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewFragment<T> extends BaseFragment {

    private boolean mLoadingMoreEnabled = true;   //是否启用上拉加载更多
    private boolean mPullRefreshEnable = true;    //是否启用下拉刷新, 默认启用，需要禁用时，则在目标界面将此属性设置为false

    protected RecyclerView mLayoutRecyclerView;
    protected NormalEmptyView mLayoutNullDataView;

    /**
     * Created by the subclass in initRecyclerAdapter; resetLoading, loadDataList,
     * notifyDataSetChanged and addNullDataView all dereference it.
     */
    protected BaseQuickAdapter<T, BaseRecyclerViewActivity.YssViewHolder> mAdapter;
    protected RefreshLayout mRefreshLayout;
    protected RecyclerView.LayoutManager mRvManager;

    /**
     * Rows shown by the list; this class only clears and appends to it in place and never
     * reassigns it.
     */
    protected List<T> mDatas = new ArrayList<>();
    /**
     * Paging cursor: 0 means the next result is a first page that replaces the list, otherwise it
     * holds the ID of the last loaded item and is sent through getDataPager.
     */
    protected long mLastID;
    /**
     * Page size sent with each request; a returned page shorter than this is treated as the last
     * one when mShowNoMoreData is on.
     */
    protected int mPageSize = 20;
    /**
     * Set while a drag or fling has paused image loading, so the idle state knows it must resume
     * it.
     */
    protected boolean mRvScrolling;
    protected boolean mFirstLoadData = true;
    protected boolean mShowNoMoreData = false;
    protected boolean mRemoveDataBeforeRefresh = false;
    /**
     * Set true before each request and cleared mDelayMillis after the result is handled; this
     * class only writes it.
     */
    protected boolean mApiDataLoading = false;
    /**
     * Delay in milliseconds before mApiDataLoading is cleared after a page is handled.
     */
    protected int mDelayMillis = 500;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mLayoutRecyclerView = view.findViewById(R.id.recyclerView);
        mLayoutNullDataView = view.findViewById(R.id.layout_null_data_view);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();

        // Loads only on the first visibility; calling setFirstLoadData(false) beforehand leaves
        // the first load to the subclass.
        if (mFirstLoadData)
            loadFirstData();
    }

    //------------------------------------------------
    // 设置RecyclerView的列表布局, 子类必须实现
    protected abstract void setRecyclerLayoutManager();
    //------------------------------------------------

    protected void initRecyclerView(){
        // Enables both pull-to-refresh and load-more.
        initRecyclerView(true, true);
    }

    protected void initRecyclerView(boolean pullRefreshEnable, boolean loadingMoreEnabled){
        // 注意判断 检查是否调用了设置RecyclerView的布局的方法
        if (mLayoutRecyclerView == null){
            // The views are found in initPageView, so calling this earlier fails here before any
            // listener is set.
            throw new NullPointerException("Please set RecyclerView first!");
        }
        // 初始化列表的布局
        setRecyclerLayoutManager();

        // 设置上拉加载和下拉刷新, 在initRecyclerAdapter之前
        mLoadingMoreEnabled = loadingMoreEnabled;
        // Kept so loadFirstData can later choose between an animated refresh and a direct request.
        mPullRefreshEnable = pullRefreshEnable;

        // 设置是否启用下拉刷新
        mRefreshLayout.setEnableRefresh(mPullRefreshEnable);

        if (mPullRefreshEnable) {
            initRefreshHeaderView();
            // 设置刷新的监听事件
            mRefreshLayout.setOnRefreshListener(refreshLayout -> {
                // A pull resets the cursor, so loadDataList treats the reply as a first page and
                // replaces the list.
                mLastID = 0;
                mApiDataLoading = true;
                requestListData();
            });
        }

        // 设置是否启用上拉加载更多
        mRefreshLayout.setEnableLoadMore(mLoadingMoreEnabled);

        if (mLoadingMoreEnabled) {
            initRefreshFooterView();
            // 设置加载更多的监听事件
            mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
                // Load-more keeps mLastID, so the request continues after the last loaded item.
                mApiDataLoading = true;
                requestListData();
            });
        }

        // 获取列表的布局管理器
        mRvManager = mLayoutRecyclerView.getLayoutManager();
        // 初始化列表适配器
        initRecyclerAdapter();

        // 设置RecyclerView的滚动监听器
        setRecyclerViewScrollListener();
    }

    //-------------------------------------------------
    // 列表adapter相关
    // 子类需实现Recycler的Adapter
    protected abstract void initRecyclerAdapter();
    //-------------------------------------------------

    //-------------------------------------------------
    // 下拉刷新刷新时间的样式
    protected void initRefreshHeaderView(){
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        classicsHeader.setTimeFormat(new YSSTimeFormat("更新于 %s"));
        // The time text is hidden, so the time format set above has no visible effect.
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setProgressResource(R.drawable.ic_progress_puzzle);

        // Sizes are in dp: 10 for the time line and 16 for the title.
        classicsHeader.setTextSizeTime(TypedValue.COMPLEX_UNIT_DIP, 10);
        classicsHeader.setTextSizeTitle(TypedValue.COMPLEX_UNIT_DIP, 16);

        // The header stays fixed behind the list content while it is pulled down.
        classicsHeader.setSpinnerStyle(SpinnerStyle.FixedBehind);
        mRefreshLayout.setRefreshHeader(classicsHeader);
    }
    //-------------------------------------------------

    //-------------------------------------------------
    // 上拉加载更多
    protected void initRefreshFooterView(){
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        mRefreshLayout.setRefreshFooter(classicsFooter);
    }
    //-------------------------------------------------

    //-------------------------------------------------
    // 设置列表的四边的间距
    protected void setRecyclerViewPadding(int padding){
        // The same padding in pixels is applied to all four sides.
        mLayoutRecyclerView.setPadding(padding, padding, padding, padding);
    }
    //-------------------------------------------------

    //-------------------------------------------------
    // 设置成竖向的列表
    protected void setLinearLayoutManager(){
        // Meant to be called from setRecyclerLayoutManager, so initRecyclerView can read the
        // manager back into mRvManager.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutRecyclerView.setLayoutManager(manager);
    }
    //-------------------------------------------------

    //-------------------------------------------------
    // 增加分割线 默认灰色 10dp的间距
    protected void addItemDecoration(){
        // 10 dp is converted to pixels and used for both the horizontal and vertical divider size.
        int dividerHeight = ScreenUtils.dip2px(mContext, 10);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.color_bg_thin_gray), dividerHeight, dividerHeight);
        mLayoutRecyclerView.addItemDecoration(itemDecoration);
    }

    protected void addItemDecorationWhite(){
        int dividerHeight = ScreenUtils.dip2px(mContext, 10);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.color_white), dividerHeight, dividerHeight);
        mLayoutRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * padding is in dp and colorID is a color resource, not a color value.
     */
    protected void addItemDecoration(int padding, @ColorRes int colorID){
        int dividerHeight = ScreenUtils.dip2px(mContext, padding);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(colorID), dividerHeight, dividerHeight);
        mLayoutRecyclerView.addItemDecoration(itemDecoration);
    }
    //-------------------------------------------------

    //-------------------------------------------------
    // 每行spanCount个条目的方格列表
    protected void setGridLayoutManager(int spanCount){
        GridLayoutManager manager = new GridLayoutManager(mContext, spanCount);
        mLayoutRecyclerView.setLayoutManager(manager);
    }
    //-------------------------------------------------

    //-------------------------------------------------
    protected void onRvScrollStateChanged(){}
    //-------------------------------------------------

    //-------------------------------------------------
    // 设置列表的滚动监听器
    protected void setRecyclerViewScrollListener(){
        mLayoutRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Subclass hook, called on every state change before images are paused or resumed.
                onRvScrollStateChanged();

                // 滚动时暂停图片加载, 停止后恢复
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        mRvScrolling = true;
                        // Image requests are paused while the list is dragged or settling.
                        ImageHelper.pauseRequests(mContext);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Resumes only after a scroll that paused images, so an idle event with no
                        // scroll before it does nothing.
                        if (mRvScrolling){
                            ImageHelper.resumeRequests(mContext);
                        }
                        mRvScrolling = false;
                        break;
                }
            }
        });
    }
    //-------------------------------------------------

    //-------------------------------------------------
    // 延迟刷新数据, 默认500ms进行刷新数据
    protected void delayRefresh(){
        // Uses a fixed 500 ms, not mDelayMillis.
        delayRefresh(500);
    }

    // 延迟刷新数据, 进行数据刷新延迟delayMillis
    protected void delayRefresh(int delayMillis){
        // Plays the header animation and then fires the refresh listener set in initRecyclerView,
        // which resets mLastID and calls requestListData.
        mRefreshLayout.autoRefresh(delayMillis);
    }
    //-------------------------------------------------

    //-------------------------------------------------
    // 数据刷新与加载更多相关

    // 加载第一页数据
    protected void loadFirstData() {
        // Resets state first, so the request below always starts from cursor 0.
        resetLoading();
        if (mPullRefreshEnable){
            // With pull-to-refresh on, the load runs through the refresh animation; otherwise no
            // refresh listener exists, so the request is made directly.
            delayRefresh();
        }else{
            requestListData();
        }
    }

    // 刷新数据时重置加载动画
    protected void resetLoading(){
        mApiDataLoading = true;
        mLastID = 0;
        // Clears a previous no-more-data state, so load-more works again after a last page was
        // reached.
        mRefreshLayout.resetNoMoreData();
        mRefreshLayout.closeHeaderOrFooter();
        mLayoutRecyclerView.scrollToPosition(0);    //如果用户向上滑动了列表,下拉刷新时,回滚到顶部
        // 刷新数据前，先清空展示的信息
        if (mRemoveDataBeforeRefresh && mDatas != null && mDatas.size()>0){
            // Old rows are cleared here only when mRemoveDataBeforeRefresh is set; otherwise they
            // stay until loadDataList gets the new first page.
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    // 请求数据的接口 子类必须实现, 子类请求列表数据时, 请用getDataPager方法获取需要的参数模型
    protected abstract void requestListData();

    /**
     * Uses the thin gray background by default.
     */
    protected void addNullDataView(String tooltip, @DrawableRes int resourceID){
        addNullDataView(tooltip, resourceID, R.color.color_bg_thin_gray);
    }

    /**
     * Attaches the empty view to the adapter, which shows it in place of rows while the adapter's
     * list is empty.
     */
    protected void addNullDataView(String tooltip, @DrawableRes int resourceID, @ColorRes int colorID) {
        NormalEmptyView normalEmptyView = new NormalEmptyView(mContext);
        normalEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        normalEmptyView.setEmptyVisible(true);
        normalEmptyView.setEmptyTooltip(tooltip);
        // A resource ID of 0 means no image, so the image is hidden instead of set.
        if (resourceID == 0){
            normalEmptyView.hideEmptyImage();
        }else
            normalEmptyView.setImageIcon(resourceID);
        normalEmptyView.setViewBackgroundColor(getResources().getColor(colorID));
        mAdapter.setEmptyView(normalEmptyView);
    }

    /**
     * Does nothing when the layout has no null-data view.
     */
    protected void setNullDataViewVisible(boolean visible){
        if (mLayoutNullDataView != null)
            mLayoutNullDataView.setEmptyVisible(visible);
    }

    // 初始化通用翻页逻辑
    protected void loadDataPager(CommonPager<T> listCommonPager){
        // The rows are applied first and the cursor after, so when the pager is not null its
        // lastID replaces the ID taken from the last item in loadDataList.
        loadDataList(listCommonPager == null ? null : listCommonPager.getData());
        setLastIDByCommonPager(listCommonPager);
    }

    // 初始化普通翻页列表逻辑
    protected void loadDataList(List<T> datas){
        // 刷新或加载列表通用操作
        // 结束刷新, 刷新时先清空旧数据
        if (mLastID == 0) {
            // A zero cursor means this page answers a refresh or first load, so the old rows are
            // dropped before the new page is added.
            if (mDatas != null && mDatas.size() > 0) {
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
            }
            mRefreshLayout.finishRefresh();
        } else
            mRefreshLayout.finishLoadMore();

        // The null-data view is hidden first and shown again below only if the list ends up empty.
        setNullDataViewVisible(false);
        // Null or empty page: with nothing shown and a null-data view present, that view appears;
        // otherwise showNoMoreData(0) marks the end when mShowNoMoreData is set.
        if (datas == null || datas.size() == 0){
            // The handler is created on first need, here in the empty-page branch.
            if (mHandler == null)
                mHandler = new Handler(this);
            mHandler.postDelayed(() -> mApiDataLoading = false, mDelayMillis);
            // 没有更多数据了， 显示空视图
            if (mLayoutNullDataView != null && (mDatas == null || mDatas.size() == 0))
                setNullDataViewVisible(true);
            else
                showNoMoreData(0);
            return;
        }

        // The new page is appended after any rows kept from earlier pages.
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();

        // 通知列表没有更多数据了
        showNoMoreData(datas.size());

        // 第一页数据时滚动到顶部
        if (mLastID == 0)
            mLayoutRecyclerView.scrollToPosition(0);

        // Next cursor is the last item's ID, from CommonObject.getID or else getLastItemID; if
        // that returns 0, the next load-more is treated as a first page.
        Object obj = datas.get(datas.size() - 1);
        if (obj instanceof CommonObject)
            mLastID = ((CommonObject)obj).getID();
        else
            mLastID = getLastItemID(datas.get(datas.size() - 1));

        mHandler.postDelayed(() -> mApiDataLoading = false, mDelayMillis);
    }

    /**
     * Override to give the cursor ID of a row type that is not a CommonObject; the default 0
     * resets paging.
     */
    protected long getLastItemID(T data){
        return 0;
    }

    // 设置最后一次调用接口时传递的值
    protected void setLastIDByCommonPager(CommonPager listCommonPager){
        // A null pager leaves the cursor unchanged.
        if (listCommonPager != null)
            mLastID = listCommonPager.getLastID();
    }


    protected void showNoMoreData(int dataTotalSize){
        // Example with mPageSize 20 and mShowNoMoreData on: 19 rows marks the end, 20 rows does
        // not, so one more load-more is needed to find an empty page.
        if (dataTotalSize < mPageSize && mShowNoMoreData)
            setNoMoreData();
    }

    // 显示没有更多数据
    protected void setNoMoreData(){
        // Both are finished, since the end can be reached during a refresh or a load-more.
        mRefreshLayout.finishRefreshWithNoMoreData();
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    protected void notifyDataSetChanged(){
        // Does nothing when the list is null.
        if (mDatas == null)
            return ;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Request parameters for requestListData: paging on, the current cursor and the page size.
     */
    protected DataPager getDataPager(){
        DataPager pager = new DataPager();
        pager.setPaging(true);
        pager.setLastID(mLastID);
        pager.setPageSize(mPageSize);
        return pager;
    }

    protected T getItemData(int position){
        // Throws IndexOutOfBoundsException for a position outside mDatas.
        return mDatas.get(position);
    }
    //-------------------------------------------------

    protected boolean getItemVisible(int position) {
        // Stays -1 when the manager is of neither type, so the method returns false.
        int lastPosition = -1;
        int firstPosition = -1;

        if (mRvManager instanceof LinearLayoutManager) {
            lastPosition = ((LinearLayoutManager) mRvManager).findLastVisibleItemPosition();
            firstPosition = ((LinearLayoutManager) mRvManager).findFirstVisibleItemPosition();
        } else if (mRvManager instanceof GridLayoutManager) {
            lastPosition = ((GridLayoutManager) mRvManager).findLastVisibleItemPosition();
            firstPosition = ((GridLayoutManager) mRvManager).findFirstVisibleItemPosition();
        }

        // Example: visible rows 3 to 7 give true for position 5 and false for 8; with no manager,
        // or an empty list, the result is false.
        return lastPosition != -1 && firstPosition != -1 &&
                position >= firstPosition && position <= lastPosition;
    }

    /**
     * Only has an effect if called before the page is first visible.
     */
    public void setFirstLoadData(boolean firstLoadData) {
        mFirstLoadData = firstLoadData;
    }

    public void setShowNoMoreData(boolean showNoMoreData) {
        mShowNoMoreData = showNoMoreData;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the list reference once the fragment is destroyed.
        if (mLayoutRecyclerView != null)
            mLayoutRecyclerView = null;
    }
}
