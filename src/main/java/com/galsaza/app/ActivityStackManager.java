/*
 * Keeps one shared record of open activities. Callers can finish a single activity, the earliest
 * one of a given class, or all of them, and can fetch the music pager screen from anywhere. The
 * instance and the stack are both created lazily. The stack exists only after the first
 * pushActivity, so until then every finish call does nothing and the finder returns null. Every
 * lookup walks from index 0, which is the earliest pushed entry.
 */
package com.galsaza.app;

import android.app.Activity;

import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.Stack;

public class ActivityStackManager {
    private static ActivityStackManager instance;
    /**
     * Static, so every caller shares it whichever way they reach the class. Entries leave it only
     * through finishActivity, finishActivityOfClass or finishAllActivities.
     */
    private static Stack<Activity> activityStack;
    private ActivityStackManager() {
    }
    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // The activity is finished even if it was never pushed. Only the removal from the
            // record depends on it being tracked.
            if(activityStack != null && activityStack.size() > 0 && activityStack.contains(activity)){
                activityStack.remove(activity);
            }
            activity.finish();
        }
    }

    public void finishActivityOfClass(Class<?> mClass) {
        if(activityStack != null){
            for(int i = 0; i < activityStack.size(); i++){
                Activity mActivity = activityStack.get(i);
                // equals on the class is an exact match, so a subclass of mClass is skipped. Only
                // the earliest match is finished before returning.
                if(mActivity != null && mActivity.getClass().equals(mClass)){
                    finishActivity(mActivity);
                    return;
                }
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        if (activityStack != null) {
            int size = activityStack.size();
            for (int i = 0; i < size; i++) {
                if (activityStack.get(i) != null) {
                    activityStack.get(i).finish();
                }
            }
            // The stack is cleared only after every entry has been asked to finish. The size read
            // before the loop stays valid throughout.
            activityStack.clear();
        }
    }

    public MusicContentPagersActivity findMusicContentPagersActivity() {
        if(activityStack != null){
            for(int i = 0; i < activityStack.size(); i++){
                Activity mActivity = activityStack.get(i);
                // This is also an exact class match. If several instances are open, the earliest
                // pushed one is returned.
                if(mActivity != null && mActivity.getClass().equals(MusicContentPagersActivity.class)){
                    return (MusicContentPagersActivity) mActivity;
                }
            }
        }
        return null;
    }
}
