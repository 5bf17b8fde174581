package com.ralvadex.libinteraction_zone.model;

/** The answer to a follow or unfollow request (its fields are not read). */
public class AttentionBean {
}
