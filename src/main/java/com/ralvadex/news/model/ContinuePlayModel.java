package com.ralvadex.news.model;

import java.util.List;

/**
 * The next videos of the continuous-play page and the ads that go between them.
 */
public class ContinuePlayModel {
    public List<ContinuousPlayListModel> videoList;
    public List<ContinuousPlayListModel> adList;
}
