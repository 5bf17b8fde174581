/*
 * Confirmation dialog fragment with a title, a message, a confirm button and an optional cancel
 * button. newInstance packs the texts and the cancelable flag into the fragment arguments, and
 * onViewCreated reads them back to fill the inflated layout and wire both buttons to
 * ConfirmListener. onCreateView first removes the window title and makes the window background
 * transparent, and onStart then sizes the window to 90% of the screen width. NBSFragmentSession
 * and NBSTraceEngine calls bracket the super call of each lifecycle callback.
 */
package com.ralvadex.interaction.editor.common;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.GeneralDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ralvadex.interaction.R;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class TCConfirmDialog extends GeneralDialogFragment{
    private TextView titleView;
    private TextView msgView;
    private TextView sureView;
    private TextView cancelView;
    public NBSTraceUnit _nbs_trace;
    /**
     * Argument keys shared by newInstance and onViewCreated; both sides must use the same
     * constants.
     */
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_MSG = "key_msg";
    private static final String KEY_SURE_TXT = "key_sure_txt";
    private static final String KEY_CANCEL_TXT = "key_cancel_txt";
    private static final String KEY_CANCEL = "key_cancel";
    /**
     * Optional; set through setListener and null-checked on each click, and not stored in the
     * arguments.
     */
    private ConfirmListener listener;

    /**
     * Stores everything in a Bundle given to setArguments for onViewCreated to read. cancelable
     * only decides whether the cancel button is shown, and a null sureTxt or cancelTxt keeps the
     * layout's own button text.
     */
    public static TCConfirmDialog newInstance(String title, String msg, boolean cancelable, String sureTxt, String cancelTxt) {
        final TCConfirmDialog frag = new TCConfirmDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MSG, msg);
        args.putString(KEY_SURE_TXT, sureTxt);
        args.putString(KEY_CANCEL_TXT, cancelTxt);
        args.putBoolean(KEY_CANCEL, cancelable);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.interaction.editor.common.TCConfirmDialog");
        super.onStart();
        // Sizing runs after super.onStart(), and the Dialog from O00000o0() and its window are
        // null-checked first. Example: a 1080 px wide screen gives a 972 px wide window, and the
        // height wraps the content.
        Dialog d = O00000o0();
        if (d != null) {
            Window w = d.getWindow();
            if (w != null) {
                int width = (int) (ResourceUtils.getScreenWidth() * 0.9);
                w.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        }
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.interaction.editor.common.TCConfirmDialog");
    }

    /**
     * requestWindowFeature has to run before the dialog gets its content, which is why
     * onCreateView calls this before it inflates the layout.
     */
    private void setupWindow() {
        O00000o0().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (O00000o0().getWindow() != null) {
            O00000o0().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.interaction.editor.common.TCConfirmDialog", container);
        setupWindow();
        // Inflated with attachToRoot false, because the fragment attaches the returned view
        // itself.
        View root = inflater.inflate(R.layout.interaction_fragment_confirm, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.interaction.editor.common.TCConfirmDialog");
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // title has no default, so a missing title sets null text; msg defaults to an empty
        // string, and cancel defaults to true, which shows the cancel button.
        String title = getArguments().getString(KEY_TITLE);
        String msg = getArguments().getString(KEY_MSG, "");
        boolean cancel = getArguments().getBoolean(KEY_CANCEL, true);
        String cancelTxt = getArguments().getString(KEY_CANCEL_TXT);
        String sureTxt = getArguments().getString(KEY_SURE_TXT);

        titleView = view.findViewById(R.id.confirm_tv_title);
        titleView.setText(title);
        msgView = view.findViewById(R.id.confirm_et_content);
        msgView.setText(msg);

        sureView = view.findViewById(R.id.confirm_tv_done);
        if (sureTxt != null) {
            sureView.setText(sureTxt);
        }
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // O000000o() runs before listener.onSure(), and the cancel button keeps the same
                // order with onCancel.
                O000000o();
                if (listener != null) {
                    listener.onSure();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        cancelView = view.findViewById(R.id.confirm_tv_cancel);
        // GONE, unlike INVISIBLE, lets the hidden cancel button take no space in the layout.
        if (!cancel) {
            cancelView.setVisibility(View.GONE);
        }else {
            cancelView.setVisibility(View.VISIBLE);
        }
        if (cancelTxt != null) {
            cancelView.setText(cancelTxt);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                O000000o();
                if (listener != null) {
                    listener.onCancel();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onSure();

        void onCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.interaction.editor.common.TCConfirmDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ralvadex.interaction.editor.common.TCConfirmDialog");
    }
}
