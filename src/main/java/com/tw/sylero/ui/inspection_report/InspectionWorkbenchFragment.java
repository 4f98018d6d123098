/*
 * Builds the inspection workbench: a header with the current user's avatar, name and ID, a notice
 * about unconfirmed appointment orders, a three-item "today" grid and a five-item tools grid. Both
 * grids are filled from hard-coded MineMenuRes lists. Their click handlers pick the screen to open
 * by comparing the item title, so titles in the lists and in the handlers must match exactly.
 * initConfigData fetches pre-configuration counts from the LIM service to update the notice text
 * and the red dot on the first "today" item. EventBus events either re-run that fetch or open the
 * order entry screen.
 */
package com.tw.sylero.ui.inspection_report;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.controls.normalview.NormalTitleView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.limss.LIMPreConfigRes;
import com.brabelor.library.model.usercenter.MineMenuRes;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 检验办公桌界面
 */

public class InspectionWorkbenchFragment extends BaseFragment {

    private NestedScrollView mLayoutScrollView;
    private TextView mLayoutTvName;
    private TextView mLayoutTvInfo;
    private RoundTextView mLayoutTvUserLabel;
    private RoundedImageView mLayoutImgHead;
    private TextView mLayoutTvNotice;
    private MyGridView mLayoutGridView;
    private MyGridView mLayoutGridViewDay;
    private LinearLayout mLayoutMoreOrders;
    /**
     * Adapter for the tools grid, filled once in initAdapter.
     */
    private QuickAdapter<MineMenuRes> mAdapter;
    /**
     * Adapter for the today grid; initConfigData writes the appointment count into its item at
     * index 0, so the "预约" entry must stay first in the list built by initAdapterDay.
     */
    private QuickAdapter<MineMenuRes> mAdapterDay;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_inspection_workbench;
    }

    @Override
    protected void initPageView(View rootView) {
        super.initPageView(rootView);
        initView(rootView);
        ViewAdapterHelper.disableAutoScrollToBottom(mLayoutScrollView);
        // Both adapters must exist before an initConfigData response arrives, because that
        // response reads item 0 of mAdapterDay.
        initAdapterDay();
        initAdapter();

        registerEventBus();
    }

    private void initAdapterDay() {
        mAdapterDay = new QuickAdapter<MineMenuRes>(mContext, R.layout.item_mine_menu_big) {
            @Override
            protected void convert(BaseAdapterHelper helper, MineMenuRes item) {
                helper.setImageResource(R.id.item_img, item.imageIcon);
                helper.setText(R.id.item_tv_title, item.title);
                // The dot is hidden on every bind before it may be shown, so a reused item view
                // cannot keep a dot from an earlier item. It appears only for an unreadCount above
                // 0.
                helper.setVisible(R.id.item_red_dot, false);
                if(item.unreadCount > 0){
                    helper.setVisible(R.id.item_red_dot, true);
                }
            }
        };
        mLayoutGridViewDay.setAdapter(mAdapterDay);
        mLayoutGridViewDay.setOnItemClickListener((parent, view, position, id) -> {
            MineMenuRes data = mAdapterDay.getItem(position);
            // Today's date as yyyy-MM-dd, computed at click time, is passed as the date argument
            // to the screens opened below.
            String today = DateUtil.getStringDateFormat(System.currentTimeMillis(),"yyyy-MM-dd");
            if(data.title.equals("预约")){
                //选择预约订单待确认
                InspectionSubscribeOrderTabActivity.showActivity(mContext,1, "待确认", today);
            }else if(data.title.equals("订单")){
                InspectionOrderListActivity.showActivity(mContext,2, today);
            }else if(data.title.equals("收款")){
                // Opens the same screen as the tools grid's "收款" item.
                launchActivity(InspectionReceiveOrderTabActivity.class);
            }
        });

        List<MineMenuRes> menuList = new ArrayList<>();
        menuList.add(new MineMenuRes("预约", R.mipmap.workbench_dynamic_appointment));
        menuList.add(new MineMenuRes("订单", R.mipmap.workbench_dynamic_order));
        menuList.add(new MineMenuRes("收款", R.mipmap.workbench_dynamic_collection));
        // Clearing before addAll keeps the grid at exactly three items if this method runs again.
        mAdapterDay.clear();
        mAdapterDay.addAll(menuList);
    }

    private void initAdapter() {
        mAdapter = new QuickAdapter<MineMenuRes>(mContext, R.layout.item_mine_menu) {
            @Override
            protected void convert(BaseAdapterHelper helper, MineMenuRes item) {
                helper.setImageResource(R.id.item_img, item.imageIcon);
                helper.setText(R.id.item_tv_title, item.title);
            }
        };
        mLayoutGridView.setAdapter(mAdapter);
        mLayoutGridView.setOnItemClickListener((parent, view, position, id) -> {
            MineMenuRes data = mAdapter.getItem(position);
            // A title that matches no branch does nothing on click.
            if(data.title.equals("录单")){
                launchActivity(SearchClinicInspectionActivity.class);
            }else if(data.title.equals("收款")){
                launchActivity(InspectionReceiveOrderTabActivity.class);
            }else if(data.title.equals("支付")){
                launchActivity(InspectionPayOrderTabActivity.class);
            }else if(data.title.equals("预约录单")){
                launchActivity(InspectionSubscribeOrderListActivity.class);
            }else if(data.title.equals("检验订单")){
                launchActivity(InspectionOrderListActivity.class);
            }
        });

        List<MineMenuRes> menuList = new ArrayList<>();
        menuList.add(new MineMenuRes("录单", R.mipmap.workbench_tool_recording));
        menuList.add(new MineMenuRes("收款", R.mipmap.workbench_tool_collection));
        menuList.add(new MineMenuRes("支付", R.mipmap.workbench_tool_payment));
        menuList.add(new MineMenuRes("预约录单", R.mipmap.workbench_tool_appointment_recording));
        menuList.add(new MineMenuRes("检验订单",R.mipmap.workbench_tool_test_order));
        // Clearing first keeps the tools grid at exactly five items.
        mAdapter.clear();
        mAdapter.addAll(menuList);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Clicks go through mDoubleClickListener; the setOnDoubleClickListener override below
        // matches this view's id to open the order list.
        mLayoutMoreOrders.setOnClickListener(mDoubleClickListener);

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initData();
        initConfigData();
    }

    private void initData() {
        // The cached user info is stored in the inherited mUserBaseInfo and supplies the avatar,
        // display name and numeric ID.
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        ImageHelper.setHeadImage(mUserBaseInfo.getHeadPortrait(), mLayoutImgHead);
        mLayoutTvName.setText(AppHelper.getShowName(mUserBaseInfo));
        mLayoutTvInfo.setText(String.format(Locale.CHINA, "ID:%d", mUserBaseInfo.getUserNumber()));
        // Default notice shown until the pre-configuration response arrives; it is the same text
        // initConfigData uses for a zero count.
        mLayoutTvNotice.setText("您当前还没有预约订单，马上去录单吧");
    }

    public void initConfigData() {
        // Returns early if the views are not bound yet, because the response handler writes to
        // mLayoutTvNotice.
        if (mLayoutTvNotice == null) return;
        ServiceFactory.getInstance().getLIMHttp().getPreConfig(new ProgressSubscriber<LIMPreConfigRes>(res -> {
            // A null response leaves the notice and the red dot unchanged.
            if (res == null) return;
            // A count of 0 or less shows the default prompt. A count of 3 instead shows the number
            // 3 in a set color and larger size, rendered through Html.fromHtml.
            if (res.getUnConfirmPreOrderCount() <= 0) {
                mLayoutTvNotice.setText("您当前还没有预约订单，马上去录单吧");
            } else {
                mLayoutTvNotice.setText(Html.fromHtml(String.format(Locale.CHINA, "您还有 <font color='#F2D453'><big>%d</big></font> 个预约订单未录单，请及时处理", res.getUnConfirmPreOrderCount())));
            }

            //设置当日预约红点显示检验团队未录单数
            MineMenuRes reservation = mAdapterDay.getItem(0);
            // The red dot uses today's count, while the notice uses the overall count; set(0, ...)
            // writes the item back so the adapter redraws it.
            reservation.unreadCount = res.getUnConfirmPreOrderCountForToday();
            mAdapterDay.set(0,reservation);
        }));
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Only layout_more_orders gets extra handling; any other id gets only the super behavior.
        if (v.getId() == R.id.layout_more_orders) {
            launchActivity(InspectionOrderListActivity.class);
        }
    }

    private void initView(View rootView) {
        mLayoutScrollView = rootView.findViewById(R.id.layout_scrollView);
        mLayoutTvName = rootView.findViewById(R.id.layout_tv_name); //姓名
        mLayoutTvInfo = rootView.findViewById(R.id.layout_tv_info); //用户ID
        mLayoutTvUserLabel = rootView.findViewById(R.id.layout_tv_user_label); //用户标签
        mLayoutImgHead = rootView.findViewById(R.id.layout_img_head); //头像
        mLayoutTvNotice = rootView.findViewById(R.id.layout_tv_notice); //待录单显示
        mLayoutGridView = rootView.findViewById(R.id.layout_gridView); //工具集合
        mLayoutGridViewDay = rootView.findViewById(R.id.layout_gridView_day); //今日动态
        mLayoutMoreOrders = rootView.findViewById(R.id.layout_more_orders);
        NormalTitleView titleView = rootView.findViewById(R.id.layout_title_view);
        // The title's left image calls ActivityHelper's finishActivity, and NoDoubleClickListener
        // filters repeated taps.
        titleView.setLeftImageClick(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ActivityHelper.getInstance().finishActivity();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.ContinueAddInspectionOrderEvent event) {
        // Skips the launch when SearchClinicInspectionActivity is already running, so repeated
        // events do not open another copy.
        if (ActivityHelper.getInstance().getExistRunningActivity(SearchClinicInspectionActivity.class)) {
            // 已打开则不重复启动
            return;
        }
        launchActivity(SearchClinicInspectionActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionOrderNoticeEvent event) {
        // Re-fetches the counts when an order notice event arrives, which refreshes the notice and
        // the red dot.
        initConfigData();
    }



}
