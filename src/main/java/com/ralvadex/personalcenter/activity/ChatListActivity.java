/*
 * Opens a chat list for one user. start packs the chat model, avatar URL, follow type and user id
 * into intent extras, and onCreate rebuilds a minimal User from them, binds it to the title view
 * and hosts a ChatListFragment built from the chat model and that user. setTitleAlpha lets other
 * code fade the title view. The remaining overrides only wrap the base lifecycle calls with NBS
 * hooks.
 */
package com.ralvadex.personalcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import butterknife.BindView;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.fragemnt.ChatListFragment;
import com.ralvadex.personalcenter.model.ChatInfo;
import com.ralvadex.personalcenter.view.TitleChatView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.viewmodel.user.model.User;

@NBSInstrumented
public class ChatListActivity extends BasePersonalCenterActivity {
    public NBSTraceUnit traceUnit;
    @BindView(R.id.titleview)
    TitleChatView mTitleUserInfo;

    /**
     * The extra keys written here must match the ones read in onCreate: "model", "imageurl",
     * "followtype" and "userid"; chatInfo is stored as a Serializable.
     */
    public static void start(Context context, ChatInfo chatInfo, String headImage, int followType, int userId) {
        Intent t = new Intent(context, ChatListActivity.class);
        t.putExtra("model", chatInfo);
        t.putExtra("imageurl", headImage);
        t.putExtra("followtype", followType);
        t.putExtra("userid", userId);
        context.startActivity(t);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_chatlist);
        // Only uid, followType and avatarpath are set, so other User fields keep their defaults; a
        // missing "userid" or "followtype" extra gives 0 and a missing "imageurl" gives null.
        User user = new User();
        user.uid = getIntent().getIntExtra("userid", 0);
        user.followType = getIntent().getIntExtra("followtype", 0);
        user.avatarpath = getIntent().getStringExtra("imageurl");
        // No bind call appears in this class, so mTitleUserInfo must already be bound once
        // setContentView has returned.
        mTitleUserInfo.bindUser(user, true);
        // Null when no "model" extra was passed; the value goes to the fragment as is.
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra("model");
        addFragment(R.id.content, ChatListFragment.newInstance(chatInfo, user));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Sets the opacity of the whole title view, from 0 for invisible to 1 for fully opaque.
     */
    public void setTitleAlpha(float alpha) {
        mTitleUserInfo.setAlpha(alpha);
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
