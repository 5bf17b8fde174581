/*
 * Copies the launch Intent's extras into the CarAppraiseDetailActivity fields marked with
 * @IntentParam: isGoComment, id, serialId and from. Each key is read in its own try block. A
 * missing bundle, missing key or mistyped value is printed and leaves only that field unchanged.
 */
package com.ralvadex.interaction_evaluation.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CarAppraiseDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object obj) {
        CarAppraiseDetailActivity t = (CarAppraiseDetailActivity) obj;
        Bundle bundle = t.getIntent().getExtras();
        try {
            Object obj_ = bundle.get("isGoComment");
            if (obj_ instanceof String) {
                // String extras are parsed here, so only "true" (in any case) gives true and any
                // other text gives false; a null value fails the Boolean unboxing below and is
                // caught.
                t.goComment = Boolean.parseBoolean((String) obj_);
            } else {
                t.goComment = (Boolean) obj_;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object obj_ = bundle.get("id");
            t.topicId = (String) obj_;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object obj_ = bundle.get("serialId");
            t.serialId = (String) obj_;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object obj_ = bundle.get("from");
            if (obj_ instanceof String) {
                // A string such as "3" becomes 3; non-numeric text throws NumberFormatException,
                // which is caught so fromSource keeps 0.
                t.fromSource = Integer.parseInt((String) obj_);
            } else {
                t.fromSource = (Integer) obj_;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
