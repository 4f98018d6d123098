/*
 * Lists the main page's navigation tabs, each holding a display title that getTitle returns
 * unchanged.
 */
package com.brabelor.library.model.enums;

/**
 * 主页导航标签
 */
public enum MainTabPosition {

	//一级导航页
	Tab_Message("消息"),
	Tab_Contact("通讯录"),
	Tab_Found("学术"),
	Tab_Found2("发现"),
	Tab_Mine("我的"),
	Tab_Customer(""),//客户
	Tab_Customer2("开处方"),//客户
	;

	private String mType;
	private MainTabPosition(String value){
		mType = value;
	}

	public String getTitle(){
		return mType;
	}
}
