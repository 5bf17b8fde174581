package com.ralvadex.personalcenter.model;

/**
 * The "loginWindow" app config: the picture of the login-gift dialog shown to logged-out users.
 */
public class LoginDialogUrl {
    public LoginWindow loginWindow;

    public static class LoginWindow {
        public String image;
    }
}
