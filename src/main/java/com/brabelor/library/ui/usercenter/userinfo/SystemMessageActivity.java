/*
 * Shows system notices as a paged pull-to-refresh list and clears the unread state on entry.
 * process stores false for the system-message flag through SPCacheHelper and posts
 * SystemMessageEvent(0) on the default EventBus. It then sets up paging and a QuickAdapter whose
 * rows show the title, the HTML content and the date. requestListData fetches the page from
 * getDataPager, feeds the result to loadDataList, and shows the empty view whenever the adapter
 * ends up with no rows. Tapping a row posts the notice in a MessageEvent.SystemMessageEvent, and
 * isShowMessageMore decides for each row whether its detail label is visible.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.os.Bundle;
import android.text.Html;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.common.SystemNoticeInfo;
import com.brabelor.library.model.eventbus.MessageEvent;
import com.brabelor.library.model.eventbus.SystemMessageEvent;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.SPCacheHelper;
import com.brabelor.library.widgets.NormalEmptyView;

import org.greenrobot.eventbus.EventBus;

/*消息中心*/
public class SystemMessageActivity extends BaseListRefreshActivity<SystemNoticeInfo , ListView> {
    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_system_message;
    }

    /**
     * This empty-state view is toggled after each load, on success and on failure alike.
     */
    @BindView(R.id.layout_null_data_view)
    NormalEmptyView layoutNullDataView;

    @Override
    protected void initPageView() {
        super.initPageView();

        mNormalTitleView.setTitleName(getString(R.string.str_system_message));
        layoutNullDataView.setImageIcon(R.mipmap.null_dor_notice);
        layoutNullDataView.setEmptyTooltip(getString(R.string.str_no_system_message));
        layoutNullDataView.setViewBackgroundColor(getResources().getColor(R.color.color_white));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        // The flag is cleared and the event posted on entry, before any fetch, so this happens
        // even if the list request fails.
        SPCacheHelper.setSystemMessage(getApplicationContext() , false);
        EventBus.getDefault().post(new SystemMessageEvent(0));

        setPullRefreshView(layoutListview, null);
        initListView(20, 20);

        mAdapter = new QuickAdapter<SystemNoticeInfo>(this, R.layout.item_system_message) {
            @Override
            protected void convert(BaseAdapterHelper helper, SystemNoticeInfo item) {
                helper.setText(R.id.item_tv_title, item.getTitle());
                // Content is parsed as HTML so that markup shows as styled text; the date is
                // formatted as "yyyy-MM-dd HH:mm".
                helper.setText(R.id.item_tv_content, Html.fromHtml(item.getContent()));
                helper.setText(R.id.item_tv_date, DateUtil.formatDateString(item.getCreateDate(), "yyyy-MM-dd HH:mm"));

                // Only the label's visibility depends on the source type; a row click posts the
                // event for every row.
                boolean moreVisible = isShowMessageMore(item);
                helper.setVisible(R.id.item_tv_detail, moreVisible);
            }
        };
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {

            SystemNoticeInfo info = mAdapter.getItem(position);
            // Guards against a position that maps to no item.
            if (info == null) return;

            // The row click opens nothing itself; it only posts the event carrying the notice.
            EventBus.getDefault().post(new MessageEvent.SystemMessageEvent(info));
        });
    }

    //判断消息是否跳转
    private boolean isShowMessageMore(SystemNoticeInfo item) {
        // Seven values match exactly, and "专家" and "病例" match as substrings; for example, any
        // source type containing "病例" returns true.
        String sourceType = item.getSourceType();

        //判断消息类型
        if (sourceType.equals("多点执业备案审核结果")) return true;//多点执业备案审核结果
        if (sourceType.equals("医生审核结果")) return true;//医生审核结果
        if (sourceType.contains("专家")) return true;//专家团队
        if (sourceType.contains("病例")) return true;//病例
        if (sourceType.equals("购买咨询服务未认证")) return true;//购买咨询服务未认证
        if (sourceType.equals("检测提醒医生付款")) return true;//检测提醒医生付款
        if (sourceType.equals("检测医生已付款")) return true;//检测医生已付款
        if (sourceType.equals("检测已提醒医生付款")) return true;//检测已提醒医生付款
        if (sourceType.equals("检测检验报告已出")) return true;//检测检验报告已出
        // Every other source type hides the detail label.
        return false;
    }

    @Override
    public void requestListData() {

        DataPager dataPager = getDataPager();
        ServiceFactory.getInstance().getRxCommonHttp().getSystemNoticeList(dataPager, new ProgressSubscriber<>(commonPager -> {
            // A null pager is passed on as null, the same as the failure path below.
            loadDataList(commonPager == null ? null : commonPager.getData());
            layoutNullDataView.setEmptyVisible(mAdapter.getCount() == 0);
        }, msg -> {

            // On failure no rows are added, so the empty view shows only if the list had no rows
            // already.
            loadDataList(null);
            layoutNullDataView.setEmptyVisible(mAdapter.getCount() == 0);
        } ,null));
    }

}
