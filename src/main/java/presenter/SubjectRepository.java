/*
 * Fetches one subject's detail by its string id through SubjectApi and returns the Observable
 * after SchedulerUtils.applySchedulers().
 */
package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.welfare.model.SubjectDetail;

import io.reactivex.Observable;

public class SubjectRepository {

    /**
     * Package-private and assigned once in the constructor.
     */
    SubjectApi api;

    public SubjectRepository() {

        api = ApiClient.create(SubjectApi.class);
    }

    public Observable<HttpResult<SubjectDetail>> getSubjectDetail(String subjectId) {

        return api.getSubjectDetail("https://mapi.mall.example/app_mall/api/v1/product/subject_v2", subjectId)
                .compose(SchedulerUtils.applySchedulers());
    }

}
