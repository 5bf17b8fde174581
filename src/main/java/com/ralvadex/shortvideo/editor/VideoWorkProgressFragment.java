/*
 * Non-cancelable progress dialog with a title and a circular progress bar, which also tints the
 * activity's status bar while it is visible. setProgress calls made before the view exists are
 * kept in progress and applied once in onCreateView. show adds the fragment with
 * commitAllowingStateLoss unless it is already added or its tag is taken, and dismiss removes it
 * and drops the bar so later setProgress calls are buffered again. Each lifecycle method is
 * wrapped in instrumentation begin and end calls around the super call.
 */
package com.ralvadex.shortvideo.editor;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.GeneralDialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;
import com.ralvadex.interaction.widget.CircleProgressBar;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class VideoWorkProgressFragment extends GeneralDialogFragment {
    /**
     * Argument key for the title shown above the bar.
     */
    private static final String TITLE_KEY = "key_title";
    public NBSTraceUnit traceUnit;
    private TextView messageView;
    /**
     * Holds progress set while no bar exists.
     */
    private int progress;
    private CircleProgressBar progressBar;
    private View rootView;
    private View.OnClickListener clickListener;

    private boolean dimmed = false;

    public static VideoWorkProgressFragment newInstance(String title) {
        VideoWorkProgressFragment fragment = new VideoWorkProgressFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Back presses and outside touches cannot close the dialog; only dismiss removes it.
        setCancelable(false);
        setStyle(R.style.shortvideo_ConfirmDialogStyle, R.style.shortvideo_DialogFragmentStyle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override public void onResume() {

        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.shortvideo.editor.VideoWorkProgressFragment");

        super.onResume();
        // Dims the status bar while visible to the user and restores white with dark icons
        // otherwise.
        if (getUserVisibleHint()) {
            applyDimmedStatusBar();
        } else {
            restoreStatusBar();
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.shortvideo.editor.VideoWorkProgressFragment");

    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isAdded()) { return; }
        // Hiding restores the white status bar and showing dims it again; calls after detach are
        // ignored.
        if (hidden) {
            restoreStatusBar();
        } else {
            applyDimmedStatusBar();
        }
    }

    private void applyDimmedStatusBar() {
        setStatusBarStyle(DensityUtils2.getColor(R.color.color_22), false);
    }

    private void restoreStatusBar() {
        setStatusBarStyle(Color.WHITE, true);
    }

    /**
     * Set status bar color to given one.
     * @param color     Valid colors
     * @param blackText {@code true} to set status bar text color to black
     */
    public void setStatusBarStyle(int color, boolean blackText) {
        if (getActivity() == null) { return; }
        if (!isAdded()) { return; }
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = window.getDecorView().getSystemUiVisibility();
            // Sets the light-status-bar flag for dark icons or clears it for light icons, keeping
            // the other UI flags, and runs only on API 21 and above.
            option = blackText ? (option | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (option & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.getDecorView().setSystemUiVisibility(option);
            window.setStatusBarColor(color);
        }
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.shortvideo.editor.VideoWorkProgressFragment", container);

        rootView = inflater.inflate(R.layout.shortvideo_layout_joiner_progress, container, false);
        messageView = (TextView) rootView.findViewById(R.id.joiner_tv_msg);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString(TITLE_KEY);
            if (!TextUtils.isEmpty(title)) {
                messageView.setText(title);
            }
        }
        progressBar = (CircleProgressBar) rootView.findViewById(R.id.joiner_pb_loading);
        // Applies any buffered value and then clears it so a re-created view starts from 0.
        progressBar.setProgress(progress);
        progress = 0;

        View view = rootView;

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.shortvideo.editor.VideoWorkProgressFragment");

        return view;
    }

    public void setProgress(int pro) {
        if (progressBar == null) {
            progress = pro;
            return;
        }
        // Once the bar exists, values outside 0 to 99 are ignored, so 100 from a finished run
        // leaves the bar at its last value; buffered values are not range-checked.
        if (pro >= 0 && pro < 100) { progressBar.setProgress(pro); }
    }

    @Override public void show(FragmentManager manager, String tag) {
        try {
            // Skips adding when already added or when another fragment holds the tag, which avoids
            // showing two dialogs.
            if (!isAdded() && manager.findFragmentByTag(tag) == null) {
                manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // If the first attempt throws, removes and re-adds in one transaction; a second
                // failure is only logged.
                manager.beginTransaction().remove(this).add(this, tag).commitAllowingStateLoss();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override public void dismiss() {
        if (getFragmentManager() != null && isAdded()) {
            // Removes the fragment only while it is attached, using a transaction that tolerates
            // saved state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        // Dropping the bar makes setProgress buffer again until the next onCreateView.
        if (progressBar != null) { progressBar.setProgress(0); progressBar = null; }
    }

    public void setCancelableFlag(boolean cancelableFlag) { super.setCancelable(cancelableFlag); }

    public void setClickListener(View.OnClickListener listener) {}

    @Override public void onPause() {

        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());

        super.onPause();

    }

    @Override
    public void onStart() {

        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.shortvideo.editor.VideoWorkProgressFragment");

        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.shortvideo.editor.VideoWorkProgressFragment");

    }
}
