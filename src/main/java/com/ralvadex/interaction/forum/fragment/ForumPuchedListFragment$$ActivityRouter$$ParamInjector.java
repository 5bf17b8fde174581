/*
 * Copies the "forumId" argument into a ForumPuchedListFragment's forumId field. A missing key sets
 * it to null, and a null bundle or a non-string value is caught and printed, leaving the field
 * unchanged.
 */
package com.ralvadex.interaction.forum.fragment;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class ForumPuchedListFragment$$ActivityRouter$$ParamInjector implements ParamInjector {

	@Override
	public void inject(Object target) {
		ForumPuchedListFragment fragment = (ForumPuchedListFragment)target;
		Bundle bundle = fragment.getArguments();
    	try {
    		java.lang.String temp  = (java.lang.String) bundle.get("forumId");
    		fragment.forumId = temp;
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	}
}
