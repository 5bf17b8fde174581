/*
 * Shows a list of VR entries under a row of serial tabs, with data loaded through a Vr5gPresenter.
 * The view is inflated once and kept in rootView, then rebound by ButterKnife on each onCreateView
 * and unbound in onDestroyView. The first onViewCreated sets up the loading overlay, the refresh
 * layout and the list, then requests data if the fragment is visible. Otherwise setUserVisibleHint
 * makes the first request when it turns visible. Results come back through onRequestStart,
 * onRequestSuccess and onRequestFail, matched by tag, and success renders both the tabs and the
 * list. The lifecycle overrides wrap their super calls in NBS tracing calls.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CollectionUtils;
import presenter.Vr5gPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.Vr5gAdapter;
import com.ralvadex.carmodel.bean.Vr5gListBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

@NBSInstrumented
public class VR5gFragment extends BaseCarModelFragment implements Loading.LoadingListener,
        OnRefreshListener {

    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.cl_content)
    ConstraintLayout mClContent;
    @BindView(R2.id.ll_serials_container)
    LinearLayout mLlSerialsContainer;
    @BindView(R2.id.rcv_5g_vr)
    RecyclerView mRcv5gVr;
    @BindView(R2.id.refresh_5g_vr)
    BPRefreshLayout mRefreshLayout;
    /**
     * Kept after the view is destroyed, so a recreated view reuses the same inflated hierarchy and
     * its state.
     */
    private View rootView;
    private Unbinder unbinder;
    /**
     * Guards initViews so the overlay, refresh layout and adapter are set up only once, even
     * though onViewCreated runs again for the reused view.
     */
    private boolean initialized;
    /**
     * Set once a request is made, so that becoming visible or a new view does not start a second
     * initial load.
     */
    private boolean hasRequested;
    private Loading loadingView;

    /**
     * Initial and retry loads use this tag and show the loading overlay.
     */
    private static final String TAG_LIST = "S_TAG_GET_5G_VR_LIST";
    /**
     * Pull-to-refresh uses this tag; it skips the loading overlay but is handled like TAG_LIST on
     * success.
     */
    private static final String TAG_LIST_REFRESH = "S_TAG_GET_5G_VR_LIST_REFRESH";
    private Vr5gAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        // Both presenter accessors build a new Vr5gPresenter bound to this fragment on every call.
        return createPresenter18();
    }

    @Override
    public Object getPresenter() {
        return createPresenter18();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.VR5gFragment",container);
        // Inflates only the first time; later calls return the kept view and only rebind the
        // fields.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.carmodel_fragment_vr_5g, container, false);
        }
        // Binds again on every call, because onDestroyView unbinds the fields each time.
        unbinder = ButterKnife.bind(this, rootView);
        View onCreateView = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.VR5gFragment");
        return onCreateView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!initialized) {
            initialized = true;
            initViews();
            // requestData does nothing while the fragment is not visible to the user, and then
            // hasRequested stays false for setUserVisibleHint to act on.
            if (!hasRequested) requestData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    public Vr5gPresenter createPresenter18() {
        return new Vr5gPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {
        // Only the initial load shows the START overlay; a refresh relies on the refresh layout's
        // own indicator.
        if (TAG_LIST.equals(tag)) loadingView.setStatus(Loading.Status.START);
    }

    private void initViews() {
        // The overlay covers mClContent; every request callback uses loadingView, so this must run
        // before any request is made.
        loadingView = Loading.create(activity, mClContent);
        loadingView.setLoadingListener(this);

        mRefreshLayout.init();
        // The list has no paging; only pull-to-refresh is active.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(this);

        mRcv5gVr.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new Vr5gAdapter(activity);
        mRcv5gVr.setAdapter(adapter);
    }

    private void requestData() {
        // Makes a request only while visible to the user; the reload callback also comes through
        // here, so a retry reissues TAG_LIST.
        if (getUserVisibleHint()) {
            hasRequested = true;
            ((Vr5gPresenter) presenter).requestVrList(TAG_LIST);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        if (TAG_LIST.equals(tag) || TAG_LIST_REFRESH.equals(tag)) {
            // SUCCESS is set first, and showVrList may then switch it to EMPTY for an empty list.
            loadingView.setStatus(Loading.Status.SUCCESS);
            mRefreshLayout.finishRefresh();
            // Null data keeps the previous tabs and list. The cast checks only for ArrayList, and
            // a failure inside the try is printed rather than passed on.
            if (data != null) {
                try {
                    ArrayList<Vr5gListBean> listBean = (ArrayList<Vr5gListBean>) data;
                    renderSerialTabs(listBean);
                    showVrList(listBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showVrList(ArrayList<Vr5gListBean> data) {
        // Clears old rows first, so an empty or null result leaves no stale entries and shows the
        // EMPTY state.
        adapter.getList().clear();
        if (CollectionUtils.isEmpty(data)) {
            adapter.notifyDataSetChanged();
            loadingView.setStatus(Loading.Status.EMPTY);
        } else {
            adapter.setList(data);
            adapter.notifyDataSetChanged();
        }
    }

    private void renderSerialTabs(ArrayList<Vr5gListBean> data) {
        // Removes old tabs so a repeated success, such as a refresh, does not add duplicates.
        mLlSerialsContainer.removeAllViews();
        if (CollectionUtils.isEmpty(data)) return;
        for (int i = 0; i < data.size(); i++) {
            Vr5gListBean listBean = data.get(i);
            TextView tvTwoColor = new TextView(getContext());
            tvTwoColor.setTextColor(DensityUtils2.getColor(R.color.carmodel_c_222222));
            tvTwoColor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvTwoColor.setGravity(Gravity.CENTER);
            tvTwoColor.setText(listBean.getSerialName());
            tvTwoColor.setPadding(DensityUtils2.dp2px(18),
                    DensityUtils2.dp2px(14),
                    DensityUtils2.dp2px(18),
                    DensityUtils2.dp2px(14));
            tvTwoColor.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Each serial tab gets a listener that carries its bean and its index in the data
            // list.
            tvTwoColor.setOnClickListener(new ItemClickListener(this, listBean, i));
            mLlSerialsContainer.addView(tvTwoColor);
            // after the last serial, the selected "all" tab is put in front
            if (i == data.size() - 1) {
                TextView tvOrange = new TextView(getContext());
                tvOrange.setTextColor(DensityUtils2.getColor(R.color.carmodel_white));
                tvOrange.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvOrange.setGravity(Gravity.CENTER);
                tvOrange.setBackground(DensityUtils2.getDrawable(R.drawable.carmodel_shape_text_selected));
                tvOrange.setText(listBean.getSerialName());
                tvOrange.setPadding(DensityUtils2.dp2px(12),
                        DensityUtils2.dp2px(6),
                        DensityUtils2.dp2px(12),
                        DensityUtils2.dp2px(6));
                tvOrange.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tvOrange.setText("全部");
                // With three beans A, B and C, the children end up as all, A, B, C. The indexes
                // given to the listeners stay 0 to 2, even though each view sits one place further
                // along. The "all" tab gets no click listener.
                mLlSerialsContainer.addView(tvOrange, 0);
            }
        }
    }

    /**
     * Reports a click event with the album id and a one-based position (index 0 reports "1"), then
     * opens the entry's H5 page.
     */
    final void onSerialClick(Vr5gListBean listBean, int index, View view) {
        //统计
        new EventTracker.EventBuilder()
                .setEventType(Eventor.Type.CLICK)
                .setItemId(listBean.getAlbumId() + "")
                .setModule("henghuachexing")
                .setPosition(String.valueOf(index + 1))
                .setItemType("vr")
                .build()
                .report();
        String url = listBean.getVrH5Url();
        // On a 5G network "&type=1" is appended to the URL; on any other network it is opened
        // unchanged.
        if (CarModelUtils.is5GNetwork(activity)) {
            //5g网
            WebViewLauncher.openUrl(activity, url + "&type=1", 1);
        } else {
            WebViewLauncher.openUrl(activity, url, 1);
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable reason) {
        // Any failed tag shows the error overlay with a retry button, and ends a pending
        // pull-to-refresh.
        loadingView.setStatus(Loading.Status.ERROR, "网络加载失败，请重试", "重新加载");
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void reload(Loading.Status status) {
        // Retry from the overlay goes through requestData, so it uses TAG_LIST and shows the
        // overlay again.
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the case where the fragment becomes visible after its view was created without a
        // request. isAdded skips hints that arrive before the fragment is attached, and
        // onViewCreated handles those.
        if (isAdded() && isVisibleToUser && !hasRequested) {
            hasRequested = true;
            requestData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh runs only while visible and marks the data as requested.
        if (getUserVisibleHint()) {
            hasRequested = true;
            ((Vr5gPresenter) presenter).requestVrList(TAG_LIST_REFRESH);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and is closed after it. The other lifecycle
        // overrides bracket their super calls the same way.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.VR5gFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.VR5gFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().  fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.VR5gFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.VR5gFragment");
    }
}
