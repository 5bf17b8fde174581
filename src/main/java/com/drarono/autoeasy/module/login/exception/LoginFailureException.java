package com.drarono.autoeasy.module.login.exception;

import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.drarono.autoeasy.module.login.data.UserModel;

/**
 * A sign-in or registration request that the server refused: its status and message, and for a
 * registration the account that already holds the mobile number.
 */
public class LoginFailureException extends RuntimeException {

    private final int status;
    private final UserModel data;

    public LoginFailureException(YCCallAdapter.APIRuntimeError error) {
        this(error.getStatus(), error.getMessage(), null);
    }

    public LoginFailureException(int status, String message, UserModel data) {
        super(message);
        this.status = status;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public UserModel getData() {
        return data;
    }
}
