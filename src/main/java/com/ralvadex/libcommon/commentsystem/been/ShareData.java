package com.ralvadex.libcommon.commentsystem.been;

/**
 * What a comment page shares; handed to the comment fragment by its builder.
 */
public class ShareData {
}
