/*
 * Feeds a ViewPager with banner image pages built from a list of topic sort entries. With two or
 * more entries it reports a near-endless page count and folds each requested position back into
 * the list with a modulo, so paging can go on in either direction. A single entry gives one static
 * page. Each page is an inflated layout whose cover image loads with rounded corners and whose ad
 * tip icon is hidden.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.QaHomeTopSortDetail;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class IndexHeaderBannerAdapter extends PagerAdapter {
    public static final int BANNER_LIMIT = 8;

    public static final int BANNER_MARGIN_DP = 6;
    private boolean singleItem;
    private List<QaHomeTopSortDetail> items;
    private int[] resourceIds;

    @Deprecated
    public IndexHeaderBannerAdapter(int[] resourceIds, @NonNull List<QaHomeTopSortDetail> items) {
        this(items);
        this.resourceIds = resourceIds;
    }

    public IndexHeaderBannerAdapter(@NonNull List<QaHomeTopSortDetail> items) {
        this.items = items;
        // A null list is not treated as single. getCount then reports 0.
        singleItem = items != null && items.size() == 1;
    }

    @Override
    public int getCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        if (singleItem) {
            return 1;
        }
        // Two or more entries report Integer.MAX_VALUE pages, and instantiateItem maps each page
        // back onto the real list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough. destroyItem relies on the same cast to View.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // Example: with 3 entries, position 7 becomes 7 % 3 = 1, the second banner.
            position %= items.size();

            QaHomeTopSortDetail banner = items.get(position);

            View itemView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.interaction_qa_index_banner_item, container, false);
            final int bannerMargin = DensityUtils2.dp2px(6.0F);
            ImageView mAdTipIv = (ImageView) itemView.findViewById(R.id.headerBannerAdTipIv);
            ImageView bannerIv = (ImageView) itemView.findViewById(R.id.headerBannerIv);
            mAdTipIv.setVisibility(View.GONE);
            ImageLoader.load(banner.coverImage).setCornerRadius(bannerMargin).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG).into(bannerIv);
            container.addView(itemView);
            return itemView;
        } catch (Exception e) {
        }
        // If inflating or loading throws, the exception is swallowed and null is returned as the
        // page key.
        return null;
    }

    public List<QaHomeTopSortDetail> getItems() {
        return items;
    }
}
