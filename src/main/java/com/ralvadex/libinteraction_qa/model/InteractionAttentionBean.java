package com.ralvadex.libinteraction_qa.model;

/**
 * Follow-state change of a replying user.
 */
public class InteractionAttentionBean {
    public int attentionType;
}
