/*
 * Carries a collect flag plus a view flag left false unless assigned.
 */
package com.brabelor.library.model.eventbus;

/**
 * eventBus事件
 */

public class CollectMedicineEvent {
    public boolean isCollect;
    public boolean isInCollectView;

    public CollectMedicineEvent(boolean isCollect) {
        this.isCollect = isCollect;
    }
}
