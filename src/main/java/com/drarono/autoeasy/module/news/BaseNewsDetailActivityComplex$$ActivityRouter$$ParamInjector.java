/*
 * Copies the target activity's Intent extras into its annotated fields, one key at a time. Each
 * key sits in its own try block, so a missing, mistyped or unparseable extra leaves only that one
 * field at its prior value, and the remaining keys still load. String fields are cast directly.
 * Int fields take either a String, which is parsed, or a boxed Integer, which is unboxed.
 */
package com.drarono.autoeasy.module.news;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

import java.util.HashMap;

public class BaseNewsDetailActivityComplex$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        BaseNewsDetailActivityComplex instance = (BaseNewsDetailActivityComplex) target;
        // If the Intent has no extras, bundle is null and every get below throws
        // NullPointerException, which is caught. All fields then keep their declared defaults,
        // such as jumpFrom at -1.
        Bundle bundle = instance.getIntent().getExtras();
        try {
            // A non-String value, such as an Integer under "source", throws ClassCastException
            // here; an absent key just yields null.
            instance.source = (String) bundle.get("source");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            instance.utmSource = (String) bundle.get("utm_src");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            instance.newsId = (String) bundle.get("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            instance.fromSource = (String) bundle.get("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            instance.recommendTag = (String) bundle.get("news_urlschem_tuijian_tag");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Example: "tuijian" as "3" or as Integer 3 gives 3. The value "abc" throws
            // NumberFormatException, and an absent key makes the unboxing of null throw
            // NullPointerException; both are caught and leave recommendType unchanged.
            Object obj = bundle.get("tuijian");
            if (obj instanceof String) {
                instance.recommendType = Integer.parseInt((String) obj);
            } else {
                instance.recommendType = (int) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj = bundle.get("jump_from");
            if (obj instanceof String) {
                instance.jumpFrom = Integer.parseInt((String) obj);
            } else {
                instance.jumpFrom = (int) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj = bundle.get("pid");
            if (obj instanceof String) {
                instance.pushId = Integer.parseInt((String) obj);
            } else {
                instance.pushId = (int) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            instance.utmCampaign = (String) bundle.get("utm_campaign");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            instance.urlSchemeTag = (String) bundle.get("news_urlschem_tag");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            instance.filterNewsType = (String) bundle.get("fuilter_news_newstype");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj = bundle.get("rcpositionlist");
            if (obj instanceof String) {
                instance.recommendPosition = Integer.parseInt((String) obj);
            } else {
                instance.recommendPosition = (int) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The cast checks only that the value is a HashMap, not its entry types. Any other
            // non-null type throws ClassCastException, which is caught.
            instance.recommendData = (HashMap<String,String>) bundle.get("recommenddata");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            instance.timestamp = (String) bundle.get("ts");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            instance.commentCount = (String) bundle.get("news_commentCount");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
