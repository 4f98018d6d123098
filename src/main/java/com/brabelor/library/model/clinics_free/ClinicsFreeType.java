/*
 * Enum of charge types, each constant holding a display label that getType returns unchanged.
 */
package com.brabelor.library.model.clinics_free;

/**
 * 接诊收费类型
 */
public enum ClinicsFreeType {

    Free("免费"),          //免费
    Charge("收费"),        //按次收费
    TimeCharge("计时收费"),  //计时收费
    Day("包天"),           //包天
    Clinicsing("接诊中"),   //接诊中
    Single("单次");        //单次

    /**
     * The label is set once by the constructor and has no setter.
     */
    private String type;

    ClinicsFreeType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
