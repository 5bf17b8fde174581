package com.ralvadex.personalcenter.model;

/**
 * Whether the user has signed in today.
 */
public class SignStatus {
    public boolean signed;

    public boolean isSigned() {
        return signed;
    }
}
