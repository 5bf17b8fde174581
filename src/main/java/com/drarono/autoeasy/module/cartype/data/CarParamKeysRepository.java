/*
 * Fetches the parameter group list from the GetCarParametergroup endpoint, sending the app version
 * from DeviceInfo as the only query parameter. The request can run in two ways. The blocking form
 * hands back the raw NetResult. The callback form runs through HttpClient and sorts each outcome
 * into exactly one of the three CallBack methods. Both forms build the same GET request, so a
 * change to the URL or the parameters must be made in both places.
 */
package com.drarono.autoeasy.module.cartype.data;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.module.cartype.model.CarParamsKeyParseModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.params.HttpParamsBuilder;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.netwrok.NetRequest;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

public class CarParamKeysRepository {

    /**
     * Blocking form: NetRequest.execute runs the request on the calling thread, and any exception
     * it throws reaches the caller unchanged.
     */
    public static NetResult<CarParamsKeyParseModel> getCarParamKeysRemote() throws Exception {
        RequestBuilder builder = RequestBuilder.get()
                .url("http://cars.example/car/GetCarParametergroup")
                .param("version", DeviceInfo.getInstance().getVersion());

        return new NetRequest<CarParamsKeyParseModel>().execute(builder, HttpParamsBuilder.create());
    }

    public static void getCarParamKeysRemote(final CallBack callBack) {
        // With a null callback, nothing could receive the result, so the error is only logged and
        // no request is sent.
        if (callBack == null) {
            ResourceUtils.logError("callback can't be null!");
            return;
        }
        RequestBuilder builder = RequestBuilder.get()
                .url("http://cars.example/car/GetCarParametergroup")
                .param("version", DeviceInfo.getInstance().getVersion());
        // The anonymous TypeReference subclass passed to setType keeps the generic type
        // CarParamsKeyParseModel at runtime, which the parser needs to build the result.
        HttpClient.execute(builder, new NetCallback<CarParamsKeyParseModel>() {
            @Override
            public void onSuccess(CarParamsKeyParseModel result) {
                // A null result, or a groupList that CollectionUtils reports as empty, goes to
                // getEmptyData, so onGetData only ever gets a non-empty list.
                if (result != null && !CollectionUtils.isEmpty(result.groupList)) {
                    callBack.onGetData(result.groupList);
                } else {
                    callBack.getEmptyData();
                }
            }


            @Override
            public void onError(Throwable e) {
                callBack.onError(e);
            }
        }.setType(new TypeReference<CarParamsKeyParseModel>() {}));
    }

    /**
     * For each asynchronous request, exactly one of these three methods is called: data, empty or
     * error.
     */
    public interface CallBack {

        void onGetData(List<CarParamsKeyParseModel.GroupProperty> data);

        void getEmptyData();

        void onError(Throwable e);
    }
}
