package com.brabelor.library.model.eventbus;

/**
 * 结束接诊失败，恢复诊室状态事件
 */
public class ResetClinicsEvent {
}
