/*
 * Copies two intent extras into a BaseCommentActivity. "id" becomes newsId, and "from" becomes
 * sourceFrom, whether it arrived as a String (parsed as a decimal int) or as an Integer.
 */
package com.drarono.autoeasy.module.news;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class BaseCommentActivity$$ActivityRouter$$ParamInjector implements ParamInjector
{
    @Override
    public void inject(Object owner)
    {
        BaseCommentActivity target = (BaseCommentActivity) owner;
        // getExtras can be null. Then each get below throws, the catch prints it, and the field
        // keeps its default.
        Bundle arguments = target.getIntent().getExtras();
        try
        {
            target.newsId = (java.lang.String) (arguments.get("id"));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // This block has its own try, so a bad "id" extra does not stop sourceFrom from being
        // read.
        try
        {
            Object obj = (java.lang.Object) (arguments.get("from"));
            if (obj instanceof java.lang.String)
            {
                target.sourceFrom = Integer.parseInt((java.lang.String) obj);
            } else
            {
                // If "from" is absent, obj is null and unboxing it into the int field throws. The
                // catch logs that and sourceFrom stays 0.
                target.sourceFrom = (java.lang.Integer) obj;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
