/*
 * Adds static entry points to DialogBuilder. Each new...Builder method returns a fresh Builder for
 * one personal-center dialog type. showAlertDialog builds and shows a plain confirm dialog whose
 * body is a custom TextView.
 */
package com.ralvadex.personalcenter.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.personalcenter.view.SignActiveDialog;
import com.ralvadex.personalcenter.view.SignDialog;
import com.ralvadex.personalcenter.widgets.AppUpGradeDialog;
import com.ralvadex.personalcenter.widgets.ShareRedPacketDialog;

public class DialogFactory extends DialogBuilder {

    public static ShareRedPacketDialog.Builder newShareRedPacketBuilder() {
        return new ShareRedPacketDialog.Builder();
    }

    public static ContentBottomDialog.Builder newContentBottomBuilder() {
        return new ContentBottomDialog.Builder();
    }

    public static AppUpGradeDialog.Builder newAppUpgradeBuilder() {
        return new AppUpGradeDialog.Builder();
    }

    public static SignDialog.Builder newSignBuilder() {
        return new SignDialog.Builder();
    }

    public static SignActiveDialog.Builder newSignActiveBuilder() {
        return new SignActiveDialog.Builder();
    }

    public static Dialog showAlertDialog(Activity context, String okRes, String title, String message, int gravity, DialogInterface
            .OnClickListener okClick) {
        TextView msgTv = new TextView(context);
        int dp25 = (int) DensityUtils2.dp2px(context, 25);
        int dp20 = (int) DensityUtils2.dp2px(context, 20);
        boolean noTitle = TextUtils.isEmpty(title);
        // Padding is 25dp left and 20dp top; the right side gets 25dp only when there is no title,
        // and the bottom gets none.
        msgTv.setPadding(dp25, dp20, noTitle ? dp25 : 0, 0);
        msgTv.setTextSize(16);
        msgTv.setTextColor(Color.BLACK);
        msgTv.setText(message);
        msgTv.setGravity(gravity);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setView(msgTv);
        // okClick handles the positive button; the negative button, labelled 取消, only cancels the
        // dialog.
        builder.setPositiveButton(okRes, okClick);
        builder.setNegativeButton("取消", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        // The dialog is shown only while the activity is not finishing; otherwise nothing appears
        // and null is returned, so callers must handle null.
        if (context != null && !context.isFinishing()) {
            return builder.show();
        }
        return null;
    }

}
