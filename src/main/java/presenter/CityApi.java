package presenter;

import com.ralvadex.libcommon.locate.model.CommonCityBeanResponse;
import com.ralvadex.libcommon.net.model.HttpResult;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The city list that CityLocator caches (all cities with their ids and region names).
 */
public interface CityApi {

    @GET("city/list")
    Observable<HttpResult<CommonCityBeanResponse>> getCityList();
}
