/*
 * Five order states with text labels read through getState; declaration order gives them ordinals
 * from 0 to 4.
 */
package com.brabelor.library.model.enums;

/**
 * 诊单状态
 */
public enum OrderState {

    WaitDo("待完成"),    //待完成
    WaitAuth("待审核"),  //待审核
    WaitPay("待付款"),   //待付款
    End("已结束"),       //已结束，待提交
    Finish("已完成");    //已完成

    private String type;

    OrderState(String type) {
        this.type = type;
    }

    public String getState() {
        return type;
    }
}
