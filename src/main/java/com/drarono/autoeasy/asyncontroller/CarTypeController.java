/*
 * Static helpers that fetch car data: each method builds a GET request with RequestBuilder and
 * NetParams, passes it to HttpClient.execute, and reports through a callback. Some methods only
 * set a TypeReference on the caller's callback so it parses the body into a typed model. Others
 * wrap the raw string in an anonymous NetCallbackAdapter, parse it with ParsedResult or fastjson,
 * turn a non-success envelope into an ApiException, and reshape or filter the data first. Several
 * paths also store results: ratings in PraiseReputationDao, brands in MasterDao, series in
 * SerialDao, and the first page of rankings and promotions in the HttpRequester cache, while
 * browsing history is read back synchronously from SeriesHistoryDao. The nested @Keep classes are
 * the response shapes these requests parse into.
 */
package com.drarono.autoeasy.asyncontroller;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.db.model.KouBeiDetail;
import com.drarono.autoeasy.db.model.Reputation;
import com.drarono.autoeasy.db.model.SerialByBrand;
import com.drarono.autoeasy.model.CarStory;
import com.drarono.autoeasy.model.PromotionRank;
import com.drarono.autoeasy.model.RankItem;
import com.drarono.autoeasy.model.ReputationDetailNew;
import com.drarono.autoeasy.module.cartype.data.LikeReputationCommentResult;
import com.drarono.autoeasy.module.cartype.data.PostCommentResult;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.Md5Utils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.ycbaselib.datebase.dao.MasterDao;
import com.drarono.ycbaselib.datebase.dao.PraiseReputationDao;
import com.drarono.ycbaselib.datebase.dao.SerialDao;
import com.drarono.ycbaselib.datebase.dao.SeriesHistoryDao;
import com.drarono.ycbaselib.datebase.model.BrandSecondHand;
import com.drarono.ycbaselib.datebase.model.Master;
import com.drarono.ycbaselib.datebase.model.PraiseReputation;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.datebase.model.SeriesHistoryModel;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.CacheMethod;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.net.callback.NetCallbackAdapter;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.exception.ApiException;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CarTypeController {

    private static String TAG = CarTypeController.class.getSimpleName();

    /**
     * 获取特定车系的评分
     *
     * @param serialid
     * @param databack
     */
    public static void getSerialscore(Context context, final NetErrorCallback<Reputation> databack,
                                      final String serialid) {
        // The series id is the only query parameter; the adapter is given the same endpoint
        // string, and its callbacks below do the parsing, reshaping and saving.
        RequestBuilder builder = RequestBuilder.get().url("http://carapi.appsvc.example/koubei/GetReviewImpression");
        NetParams netParams = new NetParams();
        netParams.put("serialId", serialid);
        builder.params(netParams);
        HttpClient.execute(builder, new NetCallbackAdapter("http://carapi.appsvc.example/koubei/GetReviewImpression") {
            @Override
            public void onError(Throwable e) {
                // Both failure paths check databack for null before reporting to it.
                if (databack != null) {
                    databack.onFailed(e);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // The payload sits under the top-level data key: the response is wrapped as a
                    // JSON object, that value is turned back into a string and parsed into
                    // Reputation by fastjson, and a missing data key ends in the catch block as a
                    // failure.
                    Reputation reputation = JSON.parseObject(NBSJSONObjectInstrumentation.init(response).get("data")
                            .toString(), Reputation.class);
                    if (reputation != null) {
                        StringBuilder good = new StringBuilder();
                        StringBuilder bad = new StringBuilder();
                        int size = 0, size1 = 0;
                        // Caps each list at four entries and treats a null list as empty, so at
                        // most four praised and four criticised keywords are kept.
                        if (reputation.ResultGood == null)
                            size = 0;
                        else if (reputation.ResultGood.size() > 4)
                            size = 4;
                        else
                            size = reputation.ResultGood.size();
                        if (reputation.ResultBad == null)
                            size1 = 0;
                        else if (reputation.ResultBad.size() > 4)
                            size1 = 4;
                        else
                            size1 = reputation.ResultBad.size();
                        // Each keyword is followed by one space, so good keywords a, b, c give "a
                        // b c " with a trailing space; entries past the fourth are never read.
                        for (int i = 0; i < size; i++) {
                            good.append(reputation.ResultGood.get(i).KeyWord + " ");
                        }
                        for (int i = 0; i < size1; i++) {
                            bad.append(reputation.ResultBad.get(i).KeyWord + " ");
                        }
                        reputation.good = good.toString();
                        reputation.bad = bad.toString();
                        // RatingVariance arrives as a fraction in a string and is overwritten in
                        // place with display text; a non-numeric value throws
                        // NumberFormatException and ends in the catch. Example: "0.0523" gives
                        // 5.23 and becomes 高于同级5.23%, while "-0.1" gives -10.0, is negated to 10.0
                        // and becomes 低于同级10.00%.
                        float percent = Float.valueOf(reputation.RatingVariance) * 100;
                        // Only strictly positive values take the higher-than wording; zero and
                        // negative values both take the else branch.
                        if (percent > 0) {
                            reputation.RatingVariance = "高于同级"
                                    + numberFomat(percent + "", "#,##0.00") + "%";
                        } else {
                            reputation.RatingVariance = "低于同级"
                                    + numberFomat(percent * (-1) + "", "#,##0.00") + "%";
                        }

                        // Saving happens only for a non-null model, and only after the keyword
                        // strings and the RatingVariance text are set, so the stored row carries
                        // the display forms rather than the raw values.
                        saveModle2DateBase(reputation);
                    }
                    // Runs even when parseObject returned null, so a null model reaches callers
                    // through onSuccess and not onFailed.
                    databack.onSuccess(reputation);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (databack != null) {
                        databack.onFailed(e);
                    }
                }
            }

            // Copies the reshaped model into a PraiseReputation row keyed by the captured
            // serialid; the topic count is stored as text with the 条口碑 suffix, so 120 becomes
            // 120条口碑.
            private void saveModle2DateBase(Reputation models) {
                PraiseReputation declaration = new PraiseReputation();
                declaration.setSerialid(serialid);
                declaration.setIsexistsreport(models.isexistsreport);
                declaration.setPraise_score(models.AverageRating);
                declaration.setPk_result(models.RatingVariance);
                declaration.setRecord_count(models.TopicCount + "条口碑");
                declaration.setRecord_good(models.good);
                declaration.setRecord_bad(models.bad);
                PraiseReputationDao.getInstance().save(declaration, serialid);
            }

            // Formats a numeric string with a DecimalFormat pattern; a null or unparsable input
            // yields an empty string instead of an exception. With #,##0.00, the string 1234.5
            // gives 1,234.50.
            private String numberFomat(String s, String reStr) {
                String res = "";
                try {
                    if (s == null)
                        s = "";
                    double d = Double.parseDouble(s);
                    DecimalFormat df = new DecimalFormat(reStr);
                    res = df.format(d);
                } catch (Exception e) {
                    // 解析失败时返回空字符串
                }
                return res;
            }

        });
    }

    public static void getReputationsContent3(NetCallback<CarsReputation> cb,
                                              final String serviceId, int minId, int pageSize) {
        // Convenience overload that passes -1 as topicId, which the check below treats as no topic
        // filter.
        getReputationsContent3(cb, serviceId, minId, pageSize, -1);
    }

    public static void getReputationsContent3(NetCallback<CarsReputation> cb,
                                              final String serviceId, int minId, int pageSize, int topicId) {
        NetParams params = new NetParams();
        params.put("serviceId", serviceId);
        params.put("minid", String.valueOf(minId));
        params.put("pageSize", pageSize);
        // Only positive topic ids are sent; zero or a negative value leaves topicid out of the
        // query.
        if (topicId > 0) {
            params.put("topicid", topicId);
        }
        params.put("app_ver", DeviceInfo.getInstance().getAppVer());
        // The cache key is the endpoint text plus serviceId, so each service id gets its own cache
        // entry.
        RequestBuilder builder = RequestBuilder.get().url("http://carapi.appsvc.example/koubei/GetTopicListByServiceId")
                .params(params).cache(0L, CacheMethod.ONLY_CUN,
                "http://carapi.appsvc.example/koubei/GetTopicListByServiceId" + serviceId);
        // The TypeReference tells the caller's callback which model to parse the body into; cb
        // must be non-null because it is dereferenced here before the request is sent.
        cb.setType(new TypeReference<CarsReputation>() {
        });
        HttpClient.execute(builder, cb);
    }

    /**
     * 获取全产品库
     *
     * @param allMasterBrand true全部品牌
     * @param databack
     */
    public static void getAllMaster(boolean allMasterBrand, final NetErrorCallback databack) {

        RequestBuilder builder = RequestBuilder.get().url("http://carapi.mainsvc.example/car/getmasterbrandlist");
        NetParams netParams = new NetParams();
        // allmasterbrand is sent as the text true or false.
        netParams.put("allmasterbrand", String.valueOf(allMasterBrand));
        builder.params(netParams);
        HttpClient.execute(builder, new NetCallbackAdapter() {
            @Override
            public void onError(Throwable e) {
                if (databack != null) {
                    databack.onFailed(e);
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    // ParsedResult separates the response envelope from the typed payload; a
                    // non-success envelope becomes an ApiException and nothing is saved.
                    ParsedResult<List<Master>> parse = ParsedResult.parse(json, new TypeReference<List<Master>>() {
                    });
                    NetResult netResult = parse.netResult;
                    if (!netResult.isSuccess()) {
                        databack.onFailed(ApiException.fromResult(netResult));
                        return;
                    }

                    List<Master> data = parse.netResult.data;
                    // The whole list goes to MasterDao before onSuccess, which carries no data, so
                    // the brand list reaches the caller only through the database.
                    MasterDao.getInstance().save(data);
                    databack.onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (databack != null) {
                        databack.onFailed(e);
                    }
                }
            }
        });
    }

    @Keep
    public static class CarsRank {
        public int count;
        public List<RankItem> list;
    }

    public static void getCarRank(final NetErrorCallback<CarsRank> callback, final int carLevel, final String month, final int pageIndex) {
        // The request URL comes from getCarRankUrl, and the same call with the same arguments
        // builds the cache key below, so the cached entry is stored under exactly the URL that was
        // fetched.
        String url = getCarRankUrl(carLevel, month, pageIndex);
        RequestBuilder builder = RequestBuilder.get().url(url);
        HttpClient.execute(builder, new NetCallbackAdapter() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // A null or empty body is reported as a failure with the message empty response
                // instead of being parsed.
                if (!TextUtils.isEmpty(json)) {
                    try {
                        ParsedResult<CarsRank> parse = ParsedResult.parse(json, new TypeReference<CarsRank>() {
                        });
                        NetResult netResult = parse.netResult;
                        if (!netResult.isSuccess()) {
                            callback.onFailed(ApiException.fromResult(netResult));
                            return;
                        }

                        // 第一页缓存
                        if (pageIndex == 1) {
                            Context context = AutoEasyApplication.getInstance();
                            String url = getCarRankUrl(carLevel, month, pageIndex);
                            HttpRequester.saveCache(context, url, json);
                        }

                        CarsRank data = parse.netResult.data;
                        callback.onSuccess(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailed(e);
                        }
                    }
                } else if (callback != null) {
                    callback.onFailed(new Exception("empty response"));
                }

            }

            @Override
            public void onError(Throwable e) {
                if (callback != null)
                    callback.onFailed(e);
            }
        });

    }

    /**
     * Builds the full ranking URL with a fixed cityid of 0 and a fixed length of 20; secletTAG is
     * sent as carlevel and secletTime as month. Example: level 3 and page 2 put carlevel 3, length
     * 20 and page 2 in the query, rendered by getParamString.
     */
    public static String getCarRankUrl(int secletTAG, String secletTime, int page) {
        NetParams params = new NetParams();
        params.put("cityid", 0);
        // 级别
        params.put("carlevel", secletTAG);
        // time
        params.put("month", secletTime);
        params.put("length", 20);
        params.put("page", page);
        return "http://carapi.appsvc.example/indexdata/GetSerialSaleDataList?"
                + params.getParamString();
    }

    /**
     * List of month strings from the valid-month request, with their count.
     */
    @Keep
    public static class Months {
        public int count;
        public List<String> list;
    }

    public static void getAllMonths(NetCallback<Months> cb) {
        // cityid 0 and years 2 are fixed; the callback parses the body into Months.
        RequestBuilder builder = RequestBuilder.get().url("http://carapi.appsvc.example/indexdata/GetSerialSaleValidMonthList/")
                .param("cityid", "0").param("years", "2");
        cb.setType(new TypeReference<Months>() {
        });
        HttpClient.execute(builder, cb);
    }

    /**
     * Flat series row from the new-car list; toSerial maps it into Serial.
     */
    @Keep
    public static class SerialBean {

        public int CSId;
        public int MasterBrandId;
        public String Img;
        public String AllSpell;
        public String ShowName;
        public String Price;
        public String Level;
    }

    /**
     * Maps each bean to a Serial, turning the int ids CSId and MasterBrandId into strings; a null
     * or empty list gives an empty, non-null list.
     */
    public static ArrayList<Serial> toSerial(List<SerialBean> beans) {
        ArrayList<Serial> serials = new ArrayList<Serial>();
        if (!CollectionUtils.isEmpty(beans)) {
            for (SerialBean b : beans) {
                Serial s = new Serial();
                s.setSerialID(b.CSId + "");
                s.setAliasName(b.ShowName);
                s.setCoverPhoto(b.Img);
                s.setDealerPrice(b.Price);
                s.setLevel(b.Level);
                s.setFullSpelling(b.AllSpell);
                s.setMasterID(b.MasterBrandId + "");
                serials.add(s);
            }
        }
        return serials;
    }

    /**
     * 获取品牌下的车系
     *
     * @param callBack
     * @param masterid
     */
    public static void getSubSerials(final NetErrorCallback<List<Serial>> callBack,
                                     final String masterid,
                                     final boolean tingxiao,
                                     final boolean daixiao) {
        // allserial is always true, so the request does not narrow by sale status, and the
        // sale-status filtering is done locally in onSuccess.
        RequestBuilder builder = RequestBuilder.get()
                .url("http://carapi.mainsvc.example/car/getseriallist")
                .param("masterid", masterid)
                .param("allserial", String.valueOf(true));
        NetCallbackAdapter listener = new NetCallbackAdapter() {

            @Override
            public void onError(Throwable e) {
                // The parent handler runs before the failure is forwarded to callBack.
                super.onError(e);
                if (callBack != null) {
                    callBack.onFailed(e);
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    ParsedResult<List<SerialByBrand>> parse = ParsedResult.parse(json, new TypeReference<List<SerialByBrand>>() {
                    });
                    NetResult netResult = parse.netResult;
                    if (!netResult.isSuccess()) {
                        callBack.onFailed(ApiException.fromResult(netResult));
                        return;
                    }

                    List<SerialByBrand> serialList = parse.netResult.data;
                    // Flattens the brand groups into one list before filtering.
                    List<Serial> serials = addBrandNameToSerialList(serialList);
                    List<Serial> inhaltSerial = new ArrayList<>();

                    // Status 1 is always kept; tingxiao also keeps -1 and daixiao also keeps 0,
                    // and any other status is dropped. Example: statuses 1, 0 and -1 with tingxiao
                    // true and daixiao false keep the 1 and -1 series.
                    for (Serial s : serials) {
                        if (tingxiao) {
                            if (daixiao) {
                                if (TextUtils.equals("1", s.saleStatus)
                                        || TextUtils.equals("-1", s.saleStatus)
                                        || TextUtils.equals("0", s.saleStatus))
                                    inhaltSerial.add(s);
                            } else {
                                if (TextUtils.equals("1", s.saleStatus)
                                        || TextUtils.equals("-1", s.saleStatus))
                                    inhaltSerial.add(s);
                            }

                        } else {
                            if (daixiao) {
                                if (TextUtils.equals("1", s.saleStatus)
                                        || TextUtils.equals("0", s.saleStatus))
                                    inhaltSerial.add(s);
                            } else {
                                if (TextUtils.equals("1", s.saleStatus))
                                    inhaltSerial.add(s);
                            }

                        }
                    }
                    // The callback gets the filtered list, while the database gets the full
                    // unfiltered list, and only after onSuccess returns; if onSuccess throws, the
                    // save is skipped and the catch reports a failure.
                    callBack.onSuccess(inhaltSerial);
                    insertSerialsToDataBase(serials, masterid);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFailed(e);
                    }
                }
            }
        };

        HttpClient.execute(builder, listener);
    }

    /**
     * Skips the save for a null or empty list, so an empty response never calls SerialDao for that
     * master.
     */
    private static void insertSerialsToDataBase(List<Serial> serial, String masterId) {
        if (!CollectionUtils.isEmpty(serial)) {
            SerialDao.getInstance().save(masterId, serial);
        }
    }

    /**
     * Flattens each brand group's series into one list and changes each Serial in place:
     * dealerPrice moves into referencePriceRange, dealerPrice is cleared to an empty string, and
     * BrandName is set from the group. Each group's serialList must be non-null, because its size
     * is read without a check.
     */
    public static List<Serial> addBrandNameToSerialList(List<SerialByBrand> serialList) {
        List<Serial> serials = new ArrayList<Serial>();
        if (!CollectionUtils.isEmpty(serialList)) {
            int count1 = serialList.size();
            for (int i = 0; i < count1; i++) {
                SerialByBrand serialByBrand = serialList.get(i);
                String brand = serialByBrand.brandName;
                int count2 = serialByBrand.serialList.size();
                for (int j = 0; j < count2; j++) {
                    Serial serial = serialByBrand.serialList.get(j);
                    serial.referencePriceRange = serial.dealerPrice;
                    serial.dealerPrice = "";
                    serial.BrandName = brand;
                    serials.add(serial);
                }
            }
        }

        return serials;
    }

    public static void getNewCarList(final NetErrorCallback<List<Serial>> back) {
        // Uses a typed NetCallback, so the library parses the body into List<SerialBean> and
        // onSuccess receives beans for toSerial to convert.
        RequestBuilder builder = RequestBuilder.get().url("http://carapi.mainsvc.example/car/getserialinfoforNew").cache(0, CacheMethod.ONLY_CUN, null);
        NetCallback<List<SerialBean>> callback = new NetCallback<List<SerialBean>>() {
            @Override
            public void onSuccess(List<SerialBean> beans) {
                super.onSuccess(beans);
                ArrayList<Serial> serials = toSerial(beans);
                // toSerial never returns null, so back gets an empty list when beans is null or
                // empty.
                back.onSuccess(serials);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (back != null) {
                    back.onFailed(e);
                }
            }
        };

        callback.setType(new TypeReference<List<SerialBean>>() {
        });
        HttpClient.execute(builder, callback);
    }

    /**
     * Synchronous read of SeriesHistoryDao.getHistory, converted to Serial rows.
     */
    public static List<Serial> getHistroyList() {
        List<SeriesHistoryModel> zoneHistory = SeriesHistoryDao.getInstance().getHistory();
        return converSerieCollToSerial(zoneHistory);
    }

    /**
     * Same conversion as getHistroyList, but over getAllHistory.
     */
    public static List<Serial> getAllHistroyList() {
        List<SeriesHistoryModel> zoneHistory = SeriesHistoryDao.getInstance().getAllHistory();
        return converSerieCollToSerial(zoneHistory);
    }

    /**
     * Each history model converts itself through toSerial, and BrandName is overwritten with 浏览历史
     * on every entry, so all rows carry that label in place of a brand; null or empty input gives
     * an empty list.
     */
    private static List<Serial> converSerieCollToSerial(List<SeriesHistoryModel> source) {
        List<Serial> serials = new ArrayList<Serial>();
        if (!CollectionUtils.isEmpty(source)) {
            for (SeriesHistoryModel history : source) {
                Serial serial = history.toSerial();
                serial.BrandName = "浏览历史";
                serials.add(serial);
            }
        }

        return serials;
    }


    public static void getSecondHandCarList(String brandid, int pageindex,
                                            String pagesize, String cityid, String carid, String lage,
                                            String hage, String lmili, String hmili,
                                            NetCallback<SecondHandCarModel> cb) {
        // Filters are added as given; only pageindex is converted from int to text.
        RequestBuilder builder = RequestBuilder.get().url("http://extapi.appsvc.example/TaoChe/GetCarList?")
                .param("brandid", brandid).param("pageindex", String.valueOf(pageindex))
                .param("pagesize", pagesize).param("cityid", cityid).param("carid", carid)
                .param("lage", lage).param("hage", hage).param("lmili", lmili)
                .param("hmili", hmili);

        cb.setType(new TypeReference<SecondHandCarModel>() {
        });
        HttpClient.execute(builder, cb);
    }

    /**
     * Paged used-car result: a total count plus the BrandSecondHand rows.
     */
    @Keep
    public static class SecondHandCarModel {
        public int allCount;
        public List<BrandSecondHand> carListData;
    }


    /**
     * Fetches the story for one masterid and lets cb parse it into CarStory.
     */
    public static void getCarStory(String masterid, NetCallback<CarStory> cb) {
        RequestBuilder builder = RequestBuilder.get()
                .url("http://carapi.mainsvc.example/car/getmasterbrandstory")
                .param("masterid", masterid);
        cb.setType(new TypeReference<CarStory>() {
        });
        HttpClient.execute(builder, cb);
    }

    /**
     * Fetches a signed, paged promotion list for a city and series; isTab and index decide whether
     * the raw body is also cached by city.
     */
    public static void getPromotionRank(final boolean isTab, final Context context, final NetErrorCallback<PromotionModleList> callBack, final String cityId,
                                        String serialId, String carId, int sort, final int index, final int page_size) {
        NetParams params = new NetParams();
        params.put("cityid", cityId);
        params.put("serialid", serialId);
        // carid is added only when non-empty, so an empty value leaves it out of both the query
        // and the signature.
        if (!TextUtils.isEmpty(carId)) {
            params.put("carid", carId);
        }
        params.put("sort", "" + sort);
        params.put("pageindex", "" + index);
        params.put("pagesize", "" + page_size);
        params.put("skip", "1");
        // Order matters: the token is an MD5 over ? plus the parameters without the token, it is
        // added afterwards, and the URL is built from the parameters after that, so the URL
        // carries both the signed fields and the token.
        String token = params.toString();
        String sign = MD5Sign("?" + token);
        params.put("token", sign);
        LogUtil.debug("mylog", "parameStr    " + params.getParamString());
        RequestBuilder builder = RequestBuilder.get().url("http://carapi.appsvc.example/vendor/getpromotionlist?" + params.toString());
        HttpClient.execute(builder, new NetCallbackAdapter("http://carapi.appsvc.example/vendor/getpromotionlist") {
            @Override
            public void onSuccess(String json) {
                try {
                    ParsedResult<PromotionModleList> parse = ParsedResult.parse(json, new TypeReference<PromotionModleList>() {
                    });
                    NetResult netResult = parse.netResult;

                    // 按城市缓存结果
                    if (index == 1 && isTab && !TextUtils.isEmpty(json)) {
                        String url = "http://carapi.appsvc.example/vendor/getpromotionlist?cityid=" + cityId;
                        HttpRequester.saveCache(context, url, json);
                    }

                    if (!netResult.isSuccess()) {
                        callBack.onFailed(ApiException.fromResult(netResult));
                        return;
                    }
                    callBack.onSuccess(netResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFailed(e);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callBack != null) {
                    callBack.onFailed(e);
                }
            }
        });

    }

    private static final String PROMOTION_TOKEN_KEY = "YOUR_PROMOTION_SIGN_KEY";

    /**
     * Appends PROMOTION_TOKEN_KEY to data and hashes the result with Md5Utils, producing the token
     * that getPromotionRank sends.
     */
    private static String MD5Sign(String data) {
        return Md5Utils.md5(data + PROMOTION_TOKEN_KEY);
    }

    /**
     * Promotion page shape: a count plus the PromotionRank rows.
     */
    @Keep
    public static class PromotionModleList {
        public int count;
        public List<PromotionRank> list;
    }

    /**
     * Payment order response: an order id and one signing payload for each payment channel.
     */
    @Keep
    public static class PayInfo {
        public PayInfoResult result;

        public static class PayInfoResult {
            public long orderId;

            public WeiXinPaySign weiXinPaySign;

            public String aliPaySign;

            public String applePaySign;

            public static class WeiXinPaySign {
                public String appid;
                public String partnerid;
                public String prepayid;

                /**
                 * package is a Java keyword, so the field is named packageX and JSONField maps it
                 * to the JSON name package.
                 */
                @JSONField(name = "package")
                public String packageX;
                public String noncestr;
                public String timestamp;
                public String sign;
            }
        }
    }

    /**
     * 获取购车支付订单信息
     *
     * @param paytype
     * @param money
     * @param orderid
     * @param cb
     */
    public static void getBuyCarPayOrder(int paytype, int money, long orderid, NetCallback<PayInfo> cb) {
        NetParams params = new NetParams();
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        // MoneyAmount and TotalAmount both carry money, the coupon fields are fixed at 0 and
        // empty, and PlatForm is always 2.
        params.put("MoneyAmount", money);
        params.put("CouponsAmount", 0);
        params.put("CouponsId", "");
        params.put("TotalAmount", money);
        params.put("PayType", paytype);
        params.put("OrderId", orderid);
        params.put("PlatForm", 2);
        params.put("channelName", deviceInfo.getChannelName());
        params.put("clientversioncode", deviceInfo.getClientVersionCode());
        RequestBuilder builder = RequestBuilder.get()
                .url("http://extapi.appsvc.example/huimaiche/GetBuyCarPayOrderInfo").params(params);
        cb.setType(new TypeReference<PayInfo>() {
        });
        HttpClient.execute(builder, cb);
    }

    /**
     * Loads one reputation topic with the app version attached; cb parses it into
     * ReputationDetailNew.
     */
    public static void getReputationDetail(String topicId, NetCallback<ReputationDetailNew> cb) {
        NetParams params = new NetParams();
        params.put("topicid", topicId);
        params.put("app_ver", DeviceInfo.getInstance().getAppVer());

        RequestBuilder builder = RequestBuilder.get().url("http://carapi.appsvc.example/koubei/GettopicinfoByTopicid").params(params);
        cb.setType(new TypeReference<ReputationDetailNew>() {
        });
        HttpClient.execute(builder, cb);
    }

    public static void postReputationComment(String TopicId, String Content, String QuotoPostId, NetCallback2<PostCommentResult> cb) {
        NetParams params = new NetParams();
        params.put("topicid", TopicId);
        params.put("content", Content);
        // quotoPostId is added only when non-empty, so a blank value sends the comment with no
        // quote field.
        if (!TextUtils.isEmpty(QuotoPostId)) {
            params.put("quotoPostId", QuotoPostId);
        }

        RequestBuilder builder = RequestBuilder.get().url("http://carapi.appsvc.example/koubei/CreatePost").params(params);
        cb.setType(new TypeReference<PostCommentResult>() {
        });
        HttpClient.execute(builder, cb);
    }

    public static void likeReputationComment(String postId, boolean isLike, @NonNull NetCallback<LikeReputationCommentResult> cb) {
        NetParams params = new NetParams();
        params.put("postId", postId);
        // op is add when isLike is true and del otherwise; cb is marked NonNull because setType is
        // called on it before the request.
        params.put("op", isLike ? "add" : "del");

        RequestBuilder builder = RequestBuilder.get().url("http://carapi.appsvc.example/koubei/PostAgree").params(params);
        cb.setType(new TypeReference<LikeReputationCommentResult>() {
        });
        HttpClient.execute(builder, cb);
    }

    /**
     * Reputation list page parsed by getReputationsContent3: the total recordCount and the
     * KouBeiDetail rows.
     */
    @Keep
    public static class CarsReputation {
        public int recordCount;
        public ArrayList<KouBeiDetail> result;
    }
}
