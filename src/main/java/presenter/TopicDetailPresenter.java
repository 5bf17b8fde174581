package presenter;

import io.reactivex.functions.BiFunction;

import io.reactivex.functions.Consumer;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.TopicBaseInfoModel;
import com.ralvadex.news.model.TopicModel;
import com.ralvadex.news.untils.PageStateHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

/**
 * Topic detail list. It shows the cached header and list first, then requests the header and page
 * 1 together, then pages with loadMore. Items whose id was already passed through filterDuplicates
 * are dropped.
 */
public class TopicDetailPresenter implements TopicDetailContract.Presenter {
    private static final String TAG = "News_TopicListPresenter";
    /**
     * The next list page to request. refresh sets it to 1, and each valid list page adds 1, so
     * after a good refresh it is 2.
     */
    private int pageIndex;
    private String topicId;
    private TopicDetailContract.View2 view;
    private TopicBaseRepository topicRepository;
    /**
     * Only filterDuplicates adds to this set. It is cleared when a refreshed page 1 replaces the
     * list, so ids stay filtered for as long as that list is shown.
     */
    private Set<String> seenIds = new HashSet<>();
    public TopicDetailPresenter(TopicDetailContract.View2 view) {
        this.view = view;
        this.topicRepository = new TopicBaseRepository();
    }
    public void setTopicId(String id) {
        this.topicId = id;
    }
    @Override
    public void onAction() {
        loadData();
    }

    // Shows the cached topic first, then refreshes from the network.
    @Override
    public void loadData() {
        Observable.create(new ObservableOnSubscribe<TopicModel>() {
            @Override
            public void subscribe(ObservableEmitter<TopicModel> emitter) {
                // Gives an empty TopicModel when there is no cache entry or the JSON is malformed,
                // so the list check below skips it.
                emitter.onNext(loadFromCache());
            }
        }).compose(SchedulerUtils.applySchedulers()).subscribe(new Consumer<TopicModel>() {
            @Override
            public void accept(TopicModel model) throws Exception {
                // The view may be gone by the time this is delivered. In that case no refresh is
                // started either.
                if (!view.isActive()) {
                    return;
                }
                // A cached header alone is not shown; only a cached non-empty list brings the
                // header with it.
                if (model != null && !CollectionUtils.isEmpty(model.mDataModel)) {
                    view.showTopicInfo(model.mHeaderModel);
                    view.showNewsList(model.mDataModel);
                    view.showContentSuccess();
                    view.finishRefreshing();
                }
                // The network refresh runs whether or not the cache produced anything.
                refresh();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!view.isActive()) {
                    return;
                }
                // A failed cache read still falls through to the network.
                refresh();
            }
        });
    }

    @Override
    public void refresh() {
        pageIndex = 1;
        // The BiFunction gets the header result and the page-1 list result together and merges
        // them into one TopicModel.
        HttpClient.request(Observable.zip(topicRepository.getTopicBaseInfo(topicId), topicRepository.getTopicList(topicId, pageIndex), new BiFunction<HttpResult<TopicBaseInfoModel>, HttpResult<List<News>>, HttpResult<TopicModel>>() {
            @Override
            public HttpResult<TopicModel> apply(HttpResult<TopicBaseInfoModel> topicBaseInfoModelHttpResult, HttpResult<List<News>> listHttpResult) throws Exception {
                // Null only when both parts are invalid. onSuccess then just stops the loading
                // indicators.
                if (!PageStateHelper.isResultValid(topicBaseInfoModelHttpResult) && !PageStateHelper.isResultValid(listHttpResult)) {
                    return null;
                }
                TopicModel model = new TopicModel();
                if (PageStateHelper.isResultValid(topicBaseInfoModelHttpResult)) {
                    model.mHeaderModel = topicBaseInfoModelHttpResult.data;
                }
                if (PageStateHelper.isResultValid(listHttpResult)) {
                    model.mDataModel = listHttpResult.data;
                    // Advances only for a valid list. If only the header came back, loadMore asks
                    // for page 1 again.
                    pageIndex++;
                }
                // Written here, before onSuccess filters the list, so the cache holds the
                // unfiltered page. A header-only model replaces any earlier cached list.
                saveToCache(model);
                HttpResult<TopicModel> result = new HttpResult<>();
                result.data = model;
                result.status = 1;
                return result;
            }
        })).callback(new AvailableListener<HttpResult<TopicModel>>() {
            @Override
            public void onSuccess(String url, HttpResult<TopicModel> topicModelHttpResult) {
                if (view == null || !view.isActive()) {
                    return;
                }
                view.showContentSuccess();
                view.finishRefreshing();

                // Data is null when both parts were invalid.
                if (topicModelHttpResult == null || topicModelHttpResult.data == null) {
                    return;
                }
                TopicModel model = topicModelHttpResult.data;
                if (!CollectionUtils.isEmpty(model.mDataModel)) {
                    view.showTopicInfo(model.mHeaderModel);
                    if (CollectionUtils.isEmpty(model.mDataModel)) {
                        view.setLoadMoreEnabled(false);
                    } else {
                        view.setLoadMoreEnabled(true);
                    }
                    // Filters the same list object that is passed to showNewsList.
                    seenIds.clear();
                    filterDuplicates(model.mDataModel);
                    view.showNewsList(model.mDataModel);
                    return;
                }

                // The empty state is shown only while the list on screen is empty.
                if (view.isListEmpty()) {
                    view.showLoadFailure();
                }
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                if (view == null || !view.isActive()) {
                    return;
                }
                view.showContentSuccess();
                view.finishRefreshing();
                if (view.isListEmpty()) {
                    view.showNetworkError();
                }
            }
        }).execute();
    }

    @Override
    public void loadMore() {
        HttpClient.request(topicRepository.getTopicList(topicId, pageIndex)).callback(new AvailableListener<HttpResult<List<News>>>() {
            @Override
            public void onSuccess(String url, HttpResult<List<News>> listResult) {
                if (view == null || !view.isActive()) {
                    return;
                }
                view.finishLoadingMore();
                // Only a non-null empty page ends paging. A null list falls through to the append
                // path.
                if (listResult.data != null && CollectionUtils.isEmpty(listResult.data) && view != null && view.isActive()) {
                    view.setLoadMoreEnabled(false);
                    return;
                }
                // Counts server pages, not shown items, so a page that filters down to nothing
                // still advances.
                pageIndex++;
                if (view != null && view.isActive()) {
                    filterDuplicates(listResult.data);
                    view.appendNewsList(listResult.data);
                    view.setLoadMoreEnabled(true);
                }
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                if (view == null || !view.isActive()) {
                    return;
                }
                view.finishLoadingMore();
            }
        }).execute();
    }

    /**
     * Removes repeats in place, so the list must be mutable. The first occurrence wins, also
     * within one list. Example: [a,b,a] becomes [a,b]; a later [b,c] becomes [c].
     */
    private void filterDuplicates(List<News> newsList) {
        if (newsList == null || CollectionUtils.isEmpty(newsList)) {
            return;
        }
        Iterator<News> iterator = newsList.iterator();
        while (iterator.hasNext()) {
            News news = iterator.next();
            if (seenIds.contains(news.id)) {
                iterator.remove();
            } else {
                seenIds.add(news.id);
            }
        }
    }

    /**
     * Cache key is TAG + topicId, the same key saveToCache writes.
     */
    private TopicModel loadFromCache() {
        String cachedData;
        TopicModel result = new TopicModel();
        try {
            cachedData = FileCache.read(AppGlobals.getAppContext(), TAG + topicId);
            if (!StringUtils.isEmpty(cachedData)) {
                Gson gson = new Gson();
                Type type = new TypeToken<TopicModel>() {
                }.getType();
                result = gson.fromJson(cachedData, type);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A null model is skipped, and so is empty JSON output.
     */
    private void saveToCache(TopicModel dataModel) {
        if (dataModel == null) {
            return;
        }
        String result;
        Gson gson = new Gson();
        result = gson.toJson(dataModel);
        if (!StringUtils.isEmpty(result)) {
            FileCache.write(AppGlobals.getAppContext(), TAG + topicId, result);
        }
    }

}
