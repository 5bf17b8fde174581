/*
 * Binds one post summary row: title, author display name, reply count and a rounded cover from the
 * first image. A tap on the row root opens the post detail screen for that post. The row height is
 * then recorded through ContentHeightHelper.
 */
package com.ralvadex.interaction.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.activity.PostDetailActivity;
import com.ralvadex.interaction.forum.model.PostDetailEssenceItemModel;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

class EssenceItemBinder {
    static void bindEssenceItem(final Context context, int position, CommonRecyclerViewHolder holder, PostDetailEssenceItemModel content) {
        final PostDetail postDetail = content.postDetail;
        // A null postDetail returns at once, so the recycled holder keeps whatever the previous
        // binding set and no height is recorded.
        if (postDetail == null) {
            return;
        }

        ImageView cover = holder.getView(R.id.interaction_forum_iv_covert);
        holder.setText(R.id.interaction_forum_tv_title, postDetail.title);

        TextView tvSort = holder.getView(R.id.interaction_forum_tv_sort);
        // A missing user and an empty showname both clear the text, so a reused row never shows a
        // stale author name.
        if (postDetail.user == null) {
            tvSort.setText("");
        } else if (StringUtils.isEmpty(postDetail.user.showname)) {
            tvSort.setText("");
        } else {
            tvSort.setText(postDetail.user.showname);
        }

        TextView tvCount = holder.getView(R.id.interaction_forum_tv_count);

        // Zero or negative counts hide the counter. With repliesNum 5, the text is "5" followed by
        // the reply suffix.
        if (postDetail.repliesNum <= 0) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(postDetail.repliesNum + "回帖");
        }

        // Only the first entry of imageList is used as the cover. Its corner radius is 8dp
        // converted to pixels.
        if (!CollectionUtils.isEmpty(postDetail.imageList)) {
            cover.setVisibility(View.VISIBLE);
            ImageLoader
                    .load(postDetail.imageList.get(0).fullPath)
                    .setCornerRadius(DensityUtils2.dp2px(8.0F))
                    .into(cover);
        } else {
            cover.setVisibility(View.GONE);
        }

        View root = holder.getView(R.id.forum_rl_essence);

        // If the layout has no such view, the row gets no click handler.
        if (root != null) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The cast requires the context to be an Activity. The daily flag is passed as
                    // 1 or 0, and the whole postDetail object is handed over along with its ids.
                    PostDetailActivity.startPostDetailWithDetail((Activity) context, postDetail.forumId, postDetail.id, postDetail.postType, postDetail.daily ? 1 : 0, false, 0, postDetail);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // Passes 0 as the height argument, unlike the image binder, which passes its computed
        // height.
        ContentHeightHelper.recordContentHeight(holder.itemView, content, 0);
    }
}
