/*
 * Holds one share URL string in a public field, which is null until set.
 */
package com.ralvadex.interaction.model;

/**
 * 分享
 */
public class ShareUrl {
    public String shareUrl;
}
