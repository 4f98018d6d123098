/*
 * Four friend-adding sources, each paired with a text label; the accessor here is named
 * getTypeValue.
 */
package com.brabelor.library.model.enums;

/**
 * 添加好友的来源
 */
public enum FriendSourceType {

    SystemCommend("系统推荐"),  //系统推荐
    Search("搜索"),           //搜索
    Scan("扫码"),             //扫二维码
    Share("分享");            //分享链接

    private String type;

    FriendSourceType(String type) {
        this.type = type;
    }

    public String getTypeValue() {
        return type;
    }
}
