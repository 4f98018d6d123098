/*
 * Hosts the inspection workbench behind a two-tab bottom navigation bar. The first tab shows a
 * single cached workbench fragment. The second tab does not switch content: it opens
 * SearchClinicInspectionActivity and leaves the first tab highlighted. initView, called from
 * initPageView, creates the fragment and the tabs. process and onResume then use those fields to
 * show the fragment and to refresh its config data.
 */
package com.tw.sylero.ui.inspection_report;

import android.os.Bundle;
import android.view.View;

import com.ag.controls.navigationview.AGNavigationView;
import com.ag.controls.navigationview.NavigationInfo;
import com.tw.sylero.R;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class InspectionMainActivity extends BaseActivity {
    protected AGNavigationView mLayoutNavigationView;//菜单栏
    /**
     * Created once in initView and reused for every show and every resume refresh.
     */
    InspectionWorkbenchFragment inspectionWorkbenchFragment;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inspection_main;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        initView();
    }
    /**
     * 初始化view
     */
    private void initView(){
        //检验工作台
        inspectionWorkbenchFragment = new InspectionWorkbenchFragment();
        mLayoutNavigationView = findViewById(R.id.layout_navigation_view);
        List<NavigationInfo> tabs = new ArrayList<NavigationInfo>();
        tabs.add(new NavigationInfo(
                "工作台", R.mipmap.workbench_index_icon_on,
                R.mipmap.workbench_index_icon_on));
        tabs.add(new NavigationInfo(
                "录单", R.mipmap.workbench_recording_icon_off,
                R.mipmap.workbench_recording_icon_off));
        mLayoutNavigationView.initData(tabs);
        // Every selection resets the highlight back to index 0, so the order-entry tab acts like a
        // button. The dispatch compares tab titles, so a renamed label must also be changed in
        // both listeners.
        mLayoutNavigationView.setOnSelectedTabListener((position, info) -> {
            mLayoutNavigationView.resetNavigationItems();
            mLayoutNavigationView.selectedNavigationItem(0);
            if (info.title.equals("工作台")){
                mFragmentHelper.showFragment(inspectionWorkbenchFragment);
            }else if (info.title.equals("录单")){
                inputOrder();
            }
        });

        // Re-tapping the order-entry tab opens the search screen again; re-tapping the workbench
        // only re-applies the highlight.
        mLayoutNavigationView.setOnReselectedTabListener((position, info) -> {
            mLayoutNavigationView.resetNavigationItems();
            mLayoutNavigationView.selectedNavigationItem(0);
            if (info.title.equals("录单")){
                inputOrder();
            }
        });

        //添加缓存
        List<String> cacheFragments = new ArrayList<>();
        // The cache entry is keyed by the fragment's simple class name, which is the string
        // mFragmentHelper receives.
        cacheFragments.add(InspectionWorkbenchFragment.class.getSimpleName());
        mFragmentHelper.setCacheFragments(cacheFragments);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Starts on the workbench tab and shows its fragment.
        mLayoutNavigationView.selectedNavigationItem(0);
        mFragmentHelper.showFragment(inspectionWorkbenchFragment);

    }
    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);

    }
    //录单
    private void inputOrder(){
        launchActivity(SearchClinicInspectionActivity.class);
    }
    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers a resume that happens before initView has created the fragment;
        // otherwise the fragment reloads its config data on every return to this screen.
        if (inspectionWorkbenchFragment!=null){
            inspectionWorkbenchFragment.initConfigData();
        }
    }
}
