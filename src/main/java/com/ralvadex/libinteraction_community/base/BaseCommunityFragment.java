/*
 * Base fragment for community screens that inflates the subclass layout and binds ButterKnife
 * views to it. It wraps each lifecycle callback in NBS tracing calls: begin and start calls come
 * before the super call and end calls after it, so each traced span covers the parent's own work.
 * On view teardown it unbinds views, detaches the presenter a subclass assigned and clears the
 * image loader's memory cache.
 */
package com.ralvadex.libinteraction_community.base;

import presenter.BasePresenter;

import android.app.Activity;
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
import com.drarono.root.image.ImageLoader;

@NBSInstrumented
public abstract class BaseCommunityFragment <T extends BasePresenter> extends BPBaseFragment {
    /**
     * Set in onCreateView and released in onDestroyView; null until a view has been created.
     */
    Unbinder unbinder;
    /**
     * Assigned by subclasses; onDestroyView detaches it when set.
     */
    public T presenter;
    protected Activity activity;
    public NBSTraceUnit traceUnit;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        activity = (Activity) context;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.libinteraction_community.base.BaseCommunityFragment", container);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.libinteraction_community.base.BaseCommunityFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        // Runs before super.onDestroyView; the image cache is cleared with getActivity() only when
        // getParentActivity() returns non-null.
        if (getParentActivity() != null) {
            ImageLoader.clearMemory(getActivity());
        }
        super.onDestroyView();
    }

    /**
     * Layout resource inflated in onCreateView; subclasses must return a valid id.
     */
    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Only a pause call is made here, before super.onPause, passing whether the fragment is
        // still visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.libinteraction_community.base.BaseCommunityFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ralvadex.libinteraction_community.base.BaseCommunityFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ralvadex.libinteraction_community.base.BaseCommunityFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.libinteraction_community.base.BaseCommunityFragment");
    }
}
