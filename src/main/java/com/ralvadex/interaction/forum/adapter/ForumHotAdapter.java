/*
 * Fills forum post rows with a title, an optional rounded cover taken from the first image, a
 * reply count, and the author's name. Whether a cover is shown sets the text budget for the row:
 * the author name's maximum width is that budget minus the measured width of the reply-count text.
 */
package com.ralvadex.interaction.forum.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class ForumHotAdapter extends CommonRecycleViewAdapter<PostDetail> {
    /**
     * Both widths are converted from dp to pixels once, when the adapter is built: 156 dp when a
     * cover shows and 264 dp when it is hidden.
     */
    private int imageWidth = DensityUtils2.dp2px(156.0F);
    private int noImageWidth = DensityUtils2.dp2px(264.0F);

    public ForumHotAdapter(Context context,
                           List<PostDetail> datas) {
        super(context, datas);
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, int position, PostDetail postDetail) {
        holder.setText(R.id.forum_tv_title, postDetail.title);

        ImageView coverIv = (ImageView) holder.getView(R.id.forum_iv_covert);
        int maxWidth = 0;
        // Only the first image is loaded, with 6 dp corners. An empty or absent list hides the
        // cover and gives the text the wider budget.
        if (!CollectionUtils.isEmpty(postDetail.imageList)) {
            ImageLoader.load(postDetail.imageList.get(0).fullPath)
                    .setCornerRadius(DensityUtils2.dp2px(6.0F))
                    .into(coverIv);
            coverIv.setVisibility(View.VISIBLE);
            maxWidth = this.imageWidth;
        } else {
            coverIv.setVisibility(View.GONE);
            maxWidth = this.noImageWidth;
        }

        TextView nameTv = (TextView)holder.getView(R.id.forum_tv_author);
        TextView replyNumTv = (TextView) holder.getView(R.id.forum_tv_reply_count);
        int repliesNum = postDetail.repliesNum;
        // Negative counts are shown as zero.
        if(repliesNum <= 0) repliesNum = 0;
        replyNumTv.setText(repliesNum + "回帖");
        // The measured string carries a trailing space as a gap. For example, with a cover and a
        // label that measures 60 px, the name may span at most imageWidth minus 60 px.
        nameTv.setMaxWidth((int)(maxWidth - replyNumTv.getPaint().measureText(repliesNum + "回帖 ")));
        // A post without a user shows an empty name instead of failing.
        nameTv.setText(postDetail.user == null ? "" : postDetail.user.showname);

    }

    @Override
    public int getItemLayout(int i) {
        return R.layout.interaction_forum_commend_item;
    }
}
