package com.peldaren.jujiaxiaoer.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the open activities in the order they were created, so a screen can close others by their
 * simple class name (e.g. "LoginActivity"). It learns of activities as the Application's activity
 * lifecycle callback: the Application registers getInstance() once in onCreate.
 */
public class ActivityTaskManager implements Application.ActivityLifecycleCallbacks {

    private static ActivityTaskManager instance;

    /**
     * Activities in creation order. One leaves the list when it is destroyed, or earlier when
     * removeActivity finishes it.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityTaskManager() {
    }

    public static synchronized ActivityTaskManager getInstance() {
        if (instance == null) {
            instance = new ActivityTaskManager();
        }
        return instance;
    }

    /**
     * Finishes every open activity whose simple class name is name and forgets it. Nothing
     * happens when none is open.
     */
    public void removeActivity(String name) {
        // The iterator's remove is used because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException. Every match is finished, not just the
        // first.
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().getSimpleName().equals(name)) {
                // It is dropped before finish(), so the later remove in onActivityDestroyed finds
                // nothing and changes nothing.
                it.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * True while an activity with this simple class name is open.
     */
    public boolean containsName(String name) {
        for (Activity activity : activities) {
            if (activity.getClass().getSimpleName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
