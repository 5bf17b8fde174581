/*
 * Loads and stores data for a forum detail screen and hands each outcome to a
 * ForumListContract.ListView2. Each network method builds a parameter map, calls one ForumApi2
 * endpoint, passes the resulting request to add(), and answers its callback's availability check
 * with isSelected(). Some loads go through NetRequestHelper.requestWithCache with a cache key and
 * policy, others through HttpClient or NetRequestHelper.request without one. The collect and visit
 * methods instead read or write a caller-supplied ForumCollectRepository. Failures and missing
 * payloads reach the view through its error, empty, count or status methods.
 */
package presenter;

import android.util.Log;

import com.ralvadex.interaction.forum.model.ForumFooterTagBean;
import com.ralvadex.interaction.forum.model.ForumListDetailBean;
import com.ralvadex.interaction.forum.model.ModulesAndRoleBean;
import com.ralvadex.interaction.forum.model.dao.ForumCollectAndVisitData;
import com.ralvadex.interaction.forum.utils.CacheKeyUtil;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumDetailPresenter extends BasePresenter5 implements ForumListContract.ListPresenter {
    /**
     * Created in the constructor; it supplies every endpoint this presenter calls.
     */
    private ForumApi2 api;
    private ForumListContract.ListView2 view;

    /**
     * forumName, forumId and serialId are only held for callers through the accessors; the request
     * methods take their ids and names as parameters instead.
     */
    private String forumName;
    private int forumId;
    private int serialId;

    public ForumDetailPresenter(ForumListContract.ListView2 view) {
        api = new ForumApi2();
        this.view = view;
    }

    @Override
    public boolean isSelected() {
        // True only with a non-null view whose hasSelection() is true; every network callback in
        // this class uses it as its isAvailable or canReceive answer.
        return view != null && view.hasSelection();
    }

    @Override
    public void toggle() {

    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public String getForumName() {
        // Null is handed out as an empty string, so callers never receive null.
        return forumName == null ? "" : forumName;
    }

    public int getForumId() {
        return forumId;
    }

    public int getSerialId() {
        return serialId;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    /**
     * 加载帖子
     */
    @Override
    public void loadForumList(String requestTag, String postId) {
        // The postId argument is sent unchanged, as a String, under the forumId key.
        Map<String, Object> param = new HashMap<>();
        param.put("forumId", postId);
        // Not cached: the request goes straight through HttpClient tagged with requestTag, and
        // that tag is passed back to the view with the result.
        add(HttpClient.request(api.fetchPostDetail(param)).tag(requestTag).callback(new ResultCallback<HttpResult<List<PostDetail>>>() {
            @Override
            public boolean isAvailable() {
                return isSelected();
            }

            @Override
            public void onSuccess(String tag, HttpResult<List<PostDetail>> data) {
                handleForumList(tag, data);
            }

            public void handleForumList(String tag, HttpResult<List<PostDetail>> data) {
                // A null response or null payload is reported like a failure, with an empty
                // Throwable, so showPostDetails never receives null.
                if (data == null || data.data == null) {
                    view.showTopicError(tag, new Throwable());
                    return;
                }

                view.showPostDetails(tag, data.data);
            }

            @Override
            public void onFail(String tag, Throwable t) {
                view.showTopicError(tag, t);
            }
        }).execute());
    }

    /**
     * 读取论坛收藏和访问状态
     */
    public void collectForum(ForumCollectRepository forumCollectStore, int forumId) {
        // The int id is widened to a Long for the repository lookup.
        forumCollectStore.loadForumById(Long.valueOf(forumId))
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(new CacheCallback<ForumCollectAndVisitData>() {
                    @Override
                    public void handleSuccess(ForumCollectAndVisitData data) {
                        handleCollectAndVisit(data);
                    }

                    public void handleCollectAndVisit(ForumCollectAndVisitData data) {
                        // Unlike the network callbacks, this checks view.hasSelection() directly
                        // and drops the result when nothing is selected; a missing record sets
                        // status 0 just as an error does.
                        if (!view.hasSelection()) {
                            return;
                        }
                        if (data != null) {
                            view.showCollectAndVisit(data);
                        } else {
                            view.showListStatus(0);
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Errors skip the selection check and always set status 0.
                        view.showListStatus(0);
                    }
                });
    }

    /**
     * 保存收藏状态
     */
    public void saveCollectState(ForumCollectRepository forumCollectStore, int id, String forumName, int state) {
        // The record carries only the collect state, id, name and current time; the visit fields
        // are left unset here.
        ForumCollectAndVisitData data = new ForumCollectAndVisitData();
        data.collectState = state;
        data.forumId = id;
        data.forumName = forumName;
        data.updateDbTime = System.currentTimeMillis();
        forumCollectStore.saveCollectState(data)
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(new CacheCallback<Void>() {
                    @Override
                    public void handleError(Throwable e) {
                        // A failed save sets status 0; a successful save changes nothing on the
                        // view.
                        view.showListStatus(0);
                    }

                    @Override
                    public void handleSuccess(Void aVoid) {
                        handleSaved(aVoid);
                    }

                    public void handleSaved(Void aVoid) {
                    }
                });
    }

    /**
     * 记录访问状态
     */
    public void recordVisit(ForumCollectRepository forumCollectStore, int id, String forumName, int state, String imgUrl) {
        // Same shape as saveCollectState, but it sets visitState and the image URL instead of
        // collectState.
        ForumCollectAndVisitData data = new ForumCollectAndVisitData();
        data.visitState = state;
        data.forumId = id;
        data.forumName = forumName;
        data.updateDbTime = System.currentTimeMillis();
        data.forumImageUrl = imgUrl;
        forumCollectStore.saveVisitState(data)
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(new CacheCallback<Void>() {
                    // Both outcomes are ignored, so a failed visit record never reaches the view.
                    @Override
                    public void handleError(Throwable e) {
                    }

                    @Override
                    public void handleSuccess(Void aVoid) {
                        handleVisited(aVoid);
                    }

                    public void handleVisited(Void aVoid) {
                    }
                });
    }

    /**
     * 加载标签
     */
    public void loadTags(final String requestTag, String postId) {
        Map<String, Object> param = new HashMap<>();
        param.put("forumId", postId);
        // The cache key is built by CacheKeyUtil.buildKey from a fixed prefix and the parameter
        // map, and the load uses the CachePolicy.forInit() policy.
        add(NetRequestHelper.requestWithCache("getTagList", api.fetchForumFooterTags(param), new RequestCallback() {
            @Override
            public void onRequestStart(String requestTag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object data) {
                Log.e("tstss", "end -- ");
                if (data != null) {
                    // Any non-null data is treated as a CacheResult wrapping an
                    // HttpResult<ForumFooterTagBean>; a null at either level shows a list error
                    // with an empty Exception, and only the bean's tagList reaches the view.
                    CacheResult tagResult = (CacheResult) data;
                    HttpResult<ForumFooterTagBean> result = (HttpResult<ForumFooterTagBean>) tagResult.getData();
                    if (result != null && result.data != null) {
                        view.showListTags(tag, result.data.tagList);
                    } else {
                        view.showListError(tag, new Exception());
                    }
                } else {
                    view.showListError(tag, new Exception());
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                view.showListError(tag, e);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }, CacheKeyUtil.buildKey("com.ralvadex.interaction.forum.presenter.ForumListPresenter.getTagList.list.top.label", param), new TypeToken<HttpResult<ForumFooterTagBean>>() {
        }.getType(), CachePolicy.forInit()));
    }

    /**
     * 加载车系论坛信息
     */
    public void loadForumDetail(final String requestTag, final int postId) {
        Map<String, Object> param = new HashMap<>();
        // Here the int is turned into a String before sending, e.g. 42 becomes "42".
        param.put("forumId", postId + "");
        // The policy is forInit when requestTag equals S_TAG_INIT_DATA ignoring case, e.g.
        // "s_tag_init_data", and forRefresh for any other tag.
        add(NetRequestHelper.requestWithCache(requestTag, api.fetchForumDetail(param), new RequestCallback() {
            @Override
            public void onRequestStart(String requestTag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object data) {
                if (data != null) {
                    CacheResult cacheResult = (CacheResult) data;
                    HttpResult<ForumListDetailBean> httpResult = (HttpResult<ForumListDetailBean>) cacheResult.getData();
                    ForumListDetailBean tstBean = httpResult != null ? httpResult.data : null;
                    // Three outcomes: no data gives count 0, data without a bean gives count 1,
                    // and a bean goes to showForumList with 1.
                    if (tstBean == null) {
                        view.showListCount(1);
                    } else {
                        view.showForumList(tag, tstBean, 1);
                    }
                } else {
                    view.showListCount(0);
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                // A failure first shows the loading state and then sets count 0.
                view.showListLoading();
                view.showListCount(0);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }, CacheKeyUtil.buildKey("com.ralvadex.interaction.forum.presenter.ForumListPresenter.getListDetail.top.detail", param), new TypeToken<HttpResult<ForumListDetailBean>>() {
        }.getType(), "S_TAG_INIT_DATA".equalsIgnoreCase(requestTag) ? CachePolicy.forInit() : CachePolicy.forRefresh()));

    }

    /**
     * 查询论坛角色权限
     */
    public void checkModerator(String requestTag, String postId) {
        Map<String, Object> param = new HashMap<>();
        param.put("forumId", postId);
        // Not cached; the callback expects the data to be a ModulesAndRoleBean itself rather than
        // a CacheResult.
        add(NetRequestHelper.request(requestTag, api.fetchModulesAndRoles(param), new RequestCallback() {

            @Override
            public void onRequestStart(String requestTag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object data) {
                if (data instanceof ModulesAndRoleBean) {
                    ModulesAndRoleBean modulesAndRoleBean = (ModulesAndRoleBean) data;
                    // Only a role whose roleId is above 1 hides the loading state; e.g. roleId 1
                    // or a missing role shows the empty state, as do null, any other data type and
                    // failures.
                    if (modulesAndRoleBean.role == null || modulesAndRoleBean.role.roleId <= 1) {
                        view.showListEmpty();
                    } else {
                        view.hideListLoading();
                    }
                } else {
                    view.showListEmpty();
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                view.showListEmpty();
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }

    /**
     * 论坛打卡
     *
     * @param forumId
     */
    public void punchIn(int forumId) {
        Map<String, Object> param = new HashMap<>();
        // Unlike the other forumId parameters in this class, this one is sent as an Integer rather
        // than a String; the request tag is fixed to postUserPunchApi.
        param.put("forumId", forumId);
        add(NetRequestHelper.request("postUserPunchApi", api.fetchVerifyCode(param), new RequestCallback() {
            @Override
            public void onRequestStart(String requestTag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object data) {
                // These callbacks repeat the canReceive and null-view checks themselves before
                // touching the view, and pass the raw response object to showListData.
                if (canReceive()) {
                    if (view != null) {

                        view.showListData(tag, data);
                    }
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                if (canReceive()) {
                    if (view != null) {
                        view.showTopicError(tag, e);
                    }
                }
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }

    /**
     * @param requestTag 业务id
     * @param action     属性值
     * @param followTag  请求tag
     */
    public void submitForumAction(String requestTag, int action, String followTag) {
        // Per the parameter doc, requestTag is the business id sent as bizId while followTag tags
        // the request; client 3 and bizType 58 are sent as fixed values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("bizId", requestTag);
        params.put("client", 3);
        params.put("type", action);
        params.put("bizType", 58);
        add(NetRequestHelper.request(followTag, api.saveSetting(params), new RequestCallback() {
            @Override
            public boolean canReceive() {
                return isSelected();
            }

            @Override
            public void onRequestStart(String requestTag) {

            }

            @Override
            public void onRequestSuccess(String requestTag, Object data) {
                // Success re-checks isSelected and then notifies the view through showForumList
                // with a null bean and 0.
                if (!isSelected()) {
                    return;
                }
                view.showForumList(requestTag,null,0);
            }

            @Override
            public void onRequestFail(String requestTag, Throwable e) {
                // Failure prints the stack trace and shows a list error without any selection
                // check.
                e.printStackTrace();
                view.showListError(requestTag, e);
            }
        }));
    }

}
