/*
 * Shows a non-cancelable dialog with a circular progress bar and a message, which can be replaced
 * by a title passed through newInstance. Progress set before the view exists is kept in
 * pendingProgress and applied in onCreateView; after that, values from 0 to 99 go straight to the
 * bar. show adds the fragment only when it is missing. dismiss removes it and clears the bar, so
 * later setProgress calls are buffered again. The lifecycle callbacks report to the NBS tracing
 * hooks and switch the activity's status-bar style on resume and when the hidden state changes.
 */
package com.ralvadex.interaction.editor;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.GeneralDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.widget.CircleProgressBar;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class VideoWorkProgressFragment extends GeneralDialogFragment {


    /**
     * Argument key under which newInstance stores the title and onCreateView reads it.
     */
    private static final String ARG_TITLE = "key_title";
    public NBSTraceUnit traceUnit;
    private TextView messageView;
    private CircleProgressBar progressBar;
    private View.OnClickListener clickListener;
    private View rootView;
    /**
     * Holds progress received while progressBar is null; onCreateView applies it and then resets
     * it to 0.
     */
    private int pendingProgress;

    private boolean cancelable = false;


    public VideoWorkProgressFragment() {
        // Required empty public constructor
    }

    /**
     * The title goes into the arguments bundle rather than a field, because the framework restores
     * fragment arguments when it recreates the fragment.
     */
    public static VideoWorkProgressFragment newInstance(String title) {
        VideoWorkProgressFragment fragment = new VideoWorkProgressFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Not cancelable, so the back key and outside touches do not dismiss it.
        setCancelable(false);
        setStyle(R.style.interaction_ConfirmDialogStyle, R.style.interaction_DialogFragmentStyle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.interaction.editor.VideoWorkProgressFragment");
        super.onResume();
        // When visible, the status bar uses the default color with light icons; otherwise it is
        // white with dark icons.
        if (getUserVisibleHint()) {
            applyDefaultStatusBar();
        } else {
            applyDarkStatusBar();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ralvadex.interaction.editor.VideoWorkProgressFragment");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isAdded()) {
            if (hidden) {
                applyDarkStatusBar();
            } else {
                applyDefaultStatusBar();
            }
        }
    }

    private void applyDefaultStatusBar() {
        setStatusBarStyle(ResourceUtils.getColor(R.color.color_22), false);
    }

    private void applyDarkStatusBar() {
        setStatusBarStyle(Color.WHITE, true);
    }

    public void setStatusBarStyle(int statusBarColor, boolean darkFontColor) {
        // The window comes from the host activity, so nothing is changed while the fragment is
        // detached.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        Window window = getActivity().getWindow();
        // setStatusBarColor exists only from Lollipop on; older devices keep their status bar
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int oldVis = window.getDecorView().getSystemUiVisibility();
            int newVis = oldVis;
            int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (darkFontColor) {
                // Only the light-status-bar bit is set or cleared. For example, with darkFontColor
                // false the bit is removed and every other visibility flag in oldVis is kept.
                newVis |= flag;
            } else {
                newVis &= ~flag;
            }
            window.getDecorView().setSystemUiVisibility(newVis);
            window.setStatusBarColor(statusBarColor);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.interaction.editor.VideoWorkProgressFragment", container);
        rootView = inflater.inflate(R.layout.interaction_layout_joiner_progress, container, false);
        messageView = (TextView) rootView.findViewById(R.id.joiner_tv_msg);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString(ARG_TITLE);
            // A null or empty title leaves the layout's default message.
            if (!TextUtils.isEmpty(title)) {
                messageView.setText(title);
            }
        }

        progressBar = (CircleProgressBar) rootView.findViewById(R.id.joiner_pb_loading);
        // Applies the buffered value: setProgress(40) before the view exists makes the bar start
        // at 40.
        progressBar.setProgress(pendingProgress);
        pendingProgress = 0;

        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.interaction.editor.VideoWorkProgressFragment");
        return view;
    }

    public void setTouchOutsideEnabled(boolean cancelable) {
    }

    public void setCancelClickListener(View.OnClickListener l) {
    }

    public void setProgress(int progress) {
        if (progressBar == null) {
            pendingProgress = progress;
        } else {
            // Once the bar exists, only values from 0 to 99 are applied. Passing 100 or a negative
            // number leaves the bar at its last value.
            if (progress >= 0 && progress < 100) {
                progressBar.setProgress(progress);
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The fragment is added only when it is not attached and the manager has no fragment
            // under this tag, so repeated show calls do not stack dialogs.
            if (!isAdded()) {
                if (manager.findFragmentByTag(tag) == null) {
                    manager.beginTransaction().add(this, tag).O0000Oo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // If adding failed, this retries once by removing and re-adding the fragment in a
                // single transaction; a second failure is only printed.
                manager.beginTransaction().remove(this).add(this, tag).O0000Oo();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    @Override
    public void dismiss() {
        if (getFragmentManager() != null && isAdded()) {
            getFragmentManager().beginTransaction().remove(this).O0000Oo();
        }
        // Setting progressBar to null makes later setProgress calls go into pendingProgress until
        // a new view is created.
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar = null;
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.ralvadex.interaction.editor.VideoWorkProgressFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.interaction.editor.VideoWorkProgressFragment");
    }
}
