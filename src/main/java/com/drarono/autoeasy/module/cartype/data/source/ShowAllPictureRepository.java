/*
 * Loads photo and model data for a car series' picture screen. getPhotoListCondition goes through
 * the Retrofit service. The gallery, colour, detail and model-list calls instead build a
 * RequestBuilder GET, give the NetCallback its result type through a fastjson TypeReference, and
 * pass both to HttpClient.execute. formatData flattens the grouped model list into CarSummary
 * rows, and saveDetailResult stores a series card through SerialDao.
 */
package com.drarono.autoeasy.module.cartype.data.source;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.base.repository.BaseRepository;
import com.drarono.autoeasy.db.model.CarGroupBean;
import com.drarono.autoeasy.db.model.CarGroupModel;
import com.drarono.autoeasy.module.cartype.data.PhotoService;
import com.drarono.autoeasy.module.cartype.model.PhotoConditionModel;
import com.drarono.autoeasy.parsemodel.PhotoCarParseModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.ParamBuilder;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.RxSchedulers;
import com.drarono.ycbaselib.datebase.dao.SerialDao;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.datebase.model.CarTypeCard;
import com.drarono.ycbaselib.model.network.HttpResult;
import com.drarono.ycbaselib.net.CacheMethod;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ShowAllPictureRepository extends BaseRepository<PhotoService> {

    public ShowAllPictureRepository() {
        super(PhotoService.class);
    }

    /**
     * The series id goes in as modelid and onSale as a boolean OnSale value through ParamBuilder.
     */
    public Observable<HttpResult<PhotoConditionModel>> getPhotoListCondition(String serialID, boolean onSale) {
        ParamBuilder builder = new ParamBuilder();
        builder.put("modelid", serialID).put("OnSale", onSale);
        return mRetrofit.getPhotoListCondition(builder.build()).compose(RxSchedulers.<HttpResult<PhotoConditionModel>>applySchedulers());
    }

    /**
     * 获取图集
     */
    public void getImagesInGroups(final String serialID, String styleId, String colorId, String year, boolean onSale, NetCallback<PhotoCarParseModel.ImagesInGroupsList> callBack) {
        // A null callback throws a RuntimeException before any parameter or request is built.
        if (null == callBack) {
            throw new RuntimeException("ControlBack is null!!");
        }
        NetParams params = new NetParams();
        params.put("modelid", serialID);
        params.put("styleid", styleId);
        params.put("colorid", colorId);
        params.put("caryear", year);
        params.put("OnSale", onSale);
        // appver is a fixed string here rather than a value read from DeviceInfo.
        params.put("appver", "9.3");
        // Uses the same cache arguments as the colour and model-list requests, with
        // CacheMethod.CUN_WITH_TIME.
        RequestBuilder builder = RequestBuilder.get()
                .url("http://api-photos.example/photoApi/api/v1/AppPhoto/GetGroupList").params(params).cache(300000L, CacheMethod.CUN_WITH_TIME, null);
        // setType must run before execute so the callback can parse the reply into
        // ImagesInGroupsList; the anonymous TypeReference subclass keeps the generic type
        // available at runtime.
        callBack.setType(new TypeReference<PhotoCarParseModel.ImagesInGroupsList>() {
        });
        HttpClient.execute(builder, callBack);
    }

    /**
     * 获取颜色
     */
    public void getPhotoColorParamList(String serialID, NetCallback<PhotoCarParseModel.PhotoColorList> callBack) {
        // Same early RuntimeException on a null callback as getImagesInGroups.
        if (null == callBack) {
            throw new RuntimeException("ControlBack is null!!");
        }
        NetParams params = new NetParams();
        params.put("modelid", serialID);
        RequestBuilder builder = RequestBuilder.get().url("http://api-photos.example/photoApi/api/v1/AppPhoto/GetColorList").params(params).cache(300000L, CacheMethod.CUN_WITH_TIME, null);
        callBack.setType(new TypeReference<PhotoCarParseModel.PhotoColorList>() {
        });
        HttpClient.execute(builder, callBack);
    }

    /**
     * 获取车系信息
     */
    public void getDetail(String serialID, NetCallback<CarTypeCard> callBack) {
        // Sends csid and the saved city id as single params and sets no cache() option, unlike the
        // photo and model-list requests.
        String cityId = PreferenceUtil.getString("cityid", "201");
        RequestBuilder builder = RequestBuilder.get().url("http://api-cars.example/car/GetSerialInfo").param("csid", serialID).param("cityid", cityId);
        callBack.setType(new TypeReference<CarTypeCard>() {
        });
        HttpClient.execute(builder, callBack);
    }

    /**
     * 获取该车系的ALL车型
     */
    public void getAllCarList(String serialID, NetCallback<CarGroupModel> callBack) {
        NetParams params = new NetParams();
        params.put("csid", serialID);
        // includeStopSale is sent as the string produced by String.valueOf(true).
        params.put("includeStopSale", String.valueOf(true));
        params.put("cityid", PreferenceUtil.getString("cityid", "201"));
        RequestBuilder builder = RequestBuilder.get().url("http://api-cars.example/car/GetCarListByCSIdAndCityId").params(params).cache(300000L, CacheMethod.CUN_WITH_TIME, null);
        callBack.setType(new TypeReference<CarGroupModel>() {
        });
        HttpClient.execute(builder, callBack);
    }

    /**
     * 保存SerialInfo
     */
    public void saveDetailResult(CarTypeCard cartypeCard) {
        // Writes the card through SerialDao, the same store
        // SelectCarListRepository.getAddCarFavInfo saves to and queries.
        SerialDao.getInstance().save(cartypeCard);
    }

    /**
     * 格式化All车型
     */
    public ArrayList<CarSummary> formatData(List<CarGroupBean> carGroup, String serialId, String Name) {
        ArrayList<CarSummary> datas = new ArrayList<>();
        if (!CollectionUtils.isEmpty(carGroup)) {
            for (CarGroupBean carGroupBean : carGroup) {
                String groupName = carGroupBean.name;
                if (!CollectionUtils.isEmpty(carGroupBean.carList)) {
                    for (CarGroupBean.CarInfo car : carGroupBean.carList) {
                        CarSummary mCarSummary = new CarSummary();
                        mCarSummary.setmGroupName(groupName);
                        mCarSummary.setCar_Name(car.name);
                        mCarSummary.setmSerierId(serialId);
                        mCarSummary.setmSeriesName(Name);
                        mCarSummary.setCar_YearType(car.year);
                        mCarSummary.setCar_ID(car.carId);
                        mCarSummary.setReferPrice(car.referPrice);
                        mCarSummary.setMinPrice(car.minPrice);
                        mCarSummary.setmIsSupport(car.isSupport);
                        mCarSummary.setUnderPan_TransmissionType(car.trans);
                        //图片，车型图
                        mCarSummary.setCarImg(car.carImg);
                        mCarSummary.setmSaleState(car.saleState);
                        //车型link
                        mCarSummary.setmCarLink(car.carLink);
                        // Concatenating with "" turns supportType into its String form before it
                        // is set.
                        mCarSummary.setmSupportType(car.supportType + "");
                        //进口国产
                        mCarSummary.setmImportType(car.importType);
                        mCarSummary.setmMallPrice(car.mallPrice);
                        //车型pv
                        mCarSummary.setCarPV(car.carPV);
                        mCarSummary.setIsTax(car.isTax);
                        mCarSummary.setTaxRelief(car.taxRelief);
                        datas.add(mCarSummary);
                    }
                }
            }
        }
        return datas;
    }
}
