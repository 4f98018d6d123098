/*
 * Maps each kind of push message to the action code that getTypeValue returns. Most codes are
 * short lowercase strings starting with m, while a few, such as TopHintText, OrderConfirmAndAuth,
 * hidesms and tooltip, are whole words. The enum offers no lookup from code to constant, so a
 * receiver must compare an incoming code against each constant's value itself, for instance by
 * looping over values().
 */
package com.brabelor.library.model.enums;

/**
 * 推送接收到的消息类型
 *
 */
public enum PushActionType {

	//<editor-fold desc="Description">
	ClinicsAndAssistant("clinic"),//诊所与助手信息
	/**
	 * Here the code equals the constant's own name, so name() and getTypeValue() coincide, as with
	 * NoticeText below; for most other entries they differ.
	 */
	TopHintText("TopHintText"),//app 内 最上端显示提示
	NoticeText("NoticeText"),  //app系统自带notice提示

	//二人关系
	FriendApply("mfadd"),                                        //好友申请
	FriendAuthPass("mfauth"),                                        //好友审核通过
	FriendDeleteNote("mfdlt"),                                        //好友删除备注
	DoctorAuthNote("mdauth"),                                       //医生执业信息审核结果提示
	FriendOnlineState("mfol"),                                        //好友在线状态提示
	KickOut("mlgout"),                                        //家人在其他设备登录 挤掉下线
	SendCard("musc"),                                        //患者发送卡

	//助手
	SendAssitantInvite("mdsao"),                                        //发送助手邀请
	/**
	 * Several codes extend another by one letter, mdsao to mdsaor and mdsar to mdsarr here, so
	 * matching an incoming code needs exact equality; a startsWith test on mdsao would also accept
	 * mdsaor.
	 */
	SendAssitantInviteAuthResult("mdsaor"), //失效助手邀请 助手审核邀请后通知
	SendAssitantMoneyUpdateAuth("mdsar"),  //导师接收到 助手修改收费权限请求
	SendAssitantMoneyUpdateAuthResult("mdsarr"), //助手接收到 导师审核修改收费权限结果
	DeleteTeacherAssitantNotice("mdsad"),                         //导师删除助手

	//邀约接诊
	InviteClinicsFirstNotice("mpsfr"),                                 //首次助手打开邀约界面 通知医生有助手操作
	InviteClinicsBeginNotice("mpsr"),                                    //邀请接诊请求
	InviteClinicsCancelNotice("mpscr"), //邀请接诊取消请求
	InviteClinicsAgreeNotice("mpsar"), //邀请接诊助手处理请求
	EndDoctorClinicsNotice("mcde"), //医生结束诊，通知助手接诊完成
	EndPatientClinicsNotice("mcpe"), //患者结束诊，通知医生接诊完成
	AuthDoctorMedicineNotice("mcdsa"), //医生在专家模式下 新增药品，通知审核者
	AuthTeacherByDoctorSubmitNotice("mcdsat"), //药剂师审核处方后 通知接诊者
	FinishTeacherSendClinics("mcdae"), //诊后助手拍照上传后 通知专家已派诊
	/**
	 * ApplyUserHealth's code is likewise a prefix of ApplyUserHealthResult's, differing only by
	 * the trailing r.
	 */
	ApplyUserHealth("muha"),                        //患者申请未注册用户的健康档案
	ApplyUserHealthResult("muhar"),                            //申请健康档案处理通知结果
	WaitClinicsNoticeCMD("mrwn"),                            //预约挂号 未开诊消息通知
	OrderMoneyConfirm("mcrfs"),                                //用户接收到的患者
	/**
	 * This code is the full constant name rather than a short m-code, unlike its neighbours.
	 */
	OrderConfirmAndAuth("OrderConfirmAndAuth"),                //患者确认开处方请求
	OrderAuthRemind("mcrfa"),                                //用户接收到的患者标识审核处理后的退款结果
	OrderPayRemind("mcrfp"),                                //用户接收到的患者标识支付后的提交退款处理
	/**
	 * InviteClinicsConsult's code prefixes both InviteClinicsConsultAuthResult's and
	 * ConsultFinishNotifyTeachers' codes, so the three differ only in their last letter.
	 */
	InviteClinicsConsult("mdscc"),                            //医生邀约线上会诊
	InviteClinicsConsultAuthResult("mdsccr"),                    //审核线上会诊结果回调
	FurtherPlanNotice("mdva"),                                    //下一步医嘱提醒
	AlarmClockRemind("mdsd"),                                    //提醒助手 闹钟提醒
	AddClinicsNoticePatient("mdscpg"),                                    //预约开诊通知患者信息
	AddFriendAutoSend("mfslt"),                                    //添加好友自动会话消息
	ClinicsStateAndNoticeToPatient("mcs"),                                //诊室状态切换 提醒患者
	NoReceiveDoctor("mnfucpg"),                                    //预约未接诊通知患者挂号
	CommentReplyNotice("mca"),                                  //用户评论被回复通知
	GetMoneyRequestOverNotice("mwa"),                                //提现提醒

	SendArticleToFriend("mpatf"),                                    //保存 新的文章通知频道下的所有好友

	/**
	 * FriendShareNewNotify's code is again a prefix of FriendShareReplyNotify's, so these too need
	 * an exact match.
	 */
	FriendShareNewNotify("mss"),                                    //好友分享新的通知
	FriendShareReplyNotify("mssc"),                                    //好友分享评论通知
	ConsultFinishNotifyTeachers("mdscce"),                                    //通知导师会诊结束
	ClinicsAuth("mcsat"),                                    //开处方审核赋权
	MavinAuthNotice("mmvat"),                                    //专家审核信息通知
	DoctorPushMedicineToUser("mpd"),                                    //医生推荐给患者药品
	FreeFollowNotice("mcf"),                                    //免费随访通知
	ClinicsPackageChatNotice("mcpo"),                                    //专家诊单聊天通知
	BuyServiceFailNotice("mbsua"),                                    //购买专家诊单服务审核失败提醒
	CallResultNotice("mcbs"),                                    //回拨结果通知

	//处方
	OrderAuthNotice("mporl"),                                    //处方审核后拉取处方数据

	DoctorRequestVideo("mdspv"),                                    //医生请求视频会诊
	DoctorRejectVideo("mdspdr"),                                    //医生拒绝视频会诊

	PatientUnPayClinics("mdpubp"),                                    //患者未付款推送

	RecordConfigAuthNotice("mdrauth"),                                    //备案审核通知
	RecordConfigAddNotice("momppr"),                                    //备案添加通知

	LoginAdvertDialog("mast"),                                    //登录后处理广告内容

	SendInquiryForm("mfii"),                                        //发送问诊表

	TrialSendAuthConfirm("mttbc"),                                    //试用用户赋权确认
	TrialErrorReAuth("mrt"),                                    //试用用户信息有误，请重新验证
	TrialResultSendToPatient("mtrstp"),                                    //试用审核结果通知患者
	TrialCancelAuth("mycct"),                                    //取消试用用户
	TrialAutoRemind("mycpt"),                                    //自动提醒试用到期问题
	TrialSendRequestAuth("mpdfp"),                                    //治疗失败(医生申请失败)提醒平台审核
	TrialAuthErrorRemind("mrut"),                                    //审核未通过，重新提交(关闭信息)
	TrialInvalid("mytvt"),                                    //试用无效提醒

	InviteDoctorAdd("midjgc"),                                    //邀请医生入群共处方

	UnBindRoomNotice("mdqu"),                                    //互联网诊室解绑通知患者

	/**
	 * This code is a plain lowercase word rather than an m-code, as is the one for Tooltip at the
	 * end.
	 */
	HideSms("hidesms"),                                    //隐藏短信

	//共处方
	ClerkInviteDoctorPrescripting("myskf"),//「店员」发送处方邀请给医生（发给医生）
	ClerkRevokePrescripting("mdycxkf"),//「店员」撤销共处方邀请（发给医生）
	DoctorCancelPrescripting("mysqxkf"),//「医生」取消共处方（发给患者）
	DoctorFinishPrescripting("myswckf"),//「医生」共处方完毕，生成处方单（发给患者）
	//共处方group
	ClerkInviteAuthOrder("mdyyqscf"),//「店员」发送处方审核邀请给在线审核的医生（发给医生）
	ClerkRevokeAuthOrder("mdycxscf"),//「店员」撤销共处方审核邀请（发给医生）
	DoctorCancelAuthOrder("mysqxscf"),//「医生」取消共处方审核（发给患者）
	DoctorPassAuthOrder("myspscf"),//「医生」通过共处方审核，共处方完成（发给患者）
	DoctorNoPassAuthOrder("mysbtgscf"),//「医生」未通过共处方审核
	RequestSendMessage("mrsdmsg"),//请求发送消息

	ZDPayResultNotice("mduhpr"), //诊单支付结果

	MallDoctorUseMedicineGuide("mdmcfpm"), // 跳转商城搜索词 发送给医生用药指南的消息

	InspectionOrderNotice("mlimsotp"), // 新增检测订单推送

	InviteDoctorAuthPrescribing("muhptoi"), // 邀请医生线上审方推送药师提示

	Tooltip("tooltip");//tooltip推送



	//</editor-fold>
	private String type = null;

	private PushActionType(String value) {
		type = value;
	}

	/**
	 * Returns the code, not name(), so FriendApply yields mfadd; passing mfadd to valueOf would
	 * throw IllegalArgumentException instead of finding FriendApply.
	 */
	public String getTypeValue() {
		return type;
	}
}
