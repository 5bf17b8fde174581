/*
 * Fetches a media album's show data and its dynamic feed from two fixed endpoints, each with a
 * single id parameter and SchedulerUtils schedulers.
 */
package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.news.model.WeMediaAlbumModel;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;
import com.ralvadex.news.untils.ParamsBuilder;

import io.reactivex.Observable;

public class WeMediaAlbumRepository {
    private final NewsService api = ApiClient.create(NewsService.class);

    /**
     * The album id is the only query value. Errors are not caught, so they reach the subscriber.
     */
    public Observable<HttpResult<WeMediaAlbumModel>> getWeMediaAlbum(String id) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("id", id);
        return api.getAlbumShow("https://api.carapp.example/app_news/api/v1/switch/album_show",
                paramsBuilder.getParams())
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * The topicId argument goes out under the query key "id", the same key the album-show call
     * uses.
     */
    public Observable<HttpResult<NewsDynamicModel>> getWeMediaDynamic(String topicId) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("id", topicId);
        return api.getAlbumDynamic("https://api.carapp.example/app_news/api/v1/switch/album_dynamic",
                paramsBuilder.getParams())
                .compose(SchedulerUtils.applySchedulers());
    }
}
