/*
 * Holds a static, app-wide list of registered activities: push adds one, remove drops one, and
 * finishAll finishes every listed activity and then empties the list.
 */
package com.drarono.autoeasy;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
	public static List<Activity> activities = new ArrayList<Activity>();
	
	public static void push(Activity activity) {
		activities.add(activity);
	}
	
	public static void remove(Activity activity) {
		activities.remove(activity);
	}
	
	public static void finishAll() {

        for (Activity activity : activities) {
        	// Activities already finishing are skipped, so finish is not called on them again.
        	if(!activity.isFinishing()) {
        		activity.finish();
        	}
        }
        activities.clear();
	}
}
