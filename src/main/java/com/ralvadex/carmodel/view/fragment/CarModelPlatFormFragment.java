/*
 * Hosts the forum child fragment returned by ModuleRouter.getForumInCarIntroduceFragment for a
 * numeric id passed in as serialId. newInstance stores the id and a cache flag in the arguments.
 * onCreate keeps a child restored from saved state; otherwise it parses the id, obtains the child
 * from the router and adds it to the container. setSerialId reports selection of this tab's key,
 * or unselection for any other key, and onRefresh reloads the child when the cache flag is set.
 * There is no presenter, and getContentFragment gives callers access to the current child.
 */
package com.ralvadex.carmodel.view.fragment;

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
public class CarModelPlatFormFragment extends CarModelIntroduceBaseFragment {
    /**
     * Child that shows the forum content. It is null before onCreate sets it, after onDestroyView,
     * or when parsing or the router fails.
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
        // createPresenter returns null, so this always returns null as well.
        return createPresenter();
    }

    /**
     * May return null: between onDestroyView and the next onViewCreated, or when no child could be
     * created.
     */
    public BPBaseFragment getContentFragment() {
        return contentFragment;
    }

    /**
     * @param serialId 车型Id
     */
    public static CarModelPlatFormFragment newInstance(String serialId, boolean cacheControl) {
        // The values go into the arguments Bundle so that a fragment rebuilt from saved state gets
        // them back. The id must be a decimal integer string for a child to be created.
        CarModelPlatFormFragment fragment = new CarModelPlatFormFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serialId", serialId);
        bundle.putBoolean("cacheControl", cacheControl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelPlatFormFragment", container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // Binding is skipped when the superclass inflates no view.
            unbinder9 = ButterKnife.bind(this, view);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelPlatFormFragment");
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_other_platform;
    }

    Unbinder unbinder9;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Runs before this fragment has a view, and the child is attached once the container is
        // inflated. It is not re-added when only the view is re-created, nor when it was restored.
        BPBaseFragment restored = savedInstanceState != null ? findAttachedChild(R.id.carmodel_other_platform) : null;
        if (restored != null) {
            contentFragment = restored;
        } else {
            initContentFragment();
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After onDestroyView nulled the field, the child is still attached, so it is found again
        // by its container id.
        if (contentFragment == null) {
            contentFragment = findAttachedChild(R.id.carmodel_other_platform);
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
            // Integer.valueOf turns "1234" into 1234. An empty, null or non-numeric id throws
            // NumberFormatException, which the catch below swallows, so no child is created or
            // added.
            contentFragment = ModuleRouter.getForumInCarIntroduceFragment(Integer.valueOf(serialId), cacheControl, 1);
            if (contentFragment != null) {
                getChildFragmentManager().beginTransaction().add(R.id.carmodel_other_platform, contentFragment).commit();
            }
        } catch (Exception e) {
            // Parse, router and transaction failures are all printed and swallowed, and this
            // fragment shows an empty container.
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
                ModuleRouter.initForumInCarIntroduceView(contentFragment);
            }
        }
    }

    @Override
    public void setSerialId(String serialId) {
        super.setSerialId(serialId);
        // Only this tab's own key, the value getSerialId returns, counts as a selection. Any other
        // key tells the child its tab was unselected.
        if ("CarModel_Forum".equals(serialId)) {
            if (contentFragment != null) {
                ModuleRouter.qaSelected(contentFragment);
            }
        } else {
            if (contentFragment != null) {
                ModuleRouter.tabUnselected(contentFragment);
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
        return "CarModel_Forum";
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
        // No presenter is created for this tab.
        return null;
    }

    @Override
    public void onStart() {
        // The session calls come before and after the superclass call, so the timing covers the
        // superclass work.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelPlatFormFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelPlatFormFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelPlatFormFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.CarModelPlatFormFragment");
    }

    @Override
    public void onPause() {
        // Reports the pause together with the current visibility before the superclass pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }
}
