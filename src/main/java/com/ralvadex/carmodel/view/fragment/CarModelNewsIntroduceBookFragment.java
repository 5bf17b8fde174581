/*
 * Hosts the summary child fragment returned by ModuleRouter.getVideoGuideSummaryFragment for the
 * id passed in as serialId. It uses the same layout and container id as the image book tab.
 * newInstance stores the id, a cache flag and an integer in the arguments. onCreate reuses an
 * attached child or creates and adds one. setSerialId reports only a selection of this tab's own
 * key, and nothing when another tab is chosen. onRefresh reloads the child only when the cache
 * flag is set, and onDestroyView drops the reference until onViewCreated finds the child again.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CarModelNewsIntroduceBookPresenter;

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
public class CarModelNewsIntroduceBookFragment extends CarModelIntroduceBaseFragment {
    /**
     * Child that shows the summary content. It is null before onCreate sets it, after
     * onDestroyView, or when the router returns none.
     */
    private BPBaseFragment contentFragment;

    private String serialId;
    /**
     * Copied from the arguments. Only when it is true does onRefresh ask the child to reload.
     */
    private boolean cacheControl;
    public NBSTraceUnit _nbs_trace;

    @Override
    public Object getPresenter() {
        // Builds a new presenter on every call, the same as createPresenter.
        return newPresenter();
    }

    public CarModelNewsIntroduceBookPresenter newPresenter() {
        return new CarModelNewsIntroduceBookPresenter(this);
    }

    /**
     * @param serialId 车型Id
     */
    public static CarModelNewsIntroduceBookFragment newInstance(String serialId, int fromeIntroduceOrImg, boolean cacheControl) {
        // The values go into the arguments Bundle so that a fragment rebuilt from saved state gets
        // them back. The keys must match those read in initContentFragment and onRefresh.
        CarModelNewsIntroduceBookFragment fragment = new CarModelNewsIntroduceBookFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serialId", serialId);
        bundle.putBoolean("cacheControl", cacheControl);
        bundle.putInt("fromeIntroduceOrImg", fromeIntroduceOrImg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelNewsIntroduceBookFragment", container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // Binding is skipped when the superclass inflates no view.
            unbinder8 = ButterKnife.bind(this, view);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelNewsIntroduceBookFragment");
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_other_video_book;
    }

    Unbinder unbinder8;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // This runs before the view exists. The child's view is attached once the container has
        // been inflated.
        initContentFragment();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (contentFragment == null) {
            // After onDestroyView nulled the field, the child is still attached, so it is found
            // again by its container id instead of being added a second time.
            contentFragment = findAttachedChild(R.id.carmodel_other_video_book);
        }
    }

    private void initContentFragment() {
        if (getArguments() != null) {
            serialId = getArguments().getString("serialId");
            cacheControl = getArguments().getBoolean("cacheControl");
            // A missing id becomes the empty string. With no arguments, serialId stays null and
            // cacheControl stays false.
            if (serialId == null) {
                serialId = "";
            }
        }
        try {
            // A child restored from saved state is already attached, so it is reused and not added
            // twice.
            contentFragment = findAttachedChild(R.id.carmodel_other_video_book);
            if (contentFragment != null) {
                return;
            }
            // The router may return null. Then nothing is added, and refresh and selection skip
            // the child.
            contentFragment = ModuleRouter.getVideoGuideSummaryFragment(serialId, cacheControl);
            if (contentFragment != null) {
                getChildFragmentManager().beginTransaction().add(R.id.carmodel_other_video_book, contentFragment).commit();
            }
        } catch (Exception e) {
            // Failures from the router or the transaction are printed and swallowed. A child
            // assigned before the add failed stays in the field, and isAdded in onRefresh filters
            // it out.
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // The flag is read again from the arguments each time, and false makes refresh a no-op.
        // isAdded also skips a child whose add transaction has not run yet.
        cacheControl = getArguments().getBoolean("cacheControl");
        if (cacheControl) {
            if (contentFragment != null && contentFragment.isAdded()) {
                ModuleRouter.processVideoGuideSummaryInitData(contentFragment);
            }
        }
    }

    @Override
    public void setSerialId(String serialId) {
        super.setSerialId(serialId);
        // Only this tab's own key, the value getSerialId returns, triggers a call. Other keys
        // leave the child untouched and send no unselect call.
        if ("Video_Instruction".equals(serialId)) {
            if (contentFragment != null) {
                ModuleRouter.onVideoGuideSummarySelected(contentFragment);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stays null until the view is created again, so refresh and selection do nothing in the
        // meantime.
        if (contentFragment != null) {
            contentFragment = null;
        }
    }

    @Override
    public String getSerialId() {
        // Fixed key for this tab, the same string that setSerialId compares against.
        return "Video_Instruction";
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
        // superclass work.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelNewsIntroduceBookFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelNewsIntroduceBookFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelNewsIntroduceBookFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.CarModelNewsIntroduceBookFragment");
    }

    @Override
    public void onPause() {
        // Reports the pause together with the current visibility before the superclass pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }
}
