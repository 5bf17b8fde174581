/*
 * Drives a paged list of summary questions: it loads page one under a cache key, appends later
 * pages by a page counter, fetches a header block, and can fill the list from a local database
 * through QaDbUtils. The page field is shared state, advanced or reset by every network path and
 * by the database observer, and reload and setPage read or overwrite it. toggle runs the startup
 * order: footer state, then a database fill only when the cache key has no entry, then the first
 * page and the header. Network pages are saved to the database after display, and every callback
 * is gated by isSelected.
 */
package presenter;

import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libinteraction_qa.model.QASummaryHeadResp;
import com.ralvadex.libinteraction_qa.model.QASummaryQuestionListResp;
import com.ralvadex.libinteraction_qa.model.SummaryQA;
import com.ralvadex.libinteraction_qa.tools.QaDbUtils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QaSummaryPresenter extends BasePresenter5 implements QaSummaryListContract.QaSummaryListPresenter {

    private QaSummaryListContract.QaSummaryListView view;
    /**
     * Shared by loadFirstPage and refresh; pageSize stays 20, matching the below-20 checks, and
     * pageIndex is rewritten before each request.
     */
    private Map<String, Object> params;
    /**
     * Index of the next page to request: loadFirstPage sends 1 and a network success raises it to
     * 2, so the following refresh asks for page 2.
     */
    private int page = 1;
    private QaRemoteDataSource api = new QaRemoteDataSource();

    public QaSummaryPresenter(QaSummaryListContract.QaSummaryListView view) {
        this.view = view;
        params = new HashMap<>();
        params.put("pageSize", 20);
    }

    /**
     * The cache key checked here is the same string loadFirstPage uses, so the database fill runs
     * only when that key has no cached entry; loadMore at the end fetches the header, not a
     * further page.
     */
    @Override
    public void toggle() {
        view.showNoMore();
        String cacheKey = "com.ralvadex.libinteraction_qa.activity.QaAllListActivity_getSummaryQuestionList";
        if (!RxCacheManager.getInstance().hasCache(cacheKey)) {
            queryFromDb(true, 20, page, false, null);
        }
        loadFirstPage();
        loadMore();
    }

    @Override
    public void loadFirstPage() {
        // Resetting page to 1 makes this always request the first page, whatever earlier paging
        // reached.
        page = 1;
        params.put("pageIndex", page);
        add(HttpClient.request(api.fetchSummaryQuestions(params))
                .cacheKey("com.ralvadex.libinteraction_qa.activity.QaAllListActivity_getSummaryQuestionList")
                .type(new TypeToken<HttpResult<QASummaryQuestionListResp>>() {}.getType())
                .cachePolicy(SchedulerProvider.mainThread())
                .subscribe(new DataCallback<HttpResult<QASummaryQuestionListResp>>() {
                    @Override
                    public void deliver(String cacheKey, HttpResult<QASummaryQuestionListResp> data) {
                        // Only the onSuccess path passes fromNet true, so only that path advances
                        // page and saves rows to the database.
                        handleListResult(data, false);
                    }

                    @Override
                    public void onSuccess(String cacheKey, HttpResult<QASummaryQuestionListResp> data) {
                        handleListResult(data, true);
                    }

                    @Override
                    public void onFail(String cacheKey, Throwable e) {
                        view.showRetry();

                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                })
                .execute());
    }

    /**
     * Refresh and loading indicators are hidden before any check; a failed or empty-data result
     * changes nothing else. With 20 rows load-more is enabled, with 7 the footer shows, and a
     * network result then moves page from 1 to 2.
     */
    private void handleListResult(HttpResult<QASummaryQuestionListResp> data, boolean fromNet) {
        view.hideRefresh();
        view.hideLoading();
        if (data.isSuccess() && data.data != null) {
            List<SummaryQA> summaryQAList = data.data.list;
            if (!CollectionUtils.isEmpty(summaryQAList)) {
                if (summaryQAList.size() < 20) {
                    //没有更多數據了
                    view.showFooter();
                } else {
                    view.setLoadMore(true);
                    view.showEmpty();
                }
                view.showSummaryList(summaryQAList);
                if (fromNet) {
                    page++;
                    QaDbUtils.saveList(summaryQAList, "");
                }
            } else {
                //页面显示无数据
                view.showFooter();
                // An empty or null list shows both the footer and the network-error state.
                view.showNetError();
            }
        }
    }

    /**
     * Only returns the current page counter; it sends no request.
     */
    public int reload() {
        return page;
    }

    /**
     * No range check is done here; refresh treats a value below 1 as 1 before incrementing.
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Requests the current page with no cache key or TypeToken and appends it. For example, with
     * page 2 it sends pageIndex 2, appends the rows, and page becomes 3.
     */
    @Override
    public void refresh() {
        params.put("pageIndex", page);
        add(HttpClient.request(api.fetchSummaryQuestions(params))
                .subscribe(new ResultCallback<HttpResult<QASummaryQuestionListResp>>() {
                    @Override
                    public void onSuccess(String cacheKey, HttpResult<QASummaryQuestionListResp> data) {
                        handleResult(cacheKey, data);
                    }

                    public void handleResult(String cacheKey, HttpResult<QASummaryQuestionListResp> result) {
                        // showEmpty runs before the result is inspected, so it is called even when
                        // the result is null.
                        view.showEmpty();
                        if (result != null && result.data != null) {
                            List<SummaryQA> summaryQAList = result.data.list;
                            if (!CollectionUtils.isEmpty(summaryQAList)) {
                                view.setLoadMore(true);
                                if (summaryQAList.size() < 20) {
                                    view.showFooter();
                                } else {
                                    view.setLoadMore(true);
                                    view.showEmpty();
                                }
                                view.appendSummaryList(summaryQAList);
                                // A page below 1 is reset before the increment. Otherwise each
                                // non-empty response advances page by one. For example, 3
                                // becomes 4.
                                if (page < 1) {
                                    page = 1;
                                }
                                page++;
                                QaDbUtils.saveList(summaryQAList, "");
                            } else {
                                //页面显示无数据
                                view.showFooter();
                            }
                        }
                    }

                    @Override
                    public void onFail(String cacheKey, Throwable e) {
                        // A failure leaves page unchanged, so the next refresh asks for the same
                        // index again.
                        view.hideFooter();
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                })
                .execute());
    }

    @Override
    public void loadMore() {
        // A fresh empty map rather than the paging params, so no page or size is sent for the
        // header.
        Map<String, Object> params = new HashMap<>();
        add(HttpClient.request(api.fetchSummaryHead(params))
                .subscribe(new ResultCallback<HttpResult<QASummaryHeadResp>>() {
                    @Override
                    public void onSuccess(String cacheKey, HttpResult<QASummaryHeadResp> data) {
                        handleResult(cacheKey, data);
                    }

                    public void handleResult(String cacheKey, HttpResult<QASummaryHeadResp> result) {
                        // A null result or null data is ignored, and onFail below does nothing, so
                        // header errors never reach the view.
                        if (result != null && result.data != null) {
                            view.showHead(result.data);
                        }
                    }

                    @Override
                    public void onFail(String cacheKey, Throwable e) {
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                })
                .execute()
        );
    }

    /**
     * Collects database rows into list and renders only when the count reaches
     * QaDbUtils.getCachedCount() exactly. A shorter result never reaches the view. On refresh, only
     * DBQueryEmptyException produces a message, and other errors are silent.
     */
    private Observer<SummaryQA> createListObserver(final List<SummaryQA> list,
            final boolean isLoadMore,
            final boolean isRefresh) {
        return new Observer<SummaryQA>() {

            @Override
            public void onNext(SummaryQA summaryQA) {
                handleItem(summaryQA);
            }

            @Override
            public void onError(Throwable e) {
                // Load-more errors show the footer, non-refresh errors show a server error, and on
                // refresh only the empty-query exception reaches the view.
                if (isLoadMore) {
                    view.showFooter();
                } else if (!isRefresh) {
                    view.showServerError();
                } else if (e instanceof QaDbUtils.DBQueryEmptyException) {
                    view.showNetError();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registering the Disposable with add tracks the database subscription together
                // with the network requests.
                add(d);
            }

            // Rendering fires only when the size equals the cached count: with a count of 5, the
            // fifth row renders the list, and a sixth row passes the count and renders nothing
            // more. Load-more appends and advances page, refresh mode resets page to 1, and the
            // remaining case advances it.
            public void handleItem(SummaryQA summaryQA) {
                list.add(summaryQA);
                if (list.size() == QaDbUtils.getCachedCount()) {
                    if (isLoadMore) {
                        view.appendSummaryList(list);
                        view.showEmpty();
                        page++;
                    } else {
                        view.showSummaryList(list);
                        view.hideRefresh();
                        if (isRefresh) {
                            page = 1;
                        } else {
                            page++;
                        }
                    }
                }
            }
        };
    }

    /**
     * isInitPage is passed as the observer's refresh flag, and each call collects into a new list;
     * from toggle this renders through showSummaryList and sets page to 1.
     */
    public void queryFromDb(boolean isInitPage, int pageSize, int page, boolean isLoadMore,
            String questionId) {
        List<SummaryQA> list = new ArrayList<>();
        Observer<SummaryQA> observer = createListObserver(list, isLoadMore, isInitPage);
        QaDbUtils.queryCache(pageSize, page, questionId, "", "", observer);
    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }
}
