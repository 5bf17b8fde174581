/*
 * Shows a static word-of-mouth card layout through the wrapper-fragment base class, with no data
 * loading of its own. onCreateView inflates the card with the layoutInflater field inherited from
 * BaseWrapperFragment, and the request callbacks and initViews are empty. The lifecycle methods
 * only wrap the super calls with instrumentation session begin and end calls.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.WrapperFragmentPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.view.BaseWrapperFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 口碑之声
 *
 */
@NBSInstrumented
public class KoBeiVoiceFragment extends BaseWrapperFragment {
    public NBSTraceUnit _nbs_trace;

    /**
     * Returns 0; the card layout is inflated directly in onCreateView, not through this id.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Each call builds a new WrapperFragmentPresenter bound to this fragment; createPresenter and
     * getPresenter both go through it.
     */
    public WrapperFragmentPresenter createKoBeiVoicePresenter() {
        return new WrapperFragmentPresenter(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return createKoBeiVoicePresenter();
    }

    @Override
    public Object getPresenter() {
        return createKoBeiVoicePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.KoBeiVoiceFragment", container);
        // Uses the inherited layoutInflater, not the method's inflater parameter, so that field
        // must be set before onCreateView runs. attachToRoot is false so the fragment manager can
        // attach the view.
        View view = layoutInflater.inflate(R.layout.carmodel_summarize_kobei_voice_card, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.KoBeiVoiceFragment");
        return view;
    }

    @Override
    public void onRequestStart(String taskId) {

    }

    /**
     * Empty, like the other request callbacks, because the card loads no data here.
     */
    @Override
    public void onRequestSuccess(String taskId, Object value) {

    }

    @Override
    public void onRequestFail(String taskId, Throwable msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.KoBeiVoiceFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.KoBeiVoiceFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.KoBeiVoiceFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.KoBeiVoiceFragment");
    }
}
