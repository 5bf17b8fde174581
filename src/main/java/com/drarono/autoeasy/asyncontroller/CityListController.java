/*
 * Refreshes the stored city table from the server and, on a request error, optionally from a city
 * list bundled in the app's assets. Both sources go through doParseJson and CityDao.saveCities on
 * BackgroundExecutor. The other methods build GET requests for purchase, license and per-car rule
 * city data, set each callback's parse type and run them through HttpClient; the two full city
 * lists are cached.
 */
package com.drarono.autoeasy.asyncontroller;

import android.support.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.executor.BackgroundExecutor;
import com.drarono.autoeasy.model.CityParse;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.ycbaselib.datebase.dao.CityDao;
import com.drarono.ycbaselib.datebase.model.CityItem;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.CacheMethod;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.StringCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

import org.json.JSONException;

public class CityListController {
    private static String TAG = CityListController.class.getSimpleName();

    /**
     * loadLoaclData only matters on a request error; it decides whether the bundled asset is
     * loaded instead.
     */
    public static void getCityList(final boolean loadLoaclData) {
        HttpClient.execute(RequestBuilder.get().url("http://api.app.example/yicheapp/getcitylistnew"), new StringCallback() {
            @Override
            public void onSuccess(final String resultString) {
                super.onSuccess(resultString);
                // Parsing and the database write run on BackgroundExecutor rather than inside the
                // callback.
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            NetResult<CityParse> result = doParseJson(resultString);
                            //请求成功
                            if (!result.isSuccess()) {
                                // A reply that parses but reports failure is only logged: the
                                // table is left as it was and the local asset is not used.
                                LogUtil.info(TAG, "getCityList  isFail");
                            } else {
                                CityDao.getInstance().saveCities(result.data.list);
                            }
                        } catch (JSONException e) {
                            // A parse failure is printed and the stored cities stay unchanged.
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only a request error can trigger the asset fallback, and only when the caller
                // asked for it.
                if (loadLoaclData) {
                    dealLocalData();
                }
            }
        });

    }

    /**
     * Unwraps the NetResult from ParsedResult.parse, which both the server reply and the asset
     * text go through.
     */
    private static NetResult<CityParse> doParseJson(String resultString) throws JSONException {
        ParsedResult<CityParse> parseResult = ParsedResult.parse(resultString, new TypeReference<CityParse>() {});
        return parseResult.result;
    }

    protected static void dealLocalData() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //请求失败，读取本地数据
                    String loaclCity = ResourceUtils.readString(AutoEasyApplication.getInstance().getResources().getAssets().open("loaclCityList"));
                    NetResult<CityParse> result = doParseJson(loaclCity);
                    CityDao.getInstance().saveCities(result.data.list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void getPurchaseCities(NetCallback<List<CityItem>> callback) {
        NetParams params = new NetParams();

        // The reply is cached for 3,600,000 ms, one hour, with the URL as cache key.
        RequestBuilder builder = RequestBuilder.get().url("http://extapi.app.example/huimaiche/GetOpenCity").params(params).cache(3600000, CacheMethod.CUN_WITH_TIME, "http://extapi.app.example/huimaiche/GetOpenCity");
        callback.setType(new TypeReference<List<CityItem>>() {});
        HttpClient.execute(builder, callback);

    }

    public static void getLicenseCities(NetCallback<List<CityItem>> callback) {
        NetParams params = new NetParams();

        // 24 * 3600000 is 86,400,000 ms, so this list is cached for one day under its own URL.
        RequestBuilder builder = RequestBuilder.get().url("http://extapi.app.example/huimaiche/getAllCityList").params(params).cache(24 * 3600000, CacheMethod.CUN_WITH_TIME, "http://extapi.app.example/huimaiche/getAllCityList");
        callback.setType(new TypeReference<List<CityItem>>() {});
        HttpClient.execute(builder, callback);
    }

    /**
     * 【注意】该接口为不支持上牌的城市
     */
    public static void getUnsupportedLicenseCityIds(String carid, String cityid, NetCallback<UnsupportedCityIds> callback) {
        NetParams params = new NetParams();
        params.put("carid", carid);
        params.put("cityid", cityid);
        // Sends the car and city ids as query parameters; the reply is parsed into
        // UnsupportedCityIds.
        RequestBuilder builder = RequestBuilder.get().url("http://extapi.app.example/huimaiche/GetCarLicenseLimitRule").params(params);
        callback.setType(new TypeReference<UnsupportedCityIds>() {});
        HttpClient.execute(builder, callback);
    }

    public static void getPurchaseCityIds(String carid, String cityid, NetCallback<PurchaseCityIds> callback) {
        NetParams params = new NetParams();
        params.put("carid", carid);
        params.put("cityid", cityid);
        RequestBuilder builder = RequestBuilder.get().url("http://extapi.app.example/huimaiche/GetCarSaleLimitRule").params(params);
        callback.setType(new TypeReference<PurchaseCityIds>() {});
        HttpClient.execute(builder, callback);
    }

    @Keep
    public static class PurchaseCityIds {
        public List<String> salingcityIds;
        public List<String> cityIds;
    }

    @Keep
    public static class UnsupportedCityIds {
        public List<String> cityIds;
    }
}
