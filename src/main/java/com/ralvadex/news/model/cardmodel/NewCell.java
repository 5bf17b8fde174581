package com.ralvadex.news.model.cardmodel;

public class NewCell {
}
