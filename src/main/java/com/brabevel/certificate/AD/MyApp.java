/*
 * Makes the running Application reachable from static code and keeps a list of live activities.
 * onCreate stores the instance in a static field, so getInstance and getContext return null until
 * the system has created the application. It then registers lifecycle callbacks that add each
 * activity when it is created and remove it when it is destroyed. init opens the database through
 * DBHelper, which reads the context stored here, and exit finishes the activities held in the
 * list.
 */
package com.brabevel.certificate.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.brabevel.certificate.Bean.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    private static MyApp sMyApp;
    /**
     * Open activities, oldest first, so that exit() can close them all.
     */
    private final List<Activity> mActivityList = new ArrayList<>();

    public static MyApp getInstance() {
        return sMyApp;
    }

    public static Context getContext() {
        return sMyApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, because DBHelper.getDatabase reads its context through
        // getContext.
        sMyApp = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivityList.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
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
        });
    }

    /**
     * Runs once the user has agreed to the terms: opens the database of exams, notes and study
     * sessions.
     */
    public void init() {
        DBHelper.getDatabase();
    }

    /**
     * Closes every open screen, which ends the app.
     */
    public void exit() {
        // Loops over a copy so that removals made by onActivityDestroyed cannot change the list
        // while it is being iterated.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }
}
