package com.ralvadex.welfare.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.activity.CashierActivity;
import com.ralvadex.welfare.activity.ExchangeProductActivity;
import com.ralvadex.welfare.activity.FillExpressInfoActivity;
import com.ralvadex.welfare.activity.OrderDetailActivity;
import com.ralvadex.welfare.adapter.OrderListAdapter;
import com.ralvadex.welfare.model.ProductInfoItemModel;
import com.ralvadex.welfare.model.RefreshOrderListEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import presenter.OrderListContract;
import presenter.OrderListPresenter;

/**
 * 商城订单列表（个人中心“我的订单”），由WelfareService.getDefaultFragment提供；
 * 数据与行内操作（取消、确认收货、退货校验）由OrderListPresenter完成
 */
public class WelfareOrderListFragment extends BaseLazyFragment implements OrderListContract.OrderListView,
        OrderListAdapter.ItemClickListener, Loading.LoadingListener {

    private BPRefreshLayout refreshLayout;
    private Loading loading;
    private OrderListAdapter adapter;
    private OrderListContract.OrderListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.welfare_fragment_order_list;
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = view.findViewById(R.id.rv_order_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderListAdapter();
        adapter.setItemClickListener(this);
        // 待支付倒计时结束后订单状态由服务端改变，重新拉取
        adapter.setCountdownListener(new OrderListAdapter.CountdownListener() {
            @Override
            public void onCountdownFinished() {
                presenter.loadProducts(0);
            }
        });
        recyclerView.setAdapter(adapter);
        loading = Loading.create(getContext(), (ViewGroup) view.findViewById(R.id.fl_order_list));
        loading.setLoadingListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                presenter.loadProducts(0);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                List<ProductInfoItemModel> items = adapter.getItems();
                presenter.loadProducts(CollectionUtils.isEmpty(items) ? 0 : items.get(items.size() - 1).orderId);
            }
        });
        presenter = new OrderListPresenter(this);
        EventBus.getDefault().register(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void loadData() {
        presenter.start();
    }

    @Override
    public void reload(Loading.Status status) {
        presenter.start();
    }

    @Override
    public void onClick(int position, View v, ProductInfoItemModel model) {
        if (v.getId() != R.id.tv_product_more_action) {
            OrderDetailActivity.start(getActivity(), model.orderId, position);
            return;
        }
        if (model.showStatus()) {
            if (model.status == 0) {
                presenter.cancelOrder(model.orderId, position);
            } else if (model.status == 1) {
                presenter.confirmReceipt(model.orderId, position);
            } else if (model.status == 2) {
                presenter.applyReturn(model);
            } else if (model.status == 4 || model.status == 14) {
                // 4 is an exchange (type 0), 14 a return (type 1), as on the order detail
                FillExpressInfoActivity.startWithOrderId(getActivity(), model.status == 4 ? 0 : 1, model.orderId);
            } else if (model.status == 101) {
                CashierActivity.start(getActivity(), model.orderId, model.cashAmount, model.getRemindTimeSecond());
            }
        } else if (model.orderType == 1) {
            presenter.cancelOrder(model.orderId, position);
        }
    }

    @Override
    public boolean isActive() {
        return getActivity() != null && !getActivity().isFinishing() && isAdded();
    }

    @Override
    public void showLoading() {
        if (CollectionUtils.isEmpty(adapter.getItems())) {
            loading.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void hideLoading() {
        loading.setStatus(Loading.Status.SUCCESS);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showProducts(List<ProductInfoItemModel> products, boolean isRefresh) {
        if (isRefresh) {
            adapter.setItems(products);
        } else {
            adapter.appendItems(products);
        }
    }

    @Override
    public void showNoMore() {
        refreshLayout.setLoadmoreFinished(true);
    }

    @Override
    public void showLoadMore() {
        refreshLayout.setLoadmoreFinished(false);
    }

    @Override
    public void showError() {
        loading.setStatus(Loading.Status.ERROR);
    }

    @Override
    public void showEmpty() {
        loading.setStatus(Loading.Status.EMPTY, "暂无订单");
    }

    @Override
    public void hideEmpty() {
        loading.setStatus(Loading.Status.SUCCESS);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void updateStatus(int position, int status, String statusName) {
        if (position >= 0 && position < adapter.getItems().size()) {
            ProductInfoItemModel model = adapter.getItems().get(position);
            model.status = status;
            model.statusName = statusName;
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showReturnApplied(ProductInfoItemModel product) {
        ExchangeProductActivity.start(getActivity(), product, 0);
    }

    /**
     * 订单详情里操作后，更新列表中对应的一行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderList(RefreshOrderListEvent event) {
        if (event.refresh) {
            updateStatus(event.position, event.opType, event.opMsg);
        }
    }

    @Override
    public void onDestroyView() {
        adapter.stopCountdowns();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
