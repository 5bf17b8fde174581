package com.ralvadex.news.model.cardmodel;

import java.util.List;

/**
 * One entry of an ordered-list block: its id and its own body blocks.
 */
public class CardOrderedListData {
    public String id;
    public List<Card> content;
}
