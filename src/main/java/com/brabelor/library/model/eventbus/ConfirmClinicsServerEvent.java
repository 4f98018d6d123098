/*
 * Event holding one ClinicsPackageType in a public, non-final field set by the constructor.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.clinics_free.ClinicsPackageType;

/**
 * 确认使用咨询服务（电话/视频）事件
 */
public class ConfirmClinicsServerEvent {

    public ClinicsPackageType packageType;

    public ConfirmClinicsServerEvent(ClinicsPackageType packageType) {
        this.packageType = packageType;
    }
}
