/*
 * It declares no fields, so an instance carries no data.
 */
package com.brabelor.library.model.usercenter;

/**
 * 系统消息的扩展内容
 */
public class SystemMsgExt {

    public SystemMsgExt() {
    }
}
