/*
 * Fetches data for one car series' selection screen and turns server replies into view models;
 * some calls also write to local DAOs. getCards parses a raw JSON string with fastjson. The other
 * mapped calls unwrap an HttpResult and keep its payload only when isSuccess is true; otherwise
 * the mapping function returns null. getJiangjiaInfo signs its query with an MD5 token built from
 * the params already set. getAddCarFavInfo and getAllCars write favourites in doOnNext, so local
 * storage is updated before the subscriber receives the value.
 */
package com.drarono.autoeasy.module.cartype.data.source;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.repository.BaseRepository;
import com.drarono.autoeasy.constants.ApiUrls;
import com.drarono.autoeasy.model.PromotionInfo;
import com.drarono.autoeasy.model.SelectCarPromotionList;
import com.drarono.autoeasy.module.cartype.data.SelectCarsListService;
import com.drarono.autoeasy.module.cartype.model.BuyAllCarListModel;
import com.drarono.autoeasy.module.cartype.model.CarListYouhuiCard;
import com.drarono.autoeasy.module.cartype.model.CarShequInfo;
import com.drarono.autoeasy.module.cartype.model.GroupChatInfo;
import com.drarono.autoeasy.module.cartype.model.SeclectCarCardItem;
import com.drarono.autoeasy.module.cartype.model.SelectCarList;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.Md5Utils;
import com.drarono.autoeasy.tool.ParamBuilder;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.RxSchedulers;
import com.drarono.ycbaselib.datebase.dao.FavDao;
import com.drarono.ycbaselib.datebase.dao.SerialDao;
import com.drarono.ycbaselib.datebase.dao.SeriesCollectDao;
import com.drarono.ycbaselib.datebase.model.CarTypeCard;
import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;
import com.drarono.ycbaselib.model.network.HttpResult;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public method builds its request on mRetrofit; the parsed ones map the result and then
 * apply RxSchedulers.applySchedulers.
 */
public class SelectCarListRepository extends BaseRepository<SelectCarsListService> {

    /**
     * The service type passed here decides which request methods mRetrofit offers to the methods
     * below.
     */
    public SelectCarListRepository() {
        super(SelectCarsListService.class);
    }

    /**
     * Inserts the series id into FULI_CARD_URL with String.format and returns the HttpResult
     * untouched, with no map step and no applySchedulers, so the caller chooses the threads.
     */
    public Observable<HttpResult<CarListYouhuiCard>> getFuliCard(String seriesId) {
        return mRetrofit.getFuliCard(String.format(ApiUrls.FULI_CARD_URL, seriesId));
    }

    /**
     * The series id is sent with SELECTED_CARS_CARD_URL, and the reply arrives as a plain string
     * rather than a typed HttpResult, so it is parsed by hand below.
     */
    public Observable<List<SeclectCarCardItem>> getCards(String seriesId) {
        return mRetrofit.getSelectedCarsCard(ApiUrls.SELECTED_CARS_CARD_URL, seriesId)
                .map(new Function<String, List<SeclectCarCardItem>>() {
                    @Override
                    public List<SeclectCarCardItem> apply(String response) throws Exception {
                        List<SeclectCarCardItem> list = null;
                        // An empty body, or any status other than 1, leaves list null; only status
                        // 1 passes the data array to SelectCarList.parse.
                        if (!ResourceUtils.isEmpty(response)) {
                            JSONObject object = JSON.parseObject(response);
                            if (1 == object.getIntValue("status")) {
                                list = SelectCarList.parse(object.getJSONArray("data"));
                            }
                        }
                        return list;
                    }
                })
                .compose(RxSchedulers.<List<SeclectCarCardItem>>applySchedulers());
    }

    /**
     * Asks for promotions for one series in the city stored in preferences, with fixed sort, page,
     * page size and skip values, so at most one page of 5 items is requested.
     */
    public Observable<PromotionInfo> getJiangjiaInfo(String seriesId) {
        NetParams params = new NetParams();
        params.put("cityid", PreferenceUtil.getString("cityid", "201"));
        params.put("serialid", seriesId);
        params.put("sort", "1");
        params.put("pageindex", "1");
        params.put("pagesize", "5");
        params.put("skip", "1");
        // The token is the MD5 of "?" plus the query string built so far, so every parameter must
        // be put before this line; token itself is added afterwards and is not part of the signed
        // text.
        String sign = MD5Sign("?" + params.toString());
        params.put("token", sign);

        return mRetrofit.getJiangjiaInfo(params.getParams())
                .map(new Function<HttpResult<SelectCarPromotionList>, PromotionInfo>() {
                    @Override
                    public PromotionInfo apply(HttpResult<SelectCarPromotionList> httpResult) throws Exception {
                        PromotionInfo info = null;
                        // Only the first promotion in the list is kept; a null or failed result,
                        // null data or an empty list leaves info null.
                        if (httpResult != null && httpResult.isSuccess()) {
                            SelectCarPromotionList data = httpResult.data;
                            if (data != null && !CollectionUtils.isEmpty(data.list)) {
                                info = data.list.get(0);
                            }
                        }
                        return info;
                    }
                })
                .compose(RxSchedulers.<PromotionInfo>applySchedulers());
    }

    /**
     * Appends a fixed suffix to the text and hashes the result with Md5Utils; getJiangjiaInfo is
     * the only caller in this class.
     */
    private static String MD5Sign(String plain) {
        return Md5Utils.md5(plain + "YOUR_SIGN_SALT");
    }

    /**
     * Passes the series id and a fixed "4" to the community request, and keeps data only when the
     * result is non-null and successful, otherwise null.
     */
    public Observable<CarShequInfo> getShequInfo(String seriesId) {
        return mRetrofit.getCarShequInfo(seriesId, "4")
                .map(new Function<HttpResult<CarShequInfo>, CarShequInfo>() {
                    @Override
                    public CarShequInfo apply(HttpResult<CarShequInfo> httpResult) throws Exception {
                        return httpResult != null && httpResult.isSuccess() ? httpResult.data : null;
                    }
                })
                .compose(RxSchedulers.<CarShequInfo>applySchedulers());
    }

    /**
     * Same unwrapping as getShequInfo, but against GROUP_CHAT_INFO_URL, with the series id and the
     * same fixed "4".
     */
    public Observable<GroupChatInfo> getQunliaoInfo(String seriesId) {
        return mRetrofit.getGroupChatInfo(ApiUrls.GROUP_CHAT_INFO_URL, seriesId, "4")
                .map(new Function<HttpResult<GroupChatInfo>, GroupChatInfo>() {
                    @Override
                    public GroupChatInfo apply(HttpResult<GroupChatInfo> httpResult) throws Exception {
                        return httpResult != null && httpResult.isSuccess() ? httpResult.data : null;
                    }
                })
                .compose(RxSchedulers.<GroupChatInfo>applySchedulers());
    }

    /**
     * Loads the series card for the saved city, saves it, then builds a favourite model from it,
     * so one call both caches the card and prepares the favourite entry.
     */
    public Observable<SeriesCollectModel> getAddCarFavInfo(final String seriesId) {
        return mRetrofit.getCarInfo(seriesId, PreferenceUtil.getString("cityid", "201"))
                .map(new Function<HttpResult<CarTypeCard>, SeriesCollectModel>() {
                    @Override
                    public SeriesCollectModel apply(HttpResult<CarTypeCard> httpResult) throws Exception {
                        SeriesCollectModel model = null;
                        if (httpResult != null && httpResult.isSuccess()) {
                            // Save first, then query by seriesId, so the model is built from the
                            // row SerialDao holds rather than from the response object directly.
                            SerialDao.getInstance().save(httpResult.data);
                            CarTypeCard carTypeCard = SerialDao.getInstance().query(seriesId);
                            model = carTypeCard.toSeriesCollectModel();
                        }
                        return model;
                    }
                })
                .doOnNext(new Consumer<SeriesCollectModel>() {
                    @Override
                    public void accept(SeriesCollectModel model) throws Exception {
                        // Only a built model is stored: it goes into SeriesCollectDao with the
                        // flag "0", and its id goes into FavDao with 0, before the value reaches
                        // the subscriber.
                        if (model != null) {
                            SeriesCollectDao.getInstance().insert(model, "0");
                            FavDao.getInstance().save(seriesId, 0);
                        }
                    }
                })
                .compose(RxSchedulers.<SeriesCollectModel>applySchedulers());
    }

    /**
     * Requests page 1 of the favourite series list with length 30 and converts the entries through
     * processDataList.
     */
    public Observable<List<SeriesCollectModel>> getAllCars() {
        ParamBuilder builder = new ParamBuilder().put("page", 1).put("length", 30);
        return mRetrofit.getFavoritesCarList(ApiUrls.FAVORITES_CAR_LIST_URL, builder.build())
                .map(new Function<HttpResult<BuyAllCarListModel>, List<SeriesCollectModel>>() {
                    @Override
                    public List<SeriesCollectModel> apply(HttpResult<BuyAllCarListModel> httpResult) throws Exception {
                        List<SeriesCollectModel> list = null;
                        // A null result, a failure or null data gives a null list, which the
                        // doOnNext step below treats as a signal to leave local data unchanged.
                        if (httpResult != null && httpResult.isSuccess() && httpResult.data != null) {
                            list = processDataList(httpResult.data.list);
                        }
                        return list;
                    }
                })
                .doOnNext(new Consumer<List<SeriesCollectModel>>() {
                    @Override
                    public void accept(List<SeriesCollectModel> list) throws Exception {
                        // Any non-null list, even an empty one, first clears both FavDao and
                        // SeriesCollectDao, so local favourites end up matching this single page.
                        // Only a non-empty list is then written back: its ids go to FavDao and its
                        // models go to SeriesCollectDao with the flag "1".
                        if (list != null) {
                            FavDao.getInstance().clear();
                            SeriesCollectDao.getInstance().clear();
                            if (!list.isEmpty()) {
                                FavDao.getInstance().saveAll(getIds(list));
                                SeriesCollectDao.getInstance().insert(list, "1");
                            }
                        }
                    }
                })
                .compose(RxSchedulers.<List<SeriesCollectModel>>applySchedulers());
    }

    /**
     * Collects serial ids in list order for FavDao.saveAll; duplicate ids are kept as they are.
     */
    private List<String> getIds(List<SeriesCollectModel> list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0, length = list.size(); i < length; i++) {
            ids.add(list.get(i).getSerialID());
        }
        return ids;
    }

    /**
     * Copies each server bean into a new SeriesCollectModel. A null input returns null, while an
     * empty input returns an empty list, which getAllCars handles differently.
     */
    private List<SeriesCollectModel> processDataList(List<BuyAllCarListModel.FavCarBean> list) {
        List<SeriesCollectModel> modelList = null;
        if (list != null) {
            modelList = new ArrayList<>();
            SeriesCollectModel model;
            for (BuyAllCarListModel.FavCarBean bean : list) {
                model = new SeriesCollectModel();
                model.setSerialID(bean.serialId);
                model.setAliasName(bean.serialName);
                model.setCoverPhoto(bean.coverImg);
                model.setPicture(bean.whiteCoverImg);
                // A price range is set only when both ends are nonzero: the minimum, "-", the
                // maximum and the R.string._wan text joined together. If either end is 0, the
                // dealer price becomes an empty string.
                if (bean.minPrice != 0 && bean.maxPrice != 0) {
                    model.setDealerPrice(bean.minPrice + "-" + bean.maxPrice + ResourceUtils.getString(R.string._wan));
                } else {
                    model.setDealerPrice("");
                }
                model.setGuidePriceRang(bean.guidePriceRange);
                model.setNewSaleStatus(bean.newSaleStatus);
                modelList.add(model);
            }
        }
        return modelList;
    }
}
