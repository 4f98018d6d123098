/*
 * Paged doctor search that can be filtered by area and by free text. requestListData sends the
 * current page, the chosen area ids and the search text to searchDoctor, and the refresh base
 * class shows the results. Choosing an area, or sending a non-empty search text, stores the new
 * filter and reloads from the first page; the two filters are combined in each request. Tapping a
 * doctor looks up whether they are already a friend, then opens either the short profile or the
 * full info page. The search popup is created on first use, and while it is open the search header
 * is highlighted.
 */
package com.tw.sylero.ui.chat.friend;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ag.common.helper.ActivityHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.doctor.DoctorInfoNewActivity;
import com.tw.sylero.ui.chat.doctor.DoctorSimpleNewActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.AreaHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.popupwindow.AreaPopupWindow;
import com.brabelor.library.widgets.popupwindow.SearchPopup;

/**
 * description: 搜索医生界面
 */

public class SearchDoctorActivity extends BaseListRefreshActivity<DoctorInfo, ListView> {

    /**
     * The last area choice. Only its address ids are used in requests.
     */
    AreaPopupWindow.CheckAreaRes mCheckAreaRes;
    @BindView(R.id.layout_tv_area_title)
    TextView layout_tv_area_title;
    @BindView(R.id.layout_img_area)
    ImageView layout_img_area;
    @BindView(R.id.layout_tv_school_search_title)
    TextView layout_tv_school_search_title;
    @BindView(R.id.layout_doctor_area)
    ImageView layout_school_area;
    @BindView(R.id.layout_buttons)
    RelativeLayout layout_buttons;
    @BindView(R.id.layout_popwindow)
    View layout_popwindow;
    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;
    @BindView(R.id.layout_area)
    RelativeLayout mLayoutArea;
    @BindView(R.id.layout_doctor_search)
    RelativeLayout mLayoutDoctorSearch;

    /**
     * Created on the first search tap and reused after that.
     */
    private SearchPopup searchPopup;
    /**
     * 搜素内容
     */
    private String searchContent = "";
    /**
     * Null until an area is picked. Until then, searchDoctor sends empty area ids.
     */
    private String checkAddressIds;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_search_doctor;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_search_doctor2));
        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        layoutNullDataView.setNullDataTitle(getString(R.string.str_null_data_search_doctor));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        setCheckConnectNetwork(false);
        // Both header areas go through the base double-click listener, which passes the tap on to
        // setOnDoubleClickListener below.
        mLayoutArea.setOnClickListener(mDoubleClickListener);
        mLayoutDoctorSearch.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initDoctor();
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    @Override
    public void requestListData() {
        // Sends the current filters with each page request. An empty searchContent and a null
        // checkAddressIds mean that filter has not been set.
        ServiceFactory.getInstance().getRxUserHttp().searchDoctor(getDataPager(), checkAddressIds, searchContent,
                new ProgressSubscriber<>(pager -> {
                    // A null pager is passed on as null data, so the base class can show the empty
                    // view.
                    loadDataList(pager == null ? null : pager.getData());
                }, getErrorListener(), null));
    }

    @Override
    public long getLastItemID(DoctorInfo data) {
        // The user number serves as each row's id for paging.
        return data.getUserNumber();
    }

    private void initDoctor() {
        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(1, 20);

        mAdapter = new QuickAdapter<DoctorInfo>(this, R.layout.item_attention) {
            @Override
            protected void convert(BaseAdapterHelper helper, DoctorInfo item) {
                ImageView imageView = helper.getView(R.id.item_img_head);
                ImageHelper.setHeadImage(item.getHeadPortrait(), imageView);

                helper.setText(R.id.item_tv_name, AppHelper.getShowName(item));
                // The subtitle is the licensed place and the licensed scope joined by a space.
                helper.setText(R.id.item_tv_msg, String.format("%s %s", item.getLicensedPlace(), item.getLicensedScope()));
            }
        };

        setListViewAdapter(mAdapter, false, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long userNumber = mAdapter.getItem(position).getUserNumber();
                // Uses the local friend record if there is one, otherwise asks the server.
                NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, friendMember -> {
                    // A doctor who is not a friend, or whose group id is zero or less, is treated
                    // as a stranger and gets the short profile with the Search source.
                    if (friendMember == null || friendMember.getGroupID() <= 0) {
                        DoctorSimpleNewActivity.showActivity(mContext, 1,
                                new DoctorSimpleNewActivity.DoctorSimpleParams("" + userNumber, FriendSourceType.Search.getTypeValue(), null));
                    } else {
                        // Opened from the top activity, since this callback may finish after the
                        // screen has changed.
                        DoctorInfoNewActivity.showActivity(ActivityHelper.getInstance().getLastActivity(),
                                friendMember.getIMAccess());
                    }
                });
            }
        });
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        int id = view.getId();
        // Each header tap is sent on according to the id of the view that was tapped.
        if (id == R.id.layout_area) {
            clickArea();
        } else if (id == R.id.layout_doctor_search) {
            /*输入查询*/
            searchDoctor();
        }
    }

    /**
     * 地区
     */
    void clickArea() {
        // Closes the search popup first, so the two pickers are never open at the same time.
        hideDoctorContent();
        AreaHelper.getInstance().setAnchorView(layout_popwindow)
                .setiAreaListener(checkAreaRes -> {
                // The new area ids replace the old ones, and the list starts again from the first
                // page. The search text is kept.
                mCheckAreaRes = checkAreaRes;
                checkAddressIds = mCheckAreaRes.mAddressIds;
                loadFirstData();
            }).setShowResetButton(true).showDialog(mContext);
    }

    /**
     * 搜索框
     */
    void searchDoctor() {
        //医生搜索
        if (searchPopup == null) {
            // Dismissing the popup in any way resets the search header styling.
            searchPopup = new SearchPopup(this, getString(R.string.str_search_doctor_tooltip));
            searchPopup.setISearchPopupListener(str -> getSearchContent(str));
            searchPopup.setOnDismissListener(() -> hideDoctorContent());
        }
        // A second tap while the popup is open closes it.
        if (searchPopup.isShowing()) {
            hideDoctorContent();
        } else {
            showDoctorContent();
            searchPopup.showPopupWindow(layout_buttons);
        }
    }

    private void hideDoctorContent() {
        // Safe to call before the popup exists, which is how clickArea uses it.
        if (searchPopup != null && searchPopup.isShowing()) {
            searchPopup.dismiss();
        }
        layout_tv_school_search_title.setTextColor(getResources().getColor(R.color.color_font_dark_gray));
        layout_school_area.setImageResource(R.mipmap.list_slide_down);
    }

    private void showDoctorContent() {
        layout_tv_school_search_title.setTextColor(getResources().getColor(R.color.color_main_theme));
        layout_school_area.setImageResource(R.mipmap.list_slide_down_on);
    }

    private void getSearchContent(String content) {
        // Empty text only shows a hint; the previous search text and the list stay as they were.
        if (TextUtils.isEmpty(content)) {
            toast(getString(R.string.str_search_doctor_tooltip));
            return;
        }
        hideDoctorContent();
        searchContent = content;

        // Reloads from the first page with the new text and the current area.
        loadFirstData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's views by way of
        // SearchDoctorActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
