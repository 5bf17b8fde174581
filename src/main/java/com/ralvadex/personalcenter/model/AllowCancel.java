package com.ralvadex.personalcenter.model;

/**
 * Whether the account may be cancelled (cancelStatus 1) and the message shown otherwise.
 */
public class AllowCancel {
    public int cancelStatus;
    public String title;
    public String content;
    public String verifyToken;

    public int getCancelStatus() {
        return cancelStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getVerifyToken() {
        return verifyToken;
    }
}
