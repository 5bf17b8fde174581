package com.ralvadex.news.model.event;

/**
 * A price inquiry was sent; the feeds refresh their inquiry cards.
 */
public class UpdateInquiry {
}
