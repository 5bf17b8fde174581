/*
 * Hosts a video child fragment for the id passed in as serialId, inside the introduce tab
 * container. newInstance packs that id and a cache flag into the arguments. onCreate reads them
 * back and reuses any child already attached to the video container; otherwise it asks
 * ModuleRouter for a child and adds it through the child fragment manager. setSerialId and
 * onRefresh then pass tab selection and refresh on to that child through ModuleRouter.
 * onDestroyView drops the reference until onViewCreated finds the attached child again, and the
 * other lifecycle overrides wrap the superclass calls in tracing session calls.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CarModelIntroduceTabVideoPresenter;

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

@NBSInstrumented
public class CarModelIntroduceTabVideoFragment extends CarModelIntroduceBaseFragment {
    /**
     * Child that shows the video content. It is null before onCreate sets it, after onDestroyView,
     * or when the router returns none, and every use below checks for null first.
     */
    private BPBaseFragment contentFragment;

    private String serialId;
    /**
     * Copied from the arguments. Refresh requests reach the child only when this is true.
     */
    private boolean cacheControl;
    public NBSTraceUnit _nbs_trace;

    @Override
    public Object getPresenter() {
        // Builds a new presenter on every call, so getPresenter and createPresenter never hand
        // back a shared instance.
        return newPresenter();
    }

    public CarModelIntroduceTabVideoPresenter newPresenter() {
        return new CarModelIntroduceTabVideoPresenter(this);
    }

    /**
     * @param serialId 车型Id
     */
    public static CarModelIntroduceTabVideoFragment newInstance(String serialId, boolean cacheControl) {
        // The values go into the arguments Bundle so that a fragment rebuilt from saved state gets
        // them back. The keys must match the ones read in initContentFragment and onRefresh.
        CarModelIntroduceTabVideoFragment fragment = new CarModelIntroduceTabVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serialId", serialId);
        bundle.putBoolean("cacheControl", cacheControl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelIntroduceTabVideoFragment", container);
        // The superclass inflates the layout named by getLayoutId. Binding is skipped when no view
        // comes back.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder6 = ButterKnife.bind(this, view);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelIntroduceTabVideoFragment");
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_other_video;
    }

    Unbinder unbinder6;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView nulls the field, but the child stays attached to the child manager, so it
        // is found again by its container id instead of being created a second time.
        if (contentFragment == null) {
            contentFragment = findAttachedChild(R.id.carmodel_video_container);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // This runs before the view exists. The child manager attaches the child's view once the
        // container has been inflated.
        initContentFragment();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    private void initContentFragment() {
        if (getArguments() != null) {
            serialId = getArguments().getString("serialId");
            cacheControl = getArguments().getBoolean("cacheControl");
            // A missing id becomes the empty string. With no arguments at all, serialId stays null
            // and cacheControl stays false.
            if (serialId == null) {
                serialId = "";
            }
        }
        try {
            // When the fragment is rebuilt from saved state, the child manager has already
            // restored the child, so it is kept and not added twice.
            contentFragment = findAttachedChild(R.id.carmodel_video_container);
            if (contentFragment != null) {
                return;
            }
            // The router may return null. Then nothing is added, and later selection and refresh
            // calls are skipped.
            contentFragment = ModuleRouter.getCarModelVideoFragment(serialId, cacheControl);
            if (contentFragment != null) {
                getChildFragmentManager().beginTransaction().add(R.id.carmodel_video_container, contentFragment).commit();
            }
        } catch (Exception e) {
            // Any exception from the router or the transaction is printed and swallowed. A child
            // assigned before the add failed stays in the field but is never added, and isAdded in
            // onRefresh screens it out.
            e.printStackTrace();
        }
    }

    @Override
    public void setSerialId(String serialId) {
        super.setSerialId(serialId);
        // The parent passes the key of the tab now shown. Only this tab's own key, the one
        // getSerialId returns, counts as a selection; any other key tells the child it was
        // unselected.
        if ("CarModel_Video".equals(serialId)) {
            if (contentFragment != null) {
                ModuleRouter.onVideoCarModelSelected(contentFragment);
            }
        } else {
            if (contentFragment != null) {
                ModuleRouter.onVideoCarModelUnSelected(contentFragment);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The flag is read again from the arguments each time, and false makes refresh a no-op.
        // isAdded also skips a child whose add transaction has not run yet.
        cacheControl = getArguments().getBoolean("cacheControl");
        if (cacheControl) {
            if (contentFragment != null && contentFragment.isAdded()) {
                ModuleRouter.processCarModelVideoInitData(contentFragment);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reference stays null until onViewCreated looks the child up again, so selection and
        // refresh calls in between do nothing.
        if (contentFragment != null) {
            contentFragment = null;
        }
    }

    @Override
    public String getSerialId() {
        // Fixed key for this tab, compared against the keys that come into setSerialId.
        return "CarModel_Video";
    }

    /**
     * The tab and request callbacks are left empty, so these events have no effect here.
     */
    @Override
    public void onTabSelected2(int position) {

    }

    @Override
    public void onRequestStart(String url) {

    }

    @Override
    public void onRequestSuccess(String url, Object result) {

    }

    @Override
    public void onRequestFail(String url, Throwable e) {

    }

    @Override
    public BasePresenter createPresenter() {
        // Same result as getPresenter: a new presenter bound to this fragment.
        return newPresenter();
    }

    @Override
    public void onStart() {
        // The session calls come before and after the superclass call, so the timing covers the
        // superclass work too.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelIntroduceTabVideoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelIntroduceTabVideoFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelIntroduceTabVideoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.CarModelIntroduceTabVideoFragment");
    }

    @Override
    public void onPause() {
        // Reports the pause together with the current visibility before the superclass pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }
}
