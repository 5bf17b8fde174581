/*
 * Hosts a short-video tab obtained from ModuleRouter as a child fragment inside the
 * carmodel_small_video container. onCreate reads serialId and cacheControl from the arguments,
 * then reuses an already attached child or creates and adds a new one. onViewCreated finds the
 * attached child again after onDestroyView has dropped the reference. onRefresh and setSerialId
 * forward refresh and tab selection to the child through the router. Lifecycle methods are wrapped
 * in performance-tracing session calls placed before and after the super calls.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CarModelShortVideoPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.libcommon.BPBaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.router.Router;

@NBSInstrumented
public class CarModelShortVideoFragment extends CarModelIntroduceBaseFragment {

    /**
     * Holds the ButterKnife binding made in onCreateView.
     */
    Unbinder unbinder10;
    public NBSTraceUnit traceUnit;
    private String serialId;
    /**
     * When true, onRefresh asks the child video fragment to reinitialise.
     */
    private boolean cacheControl;
    private BPBaseFragment videoFragment;

    /**
     * Each call builds a new presenter through isUserVisible, a factory despite its name.
     */
    @Override
    public BasePresenter createPresenter() {
        return isUserVisible();
    }

    @Override
    public Object getPresenter() {
        return isUserVisible();
    }

    public static CarModelShortVideoFragment newInstance(String serialId, boolean cacheControl) {
        CarModelShortVideoFragment fragment = new CarModelShortVideoFragment();
        Bundle arguments = new Bundle();
        arguments.putString("serialId", serialId);
        arguments.putBoolean("cacheControl", cacheControl);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tracing begin and end calls wrap the super call so that view creation falls inside
        // the traced span.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.CarModelShortVideoFragment",container);
        // The base class inflates the view; binding is skipped when it returns null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder10 = ButterKnife.bind(this, view);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.CarModelShortVideoFragment");
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_small_video;
    }

    public CarModelShortVideoPresenter isUserVisible() {
        return new CarModelShortVideoPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // The child fragment is requested once per fragment creation, not on each view creation;
        // a child restored from saved state is reused.
        getPendingIndexes();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }


    /**
     * After onDestroyView has nulled the reference, this lookup finds the child that is still
     * attached to the child fragment manager, so no second child is added.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (videoFragment == null)
            videoFragment = findAttachedChild(R.id.carmodel_small_video);
    }

    /**
     * Reads the arguments and attaches the child video fragment. A child found in the container,
     * for example one restored from saved state, is kept, so a recreated fragment does not stack a
     * second one. Otherwise a new one is added with the fixed argument 71. commit() runs later, so
     * the field keeps the reference rather than relying on a lookup. Failures while getting or
     * adding the child are caught and printed.
     */
    private void getPendingIndexes() {
        if (getArguments() != null) {
            serialId = getArguments().getString("serialId");
            cacheControl = getArguments().getBoolean("cacheControl");
            if (serialId == null)
                serialId = "";
        }
        try {
            videoFragment = findAttachedChild(R.id.carmodel_small_video);
            if (videoFragment != null)
                return;
            videoFragment = ModuleRouter.getShortVideoTabFragment(serialId, cacheControl, 71);
            if (videoFragment != null)
                getChildFragmentManager().beginTransaction().add(R.id.carmodel_small_video, videoFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabSelected2(int position) {
    }

    /**
     * Reads cacheControl from the arguments again and asks the child to reinitialise only when the
     * flag is true and the child is attached.
     */
    @Override
    public void onRefresh() {
        cacheControl = getArguments().getBoolean("cacheControl");
        if (cacheControl && videoFragment != null && videoFragment.isAdded()) {
            ModuleRouter.callShortVideoTabInit(videoFragment);
        }
    }

    /**
     * Fixed tab key; setSerialId compares against the same string to tell that this tab was
     * selected.
     */
    @Override
    public String getSerialId() {
        return "Video_Instruction";
    }

    /**
     * When the selected tab's key is this fragment's key and a child exists, the child is told
     * through the router that its tab was selected.
     */
    @Override
    public void setSerialId(String serialId) {
        super.setSerialId(serialId);
        if ("Video_Instruction".equals(serialId) && videoFragment != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/shortVideo.core")
                    .setMethodValue("onShortVideoTabSelected")
                    .addMethodParams("fragment", videoFragment)
                    .execute();
        }
    }

    /**
     * Drops the child reference with the view; onViewCreated finds it again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoFragment != null) {
            videoFragment = null;
        }
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object response) {

    }

    @Override
    public void onRequestFail(String tag, Throwable e) {

    }

    /**
     * The pause is recorded before super.onPause, together with whether the fragment is still
     * visible.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    /**
     * Resume tracing begins before super.onResume and ends after it, so the span covers the whole
     * resume.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin( getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.CarModelShortVideoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.CarModelShortVideoFragment");
    }
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.CarModelShortVideoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.CarModelShortVideoFragment");
    }
}
