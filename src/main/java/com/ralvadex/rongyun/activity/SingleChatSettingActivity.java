/*
 * Settings screen for a one-to-one chat. It shows the other user's avatar and name and a toggle
 * whose state BlacklistPresenter loads and changes for targetId. Target id, name and avatar are
 * fields filled from intent extras; readIntentExtras overwrites each one only with a non-empty
 * extra. The presenter replies through View2 callbacks: setSwitch keeps the toggle and the checked
 * flag in step, and showStatus can open a personal homepage through the router.
 */
package com.ralvadex.rongyun.activity;

import presenter.BlacklistPresenter;
import presenter.GroupSettingContract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.rongyun.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

@ActivityRouter(module = "", path = "rong_a_singlechat_setting")
@NBSInstrumented
public class SingleChatSettingActivity extends RongImBaseActivity implements GroupSettingContract.View2 {
    public static final String EXTRA_TARGET_ID = "targetId";
    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_USER_AVATAR = "userAvatar";

    @BindView(R.id.navigation)
    BPNavigationView navigation;
    @BindView(R.id.ll_personal)
    LinearLayout mLlPersonal;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.toggle)
    ToggleButton mToggle;
    @IntentParam(name = EXTRA_TARGET_ID)
    String targetId;
    @IntentParam(name = EXTRA_USER_NAME)
    String userName;
    @IntentParam(name = EXTRA_USER_AVATAR)
    String userAvatar;
    /**
     * checked mirrors the last value passed to setSwitch. It is false until the presenter reports
     * a state.
     */
    boolean checked;
    public NBSTraceUnit traceUnit;
    @BindView(R.id.txt_user_name)
    TextView mTxtUserName;

    private BlacklistPresenter presenter;

    public static void start(Context context, String targetId, String userName, String avatar) {
        Intent intent = new Intent(context, SingleChatSettingActivity.class);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        intent.putExtra(EXTRA_USER_NAME, userName);
        intent.putExtra(EXTRA_USER_AVATAR, avatar);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        // The presenter must exist before loadToggleState, which calls it. bindUserInfo only needs
        // the fields read by readIntentExtras.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rong_activity_single_chat_setting);
        ButterKnife.bind(this);

        readIntentExtras();
        initView();

        bindUserInfo();
        presenter = new BlacklistPresenter(this);
        loadToggleState();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            // Only a non-empty extra replaces the field, so a missing or empty extra keeps
            // whatever value the field already has.
            if (!TextUtils.isEmpty(intent.getStringExtra(EXTRA_TARGET_ID))) {
                this.targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
            }

            if (!TextUtils.isEmpty(intent.getStringExtra(EXTRA_USER_NAME))) {
                this.userName = getIntent().getStringExtra(EXTRA_USER_NAME);
            }
            if (!TextUtils.isEmpty(intent.getStringExtra(EXTRA_USER_AVATAR))) {
                this.userAvatar = getIntent().getStringExtra(EXTRA_USER_AVATAR);
            }
        }
    }


    private void initView() {
        navigation.setDefaultStyle();
        mToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The branch follows checked, the state last reported by the presenter, not the
                // toggle's own new state. true leads to resetSetting and false to saveSetting; the
                // displayed state changes again only when the presenter calls setSwitch.
                if (checked) {
                    enableToggleFeature();
                } else {
                    disableToggleFeature();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mLlPersonal.setOnClickListener(new SingleChatClickListener(this));
    }

    /**
     * Passes the chat partner's id to the presenter's openSetting.
     */
    final void onInfoClick(View view) {
        presenter.openSetting(targetId);
    }

    public void bindUserInfo() {
        // The avatar URL is normalized first, then loaded with a circular crop.
        ImageLoader.load(fixAvatarUrl(userAvatar))
                .setCircleCrop(true)
                .into(mAvatar);
        mTxtUserName.setText(userName);
    }

    public static String fixAvatarUrl(String avatarUrl) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            if (avatarUrl.startsWith("//")) {
                avatarUrl = "https:" + avatarUrl;
            }
            if (avatarUrl.contains("{0}")) {
                avatarUrl = avatarUrl.replace("{0}", "120");
            }
        }
        return avatarUrl;
    }

    @Override
    public boolean isSwitchOn() {
        // Reports true until the activity starts finishing.
        return !isFinishing();
    }

    @Override
    public void setSwitch(boolean opened) {
        // Updates the widget and the field together, so the next click branches on this value.
        mToggle.setChecked(opened);
        checked = opened;
    }

    @Override
    public void showSettingValue(String settingValue) {

    }

    @Override
    public void refreshSettings() {

    }

    @Override
    public void showStatus(int status) {
        // Nothing happens without an account service or when status is 0 or less. A positive
        // status is passed to the router as userId, with this activity as context and from set to
        // 0.
        if (UserService.getAccountService() != null) {

            if (status > 0) {
                Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/personal.core")
                        .setMethodValue("openPersonalHomepageActivity")
                        .addMethodParams("context", this)
                        .addMethodParams("from", 0)
                        .addMethodParams("userId", status)
                        .execute();
            }
        }

    }

    public void disableToggleFeature() {
        // Runs when checked is false; it asks the presenter to save the setting for targetId.
        presenter.saveSetting(targetId);
    }

    public void enableToggleFeature() {
        // Runs when checked is true; it asks the presenter to reset the setting for targetId.
        presenter.resetSetting(targetId);
    }

    public void loadToggleState() {
        // The result arrives later through setSwitch.
        presenter.loadSetting(targetId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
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
