/*
 * Base fragment that adds NBS tracing around the framework lifecycle methods, keeps the attached
 * Activity, colours the status bar and forwards tab switches to a listener. Each traced method
 * calls the matching NBSFragmentSession or NBSTraceEngine hook before the super call and, for most
 * of them, after it as well, so the measured span covers the superclass work. The selection hooks,
 * reset and onKeyDown are defaults for subclasses to override.
 */
package com.ralvadex.libcommon;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.StatusBarUtils;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.library.ylog.YLog;

@NBSInstrumented
public class BPBaseFragment extends BPBaseDataFragment {

    private TabSwitchListener listener;
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is not
     * attached.
     */
    protected Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.libcommon.BPBaseFragment", container);

        View view = super.onCreateView(inflater, container, savedInstanceState);

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.libcommon.BPBaseFragment");

        return view;
    }

    public Activity getParentActivity() {
        return mActivity;
    }

    public void setTitleBack(int color, boolean isDarkMode) {
        // Returns early when the fragment has no host or is not added, which keeps the status bar
        // calls on mActivity away from a detached fragment.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        StatusBarUtils.setColor(mActivity, color);
        // The dark or light mode is applied after the colour has been set.
        if (isDarkMode) {
            StatusBarUtils.setDarkMode(mActivity);
        } else {
            StatusBarUtils.setLightMode(mActivity);
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.libcommon.BPBaseFragment");

        super.onResume();

        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.libcommon.BPBaseFragment");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void onSelected() {

    }

    public void onReSelected() {
    }

    public void onReSelected(String url) {
    }

    public void onUnselected() {

    }

    /**
     * Returns this unchanged unless a subclass overrides it.
     */
    public BPBaseFragment reset() {
        return this;
    }

    /**
     * hided and showed both pass -1 and dark mode, so hiding and showing give the same status bar
     * result.
     */
    public void hided() {
        setTitleBack(-1, true);
    }

    public void showed() {
        setTitleBack(-1, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setTabListener(TabSwitchListener listener) {
        YLog.d("setTabListener------[" + getClass().getSimpleName() + "]," + "listener[" + listener + "]-------");
        this.listener = listener;
    }

    /**
     * Forwards the position to the listener given to setTabListener; with no listener set, only
     * the log line is written.
     */
    public void tab(int position) {
        YLog.d("tab----------[" + getClass().getSimpleName() + "]," + "listener[" + listener + "]--");
        if (listener != null) {
            listener.onSwitchTab(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the create work falls inside the traced span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());

        super.onCreate(savedInstanceState);

        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Not a framework callback; returns false by default, meaning the key is not handled here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onPause() {
        // Reports the pause, together with whether the fragment is visible right now, before
        // super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());

        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.libcommon.BPBaseFragment");

        super.onStart();

        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.libcommon.BPBaseFragment");
    }

    /**
     * Public NBSTraceUnit field; nothing in this class reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;


}
