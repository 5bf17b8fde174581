/*
 * Drives the ETC application screens. It fetches application info after making sure the user is
 * logged in, recognizes vehicle images, opens the car model picker and submits the application
 * form. Recognition and model-picker results reach carView, which only the CarView constructor
 * sets. Apply results go to the RequestCallback that the caller passes in, wrapped in
 * HttpResultCallback. onDestroy clears carView, so later recognition results see the presenter as
 * unavailable.
 */
package presenter;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.RecognizeVehicleBean;
import com.ralvadex.carservice.model.CarServiceETCModel;
import com.ralvadex.carservice.view.VehicleSelectCallback;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.drarono.viewmodel.carmodel.i.ICarBean;
import com.drarono.viewmodel.carmodel.model.CarBean;

import io.reactivex.disposables.Disposable;

public class EtcPresent extends BasePresenter4<RequestCallback>{
    private CarServiceETCModel etcModel;
    private VehicleSelectCallback.CarView carView;

    /**
     * This constructor leaves carView null, so recognition reports itself unavailable and model
     * picks are never delivered.
     */
    public EtcPresent(VehicleSelectCallback.SelectListener view) {
        super(view);
        this.etcModel = CarServiceETCModel.getInstance();
    }

    public EtcPresent(VehicleSelectCallback.CarView carView){
        super(carView);
        this.carView = carView;
        this.etcModel = CarServiceETCModel.getInstance();
    }

    /**
     * A logged-in user gets the apply info at once. Otherwise the login dialog runs first, and the
     * same request is sent only after a successful login.
     */
    public void applyEtc(Activity activity, final RequestCallback etcApplyCallback) {
        if (LoginRouter.isLoggedIn()) {
            addDisposable(etcModel.obtainETCApplyInfo(new HttpResultCallback<>(etcApplyCallback)));
        }else {
            LoginRouter.showGoLoginDialog(activity, new LoginRouter.IntentCallback<Intent>() {
                @Override
                public void onNext2(Intent intent) {
                    addDisposable(etcModel.obtainETCApplyInfo(new HttpResultCallback<>(etcApplyCallback)));
                }

                @Override
                public void onError2() {
                }

                @Override
                public void onSubscribe2(Disposable d) {
                    addDisposable(d);
                }
            });
        }
    }

    /**
     * An empty body fails at once through the callback, without any request or loading start.
     */
    public void recognizeVehicle(final String requestBody, final PresenterOwner<RecognizeVehicleBean> callback){
        if (TextUtils.isEmpty(requestBody)){
            callback.onRecognizeFailed();
            return;
        }
        addDisposable(etcModel.recognizeVehicle(new LoadingCallback<HttpResult<RecognizeVehicleBean>>() {
            @Override
            public void deliver(String requestCode, HttpResult<RecognizeVehicleBean> result) {

            }

            @Override
            public void onSuccess(String requestCode, HttpResult<RecognizeVehicleBean> result) {
                handleRecognizeResult(requestCode, result);
            }

            @Override
            public void onLoading(String requestCode) {
                callback.onRecognizeStart();
            }

            // A response the server marks unsuccessful is dropped without telling the callback. A
            // success with no data, or with data whose own success flag is false, counts as a
            // recognition failure.
            public void handleRecognizeResult(String code, HttpResult<RecognizeVehicleBean> result) {
                if (!result.isSuccess()) {
                    return;
                }
                RecognizeVehicleBean data = result.data;
                if (data == null || !data.success) {
                    callback.onRecognizeFailed();
                } else {
                    // The engine number, VIN and plate number are decrypted in place before the
                    // bean is handed over, so the callback gets the plain values.
                    data.engineNum = OwnCarCardCrypto.decrypt(data.engineNum);
                    data.vin = OwnCarCardCrypto.decrypt(data.vin);
                    data.plateNum = OwnCarCardCrypto.decrypt(data.plateNum);
                    callback.onRecognizeSuccess(data);
                }
            }

            @Override
            public void onFail(String requestCode, Throwable ex) {
                // When offline, only a toast is shown and the callback gets no failure call.
                if (!NetworkUtils.isNetworkAvailable() || ex instanceof NetworkErrorException) {
                    ToastUtils.show(DensityUtils2.getString(R.string.carservice_error_net));
                } else {
                    callback.onRecognizeFailed();
                }
            }

            @Override
            public boolean isAvailable() {
                return carView != null && carView.canReceive();
            }
        }, requestBody));
    }

    public void obtainCarMaster(Activity activity){
        // The result extra key must match the "obtain_car_master" key passed to the picker.
        LoginRouter.openCarModel(activity, "", "obtain_car_master", 3, 3, new LoginRouter.IntentCallback<Intent>() {
            @Override
            public void onNext2(Intent data) {
                String result = data.getStringExtra("obtain_car_master");
                ICarBean carBean = GsonProvider.createGson().fromJson(result, CarBean.class);
                if (carBean != null && carView != null){
                    carView.onCarSelected(carBean);
                }
            }

            @Override
            public void onError2() {

            }

            @Override
            public void onSubscribe2(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }

    public void addEtcApply(String name, String certificateNo, String address, String birthday, String relationshipPerson,
                            String relationshipPhone, String address2, String licDate, String authOrg, String certificateDate,
                            RequestCallback requestCallback){
        // Sends all ten form fields as one request with the fixed tag "0029", and the caller's
        // callback receives the result.
        addDisposable(HttpClient.request(etcModel.addETCApply(name, certificateNo, address, birthday, relationshipPerson, relationshipPhone, address2, licDate, authOrg, certificateDate))
                .callback(new HttpResultCallback(requestCallback))
                .tag("0029").execute());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the view after super.onDestroy() makes later isAvailable checks return false.
        if (carView != null){
            carView = null;
        }
    }
}
