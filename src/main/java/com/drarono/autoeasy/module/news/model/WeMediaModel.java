/*
 * Holds HeadNews entries plus a focusNum integer, the same shape as AutoShowModel.
 */
package com.drarono.autoeasy.module.news.model;

import com.drarono.ycbaselib.datebase.model.HeadNews;

import java.util.List;

public class WeMediaModel {
    public List<HeadNews> list;
    public int focusNum;
}
