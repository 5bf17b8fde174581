package com.ralvadex.libcommon.commentsystem.been;

/**
 * The answer to a follow request: attentionType 1 means the user is followed now.
 */
public class CarSdConcernBean {

    public int attentionType;
}
