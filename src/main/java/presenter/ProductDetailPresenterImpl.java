/*
 * Drives a product detail screen. start loads the detail for the id given at construction. A
 * purchase passes through SKU selection, a stock check and a login gate before it opens order
 * creation or registers an arrival notice. The chosen SKU lives in selectedProduct, which only
 * onSelectProductDialogSubmitListener sets and onPurchase reads to pick a branch. Both login-gated
 * paths ask the router's login service whether the user is logged in; if not, they send a click
 * event and show the login dialog, and each result it emits resumes the same action.
 */
package presenter;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.welfare.activity.CreateOrderActivity;
import com.ralvadex.welfare.model.ProductDetailModel;
import com.ralvadex.welfare.model.ProductInfoItemModel;
import com.ralvadex.welfare.tools.EventBuilder;
import com.ralvadex.welfare.widget.ProductSkuDialog;
import com.drarono.router.Router;
import com.drarono.router.service.ServiceBuilder;

import io.reactivex.Observable;

public class ProductDetailPresenterImpl implements ProductDetailContract.ProductDetailPresenter, ProductSkuDialog.OnProductSKuDialogListener {

    private ProductDetailContract.ProductDetailView view;
    private ProductDetailRepository productRepository;
    /**
     * Created by the first showSkuDialog call and reused after that, so it keeps the activity and
     * data of that first call.
     */
    private ProductSkuDialog skuDialog;
    private String productId;
    /**
     * Null until the SKU dialog submits a product; a submit with no product sets it back to null,
     * which sends onPurchase to the dialog again.
     */
    private ProductInfoItemModel selectedProduct;
    /**
     * One router call builder reused for both the checkLogin and showGoLoginDialogResult calls.
     */
    private ServiceBuilder.MethodValueBuilder loginService;

    public ProductDetailPresenterImpl(ProductDetailContract.ProductDetailView productDetailView, String productId) {
        this.view = productDetailView;
        productRepository = new ProductDetailRepository();
        this.productId = productId;
        loginService = Router.callMethod().setServicePath("ralvadex://draronoApp/login.core");
    }

    @Override
    public void start() {
        // Loads the constructor's productId; fetchProductDetail can also be called later with
        // another id.
        fetchProductDetail(productId);
    }

    @Override
    public void fetchProductDetail(String skuId) {
        view.showLoading();

        productRepository.getProductDetail(skuId)
                .subscribe(new PresenterObserver<HttpResult<ProductDetailModel>>() {
                    @Override
                    public void handleSuccess(HttpResult<ProductDetailModel> httpResult) {

                        if (view.isActive() && httpResult != null) {
                            // showContent is called before the result is checked; a failed result
                            // and null data both then call showEmpty.
                            view.showContent();

                            if (httpResult.isSuccess()) {
                                ProductDetailModel detail = httpResult.data;

                                if (detail != null) {
                                    view.showDetail(detail);
                                } else {
                                    view.showEmpty();
                                }
                            } else {
                                view.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void handleError(Throwable error) {
                        // A thrown error shows the error state instead; with an inactive view
                        // nothing changes.
                        if (view.isActive()) {
                            view.showError();
                        }
                    }
                });
    }

    /**
     * Example: stockNumber 0 with saleStatus "1" and arrivalNoticeStatus "1" asks for an arrival
     * notice; stockNumber 0 with either flag holding any other value, null included, does nothing;
     * stockNumber 3 goes to order creation.
     */
    @Override
    public void onPurchase(Activity activity, ProductDetailModel data) {
        /**
         * 如果SKU没有选择，则进行SKU选择操作
         * */
        if (selectedProduct == null) {
            showSkuDialog(activity, data);
            return;
        }

        if (selectedProduct.stockNumber == 0) {
            boolean isWaitingForGoods = false;

            // 当前商品有货通知按钮是开启的
            if (!StringUtils.isEmpty(selectedProduct.arrivalNoticeStatus) && selectedProduct.arrivalNoticeStatus.equals("1")) {
                isWaitingForGoods = true;
            }

            boolean saleStatus = false;

            // 当前商品的上下架状态是上架中
            if (!StringUtils.isEmpty(selectedProduct.saleStatus) && selectedProduct.saleStatus.equals("1")) {
                saleStatus = true;
            }

            // 商品上架中（开关开启）再提交申请
            if (saleStatus && isWaitingForGoods) {
                arrivalReminder(activity, selectedProduct.skuId);
            }
        } else {
            goToCreateOrder(activity, selectedProduct);
        }
    }

    @Override
    public void showSkuDialog(Activity activity, ProductDetailModel data) {
        // Data and listener are attached only when the dialog is first built; later calls show the
        // same dialog without applying the new data.
        if (skuDialog == null) {
            skuDialog = new ProductSkuDialog(activity);
            skuDialog.setData(data);
            skuDialog.setOnSelectProductListener(this);
        }
        skuDialog.show();
    }

    @Override
    public void onSelectProductDialogSubmitListener(Activity activity, ProductInfoItemModel product, boolean selectOnly) {
        // product may be null; the view is updated in both cases, and updateSubmitButton then
        // receives null.
        selectedProduct = product;

        if (selectedProduct != null) {
            view.updateSkuInfo(product);
        } else {
            // The cast chooses the updateSkuInfo overload that takes ProductInfoItemModel.
            view.updateSkuInfo((ProductInfoItemModel) null);
        }

        view.updateSubmitButton(selectedProduct);

        // With selectOnly the choice is only recorded and shown; otherwise a non-null product goes
        // straight to goToCreateOrder.
        if (selectOnly) {
            return;
        }

        if (selectedProduct != null) {
            goToCreateOrder(activity, selectedProduct);
        }
    }

    @Override
    public void arrivalReminder(final Activity activity, final String skuId) {
        try {
            // Without the login service the reminder request is dropped without notice.
            if (loginService == null) {
                return;
            }

            // The router returns an Object, and the boolean cast unboxes it, so a null or
            // non-Boolean result throws and lands in the catch below.
            boolean isLogined = (boolean) loginService.setMethodValue("checkLogin")
                    .execute();

            if (isLogined) {
                submitArrivalReminder(activity, skuId);
            } else {
                // 登录埋点
                EventBuilder.create()
                        .setCtitle("tiaozhuan")
                        .sendClick();

                // The unchecked cast relies on the router returning an Observable of Intent; a
                // null return means the reminder is never submitted.
                Observable<Intent> loginResult = (Observable<Intent>) loginService
                        .setMethodValue("showGoLoginDialogResult")
                        .addMethodParams("activity", activity)
                        .execute();

                if (loginResult != null) {
                    // Each emitted Intent submits the reminder for the skuId captured here; the
                    // Intent's contents are ignored and errors go to the empty handler.
                    loginResult.subscribe(new Consumer<Intent>() {
                        @Override
                        public void accept(Intent intent) throws Exception {
                            onLoginResult(intent);
                        }

                        /**
                         * 登录成功后的回调
                         *
                         * @param intent
                         */
                        public void onLoginResult(Intent intent) {
                            submitArrivalReminder(activity, skuId);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onLoginError(throwable);
                        }

                        /**
                         * 登录失败的回调
                         *
                         * @param error
                         */
                        public void onLoginError(Throwable error) {

                        }
                    });
                }
            }
        } catch (Throwable e) {
            // Any failure from the router calls or casts is only printed; the user sees nothing.
            e.printStackTrace();
        }
    }

    /**
     * Same login gate as arrivalReminder, ending in CreateOrderActivity.start instead of a
     * reminder request.
     */
    private void goToCreateOrder(final Activity activity, ProductInfoItemModel product) {

        try {
            if (loginService == null) {
                return;
            }

            boolean isLogined = (boolean) loginService.setMethodValue("checkLogin")
                    .execute();

            if (isLogined) {
                CreateOrderActivity.start(activity, product);
            } else {
                // 登录埋点
                EventBuilder.create()
                        .setCtitle("tiaozhuan")
                        .sendClick();

                Observable<Intent> loginResult = (Observable<Intent>) loginService
                        .setMethodValue("showGoLoginDialogResult")
                        .addMethodParams("activity", activity)
                        .execute();

                if (loginResult != null) {
                    loginResult.subscribe(new Consumer<Intent>() {
                        @Override
                        public void accept(Intent intent) throws Exception {
                            onLoginResult(intent);
                        }

                        /**
                         * 登录成功后的回调
                         *
                         * @param intent
                         */
                        public void onLoginResult(Intent intent) {
                            // Opens the order with the product captured when goToCreateOrder was
                            // called, even if selectedProduct changed while the login dialog was
                            // up.
                            CreateOrderActivity.start(activity, product);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onLoginError(throwable);
                        }

                        /**
                         * 登录失败的回调
                         *
                         * @param error
                         */
                        public void onLoginError(Throwable error) {

                        }
                    });
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike fetchProductDetail, this does not check view.isActive; the result dialog is built on
     * the activity passed in.
     */
    private void submitArrivalReminder(final Activity activity, String skuId) {
        productRepository.noticeArrival(skuId)
                .subscribe(new PresenterObserver<HttpResult<Object>>() {
                    @Override
                    public void handleSuccess(HttpResult<Object> httpResult) {
                        onNoticeResult(httpResult);
                    }

                    /**
                     * 设置到货通知的回调
                     * @param httpResult
                     */
                    public void onNoticeResult(HttpResult<Object> httpResult) {
                        if (httpResult != null) {
                            // Success shows a confirmation dialog with a single button that only
                            // dismisses it. A failure toasts the server message only when it is
                            // non-empty, and a null result does nothing.
                            if (httpResult.isSuccess()) {
                                // 显示对应的Dialog
                                DialogBuilder.newBuilder()
                                        .setTitle("设置成功")
                                        .setMessage("商品到货后将在消息中心通知您")
                                        .setButtons(new DialogButton[]{
                                                new DialogButton() {
                                                    @Override
                                                    public DialogClickListener clickListener() {
                                                        return new DialogClickListener() {
                                                            @Override
                                                            public void onClick(Dialog dialog) {
                                                                dialog.dismiss();
                                                            }
                                                        };
                                                    }

                                                    @Override
                                                    public String text() {
                                                        return "知道了";
                                                    }
                                                }
                                        })
                                        .build(activity)
                                        .show();
                            } else {
                                if (!StringUtils.isEmpty(httpResult.message)) {
                                    ToastUtils.show(httpResult.message);
                                }
                            }
                        }
                    }

                    // Network errors end here with no feedback to the user.
                    @Override
                    public void handleError(Throwable error) {
                    }
                });
    }
}
