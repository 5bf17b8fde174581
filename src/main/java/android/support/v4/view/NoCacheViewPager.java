package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager of the news detail screens, which swipe from one article to the next. It keeps only
 * the pages the offscreen limit asks for (the screen starts with one on each side and raises the
 * limit once all pages are known), as ViewPager does.
 */
public class NoCacheViewPager extends ViewPager {

    public NoCacheViewPager(Context context) {
        super(context);
    }

    public NoCacheViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
