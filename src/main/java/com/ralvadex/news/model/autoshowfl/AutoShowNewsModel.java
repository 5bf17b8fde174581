package com.ralvadex.news.model.autoshowfl;

import com.ralvadex.news.model.autoshow.AutoShowNews;

import java.util.List;

/**
 * A page of the auto show's news.
 */
public class AutoShowNewsModel {
    public List<AutoShowNews> list;
}
