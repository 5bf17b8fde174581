/*
 * Shows a chat conversation. launch packs a chat model, an avatar URL, a follow type and a user id
 * into the intent. onCreate rebuilds a UserInfo from those extras, shows it in the title view and
 * puts a ChatListFragment for the model and user into the content container. The other overrides
 * only add tracing calls around the base lifecycle methods.
 */
package com.ralvadex.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import butterknife.BindView;

import com.ralvadex.news.R;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.fragment.ChatListFragment;
import com.ralvadex.news.model.ChatInfo;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.widget.comm.TitleChatView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 聊天列表
 */
@NBSInstrumented
public class ChatListActivity extends BaseNewsFragmentActivity {

    public NBSTraceUnit nbsTraceUnit;
    @BindView(R.id.title_user_info)
    TitleChatView mTitleUserInfo;

    /**
     * The extra keys here must match the ones onCreate reads. followType and uid travel as ints,
     * and the model must be Serializable because it is read back with getSerializableExtra.
     */
    public static void launch(Context context, ChatInfo model, String headUrl,int followType,int uid){
        Intent intent = new Intent(context, ChatListActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("imageurl",headUrl);
        intent.putExtra("followtype",followType);
        intent.putExtra("userid",uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setLayout(R.layout.news_activity_chatlist);
        UserInfo userInfo = new UserInfo();
        // Missing int extras default to 0, and a missing "imageurl" leaves avatarpath null.
        userInfo.uid = getIntent().getIntExtra("userid", 0);
        userInfo.followType = getIntent().getIntExtra("followtype", 0);
        userInfo.avatarpath = getIntent().getStringExtra("imageurl");
        mTitleUserInfo.bindUser(userInfo, true);
        // The cast fails at runtime if "model" is not a ChatInfo, and a missing extra passes null
        // on to the fragment.
        ChatInfo model = (ChatInfo)getIntent().getSerializableExtra("model");
        replaceFragment(R.id.content, ChatListFragment.newInstance(model,userInfo));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Sets the title view's opacity, where 0 is fully transparent and 1 is fully opaque.
     */
    public void setTitleAlpha(float alpha){
        mTitleUserInfo.setAlpha(alpha);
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
