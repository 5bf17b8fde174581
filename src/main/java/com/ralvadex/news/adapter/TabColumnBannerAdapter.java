/*
 * Drives an endlessly looping banner. getCount reports Integer.MAX_VALUE, and instantiateItem maps
 * each page position onto the item list with a modulo. It builds a new ImageView for every page,
 * sized from the screen width and the aspect ratio in imageSize, and destroyItem removes that view
 * again. Pages are not recycled, and each visit creates a fresh ImageView.
 */
package com.ralvadex.news.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.TabColumnBannerBean;
import com.ralvadex.news.untils.NewsTools;

import java.util.ArrayList;
import java.util.List;

public class TabColumnBannerAdapter extends PagerAdapter {
    private List<TabColumnBannerBean> items = new ArrayList<>();
    private Context context;
    /**
     * Holds the aspect ratio: index 0 is the width part and index 1 the height part, so it must
     * have at least two entries.
     */
    private int[] imageSize;

    public TabColumnBannerAdapter(Context context, int[] imageSize) {
        this.context = context;
        this.imageSize = imageSize;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // Example: with 5 items, page 12 maps to item 2. With an empty list the modulo divides
            // by zero, and the catch turns that into a null return.
            position = position % items.size();
            TabColumnBannerBean bannerBean = items.get(position);
            String url = bannerBean.image;
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            int widthPadding = DensityUtils2.dp2px(20.0f);
            // Width is the screen width minus 20dp, times 0.83. Example: 1080px at density 3 gives
            // (1080 - 60) * 0.83 = 846.6.
            float parentWidth = (context.getResources().getDisplayMetrics().widthPixels - widthPadding) * 0.83f;
            // Height keeps the width/height ratio given in imageSize.
            float imageHeight = parentWidth * 1.0f / imageSize[0] * imageSize[1];
            params.width = (int) (parentWidth);
            // Both sizes are cut down to whole pixels. Example: 846.6 with imageSize {16, 9} gives
            // a height of 476.2, so the view is 846 by 476.
            params.height = (int) (imageHeight);
            ImageView view = new ImageView(container.getContext());
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.displayFitImage(url, NewsTools.getCorneRadius(), view);
            container.addView(view);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setItems(List<TabColumnBannerBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    // Effectively endless paging; positions wrap around the item list.
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page's ImageView is also the key object returned by instantiateItem, so identity
        // comparison is enough.
        return view == o;
    }
}
