/*
 * Lists interactive messages on top of MessageFragment, which gets its adapter, message type,
 * empty hint and cache key from the overrides here. A tap stores the item in selectedPrase and
 * tries its url schema first. It then routes by message type to a detail or comment screen, or to
 * a two-option dialog. onChooseOnClick reads the same selectedPrase: option one starts a reply,
 * option two opens the related content, and deleted content gives a toast. Replies use a
 * CommentDraft field keyed by user, topic, type code and target. The draft is stored on dismiss
 * when text remains and on send failure, and removed on success.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.model.CheyouComment;
import com.ralvadex.news.model.CommentBack;
import com.drarono.autoeasy.model.UserPrase;
import com.drarono.autoeasy.module.cartype.ReputationDetailActivity;
import com.drarono.autoeasy.module.cheyou.AnswerCommentListActivity;
import com.drarono.autoeasy.module.cheyou.CheyouAnswerDetailActivity;
import com.drarono.autoeasy.module.cheyou.CheyouDetialActivity;
import com.drarono.autoeasy.module.cheyou.WriteCommentActivity;
import com.drarono.autoeasy.module.news.DynamicDetailActivity;
import com.drarono.autoeasy.module.news.GeneralCommentActivity;
import com.drarono.autoeasy.module.news.HeadNewsCommentActivity;
import com.drarono.autoeasy.module.news.VedioHeadNewsCommentActivity;
import com.drarono.autoeasy.module.news.WeMediaCommentActivity;
import com.drarono.autoeasy.module.user.UserMessageListFragmentActivity;
import com.drarono.autoeasy.module.user.adapter.BaseMessageAdapter;
import com.drarono.autoeasy.module.user.adapter.InteractMessageAdapter;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.BottomInputView;
import com.drarono.autoeasy.widget.NewsSizeChoiseDialog;
import com.drarono.ycbaselib.datebase.dao.CommentDraftDao;
import com.drarono.ycbaselib.datebase.model.CommentDraft;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class InteractMessageFragment extends MessageFragment
        implements BottomInputView.BIDissmissListener, NewsSizeChoiseDialog.OnChooseOnClickListener {
    /**
     * Message type codes compared with getMsgType(); several other types below are written as bare
     * numbers.
     */
    public static final int MSG_HEAD_NEWS_REPLY = 41;
    public static final int MSG_GENERAL_REPLY = 42;
    public static final int MSG_VIDEO_REPLY = 43;
    public static final int MSG_TOPIC_FORWARD = 3801;

    private static final int MSG_HEAD_NEWS_COMMENT = 14;
    private static final int MSG_GENERAL_COMMENT = 16;
    private static final int MSG_VIDEO_COMMENT = 17;

    private static final int MSG_FLOW_REPLY = 24;
    private static final int MSG_WEMEDIA_COMMENT = 25;
    /**
     * Type code sent for all three reply types (41, 42, 43) in showReplyInput.
     */
    private static final String HEAD_NEWS_TYPE_CODE = "15";

    /**
     * 我选择的是哪个prase对象
     */
    private UserPrase selectedPrase;

    // 评论时选择 相应操作的dialog
    private NewsSizeChoiseDialog choiceDialog;
    /**
     * Created on the first reply and reused; its dismiss callback is this fragment, which stores
     * or drops the draft.
     */
    private BottomInputView bottomInput;
    /**
     * 草稿更新的
     */
    private CommentDraft draft;

    public static Fragment newInstance() {
        return new InteractMessageFragment();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every way out of this method must call onItemClickExit to pair with this enter, which is
        // why the early return after a successful link launch calls it too.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The adapter must hold UserPrase items; a null item skips all routing but still reaches
        // the exit call at the end.
        selectedPrase = (UserPrase) parent.getAdapter().getItem(position);
        if (selectedPrase != null) {
            // Type 35 adds an event with receiveId, plus topicId when it is positive; routing then
            // continues below.
            if (selectedPrase.msgType == 35) {
                Map<String, String> evMap = new HashMap<>();
                evMap.put("receiveId", String.valueOf(selectedPrase.getReceiveId()));
                if (selectedPrase.topicId > 0) {
                    evMap.put("topicId", String.valueOf(selectedPrase.topicId));
                }
                EventTracker.onEventWithParams(mActivity, "shequ-xtxiaoxi-tjzhuti-click", evMap);
            }
            //--------begin-----------导流点击-----------------------------------
            if (!TextUtils.isEmpty(selectedPrase.getUrlSchema())) {
                // The link is reported before it is opened, so a report is sent even when opening
                // fails.
                reportUrlSchema(selectedPrase.getUrlSchema());
                try {
                    mActivity.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(selectedPrase.getUrlSchema())));
                    NBSEventTraceEngine.onItemClickExit();
                    // 如果成功打开app，就直接返回
                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                    // 如果打开其它app失败，继续跳到详情页面
                }
            }
            //--------end-----------导流点击-----------------------------------


            if (selectedPrase.getMsgType() == 38
                    || selectedPrase.getMsgType() == MSG_TOPIC_FORWARD) {
                // Only 3801 also logs a "news" event; both 38 and 3801 then open the topic detail.
                if (selectedPrase.getMsgType() == MSG_TOPIC_FORWARD) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", selectedPrase.topicId + "");
                    params.put("viewtype", "flow");
                    params.put("page", "my_msg_interactive");
                    params.put("objecttype","post");
                    AnalyticsTracker.trackEvent("news", params);
                }
                // Topic id and mode are passed as strings, e.g. id 500 and mode 1 become "500" and
                // "1".
                CheyouDetialActivity.start(mActivity, selectedPrase.topicId + "", true,
                        selectedPrase.getTopicMode() + "");
            }
            // These type checks are separate ifs, but their type sets do not overlap, so at most
            // one branch acts per tap; a type outside all of them does nothing after the link
            // step.
            if (selectedPrase.getMsgType() == 2) {
                // For type 2 with topic mode 2 the dialog is skipped. With quoteStatus 1,
                // replyType 0 opens the answer detail and any other replyType opens the answer's
                // comment list at quoteId; any other quoteStatus does nothing.
                if (selectedPrase.getTopicMode() == 2) {
                    if (selectedPrase.quoteStatus == 1) {
                        if (selectedPrase.replyType == 0) {
                            CheyouAnswerDetailActivity.start(mActivity, selectedPrase.replyId,
                                    selectedPrase.topicId);
                        } else {
                            AnswerCommentListActivity.start(mActivity, selectedPrase.topicId, 0, selectedPrase.quoteId);
                        }
                    }
                } else {
                    showChoiceDialog(selectedPrase.getMsgType());
                }
            }
            if (selectedPrase.getMsgType() == 21
                    || selectedPrase.getMsgType() == 32
                    || selectedPrase.getMsgType() == 29
                    || selectedPrase.getMsgType() == 30
                    || selectedPrase.getMsgType() == 31
                    || selectedPrase.getMsgType() == 20
                    || selectedPrase.getMsgType() == 36) {
                // Types 20 and 36 log their own events before the common existence check.
                if (selectedPrase.getMsgType() == 20) {
                    EventTracker.onEvent(mActivity, "shequ-xtxiaoxi-jinghua-click");
                }
                if (selectedPrase.getMsgType() == 36) {
                    EventTracker.onEvent(mActivity, "shequ-xtxiaoxi-sshouye-click");
                }

                if (selectedPrase.topicStatus == 1) { // 存在
                    // Mode 6 opens the reputation detail; every other mode opens the topic detail.
                    if (selectedPrase.getTopicMode() == 6) {
                        ReputationDetailActivity.start(mActivity, String.valueOf(selectedPrase.topicId));
                    } else {
                        CheyouDetialActivity.start(mActivity, selectedPrase.topicId + "", true,
                                selectedPrase.getTopicMode() + "");
                    }
                } else {
                    // With topicStatus other than 1 only a toast is shown, chosen by type, e.g.
                    // type 30 shows the autoclub_deleted_cannot_see text, and types 20 and 36 fall
                    // to the default topic text.
                    switch (selectedPrase.getMsgType()) {
                        case 21:
                        case 32:
                            ToastUtil.show(ResourceUtils.getString(R.string.feed_deleted_cannot_see));
                            break;
                        case 29:
                        case 30:
                        case 31:
                            ToastUtil.show(ResourceUtils.getString(R.string.autoclub_deleted_cannot_see));
                            break;
                        case MSG_HEAD_NEWS_REPLY:
                        case MSG_GENERAL_REPLY:
                            ToastUtil.show(ResourceUtils.getString(R.string.comment_deleted_cannot_see));
                            break;
                        default:
                            ToastUtil.show(ResourceUtils.getString(R.string.topic_deleted_cannot_see));
                            break;
                    }
                }
            }

            if (selectedPrase.getMsgType() == 15
                    || selectedPrase.getMsgType() == 18
                    || selectedPrase.getMsgType() == 19) {
                // Types 15, 18 and 19 open the comment list straight away, without the dialog.
                openCommentWithPrase(selectedPrase.getMsgType(), selectedPrase);
            }

            if (selectedPrase.getMsgType() == MSG_HEAD_NEWS_COMMENT
                    || selectedPrase.getMsgType() == MSG_GENERAL_COMMENT
                    || selectedPrase.getMsgType() == MSG_VIDEO_COMMENT
                    || selectedPrase.getMsgType() == MSG_WEMEDIA_COMMENT
                    || selectedPrase.getMsgType() == MSG_GENERAL_REPLY
                    || selectedPrase.getMsgType() == MSG_HEAD_NEWS_REPLY
                    || selectedPrase.getMsgType() == MSG_VIDEO_REPLY) {
                // The remaining comment and reply types go through the dialog, whose choice is
                // handled in onChooseOnClick.
                showChoiceDialog(selectedPrase.getMsgType());
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    private void openCommentWithPrase(int msgType, UserPrase prase) {
        // Uses the passed item rather than the field; types other than 15, 18 and 19 do nothing.
        switch (msgType) {
            case 15: {
                HeadNewsCommentActivity.startComment(mActivity, prase.topicId + "");
                break;
            }
            case 18: {
                GeneralCommentActivity.startGeneralComment(mActivity, prase.topicId + "");
                break;
            }
            case 19: {
                VedioHeadNewsCommentActivity.startWithVideoId(mActivity, prase.topicId + "");
                break;
            }
            default:
                break;
        }
    }


    /**
     * 评论
     *
     * @param msgType
     */
    private void openCommentForMsgType(int msgType) {
        // Called from option two of the dialog, so it reads selectedPrase. Only 14, 16, 17 and 25
        // open a screen, and 25 is the only one reaching WeMediaCommentActivity.
        switch (msgType) {
            case MSG_HEAD_NEWS_COMMENT: {
                HeadNewsCommentActivity.startComment(mActivity, selectedPrase.topicId + "");
                break;
            }
            case MSG_GENERAL_COMMENT: {
                GeneralCommentActivity.startGeneralComment(mActivity, selectedPrase.topicId + "");
                break;
            }
            case MSG_VIDEO_COMMENT: {
                VedioHeadNewsCommentActivity.startWithVideoId(mActivity, selectedPrase.topicId + "");
                break;
            }
            case MSG_WEMEDIA_COMMENT: {
                WeMediaCommentActivity.start(mActivity, selectedPrase.topicId + "");
                break;
            }
            default:
                break;
        }
    }

    /**
     * 上报：消息后导流点击
     *
     * @param urlSchema1
     */
    private void reportUrlSchema(String urlSchema1) {
        try {
            // Only links containing "cheyou.xiangqing" are reported, e.g. one ending in
            // ?id=500&type=2 reports (13, 500, 2). A missing or non-numeric id or type makes
            // parseInt throw, and a null link fails at contains; both land in the catch and
            // nothing is reported.
            if (urlSchema1.contains("cheyou.xiangqing")) {

                Uri uri = Uri.parse(urlSchema1);
                String msgId = uri.getQueryParameter("id");
                String msgFrom = uri.getQueryParameter("type");
                AnalyticsLogger.ForumTopicEvents.reportTopicStart(13,
                        Integer.parseInt(msgId), Integer.parseInt(msgFrom));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示评论消息弹框
     */
    private void showChoiceDialog(int msgType) {
        // The dialog is built once and reused, so each call must reset the option texts and the
        // first option's visibility. Settings made only here, such as the size 17 text and the
        // hidden third image, persist across showings.
        if (choiceDialog == null) {
            choiceDialog = new NewsSizeChoiseDialog(mActivity, 2);
            choiceDialog.setChoiseOneTxtSize(Float.parseFloat("17"));
            choiceDialog.setChoiseTwoTxtSize(Float.parseFloat("17"));
            choiceDialog.setChoiseThreeTxtSize(Float.parseFloat("17"));
            choiceDialog.setThreeImgInVisible();
            choiceDialog.setOnChooseClickListener(this);
        }

        // Texts are set before visibility, so the visibility step below can still override option
        // one.
        setChoiceTexts(choiceDialog, msgType);

        // Option one is hidden when ResourceUtils.isCurrentUser accepts the message user's id and
        // the type is 2 or a reply type, and also for types 21, 29, 30, 31 and 32; otherwise it is
        // shown with the all_reply label.
        if (ResourceUtils.isCurrentUser(UserMsg.getUserID(selectedPrase.getUser())) &&
                (msgType == 2
                        || msgType == MSG_GENERAL_REPLY
                        || msgType == MSG_HEAD_NEWS_REPLY
                        || msgType == MSG_VIDEO_REPLY)) {
            choiceDialog.setChoiseOneTxtVisiable(false);

        } else {
            if (msgType == 21
                    || msgType == 32
                    || msgType == 29
                    || msgType == 30
                    || msgType == 31) {
                choiceDialog.setChoiseOneTxtVisiable(false);
            } else {
                choiceDialog.setChoiseOneTxt(ResourceUtils.getString(R.string.all_reply));
                choiceDialog.setChoiseOneTxtVisiable(true);
            }
        }
        ResourceUtils.showDialog(choiceDialog);

    }

    private void setChoiceTexts(NewsSizeChoiseDialog choiceDialog, int msgType) {
        // Option one always gets all_reply and option two gets a label by type group. For an
        // unlisted type nothing is set, so the reused dialog keeps the labels from its previous
        // showing.
        switch (msgType) {
            case 2:
                choiceDialog.setChoiseOneTxt(ResourceUtils.getString(R.string.all_reply));
                choiceDialog.setChoiseTwoTxt(ResourceUtils.getString(R.string.comment_to_feed_detail));
                break;
            case MSG_HEAD_NEWS_COMMENT:
            case MSG_GENERAL_COMMENT:
            case MSG_VIDEO_COMMENT:
            case MSG_FLOW_REPLY:
            case MSG_WEMEDIA_COMMENT:
                choiceDialog.setChoiseOneTxt(ResourceUtils.getString(R.string.all_reply));
                choiceDialog.setChoiseTwoTxt(ResourceUtils.getString(R.string.comment_to_article_detail));
                break;
            case 21:
            case 32:
                choiceDialog.setChoiseOneTxt(ResourceUtils.getString(R.string.all_reply));
                choiceDialog.setChoiseTwoTxt(ResourceUtils.getString(R.string.to_see_feed));
                break;
            case 29:
            case 30:
            case 31:
                choiceDialog.setChoiseOneTxt(ResourceUtils.getString(R.string.all_reply));
                choiceDialog.setChoiseTwoTxt(ResourceUtils.getString(R.string.look_autoclub_detail));
                break;
            case MSG_HEAD_NEWS_REPLY:
            case MSG_GENERAL_REPLY:
            case MSG_VIDEO_REPLY:
                choiceDialog.setChoiseOneTxt(ResourceUtils.getString(R.string.all_reply));
                choiceDialog.setChoiseTwoTxt(ResourceUtils.getString(R.string.comment_to_relative));
                break;
            default:
                break;
        }
    }

    @Override
    protected UserMessageListFragmentActivity.MessageType getMessageType() {
        return UserMessageListFragmentActivity.MessageType.TYPE_INTERACT;
    }

    @Override
    protected BaseMessageAdapter createAdapter() {
        return new InteractMessageAdapter(mActivity);
    }

    @Override
    protected void onLoadFailed(Throwable throwable) {

    }

    @Override
    protected String getEmptyHint() {
        return ResourceUtils.getString(R.string.no_feed_comments);
    }

    @Override
    protected String getCacheKey() {
        return "user_message_interact_lastupdate";
    }

    @Override
    public void onChooseOnClick(NewsSizeChoiseDialog.Choise choise) {
        // selectedPrase is still the item tapped when the dialog opened, since only onItemClick
        // assigns it.
        int msgType = selectedPrase.getMsgType();
        switch (choise) {
            case CHOISE_ONE:
                // Option one needs the topic present (status 1) and replies allowed (replyStatus
                // 1); otherwise a toast says which of the two failed, worded by type.
                if (selectedPrase.topicStatus == 1) { // 存在
                    if (selectedPrase.replyStatus == 1) {
                        // 回复评论
                        if (msgType == 2) {
                            // Type 2 replies open WriteCommentActivity through buildRequestUrl
                            // after the login check succeeds. The callback reads selectedPrase
                            // when it runs, so it uses whatever item is selected at that moment.
                            LoginHelper.getInstance().checkLogin(mActivity, new LoginHelper.LoginCallback() {
                                @Override
                                public void onSuccessLoginListener() {
                                    buildRequestUrl();
                                }

                            });

                        } else if (msgType == MSG_HEAD_NEWS_COMMENT
                                || msgType == MSG_GENERAL_COMMENT
                                || msgType == MSG_VIDEO_COMMENT
                                || msgType == MSG_WEMEDIA_COMMENT
                                ) {
                            LoginHelper.getInstance().checkLogin(mActivity, new LoginHelper.LoginCallback() {
                                @Override
                                public void onSuccessLoginListener() {
                                    // Comment types open the bottom input aimed at the comment's
                                    // reply id and its author.
                                    showReplyInput(selectedPrase.topicId, selectedPrase.getMsgType(),
                                            selectedPrase.replyId,
                                            UserMsg.getUserID(selectedPrase.getUser()),
                                            UserMsg.getNickName(selectedPrase.getUser()),
                                            UserMsg.getUserName(selectedPrase.getUser())
                                    );
                                }
                            });

                        } else if (msgType == MSG_GENERAL_REPLY
                                || msgType == MSG_HEAD_NEWS_REPLY
                                || msgType == MSG_VIDEO_REPLY) {

                            // Same call as the comment branch; the two differ only in the type
                            // code that showReplyInput derives from msgType.
                            LoginHelper.getInstance().checkLogin(mActivity, new LoginHelper.LoginCallback() {
                                @Override
                                public void onSuccessLoginListener() {
                                    showReplyInput(selectedPrase.topicId, selectedPrase.getMsgType(),
                                            selectedPrase.replyId,
                                            UserMsg.getUserID(selectedPrase.getUser()),
                                            UserMsg.getNickName(selectedPrase.getUser()),
                                            UserMsg.getUserName(selectedPrase.getUser()));
                                }
                            });
                        }

                    } else {
                        ToastUtil.show((ResourceUtils.getString(R.string.forbidden_comment)));
                    }

                } else { // 已删除
                    if (msgType == 2) {
                        ToastUtil.show((ResourceUtils.getString(R.string.topic_deleted_cannot_see)));
                    } else if (msgType == MSG_HEAD_NEWS_REPLY
                            || msgType == MSG_GENERAL_REPLY
                            || msgType == MSG_VIDEO_REPLY) {
                        ToastUtil.show(ResourceUtils.getString(R.string.comment_deleted_cannot_see));
                    } else {
                        ToastUtil.show(ResourceUtils.getString(R.string.article_deleted_cannot_see));
                    }
                }
                break;
            case CHOISE_TWO:
                if (selectedPrase.topicStatus == 1) { // 存在
                    // Option two: reply types open DynamicDetailActivity for the topic, type 2
                    // reports the link and opens the topic detail, and comment types open their
                    // comment list through openCommentForMsgType.
                    if (msgType == MSG_GENERAL_REPLY
                            || msgType == MSG_HEAD_NEWS_REPLY
                            || msgType == MSG_VIDEO_REPLY) {
                        DynamicDetailActivity.start(selectedPrase.topicId, mActivity, 1000);
                    } else if (msgType == 2) {
                        reportUrlSchema(selectedPrase.getUrlSchema());
                        CheyouDetialActivity.start(mActivity, selectedPrase.topicId + "", true,
                                selectedPrase.getTopicMode() + "");
                    } else if (msgType == MSG_HEAD_NEWS_COMMENT
                            || msgType == MSG_GENERAL_COMMENT
                            || msgType == MSG_VIDEO_COMMENT
                            || msgType == MSG_WEMEDIA_COMMENT) {

                        openCommentForMsgType(msgType);

                    }

                } else { // 帖子不在
                    // With the content gone, the toast depends on type; types not listed, such as
                    // 2, get the topic-deleted text.
                    switch (msgType) {
                        case MSG_HEAD_NEWS_COMMENT:
                        case MSG_GENERAL_COMMENT:
                        case MSG_VIDEO_COMMENT:
                        case MSG_WEMEDIA_COMMENT:
                            ToastUtil.show(ResourceUtils.getString(R.string.article_deleted_cannot_see));
                            break;
                        case 21:
                        case 32:
                            ToastUtil.show(ResourceUtils.getString(R.string.feed_deleted_cannot_see));
                            break;
                        case 29:
                        case 30:
                        case 31:
                            ToastUtil.show(ResourceUtils.getString(R.string.autoclub_deleted_cannot_see));
                            break;
                        case MSG_HEAD_NEWS_REPLY:
                        case MSG_GENERAL_REPLY:
                        case MSG_VIDEO_REPLY:
                            ToastUtil.show(ResourceUtils.getString(R.string.comment_deleted_cannot_see));
                            break;
                        default:
                            ToastUtil.show(ResourceUtils.getString(R.string.topic_deleted_cannot_see));
                            break;
                    }
                }
                break;
            default:
                break;
        }
        // The dialog is closed after every choice, including unknown ones that did nothing.
        choiceDialog.dismiss();
    }

    /**
     * 开始评论
     */
    private void buildRequestUrl() {
        // The replied-to comment is passed as a CheyouComment holding only its id and author;
        // TopicMode is read from the field directly.
        CheyouComment comment = new CheyouComment();
        comment.commentId = selectedPrase.replyId;
        comment.user = selectedPrase.getUser();
        WriteCommentActivity.start(mActivity, selectedPrase.topicId, selectedPrase.TopicMode, comment);
    }

    /**
     * 回复评论
     */
    private void showReplyInput(final int topicId, int msgType, final int commentId, final int userId, String nickName,
                                final String userName) {
        String hint = "";
        // The hint names the target only when there is both a positive user id and a nickname,
        // e.g. nickname "abc" gives "回复： abc"; otherwise the hint is empty.
        if (userId > 0 && nickName != null) {
            hint = "回复： " + nickName;
        }

        if (bottomInput == null) {
            bottomInput = new BottomInputView(mActivity).setBIDissmissListener(this);
        }

        // 根据消息类型确定发送评论用的 type_code
        final String typeCode;
        // Maps message type to type code: 14 gives "11", 17 and 24 give "10", 25 gives "13", 41 to
        // 43 give "15", and 16 or any other type gives "0".
        if (msgType == MSG_HEAD_NEWS_COMMENT) {
            typeCode = "11";
        } else if (msgType == MSG_GENERAL_COMMENT) {
            typeCode = "0";
        } else if (msgType == MSG_VIDEO_COMMENT) {
            typeCode = "10";
        } else if (msgType == MSG_FLOW_REPLY) {
            typeCode = "10";
        } else if (msgType == MSG_WEMEDIA_COMMENT) {
            typeCode = "13";
        } else if (msgType == MSG_HEAD_NEWS_REPLY || msgType == MSG_GENERAL_REPLY
                || msgType == MSG_VIDEO_REPLY) {
            typeCode = HEAD_NEWS_TYPE_CODE;
        } else {
            typeCode = "0";
        }
        // The draft key holds the current user, topic and type code, plus target user and comment
        // id only when userId is positive. For example, topic 500, code "11", user 7 and comment 9
        // key on "500", "11", "7", "9", so each target has its own draft.
        if (userId > 0) {
            draft = new CommentDraft(UserInfo2.getUserId(), "0", topicId + "", typeCode + "", userId + "",
                    commentId + "", "");
        } else {
            draft = new CommentDraft(UserInfo2.getUserId(), "0", topicId + "", typeCode + "", "", "", "");
        }
        // Text saved earlier under the same key; when found, the input opens with it instead of
        // the hint.
        String draftContent = CommentDraftDao.getInstance().queryContent(draft);
        BottomInputView.SendListener sendListener = new BottomInputView.SendListener() {
            @Override
            public boolean send(final String content, final EditText et) {
                // Storing the text on the draft before sending lets the error path save exactly
                // what was typed.
                draft.setContent(content);

                // The request is posted to mHandler, so send returns true at once and the network
                // call runs later.
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Sends the type code, topic, current user id and token, the text, the
                        // target comment and user ids as strings, and the replied-to content;
                        // userId 0 is sent as "0" although the draft stored an empty target.
                        NewsController.sendComment(mActivity, typeCode + "", new CommentSendCallback(),
                                topicId + "", UserInfo2.getUserId(), UserInfo2.getToken(), content,
                                commentId + "", userId + "", userName, selectedPrase.replyContent);
                    }
                });

                return true;
            }
        };
        // An empty stored draft shows the hint; otherwise the old text is restored.
        if (TextUtils.isEmpty(draftContent)) {
            bottomInput.show(hint, sendListener);
        } else {
            bottomInput.showContent(draftContent, sendListener);
        }

    }

    @Override
    public void onBottomInputViewDissmissed() {
        // Any stored copy is removed first and saved again only if the input still has text.
        // Closing an emptied input therefore drops the draft, while closing with text replaces the
        // stored content.
        if (draft != null) {
            CommentDraftDao.getInstance().delete(draft);
            if (bottomInput != null && !TextUtils.isEmpty(bottomInput.getContent())) {
                draft.setContent(bottomInput.getContent());
                CommentDraftDao.getInstance().save(draft);
            }
        }
    }

    /**
     * On success this shows a toast and removes the current draft. On error the message, if any, is
     * shown and the sent text is kept as the draft.
     */
    private class CommentSendCallback extends NetCallback2 {
        @Override
        public void onSuccess(Object o) {
            // Success is forwarded to onCommentSent after casting the result to NetResult.
            onCommentSent((NetResult) o);
        }

        public CommentSendCallback() {
        }

        public void onCommentSent(NetResult<CommentBack> result) {
            ToastUtil.show(R.string.comment_success);
            // Deletes whichever draft the field holds when the response arrives.
            if (draft != null) {
                CommentDraftDao.getInstance().delete(draft);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                ToastUtil.show(e.getMessage());
            }
            if (draft != null) {
                // Deleting then saving replaces any stored copy with the text set in send.
                CommentDraftDao.getInstance().delete(draft);
                CommentDraftDao.getInstance().save(draft);
            }
        }
    }

}
