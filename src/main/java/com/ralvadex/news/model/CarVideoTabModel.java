package com.ralvadex.news.model;

import java.util.ArrayList;

/**
 * Which video tabs a car model's video page shows: normal videos, the merged special videos (with their ids and the most to show) and the point videos.
 */
public class CarVideoTabModel {
    public boolean normalVideo;
    public boolean speciVideo;
    public ArrayList<Long> speciVideoIds;
    public int maxCount;
    public boolean isShowNVTabs;
}
