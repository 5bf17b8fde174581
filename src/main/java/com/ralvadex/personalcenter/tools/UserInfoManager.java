/*
 * Keeps the current user's profile in step across the app as a lazily created singleton that also
 * serves as the view for a UserInfoPresenter. refreshUserInfo asks the presenter for data only
 * while AppRouter reports a login. A successful result in showUser, or a reset, is pushed to
 * AppRouter and then announced to listeners after a 200 ms delay.
 */
package com.ralvadex.personalcenter.tools;

import presenter.UserContract;
import presenter.UserInfoPresenter;
import presenter.UserInfoRefreshEvent;

import android.os.Handler;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.model.UserEvent;
import com.google.gson.Gson;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.viewmodel.user.model.User;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc: 统一管理用户信息
 */

public class UserInfoManager implements UserContract.View2 {

    private String cityId = "201";
    private String token;
    private String userId;
    private String cityName = "北京";
    public boolean loggedIn;
    /**
     * Whether the user's car card is a MO car; set by MoCardView when it shows the card.
     */
    public boolean isMoCar;
    private String showName;
    private String phone;
    /**
     * The presenter is built with this instance as its view, giving it showUser and showError to
     * report through.
     */
    private UserContract.Callback loader = new UserInfoPresenter(this);

    public boolean isLoggedIn() {
        return loggedIn;
    }

    @Override
    public void showUser(HttpResult<User> result) {
        if (result.isSuccess()) {
            showName = result.data.showname;
            // The avatar path is rewritten before listeners see the user; a failed result changes
            // nothing.
            result.data.avatarpath = ImageUrlFormatter.formatImageUrl(result.data.avatarpath);
            notifyUserChanged(result.data);
        }
    }

    private void notifyUserChanged(User user) {
        AppRouter.updateUser(user);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. Listeners get a BundleEventBus message with code 1005 carrying UserEvent(12) as
        // JSON, plus a sticky event that later subscribers still receive.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UserEvent userEvent = new UserEvent(12, "userInfoChange");
                BundleEventBus.getInstance().post(1005, new Gson().toJson(userEvent));
                EventBus.getDefault().postSticky(new UserInfoRefreshEvent());
            }
        }, 200);
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void reset() {
        cityId = "201";
        token = "";
        userId = "";
        cityName = "北京";
        showName = "";
        phone = "";

        // Hands null to AppRouter and still fires both delayed events.
        notifyUserChanged(null);
    }

    private UserInfoManager() {

    }

    public void refreshUserInfo() {
        if (AppRouter.isLoggedIn()) {
            loader.onRefresh();
        }
    }

    public void refresh() {
        refreshUserInfo();
    }

    /**
     * Forgets the signed-in user (same as reset).
     */
    public void clearUserInfo() {
        reset();
    }

    public static UserInfoManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final UserInfoManager INSTANCE = new UserInfoManager();
    }
}
