/*
 * Enumerates the app's modules, each with a Chinese label returned by getType. Many ModularKeyType
 * names begin with one of these constant names followed by an underscore, such as DrugUseCount or
 * Prescription.
 */
package com.brabelor.library.model.enums;

public enum ModularType {
	Clinics("诊室"), HeathFile("健康档案"), CaseDemo("病例"),
	Recommend("推荐"), PlatformMoney("平台佣金"), DrugUseCount("药品用法用量"), DrugFilter("药品筛选"),
	Link("链接"), AddContact("添加我的方式"), Tag
	("标签"), QuickReply("快捷回复"), Prescription("处方"),
	RecordConfig("备案"), Medicine("成药"), ClinicsMedicine("问诊问药"),
	DiSu("滴速"), Herbal("草药"), HerbalMedicine("草药药品用法用量"),
	InternetRecordConfig("互联网备案"), InquiryForm("问诊表"), SalemanEnter("店员录入"),
	PatientBuyClinicsServer("患者购买咨询服务"),
	UserProtocolPermission("用户协议及权限"),
	Inspection("检测"), MobilePrescription("移动端处方"),
	InspectionMedicine("医学检测"),//检测药品
	;

	private String type;

	private ModularType(String value) {
		type = value;
	}

	public String getType() {
		return type;
	}
}
