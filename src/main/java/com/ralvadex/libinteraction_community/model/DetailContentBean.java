/*
 * One serializable content entry of a post, pairing a type and an order with its message.
 */
package com.ralvadex.libinteraction_community.model;

import java.io.Serializable;

public class DetailContentBean implements Serializable {
    public int type;
    /**用于排序*/
    public int order;
    public DetailContentMessageBean content;
}
