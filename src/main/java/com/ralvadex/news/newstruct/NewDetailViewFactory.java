package com.ralvadex.news.newstruct;

public class NewDetailViewFactory {
}
