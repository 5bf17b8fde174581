/*
 * Builds HTTP requests for car-use services, city lists, special offers and traffic-violation
 * data, and maps plate prefixes to city names using a bundled XML asset. The asynchronous methods
 * fill in parameters, give the callback a TypeReference so the shared HttpClient can parse the
 * body into the expected type, and then hand the request off. The no-argument getCityList and
 * getViolationStats block on the calling thread and return null when the response, read or parse
 * yields nothing. The plate/city lookups reparse the asset on every call, and the
 * getChelunCityInfo helpers search province lists that getCityList has already fetched.
 */
package com.drarono.autoeasy.asyncontroller;

import android.content.res.AssetManager;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.model.CheckViolationModel;
import com.drarono.autoeasy.model.CheckViolationSimpleModel;
import com.drarono.autoeasy.model.ChelunCity;
import com.drarono.autoeasy.model.ChelunProvince;
import com.drarono.autoeasy.model.ChelunProvinceWrapper;
import com.drarono.autoeasy.model.PlateVSCity;
import com.drarono.autoeasy.model.UseCarItem;
import com.drarono.autoeasy.module.usecar.model.SpecialSellingModel;
import com.drarono.autoeasy.module.usecar.model.UseCarServiceModel;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.model.network.NetworkResponse;
import com.drarono.ycbaselib.net.CacheMethod;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.ResponseParser;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.NetCallbackAdapter;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UseCarController {
    //车型
    public static final String CAR_TYPE = "car_type";
    public static final String CAR_TYPE_BIG = "01";
    public static final String CAR_TYPE_SMALL = "02";

    public static final String PARAM_CITY_ID = "cityid";
    public static final String PARAM_CAR_TYPE = "cartype";
    public static final String PARAM_CAR_NUMBER = "carno";

    public static final String PARAM_CAR_TOP_INFO = "car_top_info";
    public static final String CONFIG_ENGINE_CODE = "ecode";
    public static final String CONFIG_V_CODE = "vcode";
    public static final String CONFIG_OWNER = "owner";
    public static final String CONFIG_ID_NUMBER = "idnum";
    public static final String CONFIG_REGCERT_CODE = "regcertcode";
    public static final String CONFIG_REG_PHONE = "regphone";
    public static final String CONFIG_GAB_PWD = "gabpwd";
    public static final String CONTACT_MOBILE = "contactmobile";


    /**
     * Seven of the config keys, kept in a fixed order; CONTACT_MOBILE and the PARAM_ keys are not
     * included.
     */
    public static final String[] regularKeys = {
            CONFIG_ENGINE_CODE,
            CONFIG_V_CODE,
            CONFIG_OWNER,
            CONFIG_ID_NUMBER,
            CONFIG_REGCERT_CODE,
            CONFIG_REG_PHONE,
            CONFIG_GAB_PWD
    };

    /**
     * Always sends plat=1 and cityId, and adds pid only when it is non-empty, so callers may pass
     * null or "" to leave it out.
     */
    public static void getUseCarList(String cityId, NetCallback<List<UseCarItem>> callback, String pid) {
        NetParams params = new NetParams();
        params.put("cityid", cityId);
        params.put("plat", 1);
        if (!TextUtils.isEmpty(pid)) {
            params.put("pid", pid);
        }

        RequestBuilder builder = RequestBuilder.get().url("https://api.carservice.example/UseCar/GetUseCarByCityId")
                .params(params);
        // The anonymous TypeReference subclass keeps the generic List<UseCarItem> type, which
        // erasure would otherwise lose, and it has to be set before execute so the response can be
        // parsed into that type.
        callback.setType(new TypeReference<List<UseCarItem>>(){});
        // Wraps the caller's callback so that each parsed response also has its raw body stored
        // through HttpRequester under the "UseCarServiceFragment" key.
        HttpClient.execute(builder, new NetCallbackAdapter<List<UseCarItem>>(callback) {
            @Override
            public void onAfterParseResponse(NetResponse<List<UseCarItem>> response) {
                // Calling super first lets the wrapped callback handle the parsed result before
                // the raw body is cached.
                super.onAfterParseResponse(response);
                String rawData = response.body;
                HttpRequester.saveCache(AutoEasyApplication.getInstance(),
                        "UseCarServiceFragment", rawData);
            }
        });
    }


    public static void getCityList(String url, NetCallback<ChelunProvinceWrapper> callback) {
        // Caches the response for one hour (3600000 ms) using the CUN_WITH_TIME method.
        RequestBuilder builder = RequestBuilder.get().url(url).cache(3600000L, CacheMethod.CUN_WITH_TIME, null);
        callback.setType(new TypeReference<ChelunProvinceWrapper>(){});
        HttpClient.execute(builder, callback);
    }

    /**
     * Runs the request synchronously. A null response or null data returns null right away, and an
     * exception is only printed, which leaves cachedString empty so the method also returns null.
     */
    public static ChelunProvinceWrapper getCityList() {
        String cachedString = "";
        RequestBuilder builder = RequestBuilder.get().url("https://api.carservice.example/chelun/getcitylist");
        try {
            NetworkResponse networkResponse = HttpClient.execute(builder);
            if (networkResponse != null && networkResponse.data != null) {
                cachedString = ResponseParser.parse(networkResponse);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(cachedString)) {
            ParsedResult<ChelunProvinceWrapper> result = ParsedResult.parse(cachedString, new TypeReference<ChelunProvinceWrapper>() {});
            if (result != null && result.response != null) {
                return result.response.data;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Same request flow as the one-hour overload, except that the extra params are attached and
     * the body is parsed straight into a list of provinces.
     */
    public static void getCityList(String url, NetParams params,
            NetCallback<List<ChelunProvince>> callback) {
        // cached for seven days
        RequestBuilder builder = RequestBuilder.get().url(url).params(params)
                .cache(604800000L, CacheMethod.CUN_WITH_TIME, null);
        callback.setType(new TypeReference<List<ChelunProvince>>(){});
        HttpClient.execute(builder, callback);
    }

    /**
     * Returns null rather than an empty list when either input is null or empty. Otherwise it
     * checks every subcity of every province against each id, so the results follow
     * province/subcity order, not the order of cityIds.
     */
    public static ArrayList<ChelunCity> getChelunCityInfo(List<ChelunProvince> provinces, List<Integer> cityIds) {
        ArrayList<ChelunCity> resultList = null;
        if (!CollectionUtils.isEmpty(cityIds) && !CollectionUtils.isEmpty(provinces)) {
            resultList =  new ArrayList<>();
            final int length = cityIds.size();
            final int provinceLength = provinces.size();
            for (int provinceIndex = 0; provinceIndex < provinceLength; provinceIndex++) {
                ChelunProvince province = provinces.get(provinceIndex);
                final List<ChelunCity> subCities = province.subcities;
                // Provinces without a subcity list are skipped instead of failing.
                if (subCities != null) {
                    final int subSize = subCities.size();
                    for (int subIndex = 0; subIndex < subSize; subIndex++) {
                        ChelunCity city = subCities.get(subIndex);
                        for (int i = 0; i < length; i++) {
                            if (city.cityid == cityIds.get(i)) {
                                resultList.add(city);
                            }

                        }
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * Matches by substring and returns the first city in province order whose name contains
     * cityName. For example, a short fragment can match an earlier city whose name merely includes
     * it. Returns null when there is no match or provinces is empty.
     */
    public static ChelunCity getChelunCityInfo(List<ChelunProvince> provinces, String cityName) {
        ChelunCity resultCity = null;
        if (!CollectionUtils.isEmpty(provinces)) {
            final int provinceLength = provinces.size();
            for (int provinceIndex = 0; provinceIndex < provinceLength; provinceIndex++) {
                ChelunProvince province = provinces.get(provinceIndex);
                final List<ChelunCity> subCities = province.subcities;
                if (subCities != null) {
                    final int subSize = subCities.size();
                    for (int subIndex = 0; subIndex < subSize; subIndex++) {
                        ChelunCity city = subCities.get(subIndex);
                        String nameOfCity = city.name;
                        // Cities with empty names are skipped before contains is called on the
                        // name.
                        if (!TextUtils.isEmpty(nameOfCity)) {
                            if (nameOfCity.contains(cityName)) {
                                return city;
                            }
                        }
                    }
                }
            }
        }
        return resultCity;
    }

    /**
     * Scans the asset's pairs in file order and takes the first one whose city appears inside
     * cityName.
     */
    public static String getCarProvinceFromCityName(String cityName) {
        List<PlateVSCity> plateVSCities = readPlateList();
        if (!CollectionUtils.isEmpty(plateVSCities)) {
            for (PlateVSCity plateVSCity : plateVSCities) {
                if (cityName.contains(plateVSCity.city)) {
                    // Only the first character of the plate is returned, so a two-character plate
                    // such as "AB" yields "A"; a plate of length 0 or 1 is returned unchanged.
                    return plateVSCity.plate.length() > 1 ? plateVSCity.plate.substring(0, 1) : plateVSCity.plate;
                }
            }
        }
        // An empty string, not null, signals that no entry matched or the asset could not be read.
        return "";
    }

    /**
     * The reverse lookup takes the first pair whose plate text appears anywhere in the given
     * plate, so the entry order in the asset decides which one wins when several prefixes match.
     */
    public static String getCityNameFromPlate(String plate) {
        List<PlateVSCity> plateVSCities = readPlateList();
        if (!CollectionUtils.isEmpty(plateVSCities)) {
            for (PlateVSCity plateVSCity : plateVSCities) {
                if (plate.contains(plateVSCity.plate)) {
                    return plateVSCity.city;
                }
            }
        }
        return "";
    }

    // reads the plate prefix / city pairs from the bundled asset
    private static List<PlateVSCity> readPlateList() {
        // Any failure is caught and printed, so callers always get a list back. It is empty if the
        // asset cannot be opened, and it holds the groups read so far if parsing fails partway.
        List<PlateVSCity> plateVSCities = new ArrayList<>();
        try {
            AssetManager assetManager = AutoEasyApplication.getInstance().getAssets();
            InputStream inputStream = assetManager.open("car_plate_number_province_property.xml");
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = null;
            try {
                builder = factory.newDocumentBuilder();
                Document document = builder.parse(inputStream);
                Element element = document.getDocumentElement();
                // Each <group> element becomes one entry. Its <plate> and <city> child elements
                // fill the two fields, and a missing child leaves that field null.
                NodeList nodeList = element.getElementsByTagName("group");
                for (int index = 0; index < nodeList.getLength(); index++) {
                    PlateVSCity plateVSCity = new PlateVSCity();
                    Element groupElement = (Element) nodeList.item(index);
                    NodeList groupChildren = groupElement.getChildNodes();
                    for (int childIndex = 0; childIndex < groupChildren.getLength(); childIndex++) {
                        Node node = groupChildren.item(childIndex);
                        // Whitespace text nodes between the child elements are skipped by taking
                        // element nodes only.
                        if (node.getNodeType() == Node.ELEMENT_NODE) {
                            Element childElement = ((Element) node);
                            if ("plate".equals(childElement.getNodeName())) {
                                // The value is the text of the element's first child node.
                                plateVSCity.plate = childElement.getFirstChild().getNodeValue();
                            } else if ("city".equals(childElement.getNodeName())) {
                                plateVSCity.city = childElement.getFirstChild().getNodeValue();
                            }
                        }
                    }
                    plateVSCities.add(plateVSCity);
                }
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return plateVSCities;
    }

    @Keep
    public static class QuaryCityModel {
        public String requestdata;
        public String apikey;
        public int cityid;
        public String name;
        public int cid;
        public String needcap;
    }

    @Keep
    public static class CheckViolationListModel {
        public QuaryCityModel city;
        public List<CheckViolationModel> list;
        public int count;
    }

    /**
     * Requests 20 records per page for the given plate number, with currentPage passed through
     * unchanged.
     */
    public static void getHandledViolations(final String carNo, final int currentPage, NetCallback<CheckViolationListModel> callback) {
        NetParams params = new NetParams();
        params.put(PARAM_CAR_NUMBER, carNo);
        params.put("page", currentPage);
        params.put("length", 20);

        RequestBuilder builder = RequestBuilder.get().url("https://api.carservice.example/chelun/gethandledviolations")
                .params(params);
        callback.setType(new TypeReference<CheckViolationListModel>(){});
        HttpClient.execute(builder, callback);
    }

    @Keep
    public static class CheckViolationCarListWholeModel {
        public List<CheckViolationSimpleModel> list;
    }

    //get stats
    public static List<CheckViolationSimpleModel> getViolationStats(String carNos) {
        // Makes no request and returns null when the comma-free or comma-separated input is null
        // or empty.
        if (TextUtils.isEmpty(carNos)) {
            return null;
        }

        final String stubName = "https://api.carservice.example/chelun/getviolationstats";
        NetParams params = new NetParams();
        params.put("carnolist", carNos);
        RequestBuilder builder = RequestBuilder.get().url(stubName)
                .params(params);

        String cachedString = "";
        try {
            // Blocks the calling thread. A null response or null data returns null, and an
            // exception leaves cachedString empty.
            NetworkResponse networkResponse = HttpClient.execute(builder);
            if (networkResponse != null && networkResponse.data != null) {
                cachedString = ResponseParser.parse(networkResponse);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logs the body, which is an empty string when the request threw.
        LogUtil.debug("net", stubName + " response is: " + cachedString);

        if (!TextUtils.isEmpty(cachedString)) {
            ParsedResult<CheckViolationCarListWholeModel> result = ParsedResult.parse(cachedString, new TypeReference<CheckViolationCarListWholeModel>() {});
            // Returns null when the parse result, its response or its data is missing. Otherwise
            // it returns the list, which may itself be null.
            if (result != null && result.response != null && result.response.data != null) {
                CheckViolationCarListWholeModel model = result.response.data;
                return model.list;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * The city id comes from preferences and falls back to "201" when nothing is stored. Unlike
     * getUseCarList, pid is always added, even when it is empty.
     */
    public static void getServiceForUseCar(NetCallback<List<UseCarServiceModel>> callback, String pid) {
        RequestBuilder builder = RequestBuilder.get().url("https://api.carservice.example/usecar/GetUseCarByCityId")
                .param("cityid", PreferenceUtil.getString("cityid", "201")).param("plat", 1)
                .param("pid",pid);
        callback.setType(new TypeReference<List<UseCarServiceModel>>(){});
        HttpClient.execute(builder, callback);
    }

    public static void getSpecialSelling(NetCallback<SpecialSellingModel> callback) {
        // Caches the response for one hour (3600 * 1000 ms) and passes the request URL as the
        // third cache argument, where getCityList passes null.
        RequestBuilder builder = RequestBuilder.get().url("https://extapi.carservice.example/usecar/getspecialoffer")
                .param("plat", 1)
                .cache(3600 * 1000, CacheMethod.CUN_WITH_TIME, "https://extapi.carservice.example/usecar/getspecialoffer");
        callback.setType(new TypeReference<SpecialSellingModel>(){});
        HttpClient.execute(builder, callback);
    }
}
