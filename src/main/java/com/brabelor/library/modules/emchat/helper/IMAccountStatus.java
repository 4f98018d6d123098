/*
 * Names four reasons an IM session can end, each with a fixed int code from 0 to 3 returned by
 * getStatus.
 */
package com.brabelor.library.modules.emchat.helper;

public enum IMAccountStatus {

    LoginOtherDevice(0),    //别的设备登录
    KickByOtherDevice(1),   //被挤下线
    AccountRemove(2),       //账号被移除，被封号
    Logout(3);                //登出

    private int status;

    IMAccountStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
