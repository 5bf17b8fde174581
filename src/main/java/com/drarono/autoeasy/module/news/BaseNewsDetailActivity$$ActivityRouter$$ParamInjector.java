/*
 * Copies the activity's intent extras into its annotated fields, one key at a time. Each key is
 * read in its own try block. A missing, null or wrongly typed value only prints a stack trace and
 * leaves that one field as it was, while the other fields are still filled. If getExtras() returns
 * null, every lookup throws and every field keeps its default.
 */
package com.drarono.autoeasy.module.news;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class BaseNewsDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        BaseNewsDetailActivity t = (BaseNewsDetailActivity) target;
        Bundle extras = t.getIntent().getExtras();
        try {
            Object obj = extras.get("utm_campaign");
            t.utmCampaign = (String) obj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj2 = extras.get("utm_src");
            t.utmSource = (String) obj2;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            Object obj3 = extras.get("from");
            t.from = (String) obj3;
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            Object obj4 = extras.get("type");
            t.newsType = (String) obj4;
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        try {
            Object obj5 = extras.get("tuijian");
            // "tuijian" may arrive as text or as an int extra. For example, "1" is parsed to 1 and
            // an Integer is unboxed. When the key is absent, the null value fails to unbox, the
            // exception is caught, and recommend keeps 0.
            if (obj5 instanceof String) {
                t.recommend = Integer.parseInt((String) obj5);
            } else {
                t.recommend = (Integer) obj5;
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        try {
            Object obj6 = extras.get("jump_from");
            // Follows the same rule as tuijian. When "jump_from" is absent, jumpFrom keeps its
            // declared default of -1.
            if (obj6 instanceof String) {
                t.jumpFrom = Integer.parseInt((String) obj6);
            } else {
                t.jumpFrom = (Integer) obj6;
            }
        } catch (Exception e6) {
            e6.printStackTrace();
        }
        try {
            Object obj7 = extras.get("news_urlschem_tag");
            t.urlSchemeTag = (String) obj7;
        } catch (Exception e7) {
            e7.printStackTrace();
        }
        try {
            Object obj8 = extras.get("videoid");
            t.videoId = (String) obj8;
        } catch (Exception e8) {
            e8.printStackTrace();
        }
        try {
            Object obj9 = extras.get("lastmodify");
            t.lastModify = (String) obj9;
        } catch (Exception e9) {
            e9.printStackTrace();
        }
    }
}
