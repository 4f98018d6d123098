/*
 * Shows a paged, pull-to-refresh list of follow-up visit plans. process wires the refresh view,
 * builds a QuickAdapter that fills each VisitAgain row, and sets a click that opens the doctor's
 * profile. requestListData fetches a page and hands its data to loadDataList. Each row looks up
 * its doctor asynchronously through NewFriendHelper and fills the avatar and text when the answer
 * arrives.
 */
package com.tw.sylero.ui.patient;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.VisitAgain;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * description ：复诊计划
 */
public class FurtherPlanActivity extends BaseListRefreshActivity<VisitAgain, ListView> {

    /**
     * Bound by FurtherPlanActivity_ViewBinding from the shared pull-list layout.
     */
    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mNormalTitleView.setTitleName(getString(R.string.str_further_plan));

        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        layoutNullDataView.setNullDataTitle(getString(R.string.str_null_data));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        // The refresh view and empty-state view are registered before the adapter is attached.
        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(1, 20);

        mAdapter = new QuickAdapter<VisitAgain>(this, R.layout.item_further_plan) {
            @Override
            protected void convert(BaseAdapterHelper helper, VisitAgain item) {

                ImageView imgHead = helper.getView(R.id.item_img_head);
                // Tags the avatar with the row's item so the asynchronous callback can tell
                // whether the view still shows that item.
                imgHead.setTag(R.id.item_img_head, item);

                NewFriendHelper.getInstance().getFriendByLocalOrServer(item.getDoctorNumber(), member -> {

                    // ListView reuses row views, so by the time the lookup returns the view may
                    // show another item; such stale answers are dropped.
                    if (imgHead.getTag(R.id.item_img_head) != item) {
                        return;
                    }

                    if (member == null) {

                        // With no doctor found, the row shows the user number and setHeadImage is
                        // given an empty URL.
                        helper.setText(R.id.item_tv_content, item.getUserNumber() + "");
                        ImageHelper.setHeadImage("", helper.getView(R.id.item_img_head));

                    } else {

                        ImageHelper.setHeadImage(member.getHeadPortrait(), imgHead);

                        // Shows the display name, plus a colon and the explanation only when one
                        // exists; for example, name N with explanation E gives "N:E", and with no
                        // explanation just "N".
                        helper.setText(R.id.item_tv_content, String.format("%s%s", AppHelper.getShowName(member), (TextUtils.isEmpty(item.getExplain()) ? "" : ":" + item.getExplain())));
                    }
                });

                // The visit time is set at once, without waiting for the doctor lookup.
                helper.setText(R.id.item_tv_title, DateUtil.formatDateString(item.getVisitTime(), "yyyy年MM月dd日 HH:mm"));
            }
        };
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {

            VisitAgain item = mAdapter.getItem(position);

            // A tap opens the doctor's profile with the Search friend source type.
            ViewController.showMessageAvatarClick(FurtherPlanActivity.this,
                    item.getDoctorNumber(), FriendSourceType.Search.getTypeValue(), null);
        });
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    @Override
    public void requestListData() {

        ServiceFactory.getInstance().getRxPattientHttp()
                .getVisitAgain(getDataPager(), 0L, new ProgressSubscriber<>(result -> {

                    // A null result is passed on as a null list, as is a result whose data is
                    // null.
                    CommonPager<VisitAgain> commonPager = null;
                    if (result != null) {
                        commonPager = result;
                    }

                    loadDataList(commonPager == null ? null : commonPager.getData());
                }, getErrorListener(), null));
    }

    /**
     * Opens the plan list with request code 1.
     */
    public static void showActivity(Activity activity){
        AGActivity.showActivityForResult(activity, FurtherPlanActivity.class, 1);
    }
}
