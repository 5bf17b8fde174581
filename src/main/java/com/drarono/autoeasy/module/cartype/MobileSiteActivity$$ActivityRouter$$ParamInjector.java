/*
 * Fills MobileSiteActivity's fields from its launching intent by reading fifteen values as Strings
 * from fourteen keys. Each read sits in its own try/catch, so a missing bundle or a wrongly typed
 * value only logs and leaves that field unchanged. An absent key sets its field to null.
 */
package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class MobileSiteActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object obj) {
        final MobileSiteActivity target = (MobileSiteActivity) obj;
        final Bundle bundle = target.getIntent().getExtras();
        try {
            // Flags such as islogin, isscreen and isstat are kept as Strings rather than booleans,
            // so a Boolean extra under these keys fails the cast and is only logged.
            target.isLogin = (String) bundle.get("islogin");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.url = (String) bundle.get("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.from = (String) bundle.get("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.actionId = (String) bundle.get("actionid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.messageState = (String) bundle.get("messagestate");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.downUrl = (String) bundle.get("downurl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.imageUrl = (String) bundle.get("imageurl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.title = (String) bundle.get("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // titleAlt reads the same "title" key as title, so the two fields end up holding the same
        // value.
        try {
            target.titleAlt = (String) bundle.get("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.content = (String) bundle.get("content");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.type = (String) bundle.get("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.isScreen = (String) bundle.get("isscreen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.activityId = (String) bundle.get("activityid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.isStat = (String) bundle.get("isstat");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.source = (String) bundle.get("source");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
