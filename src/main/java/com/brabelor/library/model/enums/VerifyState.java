/*
 * Three review states, each tied to a text label that getVerifyValue returns.
 */
package com.brabelor.library.model.enums;

/**
 * 资料审核状态
 */
public enum VerifyState {

    NoPerfect("未完善"),        //资料未完善
    Verify_NoPass("审核未通过"),  //审核未通过
    Verify_Pass("已认证");      //审核通过

    private String type;

    VerifyState(String type) {
        this.type = type;
    }

    public String getVerifyValue() {
        return type;
    }
}
