/*
 * Supplies banner pages for a pager from a list of ActivityData, each showing a rounded image that
 * opens the item's url schema when tapped. setActivityList replaces the list and refreshes the
 * pager. setInfiniteLoop switches getCount to Integer.MAX_VALUE, so getView maps the pager
 * position back into the list by modulo. Rows are reused through convertView, with a
 * BannerViewHolder kept in the view's tag.
 */
package com.ralvadex.shortvideo.adapter;

import presenter.EditorTracker;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.shortvideo.R;
import com.ralvadex.interaction.model.ActivityData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class ActivityVideoBannerAdapter extends RecyclingPagerAdapter {
    /**
     * Held by reference, not copied; getView expects it to be non-empty whenever getCount reported
     * any pages.
     */
    private List<ActivityData> activityList;
    /**
     * Only setActivityList calls notifyDataSetChanged, so a change made by setInfiniteLoop is seen
     * by the pager only at its next refresh.
     */
    private boolean infiniteLoop;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BannerViewHolder holder;
        // A new row is inflated without a parent and its holder is stored in the tag, so later
        // reuse only needs getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shortvideo_activity_banner_item, null);
            holder = new BannerViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BannerViewHolder) convertView.getTag();
        }
        // Example: with 3 items and the loop on, position 7 gives index 1; with the loop off the
        // position is used unchanged.
        final int index = infiniteLoop ? position % activityList.size(): position;
        final ActivityData activityData = activityList.get(index);
        ImageLoader.load(activityData.image)
            .setCornerRadius(DensityUtils2.getDimensionPixelSize(R.dimen.shortvideo_main_radius))
            .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
            .into(holder.image);
        // A fresh listener is set on every bind, so a reused row opens the item it now shows
        // rather than the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Router2.build(activityData.urlschema).go(v.getContext());
                // Reports the wrapped list index, not the raw pager index.
                EditorTracker.trackBannerClick(index);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE makes the pager practically endless; a null or empty list counts as 0
        // in either mode.
        return CollectionUtils.isEmpty(activityList) ? 0 : infiniteLoop ? Integer.MAX_VALUE : activityList.size();
    }

    public void setActivityList(List<ActivityData> activityList) {
        this.activityList = activityList;
        notifyDataSetChanged();
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    class BannerViewHolder {
        public BannerViewHolder(View convertView) {
            image = (ImageView) convertView.findViewById(R.id.iv_image);
            interactionContainer = (ViewGroup) convertView.findViewById(R.id.interaction_fl);
            ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Example: on a 1080 px screen at density 3, 75 dp is 225 px, which gives a width of
            // 855 and a height of 513, a 5:3 box.
            layoutParams.width = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(75);
            layoutParams.height = (int) (layoutParams.width * 0.6);
            interactionContainer.setLayoutParams(layoutParams);
        }
        ImageView image;
        ViewGroup interactionContainer;
    }
}
