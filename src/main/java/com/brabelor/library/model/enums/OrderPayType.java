/*
 * Names what an order payment is for, each option holding a Chinese label returned by getType.
 */
package com.brabelor.library.model.enums;

/**
 * 付款类型
 *
 */
public enum OrderPayType {
	ClinicsMoney("诊金"),
	Case("病例"),
	Mavin("专家"),
	ClinicsServer("咨询服务"),
	ZDServer("诊单服务")
;

	String type = null;

	OrderPayType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}
}
