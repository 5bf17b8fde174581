/*
 * A placeholder fragment for the used-car section: it sets its title on construction and inflates
 * a fixed layout with no further logic. Each lifecycle override surrounds the superclass call with
 * NBS tracing calls. Begin and start calls run before the super call, and end calls run after it,
 * so the trace measures the framework's own work for that step.
 */
package com.ralvadex.personalcenter.fragemnt;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 二手车
 */
@NBSInstrumented
public class UsedCarFragment extends BasePersonCenterFragment {
    public NBSTraceUnit nbsTraceUnit;

    /**
     * Returns the base type, so callers handle it like the other person-center fragments.
     */
    public static BasePersonCenterFragment newInstance() {
        return new UsedCarFragment();
    }

    public UsedCarFragment() {
        // The title is fixed in the constructor, so it is available before any view exists.
        setTitle("二手车");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.UsedCarFragment", container);
        // The context comes from the container, not from the inflater. The final false leaves
        // attaching the view to the fragment framework.
        View view = DensityUtils.inflate(container.getContext(), R.layout.personcenter_fragment_used_car, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.UsedCarFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing has to start before super.onCreate so that the superclass's creation work falls
        // inside the traced span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause event is recorded before the superclass pauses, together with whether the
        // fragment is still visible at that moment.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.UsedCarFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.personalcenter.fragemnt.UsedCarFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.UsedCarFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.UsedCarFragment");
    }

}
