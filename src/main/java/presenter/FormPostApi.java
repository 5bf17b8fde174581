/*
 * Retrofit interface whose single call posts a form-encoded body of string fields to a full URL
 * supplied by the caller and emits the wrapped HttpResult response as an RxJava Observable.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FormPostApi {
    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> postForm(@Url String url, @FieldMap Map<String, String> params);
}
