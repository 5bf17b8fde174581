/*
 * Loads a topic video's detail for a page position through a cached request and passes it to a
 * TopicDetailView. The cache key ends with the position, so each position keeps its own entry
 * under CachePolicy.getDefault().
 */
package presenter;

import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.shortvideo.datasource.VideoListDataSource;
import com.ralvadex.shortvideo.model.TopicVideoDetail;
import com.google.gson.reflect.TypeToken;

public class TopicVideoDetailPresenter extends BasePresenter implements TopicDetailContract2.TopicPageListener {
    private final TopicDetailContract2.TopicDetailView view;
    private final VideoListDataSource dataSource;

    public TopicVideoDetailPresenter(TopicDetailContract2.TopicDetailView view) {
        this.view = view;
        dataSource = new VideoListDataSource();
    }

    @Override
    public void onPageChanged(int position) {
        // HttpRequests.subscribeCached wraps the response in a CacheResult, which is why onSuccess
        // unwraps getResult() before checking it.
        HttpRequests.subscribeCached(dataSource.getTopicVideoDetail(position), new HttpObserver<CacheResult<HttpResult<TopicVideoDetail>>>(this) {
            @Override
            public void onSuccess(CacheResult<HttpResult<TopicVideoDetail>> detail) {
                if(!view.isActive()){
                    return;
                }
                // A null wrapper, a failed result or missing data is ignored silently. Only a
                // thrown error reaches showTopicError.
                if (detail == null || detail.getResult() == null || !detail.getResult().isSuccess() || detail.getResult().data == null) {
                    return;
                }
                view.showTopicDetail(detail.getResult());
            }

            @Override
            public void onError(Throwable e) {
                if(!view.isActive()){
                    return;
                }
                view.showTopicError();
            }
        }, "com.ralvadex.shortvideo.activity.TopicVideoListActivity:videotopicdetail" + position, new TypeToken<HttpResult<TopicVideoDetail>>() {
        }.getType(), CachePolicy.getDefault());
    }
}
