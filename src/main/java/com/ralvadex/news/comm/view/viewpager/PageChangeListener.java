package com.ralvadex.news.comm.view.viewpager;

/**
 * Told by ViewPagerLayoutManager when its pages settle.
 */
public interface PageChangeListener {

    /** The first page was laid out. */
    void onInit();

    /** The page at position settled on screen; isBottom when it is the last one. */
    void onPageSelected(int position, boolean isBottom);

    /** The page at index left the screen; isBottom when the list moved on to a later page. */
    void onPageReleased(boolean isBottom, int index);
}
