/*
 * Attaches the "uri_login_interceptor" name to PublicPostActivity. The name is a plain string, so
 * the compiler cannot check its spelling.
 */
package com.drarono.router;

import com.ralvadex.interaction.forum.activity.PublicPostActivity;

import java.util.Map;

public class Interaction_forumTargetInterceptors implements TargetInterceptors {
    @Override
    public void handle(Map<Class<?>, String[]> targetInterceptors) {

        targetInterceptors.put(
                PublicPostActivity.class,
                new String[]{"uri_login_interceptor"}

        );

    }
}
