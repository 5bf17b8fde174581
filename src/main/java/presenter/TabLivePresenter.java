package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.LiveChildTabModel;
import com.ralvadex.news.model.LiveTabTopModel;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsLiveModel;
import com.ralvadex.news.untils.NewsListMerger;
import com.ralvadex.news.untils.PageStateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The live tab: the lives at the top, then the paged live list of the selected child tab.
 * onRefresh reloads both; loadMore appends the next page of the list; selecting a child tab
 * reloads the list from page 1 under the same top lives.
 */
public class TabLivePresenter extends BasePresenter2 implements TopicFeedContract.TopicFeedPresenter {

    private final TopicFeedContract.TopicFeedView view;
    private final NewsRepository3 repository = new NewsRepository3();
    private final List<INewsData> topItems = new ArrayList<>();
    private final List<INewsData> listItems = new ArrayList<>();
    private int tabCode = LiveChildTabModel.TAB_VALUE[0];
    /**
     * Page of the live list that the next loadMore asks for.
     */
    private int page = 1;
    /**
     * Counts page-1 loads of the live list; answers to older list requests are dropped.
     */
    private int listRequest;

    public TabLivePresenter(TopicFeedContract.TopicFeedView view) {
        this.view = view;
    }

    private boolean hasView() {
        return view != null && view.isActive();
    }

    private List<INewsData> allItems() {
        List<INewsData> all = new ArrayList<>(topItems);
        all.addAll(listItems);
        return all;
    }

    @Override
    public void loadData() {
        if (view.getNewsCount() == 0) {
            view.showLoading();
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        addDisposable(HttpClient.request(repository.getLiveTabTop())
                .callback(new AvailableListener<HttpResult<LiveTabTopModel>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<LiveTabTopModel> result) {
                        if (!hasView()) {
                            return;
                        }
                        view.onLoadResult(PageStateHelper.isResultValid(result));
                        if (PageStateHelper.isResultValid(result) && result.data.list != null) {
                            topItems.clear();
                            topItems.addAll(result.data.list);
                        }
                        loadList(true);
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        if (!hasView()) {
                            return;
                        }
                        view.onLoadResult(false);
                        loadList(true);
                    }
                }).execute());
    }

    /**
     * Loads page 1 (replacing the list) or the next page of the selected child tab's lives.
     */
    private void loadList(final boolean first) {
        final int requestPage = first ? 1 : page;
        if (first) {
            listRequest++;
        }
        final int request = listRequest;
        addDisposable(HttpClient.request(repository.getLiveList(tabCode, requestPage, 0))
                .callback(new AvailableListener<HttpResult<NewsLiveModel>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<NewsLiveModel> result) {
                        if (!hasView() || request != listRequest) {
                            return;
                        }
                        List<News> lives = PageStateHelper.isResultValid(result) ? result.data.list : null;
                        if (first) {
                            listItems.clear();
                            page = 1;
                        }
                        if (!CollectionUtils.isEmpty(lives)) {
                            if (listItems.isEmpty()) {
                                listItems.addAll(lives);
                            } else {
                                NewsListMerger.appendUnique(listItems, lives);
                            }
                            page = requestPage + 1;
                        }
                        showResult(first, !CollectionUtils.isEmpty(lives));
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        if (!hasView() || request != listRequest) {
                            return;
                        }
                        showResult(first, false);
                    }
                }).execute());
    }

    private void showResult(boolean first, boolean gotPage) {
        List<INewsData> all = allItems();
        if (first) {
            if (all.isEmpty()) {
                view.lazyLoad();
                return;
            }
            view.onNewsLoaded(all);
            view.showNewsCount();
        } else if (gotPage) {
            view.onMoreNewsLoaded(all);
        }
        view.onLoadMoreFinished(gotPage);
    }

    @Override
    public void loadMore() {
        loadList(false);
    }

    @Override
    public void selectLiveTab(int position, int tabValue) {
        if (tabValue == tabCode) {
            return;
        }
        tabCode = tabValue;
        listItems.clear();
        page = 1;
        loadList(true);
    }

    /**
     * The child tab at position was picked by its name; its tab value is taken from the table of
     * child tabs.
     */
    @Override
    public void selectLiveTab(int position, String subTabName) {
        if (position >= 0 && position < LiveChildTabModel.TAB_VALUE.length) {
            selectLiveTab(position, LiveChildTabModel.TAB_VALUE[position]);
        }
    }

    /**
     * The live list depends on the city, so what is shown is dropped; the refresh that follows
     * loads the new city's lives.
     */
    @Override
    public void onCityChanged() {
        listItems.clear();
        page = 1;
    }

    @Override
    public void release() {
        dispose();
    }
}
