package com.drarono.autoeasy.html2local.netmodel;

import java.util.List;

/**
 * One entry of a numbered list card: its number label and the cards of its body.
 */
public class CardOrderedListData {
    public String id;
    public List<Card> content;
}
