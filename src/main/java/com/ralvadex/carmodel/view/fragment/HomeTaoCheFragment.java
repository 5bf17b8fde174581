/*
 * Hosts a child fragment from ModuleRouter inside this tab's layout; it sends no requests of its
 * own. onViewCreated adds the child through the child fragment manager, so the child's lifecycle
 * follows this fragment. The request and lazy-load callbacks are empty, and onDestroyView drops
 * the child reference, disposes any pending subscription and clears the ButterKnife bindings.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.HomeTaoChePresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.common.base.fragment.BaseLazyFragment;
import com.ralvadex.carmodel.inc.FragmentEvent;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.reactivex.disposables.Disposable;

/**
 * 首页-淘车-子视图容器
 *
 */
@NBSInstrumented
public class HomeTaoCheFragment extends BaseLazyFragment {

    /**
     * 品牌序列拉取标识
     */
    public String  brandInitTag = "S_TAG_BRAND_INIT_DATA";
    /**
     * 头部数据拉取标识
     */
    public String  headerInitTag = "S_TAG_Header_INIT_DATA";
    public NBSTraceUnit _nbs_trace;
    private Unbinder unbinder;
    public MultiTypeAdapter multiTypeAdapter;
    private Loading loadingView;
    /**
     * Disposed in onDestroyView only if it is set and not yet disposed.
     */
    private Disposable disposable;
    /**
     * Obtained from ModuleRouter, which may return null; the reference is dropped in
     * onDestroyView.
     */
    private BPBaseFragment childFragment;

    /**
     * Each call builds a new HomeTaoChePresenter tied to this fragment; getPresenter does the
     * same.
     */
    @Override
    public BasePresenter createPresenter() {
        return createTaoChePresenter();
    }

    @Override
    public Object getPresenter() {
        return createTaoChePresenter();
    }

    /**
     * The title is looked up in FragmentEvent by the class's simple name.
     */
    public HomeTaoCheFragment() {
        setPtitle(FragmentEvent.getValueByKey(this.getClass().getSimpleName()));
        setParentFragmentSelected(false);
    }

    public HomeTaoChePresenter createTaoChePresenter() {
        return new HomeTaoChePresenter(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeTaoCheFragment", container);
        // The layout must contain carmodel_parent, the container that setupChildFragment adds the
        // child into.
        View view = inflater.inflate(R.layout.carmodel_fragment_home_tao_che, container, false);
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeTaoCheFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super runs first so the base class's view setup is complete before the child is added.
        setupChildFragment();
    }

    /**
     * 设置子视图
     */
    private void setupChildFragment() {
        childFragment = ModuleRouter.getHomeTaoCheFragment();
        // The isAdded check avoids adding the same child fragment instance twice. commit schedules
        // the transaction, so the child is not attached yet when this method returns.
        if (childFragment != null && !childFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().
                    add(R.id.carmodel_parent, childFragment).
                    commit();
        }
    }

    private void initViews() {

    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void lazyLoad() {

    }

    /**
     * When the tab is shown, the title bar background is set from the carmodel_c_FFFFFF color
     * resource with the flag true.
     */
    @Override
    public void showed() {
        this.setTitleBack(getResources().getColor(R.color.carmodel_c_FFFFFF), true);
    }

    @Override
    public void onRequestStart(String taskId) {

    }

    /**
     * Empty, like the other request callbacks, because this fragment sends no requests.
     */
    @Override
    public void onRequestSuccess(String taskId, Object value) {

    }

    @Override
    public void onRequestFail(String taskId, Throwable msg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing before the views are unbound stops a pending subscription from reaching views
        // that are being torn down.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (childFragment != null) {
            childFragment = null;
        }
        // Guarded because unbind throws if called twice, and unbinder is null if onCreateView
        // never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing begin call comes before super and the end call after it, the same in each
        // lifecycle method below.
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeTaoCheFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.HomeTaoCheFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeTaoCheFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeTaoCheFragment");
    }
}
