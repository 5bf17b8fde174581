/*
 * Gives NewsListPresenter2 FootprintApi as its request source. Refresh and load-more both call
 * loadArticleFootprints with the same params and callback, passing true for refresh and false for
 * more as the first flag, and false as the second flag in both cases.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.news.model.NewsModel;
import com.ralvadex.news.untils.ParamsBuilder;

public class NewsListPresenter extends NewsListPresenter2 {
    FootprintApi repository;

    public NewsListPresenter(FootprintApi repository , NewsListContract2.NewsListView view) {
        this.repository = repository;
        this.view = view ;
    }

    @Override
    protected void requestRefresh(ParamsBuilder params, AvailableCallback<HttpResult<NewsModel>> resultAvailableCallback) {

        repository.loadArticleFootprints(params, true, false, resultAvailableCallback);
    }

    @Override
    protected void requestMore(ParamsBuilder params, AvailableCallback<HttpResult<NewsModel>> resultAvailableCallback) {

        repository.loadArticleFootprints(params, false, false, resultAvailableCallback);
    }

}
