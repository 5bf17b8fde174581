/*
 * Acts as the presenter for a comment section: it builds request parameter maps and sends list,
 * detail, submit, praise, report, delete, follow and activity requests through HttpClient. Each
 * result is forwarded to a RequestCallback, and the request's isAvailable check is tied to that
 * callback's canReceive. It also drives the UI around those requests: a login check, one shared
 * bottom input dialog, reply/report action sheets and a five-option report chooser. Beans built
 * locally before a submit are kept in cache lists. When the caller later hands the submit result
 * to executeUserAction or executeUserActionDetail, the matching cached bean gets the server id and
 * uuid and is inserted into both the caller's data list and the adapter. The request tag carries a
 * prefix plus a key, and getItemPosition strips the prefix to recover that key.
 */
package com.ralvadex.libcommon.commentsystem.present;

import io.reactivex.functions.Function;

import io.reactivex.functions.Consumer;

import presenter.RequestCallback;
import presenter.ResultCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.CheckResult;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ralvadex.emoji.BottomInputViewDialogNew;
import com.ralvadex.libcommon.commentsystem.apiservice.CommentApiService;
import com.ralvadex.libcommon.commentsystem.been.CarSdConcernBean;
import com.ralvadex.libcommon.commentsystem.been.CommentDataResponseBean;
import com.ralvadex.libcommon.commentsystem.been.CommentDelBean;
import com.ralvadex.libcommon.commentsystem.been.CommentDetailDataResponseBean;
import com.ralvadex.libcommon.commentsystem.been.CommentSubmitResponseBean;
import com.ralvadex.libcommon.commentsystem.been.CommentTitleBean;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentReplyBean;
import com.ralvadex.libcommon.commentsystem.been.ComponentCommentAvatarAndTitleBean;
import com.ralvadex.libcommon.commentsystem.been.ComponentCommentEmptyBean;
import com.ralvadex.libcommon.commentsystem.been.ExtendActivityBean;
import com.ralvadex.libcommon.commentsystem.comment.RequestParams;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.adapter.MultiRecycleAdapter;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.util.CommentUrl;
import com.ralvadex.libcommon.commentsystem.util.CommentUtil;
import com.ralvadex.libcommon.commentsystem.util.EncryptUtils;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;
import com.ralvadex.libcommon.commentsystem.util.ModelServiceUtil;
import com.ralvadex.libcommon.commentsystem.util.TimeUtil;
import com.ralvadex.libcommon.commentsystem.util.UrlParams;
import com.ralvadex.libcommon.commentsystem.util.UserUtil;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentPresent {
    /**
     * Tag given to every report sent from the report chooser, so a caller can tell report results
     * apart from other requests by comparing tags.
     */
    public static final String S_TAG_REPORT_COMMENT = "S_TAG_REPORT_COMMENT";
    /**
     * Page size sent with both the top-level list requests and the reply-detail request.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Stored by setPointEvent; the input methods in this class take their own pointEvent argument
     * rather than reading this field.
     */
    private int mPointEvent;
    /**
     * Copied into the CommentTitleBean that InsertCommentBean creates when the list has no
     * newest-comment heading yet.
     */
    private int theme;
    /**
     * Top-level beans that action 6 of executeUserAction searches by getId_c. Nothing in this
     * class adds to it, so callers fill it through getCacheCommentList before submitting.
     */
    private List<CommonCommentBean> mCacheCommentList = new ArrayList<>();
    /**
     * submitCommentDetailContent appends a bean here on each send, and nothing here clears it.
     * Action 6 of executeUserActionDetail then matches its entries by getId_c.
     */
    private List<CommonCommentReplyBean> mCacheCommentDetailList = new ArrayList<>();
    /**
     * Holds at most the newest reply-to-reply bean, because submitCommentDetailReplyContent clears
     * it before adding. Action 9 of executeUserActionDetail reads element 0.
     */
    private List<CommonCommentReplyBean> mCacheCommentDetailReplyList = new ArrayList<>();
    /**
     * Searched by action 9 of executeUserAction, which matches each entry's first reply by
     * getCommentFlag and writes the entry back at the row given by getPostion.
     */
    private List<CommonCommentBean> mCacheCommentReplyList = new ArrayList<>();

    /**
     * Created on the first input request from the activity passed at that time, then reused by
     * every later input method, even one called with a different activity.
     */
    private BottomInputViewDialogNew bottomInputViewDialog;
    /**
     * Banner data copied into a newly created newest-comment heading, but only when imgUrl is
     * non-empty and isDialog is false.
     */
    private ExtendActivityBean mActivityBean;
    /**
     * When true, InsertCommentBean leaves the activity banner fields off the heading it creates.
     */
    private boolean isDialog;

    /**
     * Passed as the onNext handler when subscribing to the login Observable. Its body is empty, so
     * the returned Intent has no effect here.
     */
    Consumer<Intent> onLoginConsumer = new Consumer<Intent>() {
        @Override
        public void accept(Intent intent) throws Exception {

        }
    };

    /**
     * Paired with onLoginConsumer as the error handler for the login Observable. An error is
     * accepted and nothing else happens.
     */
    Consumer<Throwable> onErrorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {

        }
    };

    /**
     * Read only by InsertCommentBean when it builds a heading, so set it before submit results are
     * processed.
     */
    public void setActivityBean(ExtendActivityBean activityBean) {
        this.mActivityBean = activityBean;
    }


    /**
     * Read only by InsertCommentBean; when true, no banner is added to a new heading.
     */
    public void setDialog(boolean dialog) {
        isDialog = dialog;
    }

    /**
     * Returns this so it can be chained with setPointEvent.
     */
    public CommentPresent setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    /**
     * Returns this for chaining; the stored value is not read elsewhere in this class.
     */
    public CommentPresent setPointEvent(int pointEvent) {
        this.mPointEvent = pointEvent;
        return this;
    }

    /**
     * Returns the field itself, so changes made by the caller affect later lookups. Keys are
     * submit tags; values are what submitComment recorded for that tag.
     */
    public HashMap<String, String> getComment() {
        return commentMap;
    }

    /**
     * 获取评论列表数据
     */

    public void loadCommentData(String tag, final int pageIndex, String topId, String topUid, String lastId, final RequestCallback requestCallback) {
        // topId is sent as productId and topUid as objectId. lastId goes along with pageIndex and
        // the fixed PAGE_SIZE.
        RequestParams params = new RequestParams();
        params.put("productId", topId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        params.put("objectId", topUid);
        params.put("lastId", lastId);
        // Tagged request. The callback maps onSuccess and onFail onto requestCallback, and
        // isAvailable returns requestCallback.canReceive().
        HttpClient.request(HttpClient.create(CommentApiService.class).getCommentData(CommentUrl.URL_GET_TOPIC_LIST_DATA, params.getParamsMap()))
                .tag(tag)
                .callback(new ResultCallback<HttpResult<CommentDataResponseBean>>() {
                    @Override
                    public void onSuccess(@Nullable String tag, @Nullable HttpResult<CommentDataResponseBean> t) {
                        // Unlike the other requests here, a null HttpResult still reaches
                        // onRequestSuccess, with null as the data.
                        if (t != null) {
                            requestCallback.onRequestSuccess(tag, t.data);
                        } else {
                            requestCallback.onRequestSuccess(tag, null);
                        }
                    }

                    @Override
                    public void onFail(@Nullable String tag, @Nullable Throwable throwable) {
                        // Failures pass the tag and throwable through unchanged.
                        requestCallback.onRequestFail(tag, throwable);
                    }

                    @Override
                    public boolean isAvailable() {
                        return requestCallback.canReceive();
                    }
                }).execute();
    }

    /**
     * 获取评论列表数据
     */

    public Observable<HttpResult<CommentDataResponseBean>> getCommentDataObservable(String tag, final int pageIndex, String topId, String topUid, String lastId, final RequestCallback requestCallback) {
        // Builds the same parameters as loadCommentData but returns an Observable instead of
        // executing. The tag and requestCallback arguments are not read.
        RequestParams params = new RequestParams();
        params.put("productId", topId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        params.put("objectId", topUid);
        params.put("lastId", lastId);
        // Schedulers are applied through SchedulerUtils. onErrorReturn turns a request error into
        // an empty HttpResult, so subscribers see a normal emission and must check its fields
        // instead of relying on onError.
        return HttpClient.create(CommentApiService.class).getCommentData(CommentUrl.URL_GET_TOPIC_LIST_DATA, params.getParamsMap()).compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function<Throwable, HttpResult<CommentDataResponseBean>>() {
                    @Override
                    public HttpResult<CommentDataResponseBean> apply(Throwable throwable) throws Exception {
                        // A fresh HttpResult with whatever defaults its constructor sets; its data
                        // is not filled from any response.
                        return new HttpResult<>();
                    }
                });
    }

    /**
     * @param parentUid 上一级评论的id
     */
    public void submitComment(String tag, String guid, String objectId, String category, String parentUid, String commentId, String content, String atUid, final RequestCallback requestCallback) {
        // Java string concatenation would write "null" for a null reference, so null commentId and
        // content are replaced with empty strings before they are joined below.
        if (commentId == null) {
            commentId = "";
        }
        if (content == null) {
            content = "";
        }
        RequestParams params = new RequestParams();
        params.put(UrlParams.productId, guid);
        params.put("objectId", objectId);
        // A null category is sent as an empty title rather than omitted.
        params.put("title", category == null ? "" : category);
        // The create time is taken from TimeUtil.getDate at the moment of sending, not when the
        // text was typed.
        params.put(UrlParams.createtime, TimeUtil.getDate());
        params.put(UrlParams.parentId, parentUid);
        // The user id is sent as returned by UserUtil, while the user name is AES-encrypted
        // through EncryptUtils before it goes into the map.
        params.put("userId", UserUtil.getUserId());
        params.put("UserName", EncryptUtils.encryptAES(UserUtil.getUserName()));
        // The two strings are joined with nothing between them. For example, commentId "@a " and
        // content "hi" send "@a hi".
        params.put("content", commentId + content);
        // client and source are fixed codes, 3 and 16, for every submit from this class.
        params.put(UrlParams.client, 3);
        params.put("source", 16);
        // Recorded under the request tag before the request is sent, with content first passed
        // through CommentUtil.replaceText. The entry stays even if the request later fails.
        commentMap.put(tag, commentId + CommentUtil.replaceText(content));
        HttpClient.request(HttpClient.create(CommentApiService.class).submitCommentData(CommentUrl.URL_SUBMIT_COMMENT_DATA, params.getParamsMap()))
                .tag(tag)
                .callback(new ResultCallback<HttpResult<CommentSubmitResponseBean>>() {
                    @Override
                    public void onSuccess(@Nullable String tag, @Nullable HttpResult<CommentSubmitResponseBean> t) {
                        // A null result is dropped silently: requestCallback is not called at all
                        // in that case.
                        if (t != null) {
                            requestCallback.onRequestSuccess(tag, t.data);
                        }
                    }

                    @Override
                    public void onFail(@Nullable String tag, @Nullable Throwable throwable) {
                        requestCallback.onRequestFail(tag, throwable);
                    }

                    @Override
                    public boolean isAvailable() {
                        return requestCallback.canReceive();
                    }
                }).execute();
    }

    /**
     * Although declared after its first use, a field initializer runs at construction, so
     * submitComment and getComment always see a non-null map.
     */
    private HashMap<String, String> commentMap = new HashMap<>();

    /**
     * 赞评论
     */
    public void praiseComment(String tag, String uuid, final RequestCallback requestCallback) {
        // Only the comment's uuid is sent; the server works out which comment to praise from it.
        RequestParams params = new RequestParams();
        params.put("uuid", uuid);
        HttpClient.request(HttpClient.create(CommentApiService.class)
                .praiseCommentData(CommentUrl.URL_PRAISE_COMMENT_DATA, params.getParamsMap()))
                .tag(tag)
                .callback(new ResultCallback<HttpResult<String>>() {
                    @Override
                    public void onSuccess(@Nullable String tag, @Nullable HttpResult<String> t) {
                        if (t != null) {
                            // Passes the whole HttpResult rather than t.data, unlike the other
                            // requests, so the receiver must unwrap it.
                            requestCallback.onRequestSuccess(tag, t);
                        }
                    }

                    @Override
                    public void onFail(@Nullable String tag, @Nullable Throwable throwable) {
                        requestCallback.onRequestFail(tag, throwable);
                    }

                    @Override
                    public boolean isAvailable() {
                        return requestCallback.canReceive();
                    }
                }).execute();
    }

    /**
     * 显示举报类型选择框
     */
    public void showReportMethod(final Context context, final CommonCommentReplyBean bean, final RequestCallback callback) {
        // Five buttons, each calling reportCommentItem with a report type of 1 to 5 in display
        // order and then dismissing the chooser. context is cast to Activity, so a non-Activity
        // context throws ClassCastException.
        DialogBuilder.newBuilder().setButtons(new DialogButton() {
            @Override
            public String text() {
                return "非法广告";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(@android.support.annotation.Nullable Dialog dialog) {
                        reportCommentItem(bean, 1, callback);
                        dialog.dismiss();
                    }
                };
            }
        }, new DialogButton() {
            @Override
            public String text() {
                return "内容低俗";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(@android.support.annotation.Nullable Dialog dialog) {
                        reportCommentItem(bean, 2, callback);
                        dialog.dismiss();
                    }
                };
            }
        }, new DialogButton() {
            @Override
            public String text() {
                return "血腥暴力";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(@android.support.annotation.Nullable Dialog dialog) {
                        reportCommentItem(bean, 3, callback);
                        dialog.dismiss();
                    }
                };
            }
        }, new DialogButton() {
            @Override
            public String text() {
                return "其它问题";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(@android.support.annotation.Nullable Dialog dialog) {
                        reportCommentItem(bean, 4, callback);
                        dialog.dismiss();
                    }
                };
            }
        }, new DialogButton() {
            @Override
            public String text() {
                return "反动言论";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(@android.support.annotation.Nullable Dialog dialog) {
                        reportCommentItem(bean, 5, callback);
                        dialog.dismiss();
                    }
                };
            }
        }).build((Activity) context).show();
    }

    /**
     * Same chooser as the reply-bean overload, for top-level comments: same labels, same order,
     * same report types 1 to 5.
     */
    public void showReportMethod(final Context context, final CommonCommentBean bean, final RequestCallback callback) {
        DialogBuilder.newBuilder().setButtons(new DialogButton() {
            @Override
            public String text() {
                return "非法广告";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(@android.support.annotation.Nullable Dialog dialog) {
                        reportCommentItem(bean, 1, callback);
                        dialog.dismiss();
                    }
                };
            }
        }, new DialogButton() {
            @Override
            public String text() {
                return "内容低俗";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(@android.support.annotation.Nullable Dialog dialog) {
                        reportCommentItem(bean, 2, callback);
                        dialog.dismiss();
                    }
                };
            }
        }, new DialogButton() {
            @Override
            public String text() {
                return "血腥暴力";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(@android.support.annotation.Nullable Dialog dialog) {
                        reportCommentItem(bean, 3, callback);
                        dialog.dismiss();
                    }
                };
            }
        }, new DialogButton() {
            @Override
            public String text() {
                return "其它问题";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(@android.support.annotation.Nullable Dialog dialog) {
                        reportCommentItem(bean, 4, callback);
                        dialog.dismiss();
                    }
                };
            }
        }, new DialogButton() {
            @Override
            public String text() {
                return "反动言论";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(@android.support.annotation.Nullable Dialog dialog) {
                        reportCommentItem(bean, 5, callback);
                        dialog.dismiss();
                    }
                };
            }
        }).build((Activity) context).show();
    }

    /**
     * Sends a report with S_TAG_REPORT_COMMENT as the tag. The bean's getIdCode is sent as guid,
     * the bean's content as content, and its user id, turned into a string, as the reported user.
     * The category is fixed.
     */
    private void reportCommentItem(CommonCommentBean bean, int reportType, RequestCallback requestCallback) {
        /**
         * 或者是 guid
         */
        String entityId = bean.getIdCode();
        reportComment(S_TAG_REPORT_COMMENT,
                reportType,
                bean.getContent(),
                entityId,
                bean.getUserId() + "",
                "新闻-评论",
                requestCallback);

    }

    /**
     * Reply-bean counterpart of the method above. It sends the same fields, category and tag, so
     * both kinds of comment reach the server alike.
     */
    private void reportCommentItem(CommonCommentReplyBean bean, int reportType, RequestCallback requestCallback) {
        /**
         * 或者是 guid
         */
        String entityId = bean.getIdCode();
        reportComment(S_TAG_REPORT_COMMENT,
                reportType,
                bean.getContent(),
                entityId,
                bean.getUserId() + "",
                "新闻-评论",
                requestCallback);

    }


    /**
     * 举报评论数据
     */
    public void reportComment(String tag, int reportType, String content, String entityId, String userId, String category, final RequestCallback requestCallback) {
        // userId is the author being reported; reporterId below is the signed-in user from
        // UserUtil.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put(UrlParams.reportType, reportType);
        // content must be non-null because length() is called on it directly. Text longer than 50
        // characters is cut: an 80-character comment sends only characters 0 to 49.
        if (content.length() > 50) {
            params.put("content", content.substring(0, 50));
        } else {
            params.put("content", content);
        }
        // platform 3 and reportSource 10 are fixed codes sent with every report.
        params.put("platform", 3);
        params.put(UrlParams.reportSource, 10);
        params.put("guid", entityId);
        params.put(UrlParams.reporterId, UserUtil.getUserId());
        params.put("category", category);
        HttpClient.request(HttpClient.create(CommentApiService.class).reportCommentData(CommentUrl.URL_REPORT_COMMENT_DATA, params.getParamsMap()))
                .tag(tag)
                .callback(new ResultCallback<HttpResult<String>>() {
                    @Override
                    public void onSuccess(@Nullable String tag, @Nullable HttpResult<String> t) {
                        if (t != null) {
                            requestCallback.onRequestSuccess(tag, t.data);
                        }
                    }

                    @Override
                    public void onFail(@Nullable String tag, @Nullable Throwable throwable) {
                        requestCallback.onRequestFail(tag, throwable);
                    }

                    @Override
                    public boolean isAvailable() {
                        return requestCallback.canReceive();
                    }
                }).execute();
    }

    /**
     * 获取评论详情（回复列表）数据
     */

    public void loadCommentDataDetail(String tag, String guid, String objectId, String topId, int pageIndex, String lastId, final RequestCallback requestCallback) {
        // guid goes out as productId, and topId names the comment whose replies are requested.
        // isHot is always true and deviceId is always sent empty.
        RequestParams params = new RequestParams();
        params.put("productId", guid);
        params.put("objectId", objectId);
        params.put("topId", topId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        params.put("isHot", true);
        params.put("deviceId", "");
        params.put("lastId", lastId);
        HttpClient.request(HttpClient.create(CommentApiService.class).getCommentDetailData(CommentUrl.URL_GETREPLY_LIST_DATA, params.getParamsMap()))
                .tag(tag)
                .callback(new ResultCallback<HttpResult<CommentDetailDataResponseBean>>() {
                    @Override
                    public void onSuccess(@Nullable String tag, @Nullable HttpResult<CommentDetailDataResponseBean> t) {
                        if (t != null) {
                            // As with the other requests, a null result is dropped without calling
                            // requestCallback.
                            requestCallback.onRequestSuccess(tag, t.data);
                        }
                    }

                    @Override
                    public void onFail(@Nullable String tag, @Nullable Throwable throwable) {
                        requestCallback.onRequestFail(tag, throwable);
                    }

                    @Override
                    public boolean isAvailable() {
                        return requestCallback.canReceive();
                    }
                }).execute();
    }

    /**
     * 查找头像与标题组件的位置
     */
    public int getCommentPosition(List<IBaseBean> data) {
        // Returns the index of the first ComponentCommentAvatarAndTitleBean, or -1 when there is
        // none. data.size() is called directly, so data must be non-null.
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) instanceof ComponentCommentAvatarAndTitleBean) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * These getters return the live cache lists, so callers add to or clear the same lists the
     * executeUserAction methods later search.
     */
    public List<CommonCommentBean> getCacheCommentList() {
        return mCacheCommentList;
    }

    public List<CommonCommentReplyBean> getCacheCommentDetailList() {
        return mCacheCommentDetailList;
    }

    public List<CommonCommentReplyBean> getCacheCommentDetailReplyList() {
        return mCacheCommentDetailReplyList;
    }

    public List<CommonCommentBean> getCacheCommentReplyList() {
        return mCacheCommentReplyList;
    }

    /**
     * Recovers a key from the tag with getItemPosition and does nothing if the key is empty or the
     * adapter is null. Action 3 reads the key as an adapter index, action 6 matches it against
     * cached beans' getId_c, and action 9 matches it against the first reply's getCommentFlag.
     */
    public void executeUserAction(int action, String fullTag, String prefix, MultiRecycleAdapter mAdapter, Object object, int flag, List<IBaseBean> data) {
        String itemPostion = getItemPosition(fullTag, prefix);
        if (!TextUtils.isEmpty(itemPostion)) {
            if (mAdapter != null) {
                switch (action) {
                    case 3:
                        //点赞
                        Integer index = Integer.valueOf(itemPostion);
                        // The index must be below the adapter's data size; larger indexes are
                        // ignored.
                        if (mAdapter.getData().size() > index) {
                            Object item = mAdapter.getData().get(index);
                            if (item instanceof CommonCommentBean) {
                                ((CommonCommentBean) item).isIsAgreed();
                            }
                        }
                        break;
                    case 6:
                        //添加评论
                        List<CommonCommentBean> cacheCommentList = getCacheCommentList();
                        for (int i = 0; i < cacheCommentList.size(); i++) {
                            CommonCommentBean cacheCommentBean = cacheCommentList.get(i);
                            // The comparison ignores case. Every cached bean that matches is
                            // updated and inserted, so two beans with the same getId_c would both
                            // be inserted.
                            if (itemPostion.equalsIgnoreCase(cacheCommentBean.getId_c())) {
                                // object must be the CommentSubmitResponseBean from the submit;
                                // its id and uuid replace the local placeholders.
                                CommentSubmitResponseBean responseBean = (CommentSubmitResponseBean) object;
                                cacheCommentBean.setId(responseBean.getId());
                                cacheCommentBean.setUuid(responseBean.getUuid());
                                // type_id 1 marks a top-level comment row, unlike the type_id 2
                                // used for detail rows.
                                cacheCommentBean.type_id = 1;
                                InsertCommentBean(data, mAdapter, cacheCommentBean);
                            }
                        }
                        break;
                    case 9:
                        //回复评论的回复
                        List<CommonCommentBean> commentReplyBeen = getCacheCommentReplyList();
                        // The whole action is skipped when the reply cache is empty.
                        if (!CollectionUtils.isEmpty(commentReplyBeen)) {
                            for (int i = 0; i < commentReplyBeen.size(); i++) {
                                CommonCommentBean cacheCommentReplyBean = commentReplyBeen.get(i);
                                List<CommonCommentBean.Replies> replies = cacheCommentReplyBean.getReplies();
                                // Cached comments with no replies cannot be matched, so they are
                                // skipped.
                                if (CollectionUtils.isEmpty(replies)) {
                                    continue;
                                }
                                // Only the first reply's comment flag is compared with the key.
                                CommonCommentBean.Replies replies1 = replies.get(0);
                                if (replies1 != null) {
                                    if (itemPostion.equalsIgnoreCase(replies1.getCommentFlag())) {
                                        int postion = cacheCommentReplyBean.getPostion();
                                        // The stored position is checked against the caller's data
                                        // list only, and the adapter's list is written at the same
                                        // index, so the two lists must stay the same size.
                                        if (postion < data.size()) {
                                            int replyCount = cacheCommentReplyBean.getReplyCount();
                                            // A count of zero or less becomes 1; otherwise it goes
                                            // up by one, so a count of 4 becomes 5.
                                            if (replyCount <= 0) {
                                                cacheCommentReplyBean.setReplyCount(1);
                                            } else {
                                                replyCount++;
                                                cacheCommentReplyBean.setReplyCount(replyCount);
                                            }
                                            // The same bean is written into both lists so they
                                            // agree, and then only that row is redrawn.
                                            data.set(postion, cacheCommentReplyBean);
                                            mAdapter.getData().set(postion, cacheCommentReplyBean);
                                            mAdapter.notifyItemChanged(postion);
                                        }
                                    }
                                }
                            }
                        }
                        break;

                }
            }
        }
    }

    /**
     * Places a newly confirmed top-level comment directly under the newest-comment heading,
     * creating the heading if the list has none. It then rebuilds the adapter from data. An empty
     * data list is left unchanged.
     */
    private void InsertCommentBean(List<IBaseBean> data, MultiRecycleAdapter mAdapter, CommonCommentBean bean) {
        if (!CollectionUtils.isEmpty(data)) {
            // getMostNewComment gives the heading's index. With the heading at 3, the bean goes in
            // at 4 as the first comment under it.
            int position = getMostNewComment(data);
            if (position >= 0) {
                data.add(position + 1, bean);
                // The adapter is cleared and refilled from data rather than told about a single
                // insert, so any adapter-only rows are replaced.
                mAdapter.clearData();
                mAdapter.addAll(data);
            } else {
                //没有最新评论
                CommentTitleBean titleBean = new CommentTitleBean();
                titleBean.title = "最新评论";
                titleBean.theme = this.theme;
                // Banner fields are copied only when activity data exists, its imgUrl is non-empty
                // and the presenter is not in dialog mode.
                if (mActivityBean != null && !StringUtils.isEmpty(mActivityBean.imgUrl) && !isDialog) {
                    titleBean.activityContent = mActivityBean.content;
                    titleBean.activityImageUrl = mActivityBean.imgUrl;
                    titleBean.activityOperName = mActivityBean.operName;
                    titleBean.activityTitle = mActivityBean.title;
                }
                titleBean.type_id = 2;
                // The last element of data is removed, and the heading and the bean are appended.
                // Starting from five items, index 4 is dropped, the heading lands at 4 and the
                // bean at 5, leaving six.
                if (data.size() >= 1) {
                    data.remove(data.size() - 1);
                    data.add(data.size(), titleBean);
                    data.add(data.size(), bean);
                }
                mAdapter.clearData();
                mAdapter.addAll(data);
            }
        }
    }

    /**
     * Returns everything after the first prefix.length() characters whenever fullTag contains
     * prefix anywhere. For example, tag "S_TAG_X42" with prefix "S_TAG_X" gives "42". It returns
     * an empty string when the prefix is absent.
     */
    public String getItemPosition(String fullTag, String prefix) {
        if (fullTag.contains(prefix)) {
            return fullTag.substring(prefix.length(), fullTag.length());
        }
        return "";
    }

    /**
     * Finds the first CommentTitleBean whose title is exactly the newest-comment heading text; -1
     * means no such heading.
     */
    private int getMostNewComment(List<IBaseBean> data) {
        if (!CollectionUtils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                IBaseBean iBaseBean = data.get(i);
                if (iBaseBean instanceof CommentTitleBean) {
                    if ("最新评论".equals(((CommentTitleBean) iBaseBean).title)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Same search as getCommentPosition, but the empty check goes through CollectionUtils.isEmpty
     * instead of calling size() directly.
     */
    public int getAvatarAndTitlePos(List<IBaseBean> data) {
        if (!CollectionUtils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) instanceof ComponentCommentAvatarAndTitleBean) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * A signed-out user gets the login dialog and no input box, and the user must tap again after
     * signing in. Otherwise the shared input dialog opens with a hint taken from the parent bean.
     */
    public void showInputBottomDetailReply(int pointEvent,int topUid, final CommonCommentReplyBean parentCommentBean, final int position, final int authorId, final Activity activity, final String productId, final String objectId, final String title, final int theme, final RequestCallback callback) {
        if (!ModelServiceUtil.isLogin()) {
            Observable<Intent> loginResult = ModelServiceUtil.doLoginDialogWithResult(activity);
            if (loginResult != null) {
                loginResult.subscribe(onLoginConsumer, onErrorConsumer);
            }
            //去登录
            return;
        }
        if (bottomInputViewDialog == null) {
            bottomInputViewDialog = new BottomInputViewDialogNew((AppCompatActivity) activity);
        }
        // send always returns true. Nothing is sent unless there is text or a file, and the
        // analytics event is fired only after a submit is started.
        bottomInputViewDialog.showWithContent(CommentUtil.getInputHint(parentCommentBean), new BottomInputViewDialogNew.SendListener() {
            @Override
            public boolean send(String content, String filePath, String lastAddAt, EditText editText) {
                //对内容进行必要的验证
                if (!StringUtils.isEmpty(content) || !StringUtils.isEmpty(filePath)) {
                    // Only text length is limited, so a file-only message passes. Text over 1500
                    // characters shows a toast and is not submitted.
                    if (!StringUtils.isEmpty(content) && content.length() > 1500) {
                        ToastUtils.show("最多可输入1500字哟~");
                        return true;
                    }
                    submitCommentDetailReplyContent(topUid,parentCommentBean, authorId, content, filePath, lastAddAt, position, productId, objectId, title, theme, callback);
                    // The event name gets the pointEvent number appended unless it is 0;
                    // pointEvent 2 gives "pinglunfabu2".
                    EventorUtils.pointClickCtitle(pointEvent == 0 ? "pinglunfabu" : "pinglunfabu" + pointEvent);
                }
                return true;
            }
        });
    }

    /**
     * Top-level-bean variant: same login and input checks, but the send goes to
     * submitCommentDetailContent, which appends to the detail cache.
     */
    public void showInputBottomDetail(int pointEvent, final CommonCommentBean parentCommentBean, final int position, final int authorId, final Activity activity, final String productId, final String objectId, final String title, final int theme, final RequestCallback callback) {
        if (!ModelServiceUtil.isLogin()) {
            Observable<Intent> loginResult = ModelServiceUtil.doLoginDialogWithResult(activity);
            if (loginResult != null) {
                loginResult.subscribe(onLoginConsumer, onErrorConsumer);
            }
            //去登录
            return;
        }
        if (bottomInputViewDialog == null) {
            bottomInputViewDialog = new BottomInputViewDialogNew((AppCompatActivity) activity);
        }
        bottomInputViewDialog.showWithContent(CommentUtil.getInputHint(parentCommentBean), new BottomInputViewDialogNew.SendListener() {
            @Override
            public boolean send(String content, String filePath, String lastAddAt, EditText editText) {
                //对内容进行必要的验证
                if (!StringUtils.isEmpty(content) || !StringUtils.isEmpty(filePath)) {
                    if (!StringUtils.isEmpty(content) && content.length() > 1500) {
                        ToastUtils.show("最多可输入1500字哟~");
                        return true;
                    }
                    submitCommentDetailContent(parentCommentBean, authorId, content, filePath, lastAddAt, position, productId, objectId, title, theme, callback);
                    EventorUtils.pointClickCtitle(pointEvent == 0 ? "pinglunfabu" : "pinglunfabu" + pointEvent);
                }
                return true;
            }
        });
    }

    /**
     * Reply-bean variant that calls submitCommentDetailReplyContent with topUid fixed at 0.
     */
    public void showInputBottomDetail(int pointEvent, final CommonCommentReplyBean parentCommentBean, final int position, final int authorId, final Activity activity, final String productId, final String objectId, final String title, final int theme, final RequestCallback callback) {
        if (!ModelServiceUtil.isLogin()) {
            Observable<Intent> loginResult = ModelServiceUtil.doLoginDialogWithResult(activity);
            if (loginResult != null) {
                loginResult.subscribe(onLoginConsumer, onErrorConsumer);
            }
            //去登录
            return;
        }
        if (bottomInputViewDialog == null) {
            bottomInputViewDialog = new BottomInputViewDialogNew((AppCompatActivity) activity);
        }
        bottomInputViewDialog.showWithContent(CommentUtil.getInputHint(parentCommentBean), new BottomInputViewDialogNew.SendListener() {
            @Override
            public boolean send(String content, String filePath, String lastAddAt, EditText editText) {
                //对内容进行必要的验证
                if (!StringUtils.isEmpty(content) || !StringUtils.isEmpty(filePath)) {
                    if (!StringUtils.isEmpty(content) && content.length() > 1500) {
                        ToastUtils.show("最多可输入1500字哟~");
                        return true;
                    }
                    submitCommentDetailReplyContent(0,parentCommentBean, authorId, content, filePath, lastAddAt, position, productId, objectId, title, theme, callback);
                    EventorUtils.pointClickCtitle(pointEvent == 0 ? "pinglunfabu" : "pinglunfabu" + pointEvent);
                }
                return true;
            }
        });
    }


    /**
     * 发表回复回复 的逻辑
     */
    private void submitCommentDetailReplyContent(int topUid,final CommonCommentReplyBean parentCommentBean, int authorId, String content, String filePath, String lastAddAt, int position, String guid, String objectId, String category, int theme, final RequestCallback callback) {
        // The same millisecond value becomes the tag suffix and the local id string passed to
        // creatCommentDetailBean. For a value of 123, the tag ends in "123" and the cached bean is
        // built with "123".
        long mtime = System.currentTimeMillis();
        String S_TAG_REPLAY_COMMENT_REPLY_DETAIL = "S_TAG_REPLAY_COMMENT_REPLY_DETAIL" + mtime;
        CommonCommentReplyBean addCommentBean = CommentUtil.creatCommentDetailBean(topUid,
                content, filePath, lastAddAt,
                mtime + "",
                authorId, parentCommentBean, theme);
        // Clearing first keeps only the newest reply, which is the one action 9 of
        // executeUserActionDetail reads at index 0.
        getCacheCommentDetailReplyList().clear();
        getCacheCommentDetailReplyList().add(addCommentBean);
        // The parent bean's getId is sent as the parent id, so the server attaches the new reply
        // under it.
        submitComment(S_TAG_REPLAY_COMMENT_REPLY_DETAIL,
                guid,
                objectId,
                category,
                parentCommentBean.getId(),
                content,
                filePath,
                lastAddAt, callback);
    }

    /**
     * Builds a reply bean under a top-level comment and appends it to the detail cache. It then
     * submits with a tag made from the detail prefix plus the current milliseconds.
     */
    private void submitCommentDetailContent(CommonCommentBean parentCommentBean, int authorId, String content, String filePath, String lastAddAt, int position, String guid, String objectId, String category, int theme, final RequestCallback callback) {
        long mtime = System.currentTimeMillis();
        String S_TAG_REPLAY_COMMENT_REPLY_DETAIL = "S_TAG_REPLAY_COMMENT_DETAIL" + mtime;
        String S_TAG_REPLAY_COMMENT_REPLY_DETAIL_COMMENT = "S_TAG_REPLAY_COMMENT_REPLY_DETAIL" + mtime;
        CommonCommentReplyBean addCommentBean = CommentUtil.creatCommentDetailBean(
                content,
                filePath,
                lastAddAt, mtime + "",
                authorId,
                theme,
                parentCommentBean);
        // Appended without clearing, so several pending replies can wait for action 6 to match
        // them by getId_c.
        getCacheCommentDetailList().add(addCommentBean);
        // The parent id comes from CommentUtil.getCommentId rather than straight from the bean.
        submitComment(S_TAG_REPLAY_COMMENT_REPLY_DETAIL,
                guid,
                objectId,
                category,
                CommentUtil.getCommentId(parentCommentBean),
                content,
                filePath,
                lastAddAt, callback);
    }


    /**
     * Top-level reply entry point. It runs the same login and length checks as the detail methods,
     * then hands the text to submitCommentContent with the row position.
     */
    public void showInputBottom(int pointEvent, final CommonCommentBean parentCommentBean, final int position, final Activity activity) {
        if (!ModelServiceUtil.isLogin()) {
            Observable<Intent> loginResult = ModelServiceUtil.doLoginDialogWithResult(activity);
            if (loginResult != null) {
                loginResult.subscribe(onLoginConsumer, onErrorConsumer);
            }
            //去登录
            return;
        }
        if (bottomInputViewDialog == null) {
            bottomInputViewDialog = new BottomInputViewDialogNew((AppCompatActivity) activity);
        }
        bottomInputViewDialog.showWithContent(CommentUtil.getInputHint(parentCommentBean), new BottomInputViewDialogNew.SendListener() {
            @Override
            public boolean send(String content, String filePath, String lastAddAt, EditText editText) {
                //对内容进行必要的验证
                if (!StringUtils.isEmpty(content) || !StringUtils.isEmpty(filePath)) {
                    if (!StringUtils.isEmpty(content) && content.length() > 1500) {
                        ToastUtils.show("最多可输入1500字哟~");
                        return true;
                    }
                    submitCommentContent(parentCommentBean,
                            content, filePath,
                            lastAddAt, position);
                    EventorUtils.pointClickCtitle(pointEvent == 0 ? "pinglunfabu" : "pinglunfabu" + pointEvent);
                }
                return true;
            }
        });

    }

    /**
     * 提交评论（目前不发起请求）
     */
    private void submitCommentContent(CommonCommentBean parentCommentBean, String content, String filePath, String lastAddAt, int position) {
        long mtime = System.currentTimeMillis();
    }

    /**
     * Two-button sheet. Reply opens the input with pointEvent 0, and report goes through
     * showReportDialog, which does its own login and self-report checks.
     */
    public void showMore(final CommonCommentBean commonCommentBean, final int position, final Activity mActivity, final RequestCallback callback) {
        DialogBuilder.newBuilder().setButtons(new DialogButton() {
            @Override
            public String text() {
                return "回复";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(@android.support.annotation.Nullable Dialog dialog) {
                        showInputBottom(0, commonCommentBean, position, mActivity);
                        dialog.dismiss();
                    }
                };
            }
        }, new DialogButton() {
            @Override
            public String text() {
                return "举报";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(@android.support.annotation.Nullable Dialog dialog) {
                        showReportDialog(commonCommentBean, mActivity, callback);
                        dialog.dismiss();
                    }
                };
            }
        }).build(mActivity).show();
    }

    /**
     * For reply beans no sheet is shown: the input opens directly with pointEvent 0, and
     * showInputBottomDetail does the login check.
     */
    public void showMoreDetail(final CommonCommentReplyBean commonCommentBean, final int position, final Activity mActivity, final int authorId, final String guid, final String objectId, final String category, final int theme, final RequestCallback callback) {
        showInputBottomDetail(0,commonCommentBean, position, authorId, mActivity, guid, objectId, category, theme, callback);
    }

    @CheckResult
    private DialogButton[] getMoreButtons(final CommonCommentBean commonCommentBean, final int position, final Activity mActivity, final int authorId, final String productId, final String objectId, final String title, final int theme, final RequestCallback callback) {
        // The current user's own comment gets only the reply button; anyone else's gets reply and
        // report, so the array has one or two entries.
        DialogButton[] arrays = null;
        if (UserUtil.getUserId() == commonCommentBean.getUserId()) {
            arrays = new DialogButton[1];
        } else {
            arrays = new DialogButton[2];
        }
        arrays[0] = new DialogButton() {
            @Override
            public String text() {
                return "回复";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(@android.support.annotation.Nullable Dialog dialog) {
                        // Records the reply tap for analytics before opening the input box.
                        EventorUtils.pointClickCtitleAndCrgn("huifu","pinglun");
                        showInputBottomDetail(0,commonCommentBean, position, authorId, mActivity, productId, objectId, title, theme, callback);
                        dialog.dismiss();
                    }
                };
            }
        };
        if (arrays.length > 1) {
            arrays[1] = new DialogButton() {
                @Override
                public String text() {
                    return "举报";
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(@android.support.annotation.Nullable Dialog dialog) {
                            // Records the report tap for analytics before showReportDialog runs
                            // its checks.
                            EventorUtils.pointClickCtitleAndCrgn("jubao","pinglun");
                            showReportDialog(commonCommentBean, mActivity, callback);
                            dialog.dismiss();
                        }
                    };
                }
            };
        }

        return arrays;
    }

    /**
     * Same button layout as the top-level overload, but its taps record no analytics events.
     */
    @CheckResult
    private DialogButton[] getMoreButtons(final CommonCommentReplyBean commonCommentBean, final int position, final Activity mActivity, final int authorId, final String productId, final String objectId, final String title, final int theme, final RequestCallback callback) {
        DialogButton[] arrays = null;
        if (UserUtil.getUserId() == commonCommentBean.getUserId()) {
            arrays = new DialogButton[1];
        } else {
            arrays = new DialogButton[2];
        }
        arrays[0] = new DialogButton() {
            @Override
            public String text() {
                return "回复";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(@android.support.annotation.Nullable Dialog dialog) {
                        showInputBottomDetail(0,commonCommentBean, position, authorId, mActivity, productId, objectId, title, theme, callback);
                        dialog.dismiss();
                    }
                };
            }
        };
        if (arrays.length > 1) {
            arrays[1] = new DialogButton() {
                @Override
                public String text() {
                    return "举报";
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(@android.support.annotation.Nullable Dialog dialog) {
                            showReportDialog(commonCommentBean, mActivity, callback);
                            dialog.dismiss();
                        }
                    };
                }
            };
        }

        return arrays;
    }

    /**
     * Checks login before building the sheet, so a signed-out user sees only the login dialog.
     * Cancelling the sheet records its own analytics event.
     */
    public void showMoreDetail(final CommonCommentBean commonCommentBean, final int position, final Activity mActivity, final int authorId, final String guid, final String objectId, final String category, final int theme, final RequestCallback callback) {
        if (!ModelServiceUtil.isLogin()) {
            Observable<Intent> loginResult = ModelServiceUtil.doLoginDialogWithResult(mActivity);
            if (loginResult != null) {
                loginResult.subscribe(onLoginConsumer, onErrorConsumer);
            }
            //去登录
            return;
        }
        DialogBuilder.newBuilder().setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventorUtils.pointClickCtitleAndCrgn("quxiao","pinglun");
                            }
                        })
                .setButtons(getMoreButtons(commonCommentBean,
                        position,
                        mActivity,
                        authorId,
                        guid,
                        objectId,
                        category,
                        theme,
                        callback))
                .build(mActivity).show();
    }


    /**
     * 举报的逻辑处理
     */
    public void showReportDialog(final CommonCommentBean bean, final Activity activity, final RequestCallback callback) {
        // Asks a signed-out user to log in, then refuses with a toast when the comment belongs to
        // the current user. Otherwise it opens the report-type chooser.
        if (!ModelServiceUtil.isLogin()) {
            Observable<Intent> loginResult = ModelServiceUtil.doLoginDialogWithResult(activity);
            if (loginResult != null) {
                loginResult.subscribe(onLoginConsumer, onErrorConsumer);
            }
            //去登录
            return;
        }
        //不能举报自己的评论
        if (UserUtil.getUserId() == bean.getUserId()) {
            ToastUtils.show("不能举报自己");
            return;
        }
        showReportMethod(activity, bean, callback);
    }

    /**
     * 举报的逻辑处理
     */
    public void showReportDialog(final CommonCommentReplyBean bean, final Activity activity, final RequestCallback callback) {
        // Reply-bean counterpart with the same login and self-report checks before the chooser.
        if (!ModelServiceUtil.isLogin()) {
            Observable<Intent> loginResult = ModelServiceUtil.doLoginDialogWithResult(activity);
            if (loginResult != null) {
                loginResult.subscribe(onLoginConsumer, onErrorConsumer);
            }
            //去登录
            return;
        }
        //不能举报自己的评论
        if (UserUtil.getUserId() == bean.getUserId()) {
            ToastUtils.show("不能举报自己");
            return;
        }
        showReportMethod(activity, bean, callback);
    }

    /**
     * Detail-list counterpart of executeUserAction, with the same tag-to-key step. Action 3 marks
     * a praise, action 9 inserts the newest reply-to-reply, and action 6 inserts matched replies.
     */
    public void executeUserActionDetail(int action, String fullTag, String prefix, MultiRecycleAdapter mAdapter, Object object, int flag, List<IBaseBean> data) {
        String itemPosition = getItemPosition(fullTag, prefix);
        if (!TextUtils.isEmpty(itemPosition)) {
            if (mAdapter != null) {
                switch (action) {
                    case 3:
                        //点赞
                        Integer index = Integer.valueOf(itemPosition);
                        if (mAdapter.getData().size() > index) {
                            Object item = mAdapter.getData().get(index);
                            if (item instanceof CommonCommentReplyBean) {
                                CommonCommentReplyBean itemBean = (CommonCommentReplyBean) item;
                                boolean isIsAgreed = itemBean.isAgreed();
                                // Only an item not already agreed is changed, so a repeated praise
                                // event does not count twice: a like count of 7 becomes 8 once.
                                if (!isIsAgreed) {
                                    itemBean.setAgreed(true);
                                    itemBean.setLikeCount(itemBean.getLikeCount() + 1);
                                    mAdapter.notifyItemChanged(index);
                                }
                            }
                        }
                        break;
                    case 9:
                        //回复评论的回复
                        List<CommonCommentReplyBean> cacheCommentList = getCacheCommentDetailReplyList();
                        if (!CollectionUtils.isEmpty(cacheCommentList)) {
                            // The key is not compared here; element 0 of the reply cache is taken
                            // whatever the tag says, and object must be the submit response.
                            CommonCommentReplyBean cacheCommentBean = (CommonCommentReplyBean) cacheCommentList.get(0);
                            CommentSubmitResponseBean responseBean = (CommentSubmitResponseBean) object;
                            cacheCommentBean.setId(responseBean.getId());
                            cacheCommentBean.setUuid(responseBean.getUuid());
                            // Detail rows use type_id 2 in both action 9 and action 6, unlike the
                            // 1 set for top-level rows.
                            cacheCommentBean.type_id = 2;
                            InsertDetailCommentBean(data, mAdapter, cacheCommentBean);
                        }
                        break;
                    case 6:
                        //添加评论
                        List<CommonCommentReplyBean> commentReplyBeen = getCacheCommentDetailList();
                        for (int i = 0; i < commentReplyBeen.size(); i++) {
                            CommonCommentReplyBean cacheCommentBean = commentReplyBeen.get(i);
                            // Matching ignores case, and every cached reply that matches is
                            // updated and inserted.
                            if (itemPosition.equalsIgnoreCase(cacheCommentBean.getId_c())) {
                                CommentSubmitResponseBean responseBean = (CommentSubmitResponseBean) object;
                                cacheCommentBean.setId(responseBean.getId());
                                cacheCommentBean.setUuid(responseBean.getUuid());
                                cacheCommentBean.type_id = 2;
                                InsertDetailCommentBean(data, mAdapter, cacheCommentBean);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Inserts at index 1 of both lists, just below the first row, then redraws the whole adapter.
     * data must be non-empty, and the adapter's list must hold at least one item for the add to
     * succeed.
     */
    private void InsertDetailCommentBean(List<IBaseBean> data, MultiRecycleAdapter mAdapter, CommonCommentReplyBean bean) {
        if (!CollectionUtils.isEmpty(data)) {
            data.add(1, bean);
            mAdapter.getData().add(1, bean);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The request is sent only when isLoginAndGoLogin returns true; otherwise nothing is sent and
     * the callback is never called. The friend id is the only parameter.
     */
    public void concernUser(String tag, final int friendId, Activity activity, final RequestCallback callback) {
        if (ModelServiceUtil.isLoginAndGoLogin(activity)) {
            RequestParams params = new RequestParams();
            params.put(UrlParams.friendId, friendId);
            HttpClient.request(HttpClient.create(CommentApiService.class)
                    .concernUser(CommentUrl.URL_ADD_ATTENTION_LIST_DATA,
                            params.getParamsMap()))
                    .tag(tag)
                    .callback(new ResultCallback<HttpResult<CarSdConcernBean>>() {
                        @Override
                        public void onSuccess(@Nullable String tag, @Nullable HttpResult<CarSdConcernBean> t) {
                            if (t != null) {
                                callback.onRequestSuccess(tag, t.data);
                            }
                        }

                        @Override
                        public void onFail(@Nullable String tag, @Nullable Throwable throwable) {
                            callback.onRequestFail(tag, throwable);
                        }

                        @Override
                        public boolean isAvailable() {
                            return callback.canReceive();
                        }
                    }).execute();
        }
    }

    /**
     * Does nothing until an input method has created the dialog.
     */
    public void clearInputContent() {
        if (bottomInputViewDialog != null) {
            bottomInputViewDialog.clearContent();
        }
    }

    /**
     * May return null before any input method has run.
     */
    public BottomInputViewDialogNew getBottomInputViewDialog() {
        return bottomInputViewDialog;
    }

    /**
     * Success is forwarded only when the result has data with a non-empty imgUrl; otherwise
     * neither callback method is called.
     */
    public void getActivities(String tag, String guid, final RequestCallback requestCallback) {
        RequestParams params = new RequestParams();
        params.put("productId", guid);
        HttpClient.request(HttpClient.create(CommentApiService.class).getActivities(CommentUrl.URL_GETACTVITIES_LIST_DATA, params.getParamsMap()))
                .tag(tag)
                .callback(new ResultCallback<HttpResult<ExtendActivityBean>>() {
                    @Override
                    public void onSuccess(@Nullable String tag, @Nullable HttpResult<ExtendActivityBean> t) {
                        if (t != null && t.data != null && !StringUtils.isEmpty(t.data.imgUrl)) {
                            requestCallback.onRequestSuccess(tag, t.data);
                        }
                    }

                    @Override
                    public void onFail(@Nullable String tag, @Nullable Throwable throwable) {
                        requestCallback.onRequestFail(tag, throwable);
                    }

                    @Override
                    public boolean isAvailable() {
                        return requestCallback.canReceive();
                    }
                }).execute();
    }

    /**
     * Writes the found index into the heading bean's pos field before returning it, so the bean in
     * the list is changed. Returns null when there is no newest-comment heading.
     */
    public CommentTitleBean getNewCommentTitlePos(List<IBaseBean> data) {
        if (!CollectionUtils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                IBaseBean iBaseBean = data.get(i);
                if (iBaseBean instanceof CommentTitleBean) {
                    CommentTitleBean commentTitleBean = (CommentTitleBean) iBaseBean;
                    if ("最新评论".equals(commentTitleBean.title)) {
                        commentTitleBean.pos = i;
                        return commentTitleBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same search for the hot-comment heading text; the index is stored in pos, and null means no
     * such heading.
     */
    public CommentTitleBean getHotCommentTitlePos(List<IBaseBean> data) {
        if (!CollectionUtils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                IBaseBean iBaseBean = data.get(i);
                if (iBaseBean instanceof CommentTitleBean) {
                    CommentTitleBean commentTitleBean = (CommentTitleBean) iBaseBean;
                    if ("热门评论".equals(commentTitleBean.title)) {
                        commentTitleBean.pos = i;
                        return commentTitleBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first empty-state bean with its index written to pos, or null if there is none.
     */
    public ComponentCommentEmptyBean getEmptyPos(List<IBaseBean> data) {
        if (!CollectionUtils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                IBaseBean iBaseBean = data.get(i);
                if (iBaseBean instanceof ComponentCommentEmptyBean) {
                    ComponentCommentEmptyBean emptyBean = (ComponentCommentEmptyBean) iBaseBean;
                    emptyBean.pos = i;
                    return emptyBean;
                }
            }
        }
        return null;
    }

    /**
     * The comment's productId, objectId and commentId are sent. The user id here comes from
     * ModelServiceUtil, whereas the submit and report requests take theirs from UserUtil.
     */
    public void delMyComment(String tag, String topId, String topUid, String commentId, final RequestCallback callback) {
        RequestParams params = new RequestParams();
        params.put("productId", topId);
        params.put("objectId", topUid);
        params.put("commentId", commentId);
        params.put("userId", ModelServiceUtil.getUserId());
        HttpClient.request(HttpClient.create(CommentApiService.class).delMyComment(CommentUrl.URL_DELETE_MY_COMMENT, params.getParamsMap()))
                .tag(tag)
                .callback(new ResultCallback<HttpResult<CommentDelBean>>() {
                    @Override
                    public void onSuccess(@Nullable String tag, @Nullable HttpResult<CommentDelBean> t) {
                        if (t != null) {
                            // A null result is dropped, so the caller is not told whether the
                            // delete succeeded in that case.
                            callback.onRequestSuccess(tag, t.data);
                        }
                    }

                    @Override
                    public void onFail(@Nullable String tag, @Nullable Throwable throwable) {
                        callback.onRequestFail(tag, throwable);
                    }

                    @Override
                    public boolean isAvailable() {
                        return callback.canReceive();
                    }
                }).execute();
    }
}
