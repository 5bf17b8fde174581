/*
 * Copies launch extras into an ActiveUsersActivity. cheyou_id goes into cheyouId as an int and
 * forum_name into forumName as a String, each read in its own try so one bad value does not stop
 * the other.
 */
package com.drarono.autoeasy.module.cheyou;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class ActiveUsersActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    
    @Override
    public void inject(Object target) {
        
        ActiveUsersActivity t = (ActiveUsersActivity) target;
        // A launch with no extras leaves bundle null, and each lookup then throws, is logged, and
        // is skipped.
        Bundle bundle = t.getIntent().getExtras();
        
        // A String such as "42" is parsed to 42, and an Integer 42 is unboxed. Text like "abc",
        // another type or an absent key throws inside the try, is logged, and leaves cheyouId
        // unchanged.
        try {
            Object obj = bundle.get("cheyou_id");
            if (obj instanceof String) {
                t.cheyouId = Integer.parseInt((String) obj);
            } else {
                t.cheyouId = (int) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any non-String value fails the cast and is logged. An absent key yields null, which the
        // cast accepts, so forumName becomes null.
        try {
            Object obj = bundle.get("forum_name");
            if (obj instanceof String) {
                t.forumName = (String) obj;
            } else {
                t.forumName = (String) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
