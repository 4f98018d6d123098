/*
 * Carries one unread count as an int, taken as given with no range check.
 */
package com.brabelor.library.model.eventbus;

public class SystemMessageEvent {
    public int mUnReadCount;

    public SystemMessageEvent(int mUnReadCount) {
        this.mUnReadCount = mUnReadCount;
    }
}
