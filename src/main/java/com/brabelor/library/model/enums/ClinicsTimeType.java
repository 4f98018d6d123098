/*
 * Two timing kinds, each mapped to a text label by getType rather than by its constant name.
 */
package com.brabelor.library.model.enums;

/**
 * 接诊计时类型
 */
public enum ClinicsTimeType {

    ImageText("图文"),  //图文
    Video("视频");      //音视频通话

    private String type;

    ClinicsTimeType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
