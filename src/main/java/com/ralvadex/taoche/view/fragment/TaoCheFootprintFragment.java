/*
 * Shows the used cars the user has recently browsed and opens a car's trade detail page when one
 * is tapped. On view creation it puts a loading overlay over the root and asks a
 * FootprintPresenter for the records under a single tag. onRequestSuccess fills the adapter or
 * shows an empty state, and onRequestFail shows a failure message. loadingView is cleared after a
 * non-empty result, which makes later failure callbacks return early, and the presenter is
 * released when the view is destroyed.
 */
package com.ralvadex.taoche.view.fragment;

import presenter.FootprintPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.R2;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.taoche.adapter.OnCarClickListener;
import com.ralvadex.taoche.adapter.TaoCheFootprintAdapter;
import com.ralvadex.taoche.common.BaseCarModelFragment;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.taoche.utils.TaoCheNavigator;
import com.ralvadex.carmodel.common.widget.layoutmanager.RecyclerViewNoBugLinearLayoutManager;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

import java.util.LinkedList;

/**
 * 二手车足迹界面
 **/
@NBSInstrumented
public class TaoCheFootprintFragment extends BaseCarModelFragment {
    public NBSTraceUnit nbsTraceUnit;
    /**
     * Both callbacks ignore any response that does not carry this tag.
     */
    private static final String TAG_FOOTPRINT_REQUEST = "footprint_request_target";

    Unbinder unbinder;
    @BindView(R2.id.rv_caz_browsing_footprint)
    RecyclerView mRecyclerView;
    @BindView(R2.id.rl_root)
    FrameLayout mRlRoot;
    private Loading loadingView;
    private TaoCheFootprintAdapter footprintAdapter;

    /**
     * Each call builds a new FootprintPresenter bound to this fragment.
     */
    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    public Object getPresenterObject() {
        return createPresenter();
    }

    public TaoCheFootprintFragment() {
        setPtitle("zujiye");
        setVisible(true);
    }


    public static TaoCheFootprintFragment newInstance() {
        // An empty argument Bundle is attached, so getArguments is non-null for instances built
        // here.
        TaoCheFootprintFragment fragment = new TaoCheFootprintFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public FootprintPresenter createPresenter() {
        return new FootprintPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.taoche.view.fragment.TaoCheFootprintFragment", container);
        View view = inflater.inflate(R.layout.taoche_fragment_footprint, container, false);
        // Binding has to follow inflation; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.taoche.view.fragment.TaoCheFootprintFragment");
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter has to exist before loadFootprints, because the response fills it.
        initRecyclerView();
        loadFootprints();
    }

    private void initRecyclerView() {
        footprintAdapter = new TaoCheFootprintAdapter();
        mRecyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getParentActivity()));
        mRecyclerView.setAdapter(footprintAdapter);
        footprintAdapter.setOnCarClickListener(new OnCarClickListener() {
            @Override
            public void onClick(int position, TaoCheUsedCarListBean carListBean) {
                String carId = carListBean.uCarId;
                TaoCheNavigator.openTradeDetail(TaoCheFootprintFragment.this.hostActivity, carId, carListBean);
            }
        });
    }

    private void loadFootprints() {
        // The overlay is created here, covering mRlRoot, and stays in START until one of the
        // callbacks replaces it.
        loadingView = Loading.create(getParentActivity(), mRlRoot);
        loadingView.setStatus(Loading.Status.START);
        ((FootprintPresenter) mPresenter)
                .requestFootprints(TAG_FOOTPRINT_REQUEST);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.taoche.view.fragment.TaoCheFootprintFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.taoche.view.fragment.TaoCheFootprintFragment");
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String requestTag, Object data) {

        // The hash comparison is only a quick pre-check; equals decides, so any other tag is
        // ignored.
        if (!(requestTag.hashCode() == TAG_FOOTPRINT_REQUEST.hashCode() &&
                requestTag.equals(TAG_FOOTPRINT_REQUEST))) {
            return;
        }
        // The cast throws ClassCastException unless the presenter delivers a LinkedList for this
        // tag.
        LinkedList<TaoCheUsedCarListBean> carListBean = (LinkedList<TaoCheUsedCarListBean>) data;
        // 足迹为空时显示空状态
        if (CollectionUtils.isEmpty(carListBean)) {
            // An empty result keeps loadingView, so a later failure callback can still replace the
            // empty state.
            loadingView.setStatus(Loading.Status.EMPTY, "暂无任何记录", "");
            return;
        }

        footprintAdapter.setData(carListBean);
        loadingView.setStatus(Loading.Status.SUCCESS);
        // Clearing the reference after a non-empty result makes onRequestFail return early, so the
        // list is not covered by a failure message.
        loadingView = null;
    }

    /**
     * Failures of the footprint request replace the START state with a message.
     */
    @Override
    public void onRequestFail(String tag, Throwable error) {
        // Skips other tags and any failure that arrives after a non-empty load has cleared
        // loadingView.
        if (!TAG_FOOTPRINT_REQUEST.equals(tag) || loadingView == null) {
            return;
        }
        loadingView.setStatus(Loading.Status.EMPTY, "加载失败", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The presenter is released after unbinding, and only when one exists.
        if (mPresenter != null) {
            ((FootprintPresenter) mPresenter).release();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, as in the favourites screen.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.taoche.view.fragment.TaoCheFootprintFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.taoche.view.fragment.TaoCheFootprintFragment");
    }
}
