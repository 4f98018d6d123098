/*
 * Maps each verification-code purpose named in the trailing comments to a fixed lowercase string
 * that getTypeValue hands out.
 */
package com.brabelor.library.model.enums;

/**
 * 验证码类型
 *
 */
public enum MobileUseType {

	Register("register"),									//注册
	UpdatePwd("setpassword"),									//设置密码
	ForgetPwd("forgetpassword"),                  //忘记密码
	MobileOld("setmobilenumberold"),          //验证原有绑定的手机
	MobileNew("setmobilenumbernew"),          //设置新的手机号
	UpdateTXPwd("settxpassword"),            //设置提现密码
	WeiXinBind("weixinregister"),                    //微信绑定
	CodeLogin("codelogin"),                        //验证码登录
	Other("");



	private String type;
	private MobileUseType(String value){
		type = value;
	}

	/**
	 * Returns the stored string rather than name(), so UpdatePwd yields setpassword and MobileOld
	 * yields setmobilenumberold.
	 */
	public String getTypeValue(){
		return type;
	}
}
