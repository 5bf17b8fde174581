package com.ralvadex.news.model;

import java.util.List;

/**
 * A page of the "car owners say" tab.
 */
public class TabCarOwnerSayModel {
    public List<News> result;
}
