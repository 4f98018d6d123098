/*
 * Keeps the app's view of friends in two in-memory stores: a map of friends keyed by IM account,
 * and a list of strangers, meaning members who were fetched but belong to no group. The map is
 * backed by RealmHelper's local database and refreshed through ServiceFactory's HTTP services.
 * Lookups try the map, then the database, then the stranger list, then a remote request, and store
 * whatever they find. Fetched members with a group id of 0 or less go to the stranger list; the
 * rest go to the map and the database. Changes post EventBus events so contact and conversation
 * screens reload. Rx wrappers turn the callback lookups into observables that resolve lists of
 * display names.
 */
package com.brabelor.library.utils.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ag.http.subscribers.ProgressSubscriber;
import com.hyphenate.chat.EMClient;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.ContactEvent;
import com.brabelor.library.model.eventbus.RefreshConversationListEvent;
import com.brabelor.library.model.eventbus.RefreshConversationListEvent.MessageRefreshControl;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.GroupInfo;
import com.brabelor.library.model.usercenter.AutoAddFriendReq;
import com.brabelor.library.model.usercenter.AutoAddFriendRes;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.modules.emchat.helper.EMChatUtil;
import com.brabelor.library.modules.emchat.model.OnLineUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewFriendHelper {

    private static String TAG = "NewFriendHelper";

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile NewFriendHelper instance = null;

    /**
     * Held only in memory: nothing here writes strangers to the database, so they are lost with
     * the process or on clearData.
     */
    private List<FriendMember> mStrangerMembers = new ArrayList<>();//添加为朋友之前的陌生人列表
    /**
     * Keyed by getIMAccess(); a second member with the same IM account replaces the first.
     */
    private Map<String, FriendMember> mFriendMembers = new HashMap<>();//维护一张全局的好友列表

    private NewFriendHelper() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static NewFriendHelper getInstance() {
        if (instance == null) {
            synchronized (NewFriendHelper.class) {
                if (instance == null) {
                    instance = new NewFriendHelper();
                }
            }
        }
        return instance;
    }


    /**
     * Re-creates the list if it was ever nulled, then appends with no duplicate check, so fetching
     * the same stranger twice stores it twice.
     */
    private void addStranger(FriendMember friendMember) {
        if (mStrangerMembers == null) {
            mStrangerMembers = new ArrayList<>();
        }
        mStrangerMembers.add(friendMember);
    }


    /**
     * Wipes persisted groups and friends before the memory copies, so a lookup that misses the
     * cache afterwards also misses the database.
     */
    public void clearData() {
        RealmHelper.getInstance().deleteAllGroup();
        RealmHelper.getInstance().deleteAllFriend();
        mStrangerMembers.clear();
        synchronized (this) {
            mFriendMembers.clear();
        }
    }

    /**
     * 重新加载好友列表
     */
    public void reloadFriendListByServer(Context context) {
        // The request passes null and FriendType.Empty; a successful response replaces the whole
        // cache and database copy through saveFriendsToLocal.
        ServiceFactory.getInstance()
                .getRxIMFriendHttp()
                .getFriendList(null, FriendType.Empty, new ProgressSubscriber<>(members -> {
                    saveFriendsToLocal(members);
                }, context));
    }

    /**
     * 保存全部好友列表到本地
     */
    public void saveFriendsToLocal(List<FriendMember> members) {
        // A null or empty response leaves both cache and database untouched, so an empty reply
        // never wipes existing friends.
        if (members == null || members.size() == 0) {
            return;
        }


        // Clearing and refilling happen under the instance lock, so synchronized readers never see
        // a half-filled map; with duplicate IM accounts the later member wins.
        synchronized (this) {
            mFriendMembers.clear();
            for (FriendMember friendMember : members) {
                mFriendMembers.put(friendMember.getIMAccess(), friendMember);
            }
        }

        RealmHelper.getInstance().updateFriendList(members);
    }

    /**
     * 锁定当前数据对戏
     */
    public synchronized FriendMember getFriendMember(long userNumber) {

        // Numbers of 0 or below return null at once, without a database query.
        if (userNumber <= 0) {
            return null;
        }

        // The map is keyed by IM account, so finding a member by number is a linear scan over its
        // values.
        if (mFriendMembers != null && mFriendMembers.size() > 0) {
            Collection<FriendMember> mFriendMembers1 = mFriendMembers.values();
            for (FriendMember friendMember : mFriendMembers1) {
                if (friendMember.getFriendUserNumber() == userNumber) {
                    return friendMember;
                }
            }
        }

        // On a cache miss the database is queried, and a hit is cached under its IM account, so
        // later lookups by either key are served from memory.
        FriendMember friendMember = RealmHelper.getInstance().getFriendByNumber(userNumber);
        if (friendMember != null) {
            mFriendMembers.put(friendMember.getIMAccess(), friendMember);
        }

        return friendMember;
    }


    /**
     * Returns the friend type string for an IM account: from the cached member if present,
     * otherwise straight from the database, which is not cached; an empty account gives null.
     */
    public synchronized String getFriendType(String IMAccess) {
        if (TextUtils.isEmpty(IMAccess))
            return null;

        if (mFriendMembers != null && mFriendMembers.size() > 0) {
            if (mFriendMembers.containsKey(IMAccess)) {
                FriendMember friendMember = mFriendMembers.get(IMAccess);
                if (friendMember != null) {
                    return friendMember.getFriendType();
                }
            }
        }

        return RealmHelper.getInstance().getFriendType(IMAccess);

    }

    /**
     * Finds a friend by IM account: map first, then the database, caching a database hit; an empty
     * account gives null.
     */
    public synchronized FriendMember getFriendMember(String IMAccess) {
        if (TextUtils.isEmpty(IMAccess))
            return null;

        if (mFriendMembers != null && mFriendMembers.size() > 0) {
            if (mFriendMembers.containsKey(IMAccess)) {
                FriendMember friendMember = mFriendMembers.get(IMAccess);
                if (friendMember != null) {
                    return friendMember;
                }
            }
        }

        FriendMember friendMember = RealmHelper.getInstance().getFriendByIM(IMAccess);
        if (friendMember != null) {
            mFriendMembers.put(friendMember.getIMAccess(), friendMember);
        }

        return friendMember;
    }

    /**
     * Strangers are searched only in memory; the database is never consulted for them.
     */
    private synchronized FriendMember getFriendMemberByStranger(long userNumber) {
        if (mStrangerMembers.isEmpty()) {
            return null;
        }
        for (FriendMember friendMember : mStrangerMembers) {
            if (friendMember.getFriendUserNumber() == userNumber) {
                return friendMember;
            }
        }
        return null;
    }

    private synchronized FriendMember getFriendMemberByStranger(String IMAccess) {
        if (mStrangerMembers.isEmpty()) {
            return null;
        }
        for (FriendMember friendMember : mStrangerMembers) {
            if (friendMember.getIMAccess().equals(IMAccess)) {
                return friendMember;
            }
        }
        return null;
    }


    /**
     * 获取某组下面的好友列表
     */
    public synchronized List<FriendMember> getFriendsByGroup(long groupId) {
        // Reads the group's members from the database directly, bypassing the in-memory map.
        return RealmHelper.getInstance().getFriendList(groupId);
    }


    /**
     * 保存分组列表
     */
    public void saveGroupsToLocal(FriendType friendType, List<GroupInfo> groupList) {


        // A null or empty list is ignored, so groups already stored are kept.
        if (groupList == null || groupList.size() == 0) {
            return;
        }
        for (GroupInfo groupInfo : groupList) {
            // Each group is stamped with the requested type's value before saving, so stored
            // groups carry the type they were fetched under.
            groupInfo.setFriendType(friendType.getTypeValue());
        }


        RealmHelper.getInstance().updateGroupList(groupList);
    }


    /**
     * 从服务器获取单个好友信息
     */
    public synchronized void getFriendByServer(Context context, long userNumber, OnFriendResultListener onFriendResultListener) {
        // The number is sent as a string; the response goes through saveFriendMember, which stores
        // it before notifying the listener.
        ServiceFactory.getInstance()
                .getRxIMFriendHttp()
                .getSingleFriend(String.valueOf(userNumber), new ProgressSubscriber<FriendMember>(result -> {
                    saveFriendMember(result, onFriendResultListener);
                }, context));
    }

    /**
     * Routes a fetched member by group id and reports it; the listener may be null.
     */
    private void saveFriendMember(FriendMember result, OnFriendResultListener onFriendResultListener) {
        if (result == null) {
            if (onFriendResultListener != null)
                onFriendResultListener.onResult(null);
            return;
        }

        // Example: a member with groupID 0 goes only to the stranger list, while groupID 5 is
        // cached and persisted as a friend.
        if (result.getGroupID() <= 0) {
            addStranger(result);
        } else {
            updateFriendMember(result);
        }

        if (onFriendResultListener != null)
            onFriendResultListener.onResult(result);
    }

    /**
     * 更新好友数据
     */
    public void updateFriendMember(FriendMember friendMember) {
        // Replaces any cached entry with the same IM account and persists the whole member.
        mFriendMembers.put(friendMember.getIMAccess(), friendMember);
        RealmHelper.getInstance().updateFriendMember(friendMember);
    }

    /**
     * 更新好友特别关注状态
     */
    public void updateFriendMemberSpecialCare(FriendMember friendMember) {
        // Memory gets the whole member, but the database update writes only the special-care flag,
        // keyed by user number.
        mFriendMembers.put(friendMember.getIMAccess(), friendMember);
        RealmHelper.getInstance().updateFriendMember(friendMember.getFriendUserNumber(), friendMember.isSpecialCare());
    }


    /**
     * 从服务器获取单个好友信息
     */
    public synchronized void getFriendByServer(Context context, String IMAccess, OnFriendResultListener onFriendResultListener) {
        // Same flow as the number variant, but the member is requested by IM account.
        ServiceFactory.getInstance()
                .getRxIMFriendHttp()
                .getSingleFromIM(IMAccess, new ProgressSubscriber<FriendMember>(result -> {
                    saveFriendMember(result, onFriendResultListener);
                }, context));
    }


    /**
     * 获取某一个好友信息userNumber
     */
    public synchronized void getFriendByLocalOrServer(long userNumber, OnFriendResultListener onFriendResultListener) {
        // Without a listener there is nowhere to report, so no lookup or request is made.
        if (onFriendResultListener == null) {
            return;
        }

        // Tries friends (memory then database), then strangers, and only then asks the user
        // service.
        FriendMember localFriend = getFriendMember(userNumber);
        if (localFriend != null) {
            onFriendResultListener.onResult(localFriend);
            return;
        }

        FriendMember strangerFriend = getFriendMemberByStranger(userNumber);
        if (strangerFriend != null) {
            onFriendResultListener.onResult(strangerFriend);
            return;
        }


        // A user found remotely is converted by DataHelper and added to the strangers, so the next
        // lookup for this number is answered at the stranger check without a request; both null
        // data and an error report null.
        ServiceFactory.getInstance()
                .getRxUserHttp()
                .getUserBaseInfo(String.valueOf(userNumber), new ProgressSubscriber<UserBaseInfo>(userBaseInfo -> {
                    if (userBaseInfo == null) {
                        onFriendResultListener.onResult(null);
                        return;
                    }

                    FriendMember newFriend = DataHelper.UserBaseInfo2FriendMember(userBaseInfo);
                    addStranger(newFriend);
                    onFriendResultListener.onResult(newFriend);


                }, Error -> {
                    onFriendResultListener.onResult(null);
                }
                        , null));
    }

    /**
     * 获取某一个好友信息 IM
     */
    public synchronized void getFriendByLocalOrServer(String IMAccess, OnFriendResultListener onFriendResultListener) {

        // Same search order as the number variant; the remote step goes through getSingleFromIM.
        if (onFriendResultListener == null) {
            return;
        }

        FriendMember friendMember = getFriendMember(IMAccess);
        if (friendMember != null) {
            onFriendResultListener.onResult(friendMember);
            return;
        }

        FriendMember strangerFriend = getFriendMemberByStranger(IMAccess);
        if (strangerFriend != null) {
            onFriendResultListener.onResult(strangerFriend);
            return;
        }

        getSingleFromIM(IMAccess, onFriendResultListener);
    }

    /**
     * 获取某一个好友信息 userNumber
     */
    public synchronized void getFriendOrAutoAdd(long userNumber, String sourceTitle, String sourceData, OnFriendResultListener onFriendResultListener) {

        // Only friends are checked here, not strangers; on a miss the server is asked to add the
        // friend, with the given source title and data.
        if (onFriendResultListener == null) {
            return;
        }

        FriendMember friendMember = getFriendMember(userNumber);
        if (friendMember != null) {
            onFriendResultListener.onResult(friendMember);
            return;
        }
        AutoAddFriendReq req = new AutoAddFriendReq();
        req.setSourceTitle(sourceTitle);
        req.setSourceData(sourceData);
        req.setUserNumber(userNumber);
        ServiceFactory.getInstance()
                .getRxUserHttp()
                .autoAddFriend(req, new ProgressSubscriber<AutoAddFriendRes>(res -> {
                    // If the reply has no IM account the listener is never called.
                    if (res == null || TextUtils.isEmpty(res.getIMAccess())) {
                        return;
                    }

                    getSingleFromIM(res.getIMAccess(), onFriendResultListener);

                }));
    }

    /**
     * Routes the result as saveFriendMember does, but calls the listener without a null check;
     * both callers return earlier when it is null.
     */
    private void getSingleFromIM(String IMAccess, OnFriendResultListener onFriendResultListener) {
        ServiceFactory.getInstance()
                .getRxIMFriendHttp()
                .getSingleFromIM(IMAccess, new ProgressSubscriber<FriendMember>(result -> {
                    if (result == null) {
                        onFriendResultListener.onResult(null);
                        return;
                    }

                    if (result.getGroupID() <= 0) {
                        addStranger(result);
                    } else {
                        updateFriendMember(result);
                    }

                    onFriendResultListener.onResult(result);
                }));
    }

    /**
     * A null result is reported as null without saving; otherwise the groups are stamped and
     * persisted before the listener sees them.
     */
    public void getGroupListFromServer(Context context, FriendType friendType, OnGroupResultListener onGroupResultListener) {
        //服务器获取所有好友分组列表
        ServiceFactory.getInstance()
                .getRxIMFriendHttp()
                .getGroup(friendType, new ProgressSubscriber<List<GroupInfo>>(result -> {
                    if (result == null) {
                        if (onGroupResultListener != null)
                            onGroupResultListener.onResult(null);
                        return;
                    }
                    saveGroupsToLocal(friendType, result);
                    if (onGroupResultListener != null)
                        onGroupResultListener.onResult(result);
                }, context));

    }

    /**
     * 获取本地和服务器集合
     */
    public void getGroupListFromLocalOrServer(Context context, FriendType friendType, OnGroupResultListener onGroupResultListener) {
        // Stored groups of this type are returned without a request; only an empty local list
        // triggers the server fetch.
        List<GroupInfo> groups = RealmHelper.getInstance().getGroupList(friendType);
        if (!groups.isEmpty()) {
            if (onGroupResultListener != null) {
                onGroupResultListener.onResult(groups);
            }
            return;
        }

        getGroupListFromServer(context, friendType, onGroupResultListener);
    }


    /**
     * 控制各通讯录页面联动刷新
     */
    public void updateContactListFragmentUI(FriendType friendType) {
        EventBus.getDefault().post(new ContactEvent.RefreshContactEvent(friendType));
    }


    /**
     * 控制各消息页面联动刷新
     */
    public void updateMessageListFragmentUI(FriendType friendType, MessageRefreshControl refreshControl) {
        EventBus.getDefault().post(new RefreshConversationListEvent(friendType, refreshControl));
    }


    /**
     * 删除好友
     */
    public void deleteFriend(FriendMember friendMember) {
        // Unpacks the member's number, type string and IM account for the full overload.
        deleteFriend(friendMember.getFriendUserNumber(), friendMember.getFriendType(), friendMember.getIMAccess());
    }

    public void deleteFriend(long friendUserId, String friendType, String IMAccess) {

        EMChatUtil.deleteEMConversation(IMAccess);
        //先删除会话再移除缓存
        mFriendMembers.remove(IMAccess);
        // Logs the user number and whether the IM account is still cached after removal.
        String str = String.format(Locale.CHINA, "deleteFriend:%d=%s", friendUserId, mFriendMembers.containsKey(IMAccess));
        Log.i(TAG, str);
        RealmHelper.getInstance().deleteFriend(friendUserId);
        // The stored type string is converted to the enum once and used for both refresh events.
        FriendType friendType1 = AppHelper.getFriendType(friendType);
        updateContactListFragmentUI(friendType1);//刷新通讯录列表
        updateMessageListFragmentUI(friendType1,
                MessageRefreshControl.DeleteFriend);//刷新消息列表
    }


    /**
     * getFriendByServer has already stored the member before this callback runs, so the refreshed
     * screens can find it.
     */
    public void addNewFriendToLocal(Context context, long userNumber, OnFriendResultListener onFriendResultListener) {
        getFriendByServer(context, userNumber, result -> {
            if (result == null) {
                if (onFriendResultListener != null)
                    onFriendResultListener.onResult(null);
                return;
            }
            updateContactListFragmentUI(AppHelper.getFriendType(result.getFriendType()));
            //等待观察者完成操作
            IntervalHelper.getInstance().sleepEventBus(500);
            // The message list refresh is always posted with FriendType.Doctor, whatever the
            // member's own type.
            updateMessageListFragmentUI(FriendType.Doctor, MessageRefreshControl.AddFriend);
            if (onFriendResultListener != null)
                onFriendResultListener.onResult(result);
        });
    }

    /**
     * 增加好友至本地后，刷新相应页面
     */
    public void addNewFriendToLocal(Context context, String IMAccess, OnFriendResultListener onFriendResultListener) {
        // Same flow as the number variant, fetching by IM account.
        getFriendByServer(context, IMAccess, result -> {
            if (result == null) {
                if (onFriendResultListener != null)
                    onFriendResultListener.onResult(null);
                return;
            }
            updateContactListFragmentUI(AppHelper.getFriendType(result.getFriendType()));
            //等待观察者完成操作
            IntervalHelper.getInstance().sleepEventBus(500);
            updateMessageListFragmentUI(FriendType.Doctor, MessageRefreshControl.AddFriend);
            if (onFriendResultListener != null)
                onFriendResultListener.onResult(result);
        });
    }


    /**
     * 这是线上台通知
     */
    public void onlineNote(List<OnLineUser> onLineUsers) {
        // A null or empty list changes nothing and posts no event.
        if (onLineUsers == null || onLineUsers.size() == 0) {
            return;
        }

        boolean isDoctor = false, isSuffer = false;

        // Flags which user types appear; the loop stops once both are seen, e.g. for Doctor,
        // Suffer, Doctor it stops after the second entry.
        for (OnLineUser onLineUser : onLineUsers) {
            if (onLineUser.getUt().equals(FriendType.Doctor.getTypeValue())) {
                isDoctor = true;
            } else if (onLineUser.getUt().equals(FriendType.Suffer.getTypeValue())) {
                isSuffer = true;
            }

            if (isDoctor && isSuffer) {
                break;
            }
        }

        // The whole list is stored even if neither type matched, but the posted event tells
        // screens which types need reloading.
        RealmHelper.getInstance().updateOnlineUses(onLineUsers);
        EventBus.getDefault().post(new ContactEvent.RefreshContactEvent(isDoctor, isSuffer));
    }

    /**
     * 获取好友信息
     */
    public Observable<FriendMember> getFriendByIM(final String IMAccess) {
        // Each subscription runs a fresh lookup and emits one value, possibly null, then completes
        // when the listener fires.
        return Observable.create(new Observable.OnSubscribe<FriendMember>() {
            @Override
            public void call(Subscriber<? super FriendMember> subscriber) {

                NewFriendHelper.this.getFriendByLocalOrServer(IMAccess, friendMember -> {

                    subscriber.onNext(friendMember);
                    subscriber.onCompleted();
                });


            }
        });
    }

    /**
     * 获取好友昵称
     */
    public Observable<String> getFriendNameByIM(final String IMAccess) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                NewFriendHelper.this.getFriendByLocalOrServer(IMAccess, friendMember -> {
                    // Gives null for an unknown member or for the signed-in IM user, so callers
                    // filtering empty names drop both.
                    String showName = friendMember == null || friendMember.getIMAccess().equals(EMClient.getInstance().getCurrentUser()) ? null : AppHelper.getShowName(friendMember);
                    subscriber.onNext(showName);
                    subscriber.onCompleted();

                });
            }
        });
    }


    /**
     * 根据IM号获取昵称列表
     */
    public void getFriendsByIMList(List<String> IMList, ProgressSubscriber<List<String>> subscriber) {
        // Resolves each IM account to a display name, drops empty ones and delivers a single list
        // on the main thread; flatMap can reorder names when lookups finish asynchronously.
        Observable.from(IMList)
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String IMAccess) {
                        return getFriendNameByIM(IMAccess);
                    }
                }).filter(o -> !TextUtils.isEmpty(o))
                .toList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 获取好友信息
     */
    public Observable<FriendMember> getFriendByUserNumber(final long userNumber, final long currentUserNumber) {
        return Observable.create(new Observable.OnSubscribe<FriendMember>() {
            @Override
            public void call(Subscriber<? super FriendMember> subscriber) {
                // The current user is built from DataHelper's stored profile rather than the
                // friend list.
                if (userNumber == currentUserNumber) {
                    UserBaseInfo userBaseInfo = DataHelper.getInstance().getUserBaseInfo();
                    subscriber.onNext(DataHelper.UserBaseInfo2FriendMember(userBaseInfo));
                    subscriber.onCompleted();
                    return;
                }

                // Other numbers are looked up only in memory and the database, with no network
                // call, so unknown numbers emit null.
                subscriber.onNext(getFriendMember(userNumber));
                subscriber.onCompleted();

            }
        });
    }

    /**
     * 使用UserNumber的的方法
     */
    public void getFriendNameByUserNumberList(long currentUserNumber, List<Long> userNumberList, ProgressSubscriber<List<String>> subscriber) {
        // Numbers become members, null members are dropped, and the rest are collected and mapped
        // to names.
        Observable.from(userNumberList)
                .flatMap(new Func1<Long, Observable<FriendMember>>() {
                    @Override
                    public Observable<FriendMember> call(Long userNumber) {
                        return getFriendByUserNumber(userNumber, currentUserNumber);
                    }
                }).filter(new Func1<FriendMember, Boolean>() {
            @Override
            public Boolean call(FriendMember friendMember) {
                return friendMember != null;
            }
        })
                .toList()
                .map(new Func1<List<FriendMember>, List<String>>() {
                    @Override
                    public List<String> call(List<FriendMember> friendMembers) {
                        // When no member was found the map emits null rather than an empty list.
                        if (friendMembers == null || friendMembers.size() == 0) {
                            return null;
                        }
                        List<String> mUserNames = new ArrayList<>();
                        for (FriendMember friendMember : friendMembers) {
                            // The current user is given the fixed label "自己" instead of a show
                            // name.
                            if (friendMember.getFriendUserNumber() == currentUserNumber) {
                                mUserNames.add("自己");
                                continue;
                            }
                            mUserNames.add(AppHelper.getShowName(friendMember));
                        }
                        return mUserNames;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }


    public interface OnGroupResultListener {
        public void onResult(List<GroupInfo> groupList);
    }

    public interface OnFriendResultListener {
        public void onResult(FriendMember friendMember);
    }

    /**
     * 以 onResponse 接收结果的好友回调
     */
    public interface FriendCallback extends OnFriendResultListener {
        /**
         * Receives the member that onResult is given.
         */
        void onResponse(FriendMember member);

        /**
         * Forwards onResult to onResponse so implementers only write onResponse.
         */
        @Override
        default void onResult(FriendMember friendMember) {
            onResponse(friendMember);
        }
    }

    /**
     * 以 result 接收结果的好友回调
     */
    public interface IGetFriendListener extends OnFriendResultListener {
        /**
         * Receives the member that onResult is given.
         */
        void result(FriendMember friend);

        /**
         * Forwards onResult to result so implementers only write result.
         */
        @Override
        default void onResult(FriendMember friendMember) {
            result(friendMember);
        }
    }
}
