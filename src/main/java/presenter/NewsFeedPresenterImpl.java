package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsSimpleListModel;
import com.ralvadex.news.untils.NewsDbUtils;
import com.ralvadex.news.untils.NewsListMerger;
import com.ralvadex.news.untils.PageStateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The business tab's feed (the sell channel). loadInitial and loadPage(source) fetch the first
 * page and replace the list; loadMore appends the next one. Each page is also stored in the news
 * database under the tab's tag, which the repository reads back when a request fails.
 */
public class NewsFeedPresenterImpl extends BasePresenter2 implements NewsFeedContract2.NewsFeedPresenter {

    private static final String DB_TAG = "shouyedingxiangzhanshitab";

    private final NewsFeedContract2.NewsFeedView view;
    private final NewsRepository3 repository = new NewsRepository3();
    private final List<INewsData> items = new ArrayList<>();

    public NewsFeedPresenterImpl(NewsFeedContract2.NewsFeedView view) {
        this.view = view;
    }

    @Override
    public void loadInitial() {
        if (view.getItemCount() == 0) {
            view.showLoading();
        }
        loadPage("0");
    }

    /**
     * source is sent as the request trigger: what made the list load (pull, reload ...).
     */
    @Override
    public void loadPage(String source) {
        addDisposable(HttpClient.request(repository.getSellChannel("", source, 0))
                .callback(new AvailableListener<HttpResult<NewsSimpleListModel>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<NewsSimpleListModel> result) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        boolean valid = PageStateHelper.isResultValid(result);
                        view.onLoadResult(valid);
                        List<News> news = result != null && result.data != null ? result.data.news : null;
                        if (CollectionUtils.isEmpty(news)) {
                            showNothingNew();
                            return;
                        }
                        if (valid) {
                            NewsDbUtils.saveNews(news, DB_TAG);
                        }
                        items.clear();
                        items.addAll(news);
                        view.showItems(items);
                        view.showNewsCount();
                        view.onLoadMoreFinished(true);
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        view.onLoadResult(false);
                        showNothingNew();
                    }
                }).execute());
    }

    /**
     * Nothing came back: the list keeps what it shows, an empty list shows the empty state.
     */
    private void showNothingNew() {
        if (items.isEmpty()) {
            view.onFeedEmpty();
        } else {
            view.showRefreshedItems(items);
        }
    }

    @Override
    public void loadMore() {
        addDisposable(HttpClient.request(repository.getSellChannel("", "2", items.size()))
                .callback(new AvailableListener<HttpResult<NewsSimpleListModel>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<NewsSimpleListModel> result) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        List<News> news = result != null && result.data != null ? result.data.news : null;
                        if (CollectionUtils.isEmpty(news)) {
                            view.onLoadMoreFinished(false);
                            return;
                        }
                        if (PageStateHelper.isResultValid(result)) {
                            NewsDbUtils.saveNews(news, DB_TAG);
                        }
                        int before = items.size();
                        if (items.isEmpty()) {
                            items.addAll(news);
                        } else {
                            NewsListMerger.appendUnique(items, news);
                        }
                        view.showMoreItems(new ArrayList<>(items.subList(before, items.size())));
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

    @Override
    public void release() {
        dispose();
    }
}
