package com.ralvadex.news.model.cardmodel;

import com.ralvadex.news.model.conetentmodel.AlbumData;
import com.ralvadex.news.model.conetentmodel.ReavlantContentNews;
import com.ralvadex.news.model.conetentmodel.RelevantContentCar;

import java.util.List;

/**
 * One block of a structured news body, as the server sends it. type tells the kind of block; only
 * the data field of that kind is filled. Text blocks use content.
 */
public class Card {
    public int type;
    public String content;
    public NewCardTable tableData;
    public List<CardOrderedListData> listData;
    public RelevantContentCar carSerialData;
    public AlbumData carAlbumData;
    public List<ReavlantContentNews.News> newsData;
}
