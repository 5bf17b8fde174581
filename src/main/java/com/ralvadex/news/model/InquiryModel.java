package com.ralvadex.news.model;

/**
 * The server's answer to a price inquiry; callers only look at the result's status.
 */
public class InquiryModel {
}
