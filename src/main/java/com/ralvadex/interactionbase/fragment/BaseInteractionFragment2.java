/*
 * Tab-fragment base that inflates the subclass's getLayoutId and binds its views with ButterKnife.
 * In onDestroyView it unbinds them and clears the presenter before the parent teardown runs. The
 * inflated view is only returned, not kept in a field. Subclasses must assign presenter, because
 * it is never set here. onCreate, onCreateView, onStart and onResume wrap their super call in NBS
 * begin and end calls, while onPause reports the pause before super.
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

import com.ralvadex.libcommon.BPMainTabFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public abstract class BaseInteractionFragment2<T extends BasePresenter5> extends BPMainTabFragment {
    public T presenter;

    /**
     * Set in onCreateView and null before that, hence the check in onDestroyView.
     */
    Unbinder unbinder;
    public NBSTraceUnit traceUnit;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.interactionbase.fragment.BaseInteractionFragment2", container);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.interactionbase.fragment.BaseInteractionFragment2");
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
        // span.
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.interactionbase.fragment.BaseInteractionFragment2");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd( "com.ralvadex.interactionbase.fragment.BaseInteractionFragment2");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.interactionbase.fragment.BaseInteractionFragment2");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.interactionbase.fragment.BaseInteractionFragment2");
    }
}
