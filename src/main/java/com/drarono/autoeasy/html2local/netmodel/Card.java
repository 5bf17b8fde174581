package com.drarono.autoeasy.html2local.netmodel;

import com.drarono.autoeasy.html2local.model.AlbunmData;
import com.drarono.autoeasy.html2local.model.ReavlantNews;
import com.drarono.autoeasy.html2local.model.RelevantCar;

import java.util.List;

/**
 * One block of a structured article or post body, as the server sends it. type is one of
 * Center.TYPE_*; only the data field of that type is filled. Text and image cards use content and
 * style.
 */
public class Card extends CardBaseTextItem {
    public int type;
    /**
     * Text alignment: 3 centre, 2 right, anything else left.
     */
    public int align;
    public NewCardTable tableData;
    public List<CardOrderedListData> listData;
    public CardVideo videoData;
    public CardVote voteData;
    public List<ReavlantNews.News> newsData;
    public RelevantCar carSerialData;
    public AlbunmData carAlbumData;

    public int getGravity() {
        return align;
    }
}
