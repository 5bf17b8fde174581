package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.TabColumnInfoFlowModel;
import com.ralvadex.news.untils.NewsDbUtils;
import com.ralvadex.news.untils.NewsListMerger;
import com.ralvadex.news.untils.PageStateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A column tab's feed (a channel's media articles). loadColumn and reloadColumn fetch page 1 and
 * replace the list; loadPage(page) appends that page. Pages are stored in the news database under
 * "column" plus the column id, which the repository reads back when a request fails.
 */
public class ImageFeedPresenterImpl extends BasePresenter2 implements ImageFeedContract.ImageFeedPresenter {

    private ImageFeedContract.ImageFeedView view;
    private final NewsRepository3 repository = new NewsRepository3();
    private final List<INewsData> items = new ArrayList<>();
    private String columnId;

    public ImageFeedPresenterImpl(ImageFeedContract.ImageFeedView view) {
        this.view = view;
    }

    private boolean hasView() {
        return view != null && view.isActive();
    }

    @Override
    public void loadColumn(String columnId) {
        if (view.getNewsCount() == 0) {
            view.showLoading();
        }
        reloadColumn(columnId);
    }

    @Override
    public void reloadColumn(final String columnId) {
        this.columnId = columnId;
        addDisposable(HttpClient.request(repository.getChannelMediaInfo(columnId, 1, 0))
                .callback(new AvailableListener<HttpResult<TabColumnInfoFlowModel>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<TabColumnInfoFlowModel> result) {
                        if (!hasView()) {
                            return;
                        }
                        boolean valid = PageStateHelper.isResultValid(result);
                        view.reportUiTime(valid);
                        List<News> news = result != null && result.data != null ? result.data.list : null;
                        if (CollectionUtils.isEmpty(news)) {
                            showNothingNew();
                            return;
                        }
                        if (valid) {
                            NewsDbUtils.saveNews(news, "column" + columnId);
                        }
                        items.clear();
                        items.addAll(news);
                        view.onNewsLoaded(items);
                        view.showNewsCount();
                        view.onLoadMoreFinished(true);
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        if (!hasView()) {
                            return;
                        }
                        view.reportUiTime(false);
                        showNothingNew();
                    }
                }).execute());
    }

    /**
     * Nothing came back: the list keeps what it shows, an empty list shows the empty state.
     */
    private void showNothingNew() {
        if (items.isEmpty()) {
            view.lazyLoad();
        } else {
            view.replaceNews(items);
        }
    }

    @Override
    public void loadPage(int page) {
        if (columnId == null) {
            return;
        }
        final String column = columnId;
        addDisposable(HttpClient.request(repository.getChannelMediaInfo(column, page, items.size()))
                .callback(new AvailableListener<HttpResult<TabColumnInfoFlowModel>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<TabColumnInfoFlowModel> result) {
                        if (!hasView()) {
                            return;
                        }
                        List<News> news = result != null && result.data != null ? result.data.list : null;
                        if (CollectionUtils.isEmpty(news)) {
                            view.onLoadMoreFinished(false);
                            return;
                        }
                        if (PageStateHelper.isResultValid(result)) {
                            NewsDbUtils.saveNews(news, "column" + column);
                        }
                        if (items.isEmpty()) {
                            items.addAll(news);
                        } else {
                            NewsListMerger.appendUnique(items, news);
                        }
                        view.appendNews(items);
                        view.onLoadMoreFinished(true);
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        if (hasView()) {
                            view.onLoadMoreFinished(false);
                        }
                    }
                }).execute());
    }

    @Override
    public void detachView() {
        dispose();
        view = null;
    }
}
