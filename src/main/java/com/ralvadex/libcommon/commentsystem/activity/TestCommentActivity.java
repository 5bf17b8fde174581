/*
 * Test screen that hosts a CommentFragment opened straight into commenting, with its title and an
 * attention control shown, fixed product and object ids and theme style 1. Its load listener
 * prepares sample comment data on a worker thread, then on the UI thread pairs it with a
 * hand-filled CommentInfoBeen and adds both to the fragment. The activity extends BPBaseActivity,
 * and its lifecycle overrides surround each super call with NBS instrumentation hooks.
 */
package com.ralvadex.libcommon.commentsystem.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.component.R;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.commentsystem.been.CommentInfoBeen;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.been.ShareData;
import com.ralvadex.libcommon.commentsystem.comment.adapter.CommentTestAdapter;
import com.ralvadex.libcommon.commentsystem.comment.fragment.CommentFragment;
import com.ralvadex.libcommon.commentsystem.view.CommentBottomNavigation;
import com.ralvadex.libcommon.tools.Logger;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class TestCommentActivity extends BPBaseActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * Held as a field because the load callback needs it after initView has returned.
     */
    private CommentFragment build;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace is opened before super.onCreate and closed after initView, so it includes
        // inflation and fragment setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super .onCreate(savedInstanceState);
        setContentView(R.layout.component_comment_activity_test);
        initView();
        NBSTraceEngine.exitMethod();
    }

    private void initView() {
        CommentTestAdapter adapter=new CommentTestAdapter(TestCommentActivity.this);
        // Compared with the other test screen, this builder also sets go-comment, show-attention,
        // a title and an attention listener.
        build=CommentFragment.newBuilder()
                .setGoComment(true)
                .setAdapter(adapter)
                .setShareData(new ShareData())
                .setProductId("6")
                .setObjectId("1031332")
                .setShowAttention(true)
                .setThemeStyle(1)
                .setHasTitle(true)
                .setOnAttentionListener(new CommentFragment.OnAttentionListener() {
                    @Override
                    public void attentionSuccess() {

                    }
                })
                .setOnLoadDataListener(new CommentFragment.Builder.OnLoadDataListener() {
                    @Override
                    public void loadData() {
                        // The worker thread creates the comment bean, keeping that step off the
                        // main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Logger.log("初始化详情");


                                // Final so the nested UI Runnable can capture it; the type_id of
                                // 10 is the only field set on it.
                                final CommonCommentBean data = new CommonCommentBean();
                                data.type_id=10;
                                // Adding to the fragment touches views, so it is posted back to
                                // the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The info object is built on the UI thread, just before
                                        // it is added alongside the bean from the worker.
                                        CommentInfoBeen cInfo=new CommentInfoBeen();
                                        cInfo.avatarpath="http://images.example/avatar/sample.png";
                                        cInfo.ding=100;
                                        cInfo.followType="0";
                                        cInfo.postCount=101;
                                        cInfo.uid=258398;
                                        cInfo.showVip=1;
                                        // Uses the build field, which must already be assigned by
                                        // the time this runs.
                                        build.add(data,cInfo);
                                    }
                                });
                            }
                        }).start();
                    }
                })
                .setOnBackClickListener(new CommentFragment.OnBackClickListener() {
                    @Override
                    public void back() {
                        finish();
                    }
                })
                .setOnPraiseTopicListener(new CommentFragment.OnPraiseTopicListener() {
                    @Override
                    public void pariseTopic(CommentBottomNavigation layoutBottom) {

                    }
                })
                .addOnScrollListener(new CommentFragment.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }
                })
                .build();
        // commitAllowingStateLoss still commits after onSaveInstanceState, at the risk of the
        // fragment add being dropped on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.container, build).commitAllowingStateLoss();

    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        // Begin and end markers bracket super so the recorded time covers the framework's restart
        // work; onResume follows the same pattern.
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
        // Start and stop only send a state notification before delegating, with no end marker.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
