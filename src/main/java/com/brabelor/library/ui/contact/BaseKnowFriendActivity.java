/*
 * Shows a pull-to-refresh, swipeable list of suggested contacts, built on the base list-refresh
 * activity. requestListData fetches users through getKnowUsers and hands them to loadDataList, and
 * onResume triggers a fresh first load every time the screen returns. Each row shows an avatar, a
 * patient or doctor badge, relationship lines, and either an add button or a state label. A swipe
 * action deletes a suggestion on the server and then drops it from the adapter. Subclasses supply
 * the detail screen and the add-friend action, and a contact-refresh event from EventBus reloads
 * the list.
 */
package com.brabelor.library.ui.contact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.ContactEvent;
import com.brabelor.library.model.im_friend.KnowUserRes;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseKnowFriendActivity extends BaseListRefreshActivity<KnowUserRes, SwipeMenuListView> {
    /**
     * Both views are injected from the layout before initPageView uses them.
     */
    @BindView(R2.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;
    @BindView(R2.id.layout_listview)
    PullToRefreshSwipeListView layoutListview;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_base_know_friend;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mNormalTitleView.setTitleName("可能认识的人");

        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        layoutNullDataView.setNullDataTitle("暂无可能认识的人");

        // The list and the empty-data view must be handed to the base class before initListView
        // and the swipe menu touch the list view.
        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(1, R.color.transparent, 8, PullToRefreshBase.Mode.PULL_FROM_START);
        setSwipeMenu();

        // Rows are recycled, so convert must set every view's content and visibility for the
        // current item instead of relying on what an earlier item left there.
        mAdapter = new QuickAdapter<KnowUserRes>(this, R.layout.item_know_friends) {
            @Override
            protected void convert(BaseAdapterHelper helper, KnowUserRes item) {
                ImageView mImageView = helper.getView(R.id.item_img);
                ImageHelper.setHeadImage(item.getHeadPortrait(), mImageView);

                TextView mTextView = helper.getView(R.id.item_icon);
                // Only the value of FriendType.Suffer gets the green patient badge; any other user
                // type falls through to the blue doctor badge.
                if (item.getUserType().equals(FriendType.Suffer.getTypeValue())) {
                    mTextView.setBackgroundResource(R.drawable.button_green_corner_2);
                    mTextView.setText("患者");
                } else {
                    mTextView.setBackgroundResource(R.drawable.button_blue_corner_2);
                    mTextView.setText("医生");
                }
                helper.setText(R.id.item_tv_name, AppHelper.getShowName(item));

                // Builds up to three relationship lines (phone contact, schoolmate, colleague),
                // skipping empty values. For example, a ship with only a school name and a company
                // name gives two lines joined by a line break.
                List<String> phoneList = new ArrayList<>();
                if ((item.getShip() != null)) {
                    if (!TextUtils.isEmpty(item.getShip().getMobileTrueName())) {
                        phoneList.add(String.format("手机联系人:%s", item.getShip().getMobileTrueName()));
                    }
                    if (!TextUtils.isEmpty(item.getShip().getSchoolName())) {
                        phoneList.add(String.format("校友:%s", item.getShip().getSchoolName()));
                    }
                    if (!TextUtils.isEmpty(item.getShip().getCompanyName())) {
                        phoneList.add(String.format("同事:%s", item.getShip().getCompanyName()));
                    }
                }
                helper.setText(R.id.item_tv_contact, StringUtils.listToString(phoneList, "\r\n"));

                int mState = item.getFriendState();
                Button buttonView = helper.getView(R.id.item_btn_add);
                TextView textView = helper.getView(R.id.item_tv_state);
                // Both controls start hidden so that a recycled row shows only the one that
                // matches this item's state.
                buttonView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                // State 0 shows the add button. State 1 shows the waiting-for-verification text,
                // and any other value, such as 2, shows the already-added text.
                if (mState == 0) {
                    buttonView.setVisibility(View.VISIBLE);
                    // The listener is replaced on every bind, so the lambda always captures the
                    // item currently shown in this row.
                    buttonView.setOnClickListener(v -> addFriend(item));
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(mState == 1 ? "等待验证" : "已添加");
                }
            }
        };
        // A row tap resolves the item by position in the adapter and leaves navigation to the
        // subclass.
        setListViewAdapter(mAdapter, false, (AdapterView.OnItemClickListener) (parent, view, position, id) -> {
            KnowUserRes item = mAdapter.getItem(position);
            showKnowFriendActivity(item);
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    private void setSwipeMenu() {
        ViewAdapterHelper.setSwipeListMenuCreator(mContext, getAbsListView());
        // Only one swipe item is expected, so the menu index is ignored and any swipe action
        // deletes the row's user.
        getAbsListView().setOnMenuItemClickListener((position, menu, index) -> {
            KnowUserRes item = mAdapter.getItem(position);
            deleteKnowUser(item);
            return false;
        });
    }

    @Override
    public void requestListData() {
        // FriendType.Empty is passed as the type filter, and the whole result list goes to
        // loadDataList.
        ServiceFactory.getInstance().getRxIMFriendHttp().getKnowUsers(
                FriendType.Empty,
                new ProgressSubscriber<List<KnowUserRes>>(list -> {
                    loadDataList(list);
                }, getErrorListener(), null));
    }

    protected abstract void showKnowFriendActivity(KnowUserRes menuRes);

    protected abstract void addFriend(KnowUserRes knowUser);

    /**
     * The server delete must succeed before the row is removed locally. Once the last row is gone,
     * null goes to loadDataList, the same path a fetch result takes.
     */
    private void deleteKnowUser(final KnowUserRes item) {
        ServiceFactory.getInstance().getRxIMFriendHttp().delKnowUser(item.getUserNumber(),
                new ProgressSubscriber<CommonJson>(json -> {
                    mAdapter.remove(item);
                    if (mAdapter.getCount() == 0) {
                        loadDataList(null);
                    }
                }, this, mDialog));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run many times, so registration is guarded to avoid registering this
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reloads on every resume, so additions or deletions made on other screens show up when
        // the user comes back.
        loadFirstData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onResume, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ASYNC mode delivers the event on a background thread rather than the posting or main thread,
     * so loadFirstData runs from that thread here.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void refreshContactEvent(ContactEvent.RefreshContactEvent event) {
        loadFirstData();
    }
}
