/*
 * Exposes three new-car queries on the new-car service: the months that have new cars, the new
 * series for a given month, and the series coming soon. Each passes a full endpoint URL to the
 * service and applies the shared scheduler transformer before returning the Observable.
 */
package com.drarono.autoeasy.module.cartype.data.source;

import com.drarono.autoeasy.base.repository.BaseRepository;
import com.drarono.autoeasy.module.cartype.data.NewCarService;
import com.drarono.autoeasy.module.cartype.model.NewCarByMonthModel;
import com.drarono.autoeasy.module.cartype.model.NewCarDateModel;
import com.drarono.ycbaselib.model.network.HttpResult;
import com.drarono.autoeasy.tool.RxSchedulers;

import io.reactivex.Observable;

import java.util.List;

public class NewCarDataSource extends BaseRepository<NewCarService> {
    public NewCarDataSource() {
        super(NewCarService.class);
    }

    /*
     * 上新车月份列表接口
     */
    public Observable<HttpResult<List<NewCarDateModel>>> getNewCarDate() {
        return mRetrofit.getNewCarDate("http://carapi.app.example/car/GetNewCarDate")
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 上新车按月份页面数据
     *
     * @param year   年份
     * @param month  月份
     * @param page   分页
     * @param length 每页条数
     */
    public Observable<HttpResult<List<NewCarByMonthModel>>> getNewCarByMonth(int year, int month, int page, int length) {

        // Arguments are passed by position, so their order here must match the service method's
        // parameters: year, month, page, length.
        return mRetrofit.getNewCarByMonth("http://carapi.app.example/car/GetSerialInfoForNewByMonth", year, month, page, length)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 即将上市车系列表
     *
     * @param page   分页
     * @param length 每页条数
     */
    public Observable<HttpResult<List<NewCarByMonthModel>>> getNewCarComing(int page, int length) {

        // Unlike the monthly query, this one takes only paging values.
        return mRetrofit.getNewCarComing("http://carapi.app.example/car/GetSerialInfoForComing", page, length)
                .compose(RxSchedulers.applySchedulers());
    }
}
