/*
 * Builds a non-cancelable AlertDialog whose title and message come from fragment arguments and
 * whose optional positive and negative buttons are set up by chained setters before showing.
 * Listeners and button texts live in instance fields. onSaveInstanceState writes them into the
 * saved bundle, and onCreateDialog restores any that are still unset, so the buttons survive
 * recreation as long as the listeners serialize. A button appears only when its listener is
 * non-null, and its label falls back to a fixed default when empty.
 */
package com.drarono.autoeasy.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.GeneralDialogFragment;
import android.support.v7.app.AlertDialog;

import com.drarono.ycbaselib.tools.StringUtils;

import java.io.Serializable;

public class AlertDialogFragment extends GeneralDialogFragment {
    private static final String TAG = "AlertDialogFragment";
    private static final String SAVED_POSITIVE_LISTENER_KEY = "SAVED_POSITIVE_LISTENER";
    private static final String SAVED_POSITIVE_TXT_KEY = "SAVED_POSITIVE_TXT";
    private static final String SAVED_NEGATIVE_LISTENER_KEY = "SAVED_NEGATIVE_LISTENER";
    private static final String SAVED_NEGATIVE_TXT_KEY = "SAVED_NEGATIVE_TXT";
    private static final String TITLE_KEY = "title";
    private static final String CONTENT_MSG_KEY = "content_msg";
    /**
     * Null means the matching button is not added. The listener interfaces extend Serializable so
     * they can be stored in the saved-state bundle.
     */
    private PositiveClickListener positiveListener;
    private NegativeClickListener negativeListener;
    private String positiveText;
    private String negativeText;

    /**
     * Only this factory sets the arguments bundle that onCreateDialog reads. A fragment built with
     * the plain constructor has null arguments there.
     */
    public static AlertDialogFragment newInstance(String title, String message) {
        AlertDialogFragment dialog = new AlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(CONTENT_MSG_KEY, message);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null listeners and null or empty texts are skipped. On restore the matching key is then
        // absent and the field stays as it was.
        if (positiveListener != null) {
            outState.putSerializable(SAVED_POSITIVE_LISTENER_KEY, positiveListener);
        }
        if (negativeListener != null) {
            outState.putSerializable(SAVED_NEGATIVE_LISTENER_KEY, negativeListener);
        }
        if (!StringUtils.isEmpty(positiveText)) {
            outState.putString(SAVED_POSITIVE_TXT_KEY, positiveText);
        }
        if (!StringUtils.isEmpty(negativeText)) {
            outState.putString(SAVED_NEGATIVE_TXT_KEY, negativeText);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String title = getArguments().getString(TITLE_KEY);
        final String message = getArguments().getString(CONTENT_MSG_KEY);

        // Values already set through the setters on this instance win over saved ones. Saved
        // values only fill the gaps, for example after the fragment is recreated with fresh, empty
        // fields.
        if (savedInstanceState != null) {
            if (positiveListener == null) {
                positiveListener = (PositiveClickListener) savedInstanceState.getSerializable(SAVED_POSITIVE_LISTENER_KEY);
            }
            if (negativeListener == null) {
                negativeListener = (NegativeClickListener) savedInstanceState.getSerializable(SAVED_NEGATIVE_LISTENER_KEY);
            }
            if (StringUtils.isEmpty(positiveText)) {
                // Passing the current value as the default keeps it when the key is missing.
                positiveText = savedInstanceState.getString(SAVED_POSITIVE_TXT_KEY, positiveText);
            }
            if (StringUtils.isEmpty(negativeText)) {
                negativeText = savedInstanceState.getString(SAVED_NEGATIVE_TXT_KEY, negativeText);
            }
        }


        // setCancelable(false) here, plus setCanceledOnTouchOutside(false) below, means neither
        // back nor an outside tap closes the dialog; only a button does.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(title).setMessage(message)
                .setCancelable(false);

        if (positiveListener != null) {
            // Null or empty text gets a fixed default label. The chosen text is written back to
            // the field, so it is also saved with the state.
            if (StringUtils.isEmpty(positiveText)) positiveText = "确定";
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // The field is read at click time, so a listener replaced after creation is
                    // the one that gets called.
                    if (positiveListener != null) {
                        positiveListener.positiveClick();
                    }
                }
            });
        }
        if (negativeListener != null) {
            if (StringUtils.isEmpty(negativeText)) negativeText = "取消";
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (negativeListener != null) {
                        negativeListener.negativeClick();
                    }
                }
            });

        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * If show throws IllegalStateException, for example when the host has already saved its state,
     * the exception is swallowed and the dialog is simply not shown.
     */
    public void showDialog(FragmentManager manager) {
        try {
            super.show(manager, TAG);
        } catch (IllegalStateException e) {
            // ignored
        }
    }

    /**
     * Returns this for chaining. Call it before the dialog is created, because onCreateDialog
     * reads these fields once when building the buttons.
     */
    public AlertDialogFragment setPositiveButton(String tip, PositiveClickListener listener) {
        positiveText = tip;
        positiveListener = listener;
        return this;
    }

    public AlertDialogFragment setNegativeButton(String tip, NegativeClickListener listener) {
        negativeText = tip;
        negativeListener = listener;
        return this;
    }

    public interface PositiveClickListener extends Serializable {
        void positiveClick();
    }

    public interface NegativeClickListener extends Serializable {
        void negativeClick();
    }
}
