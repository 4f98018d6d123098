/*
 * Shows a paged two-column grid of inspection projects for one mall special, keeps the user's
 * chosen projects in mCheckList, and keeps a bottom bar with the selected count and total price.
 * Parameters come in as a Parcelable in the launching intent. initPageView reads them before the
 * list loads, and requestListData sends the special ID and user role with each page request. The
 * selection list is shared by cell binding, the bottom bar totals, the selected-items dialog and
 * the detail page. The hasUpdate flag decides whether the selection is saved through
 * InspectionProjectHelper when the user goes back. Adding a project while others are already
 * selected first passes a server combination check, then commits when the cart animation finishes.
 */
package com.tw.sylero.ui.inspection_report.user;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.tw.sylero.utils.config.MyApplication;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.limss.CheckProjectContactReq;
import com.brabelor.library.model.limss.LIMProjectSpecialReq;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.ui.common.BaseRecyclerViewActivity;
import com.brabelor.library.ui.inspection_report.InspectionProjectDetailActivity;
import com.brabelor.library.ui.inspection_report.InspectionProjectHelper;
import com.brabelor.library.ui.inspection_report.InspectionProjectListDialog;
import com.brabelor.library.ui.inspection_report.InspectionProjectPopup;
import com.brabelor.library.utils.anim.CartAnimUtils;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalEmptyView;
import com.brabelor.library.widgets.YssRefreshHeaderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 检验项目列表页面 Activity
 */
public class InspectionProjectListGridActivity extends BaseRecyclerViewActivity<ProjectData> {

    /**
     * Launch arguments for this page, carried in the intent bundle as a Parcelable so the
     * selection list and store data can cross activities.
     */
    public static class InspectionProjectGridParams implements Parcelable {
        public String mMallSpecialID;
        /**
         * Projects already selected when the page opens; initPageView turns null into an empty
         * list.
         */
        public List<ProjectData> mCheckList;
        public boolean mReturnValue;
        public DrugStoreData mDrugStore;//门店信息
        public String mUserRole;//用户角色Key

        public InspectionProjectGridParams() {

        }

        /**
         * Fields are written in a fixed order, and the Parcel constructor must read them back in
         * exactly this order or every later field is misread; the boolean travels as one byte, 1
         * or 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mMallSpecialID);
            dest.writeTypedList(this.mCheckList);
            dest.writeByte(this.mReturnValue ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.mDrugStore, flags);
            dest.writeString(this.mUserRole);
        }

        /**
         * Mirrors writeToParcel field by field; any nonzero byte reads back as true.
         */
        protected InspectionProjectGridParams(Parcel in) {
            this.mMallSpecialID = in.readString();
            this.mCheckList = in.createTypedArrayList(ProjectData.CREATOR);
            this.mReturnValue = in.readByte() != 0;
            this.mDrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
            this.mUserRole = in.readString();
        }

        /**
         * Android needs this static CREATOR to rebuild the params from the intent on the receiving
         * side.
         */
        public static final Creator<InspectionProjectGridParams> CREATOR = new Creator<InspectionProjectGridParams>() {
            @Override
            public InspectionProjectGridParams createFromParcel(Parcel source) {
                return new InspectionProjectGridParams(source);
            }

            @Override
            public InspectionProjectGridParams[] newArray(int size) {
                return new InspectionProjectGridParams[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Set once in initPageView, and never null after it, because a null value throws there.
     */
    private InspectionProjectGridParams mParams;

    /**
     * The current selection; it is replaced by reference in several places (params, list event,
     * dialog submit), so code holding an older reference may no longer see later changes.
     */
    private List<ProjectData> mCheckList = new ArrayList<>();//检验项目列表

    //组件布局
    private RelativeLayout mLayoutBottomView;
    private RelativeLayout mLayoutCountView;
    /**
     * End point of the add-to-cart animation started in addCheckItemSuccess.
     */
    private ImageView mLayoutImageMore;
    private TextView mLayoutTvCount;
    private TextView mLayoutTvPrice;
    private TextView mLayoutTvNext;

    /**
     * 启动指定Activity
     *
     * @param activity    调用的Activity
     * @param requestCode 回调
     * @param params      传参
     */
    public static void showActivity(Activity activity, int requestCode, InspectionProjectGridParams params) {
        // The params go under "Key_Object" inside a bundle passed as "Key_Bundle"; initPageView
        // reads the same "Key_Object" key.
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        AGActivity.showActivityForResult(activity, InspectionProjectListGridActivity.class, requestCode, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inspection_project_list_grid;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        //接收参数
        mParams = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // Throws rather than continuing, since requestListData, item clicks and onBackListener all
        // dereference mParams.
        if (mParams == null) {
            throw new NullPointerException(getString(com.tw.sylero.R.string.str_param_error));
        }

        //接收已选检验项目列表
        mCheckList = mParams.mCheckList;
        // Guarantees a non-null list so size checks and loops below do not fail.
        if (mCheckList == null) {
            mCheckList = new ArrayList<>();
        }

        // Must run before process and initPageViewListener, which use these bottom-bar views.
        initView();

        //设置背景颜色
        mLayoutRecyclerView.setBackgroundResource(R.color.transparent);
        //是否需要第一次加载数据
        setFirstLoadData(true);
        //设置没有更多数据时是否需要显示
        setShowNoMoreData(true);

        //初始化RecyclerView组件
        initRecyclerView(true, true);

        //注册EventBus事件处理
        registerEventBus();

        //关闭物理返回
        setBackFinish(false);
    }

    @Override
    protected void initRefreshHeaderView() {
        // A transparent header lets the page background show through while pulling to refresh.
        YssRefreshHeaderView refreshView = new YssRefreshHeaderView(mContext);
        refreshView.setBackgroundResource(R.color.transparent);
        mRefreshLayout.setRefreshHeader(refreshView);
    }

    @Override
    protected void initRefreshFooterView() {
        // The footer is inflated from a layout that defines the no-more-data appearance.
        ClassicsFooter classicsFooter = (ClassicsFooter) View.inflate(mContext, R.layout.layout_classicsfooter_view_nomore, null);
        mRefreshLayout.setRefreshFooter(classicsFooter);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        // Both views go through mDoubleClickListener, which ends in setOnDoubleClickListener and
        // dispatches by view ID.
        mLayoutCountView.setOnClickListener(mDoubleClickListener);
        mLayoutTvNext.setOnClickListener(mDoubleClickListener);

        // The bottom bar is hidden while the soft keyboard is open, so it does not ride up over
        // the grid.
        KeyboardVisibilityEvent.setEventListener(mContext, isOpen -> {
            if (isOpen) {
                mLayoutBottomView.setVisibility(View.GONE);
            } else {
                mLayoutBottomView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // By this point initPageView has filled mCheckList, so the bar shows the initial count and
        // price before any page loads.
        super.process(savedInstanceState);

        //设置底部浮动信息
        resetCountPriceView();
    }

    @Override
    protected void setRecyclerLayoutManager() {
        // Two columns, matching the grid item layout.
        setGridLayoutManager(2);
    }

    @Override
    protected void initRecyclerAdapter() {
        //空数据显示
        mLayoutNullDataView = findViewById(R.id.layout_null_data_view);
        // Shown when the list has no data.
        mLayoutNullDataView.setImageNullIcon(R.mipmap.general_default_no_data_img);
        mLayoutNullDataView.setEmptyTooltip("暂无相关数据");

        //初始化适配器BaseQuickAdapter
        mAdapter = new BaseQuickAdapter<ProjectData, YssViewHolder>(R.layout.item_inspection_project_grid, mDatas) {
            // Binds one grid cell; its look depends on whether the project's ID is in the
            // selection at bind time.
            @Override
            protected void convert(@NonNull YssViewHolder holder, ProjectData item) {
                //设置显示数据
                ImageHelper.loadImage(item.getFaceImage(), (ImageView) holder.getView(R.id.item_img), R.mipmap.default_bg_gray, R.mipmap.check_project_introduction_default);
                holder.setText(R.id.item_tv_title, item.getName());

                //设置检验项目价格格式
                String checkPrice = String.format("¥%s", item.getRetailPrice());
                // The price is built as "¥" plus the raw retail string, for example "¥12.5", then
                // resized for display.
                holder.setText(R.id.item_tv_price, ViewAdapterHelper.changPriceSize2(checkPrice));

                // Selected projects get a bordered background and a subtract icon; others get a
                // plain card and an add icon.
                if (containsCheckItem(item.getID())) {
                    //已添加检验项目
                    holder.setBackgroundResource(R.id.item_layout_root, R.drawable.corner_bg_white_border_inspection_color);
                    holder.setImageResource(R.id.item_img_add, R.mipmap.test_project_cart_subtract);
                } else {
                    //未添加检验项目
                    holder.setBackgroundResource(R.id.item_layout_root, R.drawable.corner_layout_white_10);
                    holder.setImageResource(R.id.item_img_add, R.mipmap.test_project_join_cart);
                }

                //绑定控件添加/移除项目事件监听
                View addView = holder.findView(R.id.item_img_add);
                // Membership is checked again when tapped, not taken from bind time, because the
                // selection may have changed since the cell was drawn.
                addView.setOnClickListener(v -> {
                    if (containsCheckItem(item.getID())) {
                        //移除项目
                        removeItemConfirm(item, holder.getAdapterPosition());
                    } else {
                        //添加项目
                        addCheckItem(item, holder.getAdapterPosition(), holder.findView(R.id.item_img));
                    }
                });
            }
        };
        mLayoutRecyclerView.setAdapter(mAdapter);

        //设置列表适配器条目点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //避免快速点击
            ViewAdapterHelper.setViewContinueClick(view);

            // A cell tap opens the detail page with request code 1, passing the current selection,
            // role and store.
            ProjectData projectData = mAdapter.getItem(position);

            InspectionProjectDetailActivity.InspectionProjectDetailParams params = new InspectionProjectDetailActivity.InspectionProjectDetailParams();
            params.mProjectID = projectData.getID();
            // This hands over the same list object, not a copy.
            params.mCheckProjects = mCheckList;
            params.mUserRole = mParams.mUserRole;
            params.mDrugStore = mParams.mDrugStore;

            InspectionProjectDetailActivity.showActivity(mContext, 1, params);
        });
    }

    @Override
    protected void requestListData() {
        // Builds one page request from the current pager, the app's mall data, and the special ID
        // and role from the params.
        LIMProjectSpecialReq request = new LIMProjectSpecialReq();
        request.setPager(getDataPager());
        request.setMall(MyApplication.getMyApplication().getMallData());
        request.setMallSpecialID(mParams.mMallSpecialID);
        request.setUserRole(mParams.mUserRole);

        // A page result goes to loadDataPager; on error loadDataPager gets null.
        ServiceFactory.getInstance().getLIMHttp().getProjectListForSpecial(request, new ProgressSubscriber<>(pager -> loadDataPager(pager), (s) -> {
            loadDataPager(null);
        }, null));
    }

    /**
     * 检查是否包含指定ID的检验项目
     *
     * @param checkItemID 检验项目ID
     * @return 是否包含
     */
    private boolean containsCheckItem(long checkItemID) {
        // A null selection is treated as not containing anything.
        if (mCheckList == null) {
            return false;
        }

        // Linear scan comparing IDs, so membership is by project ID, not object identity.
        for (ProjectData item : mCheckList) {
            if (checkItemID == item.getID()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加检验项目
     *
     * @param project  检验项目
     * @param position 加入位置
     */
    private void addCheckItem(ProjectData project, int position, View startAddAnimView) {
        //无已选项目时直接添加
        if (mCheckList == null || mCheckList.size() == 0) {
            // With nothing selected, the first project is added directly and skips the combination
            // check.
            mCheckList = new ArrayList<>();
            addCheckItemSuccess(project, position, startAddAnimView);
            return;
        }

        //构造项目组合
        List<Long> groupIDs = new ArrayList<>();
        // Collects the IDs of the current selection for the server check.
        for (ProjectData item : mCheckList) {
            groupIDs.add(item.getID());
        }

        //发送检验项目组合验证
        CheckProjectContactReq checkContactReq = new CheckProjectContactReq();
        // The server is asked whether the new project can join the existing ID set; only the
        // success callback goes on to addCheckItemSuccess.
        checkContactReq.setInsertProjectID(project.getID());
        checkContactReq.setProjectIDs(groupIDs);
        ServiceFactory.getInstance().getLIMHttp().checkProjectContact(checkContactReq,
                new ProgressSubscriber<>(o -> addCheckItemSuccess(project, position, startAddAnimView), mContext));

    }

    /**
     * Plays the fly-to-cart animation from the tapped image to the bar icon; the selection changes
     * only in the animation-end callback.
     */
    private void addCheckItemSuccess(ProjectData project, int position, View startAddAnimView) {
        //增加购物车动画
        CartAnimUtils cartAnimUtils = new CartAnimUtils(mContext);
        cartAnimUtils.setImageUrl(project.getFaceImage())
                .startView(startAddAnimView)
                .endView(mLayoutImageMore)
                .setOnAnimCartListener(() -> {
                    //添加数据并设置条目更新状态
                    if (containsCheckItem(project.getID())) {
                        return;
                    }
                    mCheckList.add(project);
                    // A negative position, such as -1 when the holder is no longer bound, falls
                    // back to refreshing the whole list.
                    if (position >= 0) {
                        mAdapter.notifyItemChanged(position);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }

                    //重置总价
                    resetCountPriceView();

                    // Marks the selection as changed so onBackListener saves it.
                    hasUpdate = true;
                }).startAnim();
    }

    /**
     * 移除检验项目并刷新
     *
     * @param project  检验项目
     * @param position 删除位置
     */
    private void removeItemConfirm(ProjectData project, int position) {
        // Removes by ID, then redraws only that cell and updates the totals.
        removeCheckItem(project.getID());

        mAdapter.notifyItemChanged(position);
        resetCountPriceView();

        hasUpdate = true;
    }

    /**
     * 移除选择检验项目
     *
     * @param checkItemID 检验项目ID
     */
    private void removeCheckItem(long checkItemID) {
        // Returns early when the project is absent, so hasUpdate stays unchanged.
        if (!containsCheckItem(checkItemID)) {
            return;
        }

        //查询选择项目删除
        for (ProjectData item : mCheckList) {
            // Skips entries with other IDs until the match is found.
            if (item.getID() != checkItemID) {
                continue;
            }

            // Removing inside the for-each is safe only because the loop breaks straight away;
            // continuing would make the iterator fail on its next step.
            mCheckList.remove(item);
            hasUpdate = true;
            break;
        }
    }

    /**
     * 重置数量、总价View
     */
    private void resetCountPriceView() {
        //设置项目数量
        mLayoutTvCount.setText(String.format(Locale.CHINA, "共%d项", mCheckList.size()));

        // Sums each retail price string, using 0.0 as the fallback passed to SafeDouble; for
        // example, "12.5" and "30" give 42.5. The count above formats, for example, 3 items as
        // "共3项".
        double totalPrice = 0.0;
        for (ProjectData item : mCheckList) {
            double price = StringUtils.SafeDouble(item.getRetailPrice(), 0.0);
            totalPrice += price;
        }

        mLayoutTvPrice.setText(ViewAdapterHelper.getPriceHtml("", BaseApplication.getInstance().mRedColor, totalPrice));
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);

        // Routes the two bottom-bar views registered in initPageViewListener.
        int id = v.getId();
        if (id == R.id.layout_count_view) {
            //展开已选检验项目
            showPopup();
        } else if (id == R.id.layout_tv_next) {
            //提交检验项目
            submit();
        }
    }

    /**
     * 显示检验项目弹窗
     */
    private void showPopup() {
        // An empty selection shows a toast instead of opening an empty dialog.
        if (mCheckList == null || mCheckList.size() == 0) {
            toast("请选择检验项目");
            return;
        }

        // The dialog receives the same list object that this page uses.
        InspectionProjectListDialog dialog = new InspectionProjectListDialog(mContext, mCheckList);
        dialog.show();
        dialog.setOnInspectionProjectListener(new InspectionProjectPopup.OnInspectionProjectListener() {
            @Override
            public void removeItem(ProjectData item) {
                // Removal from the dialog does not know the grid position, so the whole grid is
                // refreshed.
                removeCheckItem(item.getID());

                //设置列表适配器
                mAdapter.notifyDataSetChanged();

                //重置数量总价
                resetCountPriceView();

                hasUpdate = true;
            }

            @Override
            public void removeAll() {
                // Clears the list in place, so anyone holding the same reference also sees it
                // empty.
                mCheckList.clear();

                //设置列表适配器
                mAdapter.notifyDataSetChanged();

                //重置数量总价
                resetCountPriceView();

                hasUpdate = true;
            }

            @Override
            public void submitAll(List<ProjectData> data) {
                // Takes the dialog's list as the new selection before submitting.
                mCheckList = data;
                submit();
            }
        });
    }

    /**
     * 提交检验项目
     */
    private void submit() {
        //检验项目检验
        if (mCheckList == null || mCheckList.size() == 0) {
            toast("请选择检验项目");
            return;
        }

        // Submitting only posts the selection; this page stays open until a finish or
        // payment-success event arrives.
        EventBus.getDefault().post(new InspectionEvent.InspectionProjectGridSubmitEvent(mCheckList));
    }

    //region Event事件处理

    /**
     * 关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.FinishInspectionUserOrderEvent event) {
        // Closes this page when the user order flow signals it.
        finishActivity();
    }

    /**
     * 支付成功，关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionPaySuccessEvent event) {
        // Closes this page after a successful payment.
        finishActivity();
    }

    /**
     * 接收购物车检验项目数据更新处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionProjectListEvent event) {
        // Replaces the selection with the event's list and redraws the grid and totals.
        mCheckList = event.mDataList;
        //设置列表适配器
        mAdapter.notifyDataSetChanged();

        //重置数量总价
        resetCountPriceView();

        hasUpdate = true;
    }

    //endregion

    @Override
    public void onBackListener() {
        super.onBackListener();

        // With no changes, the page closes without saving the selection.
        if (!hasUpdate) {
            finishActivity();
            return;
        }

        // Saves the selection under the user role before closing.
        InspectionProjectHelper.getInstance().setCheckItems(mParams.mUserRole, mCheckList);
        finishActivity();
    }

    //region findViews

    private void initView() {
        // Looks up the bottom-bar views that the listeners and resetCountPriceView depend on.
        mLayoutBottomView = findViewById(R.id.layout_bottom_view);
        mLayoutCountView = findViewById(R.id.layout_count_view);
        mLayoutImageMore = findViewById(R.id.layout_image_more);
        mLayoutTvCount = findViewById(R.id.layout_tv_count);
        mLayoutTvPrice = findViewById(R.id.layout_tv_price);
        mLayoutTvNext = findViewById(R.id.layout_tv_next);
    }

    //endregion
}
