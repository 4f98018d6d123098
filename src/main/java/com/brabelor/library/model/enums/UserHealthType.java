/*
 * One archive kind, Person, paired with a text label returned by getType.
 */
package com.brabelor.library.model.enums;

/**
 * 健康档案类型
 */
public enum UserHealthType {

    Person("个人");  //个人

    private String type;

    UserHealthType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
