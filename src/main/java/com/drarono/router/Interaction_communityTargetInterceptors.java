/*
 * Maps the post-publishing activity to a one-element array of interceptor names,
 * "uri_login_interceptor", in the shared target map.
 */
package com.drarono.router;

import com.ralvadex.libinteraction_community.activity.PublicTopicActivity;

import java.util.Map;

public class Interaction_communityTargetInterceptors implements TargetInterceptors {
  @Override
  public void handle(Map<Class<?>, String[]> targetInterceptors) {
    targetInterceptors.put(PublicTopicActivity.class, new String[]{"uri_login_interceptor"});
  }
}
