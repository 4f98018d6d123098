package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.clinics.ChatMessageInfo;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.im_friend.AgoraTokenRes;
import com.brabelor.library.model.im_friend.AuthFriendRes;
import com.brabelor.library.model.im_friend.BlackInFriend;
import com.brabelor.library.model.im_friend.FriendCardList;
import com.brabelor.library.model.im_friend.FriendGroup;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.GroupInfo;
import com.brabelor.library.model.im_friend.KnowNewCountRes;
import com.brabelor.library.model.im_friend.KnowUserRes;
import com.brabelor.library.model.im_friend.SearchUserList;
import com.brabelor.library.model.im_friend.UserStatusRes;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.model.usercenter.UserCardInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description: IM好友
 */
public interface RxIMFriendService {
    /**
     * 获取好友信息
     * loginname 账号
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=getinfoforim")
    Observable<CommonJson<UserBaseInfo>> getInfoForIM(@FieldMap Map<String, String> map);

    /**
     * 获取用户在线状态
     * truename 账号
     */
    @FormUrlEncoded
    @POST("Users/IMUser.ashx?action=getstatus")
    Observable<CommonJson<UserStatusRes>> getStatus(@FieldMap Map<String, String> map);

    /**
     * 预约会诊
     * objname 账号
     */
    @FormUrlEncoded
    @POST("Users/IMUser.ashx?action=orderaudio")
    Observable<CommonJson> orderAudio(@FieldMap Map<String, String> map);

    /**
     * 获取声网token
     * 呼叫方 truename
     * objname 被呼叫方 账号
     * rscale 是否录屏 0 否 1是
     */
    @FormUrlEncoded
    @POST("Users/IMUser.ashx?action=getagoraiotoken")
    Observable<CommonJson<AgoraTokenRes>> getAgoraToken(@FieldMap Map<String, String> map);


    /**
     * 获取咨询记录
     * loginname 当前登陆用户
     * objname 咨询医生
     * pageIndex 页码
     * pageSize 每页显示条数
     * order 排序  1 时间顺序 0逆序
     */
    @FormUrlEncoded
    @POST("Users/IMUser.ashx?action=getclinicchatmessage")
    Observable<CommonJson<CommonPager<ChatMessageInfo>>> clinicsChatMessage(@FieldMap Map<String, String> map);

    /**
     * 获取可用服务
     * loginname 当前登陆用户
     */
    @FormUrlEncoded
    @POST("Users/IMUser.ashx?action=requestservice")
    Observable<CommonJson> requestService(@FieldMap Map<String, String> map);

    /**
     * 获取好友列表
     * loginname 当前登陆用户
     * timestamp 当前时间的时间戳
     * nonce 随机串（8位） 用户SDK对当前用户唯一标识
     * searchvalue 模糊查询值
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=getlist")
    Observable<CommonJson<List<FriendMember>>> getFriendList(@FieldMap Map<String, String> map);

    /**
     * 获取当前用户好友完整列表
     * 包含自己
     * 用于实现通讯录固定展示
     * loginname
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=getlistfromim")
    Observable<CommonJson<List<FriendMember>>> getListFromIM(@FieldMap Map<String, String> map);

    /**
     * 获取通讯录同意申请列表
     * loginname 当前登陆人的
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=getauthlist")
    Observable<CommonJson<List<AuthFriendRes>>> getAuthFriends(@FieldMap Map<String, String> map);

    /**
     * 添加好友
     * loginname
     * objfriend 目标用户
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=add")
    Observable<CommonJson> addFriend(@FieldMap Map<String, String> map);

    /**
     * 验证好友申请
     * loginname
     * objfriend 目标用户
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=auth")
    Observable<CommonJson> authFriend(@FieldMap Map<String, String> map);

    /**
     * 获取好友信息
     * fid
     * loginname 用户/医生登陆名
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=getsingle")
    Observable<CommonJson<FriendMember>> getSingleFriend(@FieldMap Map<String, String> map);

    /**
     * 获取好友信息临时用于IM
     * 该接口用于IM点击聊天详情时同步数据
     * loginname 用户/医生登陆名
     * objname
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=getsinglefromim")
    Observable<CommonJson<FriendMember>> getSingleFromIM(@FieldMap Map<String, String> map);

    /**
     * 将好友设置到分组
     * fid
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=set")
    Observable<CommonJson> setFriendToGroup(@FieldMap Map<String, String> map);

    /**
     * 删除好友
     * fid
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=delete")
    Observable<CommonJson> deleteFriend(@FieldMap Map<String, String> map);


    /**
     * 获取分组列表
     */
    @FormUrlEncoded
    @POST("Users/FriendGroup.ashx?action=getgroup")
    Observable<CommonJson<List<GroupInfo>>> getGroup(@FieldMap Map<String, String> map);

    /**
     * 写入好友分组
     * loginname
     * id 分组id，不用传
     * groupname 分组名称
     * checked 1 选中
     * checked 0未选中
     * friendname 用户真实名
     */
    @FormUrlEncoded
    @POST("Users/FriendGroup.ashx?action=setgroup")
    Observable<CommonJson> setGroup(@FieldMap Map<String, String> map);

    /**
     * 获取好友分组标签
     * loginname
     * objfriend 医生id
     * timestamp 当前时间的时间戳
     * nonce 随机串（8位） 用户SDK对当前用户唯一标识
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=get")
    Observable<CommonJson<List<FriendGroup>>> getFriendGroups(@FieldMap Map<String, String> map);


    /**
     * 设置好友分组标签
     * loginname
     * objfriend 医生id
     * friendgroup 分组名称 分号隔开
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=setgroup")
    Observable<CommonJson> setFriendGroup(@FieldMap Map<String, String> map);

    /**
     * 获取黑名单
     * loginname
     * firsttime 第一次获取数据 1是 0否
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=getblack")
    Observable<CommonJson<List<FriendMember>>> getBlackList(@FieldMap Map<String, String> map);

    /**
     * 加入黑名单
     * fid
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=setblack")
    Observable<CommonJson> setBlackList(@FieldMap Map<String, String> map);

    /**
     * 获取特殊关注列表
     * loginname
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=getspecialcare")
    Observable<CommonJson<List<FriendMember>>> getSpecialCare(@FieldMap Map<String, String> map);

    /**
     * 设置特殊关注
     *  fid  好友id
     *  specialcare 0 取消关注 1关注
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=setspecialcare")
    Observable<CommonJson> setSpecialCare(@FieldMap Map<String, String> map);

    /**
     * 黑名单中拉出，放入通讯录
     * fid
     * loginname
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=blackinfriend")
    Observable<CommonJson<BlackInFriend>> blackInFriend(@FieldMap Map<String, String> map);

    /**
     * 搜索添加好友
     * searchvalue 搜索值
     * loginname
     */
    @FormUrlEncoded
    @POST("Users/Search.ashx?action=search")
    Observable<CommonJson<SearchUserList>> searchFriends(@FieldMap Map<String, String> map);

    /**
     * 删除同意申请列表
     * loginname 当前登陆人的
     * id 同意申请列表的id
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=deleteauth")
    Observable<CommonJson> deleteAuthFriend(@FieldMap Map<String, String> map);

    /**
     * 共享名片
     * loginname
     * cardid 共享类型 ,  1开方列表   ,2备注列表
     */
    @FormUrlEncoded
    @POST("Users/Recommend.ashx?action=sendcard")
    Observable<CommonJson<FriendCardList>> sendCard(@FieldMap Map<String, String> map);

    /**
     * 共享名片列表
     * loginname
     * (共享人医生端)
     */
    @FormUrlEncoded
    @POST("Users/Recommend.ashx?action=getcard")
    Observable<CommonJson<CommonPager<UserCardInfo>>> getCard(@FieldMap Map<String, String> map);

    /**
     * 删除共享名片列表
     * loginname
     * friendid 加入时候的友id
     */
    @FormUrlEncoded
    @POST("Users/Recommend.ashx?action=deletecard")
    Observable<CommonJson> deleteCard(@FieldMap Map<String, String> map);

    /**
     * 获取可加友医生列表
     * loginname
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=getknowlist")
    Observable<CommonJson<List<KnowUserRes>>> getKnowUsers(@FieldMap Map<String, String> map);

    /**
     * 可加友真实人数
     * loginname
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=getknownewcount")
    Observable<CommonJson<KnowNewCountRes>> getKnowNewCount(@FieldMap Map<String, String> map);

    /**
     * 删除可加友列表
     * loginname
     * id knowid
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=deleteknow")
    Observable<CommonJson> delKnowUser(@FieldMap Map<String, String> map);
}
