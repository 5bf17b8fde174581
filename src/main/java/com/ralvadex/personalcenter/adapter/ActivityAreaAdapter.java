/*
 * Binds rows of activities, each with an image, a title, a "new" badge and a divider. Whether a
 * row has been read is kept in CacheManager under "key_activity" plus the activity's id, and the
 * badge is hidden when that flag is true. A tap records a click and routes to the activity's url.
 * The badge is hidden and the flag saved only when routing reports success, so a failed route
 * leaves the row marked as new.
 */
package com.ralvadex.personalcenter.adapter;

import presenter.ClickTracker;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.personalcenter.PersonalCenterBundle;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.Activiti;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.RouteCallback;
import com.drarono.router.RouteResult;

/**
 * 最新活动区域
 */
public class ActivityAreaAdapter extends SuperAdapter<Activiti> {

    public ActivityAreaAdapter(Context context) {
        super(context, R.layout.personcenter_item_activities);
    }

    @Override
    public void convert(final SuperViewHolder holder, final int viewType, final int position, final Activiti activiti) {
        ImageLoader.load(activiti.image).into((ImageView) holder.getView(R.id.iv_activity));
        holder.setText(R.id.tv_activity_title, activiti.title);

        CacheManager cacheManager = CacheManager.getInstance(PersonalCenterBundle.class);
        // A missing key reads as false, so an activity never opened shows the badge.
        boolean readStatus = cacheManager.getBoolean("key_activity" + activiti.activityId, false);
        holder.getView(R.id.tv_new_activity).setVisibility(readStatus ? View.GONE : View.VISIBLE);
        // The divider is hidden on the last row only. With 3 items, position 2 has no divider.
        holder.getView(R.id.view_divider).setVisibility(position == (getItemCount() - 1) ? View.GONE : View.VISIBLE);

        // A fresh listener is made on each bind, so a recycled row acts on the item it was last
        // bound to.
        holder.itemView.setOnClickListener(new ActivityAreaClickListener(activiti, holder, cacheManager));
    }

    class ActivityAreaClickListener implements View.OnClickListener {
        private Activiti activiti;
        private SuperViewHolder holder;
        private CacheManager cacheManager;

        private ActivityAreaClickListener(Activiti activiti, SuperViewHolder holder, CacheManager cacheManager) {
            this.activiti = activiti;
            this.holder = holder;
            this.cacheManager = cacheManager;
        }

        @Override
        public void onClick(View v) {
            onActivityClick(activiti, holder, cacheManager, v);
        }
    }

    final void onActivityClick(final Activiti activiti, final SuperViewHolder holder, final CacheManager cacheManager, final View v) {
        ClickTracker.trackActivityClick(String.valueOf(activiti.activityId));

        Router2.build(activiti.url).callback(new RouteCallback() {

            @Override
            public void callback(RouteResult result, Uri uri, String errorMessage) {
                // Only SUCCEED changes state; any other result leaves both the badge and the
                // stored flag as they were.
                if (result == RouteResult.SUCCEED) {
                    holder.getView(R.id.tv_new_activity).setVisibility(View.GONE);
                    cacheManager.putBoolean("key_activity" + activiti.activityId, true);
                    // apply commits the flag so that later binds read true and keep the badge
                    // hidden.
                    cacheManager.apply();
                }
            }
        }).go(getContext());
    }
}
