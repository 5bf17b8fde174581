/*
 * Copies the "forumId" extra into ForumRidersAndPunchedActivity. Any exception, such as one from a
 * missing extras bundle, is printed and forumId stays unchanged.
 */
package com.ralvadex.interaction.forum.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class ForumRidersAndPunchedActivity$$ActivityRouter$$ParamInjector implements ParamInjector
{
	@Override
	public void inject(Object _target)
	{
		ForumRidersAndPunchedActivity target = (ForumRidersAndPunchedActivity) _target;
		Bundle arguments = target.getIntent().getExtras();
		try
		{
			String fieldValue0 = (String) arguments.get("forumId"); target.forumId  =  fieldValue0;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
