/*
 * Provides one generic form POST whose response body is returned as a raw String inside
 * HttpResult.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface GenericPostApi {
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> postFormString(@Url String url, @FieldMap Map<String, Object> map);
}
