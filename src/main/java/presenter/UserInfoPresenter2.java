/*
 * Backs the order-submission form: creating the order, verifying a name and ID number, sending SMS
 * codes, fetching tax info for an order, reading the user's coin count, and getting receive
 * addresses from the personal-center module. Server calls go through UserInfoRepository and a
 * CacheCallback whose handlers check view.isActive() before touching the view. Address data comes
 * from another module through Router.callMethod as a JSON string, which GsonUtils parses into a
 * ReceiveAddressModel for setReceiveAddress. start() only loads the default address; every other
 * method runs when the view calls it.
 */
package presenter;

import io.reactivex.functions.Consumer;
import presenter.OrderSubmitContract.UserInfoPresenterContract;
import presenter.OrderSubmitContract.UserInfoView;

import android.app.Activity;
import android.content.Intent;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.services.PersonalCenterModuleService;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.model.CarCoinInfo;
import com.ralvadex.welfare.model.CreateOrderResultModel;
import com.ralvadex.welfare.model.IdentityCheckModel;
import com.ralvadex.welfare.model.ReceiveAddressModel;
import com.ralvadex.welfare.tools.GsonUtils;
import com.drarono.router.Router;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserInfoPresenter2 implements UserInfoPresenterContract {
    private UserInfoRepository repository;
    private UserInfoView view;
    private PersonalCenterModuleService moduleService;

    public UserInfoPresenter2(UserInfoView view) {
        this.view = view;
        repository = new UserInfoRepository();
        moduleService = UserService.getPersonalCenterModuleService();
    }

    @Override
    public void start() {//初始化信息
        loadDefaultAddress();
    }


    @Override
    public void submitOrder(Map<String, String> params) {
        view.showSubmitLoading();
        // The submit control stays disabled until a response or error arrives, so repeated taps
        // cannot send a second create request in the meantime; both handlers re-enable it, but
        // only while the view is active.
        view.setSubmitEnabled(false);
        // The map is serialized to a JSON body sent with content type application/json.
        RequestBody  userInfoOrderEntity = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(params));
        repository.createOrder(userInfoOrderEntity)
                .subscribe(new CacheCallback<HttpResult<CreateOrderResultModel>>() {
                    @Override
                    public void handleSuccess(HttpResult<CreateOrderResultModel> result) {
                        // Loading and the submit button are restored even when result is null,
                        // unlike the other handlers here, which skip everything on a null result.
                        if (view.isActive()) {
                            view.setSubmitEnabled(true);
                            view.dismissSubmitLoading();
                            if (result != null) {
                                if (result.isSuccess()) {
                                    view.onOrderCreated(result.data);
                                } else {
                                    ToastUtils.show(result.message);
                                }
                            }
                        }
                    }

                    @Override
                    public void handleError(Throwable error) {
                        if (view.isActive()) {
                            view.dismissSubmitLoading();
                            view.setSubmitEnabled(true);
                            ToastUtils.show(error.getMessage());
                        }
                    }
                });
    }

    @Override
    public void checkIdentity(String userName, String idCard) {
        view.showSubmitLoading();
        repository.checkIdentity(userName, idCard)
                .subscribe(new CacheCallback<HttpResult<IdentityCheckModel>>() {
                    @Override
                    public void handleSuccess(HttpResult<IdentityCheckModel> result) {
                        // Loading is dismissed only when a non-null result arrives or an error
                        // occurs.
                        if (view.isActive()&&result!=null) {
                            view.dismissSubmitLoading();
                            if (result.isSuccess()) {
                                IdentityCheckModel data = result.data;
                                // A successful check with null data dismisses loading but gives
                                // the view no result.
                                if (data != null) {
                                    view.onIdentityChecked(data);
                                }
                            } else {
                                ToastUtils.show(result.message);
                            }
                        }
                    }

                    @Override
                    public void handleError(Throwable error) {
                        if (view.isActive()) {
                            view.dismissSubmitLoading();
                            ToastUtils.show(error.getMessage());
                        }
                    }
                });

    }

    @Override
    public void sendVerifyCode(String phone) {
        view.showSubmitLoading();
        repository.sendSmsCode(phone)
                .subscribe(new CacheCallback<HttpResult>() {
                    @Override
                    public void handleSuccess(HttpResult result) {
                        if (view.isActive()&&result!=null) {
                            view.dismissSubmitLoading();
                            if (result.isSuccess()) {
                                // The countdown starts only when the server accepts the request; a
                                // rejection shows the server's message and starts no countdown.
                                view.startSendCodeCountdown();
                                ToastUtils.show("验证码已发送");
                            } else {
                                ToastUtils.show(result.message);
                            }
                        }
                    }

                    @Override
                    public void handleError(Throwable error) {
                        if (view.isActive()) {
                            view.dismissSubmitLoading();
                            ToastUtils.show(error.getMessage());
                        }
                    }
                });
    }

    @Override
    public void loadOrderToken(String orderId, String channel) {
        // No loading indicator is shown for this call, and a null or empty data string on success
        // is silently ignored.
        repository.getTaxInfo(orderId, channel)
                .subscribe(new CacheCallback<HttpResult<String>>() {
                    @Override
                    public void handleSuccess(HttpResult<String> result) {
                        if (null != result&&view.isActive()) {
                            if (result.isSuccess()) {
                                String data = result.data;
                                if (!StringUtils.isEmpty(data)) {
                                    view.onCheckResult(data);
                                }
                            } else {
                                ToastUtils.show(result.message);
                            }
                        }
                    }

                    @Override
                    public void handleError(Throwable error) {
                        if (view.isActive()) {
                            ToastUtils.show(error.getMessage());
                        }
                    }
                });
    }

    @Override
    public void openAddressPicker(Activity activity) {
        // The router returns an untyped object cast to Observable<Intent>; a null return means no
        // intent is delivered and the method does nothing more.
        Observable<Intent> intentObservable = (Observable<Intent>) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("openReceiveAddressActivity")
                .addMethodParams("activity", activity)
                .addMethodParams("paramKey", "data")
                .execute();
        if (intentObservable != null) {
            intentObservable.subscribe(
                    new Consumer<Intent>() {
                        @Override
                        public void accept(Intent o) throws Exception {
                            // The address section is shown before the extra is checked, so it
                            // becomes visible even when the returned intent carries no address.
                            view.showAddressInfo();
                            // The extra name "data" matches the paramKey value passed to the
                            // router above.
                            String data = o.getStringExtra("data");
                            if (StringUtils.isEmpty(data)) {
                                return;
                            }
                            // Unlike loadDefaultAddress, parsing is not wrapped here; in RxJava an
                            // exception thrown from this consumer is routed to the error consumer
                            // below, which prints the stack trace.
                            ReceiveAddressModel address = GsonUtils.fromJson(data, ReceiveAddressModel.class);
                            view.setReceiveAddress(address);

                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    }
            );
        }
    }

    @Override
    public void loadDefaultAddress() {
        // The default address is requested by handing an Observer to the personal-center module,
        // which delivers the result through onNext as a JSON string.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("getDefaultAddress")
                .addMethodParams("observerString", new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String o) {
                        handleAddressJson(o);
                    }

                    public void handleAddressJson(String json) {
                        // Empty strings are ignored and parse failures are caught, so a missing or
                        // malformed default address leaves the address section untouched.
                        if (StringUtils.isEmpty(json)) {
                            return;
                        }
                        try {
                            ReceiveAddressModel address = GsonUtils.fromJson(json, ReceiveAddressModel.class);
                            if (address != null) {
                                view.showAddressInfo();
                                view.setReceiveAddress(address);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors and completion from the module are ignored.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }


                }).execute();
    }

    @Override
    public Observable<HttpResult<String>> calculateRmb(String phone, String amount, String name) {
        // Returns the repository observable without subscribing; the caller subscribes and handles
        // loading and errors itself.
        return repository.completeCashPay(phone, amount, name);
    }


    @Override
    public void loadUserCoin() {
        // The query runs from a fixed start time up to now, formatted as yyyy-MM-dd HH:mm:ss in
        // the device's default time zone, and asks for the first page of five records.
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String times = format.format(date);

        Map<String, Object> map = new HashMap<>();
        map.put("beginTime", "2020-01-01 00:00:00");
        map.put("endTime", times);
        map.put("pageSize", 5);
        map.put("pageIndex", 1);
        repository.getCoinInfo(map)
                .subscribe(new CacheCallback<HttpResult<CarCoinInfo>>() {
                    @Override
                    public void handleSuccess(HttpResult<CarCoinInfo> result) {
                        // Only the record count is used; a failed response or an error changes
                        // nothing on screen.
                        if (null != result && result.isSuccess()&&view.isActive()&&result.data != null) {
                            int count = result.data.getCount();
                            view.onCoinChanged(count);
                        }

                    }

                    @Override
                    public void handleError(Throwable error) {

                    }
                });
    }


}
