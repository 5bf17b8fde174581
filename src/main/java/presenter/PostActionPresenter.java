/*
 * Runs forum moderation actions against ForumApi2 and reports the outcomes to a ForumActionView.
 * The actions are pinning and unpinning posts, setting or removing digest status, moving posts,
 * banning users, and loading tags and the user's role. Each action builds its own parameter map
 * and issues one request, and its disposable goes to add. A response counts as success only when
 * it is a ForumActionSuccess or, for the role lookup, a ModulesAndRoleBean. The tag-based actions
 * pass their request tag back to the view. stickyPost and banUser use an empty tag and report
 * through toasts.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumActionSuccess;
import com.ralvadex.interaction.forum.model.ModulesAndRoleBean;
import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;

import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class PostActionPresenter extends BasePresenter5 implements ForumActionContract2.ForumActionModel {
    private ForumApi2 requestParams = new ForumApi2();

    private ForumActionContract2.ForumActionView view;

    public PostActionPresenter(ForumActionContract2.ForumActionView actionView) {
        view = actionView;
    }

    /**
     * Times and reason are sent as given, with no check here. forumId is a long, while
     * cancelStickyPost takes an int.
     */
    public void stickyPost(String postId, long forumId, String
            startTime, String endTime, String reason, String sectionId) {
        HashMap<String, Object> mapForStickyPost = new HashMap<>();
        mapForStickyPost.put("postId", postId);
        mapForStickyPost.put("forumId", forumId);
        mapForStickyPost.put("startTime", startTime);
        mapForStickyPost.put("endTime", endTime);
        mapForStickyPost.put("reason", reason);
        // The section id is sent under the key tagId, and only when it is non-empty. A null or
        // empty sectionId leaves the key out entirely.
        if (!StringUtils.isEmpty(sectionId)) {
            mapForStickyPost.put("tagId", sectionId);
        }

        // The empty request tag means results are not matched by tag. Outcomes are shown as toast
        // messages instead of showActionSuccess or showActionFailure.
        Disposable stickyPostDis = NetRequestHelper.request("", requestParams.collectForum(mapForStickyPost), new RequestCallback() {
            @Override
            public void onRequestStart(String stopToRequest) {
                view.showNoData();
            }

            @Override
            public void onRequestSuccess(String tag, Object messageReminderBean) {
                // Any result other than a ForumActionSuccess, including null, shows the failure
                // toast even though the request itself succeeded.
                if (messageReminderBean instanceof ForumActionSuccess) {
                    view.hideLoading();
                    ToastUtils.show("置顶主帖成功");
                } else {
                    ToastUtils.show("置顶主帖失败");
                }
                view.showNetworkError();
            }

            @Override
            public void onRequestFail(String tag, Throwable throwable) {
                view.showNetworkError();
                ForumHelper.showApiError(throwable, "置顶主帖失败");
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
        add(stickyPostDis);
    }

    /**
     * tag is the request tag, passed back to showActionSuccess and showActionFailure. digestTagId is
     * sent only when tagId is non-empty.
     */
    public void cancelStickyPost(String tag, String postId, int forumId, String tagId) {
        HashMap<String, Object> mapFoCancelStickyPost = new HashMap<>();
        mapFoCancelStickyPost.put("postId", postId);
        mapFoCancelStickyPost.put("forumId", forumId);
        if (!StringUtils.isEmpty(tagId)) {
            mapFoCancelStickyPost.put("digestTagId", tagId);
        }

        // The caller's tag is passed to the request, and the callback hands the tag it receives
        // back to the view so the view can tell concurrent actions apart.
        Disposable cancelDis = NetRequestHelper.request(tag, requestParams.editPost(mapFoCancelStickyPost), new RequestCallback() {
            @Override
            public void onRequestStart(String stopToRequest) {
            }

            @Override
            public void onRequestSuccess(String tag, Object messageReminderBean) {
                // A non-ForumActionSuccess result is reported as a failure with a new plain
                // Exception, since there is no real throwable to pass.
                if (messageReminderBean instanceof ForumActionSuccess) {
                    view.showActionSuccess(tag, (ForumActionSuccess) messageReminderBean);
                } else {
                    view.showActionFailure(tag, new Exception(), "取消置顶失败");
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable throwable) {
                view.showActionFailure(tag, throwable, "取消置顶失败");
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
        add(cancelDis);
    }

    @Override
    public void requestSubmitWithLimits(final String requestTag, String postId, String title,
                                        final int type, int sectionId, int forumId) {
        // title is sent under reason and sectionId under digestTagId. type is sent unchanged and
        // also selects the failure message below.
        HashMap<String, Object> mapForCancelEssence = new HashMap<>();
        mapForCancelEssence.put("postId", postId);
        mapForCancelEssence.put("type", type);
        mapForCancelEssence.put("reason", title);
        mapForCancelEssence.put("digestTagId", sectionId);
        mapForCancelEssence.put("message", forumId);


        add(NetRequestHelper.request(requestTag, requestParams.cancelEssence(mapForCancelEssence), new RequestCallback() {
            @Override
            public void onRequestStart(String loadMessageRequestToStopTag) {
            }

            @Override
            public void onRequestSuccess(String tag, Object obj) {
                if (obj instanceof ForumActionSuccess) {
                    view.showActionSuccess(tag, (ForumActionSuccess) obj);
                } else {
                    // Only type 1 picks the set-digest failure message. Any other value, such as 0
                    // or 2, picks the remove-digest message. type is final so the anonymous
                    // callback can read it.
                    view.showActionFailure(tag, new Exception(), type == 1 ? "设置精华失败" : "取消精华失败");
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                view.showActionFailure(tag, e, type == 1 ? "设置精华失败" : "取消精华失败");
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }


    /**
     * topicId is sent under the key postId, along with forumId and reason. Success and failure are
     * reported under the request tag.
     */
    @Override
    public void requestSubmit(final String requestTag, String topicId, String reason, int forumId) {
        HashMap<String, Object> mapForFollowUser = new HashMap<>();
        mapForFollowUser.put("postId", topicId);
        mapForFollowUser.put("forumId", forumId);
        mapForFollowUser.put("reason", reason);

        add(NetRequestHelper.request(requestTag, requestParams.followUser(mapForFollowUser), new RequestCallback() {
            @Override
            public void onRequestStart(String stopToRequest) {

            }

            @Override
            public void onRequestSuccess(String tag, Object obj) {
                if (obj instanceof ForumActionSuccess) {
                    view.showActionSuccess(tag, (ForumActionSuccess) obj);
                } else {
                    view.showActionFailure(tag, new Exception(), "移动帖子失败");
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                view.showActionFailure(tag, e, "移动帖子失败");
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }


    /**
     * rid is sent as type and start as content. The view's showNoData is called before the
     * request, and only if a view exists.
     */
    @Override
    public void requestPage(final String requestTag, int rid, int start) {
        if (view != null) {
            view.showNoData();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", start);
        params.put("type", rid);

        Disposable disposable = HttpClient.request(requestParams.fetchTagsByType(params)).tag(requestTag)
                .callback(new ResultCallback<HttpResult<List<TagBean>>>() {
                    @Override
                    public void onSuccess(String requestTag, HttpResult<List<TagBean>> struct) {
                        handleTagsResult(requestTag, struct);
                    }

                    public void handleTagsResult(String requestTag, HttpResult<List<TagBean>> struct) {
                        // Any non-null data, including an empty list, is shown as tags. Only a
                        // null result or null data produces a Throwable carrying the tag-failure
                        // message.
                        if (struct != null && struct.data != null) {
                            view.showTags(requestTag, struct.data);
                        } else {
                            view.showActionError(requestTag, new Throwable("获取标签失败"));
                        }
                    }

                    @Override
                    public void onFail(String requestTag, Throwable e) {
                        view.showActionError(requestTag, e);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                })
                .execute();
        add(disposable);
    }

    /**
     * forumId is a String here, unlike the numeric ids in the other actions. The response is
     * expected to be a ModulesAndRoleBean.
     */
    public void fetchUserRole(String requestTag, String forumId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("forumId", forumId);
        add(NetRequestHelper.request(requestTag, requestParams.fetchModulesAndRoles(params), new RequestCallback() {
            @Override
            public void onRequestStart(String loadMessageRequestToStopTag) {
            }

            @Override
            public void onRequestSuccess(String loadMessageRequestToStopTag, Object
                    messageReminderBean) {

                // Only a ModulesAndRoleBean with a non-null role shows its roleId. A missing role,
                // any other result type and a failed request all lead to showRetry.
                if (messageReminderBean instanceof ModulesAndRoleBean) {
                    ModulesAndRoleBean bean = (ModulesAndRoleBean) messageReminderBean;
                    if (bean.role != null) {
                        view.showCount(bean.role.roleId);
                    } else {
                        view.showRetry();
                    }
                } else {
                    view.showRetry();
                }
            }

            @Override
            public void onRequestFail(String loadMessageRequestToStopTag, Throwable e) {

                view.showRetry();
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }

    /**
     * All seven values, including banDeleteType, are sent unchanged. Like stickyPost, it uses an
     * empty tag and reports through toasts.
     */
    public void banUser(int userId, String userName, long forumId, String startTime, String endTime, String reason, int banDeleteType) {
        HashMap<String, Object> mapForBanUser = new HashMap<>();
        mapForBanUser.put("userId", userId);
        mapForBanUser.put("userName", userName);
        mapForBanUser.put("forumId", forumId);
        mapForBanUser.put("startTime", startTime);
        mapForBanUser.put("endTime", endTime);
        mapForBanUser.put("reason", reason);
        mapForBanUser.put("banDeleteType", banDeleteType);

        add(NetRequestHelper.request("", requestParams.submitForumAction(mapForBanUser), new RequestCallback() {
            @Override
            public void onRequestStart(String stopToRequest) {
                view.showNoData();
            }

            @Override
            public void onRequestSuccess(String tag, Object messageReminderBean) {
                // Success needs a ForumActionSuccess result, and then the view shows its empty
                // view before the success toast.
                if (messageReminderBean instanceof ForumActionSuccess) {
                    view.showEmptyView();
                    ToastUtils.show("封禁用户成功");
                } else {
                    ToastUtils.show("封禁用户失败");
                }
                view.showNetworkError();
            }

            @Override
            public void onRequestFail(String tag, Throwable throwable) {
                view.showNetworkError();
                ForumHelper.showApiError(throwable, "封禁用户失败");
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }

    @Override
    public void toggle() {

    }

    @Override
    public boolean isSelected() {
        // Returns false when the view is null, so every callback's canReceive is false without a
        // view.
        return view != null && view.hasSelection();
    }
}
