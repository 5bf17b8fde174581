package com.ralvadex.interaction_evaluation.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.drarono.root.image.ImageLoader;
import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.bean.VideoInfo;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;

import java.util.List;

/**
 * The videos row of an appraisal detail: one cover picture a video.
 */
public class VideoAdapter extends CommonRecycleViewAdapter<VideoInfo> {

    public VideoAdapter(Context context, List<VideoInfo> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_evaluation_video_item;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int dataPosition, VideoInfo item) {
        if (item == null) {
            return;
        }
        ImageLoader.load(item.firstPicture).into((ImageView) holder.getView(R.id.interaction_evaluation_video_cover));
    }
}
