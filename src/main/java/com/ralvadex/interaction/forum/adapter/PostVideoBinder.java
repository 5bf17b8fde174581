/*
 * Sizes a short-video player to a fixed width, with the height taken from the cover image's aspect
 * ratio. It then sets the cover, the video path and the wifi hint, and wires clicks to hand the
 * playback position to the listener. The listener is told when the player is ready, and the
 * computed height is recorded for the item.
 */
package com.ralvadex.interaction.forum.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.PostDetailVideoModel;
import com.ralvadex.interaction.forum.views.ShortVideoPlayerView;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;

class PostVideoBinder {
    static void bindVideo(CommonRecyclerViewHolder holder, final PostDetailVideoModel model, final PostDetailAdapter.ActionListener listener) {
        final ShortVideoPlayerView videoView = holder.getView(R.id.forum_fl_video);
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        // A missing width or height falls back to 160dp or 213dp, each side on its own.
        int coverWidth = model.videoImageWidth > 0 ? model.videoImageWidth : DensityUtils2.dp2px(160.0f);
        int coverHeight = model.videoImageHeight > 0 ? model.videoImageHeight : DensityUtils2.dp2px(213.0f);
        float coverRatio = (float) coverWidth / (float) coverHeight;
        int videoWidth = DensityUtils2.getDimensionPixelSize(R.dimen.x285);
        // Example: a 720x1280 cover gives coverRatio = 0.5625, so a 285px width gives a height of
        // 506px.
        layoutParams.height = (int) (videoWidth / coverRatio);
        videoView.setCovertImage(model.videoImageUrl);
        videoView.setActionListener(new ShortVideoPlayerView.VideoWifiHintListener() {
            @Override
            public void onWifiHintDismissed() {
                // Stored in the model so a later bind of the same item keeps the hint hidden.
                model.isShowWifiHint = false;
            }
        });
        videoView.setVideoPath(model.videoUrl);
        // The hint shows only while the model still wants it and the device is not on wifi-only.
        videoView.setWifiHintVisible(model.isShowWifiHint && !isWifiHintDisabled());
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Passes the current playback time and the transition view, so the listener
                    // can continue from the same point.
                    listener.onPlayProgress(model.videoUrl, model.videoImageUrl, model.downloadUrl, videoView.getCurrentPlaybackTime(), videoView.getTransitionView());
                }
            }
        });
        if (listener != null) {
            listener.onVideoPlayerReady(videoView);
        }
        // Unlike the title and user binders, this passes the computed video height instead of 0.
        ContentHeightHelper.recordContentHeight(holder.itemView, model, layoutParams.height);
    }

    private static boolean isWifiHintDisabled() {
        // Is true only when the device is on wifi and not on mobile data.
        return NetworkUtils.isWifi() && !NetworkUtils.isMobileNetwork();
    }
}
