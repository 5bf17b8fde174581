/*
 * Shows a confirm dialog with a title, a message, a confirm button and an optional cancel button,
 * all set from the arguments Bundle that newInstance builds. onCreateView removes the window title
 * and background and inflates the layout. onViewCreated fills in the texts and wires both buttons,
 * and onStart sizes the window. Each button dismisses the dialog and then tells the
 * ConfirmListener, if one is set. Tracing hooks wrap the lifecycle and click methods around the
 * usual super calls.
 */
package com.ralvadex.shortvideo.editor.common;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.GeneralDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class TCConfirmDialog extends GeneralDialogFragment {
    public NBSTraceUnit traceUnit;
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_MSG = "key_msg";
    private static final String KEY_CANCEL = "key_cancel";
    private static final String KEY_CANCEL_TXT = "key_cancel_txt";
    private static final String KEY_SURE_TXT = "key_sure_txt";

    private TextView titleView;
    private TextView contentView;
    private TextView confirmButton;
    private TextView cancelButton;

    private ConfirmListener listener;

    public static TCConfirmDialog newInstance(String title, String msg, boolean cancel, String ok, String cancelButtonText) {

        // The values go into the arguments rather than into fields, so they are restored with the
        // fragment when the framework recreates it.
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MSG, msg);
        args.putString(KEY_SURE_TXT, ok);
        args.putString(KEY_CANCEL_TXT, cancelButtonText);
        args.putBoolean(KEY_CANCEL, cancel);
        TCConfirmDialog fragment = new TCConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs this public no-argument constructor to recreate the fragment. Use
     * newInstance to supply the texts.
     */
    public TCConfirmDialog() {
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.shortvideo.editor.common.TCConfirmDialog");
        super.onStart();
        // The window is sized after super.onStart: width is 90% of the screen width (a 1080 px
        // screen gives 972 px), and height wraps the content.
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                window.setLayout((int) (DensityUtils2.getScreenWidth() * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.shortvideo.editor.common.TCConfirmDialog");
    }

    private void configureWindow() {
        // A window feature can only be requested before content is set, so this runs from
        // onCreateView before the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            // A fully transparent background means only the inflated layout is visible, with no
            // default dialog frame behind it.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            getDialog().getWindow().setBackgroundDrawable(dw);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.shortvideo.editor.common.TCConfirmDialog", container);
        configureWindow();
        View root = inflater.inflate(R.layout.shortvideo_fragment_confirm, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.shortvideo.editor.common.TCConfirmDialog");
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() is used without a null check, so the dialog has to be created through
        // newInstance.
        String title = getArguments().getString(KEY_TITLE);
        String message = getArguments().getString(KEY_MSG, "");
        // If the flag is absent, the cancel button is shown; newInstance always sets the flag.
        boolean needCancel = getArguments().getBoolean(KEY_CANCEL, true);
        String cancelTxt = getArguments().getString(KEY_CANCEL_TXT);
        String sure = getArguments().getString(KEY_SURE_TXT);

        titleView = (TextView) view.findViewById(R.id.confirm_tv_title);
        titleView.setText(title);
        contentView = (TextView) view.findViewById(R.id.confirm_et_content);
        contentView.setText(message);

        confirmButton = (TextView) view.findViewById(R.id.confirm_tv_done);
        // A null label keeps the text from the layout; the cancel label below follows the same
        // rule.
        if (sure != null) {
            confirmButton.setText(sure);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Both buttons call dismiss() before notifying the listener.
                dismiss();
                if (null != listener) {
                    listener.onConfirm();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        cancelButton = (TextView) view.findViewById(R.id.confirm_tv_cancel);
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        if (!needCancel) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }

        if (cancelTxt != null)
            cancelButton.setText(cancelTxt);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                if (null != listener) {
                    listener.onCancel();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The listener is kept only in this field, not in the arguments, so a recreated dialog has
     * none until it is set again. Without one, the buttons only dismiss.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.shortvideo.editor.common.TCConfirmDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.shortvideo.editor.common.TCConfirmDialog");
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
