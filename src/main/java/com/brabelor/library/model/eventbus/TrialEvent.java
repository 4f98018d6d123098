package com.brabelor.library.model.eventbus;

/**预问诊表单发布事件*/
public class TrialEvent {



    /**模板提取事件*/
    public static class TrialSendEvent{

    }


    /**预览事件*/
    public static class TrialVisitEvent{

    }

    /**填写过程中至暂存事件*/
    public static class TrialUrGeEvent{

    }


    /**暂时不发布至暂存事件*/
    public static class TrialToVoidEvent{

    }
}
