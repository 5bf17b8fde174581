/*
 * Sends a coupon-claim request from a single lazily created instance. The returned Observable
 * already has SchedulerUtils' schedulers composed in, so callers only subscribe.
 */
package com.ralvadex.carservice.model;

import presenter.CarServiceApi;

import com.ralvadex.personalcenter.model.CouponObtainResult;
import com.ralvadex.carservice.contract.model.CarServiceBaseModel;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OtherDataSource extends CarServiceBaseModel<CarServiceApi> {

    private static volatile OtherDataSource sInstance;

    private OtherDataSource() {
        initialize();
    }

    /**
     * Because the method is synchronized on the class, the null check and the creation cannot
     * interleave. Concurrent first calls therefore still produce one instance.
     */
    public static synchronized OtherDataSource getsInstance() {
        if (sInstance == null)
            sInstance = new OtherDataSource();
        return sInstance;
    }

    @Override
    protected Class<CarServiceApi> setService() {
        return CarServiceApi.class;
    }

    /**
     * plateNumber is sent under name, toUserAssignSource under saveClue and mCsId under csId. The
     * request starts only when the caller subscribes.
     */
    public Observable<HttpResult<CouponObtainResult>> obtainCoupon(int toUserAssignSource,String mCityId,
                                                                   int mCsId,String mobile,
                                                                   String plateNumber)
    {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", mCityId);
        params.put("saveClue", toUserAssignSource);
        params.put("csId", mCsId);
        params.put("mobile", mobile);
        params.put("name", plateNumber);

        return mApiService.obtainCoupon("https://mapi.example/app_carmodel/api/v1/clue/get_activity_ticket", params)
                .compose(SchedulerUtils.<HttpResult<CouponObtainResult>>applySchedulers());
    }
}
