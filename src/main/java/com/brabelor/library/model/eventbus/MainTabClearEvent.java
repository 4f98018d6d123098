/*
 * Wraps a single MainTabPosition value, stored by the constructor in a public field for receivers.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.enums.MainTabPosition;

/**
 * 清除当前主界面index下角标数字的事件
 */

public class MainTabClearEvent {
    public MainTabPosition mMainTabPosition;

    public MainTabClearEvent(MainTabPosition mainTabPosition) {
        mMainTabPosition = mainTabPosition;
    }
}
