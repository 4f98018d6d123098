/*
 * Lets the user pick lab inspection projects: categories are fetched first and shown in a side
 * list, and the recycler list shows paged projects for the selected category. Picks are kept in
 * mCheckList, matched by project ID. Adding a project is checked with the server against the ones
 * already picked, then finished by a fly-to-cart animation. The bottom bar shows how many projects
 * are picked and their total retail price. Submit either returns the picks to the caller as result
 * 118 or posts a submit event on EventBus, depending on InspectionProjectParams.mReturnValue, and
 * hasUpdate decides whether Back asks to save first.
 */
package com.brabelor.library.ui.inspection_report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.clinics.medicine.UnitData;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.drugstore.DrugStoreDataReq;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.limss.CheckProjectContactReq;
import com.brabelor.library.model.limss.DoctorData;
import com.brabelor.library.model.limss.LIMOrderSubmitReq;
import com.brabelor.library.model.limss.LIMProjectReq;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.ui.common.BaseRecyclerViewActivity;
import com.brabelor.library.utils.anim.CartAnimUtils;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalEmptyView;
import com.brabelor.library.widgets.SearchInspectionTipView;
import com.brabelor.library.widgets.YssRefreshHeaderView;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 检验项目列表页面
 */

public class InspectionProjectListActivity extends BaseRecyclerViewActivity<ProjectData> {

    /**
     * Category list, filled by mTypeAdapter once initData gets a response.
     */
    private ListView mLayoutListView;
    /**
     * Bottom bar with count, price and next button; hidden while the soft keyboard is open.
     */
    private RelativeLayout mLayoutBottomView;
    private SearchInspectionTipView mLayoutSearchView;
    private TextView mLayoutTvCount;
    private ImageView mLayoutImageMore;
    private TextView mLayoutTvPrice;
    private TextView mLayoutTvNext;
    /**
     * Tapping this area opens the dialog listing the picked projects.
     */
    private RelativeLayout mLayoutCountView;

    /**
     * Selected category; requestListData sends its ID as the classify filter, and both adapters
     * and the click handler compare categories by getID() rather than by reference.
     */
    private UnitData mFirstCheckUnit;
    /**
     * Picked projects, unique by ID. The whole list is replaced in several places (search result,
     * events, dialog submit), so code that hands it to another screen must read this field at that
     * moment.
     */
    private List<ProjectData> mCheckList = new ArrayList<>();
    /**
     * Launch parameters; initPageView replaces a missing value with defaults, so it is not null
     * after that point.
     */
    private InspectionProjectParams mParams;
    private QuickAdapter<UnitData> mTypeAdapter;

    /**
     * Puts params under "Key_Object" inside a bundle stored as "Key_Bundle"; initPageView reads
     * the same "Key_Object" key back, so the two keys must stay in step.
     */
    public static void showActivity(Activity activity, int requestCode, InspectionProjectParams params) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        AGActivity.showActivityForResult(activity, InspectionProjectListActivity.class, requestCode, "Key_Bundle", bundle);
    }

    /**
     * Launch options that travel through Intent extras; every field is written and read in a fixed
     * order.
     */
    public static class InspectionProjectParams implements Parcelable {
        /**
         * 提交按钮是否是返回值效果
         */
        public boolean mReturnValue;
        /**
         * 医生信息
         */
        public DoctorData mDoctorData;
        /**
         * 检验项目集合
         */
        public List<ProjectData> mCheckList;
        /**
         * 搜索项
         */
        public String mSearchContent;
        /**
         * 是否显示详情页面
         */
        public boolean mShowDetailActivity = true;
        /**
         * 药店信息
         */
        public DrugStoreData mDrugStore;
        /**
         * 用户角色
         */
        public String mUserRole;

        /**
         * Used for the return-value flow, where submitting hands the picked list back instead of
         * posting an order event.
         */
        public InspectionProjectParams(List<ProjectData> mCheckList, boolean returnValue) {
            this.mCheckList = mCheckList;
            this.mReturnValue = returnValue;
        }

        public InspectionProjectParams(DoctorData mDoctorData) {
            this.mDoctorData = mDoctorData;
        }

        public InspectionProjectParams() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must exactly match the read order in the Parcel constructor;
            // booleans go as one byte, 1 or 0.
            dest.writeByte(this.mReturnValue ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.mDoctorData, flags);
            // writeTypedList accepts a null list and createTypedArrayList then reads back null, so
            // a null list survives the round trip as null.
            dest.writeTypedList(this.mCheckList);
            dest.writeString(this.mSearchContent);
            dest.writeByte(this.mShowDetailActivity ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.mDrugStore, flags);
            dest.writeString(this.mUserRole);
        }

        /**
         * Reads fields in the same order writeToParcel wrote them; any change to one side must be
         * made on the other.
         */
        protected InspectionProjectParams(Parcel in) {
            this.mReturnValue = in.readByte() != 0;
            this.mDoctorData = in.readParcelable(DoctorData.class.getClassLoader());
            this.mCheckList = in.createTypedArrayList(ProjectData.CREATOR);
            this.mSearchContent = in.readString();
            this.mShowDetailActivity = in.readByte() != 0;
            this.mDrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
            this.mUserRole = in.readString();
        }

        public static final Parcelable.Creator<InspectionProjectParams> CREATOR = new Parcelable.Creator<InspectionProjectParams>() {
            @Override
            public InspectionProjectParams createFromParcel(Parcel source) {
                return new InspectionProjectParams(source);
            }

            @Override
            public InspectionProjectParams[] newArray(int size) {
                return new InspectionProjectParams[size];
            }
        };
    }

    @Override
    protected void setStatusBar() {
        setStatusBar(R.color.color_bg_thin_gray);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inspection_project_list;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // With no extras the defaults apply: mReturnValue false (submit posts an event) and
        // mShowDetailActivity true.
        mParams = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", this.getClass());
        if (mParams == null) {
            mParams = new InspectionProjectParams();
        }
        // Takes the caller's list as the working set; a null list becomes an empty one so the size
        // checks and the price loop have a list to work on.
        mCheckList = mParams.mCheckList;
        if (mCheckList == null) {
            mCheckList = new ArrayList<>();
        }
        // Must come after mCheckList is set, because initView ends with resetCountPriceView, which
        // reads its size.
        initView();
        //背景色
        mLayoutRecyclerView.setBackgroundResource(R.color.transparent);
        // Automatic first load is off; the first page is requested through loadFirstData only
        // after initData has chosen mFirstCheckUnit, which requestListData dereferences.
        setFirstLoadData(false);
        setShowNoMoreData(true);
        initRecyclerView(false, true);
        registerEventBus();
        initListView();
        setBackFinish(false);
    }

    private void initView() {
        mLayoutBottomView = findViewById(R.id.layout_bottom_view);
        mLayoutTvCount = findViewById(R.id.layout_tv_count);
        mLayoutImageMore = findViewById(R.id.layout_image_more);
        mLayoutTvPrice = findViewById(R.id.layout_tv_price);
        mLayoutTvNext = findViewById(R.id.layout_tv_next);
        mLayoutListView = findViewById(R.id.layout_listView);
        mLayoutCountView = findViewById(R.id.layout_count_view);
        mLayoutSearchView = findViewById(R.id.layout_search_view2);
        //搜索框
        mLayoutSearchView.setBackImageView(R.mipmap.navigationbar_back_b);
        mLayoutSearchView.setSearchHintText("输入您想搜索的检验项目");
        mLayoutSearchView.setSearchTextBgColor(getResources().getColor(R.color.color_inspection_main_color));
        mLayoutSearchView.setBackClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                InspectionProjectListActivity.this.backActivity();
            }
        });
        // Before opening search with request code 2, the current list is copied back into mParams,
        // because mCheckList may have been replaced since launch; the result returns through
        // onActivityResult.
        mLayoutSearchView.setSearchViewClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mParams.mCheckList = mCheckList;
                InspectionProjectSearchActivity.showActivity(mContext, 2, mParams);
            }
        });
        // Shows count and price for any projects the caller pre-selected.
        resetCountPriceView();
    }

    @Override
    protected void initRefreshHeaderView() {
        YssRefreshHeaderView headerView = new YssRefreshHeaderView(mContext);
        headerView.setBackgroundResource(R.color.transparent);
        mRefreshLayout.setRefreshHeader(headerView);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutCountView.setOnClickListener(mDoubleClickListener);
        mLayoutTvNext.setOnClickListener(mDoubleClickListener);
        // Hides the bottom bar while the keyboard is up and shows it again when the keyboard
        // closes.
        KeyboardVisibilityEvent.setEventListener(mContext, isOpen -> {
            if (isOpen) {
                mLayoutBottomView.setVisibility(View.GONE);
            } else {
                mLayoutBottomView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void setRecyclerLayoutManager() {
        setLinearLayoutManager();
        // 8-unit transparent gap between project cards.
        addItemDecoration(8, R.color.transparent);
    }

    @Override
    protected void initRecyclerAdapter() {
        mLayoutNullDataView = findViewById(R.id.layout_null_data_view);
        mLayoutNullDataView.setImageNullIcon(R.mipmap.general_default_no_data_img);
        mLayoutNullDataView.setEmptyTooltip("暂无相关数据");
        mLayoutNullDataView.setViewBackgroundColor(getResources().getColor(R.color.color_white));

        // Each row shows image, name and price; rows whose ID is in mCheckList get the bordered
        // background and a check icon instead of the add icon.
        mAdapter = new BaseQuickAdapter<ProjectData, YssViewHolder>(R.layout.item_inspection_project, mDatas) {
            @Override
            protected void convert(@NonNull YssViewHolder helper, ProjectData item) {
                ImageHelper.loadImage(item.getFaceImage(), helper.getView(R.id.item_img), R.mipmap.default_bg_gray, R.mipmap.check_project_introduction_default);
                helper.setText(R.id.item_tv_title, item.getName());
                helper.setText(R.id.item_tv_price, ViewAdapterHelper.changPriceSize2(String.format("¥%s", item.getRetailPrice())));
                if (containsCheckItem(item)) {
                    helper.setBackgroundResource(R.id.item_layout_root, R.drawable.corner_bg_white_border_inspection_color);
                    helper.setGone(R.id.item_img_check, false);
                    helper.setGone(R.id.item_img_add, true);
                } else {
                    helper.setBackgroundResource(R.id.item_layout_root, R.drawable.corner_layout_white_10);
                    helper.setGone(R.id.item_img_check, true);
                    helper.setGone(R.id.item_img_add, false);
                }

                // Listeners are rebound on every bind, and the position is read at click time, so
                // it follows rows that moved; a negative position makes addCheckItemSuccess
                // refresh the whole list.
                helper.findView(R.id.item_img_add).setOnClickListener(v -> {
                    addCheckItem(item, helper.getAdapterPosition(), helper.findView(R.id.item_img));
                });
                helper.findView(R.id.item_img_check).setOnClickListener(v -> {
                    removeItemConfirm(item, helper.getAdapterPosition());
                });
            }
        };
        mLayoutRecyclerView.setAdapter(mAdapter);
        // Opens the detail page with request code 1, passing the current picked list and the same
        // role, drug store and doctor used for this list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ViewAdapterHelper.setViewContinueClick(view);
            ProjectData data = mAdapter.getItem(position);
            InspectionProjectDetailActivity.InspectionProjectDetailParams params = new InspectionProjectDetailActivity.InspectionProjectDetailParams();
            params.mProjectID = data.getID();
            params.mCheckProjects = mCheckList;
            params.mUserRole = mParams.mUserRole;
            params.mDrugStore = mParams.mDrugStore;
            params.mDoctorData = mParams.mDoctorData;
            InspectionProjectDetailActivity.showActivity(mContext, 1, params);
        });
    }

    private void initListView() {
        // Highlights the row whose ID equals mFirstCheckUnit with a gray background, dark bold
        // text; the others get white background and lighter normal text.
        mTypeAdapter = new QuickAdapter<UnitData>(mContext, R.layout.item_inspection_project_type) {
            @Override
            protected void convert(BaseAdapterHelper helper, UnitData item) {
                TextView tvName = helper.getView(R.id.item_tv_title);
                tvName.setText(item.getName());
                TextPaint tp = tvName.getPaint();
                View lineView = helper.getView(R.id.item_line);
                if (mFirstCheckUnit != null && mFirstCheckUnit.getID() == item.getID()) {
                    helper.setBackgroundColor(R.id.item_layout, getResources().getColor(R.color.color_bg_thin_gray));
                    tvName.setTextColor(getResources().getColor(R.color.color_font_black_1));
                    tp.setFakeBoldText(true);
                    lineView.setVisibility(View.INVISIBLE);
                } else {
                    helper.setBackgroundColor(R.id.item_layout, getResources().getColor(R.color.color_white));
                    tvName.setTextColor(getResources().getColor(R.color.color_font_light_black));
                    tp.setFakeBoldText(false);
                    lineView.setVisibility(View.INVISIBLE);
                }
            }
        };
        mTypeAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListView.setAdapter(mTypeAdapter);
        // Tapping the already selected category does nothing; any other category becomes selected,
        // the list is redrawn for the new highlight, and the project list reloads from its first
        // page.
        mLayoutListView.setOnItemClickListener((parent, view, position, id) -> {
            UnitData data = mTypeAdapter.getItem(position);
            if (mFirstCheckUnit != null && mFirstCheckUnit.getID() == data.getID()) {
                return;
            }
            mFirstCheckUnit = data;
            mTypeAdapter.notifyDataSetChanged();
            loadFirstData();
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initData();
    }

    /**
     * Fetches categories with a null drug store. If a category with a positive ID is already
     * selected, the one with the same ID in the response replaces it (for example ID 5 found
     * again); if that ID is absent the old object stays selected. Otherwise the first category is
     * taken. A null or empty response leaves both lists unchanged and loads nothing.
     */
    private void initData() {
        DrugStoreDataReq dataReq = new DrugStoreDataReq();
        dataReq.setDrugStore(null);
        ServiceFactory.getInstance().getLIMHttp().getProjectClassify(dataReq, new ProgressSubscriber<>(res -> {
            if (res!=null&&res.getUnit() != null&&!res.getUnit().isEmpty()){
                if(this.mFirstCheckUnit != null && this.mFirstCheckUnit.getID() > 0){
                    for(UnitData item : res.getUnit()){
                        if(item.getID() == this.mFirstCheckUnit.getID()){
                            this.mFirstCheckUnit = item;
                            break;
                        }
                    }
                }else {
                    this.mFirstCheckUnit = res.getUnit().get(0);
                }
                // Clearing before addAll keeps a repeated call from duplicating categories.
                mTypeAdapter.clear();
                mTypeAdapter.addAll(res.getUnit());
                loadFirstData();
            }
        },mContext));
    }

    @Override
    protected void requestListData() {
        LIMProjectReq dataReq = new LIMProjectReq();
        dataReq.setPager(getDataPager());
        // Sends the single selected ID as text, for example ID 5 becomes "5".
        dataReq.setClassifyIDs("" + mFirstCheckUnit.getID());
        dataReq.setUserRole(mParams.mUserRole);
        dataReq.setDrugStore(mParams.mDrugStore);
        ServiceFactory.getInstance().getLIMHttp().getProjectList(dataReq, new ProgressSubscriber<>(res -> {
            loadDataPager(res);
        }, err -> {
            loadDataPager(null);
        },mContext));
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_count_view) {
            showPopup();
        } else if (id == R.id.layout_tv_next) {
            submit();
        }
    }

    /**
     * An empty selection only shows a toast. The dialog gets the current list; removals there are
     * applied here and refresh the list and bottom bar, and submitAll takes the dialog's list as
     * the new selection before submitting.
     */
    private void showPopup() {
        if (mCheckList == null || mCheckList.size() == 0) {
            toast("请选择检验项目");
            return;
        }
        InspectionProjectListDialog popup = new InspectionProjectListDialog(mContext, mCheckList);
        popup.show();
        popup.setOnInspectionProjectListener(new InspectionProjectPopup.OnInspectionProjectListener() {
            @Override
            public void removeItem(ProjectData data) {
                removeCheckItem(data);
                mAdapter.notifyDataSetChanged();
                resetCountPriceView();
                hasUpdate = true;
            }

            @Override
            public void removeAll() {
                mCheckList.clear();
                mAdapter.notifyDataSetChanged();
                resetCountPriceView();
                hasUpdate = true;
            }

            @Override
            public void submitAll(List<ProjectData> checkList) {
                mCheckList = checkList;
                submit();
            }
        });
    }

    /**
     * Needs at least one picked project. In return-value mode the list goes back to the caller;
     * otherwise a request holding the doctor and items is posted together with the user role.
     */
    private void submit() {
        if (mCheckList == null || mCheckList.size() == 0) {
            toast("请选择检验项目");
            return;
        }
        //自己返回
        if (mParams.mReturnValue) {
            returnCheckList();
            return;
        }
        LIMOrderSubmitReq dataReq = new LIMOrderSubmitReq();
        dataReq.setDoctor(mParams.mDoctorData);
        dataReq.setItems(mCheckList);
        // The activity stays open after posting; it closes when one of the finish events handled
        // below arrives.
        EventBus.getDefault().post(new InspectionEvent.InspectionProjectsSubmitEvent(mParams.mUserRole, dataReq));
    }

    /**
     * Result code 118 with the items under "Key_Object"; onActivityResult here expects the same
     * code and key from the search screen.
     */
    private void returnCheckList() {
        LIMOrderSubmitReq dataReq = new LIMOrderSubmitReq();
        dataReq.setItems(mCheckList);
        Intent intent = new Intent();
        intent.putExtra("Key_Object", dataReq);
        setResult(118, intent);
        finishActivity();
    }

    /**
     * Linear scan by ID; also runs for every row bind, so the cost grows with both list sizes.
     */
    private boolean containsCheckItem(ProjectData data) {
        if (mCheckList == null) {
            return false;
        }
        for (ProjectData item : mCheckList) {
            if (data.getID() == item.getID()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first pick is added without a server check, and the field is then given a new list.
     * Later picks send the new ID and all current IDs to checkProjectContact, for example
     * inserting 9 with [3, 7] already picked.
     */
    private void addCheckItem(ProjectData data, int adapterPosition, View view) {
        if (mCheckList == null || mCheckList.size() == 0) {
            mCheckList = new ArrayList<>();
            addCheckItemSuccess(data, adapterPosition, view);
            return;
        }
        List<Long> projectIDs = new ArrayList<>();
        for (ProjectData item : mCheckList) {
            projectIDs.add(item.getID());
        }
        CheckProjectContactReq dataReq = new CheckProjectContactReq();
        dataReq.setInsertProjectID(data.getID());
        dataReq.setProjectIDs(projectIDs);
        ServiceFactory.getInstance().getLIMHttp()
                .checkProjectContact(dataReq, new ProgressSubscriber<CommonJson>(json -> {
                    addCheckItemSuccess(data, adapterPosition, view);
                }, mContext));
    }

    /**
     * The list changes only when the animation from the row image to mLayoutImageMore finishes, so
     * count and price update after the animation. The ID check keeps two quick adds of one project
     * from adding it twice.
     */
    private void addCheckItemSuccess(ProjectData data, int adapterPosition, View view){
        new CartAnimUtils(mContext)
                .setImageUrl(data.getFaceImage())
                .startView(view)
                .endView(mLayoutImageMore)
                .setOnAnimCartListener(() -> {
                    if (!containsCheckItem(data)) {
                        mCheckList.add(data);
                    }
                    // A negative adapter position means the row could not be located, so the whole
                    // list is refreshed instead of one row.
                    if (adapterPosition >= 0) {
                        mAdapter.notifyItemChanged(adapterPosition);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    resetCountPriceView();
                    hasUpdate = true;
                })
                .startAnim();
    }

    /**
     * Removes at once, with no prompt, and refreshes only the tapped row.
     */
    private void removeItemConfirm(ProjectData data, int adapterPosition) {
        removeCheckItem(data);
        mAdapter.notifyItemChanged(adapterPosition);
        resetCountPriceView();
        hasUpdate = true;
    }

    /**
     * Removes the first project with a matching ID; the loop breaks right after remove, so
     * iteration never continues over the changed list, which would otherwise throw
     * ConcurrentModificationException.
     */
    private void removeCheckItem(ProjectData data) {
        if (!containsCheckItem(data)) {
            return;
        }
        for (ProjectData item : mCheckList) {
            if (item.getID() == data.getID()) {
                mCheckList.remove(item);
                hasUpdate = true;
                break;
            }
        }
    }

    /**
     * Count and total are recomputed from the whole list each time. A price that does not parse
     * counts as 0, so prices "12.5" and "abc" give 12.5 for 2 items.
     */
    private void resetCountPriceView() {
        mLayoutTvCount.setText(String.format(Locale.CHINA, "共%d项", mCheckList.size()));
        double price = 0;
        for (ProjectData data : mCheckList) {
            price += StringUtils.SafeDouble(data.getRetailPrice(), 0);
        }
        mLayoutTvPrice.setText(ViewAdapterHelper.getPriceHtml("", BaseApplication.getInstance().mRedColor, price));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search result (request 2, result 118) is handled; its items replace the
        // selection and mark it changed.
        if (requestCode == 2 && resultCode == 118 && data != null) {
            LIMOrderSubmitReq dataReq = data.getParcelableExtra("Key_Object");
            mCheckList = dataReq.getItems();
            mAdapter.notifyDataSetChanged();
            resetCountPriceView();
            hasUpdate = true;
        }
    }

    /**
     * Each of the three finish events below closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.ContinueAddInspectionOrderEvent event) {
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.FinishInspectionOrderEvent event) {
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.FinishInspectionPreOrderEvent event) {
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionProjectListEvent event) {
        mCheckList = event.mDataList;
        mAdapter.notifyDataSetChanged();
        resetCountPriceView();
        hasUpdate = true;
    }

    /**
     * In return-value mode with changes, asks whether to save: OK calls submit, which returns the
     * list as the result, and Cancel finishes without setting one. In every other case Back
     * finishes right away.
     */
    @Override
    public void onBackListener() {
        super.onBackListener();
        if (mParams.mReturnValue && hasUpdate) {
            DialogHelper.getInstance().showConfirmDialog(mContext, "是否保存", "", "确定", "取消", BaseApplication.getInstance().color_font_dark, new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onCancelClick() {
                    InspectionProjectListActivity.this.finishActivity();
                }

                @Override
                public void onOKClick() {
                    InspectionProjectListActivity.this.submit();
                }
            });
        } else {
            finishActivity();
        }
    }

}
