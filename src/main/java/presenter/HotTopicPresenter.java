/*
 * Loads the hot-topic screen: onStart fetches banner activities, onStop fetches the first page of
 * topic videos, and loadMoreTopics fetches the pages after it. Every request goes through
 * HttpRequests.subscribeCached under a fixed cache key with a Gson type token, and each callback
 * returns early once the view is no longer active. The fields pageNum, lastId and findStartTime
 * hold the paging cursor. Each topic-list request sends them, and each non-empty response updates
 * them, so loadMoreTopics continues from wherever the last successful topic response left off.
 */
package presenter;

import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.shortvideo.datasource.VideoDataSource;
import com.ralvadex.interaction.model.BannerVideoActivityModel;
import com.ralvadex.interaction.model.TopicVideo;
import com.ralvadex.shortvideo.model.TopicVideoList;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HotTopicPresenter extends BasePresenter implements HotTopicContract.PlayerListener {
    /**
     * Static and mutable, so the topic count per page is shared by every presenter instance and
     * applies to every topic-list request, both first-page and load-more.
     */
    public static int topicAmount = 10;
    private final HotTopicContract.TopicListView view;
    private final VideoDataSource dataSource;
    /**
     * Paging cursor: onStop resets it to page 1 with empty lastId and findStartTime, and each
     * non-empty topic response then moves it forward.
     */
    private int pageNum = 1;
    private int videoAmount = 6;
    private String findStartTime = "";
    private String lastId = "";

    public HotTopicPresenter(HotTopicContract.TopicListView view) {
        this.view = view;
        dataSource = new VideoDataSource();
    }

    public void showLoading() {
        view.showError();
    }

    @Override
    public void onStart() {
        // Cache-first banner request: a cached copy can be delivered without waiting for the
        // network. The TypeToken supplies the full generic type, so a cached result can be
        // deserialized back into HttpResult<List<BannerVideoActivityModel>>.
        HttpRequests.subscribeCached(dataSource.getBannerVideoActivities(), new HttpObserver<CacheResult<HttpResult<List<BannerVideoActivityModel>>>>(this) {
            @Override
            public void onSuccess(CacheResult<HttpResult<List<BannerVideoActivityModel>>> data) {
                if (!view.isActive()) {
                    return;
                }
                // Only the first banner entry's tagslist is shown; a missing result, an empty list
                // or an empty first tagslist ends any running refresh and shows nothing.
                if (data == null || data.getData() == null || CollectionUtils.isEmpty(data.getData().data) || CollectionUtils.isEmpty(data.getData().data.get(0).tagslist)) {
                    if (view.isRefreshing()) {
                        view.setRefreshing(false);
                    }
                    return;
                }
                view.showActivities(data.getData().data.get(0).tagslist);
                view.setRefreshing(true);
            }

            @Override
            public void onError(Throwable e) {
                if (!view.isActive()) {
                    return;
                }
                if (view.isRefreshing()) {
                    view.setRefreshing(false);
                }
            }
        }, "com.ralvadex.shortvideo.HotActivity:getHottopicbannerWithCache", new TypeToken<HttpResult<List<BannerVideoActivityModel>>>() {
        }.getType(), CachePolicy.cacheFirst());
    }

    @Override
    public void onStop() {
        // Clearing the cursor before building the parameters makes this request always ask for
        // page 1, however far loadMoreTopics had paged before.
        pageNum = 1;
        lastId = "";
        findStartTime = "";
        Map<String, Object> parms = new HashMap<>();
        parms.put("topicAmount", topicAmount);
        parms.put("videoAmount", videoAmount);
        parms.put("pageNum", pageNum);
        parms.put("lastid", lastId);
        parms.put("findStartTime", findStartTime);
        HttpRequests.subscribeCached(dataSource.getTopicVideoList(parms), new HttpObserver<CacheResult<HttpResult<TopicVideoList>>>(this) {
            @Override
            public void onSuccess(CacheResult<HttpResult<TopicVideoList>> data) {
                if (!view.isActive()) {
                    return;
                }
                view.showEmptyState();
                if (data == null || data.getData() == null || data.getData().data == null
                        || CollectionUtils.isEmpty(((TopicVideoList) data.getData().data).list)) {
                    if (view.hasMoreData()) {
                        view.setLoadingMore(true);
                    }
                    return;
                }
                // The page counter advances only for a network result: if the cache answers,
                // pageNum stays 1, so the next loadMoreTopics asks for page 1 again and passes
                // true to appendTopicVideos; after a remote result it is 2.
                if (data.getFrom() == ResultFrom.Remote) {
                    pageNum++;
                }
                findStartTime = ((TopicVideoList) data.getData().data).findStartTime;
                List<TopicVideo> list = ((TopicVideoList) data.getData().data).list;
                // lastId is read before the filtering below, so it is the id of the last topic
                // returned even if that topic is then removed for having no videos.
                lastId = String.valueOf(list.get(list.size() - 1).topicId);
                Iterator<TopicVideo> iterator = list.iterator();
                while (iterator.hasNext()) {
                    TopicVideo topic = iterator.next();
                    // Removal goes through the iterator so the list can shrink while it is being
                    // walked; null topics are left in place, and only non-null topics with an
                    // empty video list are dropped.
                    if (topic != null && CollectionUtils.isEmpty(topic.list)) {
                        iterator.remove();
                    }
                }
                if (data.getData() != null) {
                    view.setLoadingMore(true);
                }
                view.setLoadingMore(false);
                view.showTopicVideos(list, 1);
            }

            @Override
            public void onError(Throwable throwable) {
                if (!view.isActive()) {
                    return;
                }
                view.showEmptyState();
                if (view.hasMoreData()) {
                    view.setLoadingMore(true);
                }
            }
        }, "com.ralvadex.shortvideo.HotActivity:getHottopiclistWithCache", new TypeToken<HttpResult<TopicVideoList>>() {
        }.getType(), CachePolicy.cacheFirst());
    }

    public void loadMoreTopics() {
        Map<String, Object> parms = new HashMap<>();
        parms.put("topicAmount", topicAmount);
        parms.put("videoAmount", videoAmount);
        parms.put("pageNum", pageNum);
        parms.put("lastid", lastId == null ? "" : lastId);
        parms.put("findStartTime", findStartTime == null ? "" : findStartTime);
        // Unlike the first page this is remote-first, while keeping the same cache key as the
        // first-page request in onStop.
        HttpRequests.subscribeCached(dataSource.getTopicVideoList(parms), new HttpObserver<CacheResult<HttpResult<TopicVideoList>>>(this) {
            @Override
            public void onSuccess(CacheResult<HttpResult<TopicVideoList>> data) {
                if (!view.isActive()) {
                    return;
                }
                view.showEmptyState();
                if (data == null || data.getData() == null || data.getData().data == null
                        || CollectionUtils.isEmpty(((TopicVideoList) data.getData().data).list)) {
                    if (view.hasMoreData()) {
                        view.setLoadingMore(true);
                    }
                    return;
                }
                findStartTime = ((TopicVideoList) data.getData().data).findStartTime;
                List<TopicVideo> list = ((TopicVideoList) data.getData().data).list;
                lastId = String.valueOf(list.get(list.size() - 1).topicId);
                Iterator<TopicVideo> iterator = list.iterator();
                while (iterator.hasNext()) {
                    TopicVideo topic = iterator.next();
                    if (topic != null && CollectionUtils.isEmpty(topic.list)) {
                        iterator.remove();
                    }
                }
                if (data.getData() != null) {
                    view.setLoadingMore(true);
                }
                view.setLoadingMore(false);
                // pageNum is still 1 here when no earlier remote response has advanced it, so the
                // view gets true for what is effectively the first page.
                if (pageNum == 1) {
                    view.appendTopicVideos(list, 2, true);
                } else {
                    view.appendTopicVideos(list, 2, false);
                }
                // Advanced after every non-empty result, from cache or network, and only after the
                // view has been given the page that used the old value.
                pageNum++;
            }

            @Override
            public void onError(Throwable throwable) {
                if (!view.isActive()) {
                    return;
                }
                view.showEmptyState();
                if (view.hasMoreData()) {
                    view.setLoadingMore(true);
                }
            }
        }, "com.ralvadex.shortvideo.HotActivity:getHottopiclistWithCache", new TypeToken<HttpResult<TopicVideoList>>() {
        }.getType(), CachePolicy.remoteFirst());
    }
}
