/*
 * Binds a task row of the recommended video list: an image sized for a two-column grid, a title,
 * an optional hint line and an action button label. bind stores the position, data and listener
 * that onClick later uses to tag the view and report the tap.
 */
package com.ralvadex.interaction.adapter.viewholder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.adapter.RecommendVideosAdapter;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.libcommon.tools.DisplayUtils;
import com.ralvadex.libcommon.tools.StringUtils;

public class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    RecommendVideosAdapter.OnVideoClickListener listener;
    private TextView title;
    private TextView content;
    private TextView operate;
    private ImageView image;

    private int position;
    private VideoData videoData;

    public TaskViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.iv_base);
        title = itemView.findViewById(R.id.tv_title);
        content = itemView.findViewById(R.id.tv_content);
        operate = itemView.findViewById(R.id.tv_operate);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            v.setTag(videoData);
            listener.onVideoClick(v, position);
        }
    }

    public void bind(int position, VideoData videoData, RecommendVideosAdapter.OnVideoClickListener listener) {
        this.position = position;
        this.videoData = videoData;
        this.listener = listener;
        itemView.setTag(videoData);
        itemView.setOnClickListener(this);

        // The size depends only on screen width, so every task image in a column comes out the
        // same size.
        adjustImageSize(image);
        title.setText(videoData.getTitle());
        String hintLanguage = videoData.getHintLanguage();
        // The hint line is hidden when empty, so it takes no space; its text is set either way.
        content.setVisibility(StringUtils.isEmpty(hintLanguage) ? View.GONE : View.VISIBLE);
        content.setText(hintLanguage);
        String buttonName = videoData.getButtonName();
        // The button shows 发布 when the data supplies no name.
        operate.setText(StringUtils.isEmpty(buttonName) ? "发布" : buttonName);
    }

    private void adjustImageSize(ImageView imageView) {
        Context context = imageView.getContext();

        // The image's parent must be a ConstraintLayout, or this cast throws.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        // two columns with 50dp of total horizontal spacing
        layoutParams.width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 50)) / 2;
        // For example, a 1080px screen at density 3 gives (1080 - 150) / 2 = 465 wide and 465 *
        // 162 / 157 = 479 high after integer division.
        layoutParams.height = layoutParams.width * 162 / 157;
        imageView.setLayoutParams(layoutParams);
    }
}
