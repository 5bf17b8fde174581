/*
 * Wraps CarParameKeysService in an RxJava call for the parameter groups, with the version filled
 * in automatically.
 */
package com.drarono.autoeasy.module.cartype.data;

import com.drarono.autoeasy.base.repository.BaseRepository;
import com.drarono.autoeasy.module.cartype.model.CarParamsKeyParseModel;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.RxSchedulers;
import com.drarono.ycbaselib.model.network.HttpResult;

import io.reactivex.Observable;

public class KeysDataSource extends BaseRepository<CarParameKeysService> {

    /**
     * The service class is handed to BaseRepository, and getData uses the inherited mRetrofit as a
     * CarParameKeysService.
     */
    public KeysDataSource() {
        super(CarParameKeysService.class);
    }

    public Observable<HttpResult<CarParamsKeyParseModel>> getData() {
        // The version is read from DeviceInfo on every call, and RxSchedulers.applySchedulers() is
        // applied before returning.
        return mRetrofit.getData(DeviceInfo.getInstance().getVersion()).compose(RxSchedulers.applySchedulers());
    }
}
