package com.ralvadex.news.newstruct;

public class NewDetailViewHolder<T> {
}
