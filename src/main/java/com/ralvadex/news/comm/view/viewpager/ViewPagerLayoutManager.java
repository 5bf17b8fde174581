package com.ralvadex.news.comm.view.viewpager;

public class ViewPagerLayoutManager {
}
