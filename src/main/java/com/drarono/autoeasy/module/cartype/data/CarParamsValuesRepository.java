/*
 * Loads the property values for a set of car style ids from GetCarStylePropertys. The query
 * carries a cityid stored in preferences, the app version and the ids. As in
 * CarParamKeysRepository, there is a callback form that splits the result into data, empty or
 * error, and a blocking form that returns the NetResult. Both forms build their parameters with
 * the same three puts.
 */
package com.drarono.autoeasy.module.cartype.data;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.module.cartype.model.CarPamasNetModel;
import com.drarono.autoeasy.module.cartype.model.CarParamsNetDetailModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.params.HttpParamsBuilder;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.net.netwrok.NetRequest;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

public class CarParamsValuesRepository {

    /**
     * Asynchronous form. A null carIds is not checked here and is passed straight into NetParams.
     */
    public static void getCarParamValuesRemote(String carIds, final CallBack callBack) {
        if (callBack == null) {
            ResourceUtils.logError("callback can't be null");
            return;
        }

        NetParams netParams = new NetParams();
        // When no cityid has been saved in preferences, the literal "201" is sent instead.
        netParams.put("cityid", PreferenceUtil.getString("cityid", "201"));
        netParams.put("version", DeviceInfo.getInstance().getVersion());
        netParams.put("carids", carIds);
        // The query string is appended to the URL by hand from NetParams, rather than through
        // RequestBuilder.param as the parameter-key request does.
        RequestBuilder builder = RequestBuilder.get()
                .url("http://cars.example/car/GetCarStylePropertys?" + netParams.getPostParamString());

        HttpClient.execute(builder, new NetCallback<CarPamasNetModel>() {

            @Override
            public void onSuccess(CarPamasNetModel result) {
                // A null result or an empty paramList is reported through onGetEmptyData, so
                // onGetData always gets at least one entry.
                if (result != null && !CollectionUtils.isEmpty(result.paramList)) {
                    callBack.onGetData(result.paramList);
                } else {
                    callBack.onGetEmptyData();
                }
            }


            @Override
            public void onError(Throwable e) {
                callBack.onError(e);
            }
        }.setType(new TypeReference<CarPamasNetModel>() {
        }));
    }


    /**
     * Blocking form: a null carIds throws NullPointerException before any request is built, and
     * exceptions from execute reach the caller.
     */
    public static NetResult<CarPamasNetModel> getCarParamValuesRemote(String carIds) throws Exception {
        if (carIds == null) {
            throw new NullPointerException("carIdsListStr is null");
        }

        NetParams netParams = new NetParams();
        netParams.put("cityid", PreferenceUtil.getString("cityid", "201"));
        netParams.put("version", DeviceInfo.getInstance().getVersion());
        netParams.put("carids", carIds);
        RequestBuilder builder = RequestBuilder.get()
                .url("http://cars.example/car/GetCarStylePropertys?" + netParams.getPostParamString());
        return new NetRequest<CarPamasNetModel>().execute(builder, HttpParamsBuilder.create());
    }


    /**
     * Each asynchronous call ends in exactly one of these three methods.
     */
    public interface CallBack {

        void onGetData(List<CarParamsNetDetailModel> data);

        void onGetEmptyData();

        void onError(Throwable e);
    }
}
