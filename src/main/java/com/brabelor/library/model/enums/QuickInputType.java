/*
 * Pairs each quick-reply category with a Chinese label, which getTypeValue returns.
 */
package com.brabelor.library.model.enums;

/**
 * 快捷回复类型
 *
 */
public enum QuickInputType {
	DiagnoseInfo("诊断信息"), Common("快捷回复"), MessageUpload("信息归档");

	private String type;

	private QuickInputType(String value) {
		type = value;
	}

	public String getTypeValue() {
		return type;
	}
}
