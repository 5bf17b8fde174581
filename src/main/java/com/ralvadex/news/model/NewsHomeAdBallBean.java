package com.ralvadex.news.model;

/**
 * The home page's floating ball (material group "homeFloatingBall"): its picture, the link it
 * opens, and its type ("2" also refreshes the home data).
 */
public class NewsHomeAdBallBean {
    public String image;
    public String url;
    public String type;
}
