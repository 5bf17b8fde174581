package com.ralvadex.interaction_evaluation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.bean.CarVideoBean;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

/**
 * The video row of the appraisal list: title, length and cover; a tap hands the video to the
 * listener.
 */
class VideoHelper {
    static void bindVideo(CommonRecyclerViewHolder holder, final CarVideoBean bean, final EvaluationListAdapter.ItemActionListener listener) {
        ((TextView) holder.getView(R.id.interaction_evaluation_video_title)).setText(bean.title);
        ((TextView) holder.getView(R.id.interaction_evaluation_video_duration)).setText(bean.videoDuration);
        ImageLoader.load(bean.videoImage).into((ImageView) holder.getView(R.id.interaction_evaluation_image_1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onVideoClick(bean);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
