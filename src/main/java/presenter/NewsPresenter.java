/*
 * Supplies the requests for a news list presenter by forwarding refresh and load-more to the
 * video-footprint loader of a FootprintApi. Unlike NewsPagePresenter, it sets no channel type, so
 * that field keeps whatever the base class gives it.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.news.model.NewsModel;
import com.ralvadex.news.untils.ParamsBuilder;

/**
 * 资讯
 */
@SuppressWarnings("WeakerAccess")
public class NewsPresenter extends NewsListPresenter2 {
    FootprintApi repository;
    public NewsPresenter(FootprintApi newsRepository, NewsListContract2.NewsListView newsListView) {
        repository = newsRepository;
        this.view = newsListView;
    }

    @Override
    protected void requestRefresh(ParamsBuilder builder, AvailableCallback<HttpResult<NewsModel>> listener) {
        // Refresh passes true as the first flag and load-more passes false; both pass true as the
        // second.
        repository.loadVideoFootprints(builder,true,true, listener);
    }
    @Override
    protected void requestMore(ParamsBuilder builder, AvailableCallback<HttpResult<NewsModel>> listener) {
        repository.loadVideoFootprints(builder,false,true, listener);
    }

}
