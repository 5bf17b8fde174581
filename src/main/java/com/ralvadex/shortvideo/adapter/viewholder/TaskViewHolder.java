/*
 * Task card in a two-column grid: it sizes the image to half the usable screen width at a 157:162
 * ratio, shows the title and an optional hint line, and uses a default button label when none is
 * given. As in the other card holders, taps go to the RecommendVideosAdapter listener with the
 * bound position.
 */
package com.ralvadex.shortvideo.adapter.viewholder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.adapter.RecommendVideosAdapter;
import com.ralvadex.interaction.database.model.VideoData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ImageView image;
    private TextView titleView;
    private TextView contentView;
    private TextView operateView;

    private VideoData video;
    private int position;
    RecommendVideosAdapter.OnVideoItemClickListener listener;

    public TaskViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.iv_base);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        operateView = view.findViewById(R.id.tv_operate);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (listener != null) {
            v.setTag(video);
            listener.onItemClick(v, position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void bind(int position, VideoData video, RecommendVideosAdapter.OnVideoItemClickListener listener) {
        this.position = position;
        this.video = video;
        this.listener = listener;
        itemView.setTag(video);
        itemView.setOnClickListener(this);
        // Layout params are reset on every bind, so a recycled view always gets the grid size.
        adjustImageSize(image);
        titleView.setText(video.getTitle());

        String hintLanguage = video.getHintLanguage();
        // An empty hint hides the line instead of leaving a blank gap.
        contentView.setVisibility(StringUtils.isEmpty(hintLanguage)?View.GONE:View.VISIBLE);
        contentView.setText(hintLanguage);

        String buttonName = video.getButtonName();
        // Falls back to 发布 (publish) when the task has no button name.
        operateView.setText(StringUtils.isEmpty(buttonName)?"发布":buttonName);
    }

    private void adjustImageSize(ImageView image) {
        Context context = image.getContext();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) image.getLayoutParams();
        //两列布局，宽高按157:162设置
        layoutParams.width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 50)) / 2;
        // Integer math truncates: 465 * 162 / 157 = 75330 / 157, which gives 479.
        layoutParams.height = layoutParams.width * 162 / 157;
        image.setLayoutParams(layoutParams);
    }
}
