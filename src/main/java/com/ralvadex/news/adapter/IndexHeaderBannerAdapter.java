/*
 * Supplies banner pages for a ViewPager from IndexHeaderBannerBean entries. With more than one
 * banner, getCount reports Integer.MAX_VALUE, and instantiateItem maps each position back into the
 * list with modulo, so scrolling cycles through the banners; a single banner gives exactly one
 * page. Ad banners show an ad tip and load the first ad picture, while other banners load the
 * bean's image, both with rounded corners.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.IndexHeaderBannerBean;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class IndexHeaderBannerAdapter extends PagerAdapter {
    /**
     * Fixed at construction from the list size; later changes to the list do not update it.
     */
    private boolean singleBanner;
    private int[] fallbackResIds;
    private List<IndexHeaderBannerBean> banners;

    public static final int CORNER_RADIUS_DP = 6;
    public static final int BOTTOM_MARGIN_DP = 8;

    @Deprecated
    public IndexHeaderBannerAdapter(int[] fallbackResIds, @NonNull List<IndexHeaderBannerBean> banners) {
        this(banners);
        this.fallbackResIds = fallbackResIds;
    }

    public IndexHeaderBannerAdapter(@NonNull List<IndexHeaderBannerBean> banners) {
        this.banners = banners;
        this.singleBanner = banners != null && banners.size() == 1;
    }

    @Override
    public int getCount() {
        // Returning zero pages for a null or empty list also keeps instantiateItem from taking a
        // modulo by zero.
        if (banners == null || banners.isEmpty()) {
            return 0;
        }
        return singleBanner ? 1 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // For example, with 3 banners, position 7 maps to index 7 % 3 = 1.
            int index = position % banners.size();
            IndexHeaderBannerBean bannerBean = banners.get(index);

            View item = LayoutInflater.from(container.getContext()).inflate(R.layout.news_layout_index_banner_item, container, false);
            int cornerRadius = DensityUtils2.dp2px(CORNER_RADIUS_DP);
            ImageView bannerAdTipIv = (ImageView) item.findViewById(R.id.headerBannerAdTipIv);
            ImageView bannerIv = (ImageView) item.findViewById(R.id.headerBannerIv);

            if (bannerBean.adBean != null) {
                // Only a lone ad banner gets the 8 dp bottom margin on its tip icon.
                if (singleBanner) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bannerAdTipIv.getLayoutParams();
                    layoutParams.bottomMargin = DensityUtils2.dp2px(BOTTOM_MARGIN_DP);
                    bannerAdTipIv.setLayoutParams(layoutParams);
                }
                bannerAdTipIv.setVisibility(View.VISIBLE);
                String[] picUrls = bannerBean.adBean.getPicUrls();
                // A null or empty picture array loads an empty URL instead.
                ImageLoader.load(picUrls != null && picUrls.length > 0 ? picUrls[0] : "")
                        .setCornerRadius(cornerRadius)
                        .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                        .into(bannerIv);
            } else {
                bannerAdTipIv.setVisibility(View.GONE);
                ImageLoader.load(bannerBean.image)
                        .setCornerRadius(cornerRadius)
                        .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                        .into(bannerIv);
            }
            // The inflated view is both added to the container and returned as the key object,
            // which is why isViewFromObject compares the two by identity and destroyItem removes
            // the key directly.
            container.addView(item);
            return item;
        } catch (Exception e) {
            return null;
        }
    }

    public List<IndexHeaderBannerBean> getBanners() {
        return banners;
    }
}
