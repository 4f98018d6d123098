/*
 * Lets the user search inspection projects by name, keep a selection of them, and then either hand
 * that selection back to the caller or post a submit event. initPageView reads the parameters from
 * the intent and seeds mCheckList from them, and process then either runs the preset search or
 * shows the stored search history. Every search goes through getSearchContent, which saves history
 * and calls loadFirstData, and that leads to requestListData sending mSearchContent with the role
 * and store to the project list service. Adding an item is checked by the server when others are
 * already selected, and the item joins the list only when a cart animation ends. Every change
 * refreshes the count and price bar and sets hasUpdate, which onBackListener uses to decide
 * whether to broadcast the list over EventBus.
 */
package com.brabelor.library.ui.inspection_report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.SearchWordKey;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.limss.CheckProjectContactReq;
import com.brabelor.library.model.limss.LIMOrderSubmitReq;
import com.brabelor.library.model.limss.LIMProjectReq;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.ui.common.BaseRecyclerViewActivity;
import com.brabelor.library.utils.anim.CartAnimUtils;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.SearchHistoryView;
import com.brabelor.library.widgets.SearchInspectionView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged search list of ProjectData; paging, the empty view and the shared hasUpdate flag come from
 * BaseRecyclerViewActivity.
 */
public class InspectionProjectSearchActivity extends
        BaseRecyclerViewActivity<ProjectData> {

    /**
     * Detached before the search text is set in code and re-attached only in the requestListData
     * callbacks, so text set in code never reaches onTextChanged.
     */
    protected TextWatcher mTextWatcher;
    private SearchInspectionView mLayoutSearchView;
    protected EditText mLayoutEtContent;
    private RelativeLayout mLayoutBottomView;
    private TextView mLayoutTvCount;
    private ImageView mLayoutImageMore;
    private TextView mLayoutTvPrice;
    private TextView mLayoutTvNext;
    private SearchHistoryView mLayoutSearchHistoryView;


    /**
     * Never null after initPageView; a default instance is used when the bundle has none.
     */
    private InspectionProjectListActivity.InspectionProjectParams mParams;//参数
    private String mSearchContent;//搜索内容
    /**
     * Items are matched by project ID. The list is replaced as a whole by the dialog, by
     * InspectionProjectListEvent, or when it is first filled from empty.
     */
    private List<ProjectData> mCheckList = new ArrayList<>();//已选择项目

    /**
     * Puts params under "Key_Object" inside a bundle stored as "Key_Bundle"; initPageView reads it
     * back under the same key.
     */
    public static void showActivity(Activity context, int requestCode, InspectionProjectListActivity.InspectionProjectParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        AGActivity.showActivityForResult(context, InspectionProjectSearchActivity.class, requestCode, "Key_Bundle", bundle);
    }

    @Override
    protected void setStatusBar() {
        setStatusBar(R.color.color_bg_thin_gray);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inspection_project_search;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mParams = (InspectionProjectListActivity.InspectionProjectParams) BundleHelper.getBundleParcelable(getIntent(),
                "Key_Object", getClass());
        if (mParams == null) {
            mParams = new InspectionProjectListActivity.InspectionProjectParams();
        }
        // Starts as the same list object as mParams.mCheckList, so edits made here also show in
        // that field until mCheckList is reassigned.
        mCheckList = mParams.mCheckList;
        if (mCheckList == null) {
            mCheckList = new ArrayList<>();
        }
        initView();
        mLayoutRecyclerView.setBackgroundResource(R.color.transparent);
        // The first page is requested from initData through getSearchContent, not during view
        // setup.
        setFirstLoadData(false);
        setShowNoMoreData(true);
        initRecyclerView(false, true);
        registerEventBus();
        initSearchHistoryView();
        setBackFinish(false);
    }

    /**
     * History is kept under SearchWordKey.InspectionSearch. Tapping a history tag fills the search
     * box and searches with that word.
     */
    private void initSearchHistoryView() {
        mLayoutSearchHistoryView.setViewBackgroundColor(getResources().getColor(R.color.color_bg_thin_gray));
        mLayoutSearchHistoryView.setHistoryTagLayoutId(R.layout.item_flow_textview_history_white);
        mLayoutSearchHistoryView.setSearchTitle("历史搜索");
        mLayoutSearchHistoryView.setSearchHistory(SearchWordKey.InspectionSearch);
        mLayoutSearchHistoryView.setOnSearchHistoryListener(value -> {
            // The watcher is detached first so that filling the box with the tag text does not
            // clear the keyword list through onTextChanged.
            mLayoutEtContent.removeTextChangedListener(mTextWatcher);
            mLayoutSearchView.setSearchText(value);
            mLayoutEtContent.clearFocus();
            getSearchContent(value);
        });
        mLayoutSearchHistoryView.setViewRootClickListener(view -> {
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutImageMore.setOnClickListener(mDoubleClickListener);
        mLayoutTvNext.setOnClickListener(mDoubleClickListener);
        // The bottom count and price bar is hidden while the soft keyboard is open and shown again
        // when it closes.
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
        addItemDecoration(8, R.color.transparent);
    }

    @Override
    protected void initRecyclerAdapter() {
        mLayoutNullDataView = findViewById(R.id.layout_null_data_view);
        mLayoutNullDataView.setImageNullIcon(R.mipmap.general_default_no_data_img);
        mLayoutNullDataView.setEmptyTooltip("暂无相关数据");
        mLayoutNullDataView.setViewBackgroundColor(getResources().getColor(R.color.color_bg_thin_gray));
        // Binds this.mDatas. The selected state is worked out on each bind from containsCheckItem,
        // so a notify call is enough to redraw the check marks.
        mAdapter = new BaseQuickAdapter<ProjectData, YssViewHolder>(R.layout.item_inspection_project, this.mDatas) {
            @Override
            protected void convert(@NonNull YssViewHolder holder, ProjectData item) {
                ImageHelper.loadImage(item.getFaceImage(), (ImageView) holder.getView(R.id.item_img), R.mipmap.default_bg_gray, R.mipmap.check_project_introduction_default);
                holder.setText(R.id.item_tv_title, item.getName());
                holder.setText(R.id.item_tv_price, ViewAdapterHelper.changPriceSize2(String.format("¥%s", item.getRetailPrice())));
                // A selected row gets the highlighted border and the check icon, and its add icon
                // is hidden; an unselected row gets the reverse. Here setGone(id, true) hides the
                // view.
                if (containsCheckItem(item)) {
                    holder.setBackgroundResource(R.id.item_layout_root, R.drawable.corner_bg_white_border_inspection_color);
                    holder.setGone(R.id.item_img_check, false);
                    holder.setGone(R.id.item_img_add, true);
                } else {
                    holder.setBackgroundResource(R.id.item_layout_root, R.drawable.corner_layout_white_10);
                    holder.setGone(R.id.item_img_check, true);
                    holder.setGone(R.id.item_img_add, false);
                }
                holder.findView(R.id.item_img_add).setOnClickListener(v -> {
                    // getAdapterPosition can return -1 if the row is no longer bound;
                    // addCheckItemSuccess then falls back to a full refresh.
                    addCheckItem(item, holder.getAdapterPosition(), holder.findView(R.id.item_img));
                });
                holder.findView(R.id.item_img_check).setOnClickListener(v -> {
                    removeItemConfirm(item, holder.getAdapterPosition());
                });
            }
        };
        mLayoutRecyclerView.setAdapter(mAdapter);
        // A row tap opens the detail page with request code 1, passing the project ID and the
        // current selection list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ViewAdapterHelper.setViewContinueClick(view);
            ProjectData check = mAdapter.getItem(position);
            InspectionProjectDetailActivity.InspectionProjectDetailParams params = new InspectionProjectDetailActivity.InspectionProjectDetailParams();
            params.mProjectID = check.getID();
            params.mCheckProjects = mCheckList;
            params.mUserRole = mParams.mUserRole;
            params.mDrugStore = mParams.mDrugStore;
            params.mDoctorData = mParams.mDoctorData;
            InspectionProjectDetailActivity.showActivity(mContext, 1, params);
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initData();
    }

    /**
     * Uses a preset search word, if there is one, to search at once; otherwise only the saved
     * history is shown.
     */
    private void initData() {
        if (mParams != null && !TextUtils.isEmpty(mParams.mSearchContent)) {
            mLayoutEtContent.removeTextChangedListener(mTextWatcher);
            mLayoutSearchView.setSearchText(mParams.mSearchContent);
            mLayoutEtContent.clearFocus();
            getSearchContent(mParams.mSearchContent);
        } else {
            mLayoutSearchHistoryView.getHistorySearch();
        }
    }

    /**
     * An empty value still runs a search, with an empty name, but it is not saved to history. For
     * example, "" sets mSearchContent to "" and calls loadFirstData.
     */
    private void getSearchContent(String value) {
        mSearchContent = value;
        if (!TextUtils.isEmpty(value)) {
            mLayoutSearchHistoryView.addHistory(value);
        }
        mLayoutSearchHistoryView.clearKeywordList();
        loadFirstData();
    }

    /**
     * Both the success and the failure callback clear the keyword list and re-attach the text
     * watcher, so the watcher is back after every search no matter how the request ends.
     */
    @Override
    protected void requestListData() {
        LIMProjectReq request = new LIMProjectReq();
        request.setPager(getDataPager());
        request.setName(mSearchContent);
        request.setUserRole(mParams.mUserRole);
        request.setDrugStore(mParams.mDrugStore);
        ServiceFactory.getInstance().getLIMHttp().getProjectList(request,
                new ProgressSubscriber<>(pager -> {
                    mLayoutSearchHistoryView.clearKeywordList();
                    loadDataPager(pager);
                    mLayoutEtContent.addTextChangedListener(mTextWatcher);
                }, s -> {
                    mLayoutSearchHistoryView.clearKeywordList();
                    // A null pager is passed on failure, so the base class handles it as a page
                    // with no data.
                    loadDataPager(null);
                    mLayoutEtContent.addTextChangedListener(mTextWatcher);
                }, null));
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        // Both targets use mDoubleClickListener, so repeated taps are filtered before they get
        // here.
        if (id == R.id.layout_image_more) {
            //购物车
            showPopup();
        } else if (id == R.id.layout_tv_next) {
            submit();
        }
    }

    /**
     * With nothing selected, a toast is shown and no dialog opens. The dialog gets the live
     * mCheckList.
     */
    private void showPopup() {
        if (mCheckList == null || mCheckList.size() == 0) {
            toast("请选择检验项目");
            return;
        }
        InspectionProjectListDialog dialog = new InspectionProjectListDialog(mContext, mCheckList);
        dialog.show();
        dialog.setOnInspectionProjectListener(new InspectionProjectPopup.OnInspectionProjectListener() {
            @Override
            public void removeItem(ProjectData data) {
                // Each change made in the dialog also redraws the list and the bottom bar and
                // marks the selection as changed for onBackListener.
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
            public void submitAll(List<ProjectData> dataList) {
                // The dialog's list replaces the selection before submitting, so submit works on
                // the dialog's version.
                mCheckList = dataList;
                submit();
            }
        });
    }

    /**
     * An empty selection gives a toast. When mReturnValue is set, the list goes back to the caller
     * as a result; otherwise a submit event is posted with the doctor and items, and this page is
     * not closed here.
     */
    private void submit() {
        if (mCheckList == null || mCheckList.size() == 0) {
            toast("请选择检验项目");
            return;
        }
        if (mParams.mReturnValue) {
            returnCheckList();
            return;
        }
        LIMOrderSubmitReq mOrder = new LIMOrderSubmitReq();
        mOrder.setDoctor(mParams.mDoctorData);
        mOrder.setItems(mCheckList);
        //提交预约单
        EventBus.getDefault().post(new InspectionEvent.InspectionProjectsSubmitEvent(mParams.mUserRole, mOrder));

    }

    /**
     * Sends back an order request that holds only the items, under "Key_Object" with result code
     * 118, then closes.
     */
    private void returnCheckList() {
        LIMOrderSubmitReq mOrder = new LIMOrderSubmitReq();
        mOrder.setItems(mCheckList);
        Intent intent = new Intent();
        intent.putExtra("Key_Object", mOrder);
        setResult(118, intent);
        finishActivity();
    }

    /**
     * Compares by getID rather than by object, so a ProjectData loaded fresh by a new search
     * counts as selected if its ID is already in the list. A null list gives false.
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
     * The first item skips the server check. Each later item sends its ID along with the IDs of
     * all selected items to checkProjectContact, and only the success callback goes on to add it.
     */
    private void addCheckItem(ProjectData data, int index, View view) {
        if (mCheckList == null || mCheckList.size() == 0) {
            // From here on, mCheckList is a new list and not the one held by mParams.
            this.mCheckList = new ArrayList<>();
            addCheckItemSuccess(data, index, view);
            return;
        }
        List<Long> projectIDList = new ArrayList<>();
        for (ProjectData item : mCheckList) {
            projectIDList.add(item.getID());
        }
        CheckProjectContactReq params = new CheckProjectContactReq();
        params.setInsertProjectID(data.getID());
        params.setProjectIDs(projectIDList);
        ServiceFactory.getInstance().getLIMHttp().checkProjectContact(params,
                new ProgressSubscriber<>(
                        json -> addCheckItemSuccess(data, index, view),
                        mContext));

    }

    /**
     * Flies the item's image from the tapped row to the cart icon. The item is added only in the
     * end listener, and the duplicate check there stops two fast taps from adding the same project
     * twice.
     */
    private void addCheckItemSuccess(ProjectData data, int index, View view) {
        CartAnimUtils anim = new CartAnimUtils(mContext);
        anim.setImageUrl(data.getFaceImage()).startView(view).endView(mLayoutImageMore)
                .setOnAnimCartListener(() -> {
                    if (containsCheckItem(data)) {
                        return;
                    }
                    mCheckList.add(data);
                    // An index of -1, from an unbound row, cannot be used with notifyItemChanged,
                    // so the whole list is refreshed.
                    if (index >= 0) {
                        mAdapter.notifyItemChanged(index);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    resetCountPriceView();
                    hasUpdate = true;
                }).startAnim();
    }

    /**
     * The index comes from getAdapterPosition of the tapped row.
     */
    private void removeItemConfirm(ProjectData data, int index) {
        removeCheckItem(data);
        mAdapter.notifyItemChanged(index);
        resetCountPriceView();
        hasUpdate = true;
    }

    /**
     * Removes the first item with a matching ID. The break right after remove stops the for-each
     * from stepping on, which would throw ConcurrentModificationException on the changed list.
     */
    private void removeCheckItem(ProjectData data) {
        if (!containsCheckItem(data)) {
            return;
        }
        for (ProjectData item : mCheckList) {
            if (item.getID() == data.getID()) {
                hasUpdate = true;
                mCheckList.remove(item);
                break;
            }
        }
    }

    /**
     * Shows the item count and the sum of the retail prices; a price that cannot be parsed counts
     * as 0. For example, "12.5", "abc" and "30" give 3 items and 42.5.
     */
    private void resetCountPriceView() {
        mLayoutTvCount.setText(String.format(Locale.CHINA, "共%d项", mCheckList.size()));
        double mPrice = 0;
        for (ProjectData item : mCheckList) {
            mPrice += StringUtils.SafeDouble(item.getRetailPrice(), 0);
        }
        mLayoutTvPrice.setText(ViewAdapterHelper.getPriceHtml("", BaseApplication.getInstance().mRedColor, mPrice));
    }

    private void initView() {
        mLayoutSearchView = findViewById(R.id.layout_search_view2);
        mLayoutSearchHistoryView = findViewById(R.id.layout_search_history_view);
        mLayoutBottomView = findViewById(R.id.layout_bottom_view);
        mLayoutTvCount = findViewById(R.id.layout_tv_count);
        mLayoutImageMore = findViewById(R.id.layout_image_more);
        mLayoutTvPrice = findViewById(R.id.layout_tv_price);
        mLayoutTvNext = findViewById(R.id.layout_tv_next);

        mLayoutSearchView.setBackImageView(R.mipmap.navigationbar_back_b);
        mLayoutSearchView.setCheckSearchNull(true);
        mLayoutSearchView.setSearchHintText("输入您想搜索的检验项目");
        mLayoutSearchView.setSearchTextBgColor(getResources().getColor(R.color.color_inspection_main_color));
        // A search submitted from the box clears the keyword suggestions and runs through the same
        // getSearchContent path as a history tap.
        mLayoutSearchView.setISearchListener(value -> {
            mLayoutSearchHistoryView.clearKeywordList();
            getSearchContent(value);
        });
        mLayoutSearchView.setBackClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                backActivity();
            }
        });
        // The EditText belongs to the search view; its text size is set in pixels scaled from a
        // base width value of 14.
        mLayoutEtContent = mLayoutSearchView.getSearchEditText();
        mLayoutEtContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(14));
        mTextWatcher = getEditTextWatcher();
        mLayoutEtContent.addTextChangedListener(mTextWatcher);
        resetCountPriceView();
    }

    /**
     * Only onTextChanged does anything: it updates the close icon, and when the trimmed text is
     * empty it clears the keyword list.
     */
    protected TextWatcher getEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
                mLayoutSearchView.setImageSearchClose();
                String searchText = mLayoutEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(searchText)) {
                    mLayoutSearchHistoryView.clearKeywordList();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }


    /**
     * Any request code with result 99 and a non-empty "Key_Object" string searches that string
     * straight away. This sets mSearchContent directly, so the string is not added to history.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 99 && data != null) {
            String inspectionId = data.getStringExtra("Key_Object");
            if (TextUtils.isEmpty(inspectionId)) {
                return;
            }
            mSearchContent = inspectionId;
            mLayoutSearchView.setSearchText(inspectionId);
            loadFirstData();
        }
    }


    /**
     * Each of these three events only closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.ContinueAddInspectionOrderEvent event) {
        //继续预约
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

    /**
     * Takes the posted list as the new selection and redraws everything from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionProjectListEvent event) {
        mCheckList = event.mDataList;
        mAdapter.notifyDataSetChanged();
        resetCountPriceView();
        hasUpdate = true;
    }

    /**
     * Posts the selection back only when something changed on this page; in both cases the page
     * closes.
     */
    @Override
    public void onBackListener() {
        super.onBackListener();
        if (!hasUpdate) {
            finishActivity();
            return;
        }
        EventBus.getDefault().post(new InspectionEvent.InspectionProjectListEvent(mCheckList));
        finishActivity();
    }
}
