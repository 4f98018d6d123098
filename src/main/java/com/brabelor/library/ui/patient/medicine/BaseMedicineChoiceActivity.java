/*
 * Hosts a searchable, paged list of medicines from which a prescriber picks drugs, leaving what
 * the add button and row clicks do to subclasses. The launching Intent must carry a
 * MedicineListParams under "Key_Params", and process first fetches the user's favourite medicine
 * IDs before the first page loads or search history shows. requestListData sends the keyword, or a
 * scanned barcode, to one of two list services chosen by the params, and each response refreshes
 * the empty view and re-attaches the search text watcher. EventBus events, registered in onResume
 * and unregistered in onDestroy, keep rows, favourites and the drug box count in step with changes
 * made elsewhere.
 */
package com.brabelor.library.ui.patient.medicine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.KeyboardUtils;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.MedicineForDrugStoreReq;
import com.brabelor.library.model.clinics.medicine.AddMedicineEvent;
import com.brabelor.library.model.clinics.medicine.AddNewMedicineReq;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineListParams;
import com.brabelor.library.model.clinics.medicine.MedicineListReq;
import com.brabelor.library.model.common.SearchWordKey;
import com.brabelor.library.model.eventbus.CollectMedicineEvent;
import com.brabelor.library.model.eventbus.MedicineEvent;
import com.brabelor.library.model.eventbus.MedicineTempleteEvent;
import com.brabelor.library.model.eventbus.UpdateMedicineStateEvent;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.IntervalHelper;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.utils.helper.ModelConvertHelper;
import com.brabelor.library.widgets.DrugBoxView;
import com.brabelor.library.widgets.NormalEmptyView;
import com.brabelor.library.widgets.NormalSearchView;
import com.brabelor.library.widgets.SearchHistoryView;
import com.brabelor.library.widgets.dialog.EditDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 药方-药品选择基类
 */

public abstract class BaseMedicineChoiceActivity extends BaseListRefreshActivity<MedicineData, ListView> {
    public static String SearchHistory = "MedicineSearchHistory";
    /**
     * IDs of medicines the user has marked as favourites; replaced by the server list in process
     * and changed locally by collectMedicine, and read by convert to pick the filled or empty
     * heart icon. If it is null, convert leaves the icon as it is.
     */
    public List<Long> mCollectIDs = new ArrayList<>();

    @BindView(R.id.layout_view_search)
    protected NormalSearchView mLayoutSearchView;
    @BindView(R.id.layout_list_view)
    protected PullToRefreshListView mLayoutListview;
    @BindView(R.id.layout_null_data)
    protected NormalEmptyView mLayoutNullDataView;
    @BindView(R.id.layout_rlvTall)
    protected DrugBoxView mLayoutDrugBoxView;
    @BindView(R.id.layout_searchHistoryView)
    protected SearchHistoryView mLayoutSearchHistoryView;

    @BindView(R.id.layout_bottom)
    protected View mBottomView;

    protected EditText mLayoutEtContent;

    /**
     * mSearchContent is the keyword sent as the list name filter; mBarCode is set only from a scan
     * result and is cleared after the next drugstore response.
     */
    protected String mSearchContent, mBarCode;
    protected TextWatcher mTextWatcher;
    protected MedicineListParams mMedicineListParams;
    protected boolean mShowImageTag = true;
    /**
     * Cache of all medicine names used for typing suggestions; filled once by the first non-empty
     * getLocalNameList response.
     */
    List<String> mNameList = new ArrayList<>();
    /**
     * True while the list is being flung or dragged; the timer event handler skips refreshes
     * during that time.
     */
    private boolean isListViewScroll = false;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_drug_choice;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Every later method reads mMedicineListParams without a null check, so the activity fails
        // at once with a NullPointerException when the launching Intent lacks the params.
        mMedicineListParams = (MedicineListParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Params", getClass());

        if (mMedicineListParams == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }

        mLayoutNullDataView.setEmptyTooltip("暂无药品");
        mLayoutNullDataView.setImageIcon(R.mipmap.null_dor_drug);
        mLayoutNullDataView.setButton("提交备货建议", view -> {
            submitDrugName();
        });

        mLayoutSearchHistoryView.setSearchTitle("搜索历史");
        mLayoutSearchHistoryView.setSearchHistory(SearchWordKey.MedicineSearchHistory);
        // The watcher is removed before the history text is written into the search box, so this
        // programmatic change does not trigger name suggestions; setNullDataView adds it back once
        // the list response arrives.
        mLayoutSearchHistoryView.setOnSearchHistoryListener(s -> {
            mLayoutEtContent.removeTextChangedListener(mTextWatcher);
            mLayoutSearchView.setSearchText(s);
            mLayoutEtContent.clearFocus();
            getSearchContent(s);
        });
        mLayoutSearchHistoryView.setViewRootClickListener(view -> {
        });

        setPullRefreshView(mLayoutListview, null);
        initListView(1, 20);

        mAdapter = new QuickAdapter<MedicineData>(mContext, R.layout.item_drug_choice) {
            @Override
            protected void convert(BaseAdapterHelper helper, MedicineData item) {
                helper.setImageUrl(R.id.item_img_drug, ImageHelper.getImage200(item.getFaceImage()));
                helper.setVisible(R.id.item_img_tag, mShowImageTag);
                if (mShowImageTag) {
                    ImageHelper.loadBigImage(item.getLevelImage(), (ImageView) helper.getView(R.id.item_img_tag));
                }
                // The product name, when present, is appended in grey brackets, e.g. name "A" and
                // product "B" render as A followed by grey "[B]"; an empty product name adds
                // nothing.
                helper.setText(R.id.item_tv_title, Html.fromHtml(
                        String.format("%s<font color='#999999'>%s</font>",
                                item.getName(),
                                TextUtils.isEmpty(item.getProductName()) ? "" : "[" + item.getProductName() + "]")));
                helper.setText(R.id.item_tv_explain, StringUtils.SafeString(item.getNorms()));
                helper.setText(R.id.item_tv_company, StringUtils.SafeString(item.getProducer()));
                // Price text uses the prescribe colour held by the application instance and
                // Locale.CHINA for formatting.
                helper.setText(R.id.item_tv_money, Html.fromHtml(String.format(Locale.CHINA, "参考价：<big><font color='%s'>￥%s</font></big>", BaseApplication.getInstance().mPrescribeTextColor, item.getPrice())));

                ImageView imageView = helper.getView(R.id.layout_img_collect);
                imageView.setVisibility(isShowCollectView() ? View.VISIBLE : View.INVISIBLE);
                // Because rows are recycled, each branch sets the icon explicitly so a reused view
                // never keeps the previous row's favourite state.
                if (mCollectIDs != null) {
                    if (mCollectIDs.contains(item.getID())) {
                        helper.setImageResource(R.id.layout_img_collect, R.mipmap.list_fav_on);
                    } else {
                        helper.setImageResource(R.id.layout_img_collect, R.mipmap.list_fav);
                    }
                }
                helper.setOnClickListener(R.id.layout_img_collect, view -> collectMedicine(item));

                RoundTextView rvAdd = helper.getView(R.id.layout_add);
                RoundViewDelegate delegate1 = rvAdd.getDelegate();
                delegate1.setBackgroundColor(getResources().getColor(R.color.color_main_theme));
                delegate1.setStrokeWidth(0);
                rvAdd.setTextColor(getResources().getColor(R.color.color_white));

                // Medicine type 0 hands the add button and timer text to the subclass hooks; type
                // 1 shows the herbal "+ 开药" button. Any other type leaves the button with the
                // theme styling set above and no click listener set here.
                if (mMedicineListParams.getMedicineType() == 0) {
                    TextView tvTimer = helper.getView(R.id.item_tv_timer);

                    setItemAddView(rvAdd, tvTimer, item);

                    helper.setOnClickListener(R.id.layout_add, view -> {
                        medicineStateControl(rvAdd, item);
                    });
                } else if (mMedicineListParams.getMedicineType() == 1) {
                    setAddHerbalButtonName(rvAdd, helper.getPosition());
                    rvAdd.setOnClickListener(view -> {
                        addHerbalMedicine(item, view);
                    });
                }
            }
        };

        // Row clicks are forwarded to the subclass hook with the clicked view and adapter
        // position.
        setListViewAdapter(mAdapter, false, (parent, view, position, id) -> setOnItemClickListener(view, position));
    }

    protected abstract void setItemAddView(RoundTextView rvAdd, TextView tvTimer, MedicineData item);

    protected abstract void setOnItemClickListener(View view, int position);

    protected abstract void medicineStateControl(RoundTextView rvAdd, MedicineData item);

    protected boolean isShowCollectView() {
        return true;
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        mLayoutSearchView.setImageBack(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                backActivity();
            }
        });

        mLayoutSearchView.setCheckSearchNull(false);
        // A submitted search clears the suggestion list first, then stores the keyword and reloads
        // from the first page through getSearchContent.
        mLayoutSearchView.setISearchListener(s -> {
            mLayoutSearchHistoryView.clearKeywordList();
            getSearchContent(s);
        });

        // The edit text must be taken from the search view here, before the watcher is attached;
        // setNullDataView and the history listener later remove and re-add this same watcher
        // instance.
        mLayoutEtContent = mLayoutSearchView.getSearchEditText();
        mTextWatcher = getEditTextWatcher();
        mLayoutEtContent.addTextChangedListener(mTextWatcher);

        addDrugBoxViewListener();

        // Image loading is paused while the list flings or is dragged and resumed when it settles,
        // and isListViewScroll records the same state for the timer handler.
        mLayoutListview.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case OnScrollListener.SCROLL_STATE_IDLE:
                        //停止滑动
                        isListViewScroll = false;
                        ImageLoader.getInstance().resume();
                        break;

                    case OnScrollListener.SCROLL_STATE_FLING:
                        //正在滑动
                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        //手指按压滑动
                        isListViewScroll = true;
                        ImageLoader.getInstance().pause();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // While the soft keyboard is open the drug box is hidden so it does not sit above the
        // keyboard; this only applies when the params ask for the bottom buttons.
        KeyboardVisibilityEvent.setEventListener(mContext, isOpen -> {
            if (mMedicineListParams.isShowBottomBottons())
                mLayoutDrugBoxView.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        });
    }

    protected abstract void addDrugBoxViewListener();

    protected TextWatcher getEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mLayoutSearchView.setImageSearchClose();
                if (TextUtils.isEmpty(mLayoutEtContent.getText().toString().trim())) {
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
    protected void process(Bundle bundle) {
        super.process(bundle);

        // The drug box is shown only when the params request bottom buttons, matching the guard in
        // refreshDrugBoxViewCount.
        mLayoutDrugBoxView.setVisibility(mMedicineListParams.isShowBottomBottons() ? View.VISIBLE : View.GONE);

        refreshDrugBoxViewCount();

        // The list load waits on the favourites request so the first rendered rows already show
        // correct heart icons. Success and error run the same follow-up, so a failed favourites
        // call still loads the list, only with an empty or previous mCollectIDs.
        ServiceFactory.getInstance().getRxMedicineHttp().getMedicineCollectionIds(
                new ProgressSubscriber<>(collection -> {
                    if (collection != null) {
                        mCollectIDs = collection.getMedicineIDs();
                    }

                    // In non-search mode the keyboard is hidden and the first page is loaded
                    // immediately; in search mode only the stored search history is shown, and
                    // nothing loads until the user searches.
                    if(!mMedicineListParams.isSearch()){
                        mLayoutSearchView.getSearchEditText().clearFocus();
                        KeyboardUtils.hideKeyboard(mContext, mLayoutSearchView.getSearchEditText());
                        loadFirstData();
                    } else {
                        mLayoutSearchHistoryView.getHistorySearch();
                    }
                }, s -> {
                    if(!mMedicineListParams.isSearch()){
                        mLayoutSearchView.getSearchEditText().clearFocus();
                        KeyboardUtils.hideKeyboard(mContext, mLayoutSearchView.getSearchEditText());
                        loadFirstData();
                    } else {
                        mLayoutSearchHistoryView.getHistorySearch();
                    }
                }, this, mDialog));

        // 开启药品定时器，定时刷新备货中药品
        IntervalHelper.getInstance().medicineTimer();
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
        // Message 1 is the one posted by updateMedicineCount, so count refreshes triggered from
        // event handlers run through the activity handler.
        if (msg.what == 1) {
            refreshDrugBoxViewCount();
        }
    }

    /**
     * An empty name is not added to history but still reloads, which drops the keyword filter so
     * getMedicineAllList applies the classification and use-type filters again.
     */
    private void getSearchContent(String name) {
        mSearchContent = name;
        if (!TextUtils.isEmpty(name)) {
            mLayoutSearchHistoryView.addHistory(name);
        }
        loadFirstData();
    }

    public void updateMedicineCount() {
        mHandler.sendEmptyMessage(1);
    }

    protected void setAddHerbalButtonName(RoundTextView rvAdd, int position) {
        rvAdd.setText("+ 开药");
    }

    protected void addHerbalMedicine(MedicineData item, View view) {
        EventBus.getDefault().post(new MedicineTempleteEvent.HerbalMedicineNameEvent(item));
        finishActivity();
    }

    /**
     * 收藏药品
     *
     * @param item
     */
    private void collectMedicine(MedicineData item) {
        List<Long> medicineIDs = new ArrayList<>();
        medicineIDs.add(item.getID());
        // A missing or null favourites list counts as not yet favourited, so the first tap always
        // adds. The local list is changed only inside the success callbacks, so a failed request
        // leaves the icon state unchanged.
        if (mCollectIDs == null || !mCollectIDs.contains(item.getID())) {
            ServiceFactory.getInstance().getRxMedicineHttp().addMedicineCollection(medicineIDs, new ProgressSubscriber<>(json -> {
                if (mCollectIDs == null) {
                    mCollectIDs = new ArrayList<>();
                }
                mCollectIDs.add(item.getID());
                EventBus.getDefault().post(new CollectMedicineEvent(true));
            }, mContext));
        } else {
            ServiceFactory.getInstance().getRxMedicineHttp().deleteMedicineCollection(medicineIDs, new ProgressSubscriber<>(
                    (CommonJson json) -> {
                        // Wrapping the ID in Long selects List.remove(Object), so the value is
                        // removed rather than being taken as a list index.
                        mCollectIDs.remove(Long.valueOf(item.getID()));
                        // The posted CollectMedicineEvent is also received by this activity, whose
                        // handler redraws the rows with the new heart icon.
                        EventBus.getDefault().post(new CollectMedicineEvent(false));
                    }, mContext));
        }
    }

    @Override
    public void requestListData() {
        // The params decide the service: the all-list service returns both sold and unsold
        // medicines, the drugstore service only stocked ones and is the only one that sends a
        // scanned barcode.
        if (mMedicineListParams.isGetMedicineAllListService()) {
            // 获取有售和无售的药品
            getMedicineAllList();
        } else {
            // 获取有药品
            getMedicineForDrugstore();
        }
    }

    /**
     * 获取全部的药品
     */
    protected void getMedicineAllList() {
        MedicineListReq dataSend = new MedicineListReq();
        dataSend.setPager(getDataPager());
        dataSend.setName(StringUtils.SafeString(mSearchContent));
        // Classification and use-type filters are sent only without a keyword, so a keyword search
        // spans all classes; e.g. searching "A" ignores the classify IDs passed in the params.
        if (TextUtils.isEmpty(mSearchContent)) {
            dataSend.setClassifyIDs(mMedicineListParams.getClassifyIDs());
            dataSend.setUseType(mMedicineListParams.getMedicineUseType());
        }
        dataSend.setDrugStore(MedicineDataHelper.getInstance().mDrugStoreData);
        dataSend.setUserNumber(MedicineDataHelper.getInstance().mUserNumber);
        dataSend.setMedicineType(mMedicineListParams.getMedicineType());
        if (mMedicineListParams.getMedicineType() == 1) {
            // 中药时需要传制药厂id,其余不需要
            dataSend.setMedicineProducerID(MedicineDataHelper.getInstance().getCurrentMedicineProducerIDStr());
        }
        // Both the success and error paths clear suggestions, pass the data or null on to
        // loadDataList, and refresh the empty view, so the list state is updated even when the
        // request fails.
        ServiceFactory.getInstance().getRxMedicineHttp().getMedicineAllList(dataSend, new ProgressSubscriber<>(pager -> {
            mLayoutSearchHistoryView.clearKeywordList();
            List<MedicineData> medicineList = pager == null ? null : pager.getData();
            loadDataList(medicineList);
            setNullDataView();
        }, s -> {
            mLayoutSearchHistoryView.clearKeywordList();
            loadDataList(null);
            setNullDataView();
        }, mContext));

    }

    /**
     * 获取门店有药品(获取得到库存)
     */
    protected void getMedicineForDrugstore() {
        MedicineForDrugStoreReq medicinelistparamsdrug = new MedicineForDrugStoreReq();
        medicinelistparamsdrug.setPager(getDataPager());
        medicinelistparamsdrug.setName(StringUtils.SafeString(mSearchContent));
        // The barcode is sent alongside the name filter; after a scan mSearchContent is null, so
        // only the barcode narrows the query.
        medicinelistparamsdrug.setBarCode(mBarCode);
        medicinelistparamsdrug.setDrugStore(MedicineDataHelper.getInstance().mDrugStoreData);
        medicinelistparamsdrug.setMedicineType(mMedicineListParams.getMedicineType());
        if (mMedicineListParams.getMedicineType() == 1) {
            // 中药时需要传制药厂id,其余不需要
            medicinelistparamsdrug.setMedicineProducerID(MedicineDataHelper.getInstance().getCurrentMedicineProducerIDStr());
        }
        ServiceFactory.getInstance().getRxMedicineHttp().getMedicineForDrugstore(medicinelistparamsdrug, new ProgressSubscriber<>(pager -> {
            // The barcode is cleared on both success and failure so it applies to this one request
            // only; later pages and refreshes fall back to the keyword.
            mBarCode = null;
            mLayoutSearchHistoryView.clearKeywordList();
            List<MedicineData> medicineList = pager == null ? null : pager.getData();
            loadDataList(medicineList);
            setNullDataView();
        }, s -> {
            mBarCode = null;
            mLayoutSearchHistoryView.clearKeywordList();
            loadDataList(null);
            setNullDataView();
        }, mContext));
    }

    /**
     * 设置数据为空时的视图
     */
    protected void setNullDataView() {
        // The empty view, with its restock suggestion button, appears only when the adapter holds
        // no rows after the response.
        mLayoutNullDataView.setEmptyVisible(mAdapter.getCount() == 0);
        // 先移除，避免同一监听被重复添加
        mLayoutEtContent.removeTextChangedListener(mTextWatcher);
        mLayoutEtContent.addTextChangedListener(mTextWatcher);
    }

    private void getSearchNameList(final String str) {
        // Once names are cached, each keystroke filters locally with no network call; an empty or
        // null server response is not cached, so the next keystroke requests the names again.
        if (mNameList.size() > 0) {
            mLayoutSearchHistoryView.setNameList(mNameList);
            mLayoutSearchHistoryView.filterNameList(str);
            return;
        }
        ServiceFactory.getInstance().getRxMedicineHttp().getLocalNameList(new ProgressSubscriber<>(res -> {
            if (res != null && res.getName() != null && res.getName().size() != 0) {
                mNameList = res.getName();
                mLayoutSearchHistoryView.setNameList(mNameList);
                mLayoutSearchHistoryView.filterNameList(str);
            }
        }));
    }

    private void submitDrugName() {
        // The dialog result is sent with the drug store data and the user number from the params;
        // on success the search box is emptied and the list reloads without a keyword.
        EditDialog dialog = new EditDialog(mContext, txt -> {
            AddNewMedicineReq medicineName = new AddNewMedicineReq();
            medicineName.setMedicineName(txt);
            medicineName.setDrugStore(MedicineDataHelper.getInstance().mDrugStoreData);
            medicineName.setUserNumber(mMedicineListParams.getUserNumber());
            ServiceFactory.getInstance().getRxMedicineHttp().addNewMedicine(medicineName, new ProgressSubscriber<>(json -> {
                mLayoutSearchView.setSearchText("");
                getSearchContent("");
            }, mContext));
        });
        dialog.show();
        dialog.setMaxLeng(999);
        // The dialog is prefilled with the current search keyword, which is the text that just
        // produced an empty result.
        dialog.setContent(mSearchContent);
        dialog.setTitle("输入您希望上架的药品名称");
        dialog.hideNumber();
        dialog.setCancelText("取消");
        dialog.setCancelTextColor(getResources().getColor(R.color.color_font_dark_gray));
        dialog.setOKText("提交");
        dialog.setOKTextColor(getResources().getColor(R.color.color_main_theme));
        // An empty name cannot be submitted, so the callback above is expected to receive
        // non-empty text.
        dialog.setCanIsNull(false);
        dialog.addTextChange(getResources().getColor(R.color.color_main_theme), getResources().getColor(R.color.color_font_light_gray));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is checked first because onResume runs each time the activity returns to
        // the foreground, and a second register call for the same subscriber would fail.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy means events posted while the activity is stopped are
        // still delivered and applied to the list.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 删除处方内药品
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineEvent.PrescriptionSaveDataEvent event) {
        refreshDrugBoxViewCount();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 药品状态控制
     *
     * @param medi
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineEvent.MedicineControlEvent medi) {
        // hasUpdate is an inherited flag set here and in the add and update handlers whenever the
        // selected medicines change.
        hasUpdate = true;
        refreshDrugBoxViewCount();
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CollectMedicineEvent medi) {
        if (medi == null) return;
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(AddMedicineEvent medi) {
        if (medi == null) return;
        mAdapter.notifyDataSetChanged();
        hasUpdate = true;
        // The count refresh goes through the handler message 1 rather than being called directly;
        // saveData posts this event, so every saved medicine reaches this handler.
        updateMedicineCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(UpdateMedicineStateEvent medi) {
        // Events without a positive medicine ID are ignored; only the first row with a matching ID
        // takes the new inventory state and arrival time, and the list is redrawn only when such a
        // row was found.
        if (medi == null || medi.MedicineID <= 0) {
            return;
        }
        if (mAdapter.getCount() <= 0) return;
        boolean haveItem = false;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            MedicineData data = mAdapter.getItem(i);
            if (data.getID() == medi.MedicineID) {
                data.setInventoryState(medi.InventoryState);
                data.setArrivalTime(medi.ArrivalTime);
                haveItem = true;
                break;
            }
        }
        if (!haveItem) return;
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineEvent.MedicineTimerEvent medi) {
        // Timer ticks are ignored while the list scrolls or is empty, and the list is redrawn only
        // if at least one row has the inventory state "备货中", so idle lists are not rebound each
        // tick.
        if (mAdapter == null || mAdapter.getCount() == 0 || isListViewScroll) {
            return;
        }
        boolean isBackTimer = false;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            MedicineData data = mAdapter.getItem(i);
            if (data.getInventoryState().equals("备货中")) {
                isBackTimer = true;
                break;
            }
        }
        if (isBackTimer) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 修改药品信息
     *
     * @param medi
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineEvent.MedicineUpdateEvent medi) {
        // The changed medicine replaces the first row with the same ID; the count is refreshed
        // even when no row matches.
        if (medi == null || medi.mMedicineData == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i).getID() == medi.mMedicineData.getID()) {
                mAdapter.set(i, medi.mMedicineData);
                break;
            }
        }
        hasUpdate = true;
        updateMedicineCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineEvent.MedicineRecommendEvent medi) {
        finishActivity();
    }

    protected void refreshDrugBoxViewCount() {
        // Without bottom buttons neither the drug box nor the bottom bar is touched; otherwise the
        // bar is visible only while the count for the current save type is above zero.
        if (!mMedicineListParams.isShowBottomBottons())
            return;

        mLayoutDrugBoxView.refreshMedicineCount(mMedicineListParams.getMedicineSaveType());
        if (mLayoutDrugBoxView.getMedicineCount(mMedicineListParams.getMedicineSaveType()) > 0) {
            mBottomView.setVisibility(View.VISIBLE);
        } else {
            mBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * 保存数据
     */
    protected void saveData(MedicineData medicineData, boolean isBackPrescribe) {
        // The stored copy gets default usage values through ModelConvertHelper, while the event
        // carries the medicine as passed in.
        MedicineData usageData = ModelConvertHelper.setMedicineDefaultUsage(medicineData);
        MedicineDataHelper.getInstance().addMedicineData(mMedicineListParams.getMedicineSaveType(), usageData);
        EventBus.getDefault().post(new AddMedicineEvent(medicineData));
        // Callers pass true to return to the prescription right after adding; false keeps the list
        // open for more picks.
        if (isBackPrescribe)
            finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫码返回的条码
        if (resultCode == 99 && data != null) {
            mBarCode = data.getStringExtra("Key_Object");
            mSearchContent = null;
            loadFirstData();
        }
    }
}
