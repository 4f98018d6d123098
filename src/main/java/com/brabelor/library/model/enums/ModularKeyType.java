/*
 * Enumerates individual setting keys, each holding a Chinese label returned by getType. Many names
 * begin with a ModularType constant's name and an underscore, as DrugUseCount_DrugDosage does with
 * DrugUseCount. Labels repeat across keys, so a key cannot be recovered from its label alone.
 */
package com.brabelor.library.model.enums;

public enum ModularKeyType {
	OpenAlarm("开诊闹钟"),
	AssistantMode("助手模式"),
	OpenAssistan("公开助手"),
	ReplaceTeacherClinics("替导师接诊"),
	HealthFile_OpenMode("公开模式"),
	HealthFile_MedicineHide("药品详情隐藏"),
	NotClinicsTimeNotReceiveMessage("非就诊时间不接收信息"),
	PersonClinicsTime("人均接诊时长"),
	NoPatientClinicsNoticeMe("没有患者挂号时也通知我"),
	HotSearch("热门搜索"),

	MavinContractDeclare("专家签约声明"),							//专家签约声明
	EditReliefDeclare("编辑免责声明"),							    //编辑免责声明
	EditHeaderHelp("编辑头部帮助"),							    //编辑头部帮助
	EditChargeExplain("编辑收费说明"),							        //编辑收费说明
	EditAudioHelp("编辑音频帮助"),							   //编辑音频帮助
	MavinHonorImage("专家荣誉证书"),							   //专家荣誉证书

	ClinicsMoneyDesc("诊费设置说明"),
	Recommend_RecommendFriendDesc("推荐好友功能说明"),
	PlatformMoney_PlatformMoneyTotal("合计诊金说明"),
	PlatformMoney_PlatformMoneyOwner("应得诊金说明"),
	DrugUseCount_DrugDosage("单次剂量"),
	DrugUseCount_DrugFrequency("使用频次"),
	DrugUseCount_DrugUsage("给药途径"),
	DrugUseCount_DrugDay("用药周期"),

	AddContact_School("学校"),
	AddContact_Address("通讯录"),
	AddContact_Work("工作单位"),

	DrugFilter_Dosage("剂型"),
	DrugFilter_Package("包装"),

	Link_Luckdraw("抽奖"),
	Link_LuckdrawRule("抽奖规则"),
	Link_SignIn("签到"),

	SpecialtyDisease("擅长疾病"),
	QuickReply("快捷回复"),
	QuickReply_Diagnose("诊断信息"),
	QuickReply_Prescription("审方诊断"),

	Prescription_Role("角色"),
	Prescription_DrugStore("药店"),
	Prescription_Online("在线状态"),
	Prescription_SignImage("在线签名"),
	Prescription_AuditImage("药师审核照片"),
	Prescription_Remote("远程开方"),
	Prescription_Review("药师审方"),
	Prescription_ZDService("诊单服务"),

	//	RecordConfig（备案）
	RecordConfig_MultiPoint("多点执业备案"),

	/**
	 * Medicine_HotSearch repeats HotSearch's label, so code telling the two apart must compare the
	 * constants, not their getType results.
	 */
	Medicine_HotSearch("热门搜索"),
	Medicine_Bade("用药嘱咐"),
	ClinicsMedicine_Allergic("医生过敏史"),
	ClinicsMedicine_Inquiry("临床诊断"),
	ClinicsMedicine_Allergic_Suffer("患者过敏史"),
	ClinicsMedicine_MainSuit_Doctor("医生主诉"),
	ClinicsMedicine_MainSuit_Patient("患者主诉"),
	ClinicsMedicine_Times("就诊时间段"),
	DiSu_Data("滴速数据"),
	/**
	 * HerbalMedicine_DCJL shares its label with DrugUseCount_DrugDosage, and HerbalMedicine_GYTJ
	 * shares one with DrugUseCount_DrugUsage.
	 */
	HerbalMedicine_DCJL("单次剂量"),
	HerbalMedicine_GYTJ("给药途径"),
	HerbalMedicine_BZ("包装"),
	HerbalMedicine_YYZQ("用药周期"),
	HerbalMedicine_CYJL("常用剂量"),
	Herbal_YYZF("用药嘱咐"),

	/**
	 * InternetRecordConfig_Protocol and InquiryForm_Protocol carry the same label, while
	 * SalemanEnter_Protocol's label does not match its Protocol suffix.
	 */
	InternetRecordConfig_Protocol("协议"),
	InquiryForm_Protocol("协议"),
	SalemanEnter_Protocol("店员录入"),
	MobilePrescription_OrderDetailShow("药品明细展示"),
	MobilePrescription_PayAllSetting("诊单药品费用设置"),
	MobilePrescription_PrescribeShow("处方显示"),
	MobilePrescription_ClinicMoney("诊单费用"),
	MobilePrescription_ClinicMoneyList("诊单费用可选项"),
	InspectionMedicine_Message("预约留言");

	private String type;

	private ModularKeyType(String value) {
		type = value;
	}

	/**
	 * Returns the label fixed at construction; constant order and name() are independent of it.
	 */
	public String getType() {
		return type;
	}
}
