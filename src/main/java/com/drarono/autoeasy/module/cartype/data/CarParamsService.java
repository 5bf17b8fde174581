/*
 * Retrofit declarations for the comparison endpoints: parameter groups, the properties of given
 * car styles, package options by serial id, and a car list by csid and city. Each returns an
 * RxJava Observable of HttpResult, and each fixed absolute URL overrides the base URL.
 */
package com.drarono.autoeasy.module.cartype.data;

import com.drarono.autoeasy.db.model.CarGroupModel;
import com.drarono.autoeasy.module.cartype.model.CarPamasNetModel;
import com.drarono.autoeasy.module.cartype.model.CarParamsKeyParseModel;
import com.drarono.autoeasy.module.cartype.model.NetCarParamsChoosePacModel;
import com.drarono.ycbaselib.model.network.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * getCarParamsKey sends no version, unlike CarParameKeysService. In getCarList, Retrofit sends
 * includeStopSale as the text true or false. Each carids value goes out as one string, so callers
 * must join several ids themselves before the call.
 */
public interface CarParamsService {
    /**
     * 参配对比 条件
     */
    @GET("http://cars.example/car/GetCarParametergroup")
    Observable<HttpResult<CarParamsKeyParseModel>> getCarParamsKey();

    /**
     * 参配对比 车型的所有数据
     *
     * @param cityid     城市id
     * @param carids     车型id
     * @param version    版本
     */
    @GET("http://cars.example/car/GetCarStylePropertys")
    Observable<HttpResult<CarPamasNetModel>> getCarStylePropertys(@Query("cityid") String cityid,
                                                            @Query("carids") String carids, @Query("version") String version);

    /**
     * 对比选配
     */
    @GET("http://cars.example/car/GetCarSerialPackageEntityListBySerialId")
    Observable<HttpResult<NetCarParamsChoosePacModel>> getPackageEntityListBySerialId(@Query("serialid") String serialId);

    /**
     * 车型列表
     *
     * @param csid 车款ID
     * @param includeStopSale       是否包含停售车型
     * @return 车型数据
     */
    @GET("http://cars.example/car/GetCarListByCSIdAndCityId")
    Observable<HttpResult<CarGroupModel>> getCarList(@Query("csid") String csid, @Query("includeStopSale") boolean includeStopSale,
                                                  @Query("cityid") String cityid);
}
