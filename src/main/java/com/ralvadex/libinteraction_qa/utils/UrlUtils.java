/*
 * URL helpers and a bounce animation. They replace "{0}" with an object id or the default image
 * size, prefix protocol-relative URLs with https, check a size string against "0", and jump a view
 * by a dimension resource.
 */
package com.ralvadex.libinteraction_qa.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralvadex.funcanim.JumpAnimator;
import com.ralvadex.libinteraction_qa.R;

public class UrlUtils {
    //url 占位符替换
    public static String replacePlaceholder(String originUrl, String objectId) {
        // A null or empty URL gives an empty string rather than null.
        if (originUrl != null && originUrl.length() > 0) {
            return originUrl.replace("{0}", objectId);
        } else {
            return "";
        }
    }

    public static String fixUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            //补齐url
            if (url.startsWith("//")) {
                url = "https:" + url;
            }
            //补齐后,替换图片规格占位符
            if (url.contains("{0}")) {
                url = url.replace("{0}", InteractionConstants.defaultSize);
            }
        }
        return url;
    }

    /**
     * True for any non-empty string other than exactly "0", so "00" counts as non-zero.
     */
    public static boolean isNotZero(String size) {
        if (TextUtils.isEmpty(size)) {
            return false;
        } else {
            return !TextUtils.equals("0", size);
        }
    }


    public static void bounceView(Context context, View currentView) {
        if (context == null || currentView == null) {
            return;
        }
        try {
            // The dimension is truncated to whole pixels for the jump height.
            int jump = (int) context.getResources().getDimension(R.dimen.x6);
            JumpAnimator jumpAnim = new JumpAnimator(context);
            jumpAnim.jump(currentView, 0, jump);
        } catch (Exception ignored) {
        }
    }
}
