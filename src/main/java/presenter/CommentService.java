package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit service of the comment likes (StarLevelApi.likeComment).
 */
public interface CommentService {

    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> postCommentLike(@Url String url, @FieldMap Map<String, String> params);
}
