/*
 * Runs the membership purchase flow as RxJava chains against CarServiceApi. getDraronoMoney zips a
 * coin-count request with a member-price request into one bean. buyDraronoMoney creates an order
 * with payMode 1 (coins) or 2 (WeChat). The coin path then posts a coin payment, while the WeChat
 * path fetches pay parameters and runs the WeChat pay use case. Both paths end by posting the
 * order number, order id and logged-in phone to the pay-callback URL. The WeChat path reads the
 * activity and use case held in this singleton, so setData must come first, and every chain
 * applies SchedulerUtils.applySchedulers before subscribing the caller's observer.
 */
package com.ralvadex.carservice.model;

import io.reactivex.functions.Function;

import io.reactivex.functions.BiFunction;

import presenter.ApiUrls3;
import presenter.CarServiceApi;
import presenter.ParamsBuilder;
import presenter.LoginRouter;

import com.ralvadex.carservice.bean.CarServiceMoneyBean;
import com.drarono.autoeasy.module.user.model.CreateBuyMemberOrder;
import com.drarono.autoeasy.module.usecar.model.DianPayParamModel;
import com.ralvadex.carservice.bean.WeiXinPayUsecase;
import com.ralvadex.carservice.contract.model.CarServiceBaseModel;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.RetrofitUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public class CarServiceBuyUserModel extends CarServiceBaseModel<CarServiceApi> {

    /**
     * Process-wide instance, created lazily by getsInstance and never replaced afterwards.
     */
    private static volatile CarServiceBuyUserModel sInstance;
    /**
     * Kept across calls until setData replaces it or recycle nulls it. The WeChat path checks it
     * for null before onRequestStart, but still passes it, possibly null, into the use case.
     */
    private CarServiceBaseActivity mactivity;
    private WeiXinPayUsecase mWeiXinPayUsecase;

    private CarServiceBuyUserModel() {
        super();
        // The constructor is private, so the base model's initialize() runs once, through
        // getsInstance.
        initialize();
    }

    /**
     * synchronized, so two threads racing on the first call still get the same instance.
     */
    public static synchronized CarServiceBuyUserModel getsInstance() {
        if (sInstance == null) {
            sInstance = new CarServiceBuyUserModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarServiceApi> setService() {
        // Supplies CarServiceApi as the service type for this model.
        return CarServiceApi.class;
    }

    /**
     * Must run before buyDraronoMoney(false). The WeChat path calls mWeiXinPayUsecase without a null
     * check. The activity is only used to signal pay start and is passed into the use case.
     */
    public void setData(WeiXinPayUsecase usecase, CarServiceBaseActivity activity) {
        // Each call overwrites the previous pair, and the singleton holds both until the next
        // setData; recycle clears only the activity.
        mWeiXinPayUsecase = usecase;
        mactivity = activity;
    }

    /**
     * zip waits for both responses and emits once. The result is the price response's bean with
     * the count copied in from the coin-count response; for example, a count of 120 from the first
     * ends up on the price bean. If either request fails, the observer gets onError and receives
     * no bean.
     */
    public void getDraronoMoney(Observer<CarServiceMoneyBean> observer) {
        // 并发请求，将第一个结果的总个数合并到第二个结果
        Observable.zip(mApiService.getCarServiceMoneyDetail(ApiUrls3.COIN_COUNT_URL)

                , mApiService.getCarServiceMoney(ApiUrls3.MEMBER_PRICE_URL)

                , new BiFunction<HttpResult<CarServiceMoneyBean>, HttpResult<CarServiceMoneyBean>, CarServiceMoneyBean>() {
            @Override
            public CarServiceMoneyBean apply(
                    HttpResult<CarServiceMoneyBean> carServiceMoneyBeanHttpResult
                    , HttpResult<CarServiceMoneyBean> carServiceMoneyBeanHttpResult2)
                    throws Exception {
                // The second result's bean is changed in place and returned; an exception thrown
                // here, such as from a null data, reaches the observer as onError.
                carServiceMoneyBeanHttpResult2.data.count = carServiceMoneyBeanHttpResult.data.count;
                return carServiceMoneyBeanHttpResult2.data;
            }
        })
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(observer);
    }

    /**
     * true selects payMode 1 and the coin path; false selects payMode 2 and the WeChat path, which
     * needs setData to have run.
     */
    public void buyDraronoMoney(boolean isbuyDraronoGold, Observer<HttpResult<String>> observer) {
        ParamsBuilder params = new ParamsBuilder();
        if (isbuyDraronoGold) {
            params.putInt("payMode", 1);
        } else {
            params.putInt("payMode", 2);
        }

        // The order-creation request; its result feeds whichever payment path is picked below.
        Observable<HttpResult<CreateBuyMemberOrder>> orderData = mApiService.createBuyMemberOrder(ApiUrls3.CREATE_MEMBER_ORDER_URL, params.getParams());
//        点金币
        if (isbuyDraronoGold) {
            buyDraronoGold(orderData, observer);

        } else {

            buyWeiXin(orderData, observer);

        }
    }

    //      点微信
    private void buyWeiXin(
            Observable<HttpResult<CreateBuyMemberOrder>> orderData
            , Observer<HttpResult<String>> observer) {
        // Three steps in order: fetch WeChat pay parameters for the new order, run the pay use
        // case, then post the pay callback. An error at any step skips the rest and goes to the
        // observer.
        orderData
                .flatMap(new Function<HttpResult<CreateBuyMemberOrder>, ObservableSource<WeiXinBuyData>>() {
                    @Override
                    public ObservableSource<WeiXinBuyData> apply(final HttpResult<CreateBuyMemberOrder> createBuyMemberOrderHttpResult) throws Exception {
                        final CreateBuyMemberOrder data = createBuyMemberOrderHttpResult.data;
                        ParamsBuilder params = new ParamsBuilder();
                        params.putString("orderNumber", data.orderNumber);

                        // Zipping with Observable.just(data) carries the order alongside its pay
                        // parameters, because the next step needs both in one WeiXinBuyData.
                        return Observable.zip(Observable.just(data)

                                , mApiService.getDianPayParamForm(ApiUrls3.MEMBER_WECHAT_PARAM_URL, params.getParams())

                                , new BiFunction<CreateBuyMemberOrder, HttpResult<DianPayParamModel>, WeiXinBuyData>() {
                            @Override
                            public WeiXinBuyData apply(CreateBuyMemberOrder createBuyMemberOrder, HttpResult<DianPayParamModel> dianPayParamModelHttpResult) throws Exception {
                                return new WeiXinBuyData(createBuyMemberOrder, dianPayParamModelHttpResult.data);
                            }
                        });
                    }
                })
                .flatMap(new Function<WeiXinBuyData, ObservableSource<CreateBuyMemberOrder>>() {
                    @Override
                    public ObservableSource<CreateBuyMemberOrder> apply(WeiXinBuyData weiXinBuyData) throws Exception {

                        // Signals the activity under the "weixinPay" key before the use case
                        // starts, and only when an activity is set.
                        if (mactivity != null) {
                            mactivity.onRequestStart("weixinPay");
                        }
                        final CreateBuyMemberOrder data = weiXinBuyData.order;
                        // Hands the activity, the order and the fetched pay parameters to the use
                        // case. The following step expects the observable from
                        // RetrofitUtils.toObservable to emit a CreateBuyMemberOrder.
                        mWeiXinPayUsecase.setData(mactivity, data, weiXinBuyData.params.parameters);

                        return RetrofitUtils.toObservable(mWeiXinPayUsecase);
                    }
                })
                .flatMap(new Function<CreateBuyMemberOrder, ObservableSource<HttpResult<String>>>() {
                    @Override
                    public ObservableSource<HttpResult<String>> apply(CreateBuyMemberOrder data) throws Exception {
                        // The phone number is read when the callback step runs, not when the
                        // purchase starts.
                        String mobne = LoginRouter.getMobileNum();
                        ParamsBuilder params = new ParamsBuilder();
                        params.putString("orderNumber", data.orderNumber);
                        // The numeric order id is sent as text, for example 42 becomes "42".
                        params.putString("orderId", String.valueOf(data.orderId));
                        params.putString("phone", mobne);
                        return mApiService.postFormText(ApiUrls3.MEMBER_PAY_CALLBACK_URL, params.getParams());
                    }
                })

                .compose(SchedulerUtils.applySchedulers())
                .subscribe(observer);
    }

    //    点金币
    private void buyDraronoGold(Observable<HttpResult<CreateBuyMemberOrder>> orderData
            , Observer<HttpResult<String>> observer) {
        // Two steps: post the coin payment for the new order, then post the same pay callback as
        // the WeChat path.
        orderData
                .flatMap(new Function<HttpResult<CreateBuyMemberOrder>, ObservableSource<CreateBuyMemberOrder>>() {
                             @Override
                             public ObservableSource<CreateBuyMemberOrder> apply(final HttpResult<CreateBuyMemberOrder> createBuyMemberOrderHttpResult) throws Exception {

                                 final CreateBuyMemberOrder data = createBuyMemberOrderHttpResult.data;
                                 ParamsBuilder params = new ParamsBuilder();
                                 params.putString("orderNumber", data.orderNumber);

                                 // The coin-pay response is thrown away; zip only waits for it and
                                 // passes the order on. If the coin payment fails, the chain
                                 // errors and the callback is never posted.
                                 return Observable.zip(Observable.just(data)

                                         , mApiService.postFormToken(ApiUrls3.MEMBER_COIN_PAY_URL, params.getParams())

                                         , new BiFunction<CreateBuyMemberOrder, HttpResult<String>, CreateBuyMemberOrder>() {
                                     @Override
                                     public CreateBuyMemberOrder apply(CreateBuyMemberOrder createBuyMemberOrder, HttpResult<String> serviceTokenHttpResult) throws Exception {
                                         return createBuyMemberOrder;
                                     }
                                 });
                             }
                         }
                )
                .flatMap(new Function<CreateBuyMemberOrder, ObservableSource<HttpResult<String>>>() {
                    @Override
                    public ObservableSource<HttpResult<String>> apply(CreateBuyMemberOrder data) throws Exception {
                        // Same callback parameters as the WeChat path: order number, order id as
                        // text, and the current mobile number.
                        String mobne = LoginRouter.getMobileNum();
                        ParamsBuilder params = new ParamsBuilder();
                        params.putString("orderNumber", data.orderNumber);
                        params.putString("orderId", String.valueOf(data.orderId));
                        params.putString("phone", mobne);
                        return mApiService.postFormText(ApiUrls3.MEMBER_PAY_CALLBACK_URL, params.getParams());
                    }
                })

                .compose(SchedulerUtils.applySchedulers())
                .subscribe(observer);
    }


    /**
     * Pairs a created order with its WeChat pay parameters so both can pass from the first flatMap
     * of buyWeiXin to the second.
     */
    public static class WeiXinBuyData {
        CreateBuyMemberOrder order;
        DianPayParamModel params;
        public WeiXinBuyData(CreateBuyMemberOrder order, DianPayParamModel params) {
            this.order = order;
            this.params = params;
        }
    }

    /**
     * Clears only the activity; the use case stays set. A later WeChat purchase then skips
     * onRequestStart and passes a null activity into the use case.
     */
    public void recycle() {
        mactivity = null;
    }

}
