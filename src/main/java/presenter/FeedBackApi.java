/*
 * Declares Retrofit endpoints for user feedback: FAQ lookup, image upload, submitting feedback,
 * and reading one item or the history. Each call targets the address given through @Url and yields
 * an Observable of HttpResult.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.model.FeedBackDetail;
import com.ralvadex.personalcenter.model.FeedBackFAQ;
import com.ralvadex.personalcenter.model.FeedBackHistory;
import com.ralvadex.news.model.UploadImageModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface FeedBackApi {

    @GET
    io.reactivex.Observable<HttpResult<List<FeedBackFAQ>>> getFeedBackFaq(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * The single part is sent exactly as the caller built it, so its form-data name and file name
     * must already be set.
     */
    @Multipart
    @POST
    io.reactivex.Observable<HttpResult<UploadImageModel>> uploadFeedBackImage(@Url String url, @Part MultipartBody.Part part);

    @GET
    io.reactivex.Observable<HttpResult<FeedBackDetail>> getFeedBackDetail(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * Submitting returns one FeedBackHistory entry, while getFeedBackHistory returns a list of
     * them. Null map keys or values are rejected before sending.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<FeedBackHistory>> submitFeedBack(@Url String url, @FieldMap Map<String, String> map);

    @GET
    io.reactivex.Observable<HttpResult<List<FeedBackHistory>>> getFeedBackHistory(@Url String url, @QueryMap Map<String, Object> map);
}
