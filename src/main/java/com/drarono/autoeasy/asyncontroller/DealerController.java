/*
 * Requests dealer data for a car or city and hands each reply to the caller's NetCallback after
 * setting its parse type. Most GET requests carry a token made by MD5Sign from "?" plus the query
 * built so far, so any parameter added after the token is outside the signature. getDealerPrice
 * instead posts a JSON body on BackgroundExecutor with the shared OkHttp client and calls the
 * callback itself from that thread. getCarDealerList sends no token.
 */
package com.drarono.autoeasy.asyncontroller;

import android.os.SystemClock;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.autoeasy.db.model.DealerWrapper;
import com.drarono.autoeasy.executor.BackgroundExecutor;
import com.drarono.autoeasy.model.DealerPriceModel;
import com.drarono.autoeasy.model.DealerPromotions;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.Md5Utils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.datebase.model.DealerDetailInfo;
import com.drarono.ycbaselib.datebase.model.NearDealer;
import com.drarono.ycbaselib.model.choosecar.CarDealerModel;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.ResponseParser;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.adapter2.HttpClientHolder;
import com.drarono.ycbaselib.net.adapter2.ResponseAdapter;
import com.drarono.ycbaselib.net.netwrok.NetParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class DealerController {
    /**
     * 跳转到省级城市
     */
    public static final int SKIP_TO_PROVINCE = 1;

    private final static String TAG = DealerController.class.getSimpleName();

    /**
     * 经销商列表
     *
     * @param cityId    城市ID
     * @param carId     车型ID
     * @param skip      搜索模式
     * @param pageBack  结果返回回调
     */
    public static void getVendorPriceAllList(String cityId, String carId, int skip, NetCallback<DealerWrapper> pageBack) {
        NetParams params = new NetParams();
        params.put("cityid", cityId);
        params.put("carid", carId);
        params.put("appid", "16");
        params.put("skip", skip);
        // The token is computed over cityid, carid, appid and skip, before it is added itself.
        params.put("token", MD5Sign("?" + params.toString()));
        RequestBuilder builder = RequestBuilder.get();
        // The query is written into the URL rather than passed through params(), and at this point
        // params.toString() also contains the token.
        String url = "http://carapi.app.example/vendor/GetVendorPriceAllList/?" + params.toString();
        builder.url(url);
        // The type must be set before execute so the reply is parsed into DealerWrapper.
        pageBack.setType(new TypeReference<DealerWrapper>() {});
        HttpClient.execute(builder, pageBack);
    }

    public static void getDealerPrice(final String modelid, final String cityId, final NetCallback<DealerPriceModel> pageBack) {
        // The last path segment is the MD5 of the partner app id concatenated with the secret key.
        String url = "http://frontapi.partner.example/ReferPriceAPI/GetReferPriceByCityCar/YOUR_PARTNER_APP_ID/" +
                Md5Utils.md5("YOUR_PARTNER_APP_ID" + "YOUR_PARTNER_SECRET_KEY");
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CityId", cityId);
            jsonObject.put("CarIds", modelid);
        } catch (JSONException e) {
            // A JSONException is only printed; the body is still sent with whatever fields were
            // set.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, NBSJSONObjectInstrumentation.toString(jsonObject));
        // The request is built on the calling thread and captured as final by the task below.
        final Request request = new Request.Builder().url(url).post(body).build();
        // The call runs synchronously inside the BackgroundExecutor task, so onSuccess and onError
        // are invoked on that background thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // s is the elapsed-realtime start that is passed to ResponseAdapter.adapt with
                    // the response.
                    long s = SystemClock.elapsedRealtime();
                    okhttp3.Response result = HttpClientHolder.getInstance().newCall(request).execute();
                    String json = ResponseParser.parse(ResponseAdapter.adapt(result, s));
                    // An empty reply and an empty or null JSON array both lead to onSuccess(null);
                    // otherwise only the first array element becomes the model.
                    if (!TextUtils.isEmpty(json)) {
                        DealerPriceModel dealerModel = null;
                        JSONArray array = JSON.parseArray(json);
                        if (array != null && array.size() > 0) {
                            dealerModel = array.getObject(0, DealerPriceModel.class);
                        }
                        pageBack.onSuccess(dealerModel);
                    } else {
                        pageBack.onSuccess(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pageBack.onError(e);
                }
            }
        });
    }

    /**
     * 附近的4S店
     */
    public static void getNearDealerList(String lat, String lng, String distance, int page, int length, String cityid, String masterId,
                                         NetCallback<NearDealerModel> nearDealerCallback) {
        NetParams params = new NetParams();
        // The saved city id, default "201", is used only when cityid, lng and lat are all empty;
        // otherwise all three are sent as given, even if some are empty.
        if (TextUtils.isEmpty(cityid) && TextUtils.isEmpty(lng) && TextUtils.isEmpty(lat)) {
            String defaultCity = "201";
            //没有定位城市，并且没有选择城市
            params.put("cityid", PreferenceUtil.getString("cityid", defaultCity));
        } else {
            params.put("cityid", cityid);
            params.put("lbslat", lat);
            params.put("lbslng", lng);
        }

        params.put("distance", distance);
        params.put("length", String.valueOf(length));
        params.put("page", String.valueOf(page));
        // masterid is sent only when given, so the token below covers it only in that case.
        if (!TextUtils.isEmpty(masterId)) {
            params.put("masterid", masterId);
        }
        // The token covers every field added above, including distance, length and page.
        params.put("token", MD5Sign("?" + params.toString()));
        String url = "http://carapi.app.example/vendor/getnearvendorlist/?" + params.toString();
        RequestBuilder builder = RequestBuilder.get();
        builder.url(url);
        nearDealerCallback.setType(new TypeReference<NearDealerModel>() {});
        HttpClient.execute(builder, nearDealerCallback);
    }

    public static void getDealerDetailInfo(String vendorId, NetCallback<DealerDetailInfo> callback) {
        NetParams params = new NetParams();
        params.put("vendorId", vendorId);
        params.put("token", MD5Sign("?" + params.toString()));
        // deviceid, devtype and cityid are added after the token, so the signature does not cover
        // them.
        params.put("deviceid", DeviceInfo.getInstance().getUniqueDeviceId());
        params.put("devtype", 2);
        String defaultCity = "201";
        params.put("cityid", PreferenceUtil.getString("cityid", defaultCity));

        RequestBuilder builder = RequestBuilder.get();
        String url = "http://carapi.app.example/vendor/GetVendorInfo";
        // Here the parameters are passed through params() and the URL has no query of its own.
        builder.url(url).params(params);
        callback.setType(new TypeReference<DealerDetailInfo>() {});
        HttpClient.execute(builder, callback);
    }

    /**
     * 获取经销商促销信息
     */
    public static void getPromotionsInfo(String vendorId, NetCallback<DealerPromotions> listNetCallback) {
        NetParams params = new NetParams();
        params.put("vendorid", vendorId);
        params.put("length", "20");
        // The token is computed over vendorid and the fixed length of 20.
        params.put("token", MD5Sign("?" + params.toString()));
        RequestBuilder builder = RequestBuilder.get();
        String url = "http://carapi.app.example/vendor/GetPromotionListByVendorId/?";
        builder.url(url).params(params);
        listNetCallback.setType(new TypeReference<DealerPromotions>() {});
        HttpClient.execute(builder, listNetCallback);
    }

    /**
     * Returns the MD5 of the given string with the access key appended; callers pass "?" plus the
     * query text.
     */
    private static String MD5Sign(String params) {
        String accessKey = "YOUR_API_ACCESS_KEY";
        return Md5Utils.md5(params + accessKey);
    }

    /**
     * 获取车型所在城市的4S店
     */
    public static void getCarDealerList(String cityid, String carid, NetCallback<ArrayList<CarDealer>> request_list_for_page_back) {
        // This request carries no token, and modelid takes the carid argument.
        NetParams params = new NetParams();
        params.put("cityid", cityid);
        params.put("modelid", carid);
        String url = "http://carapi.app.example/vendor/getvendorbycityandmodel/";

        RequestBuilder builder = RequestBuilder.get();
        builder.params(params).url(url);
        request_list_for_page_back.setType(new TypeReference<ArrayList<CarDealer>>() {});
        HttpClient.execute(builder, request_list_for_page_back);
    }

    @Keep
    public static class NearDealerModel {
        public int count;

        public List<NearDealer> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<NearDealer> getList() {
            return list;
        }

        public void setList(List<NearDealer> list) {
            this.list = list;
        }
    }

    @Keep
    public static class CarDealer {
        public int areaId;
        public String areaName;
        public List<CarDealerModel> vendorList;
    }
}
