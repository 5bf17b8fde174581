/*
 * Drives a forum post detail screen. Each public request method builds a parameter map and sends
 * one call from the presenter's own ForumApi2 through NetRequestHelper, HttpClient or ApiClient.
 * It then routes the outcome to a PostDetailView callback or a toast. Each RequestCallback and
 * ResultCallback answers canReceive or isAvailable with isSelected, and each returned Disposable
 * is passed to add. Two pieces of state span calls: replyListDisposable keeps only the newest
 * reply-list request alive, and loadCarPostDetail reads iosLoanState, filled by loadIosLoanStatus,
 * so that load has to finish first for loanShown to become true.
 */
package presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.ralvadex.interaction.forum.activity.PostDetailActivity;
import com.ralvadex.interaction.forum.model.AttentionBean;
import com.ralvadex.interaction.forum.model.ForumActionSuccess;
import com.ralvadex.interaction.forum.model.ModulesAndRoleBean;
import com.ralvadex.interaction.forum.model.PostDetailFromCarItemModel;
import com.ralvadex.interaction.forum.model.PostReplyModel;
import com.ralvadex.libinteraction_community.model.PraiseResult;
import com.ralvadex.interaction.forum.model.ReplyPostResultModel;
import com.ralvadex.carmodel.bean.ResIOSAppStoreBean;
import com.ralvadex.interaction.forum.model.TaskBean;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class PostActionPresenter2 extends BasePresenter5 implements PostDetailCallbacks.PostDetailPresenter {
    /**
     * Besides the two values noted beside it, it stays 0 until loadIosLoanStatus delivers, and
     * becomes -1 when the config arrives as null or the load fails.
     */
    private int iosLoanState; // 1表示显示，2表示不显示
    /**
     * Written only in loadCarPostDetail on a usable response, and true only if iosLoanState was 1
     * at that moment; otherwise false, which is also its default.
     */
    private boolean loanShown;
    /**
     * Set once in the constructor; isSelected still checks it for null, so a presenter built with
     * a null view answers false to every canReceive or isAvailable check.
     */
    private final PostDetailCallbacks.PostDetailView view;
    private final ForumApi2 api;
    /**
     * The latest reply-list request; requestPostCommentReply disposes one that is still running
     * before storing the next.
     */
    private Disposable replyListDisposable;

    public PostActionPresenter2(PostDetailCallbacks.PostDetailView view) {
        this.view = view;
        // Each presenter creates its own ForumApi2 instead of receiving one.
        this.api = new ForumApi2();
    }

    @Override
    public void requestPostAction(String key, String postId, String postType, String isChoice) {
        Map<String, Object> params = new HashMap<>();
        params.put("postId", postId);
        // TextUtils.isEmpty treats null and "" alike, so a missing postType is sent as "1" and a
        // missing isChoice as "0".
        params.put("postType", TextUtils.isEmpty(postType) ? "1" : postType);
        params.put("isChoice", TextUtils.isEmpty(isChoice) ? "0" : isChoice);
        // The callbacks forward the key they receive to the view, so the view can tell which
        // request a result belongs to.
        Disposable d1 = NetRequestHelper.request(key, api.fetchPostDetail(params), new RequestCallback() {

            @Override
            public void onRequestStart(String key) {

            }

            @Override
            public void onRequestSuccess(String key, Object model) {
                // A success whose model isn't a PostDetail is turned into a failure with a bare
                // Exception, so the view has one failure path for both cases.
                if (model instanceof PostDetail) {
                    view.onPostDetailLoaded(key, (PostDetail) model);
                } else {
                    view.onPostDetailLoadFailed(key, new Exception());
                }
            }

            @Override
            public void onRequestFail(String key, final Throwable e) {
                view.onPostDetailLoadFailed(key, e);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
        add(d1);
    }

    @Override
    public boolean isSelected() {
        // A null view or no selection gives false; every request callback in this class returns
        // this value from its canReceive or isAvailable.
        return view != null && view.hasSelection();
    }

    public void loadTasks(String key) {
        Map<String, Object> params = new HashMap<>();
        // key is sent as the objectId, with a fixed action code of 55; the call goes through the
        // HttpClient builder, and neither outcome reaches the view.
        params.put("objectId", key);
        params.put("action", 55);

        Disposable d3 = HttpClient.request(api.fetchTasks(params))
                .callback(new ResultCallback<HttpResult<List<TaskBean>>>() {
                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<List<TaskBean>> result) {
                    }

                    @Override
                    public void onFail(String key, Throwable e) {

                    }
                }).execute();
        add(d3);
    }

    /**
     * Sends friendId to followForum; an AttentionBean goes to onAttentionChanged, and any other
     * model or an error goes to onAttentionFailed.
     */
    @Override
    public void requestPostDetail(String key, int friendId) {
        Map<String, Object> params = new HashMap<>();
        params.put("friendId", friendId);

        Disposable d2 = NetRequestHelper.request(key, api.followForum(params), new RequestCallback() {

            @Override
            public void onRequestStart(String key) {

            }

            @Override
            public void onRequestSuccess(String key, Object model) {
                if (model instanceof AttentionBean) {
                    AttentionBean dataModel = (AttentionBean) model;
                    view.onAttentionChanged(key, dataModel);
                } else {
                    view.onAttentionFailed(key, new Exception());
                }
            }

            @Override
            public void onRequestFail(String key, final Throwable e) {
                view.onAttentionFailed(key, e);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });

        add(d2);
    }

    /**
     * Here key is payload, not the request key: it becomes parentId only when non-empty, and the
     * request itself is sent with an empty key. title is sent as message. A ReplyPostResultModel
     * triggers onPostDetailEmpty, while other models and errors go to onPostDetailRequestFailed,
     * which takes no key.
     */
    @Override
    public void requestPostFavorite(String key, String postId, int forumId, String title, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("postId", postId);
        if (!TextUtils.isEmpty(key)) params.put("parentId", key);
        params.put("forumId", forumId);
        params.put("message", title);
        params.put("type", type);
        Disposable d1 = NetRequestHelper.request("", api.replyPost(params), new RequestCallback() {

            @Override
            public void onRequestStart(String key) {

            }

            @Override
            public void onRequestSuccess(String key, Object model) {
                if (model instanceof ReplyPostResultModel) {
                    view.onPostDetailEmpty();
                } else {
                    view.onPostDetailRequestFailed(new Exception());
                }
            }

            @Override
            public void onRequestFail(String key, final Throwable e) {
                view.onPostDetailRequestFailed(e);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
        add(d1);
    }

    /**
     * Sends a report through reportContent. key is required and becomes replyId, and an empty key
     * returns before any request is made. Arguments are mapped by position: postId is sent as
     * replyUserId, type as reportType and replyId as reportSource. The request goes out with an
     * empty key.
     */
    @Override
    public void requestPostCommentReplyPage(String key, String userId, int postId, int type, String comment, int replyId) {
        if (TextUtils.isEmpty(key)) return;

        Map<String, Object> params = new HashMap<>();
        params.put("replyId", key);
        // A blank userId is sent as a single space rather than left out.
        params.put("guid", TextUtils.isEmpty(userId) ? " " : userId);
        params.put("replyUserId", postId);
        params.put("reportType", type);
        // The comment is capped at 50 chars: a 60-char comment is sent as its first 50, and an
        // empty or null one as a single space.
        if (TextUtils.isEmpty(comment)) comment = " ";
        else if (comment.length() > 50) comment = comment.substring(0, 50);
        params.put("content", comment);
        params.put("platform", 3);
        params.put("reportUrl", "https://");
        params.put("reportSource", replyId);

        Disposable d1 = NetRequestHelper.request("", api.reportContent(params), new RequestCallback() {
            @Override
            public void onRequestStart(String key) {

            }

            // Success shows a toast whatever model comes back, and failure goes through
            // ForumHelper.showApiError with a fallback text; the view is not called either way.
            @Override
            public void onRequestSuccess(String key, Object model) {
                ToastUtils.show("举报成功");
            }

            @Override
            public void onRequestFail(String key, Throwable e) {
                ForumHelper.showApiError(e, "举报失败");
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
        add(d1);
    }

    /**
     * Loads a page of replies: mode is sent as pageIndex, order as pageSize and extra as userId.
     */
    @Override
    public void requestPostCommentReply(String key, String postId, int mode, int order, String extra) {
        Map<String, Object> map = new HashMap<>();
        map.put("postId", postId);
        map.put("pageIndex", mode);
        map.put("pageSize", order);
        map.put("userId", extra);

        Observable<HttpResult<PostReplyModel>> observable = api.fetchReplies(map);
        // Disposing the running request first means only the newest page request can still
        // deliver, so a slow earlier page can't overwrite a later one in the view.
        if (replyListDisposable != null && !replyListDisposable.isDisposed()) {
            replyListDisposable.dispose();
        }
        replyListDisposable = NetRequestHelper.request(key, observable,
                new RequestCallback() {
                    @Override
                    public void onRequestStart(String key) {

                    }

                    @Override
                    public void onRequestSuccess(String key, Object model) {
                        if (model instanceof PostReplyModel) {
                            view.onPostReplied(key, (PostReplyModel) model);
                        } else
                            view.onReplyLoadFailed(key, new Exception());
                    }

                    @Override
                    public void onRequestFail(String key, Throwable e) {
                        view.onReplyLoadFailed(key, e);
                    }

                    @Override
                    public boolean canReceive() {
                        return isSelected();
                    }
                });

        // The new disposable is also passed to add, so it is tracked both there and in
        // replyListDisposable.
        add(replyListDisposable);
    }

    /**
     * flag is sent as forumId to fetchModulesAndRoles; a ModulesAndRoleBean goes to
     * onModulesAndRoleLoaded.
     */
    @Override
    public void requestPostVisit(String key, int flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("forumId", flag);

        Disposable d1 = NetRequestHelper.request(key, api.fetchModulesAndRoles(map),
                new RequestCallback() {
                    @Override
                    public void onRequestStart(String key) {

                    }

                    @Override
                    public void onRequestSuccess(String key, Object model) {
                        // Any other model type is reported through onModulesLoadFailed.
                        if (model instanceof ModulesAndRoleBean) {
                            ModulesAndRoleBean dataModel = (ModulesAndRoleBean) model;
                            view.onModulesAndRoleLoaded(key, dataModel);
                        } else
                            view.onModulesLoadFailed(key, new Exception());
                    }

                    @Override
                    public void onRequestFail(String key, Throwable e) {
                        view.onModulesLoadFailed(key, e);
                    }

                    @Override
                    public boolean canReceive() {
                        return isSelected();
                    }
                });

        add(d1);
    }

    /**
     * Calls deleteForumPost with userId as postId and order as type.
     */
    @Override
    public void requestPostComments(String key, String userId, int order) {
        Map<String, Object> map = new HashMap<>();
        map.put("postId", userId);
        map.put("type", order);

        Disposable d1 = NetRequestHelper.request(key, api.deleteForumPost(map), new RequestCallback() {
            @Override
            public void onRequestStart(String key) {

            }

            @Override
            public void onRequestSuccess(String key, Object model) {
                if (model instanceof ForumActionSuccess) {
                    ForumActionSuccess data = (ForumActionSuccess) model;
                    // The requested id is written into the response's postId before the view gets
                    // it, so the view receives the id that was sent.
                    data.postId = userId;

                    view.onForumActionSucceeded(key, data);
                } else {
                    // An unexpected model shows a toast here rather than calling a view failure
                    // callback, and errors likewise go to ForumHelper.showApiError.
                    ToastUtils.show("删除失败");
                }

            }

            @Override
            public void onRequestFail(String key, final Throwable e) {
                ForumHelper.showApiError(e, "删除失败");
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
        add(d1);
    }

    /**
     * Calls followUser with userId as postId and user as forumId, reporting through the shared
     * onPostActionSucceeded and onPostActionFailed pair with a fixed failure text.
     */
    @Override
    public void requestPostDeletePage(String key, String userId, int user) {

        Map<String, Object> params = new HashMap<>();
        params.put("postId", userId);
        params.put("forumId", user);
        Disposable d1 = NetRequestHelper.request(key, api.followUser(params), new RequestCallback() {
            @Override
            public void onRequestStart(String key) {

            }

            @Override
            public void onRequestSuccess(String key, Object model) {
                if (model instanceof ForumActionSuccess) {
                    ForumActionSuccess data = (ForumActionSuccess) model;
                    view.onPostActionSucceeded(key, data);
                } else
                    view.onPostActionFailed(key, new Exception(), "移动帖子失败");
            }

            @Override
            public void onRequestFail(String key, final Throwable e) {
                view.onPostActionFailed(key, e, "移动帖子失败");
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
        add(d1);
    }

    /**
     * Sends only postId to blockUser; success and failure go through the same routing as the other
     * post actions.
     */
    @Override
    public void requestPostLike(String key, String userId) {

        Map<String, Object> params = new HashMap<>();
        params.put("postId", userId);
        Disposable d1 = NetRequestHelper.request(key, api.blockUser(params), new RequestCallback() {
            @Override
            public void onRequestStart(String key) {

            }

            @Override
            public void onRequestSuccess(String key, Object model) {
                if (model instanceof ForumActionSuccess) {
                    ForumActionSuccess data = (ForumActionSuccess) model;
                    view.onPostActionSucceeded(key, data);
                } else
                    view.onPostActionFailed(key, new Exception(), "推荐给编辑失败");
            }

            @Override
            public void onRequestFail(String key, final Throwable e) {
                view.onPostActionFailed(key, e, "推荐给编辑失败");
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
        add(d1);
    }

    /**
     * post is both the type sent to unblockUser and the selector for the failure text: 1 picks the
     * first message, and any other value picks the second.
     */
    @Override
    public void requestPostCollectPage(String key, String userId, int post) {
        Map<String, Object> params = new HashMap<>();
        params.put("postId", userId);
        params.put("type", post);
        Disposable d1 = NetRequestHelper.request(key, api.unblockUser(params), new RequestCallback() {
            @Override
            public void onRequestStart(String key) {

            }

            @Override
            public void onRequestSuccess(String key, Object model) {
                if (model instanceof ForumActionSuccess) {
                    ForumActionSuccess data = (ForumActionSuccess) model;
                    view.onPostActionSucceeded(key, data);
                } else
                    view.onPostActionFailed(key, new Exception(), post == 1 ? "主帖提升失败" : "取消提升失败");
            }

            @Override
            public void onRequestFail(String key, final Throwable e) {
                view.onPostActionFailed(key, e, post == 1 ? "主帖提升失败" : "取消提升失败");
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
        add(d1);
    }

    /**
     * Same pattern against setEssence: post == 1 picks the first failure text, while post 0 or 2
     * picks the second.
     */
    @Override
    public void requestPostUnlikePage(String key, String userId, int post) {
        Map<String, Object> params = new HashMap<>();
        params.put("postId", userId);
        params.put("type", post);
        Disposable d1 = NetRequestHelper.request(key, api.setEssence(params), new RequestCallback() {
            @Override
            public void onRequestStart(String key) {

            }

            @Override
            public void onRequestSuccess(String key, Object model) {
                if (model instanceof ForumActionSuccess) {
                    ForumActionSuccess data = (ForumActionSuccess) model;
                    view.onPostActionSucceeded(key, data);
                } else
                    view.onPostActionFailed(key, new Exception(), post == 1 ? "主帖下沉失败" : "取消主帖下沉失败");
            }

            @Override
            public void onRequestFail(String key, final Throwable e) {
                view.onPostActionFailed(key, e, post == 1 ? "主帖下沉失败" : "取消主帖下沉失败");
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
        add(d1);
    }

    /**
     * Calls unpinPost with postId and type; the failure text is fixed whatever post is.
     */
    @Override
    public void requestPostReport(String key, String userId, int post) {
        Map<String, Object> params = new HashMap<>();
        params.put("postId", userId);
        params.put("type", post);
        Disposable d1 = NetRequestHelper.request(key, api.unpinPost(params), new RequestCallback() {
            @Override
            public void onRequestStart(String key) {

            }

            @Override
            public void onRequestSuccess(String key, Object model) {
                if (model instanceof ForumActionSuccess) {
                    ForumActionSuccess data = (ForumActionSuccess) model;
                    view.onPostActionSucceeded(key, data);
                } else
                    view.onPostActionFailed(key, new Exception(), "删除主帖失败");
            }

            @Override
            public void onRequestFail(String key, final Throwable e) {
                view.onPostActionFailed(key, e, "删除主帖失败");
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
        add(d1);
    }

    /**
     * Calls cancelEssence, with post choosing the failure text; confirmCancelEssence calls this
     * with post 0, so that path reports the second text.
     */
    @Override
    public void requestPostShare(String key, String userId, int post) {
        Map<String, Object> params = new HashMap<>();
        params.put("postId", userId);
        params.put("type", post);
        Disposable d1 = NetRequestHelper.request(key, api.cancelEssence(params), new RequestCallback() {
            @Override
            public void onRequestStart(String key) {

            }

            @Override
            public void onRequestSuccess(String key, Object model) {
                if (model instanceof ForumActionSuccess) {
                    ForumActionSuccess data = (ForumActionSuccess) model;
                    view.onPostActionSucceeded(key, data);
                } else
                    view.onPostActionFailed(key, new Exception(), post == 1 ? "设置精华失败" : "取消精华失败");
            }

            @Override
            public void onRequestFail(String key, final Throwable e) {
                view.onPostActionFailed(key, e, post == 1 ? "设置精华失败" : "取消精华失败");
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
        add(d1);
    }

    /**
     * tag is sent as isClose and also chooses the failure text (1 for the first), while post is
     * sent as posterId.
     */
    @Override
    public void requestPostCommentsPage(String key, String userId, int tag, int post) {
        Map<String, Object> params = new HashMap<>();
        params.put("postId", userId);
        params.put("isClose", tag);
        params.put("posterId", post);
        Disposable d1 = NetRequestHelper.request(key, api.pinPost(params), new RequestCallback() {
            @Override
            public void onRequestStart(String key) {

            }

            @Override
            public void onRequestSuccess(String key, Object model) {
                if (model instanceof ForumActionSuccess) {
                    ForumActionSuccess data = (ForumActionSuccess) model;
                    view.onPostActionSucceeded(key, data);
                } else
                    view.onPostActionFailed(key, new Exception(), tag == 1 ? "禁止回帖失败" : "打开回帖失败");
            }

            @Override
            public void onRequestFail(String key, final Throwable e) {
                view.onPostActionFailed(key, e, tag == 1 ? "禁止回帖失败" : "打开回帖失败");
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
        add(d1);
    }

    /**
     * id goes out as userId and status as forumId to deletePost.
     */
    @Override
    public void requestPostPage(String key, int id, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", id);
        params.put("forumId", status);
        // Sent through ApiClient.request instead of NetRequestHelper, with the same callback
        // shape.
        Disposable d1 = ApiClient.request(key, api.deletePost(params), new RequestCallback() {
            @Override
            public void onRequestStart(String key) {

            }

            @Override
            public void onRequestSuccess(String key, Object model) {
                if (model instanceof ForumActionSuccess) {
                    ForumActionSuccess data = (ForumActionSuccess) model;
                    view.onPostActionSucceeded(key, data);
                } else
                    view.onPostActionFailed(key, new Exception(), "解封用户失败");
            }

            @Override
            public void onRequestFail(String key, final Throwable e) {
                view.onPostActionFailed(key, e, "解封用户失败");
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
        add(d1);
    }

    /**
     * followBtn is sent as forumId to editPost; failures use one fixed text.
     */
    @Override
    public void requestPostPraise(String key, String postId, int followBtn) {
        Map<String, Object> params = new HashMap<>();
        params.put("postId", postId);
        params.put("forumId", followBtn);
        Disposable d1 = NetRequestHelper.request(key, api.editPost(params), new RequestCallback() {
            @Override
            public void onRequestStart(String key) {

            }

            @Override
            public void onRequestSuccess(String key, Object model) {
                if (model instanceof ForumActionSuccess) {
                    ForumActionSuccess data = (ForumActionSuccess) model;
                    view.onPostActionSucceeded(key, data);
                } else
                    view.onPostActionFailed(key, new Exception(), "取消置顶失败");
            }

            @Override
            public void onRequestFail(String key, final Throwable e) {
                view.onPostActionFailed(key, e, "取消置顶失败");
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
        add(d1);
    }

    /**
     * Builds a praisePost body: userId becomes bizId, modelId becomes estimate, extra becomes
     * authorId, index becomes isReply and mode becomes forumId, alongside fixed bizType 10, client
     * 3 and the device id.
     */
    @Override
    public void requestPostByCarModel(String key, int modelId, String userId, String extra, int mode, int index) {
        Map<String, Object> params = new HashMap<>();
        params.put("bizId", userId);
        params.put("bizType", 10);
        params.put("client", 3);
        params.put("estimate", modelId);
        params.put("authorId", extra);
        params.put("isReply", index);
        params.put("forumId", mode);
        // The device id is read from the AppInfo2 singleton each time a request is built.
        params.put("deviceId", AppInfo2.getInstance().getDeviceId());
        Disposable d1 = NetRequestHelper.request(key, api.praisePost(params), new RequestCallback() {
            @Override
            public void onRequestStart(String key) {

            }

            @Override
            public void onRequestSuccess(String key, Object model) {
                // Only a PraiseResult reaches the view; any other model, and any failure, produces
                // no callback at all, so the view gets no failure signal from this request.
                if (model instanceof PraiseResult) {
                    view.onPostPraised(key);
                }
            }

            @Override
            public void onRequestFail(String key, final Throwable e) {

            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
        add(d1);
    }

    /**
     * Sends postId to submitFeedback. Both outcomes are ignored, and the disposable is passed to
     * add inline.
     */
    @Override
    public void requestPostDelete(String key, String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("postId", userId);
        add(NetRequestHelper.request(key, api.submitFeedback(map), new RequestCallback() {
            @Override
            public void onRequestStart(String key) {

            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }

            @Override
            public void onRequestSuccess(String key, Object model) {
            }

            @Override
            public void onRequestFail(String key, final Throwable e) {

            }
        }));
    }

    /**
     * Shares saveSetting with requestPostUnlike, and only type differs: 1 here and 0 there.
     */
    @Override
    public void requestPostCollect(String key, final String postId) {
        Map<String, Object> params = new HashMap<>();
        params.put("bizId", postId);
        params.put("client", 3);
        params.put("type", 1);
        Disposable d1 = NetRequestHelper.request(key, api.saveSetting(params), new RequestCallback() {

            @Override
            public void onRequestStart(String key) {

            }

            @Override
            public void onRequestSuccess(String key, Object model) {
                // Success is reported whatever model comes back, since no type check is made.
                view.onPostCollected(key);

            }

            @Override
            public void onRequestFail(String key, final Throwable e) {
                // The exception message and a fallback text go through TextSanitizer.sanitize
                // before the toast; the view gets no failure callback.
                final String message = TextSanitizer.sanitize(e.getMessage(), "添加收藏失败");
                ToastUtils.show(message);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
        add(d1);
    }

    @Override
    public void requestPostUnlike(String key, String postId) {
        Map<String, Object> params = new HashMap<>();
        params.put("bizId", postId);
        params.put("client", 3);
        params.put("type", 0);
        Disposable d1 = NetRequestHelper.request(key, api.saveSetting(params), new RequestCallback() {

            @Override
            public void onRequestStart(String key) {

            }

            @Override
            public void onRequestSuccess(String key, Object model) {
                view.onPostUncollected(key);
            }

            @Override
            public void onRequestFail(String key, final Throwable e) {
                final String message = TextSanitizer.sanitize(e.getMessage(), "取消收藏失败");
                ToastUtils.show(message);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
        add(d1);
    }

    /**
     * Arguments are mapped by position, not by name: physicalId is sent as userId, cityId as
     * userName, cityName as postId, plateId as masterId, plateName as serialId, serialId as
     * serialName, serialName as modelId and guid as modelName.
     */
    @Override
    public void requestPostReply(String key, int forumId, int physicalId, String cityId, String cityName, String plateId, String plateName, String serialId, String serialName, String guid) {
        final Map<String, Object> params = new HashMap<>();
        params.put("forumId", forumId);
        params.put("userId", physicalId);
        params.put("client", 3);
        params.put("userName", cityId);
        params.put("postId", cityName);
        params.put("masterId", plateId);
        params.put("serialId", plateName);
        params.put("serialName", serialId);
        params.put("modelId", serialName);
        params.put("modelName", guid);

        Disposable d1 = NetRequestHelper.request(key, api.sendMessage(params), new RequestCallback() {

            @Override
            public void onRequestStart(String key) {

            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }

            @Override
            public void onRequestSuccess(String key, Object model) {
                if (model instanceof ForumActionSuccess) {
                    ForumActionSuccess data = (ForumActionSuccess) model;
                    view.onPostActionSucceeded(key, data);
                } else
                    view.onPostActionFailed(key, new Exception(), "认证车主失败");

            }

            @Override
            public void onRequestFail(String key, final Throwable e) {
                view.onPostActionFailed(key, e, "认证车主失败");
            }
        });
        add(d1);
    }

    /**
     * postId is sent as forumId, together with the city id from CityLocator, through the
     * HttpClient builder.
     */
    public void loadCarPostDetail(int postId) {
        Map<String, Object> params = new HashMap<>();
        params.put("forumId", postId);
        params.put("cityId", CityLocator.getCityId());
        Disposable d1 = HttpClient.request(api.fetchCarItemPost(params))
                .callback(new ResultCallback<HttpResult<PostDetailFromCarItemModel>>() {
                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<PostDetailFromCarItemModel> result) {
                        // A null result or null data counts as a failure and is reported with a
                        // bare Throwable.
                        if (result == null || result.data == null) {
                            view.onCarItemLoadFailed(new Throwable());
                        } else {
                            // loanShown reads iosLoanState as it stands when this response
                            // arrives; if loadIosLoanStatus hasn't delivered yet, the state is
                            // still 0 and loanShown becomes false.
                            view.onCarItemPostDetailLoaded(result.data);
                            // 接口请求返回1，表示应该显示，否则不显示
                            loanShown = getIosLoanState() == 1;
                        }
                    }


                    @Override
                    public void onFail(String key, Throwable e) {
                        view.onCarItemLoadFailed(e);
                    }
                }).execute();
        add(d1);
    }

    /**
     * Reads a remote config entry and maps it to iosLoanState: isShown true gives 1 and false
     * gives 2, and only then is the view told through onPostDetailIdLoaded. A null bean or an
     * error sets -1 without notifying the view.
     */
    public void loadIosLoanStatus() {
        add(AppConfigManager.getAppConfigAsync("iOSAppStore", ResIOSAppStoreBean.class).subscribe(resIOSAppStoreBean -> {
            if (resIOSAppStoreBean == null) {
                iosLoanState = -1;
                return;
            }
            iosLoanState = resIOSAppStoreBean.getiOSLoan().isShown() ? 1 : 2;
            view.onPostDetailIdLoaded(iosLoanState);
        }, throwable -> {
            iosLoanState = -1;
        }));
    }

    public int getIosLoanState() {
        return iosLoanState;
    }

    public boolean isLoanShown() {
        return loanShown;
    }

    public void release(String key) {

    }

    /**
     * userId is sent as forumId to fetchPostList.
     */
    @Override
    public void requestPostByTag(String key, int userId, String postId) {

        Map<String, Object> map = new HashMap<>();
        map.put("forumId", userId);
        map.put("postId", postId);
        Disposable d1 = NetRequestHelper.request(key, api.fetchPostList(map), new RequestCallback() {

            @Override
            public void onRequestStart(String key) {

            }

            @Override
            public void onRequestSuccess(String key, Object model) {
                // Only the raw List type is checked, not its elements, so the view gets an
                // unchecked list. Non-list models and errors both go to onPostLikeError.
                if (model instanceof List<?>) {
                    view.onPostDetailListLoaded(key, (List) model);
                } else
                    view.onPostLikeError(key, new Exception());
            }

            @Override
            public void onRequestFail(String key, Throwable e) {
                view.onPostLikeError(key, e);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
        add(d1);
    }

    @Override
    public void toggle() {

    }

    /**
     * Counts pages of 20 items, rounded up: 45 gives 2 full pages plus a remainder of 5, so 3,
     * while 40 gives exactly 2. A zero or negative count gives -1, not 0.
     */
    public int countPages(int count) {
        int pageCount;
        if (count > 0) {
            pageCount = count / 20;
            int remainder = count % 20;
            if (remainder > 0) pageCount++;
        } else
            pageCount = -1;
        return pageCount;
    }

    /**
     * The argument is an item count and is reused to hold the result. For 45 items there are 3
     * pages, so 45 - 2*20 = 5. For 20 items there is one page and the result is 20. For 40 items
     * the result is 40 - 20 = 20, a full last page. For 0 or negative counts, countPages gives -1
     * and the result is 0.
     */
    public int getLastPageSize(int pageCount) {
        int pageCount1 = countPages(pageCount);
        if (pageCount1 > 1)
            pageCount -= (pageCount1 - 1) * 20;
        else if (pageCount1 == 1) {
            // a single page: the whole count is the last page's size
        } else
            pageCount = 0;
        if (pageCount < 0) pageCount = 0;
        return pageCount;
    }

    /**
     * Shows a two-button dialog built on the given activity. The cancel button only dismisses. The
     * confirm button calls requestPostShare with postId as the request key, otherId as the post id
     * and post 0, then dismisses.
     */
    public void confirmCancelEssence(final PostDetailActivity activity, final String postId, final String otherId) {
        DialogBuilder.create().setMessage("确认取消精华吗")
                .setButtons(new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog self) {
                                self.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "取消";
                    }
                }, new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog self) {
                                // The request starts before the dismiss, and its outcome arrives
                                // later through the view callbacks, not through the dialog.
                                requestPostShare(postId, otherId, 0);
                                self.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "确定";
                    }
                }).build(activity)
                .show();
    }
}
