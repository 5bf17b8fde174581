/*
 * Fetches the package list for a car series in one of two ways. The asynchronous version routes
 * results to a three-way CallBack, and the synchronous one returns the raw NetResult. Both send
 * the given id as serialid to the same endpoint.
 */
package com.drarono.autoeasy.module.cartype.data.source;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.module.cartype.model.CarParamsChooseBag;
import com.drarono.autoeasy.module.cartype.model.NetCarParamsChoosePacModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.params.HttpParamsBuilder;
import com.drarono.ycbaselib.net.netwrok.NetResultClient;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.List;

public class CarParamsChoosePackageRepository
{
    public static void getData(String carid, final CallBack callBack)
    {
        // An empty id or a missing callback returns without any request and without calling back,
        // so the caller hears nothing.
        if (StringUtils.isEmpty(carid) || callBack == null) { return; }

        RequestBuilder requestBuilder = RequestBuilder.get()
                .url("http://carapi.app.example/car/GetCarSerialPackageEntityListBySerialId")
                .param("serialid", carid);
        // The anonymous callback has its parse type set inline, and what setType returns is handed
        // straight to execute.
        HttpClient.execute(requestBuilder, new NetCallback<NetCarParamsChoosePacModel>()
        {
            @Override public void onSuccess(NetCarParamsChoosePacModel model)
            {
                // A null model and an empty result list are both reported through onGetEmpty, so
                // onGetData always receives a non-empty list.
                if (model != null && !CollectionUtils.isEmpty(model.result))
                    callBack.onGetData(model.result);
                else
                    callBack.onGetEmpty();
            }

            @Override public void onError(Throwable e)
            {
                callBack.onError(e);
            }
        }.setType(new TypeReference<NetCarParamsChoosePacModel>()
        {
        }));
    }


    /**
     * 同步请求
     */
    public static NetResult<NetCarParamsChoosePacModel> getData(String carid) throws Exception
    {
        NetResult<NetCarParamsChoosePacModel> netResult = null;
        // Returns null for an empty id without making a request, so callers must handle null as
        // well as a thrown exception.
        if (StringUtils.isEmpty(carid)) { return null; }

        RequestBuilder requestBuilder = RequestBuilder.get()
                .url("http://carapi.app.example/car/GetCarSerialPackageEntityListBySerialId")
                .param("serialid", carid);

        netResult = new NetResultClient<NetCarParamsChoosePacModel>().execute(requestBuilder, HttpParamsBuilder.create());
        return netResult;
    }


    public interface CallBack
    {
        void onGetData(List<CarParamsChooseBag> bags);

        void onGetEmpty();

        void onError(Throwable e);
    }
}
