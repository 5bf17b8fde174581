package com.drarono.autoeasy.module.user.presenter;

import com.drarono.autoeasy.asyncontroller.UserController;
import com.drarono.autoeasy.module.user.fragment.UserCenterFragment;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.model.UserSupplyInfo;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.callback.NetCallback2;

/**
 * Fills the user centre page: the signed-in user, their level and coins (the personal title
 * info, which also stores the user's profile), or the logged-out state. The tree holds no
 * endpoint for the page's menu sections (UserCenterMenu), so the page keeps its retry view.
 */
public class UserCenterPresenter {

    private UserCenterFragment view;

    public UserCenterPresenter(UserCenterFragment view) {
        this.view = view;
    }

    public void init() {
        view.setMessageCount(-1);
    }

    /** Shows the stored user at once, then asks for the fresh title info. */
    public void refresh() {
        if (view == null) {
            return;
        }
        if (!LoginUtils.isLogin()) {
            view.resetViews();
            view.showEmptyView();
            return;
        }
        showUser();
        UserController.getUserInfoCheBi(new NetCallback2<UserSupplyInfo.UserScore>() {
            @Override
            public void onSuccess(NetResult<UserSupplyInfo.UserScore> data) {
                showUser();
            }
        });
        view.showEmptyView();
    }

    public void reload() {
        refresh();
    }

    public void release() {
        view = null;
    }

    private void showUser() {
        if (view == null) {
            return;
        }
        view.setUserInfo(UserInfo2.getUserMsg(), parse(UserInfo2.getUserLevel()));
        view.setGoldCount(parse(UserInfo2.getScore()));
        view.setMessageCount(-1);
    }

    private static int parse(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
