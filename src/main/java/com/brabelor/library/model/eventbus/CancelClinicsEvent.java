package com.brabelor.library.model.eventbus;

/**
 * 取消接诊事件
 */
public class CancelClinicsEvent {
}
