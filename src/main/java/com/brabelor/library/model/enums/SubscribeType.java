/*
 * Three filters numbered 0 to 2 by getType. These numbers equal the ordinals only as long as the
 * declaration order stays the same.
 */
package com.brabelor.library.model.enums;

/**
 * 订阅筛选
 */
public enum SubscribeType {

    All(0),           //全部
    Subscribed(1),    //已订阅
    UnSubscribed(2);  //未订阅

    private int type;

    SubscribeType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
