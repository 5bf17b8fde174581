package com.ralvadex.news.model;

import java.util.List;

/**
 * A page of a programme's episodes and the start time of the next page.
 */
public class ProgramModel {
    public List<News> list;
    public String findStartTime;
}
