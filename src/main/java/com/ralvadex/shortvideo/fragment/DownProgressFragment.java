/*
 * Shows a modal dialog that reports the progress and then the outcome of a save. onCreateView
 * locks the dialog against back presses and outside taps, makes its window background transparent
 * and keeps references to the progress bar, status text and icon. Callers then drive the view
 * through updateSaveState. The lifecycle overrides wrap their super calls in performance-agent
 * session calls.
 */
package com.ralvadex.shortvideo.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.shortvideo.R;
import com.ralvadex.interaction.widget.DownLoadProgressBar;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class DownProgressFragment extends DialogFragment {
    public NBSTraceUnit traceUnit;
    private DownLoadProgressBar progressBar;
    private TextView stateText;
    private ImageView stateIcon;

    public static DownProgressFragment newInstance() {
        Bundle args = new Bundle();
        DownProgressFragment fragment = new DownProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.shortvideo.fragment.DownProgressFragment", container);
        // Cancel and outside taps are disabled on the dialog itself, and the key listener below
        // also blocks back, which leaves closing to the code that shows the dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // onBackPressed
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });
        // A fully transparent window background lets only the inflated layout's own drawing show;
        // the null check covers a dialog that has no window.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View rootView = inflater.inflate(R.layout.shortvideo_download_dialog_layout, container, false);
        progressBar = (DownLoadProgressBar) rootView.findViewById(R.id.interaction_down_pb);
        stateText = (TextView) rootView.findViewById(R.id.interaction_down_state_tv);
        stateIcon = (ImageView) rootView.findViewById(R.id.interaction_down_iv);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.shortvideo.fragment.DownProgressFragment");
        return rootView;
    }

    /**
     * Does nothing until onCreateView has set progressBar. State 0 shows the bar at the given
     * progress with the saving text, 1 hides the bar and shows the success icon, 2 shows the
     * failure icon, and any other state leaves the view unchanged. For example,
     * updateSaveState(40, 0) shows the bar at 40, while updateSaveState(40, 1) ignores the 40.
     */
    public void updateSaveState(int progress, int state) {
        if (progressBar == null) return;
        if (state == 0) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
            stateIcon.setVisibility(View.GONE);
            stateText.setText("正在保存...");
        } else if (state == 1) {
            progressBar.setVisibility(View.GONE);
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageResource(R.drawable.shortvideo_download_success);
            stateText.setText("保存成功");
        } else if (state == 2) {
            progressBar.setVisibility(View.GONE);
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageResource(R.drawable.shortvideo_download_cancel);
            stateText.setText("保存失败");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override brackets its super call with agent start and end calls keyed by
        // the runtime class name.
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.shortvideo.fragment.DownProgressFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.shortvideo.fragment.DownProgressFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.shortvideo.fragment.DownProgressFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.shortvideo.fragment.DownProgressFragment");
    }
}
