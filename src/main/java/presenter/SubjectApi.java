package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.welfare.model.SubjectDetail;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 专题详情接口
 */
public interface SubjectApi {

    /**
     * 专题详情
     */
    @GET
    io.reactivex.Observable<HttpResult<SubjectDetail>> getSubjectDetail(@Url String url, @Query("id") String subjectId);
}
