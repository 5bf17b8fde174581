/*
 * Dialog fragment that reports the progress of a save. The dialog cannot be cancelled, consumes
 * the back key and draws on a transparent window background. onCreateView inflates the layout and
 * keeps references to a progress bar, a state text and a state icon. updateState switches these
 * views among saving, success and failure. Before onCreateView has run, the view fields are null,
 * so updateState changes nothing. Lifecycle methods wrap their super calls in NBS tracing calls.
 */
package com.ralvadex.interaction.fragment;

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

import com.ralvadex.interaction.R;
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

    /**
     * The arguments bundle is empty; the dialog takes no parameters.
     */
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
                "com.ralvadex.interaction.fragment.DownProgressFragment", container);
        // Neither a back press nor a touch outside cancels the dialog, so it closes only when it
        // is dismissed in code.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        // Returning true consumes the back key before the dialog sees it. Every other key returns
        // false and is handled normally.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        if (getDialog().getWindow() != null) {
            // A color value of 0 is fully transparent, so only the inflated layout's own
            // background shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        View view = inflater.inflate(R.layout.interaction_download_dialog_layout, container, false);
        progressBar = (DownLoadProgressBar) view.findViewById(R.id.interaction_down_pb);
        stateText = (TextView) view.findViewById(R.id.interaction_down_state_tv);
        stateIcon = (ImageView) view.findViewById(R.id.interaction_down_iv);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.interaction.fragment.DownProgressFragment");
        return view;
    }

    /**
     * 更新下载进度与状态（0 保存中，1 成功，2 失败）
     *
     * @param progress
     */
    public void updateState(int progress, int state) {

        // Guards calls that arrive before onCreateView. All three views are assigned together, so
        // checking one is enough.
        if (progressBar != null) {
            // Only state 0 uses progress. For example, updateState(45, 0) shows the bar at 45 and
            // the saving text. States 1 and 2 hide the bar and ignore progress, and any other
            // state leaves the views unchanged.
            if (state == 0) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
                stateIcon.setVisibility(View.GONE);
                stateText.setText("正在保存...");
            } else if (state == 1) {
                // On success the bar is hidden and the icon is shown with the success image.
                progressBar.setVisibility(View.GONE);
                stateIcon.setVisibility(View.VISIBLE);
                stateIcon.setImageResource(R.drawable.interaction_download_success);
                stateText.setText("保存成功");
            } else if (state == 2) {
                // On failure the same views switch, but the icon gets the cancel image.
                progressBar.setVisibility(View.GONE);
                stateIcon.setVisibility(View.VISIBLE);
                stateIcon.setImageResource(R.drawable.interaction_download_cancel);
                stateText.setText("保存失败");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the dialog's creation is included.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause call records whether the dialog was visible at that moment.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Begin and end agent calls bracket super.onResume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.interaction.fragment.DownProgressFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ralvadex.interaction.fragment.DownProgressFragment");
    }

    @Override
    public void onStart() {
        // Begin and end agent calls bracket super.onStart.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.interaction.fragment.DownProgressFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.interaction.fragment.DownProgressFragment");
    }
}
