/*
 * Copies the "forumId" argument of a ForumRidersListFragment into its forumId field when the
 * router calls inject with that fragment.
 */
package com.ralvadex.interaction.forum.fragment;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class ForumRidersListFragment$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object obj) {
        ForumRidersListFragment forumRidersListFragment = (ForumRidersListFragment) obj;
        Bundle arguments = forumRidersListFragment.getArguments();
        // Any failure, such as missing arguments or a value that is not a String, is printed and
        // leaves forumId as it was.
        try {
            forumRidersListFragment.forumId = (String) arguments.get("forumId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
