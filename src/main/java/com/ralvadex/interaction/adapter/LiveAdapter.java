/*
 * Binds one live-user row of a SuperAdapter list: it loads the user's avatar, circle-cropped, into
 * the avatar view and fills the status and name texts.
 */
package com.ralvadex.interaction.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.model.LiveUsers;
import com.ralvadex.interaction.widget.AvatarImageView;
import com.ralvadex.interaction.widget.supperadapter.SuperAdapter;
import com.ralvadex.interaction.widget.supperadapter.SuperViewHolder;
import com.drarono.root.image.ImageLoader;

public class LiveAdapter extends SuperAdapter<LiveUsers.LiveUser> {

    public LiveAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void convert(SuperViewHolder holder, int position, int itemViewType, LiveUsers.LiveUser model) {
        // Activity.isDestroyed exists only from API 17, hence the version check. When the host
        // Activity is destroyed, the row is left unbound rather than starting an image load into a
        // dead screen. Below API 17, or with a non-Activity context, binding always goes ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) {
            return;
        }
        ImageLoader.load(model.getUserAvatar())
                .setCircleCrop(true)
                .into((AvatarImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_live, model.getStatus());
        holder.setText(R.id.tv_name, model.getShowName());
    }

}
