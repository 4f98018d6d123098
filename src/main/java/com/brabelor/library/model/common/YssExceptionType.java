/*
 * Pairs each of its two constants with fixed text that getStringValue returns; that text differs
 * from the constant name.
 */
package com.brabelor.library.model.common;

/**
 * 应用内异常类型，值为提示给用户的文字
 */
public enum YssExceptionType {

    NetError("网络连接失败"),
    DataError("数据解析失败");

    private String value;

    YssExceptionType(String value) {
        this.value = value;
    }

    public String getStringValue() {
        return value;
    }
}
