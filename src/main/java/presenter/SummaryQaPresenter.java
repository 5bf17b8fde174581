/*
 * Drives a question-and-answer summary list screen. It builds request parameters, fetches pages of
 * summary questions and a header summary, and tells the view what to show. Two list modes exist:
 * listType 1 uses the tag-based summary endpoint, while any other value uses the question list
 * endpoint, caches it under a per-serialId key and falls back to a local database through
 * QaDbUtils when a request fails. All loaders share pageIndex and the params map, so the order in
 * which loadMore, loadPage and loadByKeyword run decides which page, tag and lastid the next
 * request sends. Every subscription is handed to add.
 */
package presenter;

import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libinteraction_qa.model.QASummaryHeadResp;
import com.ralvadex.libinteraction_qa.model.QASummaryQuestionListResp;
import com.ralvadex.libinteraction_qa.model.SummaryQA;
import com.ralvadex.libinteraction_qa.tools.QaDbUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SummaryQaPresenter extends BasePresenter5 implements QaSummaryContract.QaSummaryPresenter {

    /**
     * Sent as pageSize or pagesize on every list request and passed to each local database query,
     * so remote and local pages ask for the same length.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * tagType and tagId start at 0 and are set only by loadPage. A tagType of 2 or more sends
     * tagId as the tag filter when saving or querying local rows, and a tagType of 1 sends "1" as
     * the extra query filter.
     */
    private int masterId, serialId, carId, listType, tagType, tagId;
    private QaRemoteDataSource model;
    private QaSummaryContract.QaSummaryView view;
    /**
     * One-based page counter shared by all requests. Loaders reset it to 1 and successful remote
     * results increment it. For example, loadPage sets 1, a non-empty reply moves it to 2, and a
     * following loadByKeyword then asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Holds only the loadPage request, so a new tag selection can cancel the one still in flight.
     */
    private Disposable disposable;
    /**
     * Parameter map reused by loadMore, loadByKeyword and loadPage. Keys written by one call, such
     * as tag or lastid, stay for later calls until they are overwritten.
     */
    private Map<String, Object> params;

    /**
     * Seeds params with the vehicle identifiers and page size. The pageIndex, lastid and tag
     * entries are added later by the load methods.
     */
    public SummaryQaPresenter(QaSummaryContract.QaSummaryView view, int masterId, int serialId, int carId, int listType) {
        this.model = new QaRemoteDataSource();
        this.view = view;
        this.masterId = masterId;
        this.serialId = serialId;
        this.carId = carId;
        this.listType = listType;
        this.params = new HashMap<>();
        params.put("masterId", this.masterId);
        params.put("serialId", this.serialId);
        params.put("carId", this.carId);
        params.put("pageSize", PAGE_SIZE);
    }

    @Override
    public void toggle() {
        // The retry view is shown before any request starts, and later callbacks swap it for list,
        // empty or error states.
        view.showRetry();
        if (listType == 1) {//我的问答
            loadFooterQa();
        } else {
            // 无缓存时先从本地数据库读取
            if (!RxCacheManager.getInstance().hasCache("com.ralvadex.libinteraction_qa.fragment.qafragment_getSummaryQuestionList" + serialId)) {
                // With no file cache for this serialId, the first page is read from the local
                // database. A serialId of 0 or below sends an empty serial filter, and expand=true
                // makes the collector reset pageIndex to 1 once a full page arrives.
                QaDbUtils.queryCache(PAGE_SIZE, pageIndex, serialId > 0 ? String.valueOf(serialId) : "",
                        "", "", createCollector(new ArrayList<>(), false, true));
            }
            // The list request is started before the header request, and each is tracked as its
            // own subscription.
            loadMore();
            refresh();
        }
    }

    @Override
    public boolean isSelected() {
        // Returns false when the view is absent or reports no selection. Every request callback
        // returns this from isAvailable.
        return view != null && view.hasSelection();
    }

    /**
     * Loads the first page for listType 1 under its own fixed cache key. The map spells its keys
     * currentPage and pagesize, unlike the shared params. deliver passes refresh=false and
     * onSuccess passes refresh=true, so only the onSuccess path advances pageIndex.
     */
    public void loadFooterQa() {
        pageIndex = 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("currentPage", pageIndex);
        map.put("pagesize", PAGE_SIZE);
        map.put("lastid", "");

        add(HttpClient.request(model.fetchSummaryByTag(map))
                .cacheKey("com.ralvadex.libinteraction_qa.presenter.QAListPresenterImpl.initMyFooterQa")
                .type(new TypeToken<HttpResult<QASummaryQuestionListResp>>() {
                }.getType())
                .cachePolicy(CachePolicy.firstCacheThenRemote())
                .callback(new DataCallback<HttpResult<QASummaryQuestionListResp>>() {
                    @Override
                    public void deliver(String key, HttpResult<QASummaryQuestionListResp> resp) {
                        handleFirst(key, resp);
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<QASummaryQuestionListResp> resp) {
                        handleRefresh(key, resp);
                    }

                    public void handleFirst(String key, HttpResult<QASummaryQuestionListResp> resp) {
                        handleFirstPageResult(resp, false);
                    }

                    public void handleRefresh(String key, HttpResult<QASummaryQuestionListResp> resp) {
                        handleFirstPageResult(resp, true);
                    }

                    @Override
                    public void onFail(String key, Throwable t) {
                        view.hideEmpty();
                        // Only when the serialId question-list cache entry is absent does the
                        // failure also hide the refresh indicator and turn paging off.
                        if (!RxCacheManager.getInstance().hasCache("com.ralvadex.libinteraction_qa.fragment.qafragment_getSummaryQuestionList" + serialId)) {
                            //既无缓存也无数据
                            view.hideRefresh();
                            view.setLoadMore(false);
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                })
                .execute());
    }

    /**
     * Applies a first-page reply. A non-empty list enables paging and replaces the shown list,
     * while an empty list hides refresh and disables paging. A null or failed reply only hides the
     * empty view. For example, a refresh reply with 20 items moves pageIndex from 1 to 2.
     */
    private void handleFirstPageResult(HttpResult<QASummaryQuestionListResp> resp, boolean refresh) {
        view.hideEmpty();
        if (resp != null && resp.isSuccess()
                && resp.data != null) {
            List<SummaryQA> summaryQAList = resp.data.list;
            if (!CollectionUtils.isEmpty(summaryQAList)) {
                view.setLoadMore(true);
                if (summaryQAList.size() < 1) {
                    view.showLoading();
                } else {
                    view.showEmpty();
                }
                if (refresh) {
                    pageIndex++;
                }
                view.showSummaryList(summaryQAList);
            } else {
                view.hideRefresh();
                view.setLoadMore(false);
            }
        }
    }

    @Override
    public void loadMore() {
        // pageIndex and lastid are reset in the shared params, so any keyword left there by
        // loadByKeyword is cleared and this always requests page 1.
        pageIndex = 1;
        params.put("pageIndex", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        params.put("lastid", "");
        add(HttpClient.request(model.fetchSummaryQuestions(params))
                .cacheGroup("")
                .cacheKey("com.ralvadex.libinteraction_qa.fragment.qafragment_getSummaryQuestionList" + serialId)
                .type(new TypeToken<HttpResult<QASummaryQuestionListResp>>() {
                }.getType())
                .cachePolicy(CachePolicy.firstCacheThenRemote())
                .callback(new DataCallback<HttpResult<QASummaryQuestionListResp>>() {
                    @Override
                    public void deliver(String key, HttpResult<QASummaryQuestionListResp> resp) {
                        handleFirst(key, resp);
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<QASummaryQuestionListResp> resp) {
                        handleRefresh(key, resp);
                    }

                    public void handleFirst(String key, HttpResult<QASummaryQuestionListResp> resp) {
                        view.hideEmpty();
                        // The deliver path passes false, so it neither advances pageIndex nor
                        // saves rows to the database; only onSuccess does both.
                        handleRefreshResult(resp, false);
                    }

                    public void handleRefresh(String key, HttpResult<QASummaryQuestionListResp> resp) {
                        view.hideEmpty();
                        handleRefreshResult(resp, true);
                    }

                    @Override
                    public void onFail(String key, Throwable t) {
                        view.hideEmpty();
                        if (!RxCacheManager.getInstance().hasCache("com.ralvadex.libinteraction_qa.fragment.qafragment_getSummaryQuestionList" + serialId)) {
                            //既无缓存也无数据
                            view.hideRefresh();
                            view.setLoadMore(false);
                        }

                        // Falls back to the local database with the current tag filters. With
                        // append and expand both false, a full local page replaces the list and
                        // advances pageIndex, and a query error shows a server error and disables
                        // paging.
                        if (listType != 1) {
                            QaDbUtils.queryCache(PAGE_SIZE, pageIndex, serialId > 0 ? String.valueOf(serialId) : "",
                                    tagType >= 2 ? "" + tagId : "", tagType == 1 ? "1" : "",
                                    createCollector(new ArrayList<>(), false, false));
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                })
                .execute());
    }

    /**
     * Unlike handleFirstPageResult, a null or failed reply also hides refresh and disables paging
     * when refresh is true. The empty view is hidden by the callers instead.
     */
    private void handleRefreshResult(HttpResult<QASummaryQuestionListResp> resp, boolean refresh) {
        if (resp == null || !resp.isSuccess()) {
            if (refresh) {
                view.hideRefresh();
                view.setLoadMore(false);
            }
            return;
        }
        if (resp.data != null) {
            List<SummaryQA> summaryQAList = resp.data.list;
            if (!CollectionUtils.isEmpty(summaryQAList)) {
                view.setLoadMore(true);
                if (summaryQAList.size() < 1) {
                    view.showLoading();
                } else {
                    view.showEmpty();
                }
                view.showSummaryList(summaryQAList);
                if (refresh) {
                    pageIndex++;

                    // Only refreshed rows for list types other than 1 are saved. The key is tagId
                    // when tagType is 2 or more, and empty otherwise.
                    if (listType != 1) {
                        QaDbUtils.saveList(summaryQAList, tagType >= 2 ? "" + tagId : "");
                    }
                }
            } else {
                view.hideRefresh();
                view.setLoadMore(false);
            }
        }
    }


    /**
     * Requests the page at the current pageIndex without resetting it, then appends the results.
     * The keyword is sent as lastid, and an empty keyword sends "". For listType 1 a fresh map is
     * built; other types write into params, where the keyword stays until loadMore or loadPage
     * clears it.
     */
    @Override
    public void loadByKeyword(String keyword) {
        // Written before the branch, so params carries the current page even when listType 1 sends
        // its own map.
        params.put("pageIndex", pageIndex);
        io.reactivex.Observable<HttpResult<QASummaryQuestionListResp>> observable;
        if (listType == 1) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("pagesize", PAGE_SIZE);
            map.put("currentPage", pageIndex);
            if (!StringUtils.isEmpty(keyword)) {
                map.put("lastid", keyword);
            } else {
                map.put("lastid", "");
            }
            observable = model.fetchSummaryByTag(map);
        } else {
            if (!StringUtils.isEmpty(keyword)) {
                params.put("lastid", keyword);
            } else {
                params.put("lastid", "");
            }
            params.put("pageSize", PAGE_SIZE);
            observable = model.fetchSummaryQuestions(params);
        }

        add(HttpClient.request(observable)
                .callback(new ResultCallback<HttpResult<QASummaryQuestionListResp>>() {
                    @Override
                    public void onSuccess(String key, HttpResult<QASummaryQuestionListResp> resp) {
                        handleResult(key, resp);
                    }

                    public void handleResult(String key, HttpResult<QASummaryQuestionListResp> resp) {
                        // showNoMore runs on every reply before its content is checked.
                        view.showNoMore();
                        // Only listType 0 appends and saves here, and any value other than 0 or 1
                        // gets nothing but showNoMore.
                        if (listType == 0) {
                            if (resp == null || resp.data == null) {
                                view.showLoading();
                                return;
                            }
                            List<SummaryQA> summaryQAList = resp.data.list;
                            if (!CollectionUtils.isEmpty(summaryQAList)) {
                                if (summaryQAList.size() < 1) {
                                    view.showLoading();
                                } else {
                                    view.setLoadMore(true);
                                    view.showEmpty();
                                }
                                view.appendSummaryList(summaryQAList);
                                // Advances after each non-empty page, for example from 2 to 3 once
                                // the second page is appended.
                                pageIndex++;

                                QaDbUtils.saveList(summaryQAList, tagType >= 2 ? "" + tagId : "");
                            } else {
                                // A null body or an empty list ends in showLoading for both list
                                // types, and pageIndex stays unchanged.
                                view.showLoading();
                            }
                        } else if (listType == 1) {
                            if (resp == null || resp.data == null) {
                                view.showLoading();
                                return;
                            }
                            List<SummaryQA> summaryQAList = resp.data.list;
                            if (!CollectionUtils.isEmpty(summaryQAList)) {
                                if (summaryQAList.size() < 1) {
                                    view.showLoading();
                                } else {
                                    view.setLoadMore(true);
                                    view.showEmpty();
                                }
                                view.appendSummaryList(summaryQAList);
                                pageIndex++;
                            } else {
                                view.showLoading();
                            }
                        }
                    }

                    @Override
                    public void onFail(String key, Throwable t) {
                        view.showNoMore();
                        if (listType != 1) {
                            // Local fallback with append=true. A full local page is appended and
                            // advances pageIndex, and a query error shows a network error but
                            // keeps paging enabled.
                            QaDbUtils.queryCache(PAGE_SIZE, pageIndex, serialId > 0 ? String.valueOf(serialId) : "",
                                    tagType >= 2 ? "" + tagId : "", tagType == 1 ? "1" : "",
                                    createCollector(new ArrayList<>(), true, false));
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                })
                .execute());
    }

    /**
     * Switches the list to tag id with the given type, resets to page 1 and clears lastid. tagId
     * and tagType are stored before the request, so saves and fallback queries in its callbacks
     * use the new tag.
     */
    @Override
    public void loadPage(int id, int type) {
        pageIndex = 1;
        this.params.put("pageIndex", pageIndex);
        this.params.put("tag", id);
        this.params.put("lastid", "");
        this.tagId = id;
        this.tagType = type;
        // Disposing the earlier loadPage request stops a slower reply for a previous tag from
        // replacing the list for the new one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // No cache key or policy is set, so this request goes only to the remote source.
        disposable = HttpClient.request(model.fetchSummaryQuestions(params))
                .callback(new ResultCallback<HttpResult<QASummaryQuestionListResp>>() {
                    @Override
                    public void onSuccess(String key, HttpResult<QASummaryQuestionListResp> resp) {
                        handleResult(key, resp);
                    }

                    public void handleResult(String key, HttpResult<QASummaryQuestionListResp> resp) {
                        if (resp != null && resp.data != null) {
                            List<SummaryQA> summaryQAList = resp.data.list;
                            if (!CollectionUtils.isEmpty(summaryQAList)) {
                                view.setLoadMore(true);
                                if (summaryQAList.size() < 1) {
                                    view.showLoading();
                                } else {
                                    view.showEmpty();
                                }
                                view.showSummaryList(summaryQAList);
                                pageIndex++;

                                if (listType != 1) {
                                    QaDbUtils.saveList(summaryQAList, tagType >= 2 ? "" + tagId : "");
                                }
                            } else {
                                view.hideRefresh();
                                view.setLoadMore(false);
                            }
                        } else {
                            view.hideRefresh();
                            view.setLoadMore(false);
                        }
                    }

                    @Override
                    public void onFail(String key, Throwable t) {
                        // Paging is disabled before the local fallback runs. With expand=true, a
                        // full local page resets pageIndex to 1, and a DBQueryEmptyException turns
                        // paging back on.
                        view.hideRefresh();
                        view.setLoadMore(false);

                        if (listType != 1) {
                            QaDbUtils.queryCache(PAGE_SIZE, pageIndex, serialId > 0 ? String.valueOf(serialId) : "",
                                    tagType >= 2 ? "" + tagId : "", tagType == 1 ? "1" : "",
                                    createCollector(new ArrayList<>(), false, true));
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                })
                .execute();
        // add tracks the request with the others, while the field keeps a separate handle so the
        // next loadPage can cancel it.
        add(disposable);
    }

    @Override
    public void refresh() {
        Map<String, Object> map = new HashMap<>();
        map.put("masterId", masterId);
        map.put("serialId", serialId);
        map.put("carId", carId);

        add(HttpClient.request(model.fetchSummaryHead(map))
                .callback(new ResultCallback<HttpResult<QASummaryHeadResp>>() {
                    @Override
                    public void onSuccess(String key, HttpResult<QASummaryHeadResp> resp) {
                        handleResult(key, resp);
                    }

                    public void handleResult(String key, HttpResult<QASummaryHeadResp> resp) {
                        view.hideEmpty();
                        if (resp != null && resp.data != null) {
                            view.showHead(resp.data);
                        }
                    }

                    @Override
                    public void onFail(String key, Throwable t) {
                        view.hideEmpty();
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                })
                .execute());
    }


    // 收集本地数据库查询结果，凑满后一次性交给界面
    private Observer<SummaryQA> createCollector(List<SummaryQA> collected, boolean append, boolean expand) {
        // Each call gets a new list. append chooses between appendSummaryList and showSummaryList.
        // For the replace case, expand chooses whether pageIndex resets to 1 or increments.
        return new Observer<SummaryQA>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The local query's subscription joins the same tracked set as the remote
                // requests.
                add(disposable);
            }

            @Override
            public void onNext(SummaryQA summaryQA) {
                collect(summaryQA);
            }

            @Override
            public void onError(Throwable e) {
                // There are three error cases. append shows a network error and keeps paging on. A
                // non-expand replace shows a server error and turns paging off. An expand replace
                // turns paging on only for DBQueryEmptyException, and any other error leaves the
                // view unchanged.
                if (append) {
                    view.showNetError();
                    view.setLoadMore(true);
                } else if (!expand) {
                    view.showServerError();
                    view.setLoadMore(false);
                } else if (e instanceof QaDbUtils.DBQueryEmptyException) {
                    view.setLoadMore(true);
                }
            }

            @Override
            public void onComplete() {

            }

            public void collect(SummaryQA summaryQA) {
                collected.add(summaryQA);
                // Rows are released only when the collected size equals getCachedCount exactly.
                // For example, with a count of 20, the twentieth onNext triggers the view update
                // and the first nineteen only accumulate.
                if (collected.size() == QaDbUtils.getCachedCount()) {
                    if (append) {
                        view.appendSummaryList(collected);
                        view.setLoadMore(true);
                        view.showNoMore();
                        // An appended local page advances pageIndex, so the next keyword load asks
                        // for the page after it.
                        pageIndex++;
                    } else {
                        view.showSummaryList(collected);
                        view.setLoadMore(true);
                        view.hideEmpty();
                        if (expand) {
                            // An expanded load reset pageIndex to 1 after showing the local page,
                            // so the next remote load starts again from the first page.
                            pageIndex = 1;
                        } else {
                            pageIndex++;
                        }
                    }
                }
            }
        };
    }
}
