/*
 * Sends the instant-messaging friend requests: friend lists and lookups, friend applications,
 * groups, special care, blacklist checks, card lists, suggested users, service requests and
 * call-channel tokens. setService fills mService from RetrofitHelper, and each request method
 * reads it, so it has to have run first. Each request method hands either a request object or a
 * hand-built JSON string to HttpHelper.getMapString, maps the service observable and passes it,
 * with the caller's ProgressSubscriber, to toSubscribe. Typed reads map with HttpResultFunc. Calls
 * that answer CommonJson map with HttpResultFunc2, which is constructed with the same subscriber.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.SearchType;
import com.brabelor.library.model.im_friend.AddFriendReq;
import com.brabelor.library.model.im_friend.AgoraTokenReq;
import com.brabelor.library.model.im_friend.AgoraTokenRes;
import com.brabelor.library.model.im_friend.AuthFriendDelReq;
import com.brabelor.library.model.im_friend.AuthFriendReq;
import com.brabelor.library.model.im_friend.AuthFriendRes;
import com.brabelor.library.model.im_friend.BlackInFriend;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.GroupInfo;
import com.brabelor.library.model.im_friend.KnowNewCountRes;
import com.brabelor.library.model.im_friend.KnowUserRes;
import com.brabelor.library.model.im_friend.OrderAudioReq;
import com.brabelor.library.model.im_friend.RequestServiceReq;
import com.brabelor.library.model.im_friend.SearchUserList;
import com.brabelor.library.model.im_friend.SetFriendParams;
import com.brabelor.library.model.usercenter.UserCardInfo;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxIMFriendService;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

/**
 * IM好友接口封装类：好友、分组、黑名单、特殊关注、名片、可加好友
 */
public class RxIMFriendHttp extends RxBaseHttp<RxIMFriendService> {

    @Override
    protected void setService() {
        // Creates the Retrofit service proxy through the shared RetrofitHelper instance. Every
        // request method below dereferences mService, so this assignment must come before any of
        // them is called.
        mService = RetrofitHelper.getInstance().createHttpService(RxIMFriendService.class);
    }

    /**
     * 好友列表
     *
     * @param searchValue 模糊查询值，可为空
     */
    public void getFriendList(String searchValue, FriendType friendType, ProgressSubscriber<List<FriendMember>> subscriber) {
        // Both values go through quote, so quotes and backslashes in the search text are escaped
        // instead of breaking the JSON. For example, a search value of ab"c with a type value of 1
        // gives {"SearchValue":"ab\"c","FriendType":"1"}. FriendType is always sent as a JSON
        // string, and a null friendType throws NullPointerException before any request is made.
        String key = String.format("{\"SearchValue\":%s,\"FriendType\":%s}",
                quote(StringUtils.SafeString(searchValue)), quote(friendType.getTypeValue()));
        toSubscribe(mService.getFriendList(HttpHelper.getMapString(key)).map(new HttpResultFunc<List<FriendMember>>()), subscriber);
    }

    public void getSingleFriend(String userNumber, ProgressSubscriber<FriendMember> subscriber) {
        // quote passes the value through String.valueOf, so a null userNumber is sent as the
        // quoted text null. This method and deleteFriend take the number as a String, while
        // blackInFriend and delKnowUser take a long written with %d.
        String key = String.format("{\"UserNumber\":%s}", quote(userNumber));
        toSubscribe(mService.getSingleFriend(HttpHelper.getMapString(key)).map(new HttpResultFunc<FriendMember>()), subscriber);
    }

    /**
     * 按IM账号取好友信息
     */
    public void getSingleFromIM(String imAccess, ProgressSubscriber<FriendMember> subscriber) {
        // The IM account is quoted the same way, giving a one-field body such as
        // {"IMAccess":"abc"}.
        String key = String.format("{\"IMAccess\":%s}", quote(imAccess));
        toSubscribe(mService.getSingleFromIM(HttpHelper.getMapString(key)).map(new HttpResultFunc<FriendMember>()), subscriber);
    }

    public void addFriend(AddFriendReq req, ProgressSubscriber<CommonJson> subscriber) {
        // The request object is passed to HttpHelper.getMapString as it is, without a hand-built
        // string.
        toSubscribe(mService.addFriend(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 同意/拒绝好友申请
     */
    public void authFriend(AuthFriendReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.authFriend(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getAuthFriends(FriendType friendType, ProgressSubscriber<List<AuthFriendRes>> subscriber) {
        // getFriendTypeKey builds the shared {"FriendType":...} body that getGroup, getSpecialCare
        // and getKnowUsers also send.
        toSubscribe(mService.getAuthFriends(HttpHelper.getMapString(getFriendTypeKey(friendType)))
                .map(new HttpResultFunc<List<AuthFriendRes>>()), subscriber);
    }

    public void deleteAuthFriend(AuthFriendDelReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.deleteAuthFriend(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void deleteFriend(String userNumber, ProgressSubscriber<CommonJson> subscriber) {
        String key = String.format("{\"UserNumber\":%s}", quote(userNumber));
        toSubscribe(mService.deleteFriend(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 设置好友备注/分组
     */
    public void setFriendToGroup(SetFriendParams params, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.setFriendToGroup(HttpHelper.getMapString(params)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 把好友移到分组
     */
    public void setFriendGroup(List<Long> friendUserNumbers, long groupID, ProgressSubscriber<CommonJson> subscriber) {
        // Gson writes the id list as a JSON array of numbers, and Locale.CHINA keeps %d in ASCII
        // digits whatever the device locale is. For ids 7 and 9 in group 2, the body is
        // {"UserNumbers":[7,9],"GroupID":2}. A null list serializes as the JSON literal null.
        String key = String.format(Locale.CHINA, "{\"UserNumbers\":%s,\"GroupID\":%d}", new Gson().toJson(friendUserNumbers), groupID);
        toSubscribe(mService.setFriendGroup(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getGroup(FriendType friendType, ProgressSubscriber<List<GroupInfo>> subscriber) {
        toSubscribe(mService.getGroup(HttpHelper.getMapString(getFriendTypeKey(friendType)))
                .map(new HttpResultFunc<List<GroupInfo>>()), subscriber);
    }

    /**
     * 保存分组列表(增删改后的完整列表)
     */
    public void setGroup(FriendType friendType, List<GroupInfo> groups, ProgressSubscriber<CommonJson> subscriber) {
        // The body is built inline rather than with getFriendTypeKey, because the Gson-serialized
        // group array has to sit in the same object as the quoted FriendType.
        String key = String.format("{\"FriendType\":%s,\"Groups\":%s}", quote(friendType.getTypeValue()), new Gson().toJson(groups));
        toSubscribe(mService.setGroup(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getSpecialCare(FriendType friendType, ProgressSubscriber<List<FriendMember>> subscriber) {
        toSubscribe(mService.getSpecialCare(HttpHelper.getMapString(getFriendTypeKey(friendType)))
                .map(new HttpResultFunc<List<FriendMember>>()), subscriber);
    }

    public void setSpecialCare(List<Long> friendUserNumbers, boolean isSpecialCare, ProgressSubscriber<CommonJson> subscriber) {
        // The boolean is formatted with %s, which yields the bare JSON literal true or false. For
        // example, ids [3,5] with true give {"UserNumbers":[3,5],"SpecialCare":true}. No Locale is
        // passed because the format has no %d.
        String key = String.format("{\"UserNumbers\":%s,\"SpecialCare\":%s}", new Gson().toJson(friendUserNumbers), isSpecialCare);
        toSubscribe(mService.setSpecialCare(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 是否在黑名单中，在则拉出
     */
    public void blackInFriend(long friendUserNumber, ProgressSubscriber<BlackInFriend> subscriber) {
        // A friend number of 42 gives {"UserNumber":42}. The pinned locale keeps the digits ASCII.
        String key = String.format(Locale.CHINA, "{\"UserNumber\":%d}", friendUserNumber);
        toSubscribe(mService.blackInFriend(HttpHelper.getMapString(key)).map(new HttpResultFunc<BlackInFriend>()), subscriber);
    }

    public void searchFriends(String searchValue, SearchType searchType, ProgressSubscriber<SearchUserList> subscriber) {
        // The search type value is quoted like the search text, so both are sent as JSON strings.
        String key = String.format("{\"SearchValue\":%s,\"SearchType\":%s}", quote(searchValue), quote(searchType.getSearchValue()));
        toSubscribe(mService.searchFriends(HttpHelper.getMapString(key)).map(new HttpResultFunc<SearchUserList>()), subscriber);
    }

    public void getCard(DataPager pager, ProgressSubscriber<CommonPager<UserCardInfo>> subscriber) {
        // The pager is nested under Pager exactly as Gson serializes its fields.
        // RxMedicineHttp.getMedicineProducers sends the same shape.
        String key = String.format("{\"Pager\":%s}", new Gson().toJson(pager));
        toSubscribe(mService.getCard(HttpHelper.getMapString(key)).map(new HttpResultFunc<CommonPager<UserCardInfo>>()), subscriber);
    }

    public void deleteCard(List<Long> ids, ProgressSubscriber<CommonJson> subscriber) {
        // The card ids are sent as a number array, for example {"IDs":[4,6]}.
        String key = String.format("{\"IDs\":%s}", new Gson().toJson(ids));
        toSubscribe(mService.deleteCard(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getKnowUsers(FriendType friendType, ProgressSubscriber<List<KnowUserRes>> subscriber) {
        toSubscribe(mService.getKnowUsers(HttpHelper.getMapString(getFriendTypeKey(friendType)))
                .map(new HttpResultFunc<List<KnowUserRes>>()), subscriber);
    }

    public void getKnowNewCount(ProgressSubscriber<KnowNewCountRes> subscriber) {
        // This request takes no parameters, so an empty string goes to HttpHelper.getMapString
        // instead of a JSON object.
        toSubscribe(mService.getKnowNewCount(HttpHelper.getMapString("")).map(new HttpResultFunc<KnowNewCountRes>()), subscriber);
    }

    public void delKnowUser(long userNumber, ProgressSubscriber<CommonJson> subscriber) {
        String key = String.format(Locale.CHINA, "{\"UserNumber\":%d}", userNumber);
        toSubscribe(mService.delKnowUser(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 向医生申请可用服务
     */
    public void requestService(RequestServiceReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.requestService(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 获取音视频通话频道的 token
     */
    public void getAgoraToken(AgoraTokenReq req, ProgressSubscriber<AgoraTokenRes> subscriber) {
        toSubscribe(mService.getAgoraToken(HttpHelper.getMapString(req)).map(new HttpResultFunc<AgoraTokenRes>()), subscriber);
    }

    /**
     * 记录一次音视频通话
     */
    public void orderAudio(OrderAudioReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.orderAudio(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Shared by the four requests whose only parameter is the friend type. quote makes the value a
     * JSON string.
     */
    private static String getFriendTypeKey(FriendType friendType) {
        return String.format("{\"FriendType\":%s}", quote(friendType.getTypeValue()));
    }

    /**
     * 将字符串写为带引号并转义的 JSON 字符串
     */
    private static String quote(String value) {
        return new Gson().toJson(String.valueOf(value));
    }
}
