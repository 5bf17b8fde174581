package com.drarono.autoeasy.module.user.presenter;

import android.text.TextUtils;

import com.drarono.autoeasy.asyncontroller.UserAcountController;
import com.drarono.autoeasy.asyncontroller.UserController;
import com.drarono.autoeasy.model.AppConfig;
import com.drarono.autoeasy.model.PickSignInAward;
import com.drarono.autoeasy.model.SignTask;
import com.drarono.autoeasy.module.user.contract.SignContract;
import com.drarono.autoeasy.module.user.model.LastMonthSignInAwardList;
import com.drarono.autoeasy.module.user.model.Remindstatus;
import com.drarono.autoeasy.module.user.model.SignInAwardList;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.net.callback.NetCallback;

/**
 * 签到页的数据: the sign-in task, the coins it earned, the remind (push) state, this month's and
 * last month's awards, and the activity ad. Every answer reaches the page only while it is added.
 */
public class SignPresenter {

    private final SignContract.Callback view;
    private AppConfig.ActivityAd activityAd;

    public SignPresenter(SignContract.Callback view) {
        this.view = view;
    }

    public void start() {
        loadSignTask();
        loadRemindStatus();
        loadSignAwards();
        loadLostAwards();
        loadActivityAd();
    }

    private void loadSignTask() {
        view.showLoading();
        UserController.getUserSignInTask(new NetCallback<SignTask>() {
            @Override
            public void onSuccess(SignTask data) {
                if (!view.isFragmentAdded()) {
                    return;
                }
                view.hideLoading();
                showTask(data);
            }

            @Override
            public void onError(Throwable e) {
                if (view.isFragmentAdded()) {
                    view.hideLoading();
                }
            }
        });
    }

    private void showTask(SignTask data) {
        if (data == null || data.task == null) {
            return;
        }
        view.showSignTask(data.task);
        view.setCoins(data.score);
    }

    private void loadRemindStatus() {
        UserController.getUserSigninRemindstatus(new NetCallback<Remindstatus>() {
            @Override
            public void onSuccess(Remindstatus data) {
                if (view.isFragmentAdded() && data != null) {
                    view.setPushChecked(data.RemindStatus == 1);
                }
            }
        });
    }

    private void loadSignAwards() {
        UserController.getUserSignInAwardList(new NetCallback<SignInAwardList>() {
            @Override
            public void onSuccess(SignInAwardList data) {
                if (view.isFragmentAdded() && data != null) {
                    view.showSignAwards(data);
                }
            }
        });
    }

    private void loadLostAwards() {
        UserController.getLastmonthAwardlist(new NetCallback<LastMonthSignInAwardList>() {
            @Override
            public void onSuccess(LastMonthSignInAwardList data) {
                if (view.isFragmentAdded() && data != null) {
                    view.showLostAwards(data);
                }
            }
        });
    }

    private void loadActivityAd() {
        UserAcountController.getSignInTaskAdInfo(new NetCallback<UserController.SignInTaskAdModel>() {
            @Override
            public void onSuccess(UserController.SignInTaskAdModel data) {
                if (!view.isFragmentAdded()) {
                    return;
                }
                activityAd = data == null ? null : data.SignInTaskAd;
                if (activityAd != null && activityAd.enabled) {
                    view.showActivityAd(activityAd);
                } else {
                    view.hideReserveView();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view.isFragmentAdded()) {
                    view.hideReserveView();
                }
            }
        });
    }

    /**
     * Signs today in; the answer is the updated task, with the tip to show when it has one.
     */
    public void sign() {
        view.showLoading();
        UserController.getUserSignInAward(new NetCallback<SignTask>() {
            @Override
            public void onSuccess(SignTask data) {
                if (!view.isFragmentAdded()) {
                    return;
                }
                view.hideLoading();
                showTask(data);
                if (data != null && data.task != null && data.task.tip != null) {
                    view.showSignedTip(data.task.tip);
                }
                loadSignAwards();
            }

            @Override
            public void onError(Throwable e) {
                if (view.isFragmentAdded()) {
                    view.hideLoading();
                }
            }
        });
    }

    public void pickAward(int awardId, int prizeId, final int pos) {
        UserController.pickSigninAward(awardId, prizeId, new NetCallback<PickSignInAward>() {
            @Override
            public void onSuccess(PickSignInAward data) {
                if (view.isFragmentAdded()) {
                    view.onPickResult(pos, data);
                }
            }
        });
    }

    public void receiveLostAwards() {
        UserController.pickLastmonthSigninAwards(new NetCallback<PickSignInAward>() {
            @Override
            public void onSuccess(PickSignInAward data) {
                if (view.isFragmentAdded()) {
                    view.onPickFinished(data != null && data.issucces == 1, data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view.isFragmentAdded()) {
                    view.onPickFinished(false, null);
                }
            }
        });
    }

    /**
     * Sends the new remind state; the toggle is locked until the answer and put back on failure.
     */
    public void onPushToggled(final boolean isChecked) {
        view.setPushEnabled(false);
        UserController.updateUserSigninRemindstatus(isChecked ? 1 : 0, new NetCallback() {
            @Override
            public void onSuccess(Object data) {
                if (view.isFragmentAdded()) {
                    view.setPushEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view.isFragmentAdded()) {
                    view.setPushChecked(!isChecked);
                    view.setPushEnabled(true);
                }
            }
        });
    }

    /**
     * Opens the coin mall whose address the app config stored.
     */
    public void goGift() {
        String mallUrl = PreferenceUtil.getString("Car_currency_mall_v84");
        if (!TextUtils.isEmpty(mallUrl)) {
            view.openUrl(mallUrl);
        }
    }

    public void onReserveClick() {
        if (activityAd != null && !TextUtils.isEmpty(activityAd.schema)) {
            view.openUrl(activityAd.schema);
        }
    }
}
