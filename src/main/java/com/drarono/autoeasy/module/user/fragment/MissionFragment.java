/*
 * Shows the user's credit score, a monthly sign-in view, an optional ad image and a list of tasks,
 * and lets a task's reward be claimed with the change shown at once and undone if the claim fails.
 * initView wires the header widgets and click handlers, and initData puts that header and the
 * adapter on the list and registers for EventBus events. Each onResume calls loadMissions, which
 * requests the tasks, the ad and, until one has been cached, the sign-in task. The score field,
 * the missions list and the Scroller are shared by the load callback, the reward event handler and
 * the animation runnable.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.UserAcountController;
import com.drarono.autoeasy.asyncontroller.UserController;
import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.commonview.LoadStateFragment;
import com.drarono.autoeasy.model.AppConfig;
import com.drarono.autoeasy.model.MissionMessage;
import com.drarono.autoeasy.model.SignTask;
import com.drarono.autoeasy.model.UserBindCarModel;
import com.drarono.autoeasy.module.user.adapter.MissionAdapter;
import com.drarono.autoeasy.module.user.datasource.SignInDataSource;
import com.drarono.autoeasy.module.user.view.MonthlySignInView;
import com.drarono.autoeasy.parsemodel.UserParseModel;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.CustomPinnedHeaderListView;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.item.TaskItem;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.exception.CApiException;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the load-state retry listener so that onTryAgain can rerun loadMissions after a
 * failed task load.
 */
public class MissionFragment extends NewBaseFragment implements LoadStateFragment.LoadErrorTryAgainListener {

    private CustomPinnedHeaderListView missionListView;
    private TextView creditView;
    private TextView mallView;
    /**
     * The list object the adapter is given. loadMissions clears and refills it in place, the
     * reward handler removes entries from it, and restoreMissions replaces it with a copy of
     * backupMissions.
     */
    private List<MissionMessage> missions;
    /**
     * Snapshot taken just before a reward removal. It is used only to restore the list when the
     * reward request fails.
     */
    private List<MissionMessage> backupMissions;
    private MissionAdapter adapter;
    /**
     * Handler bound to the looper of the thread that constructs the fragment. It schedules the
     * frames of the score animation.
     */
    private Handler handler = new Handler();
    private Scroller scroller;
    /**
     * Credit total including any reward being claimed. It is set from the server on load, raised
     * before the animation starts and lowered again when a claim fails.
     */
    private int score;
    private String mallUrl;
    private View headerView;
    private MonthlySignInView signInView;
    // 每日签到数据
    private SignInDataSource signInDataSource;

    /**
     * Cached sign-in task. Once it is non-null, loadSignIn makes no further requests for this
     * fragment instance.
     */
    private SignTask.Task signTask;

    private ImageView adImageView;
    /**
     * Last ad returned by loadSignInTaskAd. Clicking the image opens its schema only while the ad
     * is non-null and enabled.
     */
    private AppConfig.ActivityAd activityAd;

    public static MissionFragment newInstance() {
        MissionFragment missionFragment = new MissionFragment();
        Bundle args = new Bundle();
        missionFragment.setArguments(args);
        return missionFragment;

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mission, container, false);
    }


    @Override
    protected void initView() {
        EventTracker.onEvent(mActivity, "my_meirirenwu_Exhibition");
        missionListView = (CustomPinnedHeaderListView) findViewById(R.id.list_pinned_header);
        // The header is inflated with no parent and is attached later by initData through
        // addHeaderView, which relies on this field being set here.
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.d_account_mission_header_view, null);
        creditView = (TextView) headerView.findViewById(R.id.tv_mission_credit);
        creditView.setContentDescription("my_credit_value");
        mallView = (TextView) headerView.findViewById(R.id.tv_mission_mall);

        signInView = (MonthlySignInView) headerView.findViewById(R.id.sign_in_view);
        // On success the view shows the score returned by the sign-in, then reads that day's
        // reward. For example, dayOf 3 reads rewards.get(2).
        signInView.setOnSignInListener(new MonthlySignInView.OnSignInListener() {
            @Override
            public void signIn(boolean success, SignTask opSign) {
                // The sign-in result can arrive after the fragment is detached, and the views must
                // not be touched then.
                if (!isAdded()) {
                    return;
                }
                if (success && opSign != null) {
                    creditView.setText(String.valueOf(opSign.score));
                    // Returns before logging the event when the reward list is shorter than dayOf.
                    // For example, dayOf 3 with only 2 rewards stops here.
                    if (opSign.task == null || opSign.task.rewards == null || opSign.task.rewards.size() < opSign.task.dayOf) {
                        return;
                    }
                    int reward = opSign.task.rewards.get(opSign.task.dayOf - 1);
                    if (opSign.task.dayOf == 7) {
                    }
                    // 点击签到
                    EventTracker.onEvent(getContext(), "my_meirirenwu_SignOK");
                }
            }
        });

        // The URL is read from preferences once, when the view is built, and the click handler
        // uses the field as it stands at click time.
        mallUrl = PreferenceUtil.getString("Car_currency_mall_v84");
        mallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Parsing the URL or finding no app to open it can throw. Any Throwable is printed
                // and the click ends without navigating.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mallUrl)));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        String config_chebishangcheng = PreferenceUtil.getString("app_config_chebishangcheng");
        // The mall link is shown only when the config flag equals "1" and a URL exists. Otherwise
        // INVISIBLE hides it but keeps its space in the layout.
        if (TextUtils.equals(config_chebishangcheng, "1") && !TextUtils.isEmpty(mallUrl)) {
            mallView.setVisibility(View.VISIBLE);
        } else {
            mallView.setVisibility(View.INVISIBLE);
        }

        adImageView = (ImageView) headerView.findViewById(R.id.img_mission_ad);
        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The click does nothing until loadSignInTaskAd has stored an enabled ad.
                if (null != activityAd && activityAd.enabled) {
                    try {
                        EventTracker.onEvent(mActivity, "my_meirirenwu_Adclick");
                        Uri schemaUri = Uri.parse(activityAd.schema);
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, schemaUri));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void initData() {
        // Attaches the loading state to loadstate_layout, with this fragment as the retry
        // listener.
        addLoading(R.id.loadstate_layout, this);
        missions = new ArrayList<MissionMessage>();
        // The header is added before the adapter is set on the list.
        missionListView.addHeaderView(headerView);
        adapter = new MissionAdapter(mActivity);
        // The adapter receives the same list object that loadMissions and the reward handler
        // change.
        adapter.setData(missions);
        missionListView.setAdapter(adapter);
        // The Scroller is used only to interpolate numbers for the score text and scrolls no view.
        // AnticipateInterpolator moves slightly backward first, so the shown value can dip below
        // the start before it rises.
        scroller = new Scroller(mActivity, new AnticipateInterpolator());
        // Registration lets onEvent receive GetRewardSuccessed. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        signInDataSource = new SignInDataSource();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A user who is not logged in has the host activity finished.
        if (!ResourceUtils.isLogin()) {
            getActivity().finish();
        }
        // Reloading on every resume refreshes tasks and score after the user returns from another
        // screen.
        loadMissions();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Tasks are requested only when logged in. The ad is requested regardless, and loadSignIn
     * checks the login state itself.
     */
    private void loadMissions() {
        if (LoginUtils.isLogin()) {
            UserController.getMissions(new NetCallback<UserParseModel.RenwuNetParse>() {
                @Override
                public void onSuccess(UserParseModel.RenwuNetParse data) {
                    if (!isAdded()) {
                        return;
                    }
                    // Success removes the loading state. A failure switches it to the failed
                    // state, which offers a retry through onTryAgain.
                    removeLoading();
                    score = data.score;
                    creditView.setText(score + "");
                    // Novice tasks are added before daily tasks, so they appear first in the list.
                    // A null or empty group is skipped.
                    missions.clear();
                    if (!CollectionUtils.isEmpty(data.noviceTask)) {
                        missions.addAll(data.noviceTask);
                    }
                    if (!CollectionUtils.isEmpty(data.dailyTask)) {
                        missions.addAll(data.dailyTask);
                    }
                    // Passes the same list again so that the adapter refreshes with the new
                    // contents.
                    adapter.setData(missions);
                    super.onSuccess(data);
                }

                @Override
                public void onError(Throwable throwable) {
                    if (!isAdded()) {
                        return;
                    }
                    changeToLoadFailed();
                    super.onError(throwable);
                }
            });
        }

        loadSignInTaskAd();
        loadSignIn();
    }

    private void loadSignInTaskAd() {
        UserAcountController.getSignInTaskAdInfo(new NetCallback<UserController.SignInTaskAdModel>() {
            @Override
            public void onSuccess(UserController.SignInTaskAdModel data) {
                // Unlike the other callbacks, this one calls super before the isAdded check.
                super.onSuccess(data);
                if (!isAdded()) {
                    return;
                }

                if (null == data) {
                    return;
                }
                // The ad is stored even when disabled. The click handler checks enabled again
                // before opening it.
                activityAd = data.SignInTaskAd;

                if (null != activityAd && activityAd.enabled) {
                    adImageView.setVisibility(View.VISIBLE);
                    ImageLoader2.getInstance().displayImage(activityAd.img, adImageView);
                } else {
                    adImageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (!isAdded()) {
                    return;
                }

                // On error the image is hidden, and activityAd keeps whatever value it had before.
                adImageView.setVisibility(View.GONE);
            }
        });
    }

    private void loadSignIn() {
        // Skipped once a sign-in task is cached, so later resumes do not reload it.
        if (LoginUtils.isLogin() && signTask == null) {
            // The request starts 200 ms later, from a runnable posted on the application's UI
            // handler.
            AutoEasyApplication.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    signInDataSource.loadSignTask(new NetCallback<SignTask>() {
                        @Override
                        public void onSuccess(SignTask data) {
                            if (!isAdded()) {
                                return;
                            }
                            if (data != null) {
                                // 缓存签到数据
                                signTask = data.task;
                                if (signTask != null) {
                                    signInView.setSignTask(data);
                                }
                            }
                        }
                    });
                }
            }, 200);
        }
    }

    @Override
    public void onTryAgain(LoadStateFragment f) {
        loadMissions();
    }

    public void onEvent(TaskItem.GetRewardSuccessed successed) {
        // Ignores reward events that isMe does not match to this fragment's activity.
        if (!successed.isMe(mActivity)) {
            return;
        }
        // Copy taken before the removal, so that a failed claim can put the task back.
        backupMissions = new ArrayList<>(missions);
        int reward = 0;
        // Removes the first task whose id matches and takes its reward. If none matches, reward
        // stays 0 and the animation just shows the current score.
        for (Iterator<MissionMessage> iterator = missions.iterator(); iterator.hasNext(); ) {
            MissionMessage data = iterator.next();
            if (successed.taskid == data.id) {
                reward = data.reward;
                iterator.remove();
                break;
            }
        }

        // The score rises at once. For example, score 100 and reward 20 set score to 120, and the
        // text counts from 100 to 120.
        startScoreAnimation(score, reward);
        // Copied to a final local so that the error callback can subtract the same amount.
        final int claimed = reward;
        adapter.setData(missions);
        UserController.getReward(successed.taskid, new NetCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (!isAdded()) {
                    return;
                }
                ToastUtil.show("领取成功");
            }

            @Override
            public void onError(Throwable throwable) {
                if (!isAdded()) {
                    return;
                }
                // Rolls back the list and the score. Continuing the example, 120 - 20 gives 100,
                // and aborting the Scroller makes the text show 100 at once.
                restoreMissions();
                score -= claimed;
                scroller.abortAnimation();
                creditView.setText(score + "");
                super.onError(throwable);
            }
        });
    }

    /**
     * Animates the shown value from curr to curr + x. startScroll uses the Scroller's default
     * duration because none is passed.
     */
    private void startScoreAnimation(int curr, int x) {
        score += x;
        // Ends any running animation so that the new one starts cleanly from curr.
        scroller.abortAnimation();
        scroller.startScroll(curr, 0, x, 0);
        handler.post(scrollRunnable);
    }

    private Runnable scrollRunnable = new Runnable() {

        @Override
        public void run() {
            // While the Scroller is running, the interpolated value is shown and the runnable
            // reposts itself every 40 ms. Removing callbacks first keeps at most one frame
            // pending.
            if (scroller.computeScrollOffset()) {
                creditView.setText(scroller.getCurrX() + "");
                handler.removeCallbacks(this);
                handler.postDelayed(this, 40);
            } else {
                // When the Scroller has finished or been aborted, the final score is written,
                // which also covers a rollback done during the animation.
                handler.removeCallbacks(this);
                creditView.setText(score + "");
            }
        }
    };


    /**
     * Replaces missions with a new copy of the backup and hands it to the adapter. A null or empty
     * backup leaves the list as it is.
     */
    private void restoreMissions() {
        if (!CollectionUtils.isEmpty(backupMissions)) {
            missions = new ArrayList<MissionMessage>(backupMissions);
            adapter.setData(missions);
        }
    }


    /**
     * 有关车系绑定车型接口回调的genericity
     */
    private class BindCarCallback extends NetErrorCallback<UserBindCarModel> {
        /**
         * Dismisses the progress dialog and reloads tasks whatever the result. It then shows the
         * server message, the default success text when the message is empty, or an error text
         * when there is no result at all.
         */
        @Override
        public void onSuccess(NetResult<UserBindCarModel> rstHolder) {
            EasyProgressDialog.dismiss(mActivity);

            loadMissions();

            if (null == rstHolder) {
                ToastUtil.show(ResourceUtils.getString(R.string.d_user_error_bind_car));
                return;
            }

            String responseMsg = rstHolder.message;
            if (!TextUtils.isEmpty(responseMsg)) {
                ToastUtil.show(responseMsg);
            } else {
                ToastUtil.show(ResourceUtils.getString(R.string.bind_car_type_success));
            }
        }

        @Override
        public void onFailed(Throwable e) {
            EasyProgressDialog.dismiss(mActivity);
            // Only a CApiException carries a server message to show. Any other failure, or an
            // empty message, shows the generic bind error.
            if (e instanceof CApiException) {
                CApiException exception = (CApiException) e;
                String responseMsg = exception.getNetResult().message;
                if (!TextUtils.isEmpty(responseMsg)) {
                    ToastUtil.show(responseMsg);
                } else {
                    ToastUtil.show(ResourceUtils.getString(R.string.d_user_error_bind_car));
                }
            } else {
                ToastUtil.show(ResourceUtils.getString(R.string.d_user_error_bind_car));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Handles request code 4099 only when the result is OK and data is present.
            case 4099:
                if (resultCode == Activity.RESULT_OK && null != data) {//表示确认按钮
                    // Both ids are required. If either is empty, the method returns before any
                    // progress dialog is shown.
                    if (TextUtils.isEmpty(data.getStringExtra("carid")) ||
                            TextUtils.isEmpty(data.getStringExtra("serialid"))) {
                        return;
                    }

                    String serialId = data.getStringExtra("serialid");
                    String carId = data.getStringExtra("carid");

                    // This dialog is dismissed by BindCarCallback on both the success and the
                    // failure path.
                    EasyProgressDialog.showProgress(mActivity, ResourceUtils.getString(R.string.loading));
                    UserAcountController.userBindCarTypeToCarType(new BindCarCallback(), serialId, carId);
                }
                break;

            default:
                break;
        }
    }
}
