/*
 * Drives a car-wash purchase as a chain of requests through the shared model. createOrder records
 * the wash count and coupon type, creates the order, then stores the returned order id and number.
 * It then pays from the in-app balance when couponType is 1, or otherwise requests WeChat payment
 * parameters for the view. A successful balance payment goes on to loadNewCoupon, which reads the
 * stored fields and hands the issued coupon to the view. loadNewCoupon therefore depends on a
 * successful createOrder having run first.
 */
package presenter;

import com.drarono.autoeasy.module.usecar.model.CarWashCouponBean;
import com.drarono.autoeasy.module.usecar.model.DianPayOrderModel;
import com.drarono.autoeasy.module.usecar.model.DianPayParamModel;
import com.ralvadex.carservice.model.DianCarWashModel;
import com.ralvadex.carservice.view.CarWashPayView;
import com.ralvadex.libcommon.net.model.HttpResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CarWashPayPresenter extends BasePresenter4<CarWashPayView> {
    /**
     * The getsInstance singleton; every request in this presenter goes through this one model
     * object.
     */
    DianCarWashModel carWashModel = DianCarWashModel.getsInstance();
    /**
     * orderId and orderNumber are written only when an order is created successfully. Until then
     * they keep the defaults 0 and null, which the payment and coupon steps would send as they
     * are.
     */
    private int orderId;
    private String orderNumber;
    /**
     * washNum and couponType are overwritten at the start of createOrder, before its request runs,
     * so they change even if that order then fails.
     */
    private int washNum;
    private int couponType;

    public CarWashPayPresenter(CarWashPayView view) {
        super(view);
    }

    /**
     * 获取虚拟币数量.
     */
    public void loadDraroNoBiNum() {
        // The callback wraps the view, and the returned disposable is handed to addDisposable like
        // every other request here.
        addDisposable(carWashModel.getDraroNoBiNum(new HttpResultCallback<>(view)));
    }

    /**
     * 创建订单，成功后 couponType 为 1 时走余额支付，否则走微信支付
     */
    public void createOrder(final int storeId, final int washNum, final int couponType, String couponNo, final int payMethod) {
        this.washNum = washNum;
        this.couponType = couponType;
        carWashModel.createOrder(storeId, washNum, couponType, couponNo, payMethod)
                .subscribe(new Observer<HttpResult<DianPayOrderModel>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is registered here because Observable.subscribe with an
                        // Observer returns nothing to pass to addDisposable.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResult<DianPayOrderModel> dianPayOrderModelHttpResult) {
                        handleResult(dianPayOrderModelHttpResult);
                    }

                    public void handleResult(final HttpResult<DianPayOrderModel> model) {
                        if (view != null) {
                            if (model.isSuccess() && model.data != null) {
                                // Kept on the presenter because payWithWeChat, payWithDraroNo and
                                // loadNewCoupon read them from the fields, not from this result.
                                orderId = model.data.orderId;
                                orderNumber = model.data.orderNumber;
                                // Example: couponType 1 goes to the balance payment; 0, 2 or any
                                // other value goes to WeChat.
                                if (couponType == 1) {
                                    payWithDraroNo();
                                } else {
                                    payWithWeChat();
                                }
                            } else {
                                // Reached both for an unsuccessful result and for a success that
                                // carries no data.
                                view.onCreateOrderFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            // A network or parsing error reports the same failure as a rejected
                            // result, so the view cannot tell them apart.
                            view.onCreateOrderFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void payWithWeChat() {
        // Depends on orderNumber having just been stored by createOrder's success handler.
        carWashModel.createWeChatPayParam(orderNumber).subscribe(new Observer<HttpResult<DianPayParamModel>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(HttpResult<DianPayParamModel> payParamModelHttpResult) {
                handleResult(payParamModelHttpResult);
            }

            public void handleResult(HttpResult<DianPayParamModel> model) {
                if (view != null) {
                    if (model.isSuccess() && model.data != null) {
                        // The order number given to the view comes from this payment-parameter
                        // response, not from the stored field.
                        view.onWeChatParamSuccess(model.data.orderNumber, model.data.parameters);
                    } else {
                        view.onWeChatParamFail();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (view != null) {
                    view.onWeChatParamFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void payWithDraroNo() {
        carWashModel.postCarWashDraroNoPay(orderNumber).subscribe(new Observer<HttpResult<DianPayParamModel>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(HttpResult<DianPayParamModel> sellCouponModelHttpResult) {
                handleResult(sellCouponModelHttpResult);
            }

            public void handleResult(final HttpResult<DianPayParamModel> model) {
                // The success path does not check view itself; loadNewCoupon checks it in its own
                // handlers.
                if (model.isSuccess() && model.data != null) {
                   loadNewCoupon();
                    // The event is reported only after a successful balance payment, once the
                    // coupon request has been started.
                    UserEventReporter.reportUserEvent(3,"buyWashCoupon");
                } else if (view != null) {
                    view.onYichebiPayFail();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (view != null) {
                    view.onYichebiPayFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the four values stored by createOrder. If it runs before any successful order, it
     * sends orderId 0 and a null orderNumber.
     */
    public void loadNewCoupon() {
        carWashModel.getCarWashNewCoupon(orderNumber, orderId, washNum, couponType)
                .subscribe(new Observer<HttpResult<CarWashCouponBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResult<CarWashCouponBean> couponModelHttpResult) {
                        handleResult(couponModelHttpResult);
                    }

                    public void handleResult(final HttpResult<CarWashCouponBean> model) {
                        if (view != null) {
                            if (model.isSuccess() && model.data != null) {
                                view.onBuySuccess(model.data);
                            } else {
                                // A failed coupon step is reported as a payment error, even though
                                // the balance payment has already succeeded.
                                view.onPayError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.onPayError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
