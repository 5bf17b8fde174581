/*
 * Binds each VideoData item into the ShortVideoView of its row and hands over the owning fragment.
 * It can also insert a video four rows after a given position.
 */
package com.ralvadex.interaction.videodetail;

import android.content.Context;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.fragment.ShortVideoDetailFragment;
import com.ralvadex.interaction.widget.shortvideo.ShortVideoView;
import com.ralvadex.interaction.widget.supperadapter.SuperAdapter;
import com.ralvadex.interaction.widget.supperadapter.SuperViewHolder;

public class VideoDetailAdapter extends SuperAdapter<VideoData>{

    private ShortVideoDetailFragment fragment;

    public VideoDetailAdapter(Context context, ShortVideoDetailFragment fragment) {
        super(context, R.layout.interaction_layout_item_video);
        this.fragment = fragment;
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int position, VideoData item) {
        ShortVideoView videoView = (ShortVideoView) holder.getView(R.id.video_view);
        videoView.setVideo(item, fragment);
    }

    public boolean insertVideo(int position, VideoData videoData) {
        boolean result = false;
        // Inserts only when index position+4 is strictly inside the list, never at its end. With
        // 10 items, position 5 inserts at 9, while position 6 returns false and leaves the list
        // unchanged.
        if(dataList.size() > position + 4) {
            dataList.add(position + 4, videoData);
            // Only the new row is announced, so existing rows are not rebound.
            notifyItemInserted(position + 4);
            result = true;
        }
        return result;
    }
}
