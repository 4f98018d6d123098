/*
 * Three subscription kinds with text labels; None maps to an empty string, so getType returns ""
 * for it.
 */
package com.brabelor.library.model.enums;

/**
 * 专栏订阅类型
 */
public enum ColumnSubscribeType {

    None(""),       //未设置
    Popular("大众"),  //大众专栏
    Secret("私密");   //私密专栏

    private String type;

    ColumnSubscribeType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
