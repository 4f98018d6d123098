/*
 * Shows one tab of prescription orders, filtered by a status string passed to newInstance, and
 * loads pages from the prescription service into a pull-to-refresh list. The status sets the
 * empty-list text, every row's icon and colour, the count label, and whether rows open
 * PrescriptionDetailActivity. The first load waits until the page is first visible. loadByDate
 * reloads with a date range, and each PrescriptionDetailEvent triggers another reload.
 * requestListData is the hook the base list class calls to fetch a page; it reads the status,
 * dates and pager kept in fields.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.prescription.PrescriptionEvent;
import com.brabelor.library.model.prescription.PrescriptionListReq;
import com.brabelor.library.model.prescription.PrescriptionListRes;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.DateChoice2Dialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrescriptionOrderListFragment
        extends BaseListRefreshFragment<PrescriptionListRes, ListView>
{

    @BindView(R.id.layout_listview)
    PullToRefreshListView mLayoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;
    @BindView(R.id.layout_info_view)
    RelativeLayout mLayoutInfoView;
    @BindView(R.id.layout_tv_time)
    TextView mLayoutTvTime;
    @BindView(R.id.layout_tv_count)
    TextView mLayoutTvCount;

    /**
     * Status filter read from the arguments in initPageView; it is never null after that, because
     * a missing value becomes the empty string.
     */
    private String mOrderState;
    /**
     * Date range sent with every request; both stay null until loadByDate runs, and once set they
     * persist for later pages and event-driven reloads.
     */
    private String mBeginDate;
    private String mEndDate;

    public static PrescriptionOrderListFragment newInstance(String orderStatus)
    {
        PrescriptionOrderListFragment fragment = new PrescriptionOrderListFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in initPageView.
        args.putString("Key_Params", orderStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initPageLayoutId()
    {
        return R.layout.fragment_prescription_record2;
    }

    @Override
    protected void initPageView(View view)
    {
        super.initPageView(view);
        mOrderState = BundleHelper.getBundleString(getArguments(), "Key_Params");
        // Normalising to "" keeps the equals calls in convert and in the click listener from
        // meeting null, and sends an empty status to the server.
        mOrderState = TextUtils.isEmpty(mOrderState) ? "" : mOrderState;

        // The status is inserted into the empty-list message; with an empty status that slot is
        // simply blank.
        String noData = String.format("您暂无%s订单记录", mOrderState);
        mLayoutNullDataView.setNullViewData(noData, com.brabelor.library.R.mipmap.null_data);
        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        initListView(1, 20);
        mAdapter = new QuickAdapter<PrescriptionListRes>(mContext,
                R.layout.item_prescript_record_order)
        {
            @Override
            protected void convert(BaseAdapterHelper helper, final PrescriptionListRes item)
            {
                helper.setText(R.id.item_tv_name, item.getName());
                // Only non-empty sex, age and ID card values are joined, so missing parts leave no
                // empty separators: sex and age alone give "sex  |  age".
                List<String> lstString = new ArrayList<>();
                if (!TextUtils.isEmpty(item.getSex()))
                {
                    lstString.add(item.getSex());
                }
                if (!TextUtils.isEmpty(item.getAge()))
                {
                    lstString.add(item.getAge());
                }
                if (!TextUtils.isEmpty(item.getIdentityCard()))
                {
                    lstString.add(item.getIdentityCard());
                }
                helper.setText(R.id.item_tv_msg, StringUtils.listToString(lstString, "  |  "));
                helper.setText(R.id.item_tv_date, DateUtil.formatDateString(item.getCreateDate(), "MM-dd HH:mm"));

                helper.setText(R.id.item_tv_orderstate, item.getOrderStatusString());
                // Icon and colour follow the fragment's status filter, not the item's own status,
                // so every row in one tab looks the same; any status other than 待完成 and 已完成,
                // including the empty one, takes the grey branch.
                if (mOrderState != null && mOrderState.equals("待完成"))
                {
                    helper.setImageResource(R.id.item_img_orderstate, R.mipmap.pharmacy_remote_unpaid);
                    helper.setTextColor(R.id.item_tv_orderstate, mContext.getResources()
                            .getColor(R.color.color_red));
                }
                else if (mOrderState != null && mOrderState.equals("已完成"))
                {
                    helper.setImageResource(R.id.item_img_orderstate, R.mipmap.pharmacy_remote_pay_suc);
                    helper.setTextColor(R.id.item_tv_orderstate, mContext.getResources()
                            .getColor(R.color.color_main_theme));
                }
                else
                {
                    helper.setImageResource(R.id.item_img_orderstate, R.mipmap.pharmacy_remote_pay_del);
                    helper.setTextColor(R.id.item_tv_orderstate, mContext.getResources()
                            .getColor(R.color.color_font_light_gray));
                }

                ImageView imgRight = ((ImageView) helper.getView(R.id.item_img_right));
                // INVISIBLE keeps the arrow's space in the row layout; it hides under 已取消 because
                // those rows ignore clicks below.
                imgRight.setVisibility(mOrderState.equals("已取消") ? View.INVISIBLE : View.VISIBLE);
            }
        };
        setListViewAdapter(mAdapter, false, (parent, view1, position, id) ->
        {

            // Rows in the 已取消 tab do not open details, matching the hidden arrow.
            if (mOrderState.equals("已取消"))
            {
                return;
            }
            PrescriptionListRes item = mAdapter.getItem(position);
            // The detail screen is opened by the clicked item's ID.
            PrescriptionDetailActivity.showActivity(mContext, item.getID());
        });

    }

    @Override
    protected void initPageViewListener()
    {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState)
    {
        super.process(savedInstanceState);
    }

    @Override
    public void onPageFirstVisible()
    {
        super.onPageFirstVisible();
        // Event registration and the first load both wait for first visibility; later loads come
        // from loadByDate or the event handler.
        registerEventBus();
        loadFirstData();
    }

    @Override
    public void requestListData()
    {
        // The request carries the shared state: dates are null until a range is chosen, and the
        // pager comes from the base class.
        PrescriptionListReq req = new PrescriptionListReq();
        req.setBeginDate(mBeginDate);
        req.setEndDate(mEndDate);
        req.setOrderStatus(mOrderState);
        req.setPager(getDataPager());
        ServiceFactory.getInstance().getPrescriptionHttp()
                .getPrescriptionList(req, new ProgressSubscriber<CommonPager<PrescriptionListRes>>
                        (commonMessagePager ->
                        {
                            // A null response is passed on as a null list rather than skipped.
                            loadDataList(commonMessagePager == null ? null : commonMessagePager.getData());
                            // The view can be null when the response arrives after unbind has
                            // cleared the bound fields.
                            if (mLayoutTvCount != null)
                            {
                                // The count is hidden first and shown only when the response
                                // exists and the adapter holds at least one row; its text uses the
                                // server's total record count, not the number of rows loaded.
                                mLayoutTvCount.setVisibility(View.GONE);
                                if (commonMessagePager != null && mAdapter.getCount() > 0)
                                {
                                    mLayoutTvCount.setVisibility(View.VISIBLE);
                                    mLayoutTvCount.setText(String.format(Locale.CHINA, "共%d条%s记录",
                                            commonMessagePager.getTotalRecordCount(), mOrderState));
                                }
                            }
                        }, getErrorListener(), null));
    }

    public void loadByDate(DateChoice2Dialog.ChoiceTimeInfo selectorStartInfo, DateChoice2Dialog.ChoiceTimeInfo
            selectorEndInfo)
    {
        // Shows the range bar, then formats the range twice: padded for display and unpadded for
        // the request. For example, month 3 and day 5 display as ".03.05" but are sent as "-3-5".
        // It then reloads through loadFirstData.
        mLayoutInfoView.setVisibility(View.VISIBLE);
        String strStartTime = String.format(Locale.CHINA, "%d.%02d.%02d", selectorStartInfo.mYear,
                selectorStartInfo.mMonth, selectorStartInfo.mDay);
        String strEndTime = String.format(Locale.CHINA, "%d.%02d.%02d", selectorEndInfo.mYear,
                selectorEndInfo.mMonth, selectorEndInfo.mDay);

        mLayoutTvTime.setText(String.format(Locale.CHINA, "%s-%s", strStartTime, strEndTime));

        mBeginDate = String.format(Locale.CHINA, "%d-%d-%d", selectorStartInfo.mYear,
                selectorStartInfo.mMonth, selectorStartInfo.mDay);
        mEndDate = String.format(Locale.CHINA, "%d-%d-%d", selectorEndInfo.mYear,
                selectorEndInfo.mMonth, selectorEndInfo.mDay);
        loadFirstData();
    }

    /**
     * Delivered on the main thread once registerEventBus has run; any PrescriptionDetailEvent
     * reloads the list with the current status and dates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void prescriptionDetailEvent(PrescriptionEvent.PrescriptionDetailEvent prescriptionDetailEvent)
    {
        loadFirstData();
    }
}
