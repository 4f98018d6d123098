/*
 * Three content kinds tied to text labels through getType; send or match the label, not name().
 */
package com.brabelor.library.model.enums;

/**
 * 病情诊断内容类型
 */
public enum ConditionDiagnoseType {

    ConditionRemark("病情备注"),  //病情备注
    DiagnoseInfo("诊断信息"),     //诊断信息
    DiagnoseResult("诊断结果");   //诊断结果

    private String type;

    ConditionDiagnoseType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
