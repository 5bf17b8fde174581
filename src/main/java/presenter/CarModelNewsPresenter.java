/*
 * Loads news for one tab of a car-model channel in chunks paged by a timestamp cursor.
 * onTabSelected clears the list, resets the cursor and asks the repository for the first page; its
 * callback may first get a cached copy through deliver and later the network reply through
 * onSuccess. loadNewsPage sends the stored cursor to fetch the next page. Both paths drop items of
 * one news type and discard any reply whose tab id no longer matches the selected tab, so replies
 * for a tab the user has left do not touch the list.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.model.CarModelNewsSubBean;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.PageStateHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CarModelNewsPresenter extends BasePresenter2 implements
    NewsTabContract.NewsTabPresenter {

    private NewsTabContract.NewsTabView view;

    private CarModelNewsRepository repository;
    private List<INewsData> newsList;


    private int tabType;
    private String channelId;
    private int tabId;
    /**
     * Cursor sent with each request and replaced by the value in each matching reply; an empty
     * value marks a request for the first page.
     */
    private String timestamp;
    /**
     * Starts at 1 and is returned as is by getTabPosition.
     */
    private int page = 1;


    public CarModelNewsPresenter(NewsTabContract.NewsTabView view, String channelId, int tabType) {
        this.view = view;
        this.channelId = channelId;
        this.tabType = tabType;
        this.repository = new CarModelNewsRepository();
        newsList = new ArrayList<>();
    }

    @Override
    public void onTabSelected(int tabId) {
        // Clearing first keeps the previous tab's items out of the list once this tab's pages are
        // appended.
        this.newsList.clear();
        this.tabId = tabId;
        timestamp = "";
        // A one-element array lets the anonymous callback change a flag declared here; it records
        // whether cached items were already shown and is passed to showTabTitleFlag on failure.
        final boolean[] reportCacheState = {false};
        repository.loadCarModelNews(timestamp, channelId, tabType, tabId, new
            AvailableCallback<HttpResult<CarModelNewsSubBean>>() {
                @Override
                public void deliver(String url, HttpResult<CarModelNewsSubBean> result) {
                    handleCachedResult(url, result);
                }

                @Override
                public void onSuccess(String url, HttpResult<CarModelNewsSubBean> result) {
                    handleResult(url, result);
                }

                @Override
                public void onFail(String url, Throwable error) {
                    if (view == null || !view.isActive()) {
                        return;
                    }
                    view.showTabTitleFlag(error.getMessage(), tabId,reportCacheState[0]);
                }

                // Cached data is only displayed: it neither moves the cursor nor enters newsList,
                // so paging continues from the network reply.
                public void handleCachedResult(String url, HttpResult<CarModelNewsSubBean> result) {
                    if (view == null || !view.isActive()) {
                        return;
                    }
                    if (PageStateHelper.isResultValid(result)) {
                        List<News> news = result.data.getNews();
                        // Removing through the iterator avoids the ConcurrentModificationException
                        // that removing from the list inside a for-each loop would throw.
                        for (Iterator<News> it = news.iterator(); it.hasNext(); ) {
                            News model = it.next();
                            if (model.type == 35) {
                                it.remove();
                            }
                        }
                        List<INewsData> temp = new ArrayList<>();
                        temp.addAll(news);
                        // An empty cached page or one for another tab is skipped, and the flag
                        // stays false.
                        if (!CollectionUtils.isEmpty(temp) && CarModelNewsPresenter.this.tabId == result.data.getTabTwoId()){
                            reportCacheState[0] = true;
                            view.showNews(temp, result.data.getTabTwoId());
                        }

                    }

                }

                public void handleResult(String url, HttpResult<CarModelNewsSubBean> result) {
                    if (view == null || !view.isActive()) {
                        return;
                    }
                    if (PageStateHelper.isResultValid(result)) {
                        List<News> news = result.data.getNews();
                        for (Iterator<News> it = news.iterator(); it.hasNext(); ) {
                            News model = it.next();
                            if (model.type == 35) {
                                it.remove();
                            }
                        }
                        List<INewsData> temp = new ArrayList<>();
                        temp.addAll(news);
                        // Compares against the field, not the parameter of the same name, so a
                        // reply for an earlier selection is ignored after the user picks another
                        // tab.
                        if (CarModelNewsPresenter.this.tabId == result.data.getTabTwoId()) {
                            timestamp = result.data.getTimestamp();
                            view.showNews(temp, result.data.getTabTwoId());
                            newsList.addAll(temp);
                        }

                    } else {
                        // An invalid reply reports its message together with the cache flag, for
                        // example true when cached items are already on screen.
                        view.showTabTitleFlag(result.message, tabId,reportCacheState[0]);
                    }

                }

            });

    }

    /**
         * loadMore
         *
         */

    @Override
    public void loadNewsPage(final int tabId) {
        // The tabId parameter chooses what is requested, while CarModelNewsPresenter.this.tabId
        // below is the selected tab the reply must match.
        repository.loadCarModelNews(timestamp, channelId, tabType, tabId, new
            AvailableCallback<HttpResult<CarModelNewsSubBean>>() {
                // Cached replies are ignored while paging, so a stored copy is never appended to
                // the list.
                @Override
                public void deliver(String url, HttpResult<CarModelNewsSubBean> result) {

                }

                @Override
                public void onSuccess(String url, HttpResult<CarModelNewsSubBean> result) {
                    handleResult(url, result);
                }

                @Override
                public void onFail(String url, Throwable error) {
                    if (view == null || !view.isActive()) {
                        return;
                    }
                    view.showTabTitle(error.getMessage(), tabId);
                }

                public void handleResult(String url, HttpResult<CarModelNewsSubBean> result) {
                    if (view == null || !view.isActive()) {
                        return;
                    }
                    if (PageStateHelper.isResultValid(result)) {
                        List<News> news = result.data.getNews();
                        // Taken before filtering, so a page that held only filtered items can be
                        // told apart from a page that came back empty.
                        boolean pageHadItems = !CollectionUtils.isEmpty(news);
                        for (Iterator<News> it = news.iterator(); it.hasNext(); ) {
                            News model = it.next();
                            if (model.type == 35) {
                                it.remove();
                            }
                        }
                        // A page that is empty after filtering appends nothing; if it held only
                        // filtered items the timestamp still moves on to the next page.
                        if (CollectionUtils.isEmpty(news)) {
                            if (pageHadItems && CarModelNewsPresenter.this.tabId == result.data.getTabTwoId()) {
                                timestamp = result.data.getTimestamp();
                            }
                            view.selectTab(result.data.getTabTwoId());
                        } else if (CarModelNewsPresenter.this.tabId == result.data.getTabTwoId()) {
                            // An empty cursor means no page has been loaded yet for this tab, so
                            // the items are shown as a fresh list; otherwise they are appended and
                            // the whole list goes to showMoreNews.
                            if (StringUtils.isEmpty(timestamp)){
                                List<INewsData> temp = new ArrayList<>();
                                temp.addAll(news);
                                view.showNews(temp, result.data.getTabTwoId());
                                newsList.addAll(temp);
                            }else {
                                newsList.addAll(news);
                                view.showMoreNews(newsList, result.data.getTabTwoId());
                            }
                            // The cursor moves only after a page that added items for the selected
                            // tab.
                            timestamp = result.data.getTimestamp();
                        }
                    } else {
                        // On an invalid reply the view selects the requested tab and the cursor
                        // stays put, so the same page can be requested again.
                        view.selectTab(tabId);
                    }
                }
            });
    }



    @Override
    public int getTabPosition() {
        return page;
    }

    @Override
    public void loadNews() {
        // Pages are loaded by onTabSelected and loadNewsPage; this method only disposes.
        dispose();
    }

}
