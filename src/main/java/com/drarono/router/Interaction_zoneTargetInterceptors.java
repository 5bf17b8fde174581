/*
 * Stores a one-element interceptor name array for ZonePublicActivity; a later put for the same
 * class from any table replaces it.
 */
package com.drarono.router;

import com.ralvadex.libinteraction_zone.activity.ZonePublicActivity;

import java.util.Map;

public class Interaction_zoneTargetInterceptors implements TargetInterceptors {
    @Override
    public void handle(Map<Class<?>, String[]> targetInterceptors) {

        targetInterceptors.put(
                ZonePublicActivity.class,
                new String[]{"uri_login_interceptor"}

        );

    }
}
