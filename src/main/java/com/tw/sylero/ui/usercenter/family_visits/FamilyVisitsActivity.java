/*
 * Shows the user's list of family inquiry entries from a service, and sends a tap to an edit
 * screen, to a report list, or back to the caller as a pick. Launch options arrive as a Parcelable
 * in the start bundle. initPageView reads them and builds the views and adapter, then process
 * calls initData, which fetches the whole list and switches between the list and the empty "add"
 * view. EventBus events from other screens reload the list, remove a deleted entry or replace the
 * selected one. The mReturnValue flag splits pick mode from plain management mode.
 */
package com.tw.sylero.ui.usercenter.family_visits;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.normalview.NormalStatusView;
import com.ag.controls.normalview.NormalTitleView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.tw.sylero.ui.inspection_report.user.InspectionReportListActivity;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.eventbus.FamilyVisitsEvent;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.family_vistis.FamilyInquiringInfo;
import com.brabelor.library.model.family_vistis.FamilyInquiryListReq;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的就诊人
 */
public class FamilyVisitsActivity extends BaseActivity {


    /**
     * Launch options for this screen. mReturnValue turns on pick mode, and mShowReportListView
     * makes a pick open the report list instead of closing this screen.
     */
    public static class FamilyVisitsParams implements Parcelable {
        public boolean mReturnValue=false;//是否只有返回值
        public boolean mShowReportListView=false;
        /**
         * The entry currently shown as selected. It is matched against list rows by getID to draw
         * the checked box and to scroll to it, and it is replaced by row taps and by refresh
         * events.
         */
        public FamilyInquiringInfo mFamilyInquiryInfo;

        public FamilyVisitsParams() {
        }

        /**
         * Reads fields in the same order writeToParcel writes them: mReturnValue, then
         * mFamilyInquiryInfo, then mShowReportListView. Reordering either side gives fields each
         * other's values.
         */
        protected FamilyVisitsParams(Parcel in) {
            mReturnValue = in.readByte() != 0;
            mFamilyInquiryInfo = in.readParcelable(FamilyInquiringInfo.class.getClassLoader());
            mShowReportListView=in.readByte() != 0;
        }

        public static final Creator<FamilyVisitsParams> CREATOR = new Creator<FamilyVisitsParams>() {
            @Override
            public FamilyVisitsParams createFromParcel(Parcel in) {
                return new FamilyVisitsParams(in);
            }

            @Override
            public FamilyVisitsParams[] newArray(int size) {
                return new FamilyVisitsParams[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each boolean is written as one byte, 1 or 0. The reader treats any non-zero byte as
            // true.
            dest.writeByte((byte) (mReturnValue ? 1 : 0));
            dest.writeParcelable(mFamilyInquiryInfo, flags);
            dest.writeByte((byte) (mShowReportListView ? 1 : 0));
        }

    }

    /**
     * The params go under "Key_Object" inside a bundle stored under "Key_Bundle". initPageView
     * reads back "Key_Object", so the two keys must stay in step. The screen is started for a
     * result with mRequestCode.
     */
    public static void showActivity(Activity mActivity, int mRequestCode, FamilyVisitsParams mFamilyVisitsParams) {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("Key_Object", mFamilyVisitsParams);
        AGActivity.showActivityForResult(mActivity, FamilyVisitsActivity.class, mRequestCode, "Key_Bundle", mBundle);
    }

    private RelativeLayout mLayoutContentView;
    private ImageView mLayoutImgTopBg;// 顶部图片
    private NormalStatusView mLayoutStatusView;// 状态View
    private NormalTitleView mLayoutTitleView2; // 头View
    private RecyclerView mLayoutRecyclerView; // 列表.
    LinearLayout mLayoutAddView;
    RoundTextView mLayoutAddFamilyVisits; // 添加
    LinearLayout mLayoutBottomView;
    RoundTextView mLayoutTvAdd; // 添加
    private LinearLayout mLayoutTopView;
    private LinearLayout mLayoutTopView2;
    /**
     * Backing list shared with the adapter. initData clears and refills this same instance, so the
     * adapter keeps pointing at live data.
     */
    protected List<FamilyInquiringInfo> mDatas = new ArrayList<>();
    private BaseQuickAdapter<FamilyInquiringInfo, BaseViewHolder> mAdapter; //  普通适配器
    private FamilyVisitsParams mVisitsParams;

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_family_visits;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // If the extra is missing, a default instance is used: management mode with no selection.
        // Later code can then read mVisitsParams without null checks.
        mVisitsParams = (FamilyVisitsParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        if (mVisitsParams == null) {
            mVisitsParams = new FamilyVisitsParams();
        }
        // initView must run before initListView and the visibility changes below, because they use
        // the views it finds.
        initView(); // 初始化View
        registerEventBus(); // 监听.
        initListView();
        if (mVisitsParams.mReturnValue) { // 有返回值.
            mLayoutTopView.setVisibility(View.VISIBLE);
            mLayoutTopView2.setVisibility(View.VISIBLE);
        } else {
            mLayoutTopView.setVisibility(View.GONE);
            mLayoutTopView2.setVisibility(View.GONE);
        }
    }

    //初始化列表.
    private void initListView() {
        // The 10 dp value is converted to pixels and used as both gaps of a transparent item
        // divider.
        int mContentNavPading = ScreenUtils.dip2px(mContext, 10);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutRecyclerView.setLayoutManager(mLayoutManager);
        DefaultItemDecoration mDefaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent),
                mContentNavPading, mContentNavPading);
        mLayoutRecyclerView.addItemDecoration(mDefaultItemDecoration);
        mAdapter = new BaseQuickAdapter<FamilyInquiringInfo, BaseViewHolder>(R.layout.item_family_visit, mDatas) {
            @Override
            protected void convert(@NonNull BaseViewHolder mViewHolder, FamilyInquiringInfo mInspectionInfo) {
                // The check icon is shown only in pick mode.
                mViewHolder.setGone(R.id.item_img_check, !mVisitsParams.mReturnValue);
                if (mVisitsParams.mReturnValue) { // 有返回值.
                    // The icon is reset to off on every bind because holders are recycled.
                    // Otherwise a row reused from the selected entry would keep the on icon.
                    mViewHolder.setImageResource(R.id.item_img_check, R.mipmap.list_checkbox_off);
                    if (mVisitsParams.mFamilyInquiryInfo != null) {
                        // Rows are matched by ID rather than by object, since the selection may
                        // come from the launch params or an event, not from this list.
                        if (mVisitsParams.mFamilyInquiryInfo.getID() == mInspectionInfo.getID()) {
                            mViewHolder.setImageResource(R.id.item_img_check, R.mipmap.list_checkbox_on);
                        }
                    }
                }
                mViewHolder.setText(R.id.item_tv_title, mInspectionInfo.getName());
                mViewHolder.setGone(R.id.item_tv_default, !mInspectionInfo.getDefault());
                mViewHolder.setText(R.id.item_tv_label, mInspectionInfo.getRelationship());

                // Builds the detail line from whichever parts are present, with two spaces after
                // sex and after age. For example, only age "30" and a phone number gives "30  "
                // followed by the number as returned by AppHelper.getMobileAsXX. With no parts the
                // text is empty.
                StringBuilder mTextBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(mInspectionInfo.getSex())) {
                    mTextBuilder.append(mInspectionInfo.getSex());
                    mTextBuilder.append("  ");
                }
                if (!TextUtils.isEmpty(mInspectionInfo.getAge())) {
                    mTextBuilder.append(mInspectionInfo.getAge());
                    mTextBuilder.append("  ");
                }
                if (!TextUtils.isEmpty(mInspectionInfo.getMobileNumber())) {
                    mTextBuilder.append(AppHelper.getMobileAsXX(mInspectionInfo.getMobileNumber()));
                }
                mViewHolder.setText(R.id.item_tv_msg, mTextBuilder.toString());
                // In pick mode only the edit icon opens the editor, without a delete button. In
                // management mode the row tap opens it instead, with delete shown.
                if (mVisitsParams.mReturnValue) { // 有返回值.
                    mViewHolder.findView(R.id.item_img_edit).setOnClickListener(v ->
                            showFamilyVisitsEditActivity(mInspectionInfo, "\u7f16\u8f91\u5c31\u8bca\u4eba", false));

                }
            }

            @Override
            protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                AutoUtils.auto(viewHolder.itemView);
            }
        };
        mLayoutRecyclerView.setAdapter(mAdapter);
        // A row tap has three outcomes, chosen by mReturnValue and mShowReportListView.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            FamilyInquiringInfo mInspectionInfo = mAdapter.getItem(position);
            if (mVisitsParams.mReturnValue) { // 有返回值.
                // The selection is updated and the list redrawn only when the tapped ID differs,
                // or when nothing was selected. The report list is then opened, and this screen
                // stays open.
                if (mVisitsParams.mShowReportListView) { // 去报告单列表数据
                    if (mVisitsParams.mFamilyInquiryInfo != null) {
                        if (mVisitsParams.mFamilyInquiryInfo.getID() != mInspectionInfo.getID()) { // 不等于.
                            mVisitsParams.mFamilyInquiryInfo = mInspectionInfo;
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        mVisitsParams.mFamilyInquiryInfo = mInspectionInfo; // 新的数据
                        mAdapter.notifyDataSetChanged();
                    }
                    InspectionReportListActivity.showActivity(mContext, 1, mInspectionInfo); // 去查看列表
                } else { // 返回上个页面.
                    // Posts the tapped entry as the pick and closes this screen.
                    EventBus.getDefault().post(new InspectionEvent.InspectionFamilyInquiryCheckedEvent(mInspectionInfo));
                    finishActivity();
                }

            } else {
                showFamilyVisitsEditActivity(mInspectionInfo, "\u7f16\u8f91\u5c31\u8bca\u4eba", true);
            }
        });
    }

    /**
     * Builds the editor's params. A null mFamilyInquiringInfo is passed by the add buttons. The
     * button text depends on mode, and mReturnValue is forwarded so the editor knows it is in pick
     * mode. The editor is opened with request code 1.
     */
    private void showFamilyVisitsEditActivity(FamilyInquiringInfo mFamilyInquiringInfo, String mTitle, boolean mShowDeleteButton) {
        EditFamilyVisitsActivity.EdiFamilyVisitParams mParams = new EditFamilyVisitsActivity.EdiFamilyVisitParams();
        mParams.mTitle = mTitle;
        mParams.mButtonText = mVisitsParams.mReturnValue ?
                "\u4fdd\u5b58\u5e76\u4f7f\u7528" : "\u4fdd\u5b58";
        mParams.mShowDeleteButton = mShowDeleteButton;
        mParams.mFamilyInquiringInfo = mFamilyInquiringInfo;
        mParams.mReturnValue = mVisitsParams.mReturnValue;
        EditFamilyVisitsActivity.showActivity(mContext, 1, mParams);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Both add controls share mDoubleClickListener. setOnDoubleClickListener below tells them
        // apart by view id.
        this.mLayoutAddFamilyVisits.setOnClickListener(mDoubleClickListener);
        this.mLayoutTvAdd.setOnClickListener(mDoubleClickListener);
        this.mLayoutTitleView2.setLeftImageClick(v -> backActivity());
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initData();
    }

    /**
     * Requests the whole list in one call, with paging turned off on the pager.
     */
    private void initData() {
        FamilyInquiryListReq mFamilyInquiryListReq = new FamilyInquiryListReq();
        DataPager mDataPager = new DataPager();
        mDataPager.setPaging(false);
        mFamilyInquiryListReq.setPager(mDataPager);
        mFamilyInquiryListReq.setIDCard("");
        ServiceFactory.getInstance().getFamilyInquiringHttp()
                .getList(mFamilyInquiryListReq, new ProgressSubscriber<>((CommonPager<FamilyInquiringInfo> mCommonPager) -> {
                    // A null pager, null data or an empty list all show the add view and hide the
                    // list.
                    if ((mCommonPager != null) && (mCommonPager.getData() != null) && (mCommonPager.getData().size() > 0)) {
                        this.mLayoutAddView.setVisibility(View.GONE);
                        this.mLayoutContentView.setVisibility(View.VISIBLE);
                        mDatas.clear();
                        mDatas.addAll(mCommonPager.getData());
                        mAdapter.notifyDataSetChanged();
                        if (mVisitsParams.mReturnValue) { // 有返回值.
                            if (mVisitsParams.mFamilyInquiryInfo != null) { // 选中了就诊人
                                // After a 100 ms delay on mHandler, scrolls to the first row whose
                                // ID matches the selection. If no row matches, nothing scrolls.
                                mHandler.postDelayed(() -> {
                                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                                        if (mAdapter.getData().get(i).getID() == mVisitsParams.mFamilyInquiryInfo.getID()) {
                                            mLayoutRecyclerView.scrollToPosition(i);
                                            break;
                                        }
                                    }
                                }, 100);
                            }
                        }
                    } else {
                        this.mLayoutAddView.setVisibility(View.VISIBLE);
                        this.mLayoutContentView.setVisibility(View.GONE);
                    }
                }, mContext));
    }

    @Override
    public void setOnDoubleClickListener(View mView) {
        super.setOnDoubleClickListener(mView);
        int mViewId = mView.getId();
        // Either add control opens the editor with no entry, the add title, and no delete button.
        if (mViewId == R.id.layout_add_family_visits || mViewId == R.id.layout_tv_add) {
            showFamilyVisitsEditActivity(null, "\u6dfb\u52a0\u5c31\u8bca\u4eba", false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(FamilyVisitsEvent.FamilyVisitsAddEvent mFamilyVisitsAddEvent) {
        // In pick mode, add events do not reload the list.
        if (mVisitsParams.mReturnValue) return;
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(FamilyVisitsEvent.FamilyVisitsDeleteEvent mFamilyVisitsDeleteEvent) { // 数据删除
        // Finds the first row with the deleted ID. If there is none, mIndex stays -1 and nothing
        // is removed.
        int mIndex = -1;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mFamilyVisitsDeleteEvent.mID == mAdapter.getItem(i).getID()) {
                mIndex = i;
                break;
            }
        }
        if (mIndex != -1) {
            mAdapter.removeAt(mIndex); // 删除
        }
        // This check runs even when nothing was removed, so an already empty list still shows the
        // add view.
        if (mAdapter.getData().size() == 0) { // 没有数据.
            this.mLayoutAddView.setVisibility(View.VISIBLE);
            this.mLayoutContentView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionFamilyInquiryRefreshEvent mInspectionFamilyInquiryRefreshEvent) { // 数据刷新
        // Replaces the selection with the event's entry, then reloads in either mode. The reload
        // scrolls to the new selection only in pick mode.
        mVisitsParams.mFamilyInquiryInfo = mInspectionFamilyInquiryRefreshEvent.mFamilyInquiryInfo;
        initData();
    }

    // 初始化View
    private void initView() {
        // Every id here must exist in activity_family_visits, since the fields are used later
        // without null checks.
        this.mLayoutContentView = findViewById(R.id.layout_content_view);
        this.mLayoutImgTopBg = findViewById(R.id.layout_img_top_bg);
        this.mLayoutStatusView = findViewById(R.id.layout_status_view);
        this.mLayoutTitleView2 = findViewById(R.id.layout_title_view2);
        this.mLayoutRecyclerView = findViewById(R.id.layout_recyclerView);
        this.mLayoutAddView = findViewById(R.id.layout_add_view);
        this.mLayoutAddFamilyVisits = findViewById(R.id.layout_add_family_visits);
        this.mLayoutBottomView = findViewById(R.id.layout_bottom_view);
        this.mLayoutTvAdd = findViewById(R.id.layout_tv_add);
        this.mLayoutTopView = findViewById(R.id.layout_top_view);
        this.mLayoutTopView2 = findViewById(R.id.layout_top_view2);
    }
}
