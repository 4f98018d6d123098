/*
 * Abstract tab-and-pager screen for service records. A DiagnoseRecordParams object, packed by
 * setBundle and required at start, supplies the title and decides whether a search icon is shown.
 * The subclass provides the fragments, their tab titles and the search launcher. The title bar's
 * right button switches the visible BaseDiagnoseRecordFragment in and out of multi-select delete
 * mode. Certain activity results broadcast a refresh event that every such fragment handles.
 */
package com.brabelor.library.ui.usercenter.orders;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.model.eventbus.DiagnoseRecordEvent;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDiagnoseRecordActivity extends BaseActivity {

    @BindView(R2.id.tabs)
    protected TabLayout tabs;
    @BindView(R2.id.pager)
    protected CustomViewPager pager;

    private AGFragmentPagerAdapter mAdapter;

    protected BaseDiagnoseRecordActivity.DiagnoseRecordParams mDiagnoseRecordParams;

    /**
     * Callers pass this bundle in the launching intent; the "Key_Object" key must match the one
     * initPageView reads.
     */
    public static Bundle setBundle(DiagnoseRecordParams diagnoseRecordParams) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", diagnoseRecordParams);
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mDiagnoseRecordParams = (DiagnoseRecordParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", this.getClass());
        if (mDiagnoseRecordParams == null) {
            // Without params the screen cannot be set up, so startup fails immediately.
            throw new NullPointerException(getString(R.string.str_param_error));
        }

        mNormalTitleView.setTitleName(mDiagnoseRecordParams.mTitle);
        mNormalTitleView.setRightText("管理", v -> {
            // mAdapter is built later in process, but this lambda runs only on a click, after
            // setup has finished.
            Fragment targetFragment = mAdapter.getItem(pager.getCurrentItem());
            if (targetFragment instanceof BaseDiagnoseRecordFragment) {
                BaseDiagnoseRecordFragment diagnoseRecordSubFragment = ((BaseDiagnoseRecordFragment) targetFragment);
                // 如果没数据，则提示并返回
                if (diagnoseRecordSubFragment.getCount() <= 0) {
                    toast("暂无服务记录可删除");
                    return;
                }

                diagnoseRecordSubFragment.changeMoreManageView();    // 切到多选删除
                // The label follows the fragment's flag after the toggle: "完成" while selecting,
                // "管理" otherwise.
                mNormalTitleView.setRightText(diagnoseRecordSubFragment.mMoreManage ? "完成" : "管理");
            }
        });

        if (mDiagnoseRecordParams.mShowSearchView) {
            mNormalTitleView.setRightImage2(R.mipmap.navigationbar_search_big);    // 查询
            mNormalTitleView.setRightImageClick2(v -> launchSearchDialogActivity());
        }

    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        initDiagnoseViews();
    }

    private void initDiagnoseViews() {

        List<Fragment> fragmentList = getFragmentList();
        List<String> titleList = getFragmentTitles();

        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // setOffscreenPageLimit equal to the page count keeps every page's fragment alive, so all
        // of them stay subscribed and can react to posted record events.
        pager.setPagingEnabled(false);
        pager.setOffscreenPageLimit(fragmentList.size());
        pager.setAdapter(mAdapter);

        // Tabs take their labels from the adapter, which is given the subclass's title list.
        tabs.setupWithViewPager(pager);
    }

    public abstract List<Fragment> getFragmentList();

    public abstract List<String> getFragmentTitles();

    public abstract void launchSearchDialogActivity();

    private void refreshFragment() {
        EventBus.getDefault().post(new DiagnoseRecordEvent.DiagnoseRecordRefreshEvent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two result codes trigger a refresh; every other result is ignored.
        if (resultCode == 118 || resultCode == 299) {
            refreshFragment();
        }
    }

    /**
     * Navigation arguments. A default-constructed instance shows a default title with search
     * enabled and has a null keyword.
     */
    public static class DiagnoseRecordParams implements Parcelable {

        public String mTitle = "所有服务记录";
        public String mKeyword;
        public boolean mShowSearchView = true;

        public DiagnoseRecordParams() {
        }

        /**
         * Fields are read in the same order writeToParcel writes them (title, keyword, flag byte);
         * changing one side without the other corrupts the values.
         */
        protected DiagnoseRecordParams(Parcel in) {
            mTitle = in.readString();
            mKeyword = in.readString();
            mShowSearchView = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mTitle);
            dest.writeString(mKeyword);
            // The boolean is stored as byte 1 or 0 and read back as nonzero means true.
            dest.writeByte((byte) (mShowSearchView ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DiagnoseRecordParams> CREATOR = new Creator<DiagnoseRecordParams>() {
            @Override
            public DiagnoseRecordParams createFromParcel(Parcel in) {
                return new DiagnoseRecordParams(in);
            }

            @Override
            public DiagnoseRecordParams[] newArray(int size) {
                return new DiagnoseRecordParams[size];
            }
        };
    }

}
