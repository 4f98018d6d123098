/*
 * Enum of three consultation kinds, each holding a label returned by getType.
 */
package com.brabelor.library.model.clinics_free;

/**
 * 咨询服务类型
 */
public enum ClinicsPackageType {

    ImageVoice("图文语音"),  //图文语音
    Phone("实时通话"),       //电话
    Video("实时视频");       //视频

    private String type;

    ClinicsPackageType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
