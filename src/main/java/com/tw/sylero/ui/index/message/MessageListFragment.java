/*
 * Conversation list tab that fills in the base list's navigation hooks. Search opens
 * SearchUserActivity in friend mode, and a tapped conversation opens NewChatActivity with its id
 * and chat type. newInstance packs the friend type and choiceAll into the fragment arguments.
 * getMessageTop wraps an asynchronous friend lookup as an Observable that yields a conversation id
 * or null.
 */
package com.tw.sylero.ui.index.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hyphenate.chat.EMConversation;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.index.SearchUserActivity;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.SearchType;
import com.brabelor.library.model.im_friend.NewChatParams;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.ui.index.message.BaseMessageListFragment;
import com.brabelor.library.utils.helper.NewFriendHelper;

import rx.Observable;
import rx.Subscriber;

/**
 * 文件描述：消息聊天列表
 */
public class MessageListFragment extends BaseMessageListFragment{

    /**
     * Stores the type's string value under Key_Params and the flag under Key_1, so the type must
     * be non-null.
     */
    public static MessageListFragment newInstance(FriendType friendType, boolean choiceAll){
        MessageListFragment gf = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", friendType.getTypeValue());
        bundle.putBoolean("Key_1", choiceAll);
        gf.setArguments(bundle);
        return gf;
    }

    @Override
    protected void launchSearchActivity() {
        launchActivity(SearchUserActivity.class, SearchUserActivity.setBundle(SearchType.Friend));
    }

    @Override
    protected void launchChatActivity(BaseNewChatActivity.NewChatType newChatType, EMConversation conversation) {
        // Passes the conversation id and chat type with 0L as the third NewChatParams argument.
        NewChatActivity.showActivity(getActivity(), new NewChatParams(conversation.conversationId(), newChatType, 0L))
        ;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        layout_tv_search_tooltip.setText("搜索");
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    private Observable<String> getMessageTop(EMConversation conversation) {
        // The body runs on each subscription; every path emits exactly one value, either the id or
        // null, and then completes.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String mCurrentHxId = conversation.conversationId();
                // Conversations that are not one-to-one chats emit null without any friend lookup.
                if(conversation.getType() != EMConversation.EMConversationType.Chat){
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                // The result arrives in a callback, so emission may happen after call returns,
                // depending on whether the friend is found locally or fetched.
                NewFriendHelper.getInstance().getFriendByLocalOrServer(mCurrentHxId, friend -> {
                    String roleType = friend.getRoleType();
                    // A null or empty role type emits null.
                    if(TextUtils.isEmpty(roleType)){
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                        return;
                    }
                    // Only the two listed role strings yield the conversation id; any other role
                    // emits null.
                    if(roleType.equals("药师") || friend.getRoleType().equals("客服")){
                        subscriber.onNext(conversation.conversationId());
                        subscriber.onCompleted();
                    }else{
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                });
            }
        })
                ;
    }
}
