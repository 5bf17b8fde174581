/*
 * Builds the form fields for a focus-list request from the stored city, coordinates, device and
 * network details plus the caller's trigger and last impression time, then posts them through a
 * Retrofit service created on each call. The shared scheduler transformer is applied before any
 * error handling, and every error is turned into a plain result object, so subscribers get a value
 * rather than onError.
 */
package presenter;

import io.reactivex.functions.Function;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.news.model.NewsModel;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.ParamsBuilder;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class FocusApi {

    public interface FocusService {
        @FormUrlEncoded
        @POST
        Observable<HttpResult<NewsModel>> postFocusList(@Url String url, @FieldMap Map<String, String> params);
    }

    public Observable<HttpResult<NewsModel>> getFocusList(String requestTrigger, String lastImprTime) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("cityId", CityLocator.getCityId());
        // If no coordinate is stored, lat and lng are sent as the string "0" instead of being left
        // out.
        builder.put("lat", NewsPrefs.getString("latitude_city", "0"));
        builder.put("lng", NewsPrefs.getString("longitude_city", "0"));
        builder.put("model", com.ralvadex.libcommon.tools.AppInfo.getInstance().getDeviceModel());
        builder.put("brand", com.ralvadex.libcommon.tools.AppInfo.getInstance().getDeviceModel());
        builder.put("source", "2");
        builder.put("netType", ImageUrlUtils.getNetType());
        builder.put("recallScene", "");
        builder.put("requestTrigger", requestTrigger);
        builder.put("typeid", "5");
        builder.put("lastImprTime", lastImprTime);
        return com.ralvadex.libcommon.net.HttpClient.create(FocusService.class)
                .postFocusList("https://mapi.autonews.example/app_channel/api/v1/focus/get_focus_list", builder.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function<Throwable, HttpResult<NewsModel>>() {
                    @Override
                    public HttpResult<NewsModel> apply(Throwable throwable) throws Exception {
                        // Any upstream error, network failure included, becomes a
                        // default-constructed result and the stream then completes, so subscribers
                        // must spot failure from that empty result.
                        return new HttpResult<>();
                    }
                });
    }
}
