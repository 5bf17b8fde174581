/*
 * Wraps one list of live chat messages as the comments of a broadcast.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.module.live.model.LiveChatMsg;

import java.util.List;

public class LiveCommentsModel {

    public List<LiveChatMsg> comments;
}
