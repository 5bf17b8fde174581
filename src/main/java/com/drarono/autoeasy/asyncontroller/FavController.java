/*
 * Sends the favourite requests for car series, news articles and used cars, and maps some replies
 * into the small model classes at the bottom. Most methods build a RequestBuilder, give the
 * callback its expected response type through a fastjson TypeReference, and hand both to
 * HttpClient.execute, which delivers the result to the caller's callback. The series list is the
 * exception: it takes the raw string reply and parses it by hand through parseJsonToResult and
 * parserFavJson before calling back. Two sync methods turn local id lists into JSON array strings,
 * each sent as a single form parameter. The class holds no state, and every method is static.
 */
package com.drarono.autoeasy.asyncontroller;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.config.ApiUrls;
import com.drarono.autoeasy.model.CollectCarModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.ycbaselib.datebase.model.NewsFav;
import com.drarono.ycbaselib.datebase.model.NewsFavId;
import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;
import com.drarono.ycbaselib.datebase.model.UsedCarFav;
import com.drarono.ycbaselib.datebase.model.UsedCarFavId;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.StringCallback;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fav 相关数据请求
 */
@NBSInstrumented
public class FavController {
    /**
     * 添加车系收藏
     * 
     * @param seriseIds
     * @param netCallback
     */
    public static void addSeriesFav(String seriseIds, NetCallback<CollectCarModel> netCallback) {
        // seriseIds is sent unchanged as serialids, alongside a fixed productid value; the reply
        // is parsed as a CollectCarModel.
        RequestBuilder builder = RequestBuilder.post().url(ApiUrls.SERIES_FAV_ADD).param("serialids", seriseIds)
                .param("productid", "16");
        // The anonymous TypeReference subclass keeps the generic argument at runtime, so the
        // callback knows what to parse the reply into; it is set before execute hands the callback
        // to HttpClient.
        netCallback.setType(new TypeReference<CollectCarModel>() {});
        HttpClient.execute(builder, netCallback);
    }

    /**
     * 移除车系收藏
     * 
     * @param serialIds
     * @param netCallback
     */
    public static void removeSeriseFav(String serialIds, NetCallback<CollectCarModel> netCallback) {
        // Same parameters and reply type as addSeriesFav; only the endpoint and the HTTP method
        // (GET instead of POST) differ.
        RequestBuilder builder = RequestBuilder.get().url(ApiUrls.SERIES_FAV_REMOVE).param("serialids", serialIds)
                .param("productid", "16");
        netCallback.setType(new TypeReference<CollectCarModel>() {});
        HttpClient.execute(builder, netCallback);
    }

    /**
     * 获取车系收藏列表
     * 
     * @param sortType
     * @param per
     * @param page
     * @param callBack
     */
    public static void getSeriseFavList(String sortType, int per, int page, final NetErrorCallback<List<SeriesCollectModel>> callBack) {
        // per is sent under the key length, and page is passed as given; a userid is added only
        // for a logged-in user, so an anonymous request carries just page and length.
        RequestBuilder builder = RequestBuilder.get().url(ApiUrls.SERIES_FAV_LIST)
                .param("page", page).param("length", per);
        if (LoginUtils.isLogin()) {
            builder.param("userid", LoginUtils.getUserId());
        }
        HttpClient.execute(builder, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                // An empty or null reply calls neither onSuccess nor onFailed on the caller's
                // callback.
                if (!TextUtils.isEmpty(response)) {
                    ArrayList<SeriesCollectModel> result = null;
                    // What the caller receives depends on where parsing stops. If
                    // parseJsonToResult throws (bad JSON, or no data object), the second
                    // assignment never happens and the fresh empty list is delivered. If it
                    // returns normally with no list or an empty list, null is delivered. A reply
                    // with two list entries yields a two-element list.
                    try {
                        result = new ArrayList<>();
                        result = parseJsonToResult(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callBack.onSuccess(result);
                }
            }
            @Override
            public void onError(Throwable ex) {
                if (callBack != null) {
                    callBack.onFailed(ex);
                }
            }
        });
    }

    /**
     * 解析车系收藏返回结果
     * 
     * @param jsonString
     * @return
     */
    private static ArrayList<SeriesCollectModel> parseJsonToResult(String jsonString) throws Exception {
        // Stays null unless the list array exists and has at least one element, so null is how
        // "nothing" is reported.
        ArrayList<SeriesCollectModel> results = null;
        // Parses the reply into a JSONObject; malformed text throws JSONException, which
        // propagates to getSeriseFavList.
        JSONObject object = NBSJSONObjectInstrumentation.init(jsonString);
        JSONObject obdata = object.optJSONObject("data");

        // If the reply has no data object, obdata is null and this line throws
        // NullPointerException, which getSeriseFavList also catches.
        JSONArray objList = obdata.optJSONArray("list");
        if (null != objList) {
            int size = objList.length();
            JSONObject object2;
            if (size > 0) {
                results = new ArrayList<SeriesCollectModel>();
                // Elements are converted in index order, so the result keeps the server's
                // ordering.
                for (int i = 0; i < size; i++) {
                    object2 = objList.optJSONObject(i);
                    SeriesCollectModel result = parserFavJson(object2);
                    results.add(result);
                }
            }
        }
        return results;
    }

    /**
     * 解析收藏的Json
     * 
     * @param object2
     * @return
     */
    private static SeriesCollectModel parserFavJson(JSONObject object2) {
        // optString returns an empty string for missing keys, so these setters receive "" rather
        // than null.
        SeriesCollectModel result = new SeriesCollectModel();
        result.setSerialID(object2.optString("serialId"));
        result.setAliasName(object2.optString("serialName"));
        result.setCoverPhoto(object2.optString("coverImg"));
        result.setPicture(object2.optString("whiteCoverImg"));
        // A zero in either bound yields an empty price. Otherwise both doubles are joined with a
        // hyphen and the localized suffix: minPrice 10.5 and maxPrice 15 give "10.5-15.0" followed
        // by the shangshi string, because concatenating a double always prints a decimal part.
        if (object2.optDouble("minPrice") == 0.0 || object2.optDouble("maxPrice") == 0.0)
            result.setDealerPrice("");
            else
        result.setDealerPrice(object2.optDouble("minPrice") + "-" + object2.optDouble("maxPrice")
                        + ResourceUtils.getString(R.string.shangshi));
        
        result.setGuidePriceRang(object2.optString("guidePriceRange"));
        result.setNewSaleStatus(object2.optString("newSaleStatus"));
        return result;
    }

    /**
     * 获取所有收藏车系id
     * 
     * @param callback
     * @param userCode
     */
    public static void getAllSeriseFavList(NetCallback<AllSerialsId> callback, String userCode) {
        // userCode goes out as userid; the reply is parsed into AllSerialsId, whose list holds the
        // series ids.
        RequestBuilder builder = RequestBuilder.get().url(ApiUrls.ALL_SERIES_FAV_IDS).param("userid", userCode);
        callback.setType(new TypeReference<AllSerialsId>() {});
        HttpClient.execute(builder, callback);
    }

    /**
     * 添加或取消文章收藏
     */
    public static void getAddRemoveArticleFavorite(String newsid, String newsType, int type, NetCallback<NewsFavResult> callback) {
        // newsid, newsType and type are sent unchanged; the reply maps to NewsFavResult, whose
        // success flag reports the outcome.
        NetParams params = new NetParams();
        params.put("newsid", newsid);
        params.put("newstype", newsType);
        params.put("type", type);

        RequestBuilder builder = RequestBuilder.get().url("http://api.carapp.example/appnews/addfavorite").params(params);
        callback.setType(new TypeReference<NewsFavResult>() {});
        HttpClient.execute(builder, callback);
    }

    /**
     * 获取收藏的文章列表
     */
    public static void getArticleFavorites(int pageIndex, NetCallback<NewsFavListModel> callback) {
        // Page size is fixed at 20 and platform at 1, so only pageIndex changes between calls.
        NetParams params = new NetParams();
        params.put("pageindex", pageIndex);
        params.put("pagesize", 20);
        params.put("platform", 1);

        RequestBuilder builder = RequestBuilder.get().url("http://api.carapp.example/appnews/getfavoritenewslist")
                .params(params);
        callback.setType(new TypeReference<NewsFavListModel>() {});
        HttpClient.execute(builder, callback);
    }

    /**
     * Uploads the local article favourite ids for synchronisation; the server's reply is read as
     * NewsFavIdModel.
     */
    public static void synFavNews(List<NewsFavId> list, NetCallback<NewsFavIdModel> callback) {
        NetParams params = new NetParams();
        JSONArray jsonArray = null;
        // A null or empty list leaves out the data parameter entirely, but the request is still
        // sent.
        if (!CollectionUtils.isEmpty(list)) {
            jsonArray = getJsonFromMyFormObject(list);
        }
        if (jsonArray != null) {
            // The array is serialized to one JSON string and sent as a single form field.
            params.put("data", NBSJSONArrayInstrumentation.toString(jsonArray));
        }

        RequestBuilder builder = RequestBuilder.post().url("http://api.carapp.example/appnews/syncnewsfavorite").params(params);
        callback.setType(new TypeReference<NewsFavIdModel>() {});
        HttpClient.execute(builder, callback);
    }

    /**
     * Returns null for a null or empty list; otherwise it returns one JSON object per NewsFavId,
     * in list order.
     */
    public static JSONArray getJsonFromMyFormObject(List<NewsFavId> list) {
        JSONArray jsonArray = null;
        if (CollectionUtils.isEmpty(list)) {
            return jsonArray;
        }
        jsonArray = new JSONArray();
        JSONObject jsonObject;
        for (NewsFavId value : list) {
            jsonObject = new JSONObject();
            // If a put fails, the exception is only printed and the partly filled object is still
            // appended, so the array length always equals the list size.
            try {
                jsonObject.put("newsId", value.newsId);
                jsonObject.put("newsType", value.newsType);
                jsonObject.put("status", value.status);
                jsonObject.put("", value.ts);
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    /**
     * 同步二手车收藏数据。
     * delCarIds, keepCarStyleList
     *
     * @param delList   需要删除的收藏的Id列表。
     * @param keepList  需要添加的收藏的Id列表。
     * @param callback
     */
    public static void syncFavUsedCar(List<UsedCarFavId> delList, List<UsedCarFavId> keepList, NetCallback<List<UsedCarFavId>> callback) {
        // Either list may be null or empty; its parameter is then left out, and the request is
        // sent regardless.
        NetParams params = new NetParams();
        if (!CollectionUtils.isEmpty(delList)) {
            StringBuilder builder = new StringBuilder();
            // Joins the car ids with commas. For example, ids 7, 8 and 9 build "7,8,9,", and the
            // trailing comma is removed below, giving "7,8,9".
            for (int i = 0, size = delList.size(); i < size; i++) {
                builder.append(delList.get(i).carId);
                builder.append(",");
            }
            // Guards deleteCharAt against an empty builder; with a non-empty list at least one
            // comma has been appended.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            params.put("delCarIds", builder.toString());
        }
        if (!CollectionUtils.isEmpty(keepList)) {
            // Each kept car becomes an object holding its car id and keepTime, and the whole array
            // is serialized into keepCarStyleList.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0, size = keepList.size(); i < size; i++) {
                JSONObject jsonObject = new JSONObject();
                // Unlike getJsonFromMyFormObject, the array put is inside the try, so an entry
                // whose put throws is dropped rather than sent half-filled.
                try {
                    jsonObject.put("", keepList.get(i).carId);
                    jsonObject.put("keepTime", keepList.get(i).keepTime);
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            params.put("keepCarStyleList", NBSJSONArrayInstrumentation.toString(jsonArray));
        }

        RequestBuilder builder = RequestBuilder.post().url("http://extapi.carapp.example/usedcar/SyncKeepCarStyle").params(params);
        // The reply is read as a list of UsedCarFavId entries.
        callback.setType(new TypeReference<List<UsedCarFavId>>() {});
        HttpClient.execute(builder, callback);
    }

    /**
     * 获取收藏了的二手车信息。
     */
    public static void getUsedCarFavsByIds(String carIds, NetCallback<List<UsedCarFav>> callback) {
        // carIds is sent as one string parameter; the reply is read as a list of UsedCarFav
        // details.
        NetParams params = new NetParams();
        params.put("", carIds);

        RequestBuilder builder = RequestBuilder.get().url("http://extapi.carapp.example/usedcar/GetKeepCarStyleDetailList").params(params);
        callback.setType(new TypeReference<List<UsedCarFav>>() {});
        HttpClient.execute(builder, callback);
    }

    /**
     * 添加二手车收藏。
     */
    public static void addUsedCarFav(String carIds, String keepTime, NetCallback<UsedCarFav> callback) {
        // carIds and keepTime are sent unchanged; the reply is read as a single UsedCarFav.
        NetParams params = new NetParams();
        params.put("", carIds);
        params.put("keepTime", keepTime);

        RequestBuilder builder = RequestBuilder.get().url("http://extapi.carapp.example/usedcar/KeepCarStyle").params(params);
        callback.setType(new TypeReference<UsedCarFav>() {});
        HttpClient.execute(builder, callback);
    }
    
    /**
     * Sends carIds to the cancel endpoint; the reply is parsed only as a plain Object, so callers
     * get no typed payload.
     */
    public static void delUsedCarFav(String carIds, NetCallback<Object> callback) {
        NetParams params = new NetParams();
        params.put("", carIds);
        
        RequestBuilder builder = RequestBuilder.get().url("http://extapi.carapp.example/usedcar/CancelKeepCarStyle").params(params);
        callback.setType(new TypeReference<Object>() {
        });
        HttpClient.execute(builder, callback);
    }

    /**
     * 收藏车系id列表
     */
    @Keep
    public static class AllSerialsId {
        public List<String> list;
    }

    /**
     * Reply model of synFavNews, holding the article favourite ids the server returns.
     */
    @Keep
    public static class NewsFavIdModel {
        public List<NewsFavId> list;
    }

    /**
     { success: false }
     */
    @Keep
    public static class NewsFavResult {
        public boolean success;

        @Override
        public String toString() {
            // Prints the simple class name and the flag, for example "NewsFavResult[true]".
            return getClass().getSimpleName() + "[" + success + "]";
        }
    }

    @Keep
    public static class NewsFavListModel {
        /**
         * One page of favourite articles, as returned by getArticleFavorites.
         */
        public List<NewsFav> list;
    }
}
