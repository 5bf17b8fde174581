/*
 * Pairs a list of HeadNews entries with an integer focusNum value.
 */
package com.drarono.autoeasy.module.news.model;

import com.drarono.ycbaselib.datebase.model.HeadNews;

import java.util.List;

public class AutoShowModel {
    public List<HeadNews> list;
    public int focusNum;
}
