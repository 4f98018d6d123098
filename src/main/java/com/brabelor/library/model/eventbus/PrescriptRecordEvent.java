package com.brabelor.library.model.eventbus;

/**
 * 处方记录事件
 */
public class PrescriptRecordEvent {

    /**
     * 刷新处方记录
     */
    public static class PrescripeRecordRefreshEvent {
    }

    /**
     * 清空处方记录
     */
    public static class PrescriptRecordDeleteAllEvent {
    }

    /**
     * 删除多条处方记录
     */
    public static class PrescriptRecordDeleteMoreEvent {
    }
}
