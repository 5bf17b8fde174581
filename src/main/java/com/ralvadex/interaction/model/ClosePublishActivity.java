/*
 * Carries one public int flag and nothing else; it is 0 until set.
 */
package com.ralvadex.interaction.model;

/**
 * 关闭发布界面
 **/

public class ClosePublishActivity {
    public int flag;
}
