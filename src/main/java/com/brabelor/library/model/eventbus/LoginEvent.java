/*
 * Message classes for login, logout, code verification, WeChat phone binding and password reset
 * results. LogoutEvent has a default IM account status, while the others store exactly what their
 * constructors receive.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.model.usercenter.LoginResult;
import com.brabelor.library.modules.emchat.helper.IMAccountStatus;

/**
 * 登录相关事件
 */

public class LoginEvent {

    /**
     * 登录成功
     */
    public static class LoginSuccessEvent{
    }

    /**
     * 退出登录
     */
    public static class LogoutEvent{
        public IMAccountStatus mIMAccountStatus;

        /**
         * Without an argument the logout reason defaults to IMAccountStatus.LoginOtherDevice, so
         * callers that want any other status must use the one-argument constructor.
         */
        public LogoutEvent(){
            mIMAccountStatus = IMAccountStatus.LoginOtherDevice;
        }
        public LogoutEvent(IMAccountStatus IMAccountStatus){
            mIMAccountStatus = IMAccountStatus;
        }
    }

    /**
     * 验证码验证成功事件
     */
    public static class ValidCodeSuccessEvent{
        public String mMobile;
        public String mCode;
        public MobileUseType mMobileUseType;
        /**
         * Tells the receiver whether a password must still be set after the code check; stored
         * alongside the mobile, code and use type it was validated with.
         */
        public boolean isNeedSetPasswork;

        public ValidCodeSuccessEvent(String mobile, String code, MobileUseType mobileUseType, boolean needSetPasswork) {
            mMobile = mobile;
            mCode = code;
            mMobileUseType = mobileUseType;
            isNeedSetPasswork = needSetPasswork;
        }
    }

    /**
     * 登录成功后微信绑定手机号事件
     */
    public static class WechatBindMobileSuccessEvent{
        public LoginResult mLoginResult;

        public WechatBindMobileSuccessEvent(LoginResult loginResult) {
            mLoginResult = loginResult;
        }
    }

    /**
     * 重置密码成功事件
     */
    public static class ResetPwdSuccessEvent{
        public LoginResult mLoginResult;
        public MobileUseType mMobileUseType;
        public ResetPwdSuccessEvent(LoginResult loginResult, MobileUseType mobileUseType) {
            mLoginResult = loginResult;
            mMobileUseType =mobileUseType;
        }
    }
}
