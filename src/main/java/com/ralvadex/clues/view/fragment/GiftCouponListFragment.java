/*
 * Shows a paged list of gift coupon orders and keeps it current. Refresh and load-more requests go
 * through the CouponOrderPresenter with a request key; its onRequestSuccess and onRequestFail
 * callbacks use that key to fill or extend the adapter, advance pageIndex and set the refresh
 * layout and Loading overlay states. While the view exists, order status events from EventBus
 * patch the matching row in place. Tapping a row opens its red packet detail screen and sends a
 * click event.
 */
package com.ralvadex.clues.view.fragment;

import presenter.CouponOrderPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.clues.R;
import com.ralvadex.clues.adapter.GiftOrderListAdapter;
import com.ralvadex.clues.bean.GiftCouponOrderOverallBean;
import com.ralvadex.clues.bean.GiftCouponOrderResBean;
import com.ralvadex.clues.bean.GiftOrderStatesEvent;
import com.ralvadex.clues.bean.RedPacketDetailBean;
import com.ralvadex.clues.common.BaseCluesFragment;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.view.activity.YiPaiRedPacketDetailActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class GiftCouponListFragment extends BaseCluesFragment implements OnRefreshLoadmoreListener {
    public NBSTraceUnit _nbs_trace;

    /**
     * Request keys passed to the presenter and handed back in the callbacks, where they decide
     * whether a page replaces or extends the list.
     */
    public static final String REFRESH_REQUEST_KEY = "request_order_list_refresh";
    public static final String LOADMORE_REQUEST_KEY = "request_order_list_loadmore";
    @BindView(R.id.clues_recycle_view)
    RecyclerView mCluesRecycleView;
    @BindView(R.id.clues_smart)
    BPRefreshLayout mCluesSmart;
    @BindView(R.id.clues_fl_root)
    FrameLayout mCluesFlRoot;

    private GiftOrderListAdapter adapter;
    private Loading loading;
    /**
     * Next page to request: a refresh resets it to 1 and each non-empty page adds one, so refresh
     * loads page 1 and leaves 2, and the next load more asks for 2 and leaves 3.
     */
    private int pageIndex = 1;

    Unbinder unbinder;

    @Override
    public CluesPresenter createPresenter() {
        // Delegates to newPresenter, whose CouponOrderPresenter type matches the casts in
        // requestRefresh and onLoadmore.
        return newPresenter();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.clues.view.fragment.GiftCouponListFragment", container);
        View view = inflater.inflate(R.layout.clues_fragment_gift_coupon_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.clues.view.fragment.GiftCouponListFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The first page is requested before the subscription starts; registering here and
        // unregistering in onDestroyView keeps exactly one registration per view, since EventBus
        // rejects registering the same subscriber twice.
        requestRefresh();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    public static GiftCouponListFragment newInstance() {
        GiftCouponListFragment fragment = new GiftCouponListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void requestRefresh() {
        // With no presenter nothing is requested and pageIndex is left unchanged.
        if (mPresenter != null) {
            pageIndex = 1;
            ((CouponOrderPresenter) mPresenter).loadCouponOrders(REFRESH_REQUEST_KEY, pageIndex);
        }
    }

    private void initView() {
        mCluesSmart.init();
        mCluesSmart.setEnableRefresh(true);
        // Load more stays off until a non-empty page arrives in onRequestSuccess.
        mCluesSmart.setEnableLoadmore(false);
        mCluesSmart.setOnRefreshLoadmoreListener(this);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getParentActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.clues_view_item_splite_f8f8f8));
        mCluesRecycleView.addItemDecoration(itemDecoration);
        adapter = new GiftOrderListAdapter(getParentActivity());
        mCluesRecycleView.setLayoutManager(new LinearLayoutManager(getParentActivity()));
        mCluesRecycleView.setAdapter(adapter);
        loading = Loading.create(getParentActivity(), mCluesFlRoot);
        // Retrying from the failure or empty overlay starts again from page 1.
        loading.setLoadingListener(status -> requestRefresh());
        adapter.setOnOrderClickListener(bean -> {
            // A row without both an order and an active does nothing; the active type is turned
            // into a string for the intent.
            if (bean != null && bean.active != null && bean.order != null) {
                getParentActivity().startActivity(
                        YiPaiRedPacketDetailActivity.createIntent(getParentActivity(),
                                bean.order.orderNum,
                                bean.order.orderId,
                                "" + bean.active.type,
                                bean.active.serialId));
                new EventorUtils2.Builder()
                        .setEventType(Eventor.Type.CLICK)
                        .setPageFromId(bean.order.orderId)
                        .setContentTitle("dingdan")
                        .setRefId(bean.active.serialId)
                        .setPageId("car_model")
                        .build()
                        .send();
            }
        });
    }

    public CouponOrderPresenter newPresenter() {
        return new CouponOrderPresenter(this);
    }

    @Override
    public void onRequestStart(String requestKey) {
    }

    @Override
    public void onRequestSuccess(String requestKey, Object response) {
        // Both indicators are stopped on every reply, even one of another key or type.
        finishLoading();
        switch (requestKey) {
            case REFRESH_REQUEST_KEY:
            case LOADMORE_REQUEST_KEY:
                if (response != null && response instanceof GiftCouponOrderResBean) {
                    boolean isRefresh = TextUtils.equals(requestKey, REFRESH_REQUEST_KEY);
                    GiftCouponOrderResBean data = (GiftCouponOrderResBean) response;
                    if (CollectionUtils.isEmpty(data.list)) {
                        // An empty refresh clears the rows shown from earlier loads.
                        if (isRefresh) {
                            adapter.setOrders(new ArrayList<>());
                        }
                        // After a failed or empty refresh with no rows, or an empty first page,
                        // the empty state shows; an empty load more after earlier rows keeps them
                        // and only ends paging.
                        if (adapter.getItemCount() == 0 && loading != null) {
                            loading.setStatus(Loading.Status.EMPTY, "暂无数据", "");
                        }
                        mCluesSmart.setLoadmoreFinished(true);
                        return;
                    }
                    // pageIndex advances only on a non-empty page, so an empty reply leaves it
                    // pointing at the same page.
                    pageIndex++;
                    mCluesSmart.setEnableLoadmore(true);
                    mCluesSmart.setLoadmoreFinished(false);
                    if (isRefresh) {
                        adapter.setOrders(data.list);
                        return;
                    }
                    adapter.addOrders(data.list);
                }
                break;
            default:
                break;
        }
    }

    private void finishLoading() {
        // The null check covers replies that arrive after onDestroyView, when unbinding has
        // cleared the bound views.
        if (mCluesSmart != null) {
            mCluesSmart.finishRefresh();
            mCluesSmart.finishLoadmore();
        }
    }

    @Override
    public void onRequestFail(String requestKey, Throwable ex) {
        finishLoading();
        switch (requestKey) {
            case REFRESH_REQUEST_KEY:
            case LOADMORE_REQUEST_KEY:
                // Rows already shown are kept on a failed load more; the failure overlay appears
                // only when the list is empty, and load more is then switched off until a later
                // success.
                if (adapter.getItemCount() == 0 && loading != null) {
                    loading.setStatus(Loading.Status.FAILURE);
                    if (mCluesSmart != null) {
                        mCluesSmart.setEnableLoadmore(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Uses pageIndex without advancing it, so a failed load more asks for the same page again
        // next time.
        if (mPresenter != null) {
            ((CouponOrderPresenter) mPresenter).loadCouponOrders(LOADMORE_REQUEST_KEY, pageIndex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusEvent(GiftOrderStatesEvent event) {
        if (event == null || event.mBean == null) {
            return;
        }
        RedPacketDetailBean mBean = event.mBean;
        if (adapter != null) {
            List<GiftCouponOrderOverallBean> orders = adapter.getOrders();
            // Linear search by order id. The method returns at the first match after updating it,
            // and also returns at the first row without an order or when the event has no order,
            // checking no further rows.
            for (int i = 0; i < orders.size(); i++) {
                GiftCouponOrderOverallBean bean = orders.get(i);
                if (bean.order == null || mBean.getOrder() == null) {
                    return;
                }
                if (TextUtils.equals(bean.order.orderId, mBean.getOrder().getOrderId())) {
                    // The status fields are written into the adapter's own row object, and
                    // notifyItemChanged redraws just that position.
                    bean.order.orderStatus = mBean.getOrder().getOrderStatus();
                    bean.order.orderStatusName = mBean.getOrder().getOrderStatusName();
                    // The coupon list is copied only when both the row and the event carry an
                    // active; the row is always redrawn.
                    if (bean.active != null && mBean.getActive() != null) {
                        bean.active.couponList = mBean.getActive().getCouponList();
                    }
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace calls in these lifecycle methods mark the start before the super call and the
        // end after it, so each measured span covers the framework's own work.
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
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.clues.view.fragment.GiftCouponListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.clues.view.fragment.GiftCouponListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.ralvadex.clues.view.fragment.GiftCouponListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.clues.view.fragment.GiftCouponListFragment");
    }
}
