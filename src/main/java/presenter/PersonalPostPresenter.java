/*
 * Loads personal-page posts, tag lists and single post details, and passes them to a post view.
 * Two paging flows share the one pageIndex field. requestDetail resets it and loadTagPosts
 * continues a tag-filtered list, while loadHomeList resets it and loadMorePosts continues a home
 * or personal feed, so starting either flow resets the counter for the other. loadHomeList is the
 * only request routed through the cache, which is keyed per user and per list kind. Each
 * callback's canReceive or isAvailable returns isSelected().
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.interaction.forum.model.ForumPersonalHomeBean;
import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帖子列表
 */
public class PersonalPostPresenter extends BasePresenter5 implements AnswerContract.Presenter {

    private AnswerContract.PostView view;
    private ForumApi2 api;
    /**
     * Page counter shared by both paging flows. Each list method resets, advances or rolls it back
     * in its own way.
     */
    private int pageIndex = 1;
    /**
     * Public and not final; 20 here, against 10 in the answer presenter.
     */
    public static int PAGE_SIZE = 20;

    public PersonalPostPresenter(AnswerContract.PostView view) {
        api = new ForumApi2();
        this.view = view;
    }

    @Override
    public void toggle() {

    }

    @Override
    public void requestList(int userId, int type, int status, int from) {

    }


    @Override
    public void requestById(String tag, long id) {

    }

    @Override
    public void requestDetail(int userId, final int type, final int from, String tag, int articleId) {
        // Starts a fresh tag-filtered list. The from argument is sent as tagType and articleId as
        // tagId.
        pageIndex = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("tagType", from);
        map.put("userId", userId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", PAGE_SIZE);
        map.put("tagId", articleId);
        add(NetRequestHelper.request(tag, api.fetchPersonalHome(map), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object result) {
                // A deselected view returns before dismissLoading, so the refresh indicator is not
                // cleared in that case.
                if (!view.hasSelection()) {
                    return;
                }
                dismissLoading();
                view.showMessage(tag);
                List<PostDetail> list;
                // A non-empty list advances pageIndex and is shown with the caller's type, while
                // an empty or null list gives error message 3. For any returned bean,
                // templateStatus is then passed to showErrorCode, whether or not posts were shown.
                if (result instanceof ForumPersonalHomeBean) {
                    list = ((ForumPersonalHomeBean) result).list;
                    if (list != null && list.size() != 0) {
                        pageIndex++;
                        view.showPostList(list, 1, type, tag);
                    } else {
                        view.showErrorMessage(3, tag);
                    }
                    view.showErrorCode(((ForumPersonalHomeBean) result).templateStatus);
                } else {
                    view.showErrorMessage(3, tag);
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable throwable) {
                // Failure clears the indicator and shows the tag message and error message 2, and
                // pageIndex stays at 1.
                throwable.printStackTrace();
                dismissLoading();
                view.showMessage(tag);
                view.showErrorMessage(2, tag);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }

    private void dismissLoading() {
        ModuleRouter.onPersonalRefreshComplete("");
    }

    @Override
    public void requestPage(String tag, int loadType, int articleId) {
        // articleId is sent under the key content and loadType under type.
        Map<String, Object> map = new HashMap<>();
        map.put("content", articleId);
        map.put("type", loadType);
        io.reactivex.Observable<HttpResult<List<TagBean>>> observable = api.fetchTagsByType(map);
        add(HttpClient.request(observable).tag(tag).callback(new ResultCallback() {

            @Override
            public void onSuccess(String tag, Object result) {
                handleResult(tag, (HttpResult) result);
            }

            public void handleResult(String tag, HttpResult<List<TagBean>> result) {
                // A null HttpResult becomes an action error. A non-null one passes its data to
                // showTags even if that data is null.
                if (result != null) {
                    view.showTags(tag, result.data);
                } else {
                    view.showActionError(tag, new Throwable("数据为空"));
                }
            }

            @Override
            public boolean isAvailable() {
                return isSelected();
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                // Network failures go through the same showActionError path as an empty result.
                view.showActionError(tag, throwable);
            }
        }).execute());

    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }


    /**
     * Continues a tag-filtered list from the current pageIndex without resetting it, sending
     * articleType as tagType. After requestDetail has loaded a non-empty first page, pageIndex is
     * 2, so this call asks for page 2.
     */
    public void loadTagPosts(int userId, final int articleType, String tag, int articleId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", PAGE_SIZE);
        map.put("tagType", articleType);
        map.put("tagId", articleId);
        add(NetRequestHelper.request(tag, api.fetchPersonalHome(map), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object data) {
                if (!view.hasSelection()) {
                    return;
                }
                view.showMessage(tag);
                // The list is passed on even when null or empty, and pageIndex advances after it
                // is shown, whatever its size.
                if (data != null && data instanceof ForumPersonalHomeBean) {
                    ForumPersonalHomeBean bean = (ForumPersonalHomeBean) data;
                    List<PostDetail> list = bean.list;
                    view.showPostList(list, 1, 0, tag);
                    pageIndex++;
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable throwable) {
                throwable.printStackTrace();
                view.showMessage(tag);
                // Failure shows error message 12 and leaves pageIndex unchanged.
                view.showErrorMessage(12, tag);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }


    public void loadPostDetail(String tag, String postId, String status, String chioce) {
        Map<String, Object> map = new HashMap<>();
        map.put("postId", postId);
        // An empty or null status or choice falls back to "1" and "0"; for example, a null status
        // sends postType "1".
        map.put("postType", TextUtils.isEmpty(status) ? "1" : status);
        map.put("isChoice", TextUtils.isEmpty(chioce) ? "0" : chioce);
        io.reactivex.Observable<HttpResult<PostDetail>> observable = api.fetchPostDetail(map);
        add(NetRequestHelper.request(tag, observable, new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object data) {
                // Anything other than a PostDetail, including null, is reported as a load error
                // with a plain Exception.
                if (data instanceof PostDetail) {
                    view.showPostDetail(tag, (PostDetail) data);
                } else {
                    view.showLoadError(tag, new Exception());
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable throwable) {
                view.showLoadError(tag, throwable);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));

    }

    public void loadHomeList(final int articleType, String tag, final int type) {
        // The user id only builds the cache key further down and is not sent as a request
        // parameter.
        int userId = ModuleRouter.getUserId();
        pageIndex = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", PAGE_SIZE);
        // The first page sends an empty lastid.
        map.put("lastid", "");
        io.reactivex.Observable<HttpResult<ForumPersonalHomeBean>> observable;
        // type 1 selects fetchHomeInfo; any other value adds platform 1 and uses
        // fetchPersonalFeed.
        if (type == 1) {
            observable = api.fetchHomeInfo(map);
        } else {
            map.put("platform", 1);
            observable = api.fetchPersonalFeed(map);
        }

        // Without an observable, error message 2 is shown and no request is made.
        if (observable == null) {
            view.showErrorMessage(2, tag);
            return;
        }
        // The cache key joins the list kind with the user id. For example, type 1 and user 42 give
        // the collect-list key ending in 42, so different users and list kinds never share an
        // entry. The TypeToken gives the cache the full generic type needed to rebuild
        // HttpResult<ForumPersonalHomeBean>. articleType 5 switches the policy from cacheFirst to
        // remoteFirst.
        add(NetRequestHelper.requestWithCache(tag, observable, new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object result) {
                if (result != null) {
                    // Here the result is cast to CacheResult and its data to the whole HttpResult,
                    // unlike the unwrapped beans the other callbacks test for.
                    CacheResult data = (CacheResult) result;
                    HttpResult<ForumPersonalHomeBean> bean = (HttpResult<ForumPersonalHomeBean>) data.getData();
                    // A missing bean, data or list gives message 4 when the result came from the
                    // network and message 3 when it came from the cache.
                    if (bean == null || bean.data == null || bean.data.list == null) {

                        if (data.getFrom() == ResultFrom.Remote) {
                            view.showErrorMessage(4, tag);
                        } else {
                            view.showErrorMessage(3, tag);
                        }
                    } else {
                        // An empty list from the network gives message 4, and an empty list from
                        // the cache shows nothing. pageIndex is not advanced here, so it stays 1
                        // and loadMorePosts pre-increments it to 2.
                        if (bean.data.list.size() > 0) {
                            view.showPostList(bean.data.list, 1, articleType, tag);
                        } else {
                            if (data.getFrom() == ResultFrom.Remote) {
                                view.showErrorMessage(4, tag);
                            }
                        }

                    }

                } else {
                    view.showErrorMessage(3, tag);
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable throwable) {
                view.showMessage(tag);
                view.showErrorMessage(2, tag);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }, type == 1 ? ("com.ralvadex.interaction.forum.fragment.collect.list" + userId) : "com.ralvadex.interaction.forum.fragment.scan.list" + userId,
                new TypeToken<HttpResult<ForumPersonalHomeBean>>() {
                }.getType(), articleType == 5 ? CachePolicy.remoteFirst() : CachePolicy.cacheFirst()));
    }

    /**
     * Advances pageIndex before the request and rolls it back on failure. For example, 1 becomes 2
     * for the call and returns to 1 if the call fails, so a retry asks for page 2 again. The
     * endpoint is chosen by articleType 1, matching the type switch in loadHomeList.
     */
    public void loadMorePosts(String tag, int articleType, String lastId) {
        pageIndex++;
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", PAGE_SIZE);
        // An empty or null lastId is still sent, as an empty string, so the key is always present.
        if (!TextUtils.isEmpty(lastId)) {
            map.put("lastid", lastId);
        } else {
            map.put("lastid", "");
        }
        io.reactivex.Observable<HttpResult<ForumPersonalHomeBean>> observable;
        if (articleType == 1) {
            observable = api.fetchHomeInfo(map);
        } else {
            map.put("platform", 1);
            observable = api.fetchPersonalFeed(map);
        }

        if (observable == null) {
            return;
        }
        add(NetRequestHelper.request(tag, observable, new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object data) {
                if (!view.hasSelection()) {
                    return;
                }
                view.showMessage(tag);
                // Null, empty or non-bean results show error message 3, and pageIndex keeps its
                // advanced value in those cases.
                if (data != null && data instanceof ForumPersonalHomeBean) {
                    List<PostDetail> list = ((ForumPersonalHomeBean) data).list;
                    if (list != null && list.size() > 0) {
                        view.showPostList(list, 1, 0, tag);
                    } else {
                        view.showErrorMessage(3, tag);
                    }
                } else {
                    view.showErrorMessage(3, tag);
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable throwable) {
                pageIndex--;
                throwable.printStackTrace();
                view.showMessage(tag);
                view.showErrorMessage(12, tag);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }


    /**
     * Sends the post id as bizId, with client 3 and type 0, to saveSetting, using message as the
     * request tag. On success the view receives showPostList with a null list, the given position
     * and type -1.
     */
    public void deletePost(String postId, final int position, String message) {
        Map<String, Object> map = new HashMap<>();
        map.put("bizId", postId);
        map.put("client", 3);
        map.put("type", 0);
        io.reactivex.Observable<HttpResult<Object>> observable = api.saveSetting(map);
        add(NetRequestHelper.request(message, observable, new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object result) {
                // isSelected() also covers a null view, unlike the view.hasSelection() checks
                // elsewhere.
                if (!isSelected()) {
                    return;
                }
                view.showPostList(null, position, -1, tag);
            }

            @Override
            public void onRequestFail(String tag, Throwable throwable) {
                throwable.printStackTrace();
                // Failure goes to showFailure with a fixed message and the tag.
                view.showFailure(throwable, "删除失败", tag);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));

    }
}
