/*
 * Tags three constants with text labels from getType; code that sends or compares these must use
 * the label, not name().
 */
package com.brabelor.library.model.enums;

/**
 * 诊单结束的来源
 */
public enum ClinicsOrderRole {

    FinishFromClinicsRoom("诊室结束"),  //在诊室结束
    FinishFromOther("其他结束"),        //在其他界面结束
    TeacherAuth("导师审核");            //导师审核

    private String type;

    ClinicsOrderRole(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
