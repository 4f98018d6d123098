/*
 * Event carrying one public string, taken unchanged from the constructor.
 */
package com.brabelor.library.model.eventbus;

/**
 * 结束接诊事件
 */
public class EndClinicsEvent {

    public String mIMAccess; //结束接诊的会话账号，可为空

    public EndClinicsEvent(String imAccess) {
        this.mIMAccess = imAccess;
    }
}
