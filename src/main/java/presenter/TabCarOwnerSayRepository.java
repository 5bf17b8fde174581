/*
 * Fetches the car-owner feed from one fixed endpoint, and can cache the result under a key tied to
 * the current user. loadCarOwnerSay builds the query with buildCommonParams, wraps the Retrofit
 * call from TabCarOwnerSayApi in an HttpClient request, and gives the caller's callback the
 * result. The isCache flag decides whether a cache key, cache policy and Gson type are set before
 * execute runs.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.news.model.TabCarOwnerSayModel;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.ParamsBuilder;
import com.ralvadex.news.untils.UserAccountHelper;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class TabCarOwnerSayRepository {
    /**
     * Joined with the user id, so each account gets its own cache entry. For user "42" the key is
     * "tab_car_owner_say_42".
     */
    private static final String CACHE_KEY_PREFIX = "tab_car_owner_say_";
    private final TabCarOwnerSayApi api = HttpClient.create(TabCarOwnerSayApi.class);

    /**
     * requestTrigger is only passed through as a query value. Results arrive through the callback,
     * and nothing is returned.
     */
    public void loadCarOwnerSay(String requestTrigger, boolean isCache,
                                   AvailableCallback<HttpResult<TabCarOwnerSayModel>> callback) {
        Observable<HttpResult<TabCarOwnerSayModel>> networkSource = api.getCarOwnerSay(
                "https://api.carapp.example/flow_api/api/v1/car_owner_say/car_owner_flow",
                buildCommonParams(requestTrigger).getParams());
        // The cached path needs the full generic type from the TypeToken so the stored JSON can be
        // read back as HttpResult<TabCarOwnerSayModel>.
        if (isCache) {
            HttpClient.request(networkSource)
                    .cacheKey(CACHE_KEY_PREFIX + UserAccountHelper.getInstance().getUserId())
                    .cachePolicy(CachePolicy.defaultPolicy())
                    .type(new TypeToken<HttpResult<TabCarOwnerSayModel>>() {}.getType())
                    .callback(callback)
                    .execute();
        } else {
            // Without caching, the request is sent with only the callback set.
            HttpClient.request(networkSource)
                    .callback(callback)
                    .execute();
        }
    }

    /**
     * Protected, so a subclass can add or change entries. Latitude and longitude fall back to "0"
     * when the stored value is missing. Device, network, OS and city come from helper classes at
     * call time.
     */
    protected ParamsBuilder buildCommonParams(String requestTrigger) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder
                .put("lat", NewsPrefs.getString("latitude_city", "0"))
                .put("lng", NewsPrefs.getString("longitude_city", "0"))
                .put("model", AppInfo2.getInstance().getDeviceModel())
                .put("brand", AppInfo2.getInstance().getDeviceModel())
                .put("nettype", NewsTools.netStatus2String())
                .put("os", AppInfo2.getOs())
                .put("cityId", CityLocator.getCityId())
                .put("requestTrigger", requestTrigger);
        return paramsBuilder;
    }

    public interface TabCarOwnerSayApi {
        @GET
        Observable<HttpResult<TabCarOwnerSayModel>> getCarOwnerSay(@Url String url,
                                                                    @QueryMap Map<String, String> params);
    }

}
