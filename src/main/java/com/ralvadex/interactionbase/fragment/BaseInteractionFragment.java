/*
 * Base fragment that inflates the subclass's getLayoutId into rootView and binds views with
 * ButterKnife. In onDestroyView it unbinds them and clears the presenter before the parent class
 * runs its own teardown. Subclasses must assign presenter themselves, because it is never set
 * here. Each of onCreate, onCreateView, onStart and onResume wraps its super call in NBS tracing
 * calls before and after it, and onPause reports the session pause before super.
 */
package com.ralvadex.interactionbase.fragment;

import presenter.BasePresenter5;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.BPBaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public abstract class BaseInteractionFragment<T extends BasePresenter5> extends BPBaseFragment {

    public T presenter;

    /**
     * Null until onCreateView runs, which is why onDestroyView checks it.
     */
    Unbinder unbinder;

    /**
     * Public so subclasses can reach the inflated view; it is not cleared in onDestroyView.
     */
    public View rootView;
    public NBSTraceUnit traceUnit;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.interactionbase.fragment.BaseInteractionFragment",container);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.interactionbase.fragment.BaseInteractionFragment");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Skipped when a subclass never assigned a presenter.
        if (presenter != null) {
            presenter.clear();
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the parent class's work falls inside the traced
        // span, and it is closed right after.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Passes whether the fragment is still visible at the moment it pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.interactionbase.fragment.BaseInteractionFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd( "com.ralvadex.interactionbase.fragment.BaseInteractionFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.interactionbase.fragment.BaseInteractionFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.interactionbase.fragment.BaseInteractionFragment");
    }
}
