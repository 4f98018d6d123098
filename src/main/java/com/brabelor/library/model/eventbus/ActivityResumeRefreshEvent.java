/*
 * Event object holding one activity name string, set by its constructor.
 */
package com.brabelor.library.model.eventbus;

public class ActivityResumeRefreshEvent {
    public String mActivityName;

    public ActivityResumeRefreshEvent(String activityName){
        mActivityName = activityName;
    }
}
