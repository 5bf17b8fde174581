/*
 * A save-progress dialog that the user cannot dismiss, showing either a progress bar or a final
 * success or failure icon with a status label. onCreateView makes the dialog ignore the back key
 * and outside touches, gives it a transparent window background, inflates the layout and keeps
 * three views. setDownloadState then switches those views between the in-progress, success and
 * failure looks, and it does nothing until onCreateView has run. Each lifecycle override places
 * NBS tracing calls around the matching super call.
 */
package com.ralvadex.interaction.forum.fragment;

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

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.views.DownLoadProgressBar;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class DownProgressFragment extends DialogFragment {

    /**
     * These three views stay null until onCreateView runs, and setDownloadState uses progressBar
     * alone as the guard for all of them.
     */
    private DownLoadProgressBar progressBar;
    private TextView stateText;
    private ImageView stateIcon;

    public static DownProgressFragment newInstance() {
        return new DownProgressFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.interaction.forum.fragment.DownProgressFragment", container);
        // Assumes the fragment is shown as a dialog, because getDialog() is used directly.
        // Together with the key listener below, this leaves no user action that dismisses the
        // dialog, so the caller has to dismiss it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so the dialog stays open. Every other key
                // returns false and is handled normally.
                if (keyCode==KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
            }
        });
        if (getDialog().getWindow()!=null){
            // ColorDrawable(0) is fully transparent, so only the inflated layout draws a visible
            // background.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.interaction_forum_download_dialog_layout,container,false);
        progressBar = (DownLoadProgressBar) view.findViewById(R.id.interaction_down_pb);
        stateText = (TextView) view.findViewById(R.id.interaction_down_state_tv);
        stateIcon = (ImageView) view.findViewById(R.id.interaction_down_iv);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.interaction.forum.fragment.DownProgressFragment");
        return view;
    }

    /**
     * State 0 means in progress, 1 means success and 2 means failure. Any other state leaves the
     * views as they are. The progress value is used only in state 0: setDownloadState(40, 0) sets
     * the bar to 40, while setDownloadState(40, 1) ignores the 40 and shows the success icon.
     */
    public void setDownloadState(int progresss, int state){
        // Calls made before the view exists are dropped, not queued, so a state sent too early
        // never appears.
        if (progressBar==null)
            return;
        if (state==0){
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progresss);
            stateIcon.setVisibility(View.GONE);
            stateText.setText("正在保存...");
        }else  if (state==1){
            progressBar.setVisibility(View.GONE);
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageResource(R.drawable.interaction_forum_download_success);
            stateText.setText("保存成功");
        }else if (state==2){
            progressBar.setVisibility(View.GONE);
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageResource(R.drawable.interaction_forum_download_cancel);
            stateText.setText("保存失败");
        }
    }

    public NBSTraceUnit _nbs_trace;

    public void onCreate(Bundle paramBundle) {
        // Tracing starts before super.onCreate and ends after it, so the trace covers the whole
        // lifecycle call. onResume and onStart below follow the same pattern.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(paramBundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    public void onPause() {
        // Reports whether the fragment is still visible before the framework pauses it.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.interaction.forum.fragment.DownProgressFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.interaction.forum.fragment.DownProgressFragment");
    }

    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.interaction.forum.fragment.DownProgressFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.interaction.forum.fragment.DownProgressFragment");
    }
}
