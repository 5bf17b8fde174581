/*
 * A process-wide singleton that lazily opens the draft box database and keeps one session for it.
 * It also tracks open activities so they can be finished one at a time or all together. Both the
 * session and the list stay null until first needed.
 */
package com.ralvadex.personalcenter;

import org.greenrobot.greendao.database.Database;

import android.app.Activity;
import android.app.Application;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.personalcenter.dao.DraftBoxDaoMaster;
import com.ralvadex.personalcenter.dao.DraftBoxOpenHelper;
import com.ralvadex.personalcenter.dao.DraftBoxSession;

import java.util.LinkedList;
import java.util.List;

public class PersonalCenterManager {
    /**
     * Stays null until initDaoSession succeeds, and remains null if opening the database threw.
     */
    private DraftBoxSession daoSession;

    private PersonalCenterManager() {
    }

    public static PersonalCenterManager getInstance() {
        return PersonalCenterManager.SingletonHolder.INSTANCE;
    }

    public boolean isDebug() {
        return AppGlobals.isDebug();
    }

    public Application getApplication() {
        return AppGlobals.getAppContext();
    }

    /**
     * Opens the database named "personalcenter" for writing and builds a session on it. Any
     * exception is printed and swallowed, which leaves the previous session value unchanged.
     */
    public void initDaoSession() {
        try {
            DraftBoxOpenHelper helper = new DraftBoxOpenHelper(getApplication(), "personalcenter");
            Database db = helper.getWritableDb();
            daoSession = new DraftBoxDaoMaster(db).newSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While the session is null, each call retries initialization, so this can return null if
     * opening keeps failing.
     */
    public DraftBoxSession getDaoSession() {
        if (daoSession == null)
            initDaoSession();
        return daoSession;
    }

    /**
     * The first addActivity creates this list, and finishAllActivities resets it to null.
     */
    private List<Activity> activities;

    public void addActivity(Activity activity) {
        if (activities == null)
            activities = new LinkedList<>();
        // Skips an activity that is already listed, so each one is held at most once.
        if (!activities.contains(activity))
            activities.add(activity);
    }

    /**
     * Finishes the given activity even if it was never added. When the list is empty, it is
     * replaced by null instead.
     */
    public void removeActivity(Activity activity) {
        if (activity != null)
            activity.finish();
        if (!CollectionUtils.isEmpty(activities))
            activities.remove(activity);
        else
            activities = null;
    }

    /**
     * Finishes every tracked activity in insertion order, then clears and drops the list so a
     * later add starts fresh.
     */
    public void finishAllActivities() {
        if (!CollectionUtils.isEmpty(activities)) {
            for (Activity activity : activities)
                activity.finish();
            activities.clear();
            activities = null;
        }
    }

    /**
     * The JVM initializes this holder, and so the instance, once, on the first getInstance call.
     */
    private static class SingletonHolder {

        private static final PersonalCenterManager INSTANCE = new PersonalCenterManager();
    }
}
