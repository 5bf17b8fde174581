package com.ralvadex.libcommon.services;

import android.content.Context;

/**
 * Sign-in: whether a user is signed in, and the sign-in page.
 */
public interface LoginService {

    boolean isLogin();

    void login(Context context);
}
