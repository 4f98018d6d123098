/*
 * Lists five case states, each with a text label from getType; declaration order sets their
 * ordinals from 0 to 4.
 */
package com.brabelor.library.model.enums;

/**
 * 病例状态
 */
public enum CasesState {

    Draft("草稿"),        //草稿
    Authing("审核中"),     //审核中
    WaitReport("待报告"),  //待报告
    Reported("已报告"),    //已报告
    Published("已发布");   //已发布

    private String type;

    CasesState(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
