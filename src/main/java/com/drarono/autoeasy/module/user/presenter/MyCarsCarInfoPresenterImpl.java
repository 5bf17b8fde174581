/*
 * Presenter for MyCarsContract. It fetches the owner's car list through the repository, marks a
 * car as the default, and fetches an inspection URL from ApiService. Both Rx loads run on the io
 * scheduler and deliver on the Android main thread. The view is updated only while it is active
 * and only when the result reports success with data; failures are only logged. Setting the
 * default car reports success through an EventBus event rather than through the view.
 */
package com.drarono.autoeasy.module.user.presenter;

import android.support.annotation.Keep;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.api.ApiService;
import com.drarono.autoeasy.base.callback.BaseResponseCallback;
import com.drarono.autoeasy.base.disposable.DisposablePresenter;
import com.drarono.autoeasy.event.UseCarEvent;
import com.drarono.autoeasy.model.CarInspectionModel;
import com.drarono.autoeasy.model.MyCarOwnerService;
import com.drarono.autoeasy.module.user.contract.MyCarsContract;
import com.drarono.autoeasy.module.user.datasource.MyCarsRepository;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.ycbaselib.model.network.HttpResult;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.client.NetworkClient;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

import de.greenrobot.event.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyCarsCarInfoPresenterImpl extends DisposablePresenter implements MyCarsContract.Presenter {
    private MyCarsRepository repository;
    private MyCarsContract.View view;

    public final int type = 3;

    public MyCarsCarInfoPresenterImpl(MyCarsContract.View view, MyCarsRepository repository) {
        this.repository = repository;
        this.view = view;
    }

    /**
     * Does nothing, so loads happen only when loadCarList or loadInspection is called.
     */
    @Override
    public void start() {

    }

    @Override
    public void loadCarList(String cityId, int provinceId) {
        repository.fetchOwnerService(cityId, provinceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<NetResult<MyCarOwnerServiceWrapper>>(this) {
                    @Override
                    public void handleSuccess(NetResult<MyCarOwnerServiceWrapper> apiResult) {
                        // Results that arrive after the view became inactive are dropped.
                        // data.list holds the cars, and a failed or empty response skips the
                        // update without notice.
                        if (view.isActive()) {
                            if (apiResult.isSuccess() && apiResult.data != null) {
                                view.showCarList(apiResult.data.list);
                            }
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        LogUtil.e("net", e.toString());
                    }
                });
    }

    @Override
    public void setDefaultCar(final int carId) {
        // carId is final so the callback can post it. Only onSuccess is overridden, so any other
        // outcome is left to NetCallback's own handling.
        repository.setDefaultCarOwner(carId, new NetCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                EventBus.getDefault().post(new UseCarEvent.DefaultCarEvent(carId));
            }


        });
    }

    @Override
    public void loadInspection() {
        // The request carries a fixed endpoint, the constant 1 and the token from
        // ResourceUtils.getToken.
        NetworkClient.create(ApiService.class).getInspection("https://api.carservice.example/chexing/getInspection", 1,
                ResourceUtils.getToken(AutoEasyApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<HttpResult<CarInspectionModel>>(this) {
                    @Override
                    public void handleSuccess(HttpResult<CarInspectionModel> resultHttpResult) {
                        if (view.isActive()) {
                            if (resultHttpResult.isSuccess() && resultHttpResult.data != null) {
                                view.showInspection(resultHttpResult.data.url);
                            }
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        LogUtil.e("net", e.toString());
                    }
                });
    }


    @Keep
    public static class MyCarOwnerServiceWrapper {
        public List<MyCarOwnerService> list;
    }
}
