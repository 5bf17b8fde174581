package com.ralvadex.interaction.model;

import com.drarono.ycbaselib.model.network.NRI;

/**
 * @Description 关注状态model
 */
public class FollowState extends NRI {
    /**
     * Values 1 and 2 both mean the current user follows the other side.
     */
    public int attentionType; //0:未关注 1：互相关注 2：单向关注
    public int attentionCount;//关注数

}
