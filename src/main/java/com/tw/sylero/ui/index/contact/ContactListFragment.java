/*
 * Lists friends from the local Realm store in an EaseContactList. The list has a header (search,
 * new friends, recommendations) and a footer showing the friend count. initContacts loads the
 * sorted list: it calls init the first time the page becomes visible and refresh when a
 * RefreshContactEvent arrives over EventBus. The new-friend unread badge is read from
 * ChatMessageHelper in process, onResume and on RefreshContactUIRedEvent, or set from outside
 * through setContactRedCount. Tapping a row opens the doctor or patient info screen depending on
 * the friend's type.
 */
package com.tw.sylero.ui.index.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.doctor.DoctorInfoNewActivity;
import com.tw.sylero.ui.chat.friend.NewFriendActivity;
import com.tw.sylero.ui.chat.suffer.SufferInfoActivity;
import com.tw.sylero.ui.index.SearchUserActivity;
import com.tw.sylero.ui.usercenter.CardListActivity;
import com.tw.sylero.utils.config.MyApplication;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.SearchType;
import com.brabelor.library.model.eventbus.ContactEvent;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.helper.EMChatUtil;
import com.brabelor.library.modules.emchat.widget.EaseContactList;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.widgets.ContactItemView;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ContactListFragment extends BaseFragment {

    /**
     * This is the ListView inside layout_contact_list. The header added to it takes position 0.
     */
    private ListView mListView;

    private ContactItemView layout_contact_new;
    private ContactItemView layout_contact_recommend;
    private TextView footerTextView;
    //    好友、、Type
    private FriendType mFriendType = FriendType.Empty;

    /**
     * This field is package-private so that ContactListFragment_ViewBinding can assign it.
     */
    @BindView(R.id.layout_contact_list)
    EaseContactList layout_contact_list;
    private RelativeLayout mLayoutSearch;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_new_contacts;
    }

    /**
     * Only the arguments are filled here: the type's string value is stored under "Key_Params".
     */
    public static ContactListFragment newInstance(FriendType type) {
        ContactListFragment newFragment = new ContactListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", type.getTypeValue());
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected void initPageView(View mContentView) {
        super.initPageView(mContentView);
        // Registering here enables the two @Subscribe handlers below.
        registerEventBus();
        mListView = this.layout_contact_list.getListView();

        final View header = LayoutInflater.from(mContext).inflate(R.layout.layout_contact_header, null);

        layout_contact_new = header.findViewById(R.id.layout_contact_new);
        layout_contact_recommend = header.findViewById(R.id.layout_contact_recommend);
        mLayoutSearch = header.findViewById(R.id.layout_search);
        ((TextView) header.findViewById(R.id.layout_tv_search_tooltip)).setText("搜索联系人");
        // The header sits at position 0, which is why the item click handler subtracts 1.
        mListView.addHeaderView(header);

        View footer = View.inflate(mContext, R.layout.layout_contact_footer, null);
        footerTextView = footer.findViewById(R.id.layout_tv_sum);
        mListView.addFooterView(footer);

        // The new-friend and recommendation entries are switched to VISIBLE only when the mall
        // module is off.
        if(!MyApplication.getMyApplication().mShowMallModule){
            layout_contact_new.setVisibility(View.VISIBLE);
            layout_contact_recommend.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        this.mLayoutSearch.setOnClickListener(mDoubleClickListener);
        this.layout_contact_new.setOnClickListener(mDoubleClickListener);
        this.layout_contact_recommend.setOnClickListener(mDoubleClickListener);
        this.mListView.setOnItemClickListener((parent, view, position, id) -> {
            // 减去列表头部占用的位置
            FriendMember friendMember = this.layout_contact_list.getItem(position - 1);
            if (friendMember == null)
                return;
            // A row whose friend type string equals Doctor's type value opens the doctor screen.
            // Every other type opens the patient screen.
            if(friendMember.getFriendType().equals(FriendType.Doctor.getTypeValue())){
                DoctorInfoNewActivity.showActivity(getActivity(), friendMember.getIMAccess());
            }else{
                SufferInfoActivity.showActivity(getActivity(), friendMember.getIMAccess());
            }
        });

    }

    @Override
    protected void process(Bundle mBundle) {
        super.process(mBundle);
        // The badge is set here first, then again on each onResume.
        getContactRedCount();
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
        // The first load passes true so the list is initialised. Event-driven reloads pass false
        // and call refresh instead.
        initContacts(true);
    }


    private void initContacts(final boolean isFirstInit) {
        // All three schedulers are the main thread, so the Realm read and the sort run on the UI
        // thread as well.
        Observable.create(new Observable.OnSubscribe<List<FriendMember>>() {
            @Override
            public void call(Subscriber<? super List<FriendMember>> subscriber) {
                List<FriendMember> friendMembers = EMChatUtil.sortFriendMembers(RealmHelper.getInstance().getFriendList());
                subscriber.onNext(friendMembers);
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(friendMembers -> {
            if (isFirstInit) {
                this.layout_contact_list.init(friendMembers);
            } else {
                this.layout_contact_list.refresh(friendMembers);
            }
            // A null or empty list still shows the footer, reading "0位好友".
            if (friendMembers == null || friendMembers.size() == 0) {
                initFootView(0, 0);
                return;
            }
            // Rows are split into doctors and everyone else. For example, 3 doctors and 5 others
            // give a footer of "8位好友", because only the sum is shown.
            int doctorCum = 0;
            int patientCum = 0;
            for (FriendMember friendMember : friendMembers) {
                if (friendMember.getFriendType().equals(FriendType.Doctor.getTypeValue())) {
                    doctorCum++;
                } else {
                    patientCum++;
                }
            }
            initFootView(doctorCum, patientCum);
        }));
    }

    private void initFootView(int doctorCum, int patientCum) {
        int count = doctorCum + patientCum;
        footerTextView.setVisibility(View.VISIBLE);
        // Locale.CHINA fixes the digit formatting of the count.
        footerTextView.setText(String.format(Locale.CHINA, "%d位好友", count));
    }


    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        switch (v.getId()) {
            case R.id.layout_contact_new:
                launchActivity(NewFriendActivity.class);
                break;
            case R.id.layout_contact_recommend:
                launchActivity(CardListActivity.class);
                break;
            case R.id.layout_search:
                //进入搜索页面
                this.launchActivity(SearchUserActivity.class, 1, SearchUserActivity.setBundle(SearchType.Friend));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getContactRedCount();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which the list and footer updates
     * need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContactEvent(ContactEvent.RefreshContactEvent event) {
        initContacts(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ContactEvent.RefreshContactUIRedEvent event) {
        getContactRedCount();
    }

    private void getContactRedCount() {
        // Reads the unread count from ChatMessageHelper. setContactRedCount uses a value from the
        // caller instead.
        int unRedCount = ChatMessageHelper.getUnReadByAddFriend();
        layout_contact_new.setUnreadCount(unRedCount);
    }

    public void setContactRedCount(int unRedCount) {
        layout_contact_new.setUnreadCount(unRedCount);
    }


}
