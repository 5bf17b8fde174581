package com.drarono.autoeasy.model;

/**
 * EventBus event posted on login (true) and logout (false); the "mine" tab changes its icon.
 */
public class UserTabChange {
    public boolean isLogin;

    public UserTabChange(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
