/*
 * Hosts the guide child fragment returned by ModuleRouter.getVideoGuideAtlasFragment for the id
 * passed in as serialId. newInstance stores the id and an integer fromeIntroduceOrImg in the
 * arguments. onCreate either keeps a child already attached to the container or obtains one from
 * the router and adds it through the child fragment manager. setSerialId notifies that child on
 * every call, whatever key it receives, and onRefresh does nothing. onDestroyView drops the
 * reference until onViewCreated looks the child up again.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CarModelNewsImgBookPresenter;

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
public class CarModelNewsImgBookFragment extends CarModelIntroduceBaseFragment {
    /**
     * Child that shows the guide content. It is null before onCreate sets it, after onDestroyView,
     * or when the router returns none.
     */
    private BPBaseFragment contentFragment;

    /**
     * Read from the arguments in initContentFragment and passed to the router.
     */
    private String serialId;
    public NBSTraceUnit _nbs_trace;

    @Override
    public Object getPresenter() {
        // Builds a new presenter on every call, the same as createPresenter.
        return newPresenter();
    }

    public CarModelNewsImgBookPresenter newPresenter() {
        return new CarModelNewsImgBookPresenter(this);
    }

    /**
     * @param serialId 车型Id
     */
    public static CarModelNewsImgBookFragment newInstance(String serialId, int fromeIntroduceOrImg) {
        // The values go into the arguments Bundle so that a fragment rebuilt from saved state gets
        // them back.
        CarModelNewsImgBookFragment fragment = new CarModelNewsImgBookFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serialId", serialId);
        bundle.putInt("fromeIntroduceOrImg", fromeIntroduceOrImg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelNewsImgBookFragment", container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // Binding is skipped when the superclass inflates no view.
            unbinder7 = ButterKnife.bind(this, view);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelNewsImgBookFragment");
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_other_video_book;
    }

    Unbinder unbinder7;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After onDestroyView nulled the field, the child is still attached, so it is found again
        // by its container id instead of being created anew.
        if (contentFragment == null) {
            contentFragment = findAttachedChild(R.id.carmodel_other_video_book);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // This runs before the view exists. The child's view is attached once the container has
        // been inflated.
        initContentFragment();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    private void initContentFragment() {
        if (getArguments() != null) {
            serialId = getArguments().getString("serialId");
            // A missing id becomes the empty string. With no arguments at all, serialId stays
            // null.
            if (serialId == null) {
                serialId = "";
            }
        }
        try {
            // A child restored from saved state is kept rather than added a second time.
            contentFragment = findAttachedChild(R.id.carmodel_other_video_book);
            if (contentFragment != null) {
                return;
            }
            // A null result adds nothing, and setSerialId then skips the child.
            contentFragment = ModuleRouter.getVideoGuideAtlasFragment(serialId);
            if (contentFragment != null) {
                getChildFragmentManager().beginTransaction().add(R.id.carmodel_other_video_book, contentFragment).commit();
            }
        } catch (Exception e) {
            // Exceptions from the router or the transaction are printed and swallowed, so this
            // fragment still shows its empty container.
            e.printStackTrace();
        }
    }

    @Override
    public void setSerialId(String serialId) {
        super.setSerialId(serialId);
        // There is no key check here. Any call, for any tab key, is reported to the child as a
        // selection, as long as the child exists.
        if (contentFragment != null) {
            ModuleRouter.onVideoGuideAtlasSelected(contentFragment);
        }
    }

    /**
     * Refresh has no effect on this tab, and the child is never told to reload.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stays null until the view is created again, and setSerialId then does nothing.
        if (contentFragment != null) {
            contentFragment = null;
        }
    }

    @Override
    public String getSerialId() {
        // Fixed key for this tab.
        return "ImageVideo_Instruction";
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
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelNewsImgBookFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelNewsImgBookFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelNewsImgBookFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.CarModelNewsImgBookFragment");
    }

    @Override
    public void onPause() {
        // Reports the pause together with the current visibility before the superclass pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }
}
