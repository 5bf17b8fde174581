/*
 * Serializable pair of an attention type and its count.
 */
package com.ralvadex.libinteraction_community.model;

import java.io.Serializable;

public class InteractionCommunityAttentionBean implements Serializable {
    public int attentionType;
    public int attentionCount;
}
