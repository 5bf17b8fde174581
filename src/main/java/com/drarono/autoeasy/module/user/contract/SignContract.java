package com.drarono.autoeasy.module.user.contract;

import android.support.v4.app.FragmentActivity;

import com.drarono.autoeasy.model.AppConfig;
import com.drarono.autoeasy.model.PickSignInAward;
import com.drarono.autoeasy.model.SignTask;
import com.drarono.autoeasy.module.user.model.LastMonthSignInAwardList;
import com.drarono.autoeasy.module.user.model.SignInAwardList;

/**
 * 签到页: SignPresenter loads the sign-in task, awards and remind state and tells the page what
 * to show through Callback.
 */
public interface SignContract {

    interface Callback {
        void showSignTask(SignTask.Task task);

        void setPushChecked(boolean isPush);

        void setPushEnabled(boolean enabled);

        void setCoins(int signAO);

        void showSignAwards(SignInAwardList signAwardList);

        void onPickResult(int pos, PickSignInAward award);

        void showLostAwards(LastMonthSignInAwardList lastMonthSignInAwardList);

        void onPickFinished(boolean isSuccess, PickSignInAward pickSignInAward);

        boolean isFragmentAdded();

        void showLoading();

        void hideLoading();

        void openUrl(String url);

        void showSignedTip(SignTask.Task.SignedTip signedTip);

        void hideReserveView();

        void showActivityAd(AppConfig.ActivityAd activityAd);

        FragmentActivity getHostActivity();
    }
}
