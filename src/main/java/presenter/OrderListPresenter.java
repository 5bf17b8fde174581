/*
 * Pages through the order list using a numeric cursor, where 0 means a refresh from the top. A
 * page of fewer than 20 items marks the end of the list. hasLoaded records the first successful
 * page, so a later failed refresh only shows a toast and keeps the existing list. Confirm and
 * cancel update the single row at the given position from the returned order instead of reloading
 * the list, and cancel also posts a bus event. applyReturn asks the server whether a return is
 * allowed before telling the view.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.model.ProductInfoItemModel;
import com.ralvadex.personalcenter.model.UserEvent;
import com.google.gson.Gson;
import com.drarono.bundleforbundle.event.EventConstans;
import com.drarono.bundleforbundle.event.BundleEventBus;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class OrderListPresenter implements OrderListContract.OrderListPresenter {

    private OrderListContract.OrderListView view; // 声明UI接口的引用
    private OrderListRepository orderRepo; // Repository负责网络调用, 缓存实现
    private Disposable subscription;
    /**
     * Stays false until a page succeeds. After that, a refresh error no longer replaces the list
     * with the error page.
     */
    private boolean hasLoaded;

    public OrderListPresenter(OrderListContract.OrderListView view) {
        this.orderRepo = new OrderListRepository();
        this.view = view;
    }

    @Override
    public void start() {
        view.showLoading();
        // Cursor 0 is treated as a refresh in both result paths.
        loadProducts(0);
    }

    @Override
    public void loadProducts(final long cursor) {
        // The cursor is passed to the repository unchanged; the list code compares it only against
        // 0.
        orderRepo.getOrderList(cursor).subscribe(new PresenterObserver() {
            @Override
            public void handleSuccess(Object result) {
                onResult(((HttpResult<List<ProductInfoItemModel>>)result));
            }

            @Override
            public void handleError(Throwable e) {
                if (view.isActive()) {
                    // Example: cursor 0 with nothing loaded yet shows the full error page. Cursor
                    // 0 after an earlier success, or any other cursor, gets only the toast, so
                    // shown rows stay.
                    boolean isRefresh = 0 == cursor;
                    if (isRefresh && !hasLoaded) {
                        view.showError();
                    }
                    ToastUtils.show(e.getMessage());
                    view.hideLoading();
                }
            }

            public void onResult(HttpResult<List<ProductInfoItemModel>> result) {
                // Unlike the other callbacks, this one also guards against a null view through
                // isViewAttached.
                if (isViewAttached() && result != null) {
                    boolean isRefresh = 0 == cursor;
                    if (result.isSuccess()) {
                        view.hideLoading();
                        List<ProductInfoItemModel> products = result.data;
                        // An empty page shows the empty state only on a refresh. In every case it
                        // tells the view there is nothing more to load.
                        if (CollectionUtils.isEmpty(products)) {
                            if (isRefresh) {
                                view.showEmpty();
                            }
                            view.showNoMore();
                        } else {
                            view.hideEmpty();
                            // Example: 12 items means this was the last page. Exactly 20 offers
                            // load-more, even if the next request then returns nothing.
                            if (products.size() < 20) {
                                view.showNoMore();
                            } else {
                                view.showLoadMore();
                            }
                        }
                        // Set before handing over the products, even when the page was empty.
                        hasLoaded = true;
                        // Called with the empty list too, together with the refresh flag.
                        view.showProducts(products, isRefresh);
                    } else {
                        // For a later page, a failed response only hides loading; no toast is
                        // shown and the list is unchanged.
                        view.hideLoading();
                        // A failed response shows the empty state only for a refresh.
                        if (isRefresh) {
                            view.showEmpty();
                        }
                    }
                }
            }
        });
    }

    private boolean isViewAttached() {
        // The null check lets callers use this even if no view was supplied.
        return null != view && view.isActive();
    }

    @Override
    public void confirmReceipt(final long orderId, final int position) {
        // Unlike the detail screen, no progress dialog is shown around these list actions.
        orderRepo.completeOrder(orderId).subscribe(new PresenterObserver() {
            @Override
            public void handleSuccess(Object result) {
                onResult((HttpResult<ProductInfoItemModel>) result);
            }

            @Override
            public void handleError(Throwable e) {
                if (view.isActive()) {
                    ToastUtils.show(e.getMessage());
                }
            }

            public void onResult(HttpResult<ProductInfoItemModel> result) {
                if (view.isActive() && result != null) {
                    if (result.isSuccess()) {
                        ProductInfoItemModel model = result.data;
                        // If the payload is null there is no row update and no toast, even though
                        // the call succeeded.
                        if (null != model) {
                            // position is the caller's row index; the row takes the status code
                            // and name the server returned.
                            view.updateStatus(position, model.status, model.statusName);
                            ToastUtils.show("确认收货成功");
                        }
                    } else {
                        ToastUtils.show(result.message);
                    }
                }
            }
        });
    }

    @Override
    public void cancelOrder(long orderId, final int position) {
        orderRepo.cancelOrder(orderId).subscribe(new PresenterObserver() {
            @Override
            public void handleSuccess(Object result) {
                onResult((HttpResult<ProductInfoItemModel>) result);
            }

            @Override
            public void handleError(Throwable e) {
                if (view.isActive()) {
                    ToastUtils.show(e.getMessage());
                }
            }

            public void onResult(HttpResult<ProductInfoItemModel> result) {
                if (view.isActive() && result != null) {
                    if (result.isSuccess()) {
                        ProductInfoItemModel model = result.data;
                        if (null != model) {
                            view.updateStatus(position, model.status, model.statusName);
                            // The same UserEvent, with 14 and an empty string, is posted on
                            // appEvent1005 as on the detail screen, but only when the returned
                            // order is non-null.
                            UserEvent event = new UserEvent(14, "");
                            BundleEventBus.getInstance().post(EventConstans.appEvent1005, new Gson().toJson(event));

                            ToastUtils.show("取消订单成功");
                        }
                    } else {
                        ToastUtils.show(result.message);
                    }
                }
            }
        });
    }

    @Override
    public void applyReturn(final ProductInfoItemModel product) {
        // Uses the presenter's own repository to build the after-sale check, and keeps the
        // Disposable in subscription.
        subscription = HttpClient.request(orderRepo.checkAfterSale(product.orderId)).callback(new ResultCallback<HttpResult<Object>>() {
            @Override
            public void onSuccess(String url, HttpResult<Object> result) {
                if (result != null && result.isSuccess()) {
                    // Success hands the product to the view; a rejection or a null result goes
                    // through showMessage.
                    view.showReturnApplied(product);
                } else if (result != null) {
                    view.showMessage(result.message);
                } else {
                    view.showMessage(DensityUtils2.getString(R.string.welfare_return_product_error));
                }
            }

            @Override
            public void onFail(String url, Throwable e) {
                view.showMessage(e.getMessage());
            }

            @Override
            public boolean isAvailable() {
                // Availability also covers a null view, through isViewAttached.
                return isViewAttached();
            }
        }).execute();
    }
}
