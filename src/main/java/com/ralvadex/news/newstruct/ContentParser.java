package com.ralvadex.news.newstruct;

import android.text.Html;
import android.text.TextUtils;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.cardmodel.Card;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.conetentmodel.LArticleDesc;
import com.ralvadex.news.model.conetentmodel.LImage;
import com.ralvadex.news.model.conetentmodel.LLegend;
import com.ralvadex.news.model.conetentmodel.LOrderedList;
import com.ralvadex.news.model.conetentmodel.LTableNew;
import com.ralvadex.news.model.conetentmodel.LText;
import com.ralvadex.news.model.conetentmodel.LVideo;
import com.ralvadex.news.model.conetentmodel.ReavlantContentNews;

import java.util.ArrayList;
import java.util.List;

import presenter.FontSizeSettings;

/**
 * Turns the blocks of a structured news body into detail items, one item a block, in order.
 * A block of an unknown kind, or one that cannot be read, adds nothing.
 */
public class ContentParser {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMG = 2;
    public static final int TYPE_LIST = 4;
    public static final int TYPE_TABLE = 7;
    public static final int TYPE_VIDEO = 8;
    public static final int TYPE_ARTICLE_DESC = 9;
    public static final int TYPE_LEGEND = 10;
    public static final int TYPE_RELEVANT_CAR = 11;
    public static final int TYPE_RELEVANT_ALBUM = 12;
    public static final int TYPE_RELEVANT_NEWS = 13;
    /** A button link; shown as text. */
    public static final int TYPE_RELEVANT_BTN = 14;

    /** The body text size in px, from the font size the user picked. */
    public static int getTextSize() {
        return DensityUtils2.sp2px(FontSizeSettings.getFontSize());
    }

    /**
     * user is the author of the news; it is not needed by the block kinds read here.
     * Returns an empty list for null or empty input.
     */
    public static List<INewDetailData> parseContent(List<Card> content, UserInfo user) {
        List<INewDetailData> items = new ArrayList<>();
        if (content == null) {
            return items;
        }
        for (Card card : content) {
            if (card == null) {
                continue;
            }
            try {
                INewDetailData item = parseCard(card);
                if (item != null) {
                    items.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    private static INewDetailData parseCard(Card card) {
        switch (card.type) {
            case TYPE_TEXT:
            case TYPE_RELEVANT_BTN: {
                if (TextUtils.isEmpty(card.content)) {
                    return null;
                }
                LText text = new LText();
                text.text = Html.fromHtml(card.content);
                return text;
            }
            case TYPE_IMG: {
                if (TextUtils.isEmpty(card.content)) {
                    return null;
                }
                LImage image = new LImage();
                image.imageUrl = card.content;
                image.originUrl = card.content;
                return image;
            }
            case TYPE_LIST:
                return LOrderedList.from(card);
            case TYPE_TABLE:
                return card.tableData == null ? null : LTableNew.from(card, null, 0);
            case TYPE_VIDEO: {
                if (TextUtils.isEmpty(card.content)) {
                    return null;
                }
                LVideo video = new LVideo();
                video.mp4Link = card.content;
                return video;
            }
            case TYPE_ARTICLE_DESC:
                return LArticleDesc.from(card);
            case TYPE_LEGEND:
                return LLegend.from(card);
            case TYPE_RELEVANT_CAR:
                return card.carSerialData;
            case TYPE_RELEVANT_ALBUM:
                return card.carAlbumData;
            case TYPE_RELEVANT_NEWS: {
                if (card.newsData == null || card.newsData.isEmpty()) {
                    return null;
                }
                ReavlantContentNews news = new ReavlantContentNews();
                news.mData = card.newsData;
                return news;
            }
            default:
                return null;
        }
    }
}
