/*
 * Shows a question topic page by hosting one topic fragment, chosen by either a plain topic id or
 * a reward topic id carried in the launching Intent. onCreate first reads the extras, then adds
 * the fragment into the layout container, then records a view event with the parsed topic id. The
 * two static starters each put one of the two id extras, and the presence of the reward id
 * switches the page into its reward mode. The lifecycle overrides only wrap the base class calls
 * with NBS tracing hooks.
 */
package com.ralvadex.libinteraction_qa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.libcommon.task.UserExperienceTasks;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.fragment.TopickFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;

@NBSInstrumented
@ActivityRouter(path = "interaction/questionTopic", name = "话题列表页", group = "draronoApp")
public class TopicDetailActivity extends BaseInteractionActivity {
    /**
     * Intent extra key for the plain topic id, written by startTopic and read by readIntentExtras.
     */
    public static String EXTRA_TOPIC_ID = "topicId";
    public static String EXTRA_REWARD_TOPIC_ID = "rewardTopicId";
    private String topicId;

    private String rewardTopicId;
    private String sourceType = "0";  // 页面来源 0 默认入口  1 悬赏话题入口
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after all setup, so the whole creation,
        // fragment included, falls inside the traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Must run before showTopicFragment, which reads topicId, rewardTopicId and sourceType.
        readIntentExtras();
        showTopicFragment();
        trackTopicView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void trackTopicView() {
        try {
            // Integer.parseInt throws on a null or non-numeric id, for example when the page was
            // opened through startRewardTopic and topicId is null. The catch then only prints the
            // stack trace and no event is recorded.
            UserExperienceTasks.run(this, 31, Integer.parseInt(topicId));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showTopicFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Example: an Intent with only topicId "42" leaves sourceType "0", so the fragment gets
        // "42". One with rewardTopicId "7" sets sourceType "1", so the fragment gets "7" instead.
        TopickFragment topickFragment = sourceType.equals("0") ? TopickFragment.newInstance(this, topicId, sourceType) : TopickFragment.newInstance(this, rewardTopicId, sourceType);
        transaction.add(R.id.fl_qa_topick, topickFragment);
        transaction.commit();
    }


    private void readIntentExtras() {
        // Without an Intent the fields keep their defaults: both ids null and sourceType "0".
        if (getIntent() != null) {
            topicId = getIntent().getStringExtra(EXTRA_TOPIC_ID);
            rewardTopicId = getIntent().getStringExtra(EXTRA_REWARD_TOPIC_ID);
            // Any non-empty reward id wins, even when a plain topic id is also present.
            if (StringUtils.isEmpty(rewardTopicId)) {
                sourceType = "0";
            } else {
                sourceType = "1";
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_qa_topick_footer;
    }

    public static void startTopic(Context ctx, String topicId) {
        Intent intent = new Intent(ctx, TopicDetailActivity.class);
        intent.putExtra(TopicDetailActivity.EXTRA_TOPIC_ID, topicId);
        ctx.startActivity(intent);
    }


    /**
     * Stores the id under the reward key, so the opened page runs in reward mode. The caller's
     * source label goes under the "from" extra.
     */
    public static void startRewardTopic(Context ctx, String topicId, String from){
        Intent intent = new Intent(ctx, TopicDetailActivity.class);
        intent.putExtra(EXTRA_REWARD_TOPIC_ID, topicId);
        intent.putExtra("from", from);
        ctx.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
