/*
 * Shows one user's profile page by hosting a PersonalCenterFragment built from the intent
 * parameters. Every static start helper funnels into launch, which drops non-positive ids and
 * writes the extras that the param injector maps onto the @IntentParam fields. onCreate builds the
 * fragment only for a positive userId and sends an Eventor event carrying that id. The activity
 * also passes landscape back presses to the video player and posts a VideoSeekEvent(0) on destroy
 * when opened with from 3. It hands a picked background image to the fragment. Lifecycle overrides
 * wrap the superclass calls with NBS instrumentation hooks.
 */
package com.ralvadex.personalcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.fragemnt.PersonalCenterFragment;
import com.ralvadex.news.model.event.VideoSeekEvent;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心页/作者页
 */
@NBSInstrumented
@ActivityRouter(path = "personalhomepage", desc = "")
public class PersonalCenterActivity extends BasePersonalCenterActivity{

    /**
     * Filled from the "id" extra. onCreate treats zero or below as "no user" and then shows no
     * fragment.
     */
    @IntentParam(name = "id")
    int userId;

    /**
     * Filled from the "from" extra, which is 0 for every helper except startFrom and startByFrom.
     * The value 3 makes onDestroy post VideoSeekEvent(0).
     */
    @IntentParam(name = "from")
    int from;

    @IntentParam(name = "tabIndex")
    String tabIndex;

    /**
     * Set only when launch was given a non-empty openTab; otherwise the injector leaves it null.
     */
    @IntentParam(name = "tab")
    String tab;

    @IntentParam(name = "userName")
    String userName;

    @IntentParam(name = "avatar")
    String avatar;

    public NBSTraceUnit nbsTraceUnit;

    /**
     * Created in onCreate only when userId is positive. onActivityResult calls uploadBackground on
     * it.
     */
    private PersonalCenterFragment fragment;

    /**
     * Opens the page knowing only the id: from 0, empty name and avatar.
     */
    public static void startById(Context context, int userId) {
        startByFrom(context,0, userId);
    }

    public static void startByUser(Context context, int userId, String userName, String avatar) {
        startFrom(context,0, userId, userName, avatar);
    }

    /**
     * Shared launcher behind all public start methods. For example, userId 0 or -1 returns before
     * any Intent is built, so no page opens at all.
     */
    private static void launch(final Context context, int flag, int from, int userId, String userName, String avatar, String openTab) {
        if (userId <= 0) {
            return;
        }
        final Intent intent = new Intent(context, PersonalCenterActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("from", from);
        intent.putExtra("flag", flag);
        intent.putExtra("userName", userName);
        intent.putExtra("avatar", avatar);
        // An empty or null openTab adds no "tab" extra, so the page opens without a requested tab.
        if (!TextUtils.isEmpty(openTab)) {
            intent.putExtra("tab", openTab);
        }
        context.startActivity(intent);
    }

    public static void startFrom(final Context context, int from, int userId, String userName, String avatar) {
        // Passes "" as openTab, so this path never adds a "tab" extra.
        launch(context, 0, from, userId, userName, avatar, "");
    }

    public static void startWithTab(final Context context, int userId, String userName, String avatar, String openTab) {
        // Same as startFrom with from 0, but forwards openTab so the fragment can open a specific
        // tab.
        launch(context, 0, 0, userId, userName, avatar, openTab);
    }

    public static void startByFrom(final Context context, int from,
                                   int userId) {
        startFrom(context, from, userId, "", "");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_personal_activity);
        // With no valid user the layout stays empty. activityCreateEndIns is still called so both
        // exits of onCreate report the end of creation.
        if( userId <= 0 ){
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // All six injected parameters go to the fragment; tab and tabIndex may be null here.
        fragment = PersonalCenterFragment.newInstance(userId,from,tab,tabIndex,userName,avatar);
        loadFragment(R.id.content, fragment);
        fragment.setVisible(true);
        // Event payload is a fixed dtype plus the profile's id as pid, e.g. user 42 sends pid 42.
        HashMap<String, Object> params = new HashMap<>();
        params.put("dtype", "yichehao");
        params.put("pid", userId);
        Eventor.sendEvent(params);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        // In landscape the back key is consumed (returns true) and forwarded to
        // AppRouter.onVideoPlayKeyDown instead of closing the page. Portrait back and every other
        // key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AppRouter.onVideoPlayKeyDown(keyCode,event);
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Only pages opened with from == 3 broadcast the seek event on EventBus, before the
        // superclass teardown.
        if (from == 3) {
            EventBus.getDefault().post(new VideoSeekEvent(0));
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored for every request code.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // 选择背景图片返回
            case 4103:
                if (resultCode == RESULT_OK) {
                    // Only the first selected item is used, via its compressed path. An empty path
                    // shows the upload-error toast and nothing is sent to the fragment.
                    List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                    String localPath = resultList.get(0).getCompressPath();
                    if (TextUtils.isEmpty(localPath)) {
                        ToastUtils.show(DensityUtils2.getString(R.string.personcenter_upload_background_error));
                        return;
                    }
                    fragment.uploadBackground(localPath);
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override brackets the superclass call with the matching NBS hook. onStart
        // and onStop report to the state monitor before calling super.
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
