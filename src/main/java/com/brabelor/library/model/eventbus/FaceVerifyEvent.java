package com.brabelor.library.model.eventbus;

/**
 * 人脸识别相关事件
 */

public class FaceVerifyEvent {
    /**
     * 人脸识别成功事件
     */
    public static class FaceVerifySuccessEvent{

    }

    /**
     * 人脸识别失败事件
     */
    public static class FaceVerifyFailEvent{

    }

    /**
     * 人脸识别重置事件
     */
    public static class FaceVerifyResetEvent{

    }
}
