/*
 * Extends HeadNews with its own nested list of HeadNews entries and a focusNum integer.
 */
package com.drarono.autoeasy.module.news.model;

import com.drarono.ycbaselib.datebase.model.HeadNews;

import java.util.List;

public class HeadNewsModel  extends HeadNews {
    public List<HeadNews> list;
    public int focusNum;
}
