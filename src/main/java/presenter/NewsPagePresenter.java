/*
 * Supplies the requests for a news list presenter by overriding the base class refresh and
 * load-more hooks, and forwards both to the live-footprint loader of a FootprintApi. The
 * constructor stores the view and a channel type, and setPageIndex later overwrites that same
 * channel type field.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.news.model.NewsModel;
import com.ralvadex.news.untils.ParamsBuilder;

/**
 * 车系--咨询
 */
@SuppressWarnings("WeakerAccess")
public class NewsPagePresenter extends NewsListPresenter2 {
    FootprintApi repository;

    public NewsPagePresenter(FootprintApi footprintApi, NewsListContract2.NewsListView newsListView , int type) {
        repository = footprintApi;
        this.view = newsListView;
        this.channelType = type;
    }
    public void setPageIndex(int index) {
        // Writes channelType, not a separate page field, so the index replaces the type given to
        // the constructor.
        this.channelType = index;
    }
    @Override
    protected void requestRefresh(ParamsBuilder builder, AvailableCallback<HttpResult<NewsModel>> listener) {
        // The first flag is true here and false in requestMore; the second flag is true for both.
        repository.loadLiveFootprints(builder,true,true, listener);

    }

    @Override
    protected void requestMore(ParamsBuilder builder, AvailableCallback<HttpResult<NewsModel>> listener) {
        repository.loadLiveFootprints(builder,false,true, listener);

    }
}
