/*
 * Supplies the pages of a banner pager. Each page inflates a banner layout, loads the banner image
 * with 18dp rounded corners, and on tap routes to the banner's url schema and records a click
 * statistic with the banner's list index. In infinite mode the pager reports Integer.MAX_VALUE
 * pages, and every position is folded back onto the list by modulo. A view handed back by the
 * pager is reused through the ViewHolder kept in its tag.
 */
package com.ralvadex.interaction.adapter;

import util.VideoStatistics;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.model.ActivityData;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class ActivityVideoBannerAdapter extends RecyclingPagerAdapter {

    private List<ActivityData> banners;
    private boolean infinite;

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ViewHolder holder;
        if (view == null) {
            // The layout is inflated with no parent, so its root layout params are not applied;
            // the holder sets the size of the inner container itself.
            view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.interaction_activity_banner_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Infinite mode maps any pager position onto the list. With 3 banners, position 7 gives 7
        // % 3 = 1, the second banner.
        final int index = infinite ? (position % banners.size()) : position;
        final ActivityData data = banners.get(index);
        ImageLoader.load(data.image)
                .setCornerRadius(ResourceUtils.dp2px(18))
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                .into(holder.image);
        // A new listener is set on each bind, replacing the one a reused view had, so the captured
        // data and index always match the page now shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router2.build(data.urlschema)
                        .go(v.getContext());
                // The statistic receives the list index, not the raw pager position, so the same
                // banner reports the same number however far the user has swiped.
                VideoStatistics.onBannerClick(index);
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE lets the user swipe on almost without end. A null or empty list gives
        // 0 pages in either mode.
        return CollectionUtils.isEmpty(banners) ? 0 : (infinite ? Integer.MAX_VALUE : banners.size());
    }


    public void setBanners(List<ActivityData> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    /**
     * This does not call notifyDataSetChanged, so the page count only changes at the next refresh,
     * for example when setBanners is called afterwards.
     */
    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    class ViewHolder {
        ImageView image;
        ViewGroup container;

        public ViewHolder(View view) {
            image = view.findViewById(R.id.iv_image);
            container = view.findViewById(R.id.interaction_fl);
            // The container's width is the screen width less 75dp, and its height is 0.6 times
            // that width. On a 1080px screen at 3x density: 1080 - 225 = 855px wide and (int)
            // 513.0 = 513px high.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            lp.width = ResourceUtils.getScreenWidth()
                    - ResourceUtils.dp2px(75);
            lp.height = (int) (lp.width * 0.6);
            container.setLayoutParams(lp);
        }
    }

}
