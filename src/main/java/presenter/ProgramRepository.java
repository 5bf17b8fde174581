/*
 * Loads program data: info, paged detail, guess-like recommendations and the user's subscriptions.
 * Each method builds a parameter map, creates a ProgramService through ApiClient on that call and
 * posts a form-encoded request. It then composes the shared schedulers, followed by an
 * onErrorReturn that replaces any failure with an empty HttpResult. The first three methods return
 * the Observable for the caller to subscribe. getSubscribedPrograms instead passes its Observable
 * to HttpClient.request(...).execute() with the given callback and returns the resulting
 * Disposable.
 */
package presenter;

import io.reactivex.functions.Function;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.news.model.ProgramInfo;
import com.ralvadex.news.model.ProgramLikeBean;
import com.ralvadex.news.model.ProgramListModel;
import com.ralvadex.news.model.ProgramModel;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.ParamsBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class ProgramRepository {

    public io.reactivex.Observable<HttpResult<ProgramInfo>> getProgramInfo(String programId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("programId", programId);
        // A fresh ProgramService proxy is created per call, as in every method of this class.
        return ApiClient.create(ProgramService.class)
                .postProgramInfo("https://mapi.carapp.example/app_news/api/v1/channel/program_infos", map)
                .compose(SchedulerUtils.<HttpResult<ProgramInfo>>applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return fallback((Throwable) o);
                    }

                    public HttpResult<ProgramInfo> fallback(Throwable e) throws Exception {
                        return new HttpResult<>();
                    }
                });
    }

    public io.reactivex.Observable<HttpResult<ProgramModel>> getProgramDetail(String programId,
                                                                 int currentPage,
                                                                 String findStartTime,
                                                                 final String lastId) {
        ParamsBuilder params = new ParamsBuilder();
        // pageSize is fixed at 6; currentPage, findStartTime and lastId are passed as given, with
        // lastId sent under the lowercase key lastid.
        params.put("programId", programId)
                .put("pageSize", 6)
                .put("currentPage", currentPage)
                .put("findStartTime", findStartTime)
                .put("lastid", lastId);
        return ApiClient.create(ProgramService.class)
                .postProgramDetail("https://mapi.carapp.example/app_news/api/v1/channel/program_detail", params.getParams())
                .compose(SchedulerUtils.<HttpResult<ProgramModel>>applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return fallback((Throwable) o);
                    }

                    public HttpResult<ProgramModel> fallback(Throwable e) throws Exception {
                        return new HttpResult<>();
                    }
                });
    }

    /**
     * Takes no arguments; every value comes from stored location, device and network state.
     */
    public io.reactivex.Observable<HttpResult<List<ProgramLikeBean>>> getProgramGuessLike() {
        ParamsBuilder params = new ParamsBuilder()
                .put("cityId", CityHelper.getCityId())
                .put("lat", ConfigManager.getString("latitude_city", "0"))
                .put("lng", ConfigManager.getString("longitude_city", "0"))
                .put("model", AppInfo2.getInstance().getModel())
                .put("brand", AppInfo2.getInstance().getModel())
                .put("netType", ImageUrlUtils.getNetType())
                .put("os", AppInfo2.getOs());

        return ApiClient.create(ProgramService.class)
                .postGuessLike("https://mapi.carapp.example/app_channel/api/v1/channel/program_guesslike", params.getParams())
                .compose(SchedulerUtils.<HttpResult<List<ProgramLikeBean>>>applySchedulers())
                .onErrorReturn(e -> new HttpResult<>());

    }

    /**
     * limit selects whether the request goes through HttpClient with a tag, a cache policy and a
     * response type, or with only the callback.
     */
    public io.reactivex.disposables.Disposable getSubscribedPrograms(int pageIndex, boolean limit,
                                            AvailableCallback<HttpResult<ProgramListModel>> callback) {
        ParamsBuilder params = new ParamsBuilder()
                .put("pageIndex", pageIndex)
                .put("pageSize", 20)
                .put("nettype", ImageUrlUtils.getNetType())
                .put("os", AppInfo2.getOs())
                .put("lat", CityHelper.getLatitudeCity())
                .put("lng", CityHelper.getLongitudeCity())
                .put("cityid", CityHelper.getCityId())
                .put("model", AppInfo2.getInstance().getModel())
                .put("brand", AppInfo2.getInstance().getModel());

        io.reactivex.Observable<HttpResult<ProgramListModel>> observable = ApiClient.create(ProgramService.class)
                .postSubscribedPrograms("https://mapi.carapp.example/app_channel/api/v1/channel/mysubscribe", params.getParams())
                .compose(SchedulerUtils.<HttpResult<ProgramListModel>>applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return fallback((Throwable) o);
                    }

                    public HttpResult<ProgramListModel> fallback(Throwable e) throws Exception {
                        return new HttpResult<>();
                    }
                });
        // With limit true, the endpoint URL is the tag, and the TypeToken supplies the full
        // generic HttpResult<ProgramListModel> type, which HttpClient receives together with
        // CachePolicy.defaultPolicy().
        if (limit) {
            return HttpClient.request(observable)
                    .tag("https://mapi.carapp.example/app_channel/api/v1/channel/mysubscribe")
                    .cachePolicy(CachePolicy.defaultPolicy())
                    .type(new TypeToken<HttpResult<ProgramListModel>>() {}.getType())
                    .callback(callback)
                    .execute();
        }
        // Without limit, no tag, cache policy or type is set; the same observable is executed with
        // just the callback.
        return HttpClient.request(observable)
                .callback(callback)
                .execute();
    }

    /**
     * 节目service
     */
    interface ProgramService {
        @FormUrlEncoded
        @POST
        io.reactivex.Observable<HttpResult<ProgramModel>> postProgramDetail(@Url String url, @FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST
        io.reactivex.Observable<HttpResult<ProgramInfo>> postProgramInfo(@Url String url, @FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST
        io.reactivex.Observable<HttpResult<ProgramListModel>> postSubscribedPrograms(@Url String url, @FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST
        io.reactivex.Observable<HttpResult<List<ProgramLikeBean>>> postGuessLike(@Url String url, @FieldMap Map<String, String> params);
    }
}
