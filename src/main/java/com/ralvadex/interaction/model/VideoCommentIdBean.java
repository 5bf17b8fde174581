/*
 * Carries two public string fields, id and uuid, with no behavior.
 */
package com.ralvadex.interaction.model;

public class VideoCommentIdBean {
    public String id;
    public String uuid;
}
