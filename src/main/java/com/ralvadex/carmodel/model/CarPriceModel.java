/*
 * Lazily created single model for a serial's prices: it sends a combined price-and-serial-info
 * request, fetches a serial's sale states and submits new inquiries, all through CarModelApi with
 * a tag and callback.
 */
package com.ralvadex.carmodel.model;

import presenter.CarModelApi;
import presenter.CarModelRequests;
import presenter.ApiUrls5;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.tools.SchedulerUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class CarPriceModel extends BaseModel<CarModelApi> {

    private CarPriceModel() {
        initialize();
    }

    private static CarPriceModel sInstance;

    public static synchronized CarPriceModel getsInstance() {
        if (sInstance == null) {
            sInstance = new CarPriceModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * The price query carries serialId as csId, year as carids, plus city and sale state. It is
     * zipped with a serial-info call keyed by the serial string. Each source gets
     * SchedulerUtils.applySchedulers() before zipping. This method returns nothing, so unlike its
     * siblings it hands no Disposable back.
     */
    public void getCarPriceList(String tag, int serialId, String year, int cityId, int saleState, String serial, RequestCallback requestCallback) {
        StringParams params = new StringParams();
        params.put("csId", serialId);
        params.put("carids", year);
        params.put("cityId", cityId);
        params.put("saleState", saleState);
        // Requests the car prices and the serial info together
        CarModelRequests.zipRequest(tag,
                apiService.getCarPrices(ApiUrls5.carInfoListByYearUrl, params.getParams()).compose(SchedulerUtils.applySchedulers()),
                apiService.getSerialInfo(ApiUrls5.serialNameParamUrl, serial).compose(SchedulerUtils.applySchedulers()),
                requestCallback);
    }

    public Disposable getCarSaleState(String tag, int serialId, RequestCallback requestCallback) {
        return ApiClient.request(tag, apiService.getCarSaleStates(ApiUrls5.carSaleStateUrl, serialId), requestCallback);
    }

    /**
     * The params map goes to the inquiry endpoint as given; this model adds no keys to it.
     */
    public Disposable inquiryAddNew(String tag, Map<String, String> params, RequestCallback jsonRequestCallback) {
        return ApiClient.request(tag, apiService.submitInquiry(ApiUrls5.inquiryAddUrl, params), jsonRequestCallback);
    }
}
