/*
 * Shows incoming friend requests, with a search entry and a two-item navigation menu for inviting
 * friends and opening the people-you-may-know screen. process clears stored add-friend
 * notifications and builds the request adapter. Every onResume then refetches the requests and the
 * may-know count, so the adapter must exist before the first resume. Rows can be accepted, which
 * calls authFriend and then adds the friend locally and may open a chat, or swiped to delete.
 * Share data is fetched once and cached, and subclasses provide every navigation target.
 */
package com.brabelor.library.ui.contact;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.http.model.CommonJson;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.navigationview.AGNavigationView;
import com.ag.controls.navigationview.NavigationInfo;
import com.ag.controls.swipelistview.SwipeMenu;
import com.ag.controls.swipelistview.SwipeMenuCreator;
import com.ag.controls.swipelistview.SwipeMenuItem;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.MainTabPosition;
import com.brabelor.library.model.eventbus.MainTabClearEvent;
import com.brabelor.library.model.im_friend.AuthFriendDelReq;
import com.brabelor.library.model.im_friend.AuthFriendReq;
import com.brabelor.library.model.im_friend.AuthFriendRes;
import com.brabelor.library.model.im_friend.KnowNewCountRes;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.SPCacheHelper;
import com.brabelor.library.utils.helper.ShareHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新朋友界面
 */
public abstract class BaseNewFriendActivity extends BaseActivity {
    /**
     * Views injected from the layout. layout_tv_search_tooltip is protected so subclasses can
     * change the search hint.
     */
    @BindView(R2.id.layout_listview)
    SwipeMenuListView layout_listview;
    @BindView(R2.id.layout_navigation_menu)
    AGNavigationView layout_navigation_menu;
    @BindView(R2.id.layout_search)
    RelativeLayout layout_search;

    @BindView(R2.id.layout_scrollview)
    ScrollView layout_scrollview;
    @BindView(R2.id.layout_tv_newfriend)
    TextView layout_tv_newfriend;
    @BindView(R2.id.layout_tv_search_tooltip)
    protected TextView layout_tv_search_tooltip;

    /**
     * Built in initNewFriends during process. The swipe handler, the item click listener and
     * getAuthFriends all read it, so they rely on process having run first.
     */
    private QuickAdapter<AuthFriendRes> mNewAdapter;

    /**
     * Null until the first successful share fetch. After that, appShare reuses it without another
     * request.
     */
    private AppShare mAppShare;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_base_new_friend;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mNormalTitleView.setTitleName(getString(R.string.str_new_friend));
        mNormalTitleView.setRightImage(R.mipmap.navigationbar_scan, view -> showScanActivity());

        initNavigationMenu();
    }

    private void initNavigationMenu() {
        // The order in which entries are added fixes their positions: 0 is the invite share and 1
        // is the may-know screen. The tab listener and the red count in getKnowNewCount both
        // depend on these indexes.
        List<NavigationInfo> mMenus = new ArrayList<>();
        mMenus.add(new NavigationInfo("邀请我的好友", R.mipmap.contacts_share, R.mipmap.contacts_share));
        mMenus.add(new NavigationInfo("可能认识的人", R.mipmap.contacts_group, R.mipmap.contacts_group));

        layout_navigation_menu.initData(mMenus);
        layout_navigation_menu.setReClickEvent(true);
        layout_navigation_menu.setOnSelectedTabListener((position, mInfo) -> {
            // Positions other than 0 and 1 are ignored.
            switch (position) {
                case 0:
                    appShare();
                    break;
                case 1:
                    showKnowFriendActivity();
                    break;
            }
        });
        // The swipe menu is set up here, together with the navigation menu, before process creates
        // mNewAdapter. Its click handler only reads the adapter when a row is swiped.
        initSwipMenu();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        layout_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSearchUserActivity();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Runs once per activity creation, unlike the fetches in onResume.
        initNewFriends();
    }

    private void initSwipMenu() {
        // Creates a single red delete item 90dp wide, converted to pixels, so it is always menu
        // index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(BaseNewFriendActivity.this);
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.color_red)));
                deleteItem.setWidth(ScreenUtils.dip2px(getApplicationContext(), 90));
                deleteItem.setTitle(getString(R.string.str_delete));
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };

        layout_listview.setMenuCreator(creator);
        layout_listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                AuthFriendRes item = mNewAdapter.getItem(position);
                switch (index) {
                    case 0:// 删除
                        deleteAuthFriend(item);
                        break;
                }
                // Index 0 is the only action. The row stays in the list until the server delete
                // succeeds.
                return false;
            }
        });
    }

    private void initNewFriends() {
        // Clears the stored add-friend messages and the cached clinic-doctor invite, then posts a
        // clear event for the contact tab. Opening this screen thus resets those notifications
        // once per creation.
        ChatMessageHelper.deleteEMMessage("messageaddfriend", null);
        SPCacheHelper.removeClinicDoctorInvite(BaseApplication.getInstance());
        EventBus.getDefault().post(new MainTabClearEvent(MainTabPosition.Tab_Contact));

        mNewAdapter = new QuickAdapter<AuthFriendRes>(this, R.layout.item_new_friends) {
            @Override
            protected void convert(BaseAdapterHelper helper, AuthFriendRes item) {

                ImageView mImageView = helper.getView(R.id.item_img);
                ImageHelper.setHeadImage(item.getHeadPortrait(), mImageView);

                RoundTextView mTypeView = helper.getView(R.id.item_tv_type);
                Button mAgreeView = helper.getView(R.id.layout_agree);
                TextView mTextTipView = helper.getView(R.id.layout_tv_agree);

                // 用户身份
                mTypeView.setVisibility(View.GONE);
                // An empty role type hides the badge. Doctor or unit roles get blue, patient or
                // friend roles get green, and any other role gets orange, for both the stroke and
                // the text.
                if (!TextUtils.isEmpty(item.getRoleType())) {
                    mTypeView.setVisibility(View.VISIBLE);
                    mTypeView.setText(StringUtils.SafeString(item.getRoleType()));
                    RoundViewDelegate delegate = mTypeView.getDelegate();
                    delegate.setStrokeWidth(1);
                    if (item.getRoleType().equals("医生") || item.getRoleType().equals("单位")) {
                        int color = mContext.getResources().getColor(R.color.color_yss_blue);
                        delegate.setStrokeColor(color);
                        mTypeView.setTextColor(color);
                    } else if (item.getRoleType().equals("患者") || item.getRoleType().equals("好友")) {
                        int color = mContext.getResources().getColor(R.color.color_yss_green);
                        delegate.setStrokeColor(color);
                        mTypeView.setTextColor(color);
                    } else {
                        int color = mContext.getResources().getColor(R.color.color_font_orange);
                        delegate.setStrokeColor(color);
                        mTypeView.setTextColor(color);
                    }
                }
                //昵称
                helper.setText(R.id.layout_tv_nickname, AppHelper.getShowName(item));

                //消息和备注
                helper.setText(R.id.layout_tv_msg, item.getAuthContent());

                // Both the button and the label start hidden because rows are recycled. Pending
                // gets an agree button; agreed, ignored and waiting states get a label. An empty
                // or unknown state leaves both hidden.
                String mState = item.getAuthState();
                mAgreeView.setVisibility(View.GONE);
                mTextTipView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mState)) {
                    if (mState.equals("待认证")) {
                        mAgreeView.setVisibility(View.VISIBLE);
                        mAgreeView.setText(getString(R.string.str_agree));
                        // The listener is set on each bind, so it captures the request shown in
                        // this row.
                        mAgreeView.setOnClickListener(v -> agreeFriend(item));
                    } else if (mState.equals("同意")) {
                        mTextTipView.setVisibility(View.VISIBLE);
                        mTextTipView.setText("已添加");
                    } else if (mState.equals("忽略")) {
                        mTextTipView.setVisibility(View.VISIBLE);
                        mTextTipView.setText("已忽略");
                    } else if (mState.equals("等待验证")) {
                        mTextTipView.setVisibility(View.VISIBLE);
                        mTextTipView.setText("等待验证");
                    }
                }
            }
        };
        mNewAdapter.setiAutoView(iAutoView);
        layout_listview.setAdapter(mNewAdapter);
        layout_listview.setOnItemClickListener(newItemClickListener);
        AGViewUtil.disableAutoScrollToBottom(layout_scrollview);
    }

    /**
     * 获取新朋友
     */
    private void getAuthFriends() {
        // The adapter is cleared before the request. The list therefore stays empty while loading
        // and also if the request fails.
        mNewAdapter.clear();
        ServiceFactory.getInstance().getRxIMFriendHttp().getAuthFriends(
                FriendType.Empty,
                new ProgressSubscriber<List<AuthFriendRes>>(list -> {
                    // The new-friend header is shown only when the fetch returns at least one
                    // request. A null or empty list leaves it hidden with an empty adapter.
                    layout_tv_newfriend.setVisibility(View.GONE);
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    layout_tv_newfriend.setVisibility(View.VISIBLE);
                    mNewAdapter.addAll(list);
                }, this, mDialog));
    }

    protected abstract void showScanActivity();

    protected abstract void showSearchUserActivity();

    protected abstract void showKnowFriendActivity();

    /**
     * 获取可能认识的人数量
     */
    private void getKnowNewCount() {
        // A null result leaves the menu as it is. Otherwise the count appears as red text on entry
        // 1, the may-know item.
        ServiceFactory.getInstance().getRxIMFriendHttp().getKnowNewCount(new ProgressSubscriber<KnowNewCountRes>(res -> {
            if (res == null) {
                return;
            }
            layout_navigation_menu.showNavigationItemRedText(1, res.getCount());
        }));
    }

    /**
     * Protected so subclasses can replace the invite action. The server is queried only while no
     * share data has been cached.
     */
    protected void appShare() {
        if (mAppShare != null) {
            ShareHelper.shareDialog(mContext, mAppShare);
            return;
        }
        ServiceFactory.getInstance().getRxCommonHttp().appShare(
                new ProgressSubscriber<AppShare>(mAppShare -> {
                    if (mAppShare == null) {
                        return;
                    }
                    // Inside the lambda the parameter shadows the field, so the this prefix is
                    // what stores the result in the cache.
                    this.mAppShare = mAppShare;
                    ShareHelper.shareDialog(mContext, this.mAppShare);
                }, this, mDialog));
    }

    /**
     * Assigned at construction, but mNewAdapter is read only at click time, after process has
     * built it.
     */
    private AdapterView.OnItemClickListener newItemClickListener = (parent, view, position, id) -> {
        AuthFriendRes item = mNewAdapter.getItem(position);
        showAuthFriendActivity(item);
    };

    protected abstract void showAuthFriendActivity(AuthFriendRes item);

    private void agreeFriend(AuthFriendRes item) {
        AuthFriendReq req = new AuthFriendReq();
        // The request carries the friend number as a string, the agree string resource as the new
        // state, and the request's friend type.
        req.setFriendUserNumber(String.valueOf(item.getFriendUserNumber()));
        req.setAuthState(getString(R.string.str_agree));
        req.setFriendType(item.getFriendType());

        ServiceFactory.getInstance().getRxIMFriendHttp().authFriend(
                req,
                new ProgressSubscriber<CommonJson>(json -> {
                    // For unit roles, a successful agreement only refetches the list. Other roles
                    // are first added to the local friend store, and then the list is refetched. A
                    // chat opens only when that store returns a member.
                    if ("单位".equals(item.getRoleType())) {
                        getAuthFriends();
                    } else {
                        NewFriendHelper.getInstance().addNewFriendToLocal(this, item.getFriendUserNumber(), member -> {
                            getAuthFriends();
                            if (member != null) showChatActivity(member.getIMAccess());
                        });
                    }
                }, this, mDialog));
    }

    protected abstract void showChatActivity(String NIMAccount);

    /**
     * On success the row is removed locally with no refetch, and the header is hidden once no rows
     * remain.
     */
    private void deleteAuthFriend(final AuthFriendRes item) {
        AuthFriendDelReq req = new AuthFriendDelReq();
        req.setFriendUserNumber(item.getFriendUserNumber());
        req.setFriendType(item.getFriendType());

        ServiceFactory.getInstance().getRxIMFriendHttp().deleteAuthFriend(
                req,
                new ProgressSubscriber<CommonJson>(json -> {
                    mNewAdapter.remove(item);
                    if (mNewAdapter.getCount() == 0) {
                        layout_tv_newfriend.setVisibility(View.GONE);
                    }
                }, this, mDialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates, so results are left to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both fetches run on every resume, so requests or counts changed elsewhere show up when
        // the user returns.
        getAuthFriends();

        getKnowNewCount();
    }
}
