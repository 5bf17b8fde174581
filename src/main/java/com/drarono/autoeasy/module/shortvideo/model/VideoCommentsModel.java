/*
 * One page of comments: total and page counts plus separate hot and full lists, which stay null
 * until assigned.
 */
package com.drarono.autoeasy.module.shortvideo.model;

import java.util.List;

public class VideoCommentsModel {
    public int totalCount;
    public int pageCount;

    public List<VideoComment> listHot;
    public List<VideoComment> listAll;
}
