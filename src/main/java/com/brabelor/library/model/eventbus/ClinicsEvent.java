/*
 * Two message classes for clinic screens: one carries the prescribing configuration after a
 * settings change, the other a pushed IM notice. Each stores its constructor argument in a public
 * field.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.clinics.PrescribeConfigParams;
import com.brabelor.library.modules.emchat.model.IMPushInfo;

/**
 * 诊所相关事件
 */

public class ClinicsEvent {
    public static class ClinicsSettingUpdateEvent {
        public PrescribeConfigParams mConfigParams;

        public ClinicsSettingUpdateEvent(PrescribeConfigParams configParams) {
            mConfigParams = configParams;
        }
    }

    public static class InviteDoctorAuthPrescribingEvent {
        public IMPushInfo mIMPushInfo;

        public InviteDoctorAuthPrescribingEvent(IMPushInfo IMPushInfo) {
            mIMPushInfo = IMPushInfo;
        }
    }
}
