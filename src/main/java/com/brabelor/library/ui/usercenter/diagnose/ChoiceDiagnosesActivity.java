/*
 * Lets the user pick diagnoses from a searchable, checkable list and hands the checked items back
 * to the caller as an activity result. Callers launch it through showActivity with a Parcelable
 * ChoiceDiagnoseParams that carries a use type and the items already selected. initPageView reads
 * those params and derives mKeyType, which suffixes the preference keys so each key type keeps its
 * own cached list and update time. initData asks the server for tag data newer than the stored
 * time, saves any update, and otherwise falls back to the stored list through initLocalData.
 * initAdapterList fills the list and links check changes to the title button and to the change
 * flag that onBackListener checks.
 */
package com.brabelor.library.ui.usercenter.diagnose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.CaseTagReq;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.widgets.SearchEditView;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoiceDiagnosesActivity extends BaseActivity {
    /**
     * 1 when the use type contains "中医", otherwise 2; it is used only as a suffix on the two
     * preference keys, so the two kinds of list never share a cache.
     */
    private int mKeyType=1;
    @BindView(2131428303)
    DiagnoseListView mLayoutListView;
    private ListView mListView;
    private SearchEditView mSearchEditView;
    private List<ColumnChildInfo> mData;
    /**
     * Read from the launching intent in initPageView and dereferenced by later methods, so the
     * intent must carry it.
     */
    private ChoiceDiagnoseParams mChoiceDiagnoseParams;

    //开启界面
    public static void showActivity(Activity activity, int RequestCode, ChoiceDiagnoseParams choiceDiagnoseParams) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", choiceDiagnoseParams);
        AGActivity.showActivityForResult(activity, ChoiceDiagnosesActivity.class, RequestCode, "Key_Bundle", bundle);
    }

    //初始化页面ID
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_choice_diagnoses;
    }

    //初始化页面类容
    @Override
    protected void initPageView() {
        super.initPageView();
        setBackFinish(false);
        mChoiceDiagnoseParams = (ChoiceDiagnoseParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // For example, a use type of "中医内科" gives 1, and any type without that text gives 2.
        mKeyType=mChoiceDiagnoseParams.mUseType.contains("中医")?1:2;
        mListView = mLayoutListView.getListView();
        mLayoutListView.setShowSiderBar(true);
        mSearchEditView = new SearchEditView(mContext);
        // The search box is a list header, so it scrolls with the rows rather than staying fixed
        // above them.
        mListView.addHeaderView(mSearchEditView);
    }

    /**
     * Recolors the title's right text and replaces its click handler. The handler captures isOk,
     * so a click submits only while isOk is true and otherwise does nothing.
     */
    private void setButtonEnable(boolean isOk) {
        mNormalTitleView.setRightTextColor(getResources().getColor(isOk ? R.color.color_main_theme : R.color.color_font_light_gray));
        mNormalTitleView.setRightTextClick(view -> {if(isOk)submit();});
    }

    //初始化页面监听事件
    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // The handler set here is replaced right away by setButtonEnable(false). The button stays
        // inert until a checkbox change enables it.
        mNormalTitleView.setRightText("完成", view -> submit());
        mSearchEditView.setISearchListener(searchText -> search(searchText));
        setButtonEnable(false);
    }

    //页面初始化
    @Override
    protected void process(Bundle bundle) {
        super.process(bundle);
        initData();
    }

    private void initData() {
        // With no stored time, the default 0 asks the server for the complete data set.
        final long lastUpdateTime =  StringUtils.safeLong(AGSharedPreferences.getValueBySharePreference("updateDiagnosesTime"+mKeyType, mContext), 0L);
        CaseTagReq caseTagReq = new CaseTagReq();
        caseTagReq.setColumnID(0L);
        caseTagReq.setUseType(mChoiceDiagnoseParams.mUseType);
        caseTagReq.setAddAll(false);
        caseTagReq.setUpdateTime(lastUpdateTime);
        // If the response says an update is needed, the new time and the whole response as JSON
        // are stored before its cache data is shown. A null response, no update or an error all
        // load the stored copy instead.
        ServiceFactory.getInstance().getRxCaseHttp().getTagCache(caseTagReq, new ProgressSubscriber<>(res -> {
                    if (res != null && res.isNeedUpdate()) {
                        AGSharedPreferences.setSharePReferencesValue("updateDiagnosesTime"+mKeyType, String.valueOf(res.getUpdateTime()), mContext);
                        AGSharedPreferences.setSharePReferencesValue("updateDiagnoses"+mKeyType, new Gson().toJson(res), mContext);
                        initLocalData(res.getCacheData());
                    } else{
                        initLocalData(null);
                    }
                }, e -> initLocalData(null),
                mContext, mDialog));
    }

    /**
     * An empty or null list makes this read the stored diagnoses on an io thread and deliver them
     * on the main thread. A non-empty list is shown directly.
     */
    private void initLocalData(List<ColumnChildInfo> data) {
        if (data == null||data.size()==0) {
            Observable.create(new Observable.OnSubscribe<List<ColumnChildInfo>>() {
                @Override
                public void call(Subscriber<? super List<ColumnChildInfo>> subscriber) {
                    subscriber.onNext(DataHelper.getInstance().getDiagnoses("updateDiagnoses"+mKeyType));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<>(res -> initAdapterList(res)));
        }else{
            initAdapterList(data);
        }
    }

    private void initAdapterList(List<ColumnChildInfo> res) {
        // A null or empty result leaves mData null, so search returns at once and the list stays
        // empty.
        if(res!=null&&res.size()!=0) {
            mData = res;
            mLayoutListView.init(mData);
            // Preselection runs after init so that the caller's items are matched against loaded
            // data.
            mLayoutListView.setCheckedList(mChoiceDiagnoseParams.mData);
            // Any check change marks the page as updated, which makes a back press ask whether to
            // save.
            mLayoutListView.setCheckboxChangeListener(isCheckChanged -> {
                hasUpdate = true;
                setButtonEnable(isCheckChanged);
            });
        }
    }

    //点击监听
    @Override
    public void setOnDoubleClickListener(View viewID) {
        super.setOnDoubleClickListener(viewID);
    }

    /**
     * Filters the in-memory list without touching the server. A name must contain the keyword
     * exactly, while pinyin is compared in lower case. For example, "Gan" matches pinyin "ganmao"
     * but not name text.
     */
    private void search(String keyword) {
        if (mData == null) {
            return;
        }
        // An empty keyword restores the full list.
        if (TextUtils.isEmpty(keyword)) {
            mLayoutListView.refresh(mData);
        } else {
            List<ColumnChildInfo> datas = new ArrayList<>();
            for (ColumnChildInfo data : mData) {
                if (data.getColumnName().contains(keyword) || data.getColumnPinyin().toLowerCase().contains(keyword.toLowerCase())) {
                    datas.add(data);
                }
            }
            mLayoutListView.refresh(datas);
        }
    }

    //提交数据保存
    private void submit() {
        // Returns the checked items under "Key_Object" with result code 118 and finishes, whether
        // or not anything changed.
        ArrayList<ColumnChildInfo> result = mLayoutListView.getCheckedList();
        Intent intent = new Intent();
        intent.putExtra("Key_Object", result);
        setResult(118, intent);
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the list contents when the page is destroyed.
        if (mData != null) {
            mData.clear();
        }
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // Without changes, back finishes at once. Otherwise a dialog offers "保存", which submits,
        // or "不保存", which finishes with no result set.
        if (!hasUpdate) {
            finishActivity();
        } else {
            DialogHelper.getInstance().showConfirmDialog(mContext, "当前页面诊断信息有变动，是否进行保存？", "", "保存", "不保存", getResources().getColor(R.color.color_font_dark_gray), new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onCancelClick() {
                    finishActivity();
                }

                @Override
                public void onOKClick() {
                    submit();
                }
            });
        }
    }

    /**
     * Carries the use type and preselected items into the activity. writeToParcel and the Parcel
     * constructor must keep the same order: use type first, then the typed list.
     */
    public static class ChoiceDiagnoseParams implements Parcelable {
        public List<ColumnChildInfo> mData;
        public String mUseType;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mUseType);
            dest.writeTypedList(this.mData);
        }

        public ChoiceDiagnoseParams() {
        }

        protected ChoiceDiagnoseParams(Parcel in) {
            this.mUseType = in.readString();
            this.mData = in.createTypedArrayList(ColumnChildInfo.CREATOR);
        }

        public static final Parcelable.Creator<ChoiceDiagnoseParams> CREATOR = new Parcelable.Creator<ChoiceDiagnoseParams>() {
            @Override
            public ChoiceDiagnoseParams createFromParcel(Parcel source) {
                return new ChoiceDiagnoseParams(source);
            }

            @Override
            public ChoiceDiagnoseParams[] newArray(int size) {
                return new ChoiceDiagnoseParams[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
