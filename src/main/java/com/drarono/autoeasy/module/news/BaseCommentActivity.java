/*
 * Shows the comments on one news item and lets the user post comments, reply to them, like them
 * and report them. Each refresh clears the adapter and fetches a hot-comments page. That callback
 * then fetches latest-comments page 1, and end-of-list loading appends further latest pages while
 * currentPage advances. Posting goes through a login check and a bottom input view whose text is
 * kept as a draft per reply target. The send callback then inserts the new comment locally. Likes
 * are applied to the adapter at once and undone on network error. A self-reposting task triggers a
 * refresh every hour while the activity is started.
 */
package com.drarono.autoeasy.module.news;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.base.WipeableBaseActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.html2local.widget.BaseDialogFragment;
import com.ralvadex.news.model.CommentBack;
import com.drarono.autoeasy.model.HeadNewsComment;
import com.drarono.autoeasy.module.cheyou.cheyoutab.report.CommentReporter;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.adapter.CommentAdapter;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.tool.StringUtils2;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.utils.accounts.AppPreferences;
import com.drarono.autoeasy.widget.BottomInputView;
import com.drarono.autoeasy.widget.Choose4BtnDialogForCheyouDetail;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.PinnedHeaderListView2;
import com.drarono.autoeasy.widget.pull.EndPullToRefreshPinnedHeaderListView;
import com.drarono.ycbaselib.datebase.dao.CommentDraftDao;
import com.drarono.ycbaselib.datebase.model.CommentDraft;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.datebase.model.HeadNewsCommentModle;
import com.drarono.ycbaselib.model.homepage.HeadNewsCommentGaiLou;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.model.user.BindCar;
import com.drarono.ycbaselib.model.user.Identification;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.tools.ResourceUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@NBSInstrumented
public abstract class BaseCommentActivity extends WipeableBaseActivity implements
        View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView2>,
        CommentAdapter.OnCommentActionListener,
        BottomInputView.BIDissmissListener,
        BottomInputView.OnEditTextChangeListener,
        BottomInputView.SendListener, EndPullToRefreshPinnedHeaderListView.OnPullUpToRefreshListener
{
    public static final int REQUEST_CODE_LOGIN = 1001;
    public static final int REQUEST_CODE_REPLY = REQUEST_CODE_LOGIN + 1;
    private TitleView titleView;
    public static final String NEWS_GENERALNEWS_ID_KEY = "news_generalnews_id";
    public static final String NEWS_HEADNEWS_ID_KEY = "news_headnews_id";
    public static final String NEWS_VEDIO_ID_KEY = "news_vedio_id";
    /**
     * Extra key that the generated param injector reads into sourceFrom.
     */
    public static final String FROM_KEY = "from";
    public static final String HEAD_NEWS_ITEM_KEY = "haead_news_item";
    public static final String TAG = BaseCommentActivity.class.getSimpleName();
    private BottomInputView inputView;
    private EndPullToRefreshPinnedHeaderListView refreshLayout;
    private PinnedHeaderListView2 listView;
    private CommentAdapter adapter;
    private Choose4BtnDialogForCheyouDetail commentDialog;
    private View headerView;
    private View emptyView;
    private TextView inputTextView;

    /**
     * These two values also act as load-type tags for loadComments and CommentListCallback. 20
     * selects the hot-comments request and 10 selects the latest-comments request.
     */
    private final int HOT_PAGE_SIZE = 20;
    private final int NORMAL_PAGE_SIZE = 10;
    /**
     * 1-based page of latest comments to request next. It is reset to 1 on refresh and raised
     * after each latest page is bound.
     */
    protected int currentPage = 1;
    /**
     * The adapter is built with this list. The field is later reassigned to each response's page
     * list.
     */
    private List<HeadNewsCommentModle> comments = new ArrayList<>();
    /**
     * Sent as the sort argument of every list request and never changed in this class.
     */
    private String sortKey = "false";
    private final int pageSizeNormal = 10;
    private final int pageSizeHot = 20;

    protected HeadNews headNews;
    @IntentParam(key = "id")
    protected String newsId;
    protected String newsType;
    //来源
    @IntentParam(key = FROM_KEY)
    protected int sourceFrom;
    protected int reportSource;

    /**
     * Total count from the last list response. After a successful post the title shows this value
     * plus one.
     */
    private int commentCount;


    /**
     * The comment being replied to. It is set when a comment is chosen and read by showInputView,
     * send and the send callback.
     */
    private HeadNewsCommentModle replyTarget;
    /**
     * Selects the reply path over the top-level path. Choosing a comment sets it to true; tapping
     * the input bar sets it to false.
     */
    private boolean isReplyToComment;
    /**
     * Text of the last send after StringUtils2.safeString. It is used to build the local copy once
     * the server accepts it.
     */
    private String replyContent;
    private BaseDialogFragment dialogFragment;

    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour between automatic refreshes.
     */
    private final long REFRESH_INTERVAL_MS = 60 * 60 * 1000;
    /**
     * Whether more latest-comment pages are expected. refreshFromTop and bindComments use it to
     * switch the pull mode.
     */
    private boolean hasMore = true;
    /**
     * 处理点赞的 handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommentAdapter.ZanTarget target = (CommentAdapter.ZanTarget) msg.obj;
            final HeadNewsCommentModle item = adapter.getItem(target.section, target.position);
            item.setAgreed(true);
            item.setAgree_count(item.getAgree_count() + 1);
            // The same comment can sit in both the hot and the latest group. This loop finds the
            // first copy with the same id but a different group name and updates it too. For
            // example, liking hot comment "42" with 5 likes makes both copies show 6.
            List<HeadNewsCommentModle> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                HeadNewsCommentModle headNewsCommentModle = data.get(i);
                if (TextUtils.equals(headNewsCommentModle.getCommentId(), item.getCommentId())
                        && !TextUtils.equals(headNewsCommentModle.getGroupName(), item.getGroupName())) {
                    headNewsCommentModle.setAgreed(true);
                    headNewsCommentModle.setAgree_count(headNewsCommentModle.getAgree_count() + 1);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            // If the comment has no user, the request sends user id "0" and an empty name.
            NewsController.pointZan(new ZanCallback(target), newsId, newsType, item.getCommentId(), item.user != null ? item.user.userId + "" : "0", item.user == null ? "" : item.user.userName, item.getContent());
        }
    };


    /**
     * Saves the target, runs the onReplyPrepared hook, and opens the input only after the login
     * check succeeds. A null argument still overwrites replyTarget but opens nothing.
     */
    public void replyToComment(HeadNewsCommentModle commentModle)
    {
        replyTarget = commentModle;
        try
        {
            if (replyTarget != null)
            {
                isReplyToComment = true;
                onReplyPrepared();
                LoginHelper.getInstance().checkLogin(this, new LoginHelper.LoginCallback()
                {
                    @Override
                    public void onSuccessLoginListener()
                    {
                        showInputView();
                    }
                });
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private CommentReporter.ReportCallback reportCallback = new CommentReporter.ReportCallback()
    {

        @Override
        public void reportSucc()
        {
            ToastUtil.show("举报成功");
        }

        @Override
        public void reportFailed()
        {
            ToastUtil.show("举报失败");
        }
    };

    /**
     * The report is sent from the runnable passed as the first callback of the login builder.
     * reportSource is sent as the source, and reportCallback shows the outcome toast.
     */
    public void reportComment(final HeadNewsCommentModle commentModle)
    {
        if (commentModle != null)
        {
            LoginActivity.builder().build().setCallbacks(new Runnable()
            {
                @Override
                public void run()
                {
                    CommentReporter.report(commentModle.getCommentId(), commentModle.getNewsid(), reportSource, reportCallback);
                }
            }, null).start(this);
        }
    }

    /**
     * 回复或举报
     */
    @Override
    public void onCommentAction(HeadNewsCommentModle commentModle)
    {
        showCommentDialog(commentModle);
    }

    /**
     * The dialog is created once and reused. Its listeners and tag are set again on each call, so
     * a choice always acts on the comment passed in this time. SECOND_BTN replies, THIRD_BTN
     * reports, and any other choice only dismisses.
     */
    private void showCommentDialog(final HeadNewsCommentModle commentModle)
    {
        if (commentModle != null)
        {
            if (commentDialog == null)
            {
                commentDialog = new Choose4BtnDialogForCheyouDetail(mSelf);
            }
            commentDialog.setSecondBtnTxt(ResourceUtils.getString(R.string.comment_reply));
            commentDialog.setThirdBtnTxt(ResourceUtils.getString(R.string.comment_report));
            commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {

                }
            });
            commentDialog.setChooseOnClickListener(new Choose4BtnDialogForCheyouDetail.OnChooseOnClickListener()
            {
                @Override
                public void onChooseOnClick(Choose4BtnDialogForCheyouDetail.Choise choise)
                {
                    // The dialog closes before acting, so the login or input screens that follow
                    // are not opened under it.
                    commentDialog.dismiss();
                    switch (choise)
                    {
                        case SECOND_BTN:
                            replyToComment(commentModle);
                            break;
                        case THIRD_BTN:
                            reportComment(commentModle);
                            break;
                    }
                }
            });
            commentDialog.setTag(0, commentModle);
            ResourceUtils.showDialog(commentDialog);
        }
    }

    /**
     * Hook run before the login check whenever a reply target is chosen.
     */
    protected void onReplyPrepared()
    {

    }

    /**
     * Defers the first refresh until the main queue first goes idle after onCreate, once the list
     * is laid out. Returning false removes the idle handler, so it runs once. setRefreshing then
     * leads to onPullDownToRefresh through the listener set in initViews.
     */
    private void registerIdleRefresh()
    {
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler()
        {
            @Override
            public boolean queueIdle()
            {
                refreshLayout.setRefreshing();
                return false;
            }
        });
    }

    /**
     * initExtras must run before initViews, because the adapter is built with newsId and newsType.
     * The idle refresh and transcript mode need listView, which exists only after initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_comment_main_layout);
        initExtras();
        initViews();
        registerIdleRefresh();
        // The first automatic refresh comes one hour after creation.
        handler.postDelayed(autoRefreshTask, REFRESH_INTERVAL_MS);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
        EventTracker.onEvent(mSelf, "toutiao-reviewslist-view");
    }

    /**
     * Empty hook for subclasses to read their own extras before the views and adapter are built.
     */
    public void initExtras()
    {
    }

    private void initViews()
    {
        initTitleView();
        initInputView();
        LayoutInflater layoutInflater = ResourceUtils.getInflater(this);
        headerView = layoutInflater.inflate(R.layout.headnews_comment_header_layout, null);
        refreshLayout = (EndPullToRefreshPinnedHeaderListView) findViewById(R.id.main_list);
        refreshLayout.setOnRefreshListener(this);
        // Starts as top-pull only. Loading more at the bottom comes through the custom list view's
        // end listener registered below, not through the pull-up mode.
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView = refreshLayout.getRefreshableView();
        listView.setOnItemClickListener(new CommentItemClickListener());
        listView.setFastScrollEnabled(false);
        listView.addHeaderView(headerView);
        headerView.setVisibility(View.GONE);
        // The handler and this activity are passed so the adapter can post like messages and
        // report comment actions back here.
        adapter = new CommentAdapter(mSelf, comments, newsId, newsType, handler, this);
        listView.setAdapter(adapter);
        refreshLayout.setOnPullUpToRefreshListener(this);
        dialogFragment = BaseDialogFragment.newInstance();
    }

    /**
     * The bottom bar is a tappable text view showing the stored hint. Actual typing happens in
     * BottomInputView, whose dismiss and text-change events come back to this activity.
     */
    private void initInputView()
    {
        inputView = new BottomInputView(this).setBIDissmissListener(this);
        inputView.setOnEditTextChangeListener(this);
        inputTextView = (TextView) findViewById(R.id.main_input_layout);
        inputTextView.setText(AppPreferences.getCommentHint());
        inputTextView.setOnClickListener(this);
    }

    private void initTitleView()
    {
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setLayoutFlag(TitleView.TITLE_STYLE4);
    }

    /**
     * Tapping the input bar starts a top-level comment. It clears the reply flag and opens the
     * input only after login succeeds. The enter and exit calls wrap the click for tracing.
     */
    @Override
    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.main_input_layout)
        {
            onLoginPrepared();
            isReplyToComment = false;
            LoginHelper.getInstance().checkLogin((Activity) mSelf, new LoginHelper.LoginCallback()
            {
                @Override
                public void onSuccessLoginListener()
                {
                    showInputView();
                }
            });
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Empty hook run before the login check for a top-level comment.
     */
    protected void onLoginPrepared()
    {

    }

    /**
     * 打开评论框
     */
    private void showInputView()
    {
        if (isReplyToComment)
        {
            if (replyTarget != null)
            {
                draft = new CommentDraft(UserInfo2.getUserId(), "0", newsId, newsType, replyTarget.user == null ? 0 + "" : replyTarget.user.userId + "", replyTarget.getCommentId(), "");
                String draftContent = CommentDraftDao.getInstance().queryContent(draft);
                if (!TextUtils.isEmpty(draftContent))
                {
                    inputView.showContent(draftContent, this);
                } else
                {
                    inputView.show("回复：" + (replyTarget.user == null ? "" : replyTarget.user.nickName), this);
                }
            }
        } else
        {
            draft = new CommentDraft(UserInfo2.getUserId(), "0", newsId, newsType, "", "", "");
            String draftContent = CommentDraftDao.getInstance().queryContent(draft);
            if (!TextUtils.isEmpty(draftContent))
            {
                inputView.showContent(draftContent, this);
            } else
            {
                inputView.show(this);
            }
        }
    }

    @Override
    public void editChange(String text)
    {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView)
    {
    }

    /**
     * Draft key of the input now open. showInputView sets it; the dismiss listener and the send
     * callback use it.
     */
    private CommentDraft draft;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView)
    {
        refreshLayout.getLoadingLayoutProxy(true, false);
        refreshFromTop();
    }

    /**
     * Example: the last latest page had fewer than 20 items, so hasMore was false and the mode was
     * top-only. This refresh sets hasMore back to true and enables both directions.
     */
    private void refreshFromTop()
    {
        if (!hasMore)
        {
            hasMore = true;
            refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        }
        currentPage = 1;
        // Clearing first means the hot and latest pages from this refresh append to an empty
        // adapter.
        adapter.clearData();
        loadComments(HOT_PAGE_SIZE);
    }

    @Override
    public void onEndPullUpToRefresh()
    {
        // Loads the next latest page at currentPage, which the last latest response advanced.
        loadComments(NORMAL_PAGE_SIZE);
    }

    /**
     * loadType is the tag, not the size actually sent. On page 1, the hot tag requests hot "true"
     * with size 10 and the latest tag requests hot "false" with size 20. Later pages always
     * request "false" with size 20. Each call stamps lastRefreshTime.
     */
    private void loadComments(final int loadType)
    {
        if (currentPage == 1)
        {
            if (loadType == HOT_PAGE_SIZE)
            {
                NewsController.getCommentList(new CommentListCallback(loadType), newsType, "true", sortKey, currentPage, 10, newsId);
            } else if (loadType == NORMAL_PAGE_SIZE)
            {
                NewsController.getCommentList(new CommentListCallback(loadType), newsType, "false", sortKey, currentPage, HOT_PAGE_SIZE, newsId);
            }
        } else
        {
            NewsController.getCommentList(new CommentListCallback(loadType), newsType, "false", sortKey, currentPage, HOT_PAGE_SIZE, newsId);
        }
        refreshLayout.getLoadingLayoutProxy(true, false);
        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * Stops the hourly refresh while the activity is hidden. onRestart posts it again with the
     * full delay, so each return restarts the hour.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
        handler.removeCallbacks(autoRefreshTask);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        handler.postDelayed(autoRefreshTask, REFRESH_INTERVAL_MS);
    }

    /**
     * hasMore is recomputed only for the latest group, and it is true only when a page holds
     * exactly 20 comments. The count is taken before invalid comments are removed. For example, a
     * latest page of 7 sets hasMore to false and the mode back to top-only. Each comment is then
     * tagged with its group name before being appended.
     */
    private void bindComments(List<HeadNewsCommentModle> comments, String groupName)
    {
        if (TextUtils.equals("最新评论", groupName))
        {
            hasMore = !CollectionUtils.isEmpty(comments) && comments.size() == 20;
        }
        // For a hot page this uses the value left from the previous latest page.
        if (!hasMore)
        {
            refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        removeInvalidComments(comments);

        // The empty view appears only for an empty latest page when the adapter shows nothing, for
        // example when the hot page was empty too.
        if ((adapter == null || adapter.getCount() == 0) && CollectionUtils.isEmpty(comments)&&TextUtils.equals("最新评论", groupName))
        {
            showEmptyView(ResourceUtils.getString(R.string.comment_no_comment));
            return;
        }
        for (HeadNewsCommentModle comment : comments)
        {
            comment.setmGroupName(groupName);
        }
        adapter.addData(comments);
    }

    /**
     * 移除数据版本无法展示的评论
     */
    private void removeInvalidComments(List<HeadNewsCommentModle> comments)
    {
        for (Iterator<HeadNewsCommentModle> iterator = comments.iterator(); iterator.hasNext(); )
        {
            HeadNewsCommentModle comment = iterator.next();
            if (DataVersionUtils.isUnsupported(comment.dataVersion))
                iterator.remove();
        }
    }


    /**
     * The view is inflated and its text set only on the first call. Later calls with another
     * message change nothing. Tapping it starts a new refresh.
     */
    private void showEmptyView(String message)
    {
        if (emptyView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(this);
            emptyView = inflater.inflate(R.layout.layout_pulltorefresh_empty, null);
            emptyView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    refreshLayout.setRefreshing();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            refreshLayout.setEmptyView(emptyView);
            ((TextView) emptyView.findViewById(R.id.coupon_no_coupon)).setText(message);
        }
    }

    /**
     * The tracked event depends on whether newsType is "10". The progress dialog opened here is
     * closed by SendCommentCallback. The result is always true.
     */
    @Override
    public boolean send(String content, EditText editText)
    {
        if (TextUtils.equals(newsType, "10"))
        {
            EventTracker.onEvent(mSelf, "toutiao-videoreviewslist-replybox-sub");
        } else
        {
            EventTracker.onEvent(mSelf, "toutiao-reviewslist-replybox-sub");
        }

        EasyProgressDialog.showProgress(mSelf, ResourceUtils.getString(R.string.comment_comment_sending));
        replyContent = StringUtils2.safeString(content);
        if (isReplyToComment)
        {
            if (replyTarget != null)
                NewsController.sendComment(this, newsType, new SendCommentCallback(), newsId, UserInfo2.getUserId(), UserInfo2.getUserName(), content, replyTarget.getCommentId(), replyTarget.user == null ? 0 + "" : replyTarget.user.userId + "", replyTarget.user == null ? "" : replyTarget.user.userName, replyTarget.getContent());
        } else
        {
            NewsController.sendComment(this, newsType, new SendCommentCallback(), newsId, UserInfo2.getUserId(), UserInfo2.getUserName(), content);
        }
        return true;
    }

    /**
     * Hook called with the reply flag on every successful send response, before the result is
     * checked.
     */
    protected void onCommentSent(boolean isReply)
    {
    }

    /**
     * Maps null or empty to "0" so the Integer.parseInt calls below never get an empty string. For
     * example, "" becomes "0" and "123" stays "123".
     */
    public String valueOrZero(String userId)
    {
        return TextUtils.isEmpty(userId) ? "0" : userId;
    }


    /**
     * Replaces the stored draft for the current key: the old row is always deleted, and a new one
     * is inserted only if the input still holds text. Clearing the text before closing therefore
     * discards the draft.
     */
    @Override
    public void onBottomInputViewDissmissed()
    {
        if(draft!=null){
            CommentDraftDao.getInstance().delete(draft);
            if(inputView!=null){
                if(!TextUtils.isEmpty(inputView.getContent())){
                    draft.setContent(inputView.getContent());
                    CommentDraftDao.getInstance().insert(draft);
                }
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(inputView!=null){
            inputView.recycle();
        }
    }

    private class ShowDraftRunnable implements Runnable
    {
        @Override
        public void run()
        {
            showInputView();
        }
    }

    /**
     * Tapping a row replies to it, just as replyToComment does. Section and position address the
     * item within the grouped adapter, and any exception is only printed.
     */
    class CommentItemClickListener extends PinnedHeaderListView2.OnItemClickListener
    {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, int rawPosition, long id)
        {
            EventTracker.onEvent(mSelf, "toutiao-reviewslist-commentsreply-click");
            try
            {
                replyTarget = adapter.getItem(section, position);
                if (replyTarget != null)
                {
                    isReplyToComment = true;
                    onReplyPrepared();
                    LoginHelper.getInstance().checkLogin((Activity) mSelf, new LoginHelper.LoginCallback()
                    {
                        @Override
                        public void onSuccessLoginListener()
                        {
                            showInputView();
                        }
                    });
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id)
        {

        }
    }

    private class CommentListCallback extends NetCallback
    {
        /**
         * Either HOT_PAGE_SIZE or NORMAL_PAGE_SIZE. It decides whether the response goes to the
         * hot group and chains a latest request, or finishes the refresh.
         */
        private int loadType = -1;

        public CommentListCallback(int loadType)
        {
            this.loadType = loadType;
        }

        @Override
        public void onSuccess(Object data)
        {
            handleCommentList((HeadNewsComment) data);
        }

        /**
         * A hot response is bound to the hot group, then currentPage is reset to 1 and latest page
         * 1 is requested. A latest response stops the refresh indicator, puts the total in the
         * title, binds the page, advances currentPage and enables end loading. A null hot response
         * still chains to the latest request; a null latest response only stops the indicator.
         */
        public void handleCommentList(final HeadNewsComment headNewsComment)
        {
            super.onSuccess(headNewsComment);
            LogUtil.debug(TAG, "这是第几页数据  === " + currentPage);
            if (headNewsComment == null)
            {
                if (loadType == HOT_PAGE_SIZE)
                {
                    currentPage = 1;
                    loadComments(NORMAL_PAGE_SIZE);
                } else
                {
                    refreshLayout.onRefreshComplete();
                }
            } else
            {
                comments = headNewsComment.list;
                commentCount = headNewsComment.count;
                if (loadType == HOT_PAGE_SIZE)
                {
                    bindComments(comments, "热门评论");
                    currentPage = 1;
                    loadComments(NORMAL_PAGE_SIZE);
                } else
                {
                    if (loadType == NORMAL_PAGE_SIZE)
                    {
                        refreshLayout.onRefreshComplete();

                        // This local shadows the field. End loading stays on when the page holds
                        // at least 20 comments.
                        boolean hasMore = CollectionUtils.hasAtLeast(comments, HOT_PAGE_SIZE);
                        titleView.setCenterTitieText(ResourceUtils.getString(R.string.comment_title) + "(" + headNewsComment.count + ")");
                        bindComments(comments, "最新评论");
                        // Page 1 becomes 2, so the next end-of-list load asks for page 2.
                        currentPage++;
                        refreshLayout.setEndLoadEnable(hasMore);
                    }
                }
            }
        }

        /**
         * A failed hot request does not chain to the latest request. The empty view shows only if
         * the adapter holds nothing.
         */
        @Override
        public void onError(Throwable throwable)
        {
            refreshLayout.onRefreshComplete();
            if (adapter != null && adapter.getCount() == 0)
            {
                showEmptyView(ResourceUtils.getString(R.string.comment_no_comment));
            }
            super.onError(throwable);
        }
    }

    private class SendCommentCallback extends NetCallback2
    {

        @Override
        public void onSuccess(Object data)
        {
            handleSendResult((NetResult<CommentBack>) data);
        }

        /**
         * Success means a comment id above 0. The local copy uses that id, the sanitized text, the
         * formatted current time, and the user's avatar, id, name and level. A reply also embeds
         * the quoted target as a one-entry list. Exceptions while building it are only printed.
         */
        public void handleSendResult(NetResult<CommentBack> result)
        {
            super.onSuccess(result);
            onCommentSent(isReplyToComment);
            if (result.data != null)
            {
                if (result.data.commentId > 0)
                {
                    try
                    {
                        // 发表评论成功之后
                        EasyProgressDialog.dismiss(BaseCommentActivity.this);
                        inputView.dismiss();
                        ToastUtil.show(result.message);
                        LogUtil.debug(TAG, "发表成功，评论id为 === " + result.data.commentId);
                        String userId = valueOrZero(UserInfo2.getUserId());
                        // Despite the name, this holds the user level, defaulting to "0", and is
                        // parsed into the level argument below.
                        String userid = valueOrZero(UserInfo2.getUserLevel());
                        HeadNewsCommentModle comment = null;
                        if (isReplyToComment)
                        {
                            if (replyTarget != null)
                            {
                                HeadNewsCommentGaiLou headNewsCommentGaiLou = new HeadNewsCommentGaiLou(replyTarget.user == null ? 0 : replyTarget.user.userId, replyTarget.user == null ? "" : replyTarget.user.nickName, replyTarget.getContent(), replyTarget.getUpdateTime());
                                ArrayList<HeadNewsCommentGaiLou> gaiLouList = new ArrayList<>();
                                gaiLouList.add(headNewsCommentGaiLou);
                                comment = new HeadNewsCommentModle(result.data.commentId + "", "", replyContent, 0, TimeFormatter.format(System.currentTimeMillis()), "",
                                        UserInfo2.getAvatar(), Integer.parseInt(userId), UserInfo2.getUserName(), newsId, false, gaiLouList,
                                        Integer.parseInt(userid), "最新评论", com.drarono.autoeasy.module.login.data.account.LoginUserInfo.getCurrent());
                            }
                        } else
                        {
                            comment = new HeadNewsCommentModle(result.data.commentId + "", "", replyContent, 0, TimeFormatter.format(System.currentTimeMillis()), "",
                                    UserInfo2.getAvatar(), Integer.parseInt(userId), UserInfo2.getUserName(), newsId, false, null,
                                    Integer.parseInt(userid), "最新评论", com.drarono.autoeasy.module.login.data.account.LoginUserInfo.getCurrent());
                        }

                        // An identified user gets identification status 2 with the master id on
                        // it. Anyone else gets status -1, and the master id goes on a new BindCar.
                        // The comment's own master id is set in both cases.
                        if (comment != null)
                        {
                            comment.user.identity = UserInfo2.getIdentity();
                            int masterId = Integer.parseInt(valueOrZero(UserInfo2.getMasterId()));
                            Identification identification = new Identification();
                            identification.status = ResourceUtils.isIdentified() ? 2 : -1;
                            comment.user.identification = identification;
                            if (identification.status == 2)
                            {
                                comment.user.identification.masterId = masterId;
                            } else
                            {
                                BindCar bindCar = new BindCar();
                                bindCar.masterId = masterId;
                                comment.user.bindCar = bindCar;
                            }
                            comment.setMasterid(masterId);
                        }
                        LogUtil.debug(TAG, "TimeUtil.format(System.currentTimeMillis()) ===  " + TimeFormatter.format(System.currentTimeMillis()));
                        LogUtil.debug(TAG, "发表成功，开始插入本地数据库");
                        // For example, a last loaded total of 35 shows "(36)".
                        titleView.setCenterTitieText(ResourceUtils.getString(R.string.comment_title) + "(" + (commentCount + 1) + ")");
                        // The first visible row and its top offset are read before the insert. The
                        // position is restored one row further down, so the rows on screen do not
                        // move when the new comment is added above them.
                        int firstVisiblePosition = listView.getFirstVisiblePosition();
                        View inFirstPositionView = listView.getChildAt(0);
                        int inFirstPositionViewMarginBottom = inFirstPositionView == null ? 0 : inFirstPositionView.getTop();
                        adapter.addComment(comment);
                        //这样评论的时候就不会跳出最新评论的section之外了
                        listView.setSelectionFromTop(firstVisiblePosition + 1, inFirstPositionViewMarginBottom);
                        //发评论成功，增加评论数
                        EventBus.getDefault().post(new NewsEvent.VideoCommentSuccessEvent(Integer.parseInt(newsId)));
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                } else
                {
                    EasyProgressDialog.dismiss(BaseCommentActivity.this);
                    inputView.dismiss();
                    ToastUtil.show(ResourceUtils.getAppContext().getString(R.string.comment_comment_failed));
                }
            } else
            {
                EasyProgressDialog.dismiss(BaseCommentActivity.this);
                inputView.dismiss();
            }
            // This runs last, after inputView.dismiss(). Any copy saved by
            // onBottomInputViewDissmissed during that dismiss therefore does not outlive the send,
            // whatever the result was.
            if(draft!=null){
                CommentDraftDao.getInstance().delete(draft);

            }
        }

        /**
         * Only the progress dialog closes, so the input and its text stay open for another try.
         */
        @Override
        public void onError(Throwable throwable)
        {
            super.onError(throwable);
            EasyProgressDialog.dismiss(BaseCommentActivity.this);
        }
    }

    private long lastRefreshTime = -1;
    /**
     * Triggers a refresh and posts itself again every hour until onStop removes it.
     */
    Runnable autoRefreshTask = new Runnable()
    {
        @Override
        public void run()
        {
            refreshLayout.setRefreshing();
            handler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    };

    /**
     * Results are forwarded to ShareHelper so the share flows started from this screen can finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * 处理点赞的回调函数
     */
    private class ZanCallback extends NetCallback
    {
        private CommentAdapter.ZanTarget target;

        public ZanCallback(CommentAdapter.ZanTarget target)
        {
            this.target = target;
        }

        @Override
        public void onSuccess(Object data)
        {
            handleZanResult((NewsController.NewsZanMOdle) data);
        }

        public void handleZanResult(NewsController.NewsZanMOdle modle)
        {
            super.onSuccess(modle);
            adapter.getItem(target.section, target.position);
        }

        /**
         * Undoes the like on the tapped item only: agreed goes back to false and the count drops
         * by one before the list redraws.
         */
        @Override
        public void onError(Throwable throwable)
        {
            super.onError(throwable);
            HeadNewsCommentModle temp = adapter.getItem(target.section, target.position);
            temp.setAgreed(false);
            temp.setAgree_count(temp.getAgree_count() - 1);
            adapter.notifyDataSetChanged();
        }
    }
}
