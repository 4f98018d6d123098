/*
 * Holds one event class that pairs a PushActionType with an optional string value.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.enums.PushActionType;

public class RedDotEvent  {

    public static class RedDotNoticeUpdateEvent {
        public PushActionType mPushActionType;
        public String mRdValue;

        public RedDotNoticeUpdateEvent(PushActionType mPushActionType) {
            // Delegates with a null value, so mRdValue is null whenever only the action type is
            // given.
            this(mPushActionType,null);
        }

        public RedDotNoticeUpdateEvent(PushActionType mPushActionType, String mRdValue) {
            this.mPushActionType = mPushActionType;
            this.mRdValue=mRdValue;
        }


    }
}
