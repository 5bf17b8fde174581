/*
 * Declares a static form-POST helper carrying Retrofit annotations, taking a CarServiceApi, a URL
 * string and a field map.
 */
package presenter;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public abstract class ApiRequest {

    @FormUrlEncoded
    @POST
    public static io.reactivex.Observable postForm(@Url CarServiceApi carServiceApi, @FieldMap String url, Map map) {
        return null;
    }
}
