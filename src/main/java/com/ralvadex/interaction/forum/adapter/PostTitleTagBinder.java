/*
 * Binds the title block of a post detail row: the title text, the verification stamp, a line for
 * daily-collection posts and a row of post icons. Then it records the item's content height.
 */
package com.ralvadex.interaction.forum.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.PostDetailTitleTagInfoModel;
import com.ralvadex.interaction.forum.utils.TopicTagSpans;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;

class PostTitleTagBinder {
    static void bindTitleTags(Context context, CommonRecyclerViewHolder holder, PostDetailTitleTagInfoModel model) {
        // Post types 4 and 5 never show the title; for the others it is shown and refilled on each
        // bind.
        if (model.postType == 4 || model.postType == 5) {
            holder.getView(R.id.forum_tv_detail_title).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.forum_tv_detail_title).setVisibility(View.VISIBLE);
            holder.setText(R.id.forum_tv_detail_title, model.title);
        }
        // Post type 5 always hides the stamp here. Other types show it only when verifyStatus is
        // 0.
        if (model.postType == 5) {
            holder.getView(R.id.forum_iv_verify_stamp).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.forum_iv_verify_stamp).setVisibility(model.verifyStatus == 0 ? View.VISIBLE : View.GONE);
        }
        TextView dailyTagNameView = holder.getView(R.id.forum_tv_detail_recorder_in);
        // The line appears only for a non-empty tag name, which is wrapped in a fixed message.
        if (TextUtils.isEmpty(model.dailyTagName)) {
            dailyTagNameView.setVisibility(View.GONE);
        } else {
            dailyTagNameView.setVisibility(View.VISIBLE);
            dailyTagNameView.setText(new StringBuilder("本帖被收录进精选日报-").append(model.dailyTagName).append("，并获得200车币奖励").toString());
        }
        TextView iconView = holder.getView(R.id.forum_tv_post_flag);
        // The icon text is built from the post's flags; an empty result hides the view so no blank
        // line is left.
        SpannableStringBuilder buildPostIcons = TopicTagSpans.buildPostIcons(context, model.isAllTop, model.isTop, model.isHome, model.isDaily, model.postType, model.blastPost, model.isDigest, model.isAssisted);
        if (TextUtils.isEmpty(buildPostIcons.toString())) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setText(buildPostIcons);
        }
        // Called last, after every visibility change above, with 0 as the extra height.
        ContentHeightHelper.recordContentHeight(holder.itemView, model, 0);
    }
}
