/*
 * Lists the friends of one FriendType that carry the special-care flag, and lets the user toggle
 * or add them. The type comes from the "Key_Params" extra written by setBundle. The list is
 * fetched from the server on start, and each row's icon flips the flag through setSpecialCare. The
 * add button opens ChoiceFriendsActivity, and onActivityResult passes the picks to addSpecialCare,
 * which marks them, saves them to Realm and refetches. Event-bus updates keep row flags in step,
 * and subclasses decide what a row tap does.
 */
package com.brabelor.library.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.FriendEvent;
import com.brabelor.library.model.im_friend.ChoiceFriendParams;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.contact.choicefriend.ChoiceFriendsActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.NormalEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AttentionListActivity extends BaseActivity {

    @BindView(R2.id.layout_listview)
    SwipeMenuListView layout_listview;
    @BindView(R2.id.layout_btn_add_attention)
    RoundTextView layout_btn_add_attention;
    @BindView(R2.id.layout_empty_view)
    NormalEmptyView layout_empty_view;

    /**
     * Set once in initPageView from the intent. It drives the button text and the server query.
     */
    protected FriendType mFriendType;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_attention_list;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Registration lets event() below receive special-care changes made elsewhere.
        registerEventBus();
        mNormalTitleView.setTitleName(getString(R.string.str_special_attention));

        layout_empty_view.setEmptyTooltip(getString(R.string.str_no_attention_friends));
        layout_empty_view.setImageIcon(R.mipmap.contacts_sp_null);

        Intent intent = getIntent();
        String typeCode = BundleHelper.getBundleString(intent, "Key_Params");
        // Only FriendType.Doctor gets the doctor wording; every other type gets the patient text.
        mFriendType = AppHelper.getFriendType(typeCode);
        //判断是医生还是患者
        if (mFriendType == FriendType.Doctor) {
            layout_btn_add_attention.setText(getString(R.string.str_add_attention_doctor));
        } else {
            layout_btn_add_attention.setText(getString(R.string.str_add_attention_suffer));
        }

        adapter = new QuickAdapter<FriendMember>(AttentionListActivity.this, R.layout.item_attention_new) {
            @Override
            protected void convert(BaseAdapterHelper helper, FriendMember item) {
                ImageHelper.setHeadImage(item.getHeadPortrait(), (ImageView) helper.getView(R.id.item_img));
                helper.setText(R.id.item_tv_name, AppHelper.getShowName(item));
                helper.setVisible(R.id.item_img_icon, true);
                // A set flag shows icon_carelist_care_n and a cleared flag shows
                // icon_carelist_care_pre. updateSpecialCare uses the same mapping after a change.
                helper.setImageResource(R.id.item_img_icon, item.isSpecialCare() ? R.mipmap.icon_carelist_care_n : R.mipmap.icon_carelist_care_pre);
                // The listener captures this row's item and helper, so the icon it updates is the
                // one bound at convert time.
                helper.setOnClickListener(R.id.item_img_icon, v -> {
                    updateSpecialCare(item, helper);
                });
            }
        };
        adapter.setiAutoView(iAutoView);
        layout_listview.setAdapter(adapter);
        layout_listview.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        getData();
    }

    public static Bundle setBundle(FriendType param) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", param.getTypeValue());
        return bundle;
    }

    @OnClick(R2.id.layout_btn_add_attention)
    void addAttention() {
        // Collects the user numbers of every friend already listed and passes them to the chooser
        // with the current type.
        List<Long> friends = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            FriendMember friendMember = adapter.getItem(i);
            friends.add(friendMember.getFriendUserNumber());
        }
        //选择要添加特别关注的好友
        ChoiceFriendParams mChoiceFriendParams = new ChoiceFriendParams(mFriendType, null, friends);
        // The result is handled in onActivityResult only for request code 1 and result code 300.
        launchActivity(ChoiceFriendsActivity.class, ChoiceFriendsActivity.setBundle(mChoiceFriendParams));
    }

    /**
     * The success callback replaces the whole list through addData with clear set to true; this is
     * also how addSpecialCare refreshes.
     */
    private void getData() {
        //查询好友特别关注列表医生、患者
        ServiceFactory.getInstance().getRxIMFriendHttp().getSpecialCare(mFriendType, new ProgressSubscriber<List<FriendMember>>(member -> {
            addData(member, true);
        }, AttentionListActivity.this, mDialog));
    }


    /**
     * Null or empty input hides the list and shows the empty view; otherwise the members are
     * appended after the optional clear. The only caller passes true.
     */
    private void addData(List<FriendMember> members, boolean clear) {
        if (clear) {
            adapter.clear();
        }
        if (members != null && members.size() != 0) {
            layout_empty_view.setEmptyVisible(false);
            layout_listview.setVisibility(View.VISIBLE);
            adapter.addAll(members);
        } else {
            layout_listview.setVisibility(View.GONE);
            layout_empty_view.setEmptyVisible(true);
        }
    }

    /**
     * Sends a one-element list with the opposite of the current flag. Only after the server
     * succeeds are the model, NewFriendHelper and the row icon updated, so a failed call leaves
     * everything as it was.
     */
    private void updateSpecialCare(final FriendMember friendMember, BaseAdapterHelper helper) {
        List<Long> friends = new ArrayList<>();
        friends.add(friendMember.getFriendUserNumber());

        final boolean newisSpecialCare = !friendMember.isSpecialCare();
        //判断是添加还是取消
        ServiceFactory.getInstance().getRxIMFriendHttp().setSpecialCare(friends, newisSpecialCare, new ProgressSubscriber<CommonJson>(json -> {
            friendMember.setSpecialCare(newisSpecialCare);
            //更新特别关注提示
            NewFriendHelper.getInstance().updateFriendMemberSpecialCare(friendMember);
            helper.setImageResource(R.id.item_img_icon, friendMember.isSpecialCare() ? R.mipmap.icon_carelist_care_n : R.mipmap.icon_carelist_care_pre);
        }, mContext, mDialog));
    }

    /**
     * A row tap passes the tapped member to the subclass through initAttentionItemClick.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            FriendMember item = adapter.getItem(position);
            initAttentionItemClick(item);
        }
    };
    private QuickAdapter<FriendMember> adapter;

    public abstract void initAttentionItemClick(FriendMember item);


    /**
     * Every chosen member is set to special care in one request. On success each is flagged
     * locally, saved through RealmHelper, and the list is fetched again rather than patched.
     */
    private void addSpecialCare(List<FriendMember> newMembers) {
        List<Long> friends = new ArrayList<>();
        for (FriendMember member : newMembers) {
            friends.add(member.getFriendUserNumber());
        }
        //添加特别关注
        ServiceFactory.getInstance().getRxIMFriendHttp().setSpecialCare(friends, true, new ProgressSubscriber<CommonJson>(json -> {
            for (FriendMember member : newMembers) {
                member.setSpecialCare(true);
            }
            //保存数据库
            RealmHelper.getInstance().updateFriendList(newMembers);
            getData();
        }, AttentionListActivity.this, mDialog));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires request code 1, a non-null intent and result code 300. The picks are read from
        // the "Key_Object" parcelable list, and a null or empty list does nothing.
        if (requestCode == 1 && data != null) {
            switch (resultCode) {
                case 300://选择联系人
                    List<FriendMember> newMembers = data.getParcelableArrayListExtra("Key_Object");
                    if (newMembers != null && newMembers.size() != 0) {
                        addSpecialCare(newMembers);
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(FriendEvent.FriendSpecialCareEvent event) {
        if (event == null || event.mFriendMember == null) {
            return;
        }
        if (adapter != null && adapter.getCount() != 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                FriendMember item = adapter.getItem(i);
                // Rows are matched by friend user number, and only the first match is updated. For
                // example, with rows 101 and 102, an event for 102 with the flag cleared updates
                // row 102 and redraws the list.
                if (item.getFriendUserNumber() == event.mFriendMember.getFriendUserNumber()) {
                    item.setSpecialCare(event.mFriendMember.isSpecialCare());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

}
