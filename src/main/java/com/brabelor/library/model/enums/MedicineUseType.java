/*
 * Pairs each medicine usage category with a Chinese label, which getType returns.
 */
package com.brabelor.library.model.enums;

public enum MedicineUseType {

	All(""), Recommend("推荐"), KSRecommend("科室推荐"), Normal("曾用过"), Collect("收藏");

	private String type;

	MedicineUseType(String value) {
		this.type = value;
	}

	public String getType() {
		return type;
	}
}
