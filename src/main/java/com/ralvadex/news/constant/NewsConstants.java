package com.ralvadex.news.constant;

/**
 * Request parameter names shared by the news requests.
 */
public final class NewsConstants {

    /** The ads already shown, sent back so the server does not repeat them. */
    public static final String PARAM_IMPRESSION_MODELS = "impressionModels";

    private NewsConstants() {
    }
}
