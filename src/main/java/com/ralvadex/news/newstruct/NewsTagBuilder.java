package com.ralvadex.news.newstruct;

import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.cardmodel.Card;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.conetentmodel.LImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the detail items (tags) of a news body: its blocks parsed by ContentParser, with every
 * picture told the article's whole picture list and its own place in it, so that a tap opens the
 * gallery at that picture.
 */
public class NewsTagBuilder {

    public static List<INewDetailData> buildTags(List<Card> content, UserInfo user) {
        List<INewDetailData> tags = ContentParser.parseContent(content, user);
        ArrayList<String> allImages = new ArrayList<>();
        List<LImage> images = new ArrayList<>();
        for (INewDetailData tag : tags) {
            if (tag instanceof LImage) {
                LImage image = (LImage) tag;
                images.add(image);
                allImages.add(image.originUrl != null ? image.originUrl : image.imageUrl);
            }
        }
        for (int i = 0; i < images.size(); i++) {
            images.get(i).setAllImages(allImages).setMyIndexInAllImages(i);
            images.get(i).index = i;
        }
        return tags;
    }
}
