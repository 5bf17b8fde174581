/*
 * Copies the launching intent's "id", "isDark" and "cover" extras into the activity's fields, each
 * in its own try block, so a failed cast for one key leaves the other fields unaffected.
 */
package com.ralvadex.welfare.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class FlutterMallSubjectDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector
{
    @Override
    public void inject(Object target)
    {
        FlutterMallSubjectDetailActivity activity = (FlutterMallSubjectDetailActivity)target;
        // With no extras on the intent this is null, so each get below throws and is caught, and
        // all three fields keep their defaults.
        Bundle extras = activity.getIntent().getExtras();
        try
        {
            activity.subjectId = (String)extras.get("id");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            activity.isDark = (Boolean)extras.get("isDark");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            activity.cover = (String)extras.get("cover");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
