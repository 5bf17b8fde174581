/*
 * Hosts a CommentDetailFragment built from intent extras and acts as its new-comment listener.
 * Both the system back press and the fragment's own back callback call the fragment's
 * getNewComment before the page closes. onNewComment merges any new replies into the comment bean,
 * adjusts its reply count, and publishes the bean through the shared CommentObservable. The
 * remaining lifecycle overrides wrap their super calls with NetworkBench tracing calls.
 */
package com.ralvadex.libcommon.commentsystem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.ralvadex.lib.func.comment.R;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.been.DetailNewComment;
import com.ralvadex.libcommon.commentsystem.comment.fragment.CommentDetailFragment;
import com.ralvadex.libcommon.commentsystem.comment.listener.OnNewCommentListener;
import com.ralvadex.libcommon.commentsystem.observer.CommentObservable;
import com.ralvadex.libcommon.commentsystem.util.ModelServiceUtil;
import com.ralvadex.libcommon.services.UserService;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

@NBSInstrumented public class CommentDetailActivity extends BPBaseActivity implements OnNewCommentListener{
    public NBSTraceUnit _nbs_trace;
    private CommentDetailFragment mCommentDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the end call comes after initView, so the
        // measured time includes building the fragment.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity_comment_detail);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView(){
        Intent intent = getIntent();
        String productId = intent.getStringExtra("productId");
        String newsId = intent.getStringExtra("objectId");
        String topId = intent.getStringExtra("topId");
        String authorId = intent.getStringExtra("authorId");
        String title = intent.getStringExtra("title");
        // This is null when the extra is absent, and theme and pos default to 0.
        CommonCommentBean commentBean = (CommonCommentBean) intent.getSerializableExtra("commentBean");
        int theme = intent.getIntExtra("theme", 0);
        int pos = intent.getIntExtra("pos", 0);

        mCommentDetailFragment = CommentDetailFragment.newInstance(commentBean, theme, pos, false);
        // Registering this activity routes the fragment's new comments to onNewComment.
        mCommentDetailFragment.setOnNewCommentListener(this);
        mCommentDetailFragment.setOnBackListener(new CommentDetailFragment.OnBackListener() {
            @Override
            public void back() {
                // The same order as onBackPressed, so both ways of leaving call getNewComment
                // first.
                closePage();
                finish();
            }
        });
        // commitAllowingStateLoss lets the commit run even after the activity state has been
        // saved.
        getSupportFragmentManager().beginTransaction().add(R.id.container, mCommentDetailFragment).commitAllowingStateLoss();
    }

    private void closePage() {
        if (mCommentDetailFragment != null) {
            mCommentDetailFragment.getNewComment();
        }
    }

    @Override public void onBackPressed() {
        closePage();
        super.onBackPressed();
    }

    @Override public void onNewComment(CommonCommentBean commonCommentBean, String content,
                                       List<DetailNewComment> detailNewComment, int position,
                                       int size) {
        // Dereferences the bean, so a null bean fails here before either branch runs.
        Log.e("onNewComment"," - " + commonCommentBean.getContent());
        List<CommonCommentBean.Replies> repliesList = commonCommentBean.getReplies();
        // When there is no account service or no new-comment list, the bean is published with only
        // its click type changed.
        if (UserService.getAccountService() == null || detailNewComment == null) {
            commonCommentBean.setClickType("COMMENT_DETAIL_REPLY");
            CommentObservable.getInstance().addData(commonCommentBean);
        } else {
            CommonCommentBean.Replies replies;
            // Each reply is inserted at index 0, so the order is reversed: new comments [A, B]
            // give replies [B, A, older replies]. The replies list must be non-null and mutable.
            for (DetailNewComment newComment : detailNewComment) {
                replies = new CommonCommentBean.Replies();
                replies.setShowName(ModelServiceUtil.getNickName());
                replies.setUserId(ModelServiceUtil.getUserId() + "");
                replies.setContent(newComment.content);
                replies.setId(newComment.id);
                repliesList.add(0, replies);
            }
            // Only the count beyond size is added. For example, three new comments with size 1
            // raise the count by 2, and the same difference goes to setNewCommentCount and
            // addData.
            commonCommentBean.setReplyCount(
                    commonCommentBean.getReplyCount() + detailNewComment.size() - size);
            commonCommentBean.setPostion(position);
            commonCommentBean.setClickType("COMMENT_DETAIL_REPLY");
            commonCommentBean.setNewCommentCount(detailNewComment.size() - size);
            CommentObservable.getInstance()
                    .addData(commonCommentBean, detailNewComment.size() - size);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each of these lifecycle overrides only adds tracing calls around its super call; the
        // super calls keep the normal activity behavior.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    protected void onStart() {
        // The start is reported before super.onStart, and the end marker is recorded after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();

    }

    @Override
    protected void onStop() {
        // The stop is reported before super.onStop, mirroring onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();

    }
}
