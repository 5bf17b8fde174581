package com.drarono.autoeasy.module.user.datasource;

import com.drarono.autoeasy.asyncontroller.UserController;
import com.drarono.autoeasy.model.SignTask;
import com.drarono.ycbaselib.net.callback.NetCallback;

/**
 * 每日签到数据: the user's sign-in task of this cycle, and signing in today (the answer is the
 * task after signing, with the score earned).
 */
public class SignInDataSource {

    public void loadSignTask(NetCallback<SignTask> callback) {
        UserController.getUserSignInTask(callback);
    }

    public void signIn(NetCallback<SignTask> callback) {
        UserController.getUserSignInAward(callback);
    }
}
