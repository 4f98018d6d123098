/*
 * Two search targets, User and Friend, each mapped to a text label by getSearchValue.
 */
package com.brabelor.library.model.enums;

/**
 * 搜索类型
 */
public enum SearchType {

    User("用户"),    //搜索用户
    Friend("好友");  //搜索好友

    private String type;

    SearchType(String type) {
        this.type = type;
    }

    public String getSearchValue() {
        return type;
    }
}
