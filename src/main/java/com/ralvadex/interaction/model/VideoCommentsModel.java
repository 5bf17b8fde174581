/*
 * Groups two VideoComment lists and three integer counters as public fields.
 */
package com.ralvadex.interaction.model;

import java.util.List;

public class VideoCommentsModel {
    public List<VideoComment> hotList ;
    public List<VideoComment> list ;
    public int total;
    public int totalCount;
    public int pageCount;
}
