/*
 * Lets the user pick several doctor friends and hands the picks back to the caller. Doctor friends
 * are read from Realm on an IO thread, sorted, and shown in an EaseContactList with check marks.
 * Each tap on a row toggles that row's check through setCheckedFriends, which also enables or
 * disables the OK button and updates its label. The title's right text opens a dialog listing the
 * checked friends, and choosing one there unchecks it again. OK returns the checked list with
 * result code 300. The listener setup reads mListView, so initPageView must run before
 * initPageViewListener.
 */
package com.tw.sylero.ui.chat.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.modules.emchat.helper.EMChatUtil;
import com.brabelor.library.modules.emchat.widget.EaseContactList;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.widgets.dialog.ChooseFriendsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description: 选择医生好友界面
 */

public class ChoiceDoctorFriendsActivity extends BaseActivity {

    @BindView(R.id.layout_contact_list)
    EaseContactList layout_contact_list;
    @BindView(R.id.layout_btn_ok)
    Button layout_btn_ok;

    private ListView mListView;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_choice_friends;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // The checked list is read each time the title text is tapped, so the dialog always shows
        // the current picks.
        mNormalTitleView.setRightTextClick(v -> {
            ArrayList<FriendMember> data =  layout_contact_list.getCheckedList();
            new ChooseFriendsDialog(this)
                    .addData(data)
                    .build().setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setIChooseFriendsResult(friendMember -> {
                        // A friend picked in the dialog is removed from the checked set in the
                        // list.
                        deleteCheckFriend(friendMember);
                    }).show();
        });
        // Nothing is checked when the screen opens, so the button starts disabled and grey.
        layout_btn_ok.setEnabled(false);
        layout_btn_ok.setBackgroundResource(R.drawable.button_gray);
        // The layout, shared with ChoiceFriendsActivity, hides the doctor list and this button.
        layout_contact_list.setVisibility(View.VISIBLE);
        layout_btn_ok.setVisibility(View.VISIBLE);
        // Kept so that initPageViewListener can attach the row click handler.
        mListView = layout_contact_list.getListView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_btn_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ArrayList<FriendMember> checkedFriends = layout_contact_list.getCheckedList();

                // This guards against a null or empty list, even though the button stays disabled
                // while nothing is checked.
                if (checkedFriends == null || checkedFriends.size() == 0) {
                    toast(getString(com.brabelor.library.R.string.str_please_choice_friend));
                    return;
                }

                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("Key_Object", checkedFriends);
                // Result code 300 and the "Key_Object" key are what the caller reads in its result
                // handler.
                setResult(300, intent);
                finishActivity();
            }
        });
        mListView.setOnItemClickListener((a, v, p, id) -> setCheckedFriends(p));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initContacts();
    }

    private void initContacts() {
        Observable.create(new Observable.OnSubscribe<List<FriendMember>>() {
            @Override
            public void call(Subscriber<? super List<FriendMember>> subscriber) {
                // Only doctor friends are loaded. The list is sorted before it is emitted.
                List<FriendMember> data = RealmHelper.getInstance().getFriendList(FriendType.Doctor);
                data = EMChatUtil.sortFriendMembers(data);
                subscriber.onNext(data);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(data -> layout_contact_list.init(data, true)));
    }

    /**
     * Shared by row taps and dialog removals, so the check state and the button state always
     * change together.
     */
    private void setCheckedFriends(int position) {
        layout_contact_list.setChecked(position);

        ArrayList<FriendMember> checkedFriends = layout_contact_list.getCheckedList();

        if (checkedFriends.size() > 0) {
            layout_btn_ok.setEnabled(true);
            layout_btn_ok.setBackgroundResource(com.brabelor.library.R.drawable.button_blue_style);
            // With three friends checked, the button reads the confirm string followed by "(3)".
            // The CHINA locale keeps the digits formatted the same on every device.
            layout_btn_ok.setText(String.format(Locale.CHINA, "%s(%d)",
                    getString(com.brabelor.library.R.string.str_confirm), checkedFriends.size()));
        } else {
            layout_btn_ok.setEnabled(false);
            layout_btn_ok.setBackgroundResource(com.brabelor.library.R.drawable.button_gray);
            layout_btn_ok.setText(getString(com.brabelor.library.R.string.str_confirm));
        }
    }

    private void deleteCheckFriend(FriendMember friendMember) {
        // Finds the friend's row by user number, then goes down the same path a tap on that row
        // would take.
        int position = layout_contact_list.getPositionByUserNumber(friendMember.getFriendUserNumber());
        setCheckedFriends(position);
    }
}
