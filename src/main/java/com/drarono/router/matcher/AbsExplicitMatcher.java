/*
 * Builds the navigation target for routes that name a class: an Activity subclass becomes an
 * explicit Intent, a support or framework Fragment subclass becomes a new instance, and any other
 * class or null gives null.
 */
package com.drarono.router.matcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public abstract class AbsExplicitMatcher extends AbsMatcher {

    public AbsExplicitMatcher(int priority) {
        super(priority);
    }

    @Override
    public Object generate(Context context, Uri uri, @Nullable Class<?> clazz) {
        if (clazz != null) {
            if (Activity.class.isAssignableFrom(clazz)) {
                return new Intent(context, clazz);
            } else if (Fragment.class.isAssignableFrom(clazz)) {
                try {
                    // Instantiation uses the no-argument constructor; if that throws, the error is
                    // printed and null is returned.
                    Object target = clazz.newInstance();
                    return target;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (android.app.Fragment.class.isAssignableFrom(clazz)) {
                try {
                    Object target = clazz.newInstance();
                    return target;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
