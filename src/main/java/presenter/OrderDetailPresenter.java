/*
 * Drives one order's detail screen: it loads the order, confirms receipt, cancels it and checks
 * whether a return may be applied for. The order id is fixed at construction, and both confirm and
 * cancel reload the detail from that id, passing true so the view can post the order's new status.
 * Confirm and cancel go through a separate list repository and show a progress dialog for the
 * call. The observer callbacks check view.isActive() before touching the view, and the return
 * check reports that same flag through isAvailable.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.model.OrderDetailModel;
import com.ralvadex.welfare.model.ProductInfoItemModel;
import com.ralvadex.personalcenter.model.UserEvent;
import com.google.gson.Gson;
import com.drarono.bundleforbundle.event.EventConstans;
import com.drarono.bundleforbundle.event.BundleEventBus;
import io.reactivex.disposables.Disposable;

public class OrderDetailPresenter implements OrderDetailContract.OrderDetailPresenter {

    /**
     * Held for the presenter's whole life; nothing here ever clears it, so every callback checks
     * isActive() instead.
     */
    private OrderDetailContract.OrderDetailView view; // 声明UI接口的引用
    private OrderDetailRepository orderRepo; // Repository负责网络调用, 缓存实现
    /**
     * Used only for the state-changing confirm and cancel calls; the detail itself comes from
     * orderRepo.
     */
    private OrderListRepository orderApi = new OrderListRepository();
    private Disposable subscription;
    /**
     * The reloads after confirm and cancel use this field, not the argument passed to those
     * methods.
     */
    private long orderId;

    public OrderDetailPresenter(OrderDetailContract.OrderDetailView view, long orderId) {
        this.orderRepo = new OrderDetailRepository();
        this.view = view;
        this.orderId = orderId;
    }

    @Override
    public void start() {
        // Loading stays visible until the result path calls showContent, or the error path calls
        // showError.
        view.showLoading();
        loadOrderDetail(orderId);
    }

    @Override
    public void loadOrderDetail(long orderId) {
        // A plain load passes false, so no refresh event is posted for an ordinary open or reload.
        loadOrderDetail(orderId, false);
    }

    @Override
    public void loadOrderDetail(long orderId, final boolean updateStatus) {
        // handleSuccess receives the untyped result, and the cast below relies on the repository
        // emitting HttpResult<OrderDetailModel>.
        orderRepo.getOrderDetail(orderId).subscribe(new PresenterObserver() {
            @Override
            public void handleSuccess(Object result) {
                onResult(((HttpResult<OrderDetailModel>)result));
            }

            @Override
            public void handleError(Throwable e) {
                if (view.isActive()) {
                    view.showError();
                }
            }

            public void onResult(HttpResult<OrderDetailModel> result) {
                // With a null result or an inactive view nothing is called, so the loading state
                // is left as it was.
                if (view.isActive() && result != null) {
                    // Called before the success check, so a rejected response still leaves the
                    // loading state and then shows the empty state.
                    view.showContent();
                    if (result.isSuccess()) {
                        OrderDetailModel model = result.data;
                        if (null != model) {
                            if (null != model.order) {
                                // Copies the delivery time from the outer model onto the order, so
                                // anything that reads only the order object also has it.
                                model.order.productDeliveryTimeStr = model.productDeliveryTimeStr;
                            }
                            view.showOrderDetail(model);
                            ProductInfoItemModel order = model.order;
                            // The flag is true only after confirm or cancel. The view then gets
                            // the order's new status code and name to post.
                            if (null != order && updateStatus) {
                                view.postRefreshEvent(order.status, order.statusName);
                            }
                        } else {
                            // A null payload and a failed response (below) both end in the empty
                            // state.
                            view.showEmpty();
                        }
                    } else {
                        view.showEmpty();
                    }
                }
            }
        });
    }

    @Override
    public void confirmReceipt(long orderId) {
        // The dialog is hidden on the error path and on any non-null result. With a null result it
        // stays shown.
        view.showProgressDialog();
        orderApi.completeOrder(orderId).subscribe(new PresenterObserver() {
            @Override
            public void handleSuccess(Object result) {
                onResult((HttpResult<ProductInfoItemModel>) result);
            }

            @Override
            public void handleError(Throwable e) {
                if (view.isActive()) {
                    view.hideProgressDialog();
                    // The throwable's own message is shown as-is.
                    ToastUtils.show(e.getMessage());
                }
            }

            public void onResult(HttpResult<ProductInfoItemModel> result) {
                if (view.isActive() && result != null) {
                    view.hideProgressDialog();
                    if (result.isSuccess()) {
                        // The screen reloads the whole detail from the server rather than patching
                        // the shown order locally, and passes true so the new status is posted.
                        loadOrderDetail(OrderDetailPresenter.this.orderId, true);
                        ToastUtils.show("确认收货成功");
                    } else {
                        ToastUtils.show(result.message);
                    }
                }
            }
        });
    }

    @Override
    public void cancelOrder(long orderId) {
        view.showProgressDialog();
        orderApi.cancelOrder(orderId).subscribe(new PresenterObserver() {
            @Override
            public void handleSuccess(Object result) {
                onResult((HttpResult<ProductInfoItemModel>) result);
            }

            @Override
            public void handleError(Throwable e) {
                if (view.isActive()) {
                    view.hideProgressDialog();
                    ToastUtils.show(e.getMessage());
                }
            }

            public void onResult(HttpResult<ProductInfoItemModel> result) {
                if (view.isActive() && result != null) {
                    view.hideProgressDialog();
                    if (result.isSuccess()) {
                        loadOrderDetail(OrderDetailPresenter.this.orderId, true);

                        // Only cancel posts this: a UserEvent built with 14 and an empty string,
                        // turned into JSON with Gson and sent on the shared bus under
                        // appEvent1005.
                        UserEvent event = new UserEvent(14, "");
                        BundleEventBus.getInstance().post(EventConstans.appEvent1005, new Gson().toJson(event));

                        ToastUtils.show("取消订单成功");
                    } else {
                        ToastUtils.show(result.message);
                    }
                }
            }
        });
    }

    @Override
    public void applyReturn(final ProductInfoItemModel product) {
        // Asks the server whether an after-sale request is allowed for the product's order. The
        // call runs through HttpClient and its Disposable is kept in subscription.
        subscription = HttpClient.request(new OrderListRepository().checkAfterSale(product.orderId)).callback(new ResultCallback<HttpResult<Object>>() {
            @Override
            public void onSuccess(String url, HttpResult<Object> result) {
                // On success the exchange screen opens with the product passed in. A rejection
                // shows the server's message, and a null result falls back to a local resource
                // string.
                if (result != null && result.isSuccess()) {
                    view.openExchangeProduct(product);
                } else if (result != null) {
                    view.showToast(result.message);
                } else {
                    view.showToast(DensityUtils2.getString(R.string.welfare_return_product_error));
                }
            }

            @Override
            public void onFail(String url, Throwable e) {
                view.showToast(e.getMessage());
            }

            @Override
            public boolean isAvailable() {
                // Hands the view's active state to the client as the callback's availability.
                return view.isActive();
            }
        }).execute();
    }
}
