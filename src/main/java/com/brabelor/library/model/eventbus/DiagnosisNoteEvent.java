package com.brabelor.library.model.eventbus;

/**
 * 近期诊疗备注相关的事件
 */

public class DiagnosisNoteEvent {
    /**
     * 近期诊疗备注更新事件
     */
    public static class DiagnosisNoteUpdateEvent{}

    /**
     * 近期诊疗备注删除事件
     */
    public static class DiagnosisNoteDelEvent{}
}
