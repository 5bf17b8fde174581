package com.ralvadex.news.comm.view.viewpager;

public interface PageChangeListener {
}
