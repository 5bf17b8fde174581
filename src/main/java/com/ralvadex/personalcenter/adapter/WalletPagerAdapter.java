/*
 * Supplies banner pages for a ViewPager that scrolls in a loop. With two or more banners the page
 * count is Integer.MAX_VALUE and positions wrap by modulo. A single banner gives one page, so it
 * doesn't scroll endlessly. Each page is a new ImageView with rounded corners that records a click
 * and routes to the banner's URL. getRealCount gives the true banner count, separate from the page
 * count.
 */
package com.ralvadex.personalcenter.adapter;

import presenter.ClickTracker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.personalcenter.model.WalletBanner;
import com.ralvadex.personalcenter.view.InfiniteScrollingAdapter;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class WalletPagerAdapter extends InfiniteScrollingAdapter {
    private List<WalletBanner.Banner> banners;
    @Override
    public int getCount() {
        // Zero pages for a null or empty list, so instantiateItem never runs with nothing to take
        // a modulo of.
        if(CollectionUtils.isEmpty(banners)){
            return 0;
        }
        if(banners.size() == 1){
            return 1;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        // Wraps the pager position onto the list: with 3 banners, position 7 shows banner 1.
        final WalletBanner.Banner banner = banners.get(position % banners.size());
        ImageLoader.load(banner.image)
                .setCircleCrop(false)
                .setCornerRadius(DensityUtils2.dp2px(16f))
                .into(imageView);
        // The banner is captured per page, so each page tracks and opens its own banner's button
        // and URL.
        imageView.setOnClickListener(v -> {
            ClickTracker.trackBannerClick(banner.button);
            Router2.build(banner.url).go(container.getContext());
        });
        // Each page fills the width and is fixed at 68dp high.
        container.addView(imageView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(68f)));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setBanners(List<WalletBanner.Banner> banners){
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public int getRealCount() {
        return CollectionUtils.isEmpty(banners) ? 0 : banners.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is rebuilt after setBanners, so old images are not kept for the new list.
        return POSITION_NONE;
    }
}
