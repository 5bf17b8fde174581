package com.ralvadex.libinteraction_zone.model;

/** The answer to a like on the detail page: the new like count. */
public class ZonePraiseBean {
    public int ups;
}
