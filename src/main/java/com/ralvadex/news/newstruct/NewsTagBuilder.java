package com.ralvadex.news.newstruct;

public class NewsTagBuilder {
}
