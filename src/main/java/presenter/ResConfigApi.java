/*
 * Retrofit service that loads resource configuration.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.model.ResConfigModel;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ResConfigApi {

    @GET
    Observable<HttpResult<List<ResConfigModel>>> loadResConfig(@Url String url, @QueryMap Map<String, Object> params);

}
