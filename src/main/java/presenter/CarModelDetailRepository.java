/*
 * Assembles the query for a car model's "more" page from paging arguments, device data, stored
 * coordinates, and city and user ids, then calls NewsService through a proxy created once per
 * repository. Failures become an empty HttpResult before schedulers are applied, so subscribers
 * receive a result item instead of an error.
 */
package presenter;

import android.os.Build;

import com.ralvadex.libcommon.commentsystem.util.ModelServiceUtil;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.news.model.CarModelAutoBean;
import com.ralvadex.news.untils.ParamsBuilder;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 车型更多页的repository
 *
 */

public class CarModelDetailRepository {

    private final NewsService carModelApi = ApiClient.create(NewsService.class);;

    /**
     * 获取车型更多
     */
    public Observable<HttpResult<CarModelAutoBean>> getCarModelDetail(int pageIndex, String carModelId, int mTypeId) {
        final ParamsBuilder builder = new ParamsBuilder();
        builder.put("size", 20);
        builder.put("page", pageIndex);
        // Maps the network type code: 3 gives "wifi", 2 gives "3g", 1 gives "2g", and any other
        // value, such as 0, falls through to "4g". getNetworkType may be read up to three times.
        builder.put("nettype", AppInfo2.getNetworkType() == 3 ? "wifi" : AppInfo2.getNetworkType() == 2 ? "3g" : AppInfo2.getNetworkType() == 1 ? "2g" : "4g");
        builder.put("os", "android-" + Build.VERSION.SDK_INT);
        // Coordinates come from stored preferences and default to "0" when no value is saved.
        builder.put("lat", NewsPrefs.getString("latitude_city", "0"));
        builder.put("lng", NewsPrefs.getString("longitude_city", "0"));
        builder.put("cityid", CityLocator.getCityId());
        builder.put("model", Build.MODEL);
        builder.put("brand", Build.BRAND);
        builder.put("userId", ModelServiceUtil.getUserId());
        builder.put("carmodelid", carModelId);
        builder.put("typeid", mTypeId);
        return carModelApi.getCarModelAuto("https://mapi.autonews.example/app_news/api/v2/car/detail",
                builder.getParams()).onErrorReturn(new Function<Throwable, HttpResult<CarModelAutoBean>>() {
            @Override
            public HttpResult<CarModelAutoBean> apply(Throwable throwable) throws Exception {
                // This sits before compose, so the fallback covers errors raised upstream by the
                // request itself.
                return new HttpResult<>();
            }
        }).compose(SchedulerUtils.<HttpResult<CarModelAutoBean>>applySchedulers());
    }

}
