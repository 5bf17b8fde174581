/*
 * Binds hot-topic items in a SuperAdapter list. Style-1 items show only the background image, with
 * a hot-tag drawable as placeholder and error image. Other items show the title, show the top
 * image only when the title is non-empty, and load the background with a placeholder chosen by
 * position. Every image load is skipped when the context is an Activity that has already been
 * destroyed, a check made only from API 17.
 */
package com.ralvadex.interaction.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.model.HotTopic;
import com.ralvadex.interaction.widget.supperadapter.SuperAdapter;
import com.ralvadex.interaction.widget.supperadapter.SuperViewHolder;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.drarono.root.image.ImageLoader;

public class HotTopicAdapter extends SuperAdapter<HotTopic.Item> {
    public HotTopicAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int position, HotTopic.Item item) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        ImageView image = (ImageView) holder.getView(R.id.iv_hot_back);
        ImageView topImage = (ImageView) holder.getView(R.id.iv_top_image);
        // Style 1 hides the title and top image. The title text is not set, so a reused view keeps
        // old text, though it stays hidden.
        if (item.getStyle() == 1) {
            topImage.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            // The load goes ahead below API 17, for a non-Activity context, or for an Activity not
            // yet destroyed. isDestroyed exists only from API 17, so the version test must come
            // first.
            if (Build.VERSION.SDK_INT < 17 || !(getContext() instanceof Activity)
                    || !((Activity) getContext()).isDestroyed()) {
                ImageLoader.load(item.getImage())
                        .setHolderRes(R.drawable.interaction_tap_hot)
                        .error(R.drawable.interaction_tap_hot)
                        .setCornerRadius(ResourceUtils.dp2px(12)).into(image);
            }
        } else {
            tvName.setVisibility(View.VISIBLE);
            // A null or empty title hides the top image.
            if (item.getTitle() != null && !item.getTitle().isEmpty()) {
                topImage.setVisibility(View.VISIBLE);
            } else {
                topImage.setVisibility(View.GONE);
            }
            // Positions 0 to 4 use their own placeholder image. Later positions clear the image view
            // and load without a placeholder.
            if (position == 0) {
                if (Build.VERSION.SDK_INT < 17 || !(getContext() instanceof Activity)
                        || !((Activity) getContext()).isDestroyed()) {
                    // The same drawable serves as placeholder and as error image, and each load
                    // uses 12dp rounded corners.
                    ImageLoader.load(item.getImage())
                            .setHolderRes(R.drawable.interaction_main_top_01)
                            .error(R.drawable.interaction_main_top_01)
                            .setCornerRadius(ResourceUtils.dp2px(12)).into(image);
                }
            } else if (position == 1) {
                if (Build.VERSION.SDK_INT < 17 || !(getContext() instanceof Activity)
                        || !((Activity) getContext()).isDestroyed()) {
                    ImageLoader.load(item.getImage())
                            .setHolderRes(R.drawable.interaction_main_top_02)
                            .error(R.drawable.interaction_main_top_02)
                            .setCornerRadius(ResourceUtils.dp2px(12)).into(image);
                }
            } else if (position == 2) {
                if (Build.VERSION.SDK_INT < 17 || !(getContext() instanceof Activity)
                        || !((Activity) getContext()).isDestroyed()) {
                    // Positions 2 and 4 share the same drawable.
                    ImageLoader.load(item.getImage())
                            .setHolderRes(R.drawable.interaction_main_top_04)
                            .error(R.drawable.interaction_main_top_04)
                            .setCornerRadius(ResourceUtils.dp2px(12)).into(image);
                }
            } else if (position == 3) {
                if (Build.VERSION.SDK_INT < 17 || !(getContext() instanceof Activity)
                        || !((Activity) getContext()).isDestroyed()) {
                    ImageLoader.load(item.getImage())
                            .setHolderRes(R.drawable.interaction_main_top_06)
                            .error(R.drawable.interaction_main_top_06)
                            .setCornerRadius(ResourceUtils.dp2px(12)).into(image);
                }
            } else if (position == 4) {
                if (Build.VERSION.SDK_INT < 17 || !(getContext() instanceof Activity)
                        || !((Activity) getContext()).isDestroyed()) {
                    ImageLoader.load(item.getImage())
                            .setHolderRes(R.drawable.interaction_main_top_04)
                            .error(R.drawable.interaction_main_top_04)
                            .setCornerRadius(ResourceUtils.dp2px(12)).into(image);
                }
            } else {
                // Clearing first keeps a reused view from showing the previous row's image while
                // this load, which has no placeholder, is in progress.
                image.setImageDrawable(null);
                if (Build.VERSION.SDK_INT < 17 || !(getContext() instanceof Activity)
                        || !((Activity) getContext()).isDestroyed()) {
                    ImageLoader.load(item.getImage())
                            .setCornerRadius(ResourceUtils.dp2px(12)).into(image);
                }
            }
            // The title is set even when empty, which leaves the visible name view blank.
            tvName.setText(item.getTitle());

        }
    }
}
