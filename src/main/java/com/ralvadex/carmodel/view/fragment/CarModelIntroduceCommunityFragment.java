/*
 * Hosts a community list as a child fragment inside this car-model tab, keyed by the serial id,
 * master id and cache-control flag from the arguments. onCreate reads those arguments and reuses a
 * child already attached to the container, or asks the router for a new one and adds it.
 * onDestroyView drops the reference and onViewCreated looks the child up again, so the field and
 * the attached child stay in step across view recreation. refreshCommunity and onTabSelected act
 * on that child only while the reference is set. The lifecycle overrides wrap their super calls in
 * instrumentation session begin and end calls.
 */
package com.ralvadex.carmodel.view.fragment;

import shared.CommunityPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.utils.FragmentRefresher;
import com.ralvadex.libcommon.BPBaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.router.Router;

@NBSInstrumented
public class CarModelIntroduceCommunityFragment extends CarModelIntroduceBaseFragment {

    /**
     * The hosted child; null after onDestroyView until onViewCreated finds it again, and null for
     * good if the router call failed.
     */
    private BPBaseFragment communityFragment;
    private String masterId,serialId;
    /**
     * Re-read from the arguments in refreshCommunity rather than trusted from onCreate.
     */
    private boolean cacheControl;
    Unbinder unbinder;
    public NBSTraceUnit traceUnit;

    /**
     * The title parameter is stored under the master_id key, which initCommunityFragment reads
     * back as masterId; the keys here must match the ones read there and in refreshCommunity.
     */
    public static CarModelIntroduceCommunityFragment newInstance(String serialId, String title, boolean isCacheControl) {
        CarModelIntroduceCommunityFragment fragment = new CarModelIntroduceCommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serialId", serialId);
        bundle.putString("master_id", title);
        bundle.putBoolean("cacheControl", isCacheControl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelIntroduceCommunityFragment", container);
        // Binding happens only when the base class produced a view, so unbinder stays null
        // otherwise.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelIntroduceCommunityFragment");
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_other_community;
    }

    /**
     * Each call builds a new CommunityPresenter, so provideModel and providePresenter never return
     * the same instance.
     */
    @Override
    public BasePresenter2 provideModel() {
        return createPresenter();
    }

    @Override
    public Object providePresenter() {
        return createPresenter();
    }

    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child can outlive this fragment's view inside the child fragment manager, so it is
        // looked up in its container instead of being created a second time.
        if (communityFragment == null) {
            communityFragment = findAttachedChild(R.id.carmodel_other_community);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initCommunityFragment();
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    private void initCommunityFragment() {
        if (getArguments() != null) {
            serialId = getArguments().getString("serialId");
            masterId = getArguments().getString("master_id");
            cacheControl = getArguments().getBoolean("cacheControl");
            // Null ids become empty strings so the router always receives non-null values; without
            // arguments at all, both ids stay null and cacheControl stays false.
            if (masterId == null) {
                masterId = "";
            }

            if (serialId == null) {
                serialId = "";
            }
        }

        try {
            // After a restore the child fragment manager has already re-attached the child, and
            // returning here keeps a second copy from being added.
            communityFragment = findAttachedChild(R.id.carmodel_other_community);
            if (communityFragment != null) {
                return;
            }
            // Any failure in the router call or in the cast is caught below and only printed,
            // leaving the field as the lookup left it, which is null on this path.
            communityFragment = (BPBaseFragment) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/interaction.core")
                    .setMethodValue("getCommunityListFragment")
                    .addMethodParams("serialId", serialId)
                    .addMethodParams("masterId", masterId)
                    .addMethodParams("cacheControl", cacheControl)
                    .execute();
            if (communityFragment != null) {
                // commit runs later, so isAdded can still be false just after this;
                // refreshCommunity checks it.
                getChildFragmentManager().beginTransaction().add(R.id.carmodel_other_community, communityFragment).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPageName() {
        return "CarModel_Community";
    }



    @Override
    public void refreshCommunity() {
        cacheControl = getArguments().getBoolean("cacheControl");
        // Refresh happens only when cache control is on and the child is attached; otherwise the
        // call does nothing.
        if (cacheControl && communityFragment != null && communityFragment.isAdded()) {
            FragmentRefresher.refresh(communityFragment);
        }
    }

    @Override
    public void onTabSelected(String pageName) {
        super.onTabSelected(pageName);
        // The name must equal the string returned by getPageName for the child to be told it was
        // selected.
        if ("CarModel_Community".equals(pageName) && communityFragment != null) {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/interaction.core")
                    .setMethodValue("communitySelected")
                    .addMethodParams("key_fragment", communityFragment)
                    .execute();
        }
    }

    @Override
    public void onTabChanged(int index) {

    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object o) {

    }

    @Override
    public void onRequestFail(String tag, Throwable e) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (communityFragment != null) {
            communityFragment = null;
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelIntroduceCommunityFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelIntroduceCommunityFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelIntroduceCommunityFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelIntroduceCommunityFragment");
    }
}
