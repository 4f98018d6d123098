/*
 * Maps the two constants Doctor and Teacher to text labels returned by getType.
 */
package com.brabelor.library.model.enums;

/**
 * 接诊人类型
 */
public enum ClinicsUserType {

    Doctor("医生"),   //医生
    Teacher("导师");  //导师

    private String type;

    ClinicsUserType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
