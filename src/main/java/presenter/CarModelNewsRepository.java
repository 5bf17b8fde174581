/*
 * Posts a form request for a car series' news tab and hands the Observable to HttpClient, which
 * runs it and reports to the given callback. Whether the timestamp is empty decides between a
 * cached first-page request and a plain paged request. The Retrofit proxy is built once in the
 * constructor and reused.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.constant.UrlConstants;
import com.ralvadex.news.model.CarModelNewsSubBean;
import com.ralvadex.news.untils.ParamsBuilder;
import com.google.gson.reflect.TypeToken;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 车型资讯的repository
 *
 */

public class CarModelNewsRepository {

    private final CarModelNewsApi carModelNewsApi;

    public CarModelNewsRepository() {
        carModelNewsApi = HttpClient.create(CarModelNewsApi.class);
    }

    /**
     * timeMillis is the paging cursor; the result reaches the caller through the callback rather
     * than as a returned Observable.
     */
    public void loadCarModelNews(String timeMillis, String serialId, int cityId, int typeId, AvailableCallback<HttpResult<CarModelNewsSubBean>> availableCallback) {
        final ParamsBuilder builder = new ParamsBuilder();
        builder.put("timestamp", timeMillis);
        builder.put("serialId", serialId);
        // The cityId form field comes from CityLocator, while the cityId argument is sent as
        // tabOneId and typeId is sent as tabTwoId.
        builder.put("cityId", CityLocator.getCityId());
        builder.put("tabOneId", String.valueOf(cityId));
        builder.put("tabTwoId", String.valueOf(typeId));

        // Creating the Observable sends nothing; execute starts it in both branches.
        Observable<HttpResult<CarModelNewsSubBean>> oo = carModelNewsApi.postCarModelNews(
                "https://mapi.autonews.example/app_news/api/v3/car/detail",
                builder.getParams());
        // Only the first page, with an empty timestamp, is cached. Its key is the URL constant
        // followed by serialId, cityId and typeId joined with "_"; for example, serial 12 with ids
        // 3 and 4 appends "12_3_4".
        if (StringUtils.isEmpty(timeMillis)) {
            // The TypeToken gives the cache the full generic type HttpResult of
            // CarModelNewsSubBean, which a plain Class object cannot express after erasure.
            HttpClient.request(oo).cacheKey(UrlConstants.CarDetailV3Url + serialId + "_" + cityId + "_" + typeId)
                    .cachePolicy(SchedulerProvider.cachePolicy())
                    .type(new TypeToken<HttpResult<CarModelNewsSubBean>>() {
                    }.getType())
                    .callback(availableCallback)
                    .execute();
        } else {
            HttpClient.request(oo)
                    .callback(availableCallback)
                    .execute();
        }
    }

    public interface CarModelNewsApi {
        @FormUrlEncoded
        @POST
        Observable<HttpResult<CarModelNewsSubBean>> postCarModelNews(@Url String url, @FieldMap Map<String, String> queries);
    }
}
