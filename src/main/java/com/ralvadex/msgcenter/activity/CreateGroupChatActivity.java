/*
 * Hosts group-chat creation in one container. It first shows a CreateGroupChatFragment seeded with
 * the current user's id. Once showSuccessFragment is called with the created group's model, a
 * CreateGroupSuccessFragment takes its place. When no current user id is available, the screen
 * shows a toast and closes before any fragment is added. Activity results are forwarded to the
 * creation fragment held in chatFragment before the base class handles them.
 */
package com.ralvadex.msgcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.msgcenter.R;
import com.ralvadex.msgcenter.fragment.CreateGroupChatFragment;
import com.ralvadex.msgcenter.fragment.CreateGroupSuccessFragment;
import com.ralvadex.msgcenter.model.CreateGroupChatModel;
import com.ralvadex.msgcenter.utils.UserUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * @Description	创建群聊
 */
@NBSInstrumented
public class CreateGroupChatActivity extends BPBaseActivity {
    public NBSTraceUnit traceUnit;
    /**
     * Reassigned for every transaction, since a FragmentTransaction can be committed only once and
     * each change begins a fresh one.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Stays null when onCreate closes early, which is why onActivityResult checks it.
     */
    private CreateGroupChatFragment chatFragment;

    public static void start(Context context) {
        // The extras bundle is empty; onCreate reads nothing from the Intent.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, CreateGroupChatActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_activity_create_group_chat);
        Bundle bundle = new Bundle();
        // -1 is treated as having no user: that branch toasts "获取用户失败！" (failed to get user) and
        // finishes without adding a fragment.
        if (UserUtils.getCurrentUserId() != -1) {
            // The creation fragment starts with a one-element array holding only the current user;
            // for example, user 42 gives {42}.
            bundle.putIntArray("userIdArray", new int[]{UserUtils.getCurrentUserId()});
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            chatFragment = CreateGroupChatFragment.newInstance(bundle);
            fragmentTransaction.add(R.id.createGroupContainer, chatFragment);
            fragmentTransaction.commit();
        } else{
            ToastUtils.show("获取用户失败！");
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * replace takes the creation fragment out of the container; the success fragment gets the
     * model's group id and short id as string arguments.
     */
    public void showSuccessFragment(CreateGroupChatModel model) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("groupId", model.groupId);
        bundle.putString("shortId", model.shortId);
        CreateGroupSuccessFragment fragment = CreateGroupSuccessFragment.newInstance(bundle);
        fragmentTransaction.replace(R.id.createGroupContainer, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Takes a View so it can serve as a click handler, and runs the inherited back-press handling
     * directly.
     */
    public void onViewClick(View v) {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded by hand before super, so the creation fragment sees the results of requests
        // started through this activity.
        if (chatFragment != null)
            chatFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
