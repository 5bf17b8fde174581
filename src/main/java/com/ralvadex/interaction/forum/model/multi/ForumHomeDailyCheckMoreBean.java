package com.ralvadex.interaction.forum.model.multi;

import java.io.Serializable;

/**
 * The "check more" row at the end of the daily list; it carries no data, its class alone picks
 * DailyCheckMoreAdapter.
 */
public class ForumHomeDailyCheckMoreBean implements Serializable {
}
