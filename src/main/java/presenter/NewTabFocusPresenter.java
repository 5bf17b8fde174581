package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsModel;
import com.ralvadex.news.untils.NewsListMerger;
import com.ralvadex.news.untils.PageStateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The focus tab's feed. loadData and loadNews(requestTrigger) load the first page and replace the
 * list; onRefresh asks for the next page after the last load's impression time and appends it.
 */
public class NewTabFocusPresenter extends BasePresenter2 {

    private final NewsCardContract.NewsCardView view;
    private final FocusApi api;
    private final List<INewsData> items = new ArrayList<>();
    /**
     * Time of the last page shown, sent with the next page's request; empty before the first.
     */
    private String lastImprTime = "";

    public NewTabFocusPresenter(NewsCardContract.NewsCardView view, FocusApi api) {
        this.view = view;
        this.api = api;
    }

    public void loadData() {
        loadNews("0");
    }

    public void loadNews(String requestTrigger) {
        addDisposable(HttpClient.request(api.getFocusList(requestTrigger, ""))
                .callback(new AvailableListener<HttpResult<NewsModel>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<NewsModel> result) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        List<News> news = PageStateHelper.isResultValid(result) ? result.data.news : null;
                        view.onLoadResult(PageStateHelper.isResultValid(result));
                        if (CollectionUtils.isEmpty(news)) {
                            // An empty answer keeps what is shown; only an empty list shows the
                            // empty state.
                            if (items.isEmpty()) {
                                view.lazyLoad();
                            } else {
                                view.onNewsRefreshed(items);
                            }
                            return;
                        }
                        lastImprTime = String.valueOf(System.currentTimeMillis());
                        items.clear();
                        items.addAll(news);
                        view.onNewsLoaded(items);
                        view.showRecommendCount();
                        view.onLoadMoreFinished(true);
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        view.onLoadResult(false);
                        if (items.isEmpty()) {
                            view.lazyLoad();
                        } else {
                            view.onNewsRefreshed(items);
                        }
                    }
                }).execute());
    }

    /**
     * Loads the page after the last one shown and hands the whole list to the view.
     */
    public void onRefresh() {
        addDisposable(HttpClient.request(api.getFocusList("2", lastImprTime))
                .callback(new AvailableListener<HttpResult<NewsModel>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<NewsModel> result) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        List<News> news = PageStateHelper.isResultValid(result) ? result.data.news : null;
                        if (CollectionUtils.isEmpty(news)) {
                            view.onLoadMoreFinished(false);
                            return;
                        }
                        lastImprTime = String.valueOf(System.currentTimeMillis());
                        if (items.isEmpty()) {
                            items.addAll(news);
                        } else {
                            NewsListMerger.appendUnique(items, news);
                        }
                        view.onMoreNewsLoaded(items);
                        view.onLoadMoreFinished(true);
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        if (view != null && view.isActive()) {
                            view.onLoadMoreFinished(false);
                        }
                    }
                }).execute());
    }

    /**
     * A news item the user published meanwhile; the view has already inserted it at the top.
     */
    public void addNews(News news) {
        if (news != null) {
            items.add(0, news);
        }
    }
}
