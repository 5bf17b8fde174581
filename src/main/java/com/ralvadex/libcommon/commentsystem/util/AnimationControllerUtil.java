/*
 * Shows a praise popup next to a view by creating a ZanAnimPopupWindow and calling its showUp or
 * showLocation with a vertical offset read from the x6 dimension. The location variant first
 * subtracts the status bar height from that offset. Both methods return on a null argument and
 * discard any exception, so a failed popup never reaches the caller.
 */
package com.ralvadex.libcommon.commentsystem.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.ralvadex.lib.func.comment.R;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class AnimationControllerUtil {

    public static void showPraiseUpAnimation(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        try {
            int offset = (int) (context.getResources().getDimension(R.dimen.x6));
            ZanAnimPopupWindow zanAnimPopupWindow = new ZanAnimPopupWindow(context);
            zanAnimPopupWindow.showUp(view, 0, offset);
        } catch (Exception e) {
        }
    }

    public static void showPraiseUpLocationAnimation(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        try {
        int offset = (int)(activity.getResources().getDimension(R.dimen.x6));
        // The status bar height is negated, so the y passed on is x6 minus that height; for
        // example, x6 of 12 px and a 60 px bar give -48.
        int offsetY = - DensityUtils2.getStatusBarHeight(activity);
        Log.e("offsetY"," =  " + offsetY);
        ZanAnimPopupWindow zanAnimPopupWindow = new ZanAnimPopupWindow(activity);
            zanAnimPopupWindow
                    .showLocation(view, 0, offset+offsetY);
        } catch (Exception e) {
        }
    }


}
