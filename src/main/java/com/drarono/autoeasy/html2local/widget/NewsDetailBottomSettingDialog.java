/*
 * Shows a view from the caller as a full-width dialog anchored to the bottom, inside a
 * DialogFragment. newInstance stores the DialogContentHelper, and onCreateDialog asks it for the
 * content view, passing the fragment so the content can dismiss it. Both show overloads catch and
 * print exceptions instead of throwing them.
 */
package com.drarono.autoeasy.html2local.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.GeneralDialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;

public class NewsDetailBottomSettingDialog extends GeneralDialogFragment {

    /**
     * Set only through newInstance; onCreateDialog needs it to be non-null.
     */
    private DialogContentHelper helper;

    public static NewsDetailBottomSettingDialog newInstance(DialogContentHelper helper) {
        NewsDetailBottomSettingDialog dialog = new NewsDetailBottomSettingDialog();
        dialog.helper = helper;
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new CustomBaseDialog(getActivity(), helper.getDialogView(this));
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Returns -1 when super.show throws, otherwise the value returned by super.show.
        int i = -1;

        try {
            i = super.show(transaction, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    public static class CustomBaseDialog extends Dialog {

        public CustomBaseDialog(Context context, View view) {
            super(context, R.style.no_title_screen);
            setContentView(view);
            Window mWindow = getWindow();
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            // The width is the screen width from the application display metrics, and gravity pins
            // the window to the bottom edge.
            lp.width = AutoEasyApplication.getDisplayMetrics().widthPixels;
            mWindow.setAttributes(lp);
            mWindow.setGravity(Gravity.BOTTOM);

            // The back key and a touch outside the dialog both dismiss it.
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
        }


    }

    public interface DialogContentHelper {
        View getDialogView(GeneralDialogFragment dialog);
    }
}
