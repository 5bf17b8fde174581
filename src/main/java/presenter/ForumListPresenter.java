/*
 * Loads the topic part of a forum screen (sticky topics, topic tags, paged posts and forum info)
 * and sends one comment request, reporting results to a ForumTopicContract.TopicView. Each load
 * builds a parameter map for one ForumApi2 endpoint and answers its callback's availability check
 * with isSelected(), which needs a non-null view with a selection. The sticky topic and post loads
 * go through NetRequestHelper.requestWithCache with keys made from a fixed prefix plus the ids,
 * while tags, forum info and the comment use uncached requests. Cached results are unwrapped from
 * a CacheResult before the HttpResult payload reaches the view.
 */
package presenter;

import com.ralvadex.libcommon.tools.StringUtils;

import com.ralvadex.interaction.forum.fragment.ForumListFragment;
import com.ralvadex.interaction.forum.model.FormListTopickBean;
import com.ralvadex.interaction.forum.model.ForumInfoBean;
import com.ralvadex.interaction.forum.model.ForumListHomeBean;
import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumListPresenter extends BasePresenter5 implements ForumTopicContract.TopicPresenter {
    private ForumApi2 api;
    private ForumTopicContract.TopicView view;
    /**
     * Page size sent with every loadTopicPosts request; it is a mutable static, so a change
     * applies to all instances.
     */
    public static int DEFAULT_PAGE_SIZE = 20;

    public ForumListPresenter(ForumTopicContract.TopicView view) {
        this.api = new ForumApi2();
        this.view = view;
    }

    @Override
    public boolean isSelected() {
        // True only when the view exists and reports a selection; every callback in this class
        // uses it for canReceive or isAvailable.
        return view != null && view.hasSelection();
    }

    @Override
    public void toggle() {

    }

    /**
     * 加载置顶帖
     */
    public void loadTopListByTag(final String requestTag, int forumId, int serialId, int tagId) {
        // The ids are sent as ints, and the cache key appends them with $ separators, e.g. forumId
        // 12, serialId 34, tagId 5 gives a key ending in top12$34$5, so each combination gets its
        // own key.
        Map<String, Object> param = new HashMap<>();
        param.put("forumId", forumId);
        param.put("serialId", serialId);
        param.put("tagId", tagId);
        add(NetRequestHelper.requestWithCache(requestTag, api.fetchForumTopics(param), new RequestCallback() {

            @Override
            public void onRequestStart(String requestTag) {
            }

            @Override
            public void onRequestSuccess(String tag, Object data) {
                // The instanceof test also rejects null, so anything but a CacheResult holding a
                // non-null payload becomes a load error with an empty Exception.
                if (data instanceof CacheResult) {
                    CacheResult result = (CacheResult) data;
                    HttpResult<FormListTopickBean> httpResult = (HttpResult<FormListTopickBean>) result.getData();
                    if (httpResult != null && httpResult.data != null) {
                        view.showTopicList(tag, httpResult.data);
                    } else {
                        view.showTopicLoadError(tag, new Exception());
                    }
                } else {
                    view.showTopicLoadError(tag, new Exception());
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                view.showTopicLoadError(tag, e);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }

        }, "com.ralvadex.interaction.forum.presenter.ForumListPresenter.getTopList.forum.sticky.top" + forumId + "$" + serialId + "$"
                + tagId, new TypeToken<HttpResult<FormListTopickBean>>() {
        }.getType(), CachePolicy.forInit()));
    }

    /**
     * 加载置顶帖
     */
    @Override
    public void loadTopics(final String requestTag, int forumId, final int serialId) {
        // Same endpoint and handling as loadTopListByTag without a tagId; its key, e.g. top12$34,
        // has one $ where a tagged key has two, so the two never match.
        Map<String, Object> param = new HashMap<>();
        param.put("forumId", forumId);
        param.put("serialId", serialId);
        add(NetRequestHelper.requestWithCache(requestTag, api.fetchForumTopics(param), new RequestCallback() {

            @Override
            public void onRequestStart(String requestTag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object data) {
                if (data instanceof CacheResult) {
                    CacheResult result = (CacheResult) data;
                    HttpResult<FormListTopickBean> httpResult = (HttpResult<FormListTopickBean>) result.getData();
                    if (httpResult != null && httpResult.data != null) {
                        view.showTopicList(tag, httpResult.data);
                    } else {
                        view.showTopicLoadError(tag, new Exception());
                    }
                } else {
                    view.showTopicLoadError(tag, new Exception());
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                view.showTopicLoadError(tag, e);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }

        }, "com.ralvadex.interaction.forum.presenter.ForumListPresenter.getTopList.forum.sticky.top" + forumId + "$" + serialId, new TypeToken<HttpResult<FormListTopickBean>>() {
        }.getType(), CachePolicy.forInit()));
    }

    /**
     * 加载话题标签
     */
    @Override
    public void loadTopicTags(String requestTag, int typeId, int forumId) {
        // forumId is sent under the content key and typeId under type.
        Map<String, Object> param = new HashMap<>();
        param.put("content", forumId);
        param.put("type", typeId);
        add(HttpClient.request(api.fetchTagsByType(param)).tag(requestTag).callback(new ResultCallback<HttpResult<List<TagBean>>>() {
            @Override
            public boolean isAvailable() {
                return isSelected();
            }

            @Override
            public void onSuccess(String tag, HttpResult<List<TagBean>> data) {
                handleTags(tag, data);
            }

            public void handleTags(String tag, HttpResult<List<TagBean>> data) {
                // Only a null response counts as an error here; a response whose list is null is
                // still passed to showTopicTags.
                if (data != null) {
                    view.showTopicTags(tag, data.data);
                    return;
                }
                view.showTopicTagError(tag, new Throwable("数据为空"));
            }

            @Override
            public void onFail(String tag, Throwable t) {
                view.showTopicTagError(tag, t);
            }
        }).execute());
    }

    /**
     * 加载帖子列表
     */
    @Override
    public void loadTopicPosts(String requestTag, int pageIndex, int forumId, int serialId, int tagId, int order,
                             int secondTagId, String lastId, String findStartTime) {
        // Without a positive serialId or forumId no request is made: serialId 0 with forumId 0
        // reports a follow error if selected and returns, while serialId 0 with forumId 7 goes
        // ahead.
        if (serialId <= 0 && forumId <= 0) {
            if (isSelected()) {
                view.showTopicFollowError(requestTag, new Exception());
            }
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("serialId", serialId);
        param.put("forumId", forumId);
        param.put("tagId", tagId);
        param.put("pageIndex", pageIndex);
        param.put("pageSize", DEFAULT_PAGE_SIZE);
        param.put("order", order);
        param.put("secondTagId", secondTagId);
        param.put("lastid", lastId);
        // findStartTime is added only when non-empty, so an empty value sends no findStartTime key
        // at all.
        if (!com.ralvadex.libcommon.tools.StringUtils.isEmpty(findStartTime)) {
            param.put("findStartTime", findStartTime);
        }
        // The cache key holds only forumId, serialId and tagId, so requests differing only in
        // page, order, secondTagId, lastId or findStartTime build the same key. The init and
        // refresh tags from ForumListFragment pick forInit and forRefresh; any other tag uses
        // defaultPolicy.
        add(NetRequestHelper.requestWithCache(requestTag, api.fetchForumHome(param), new RequestCallback() {

            @Override
            public void onRequestStart(String requestTag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object data) {
                if (data != null) {
                    CacheResult result = (CacheResult) data;
                    HttpResult<ForumListHomeBean> httpResult = (HttpResult<ForumListHomeBean>) result.getData();
                    // Any non-null data is cast to CacheResult, and a missing list, not just a
                    // missing payload, is reported as setTopicFollowed false. The flag is 1 when
                    // the result did not come from Remote and 0 when it did; pageIndex,
                    // secondTagId and the server's findStartTime are passed along.
                    if (httpResult != null && httpResult.data != null && httpResult.data.list != null) {
                        view.showTopicPosts(tag, httpResult.data.list, result.getResultFrom() != ResultFrom.Remote ? 1 : 0,
                            pageIndex, secondTagId, httpResult.data.findStartTime);
                    } else {
                        view.setTopicFollowed(tag, false);
                    }
                } else {
                    view.setTopicFollowed(tag, false);
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                // Request failures go to showTopicFollowError, the same method used by the
                // missing-id guard.
                view.showTopicFollowError(tag, e);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }

        }, "com.ralvadex.interaction.forum.presenter.ForumListPresenter.getHomeList.forum.bottom.detail" + forumId + "$" + serialId + "$"
                + tagId, new TypeToken<HttpResult<ForumListHomeBean>>() {
        }.getType(),
            ForumListFragment.ACTION_POST_INIT_LIST.equals(requestTag) ? CachePolicy.forInit() :
                (ForumListFragment.ACTION_POST_REFRESH_LIST.equals(requestTag) ? CachePolicy.forRefresh()
                    : CachePolicy.defaultPolicy())));
    }

    /**
     * 加载论坛信息
     */
    public void loadForumInfo(String requestTag, int serialId) {
        // Uncached lookup keyed by serialId only.
        Map<String, Object> param = new HashMap<>();
        param.put("serialId", serialId);
        add(HttpClient.request(api.fetchForumInfo(param)).tag(requestTag).callback(new ResultCallback<HttpResult<ForumInfoBean>>() {
            @Override
            public boolean isAvailable() {
                return isSelected();
            }

            @Override
            public void onSuccess(String tag, HttpResult<ForumInfoBean> data) {
                handleForumInfo(tag, data);
            }

            public void handleForumInfo(String tag, HttpResult<ForumInfoBean> data) {
                // A null response or payload goes to showTopicCollectError with an empty
                // Throwable, the same path as a failed request.
                if (data == null || data.data == null) {
                    view.showTopicCollectError(tag, new Throwable());
                    return;
                }
                view.showTopicForumInfo(tag, data.data);
            }

            @Override
            public void onFail(String tag, Throwable t) {
                view.showTopicCollectError(tag, t);
            }
        }).execute());
    }

    public void submitComment(String bizId, long authorId, int forumId) {
        // The map carries bizType 10, client 3, estimate 1 and isReply 0 as fixed values, along
        // with the caller's ids and the device id from the AppInfo2 singleton.
        Map<String, Object> commentMap = new HashMap<>();
        commentMap.put("bizId", bizId);
        commentMap.put("bizType", 10);
        commentMap.put("client", 3);
        commentMap.put("estimate", 1);
        commentMap.put("authorId", authorId);
        commentMap.put("isReply", 0);
        commentMap.put("forumId", forumId);
        commentMap.put("deviceId", com.ralvadex.libcommon.tools.AppInfo2.getInstance().getDeviceId());

        // Sent with an empty request tag; every callback except canReceive is empty, so neither
        // success nor failure reaches the view.
        NetRequestHelper.request("", api.fetchForumFooterTags(commentMap), new RequestCallback() {

            @Override
            public void onRequestStart(String requestTag) {

            }

            @Override
            public void onRequestSuccess(String requestTag, Object data) {

            }

            @Override
            public void onRequestFail(String requestTag, Throwable e) {

            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
    }
}
