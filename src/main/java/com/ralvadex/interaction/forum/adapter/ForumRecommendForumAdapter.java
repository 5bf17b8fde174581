/*
 * Binds one recommended-forum card in a horizontal list. It shows the forum name, its post and
 * member counts formatted through string resources, and a row of three circle-cropped avatars that
 * is hidden when fewer than three avatar paths are present.
 */
package com.ralvadex.interaction.forum.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.ForumInfoBean;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.utils.UserViewBinder;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class ForumRecommendForumAdapter extends CommonRecycleViewAdapter<ForumInfoBean> {

    public ForumRecommendForumAdapter(Context context, List<ForumInfoBean> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_forum_index_recommend_forum_item;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, final int position, ForumInfoBean itemData) {
        TextView tvName = holder.getView(R.id.forum_tv_name);
        TextView tvCount = holder.getView(R.id.forum_tv_count);
        TextView tvNumber = holder.getView(R.id.forum_tv_number);

        tvName.setText(itemData.name);
        // topicNum and uniquePosterNumStr fill the format arguments of their string resources, so
        // the surrounding wording comes from resources and only the numbers come from the bean.
        tvCount.setText(context.getString(R.string.interaction_forum_post_count, itemData.topicNum));
        tvNumber.setText(context.getString(R.string.interaction_forum_member_count, itemData.uniquePosterNumStr));

        FrameLayout flImg = holder.getView(R.id.forum_fl_img);
        ImageView ivImg1 = holder.getView(R.id.forum_iv_1);
        ImageView ivImg2 = holder.getView(R.id.forum_iv_2);
        ImageView ivImg3 = holder.getView(R.id.forum_iv_3);

        String[] avatars = itemData.userAvatarPath;
        // the avatar row is shown only when at least three avatars are available
        if (avatars != null && avatars.length >= 3) {
            flImg.setVisibility(View.VISIBLE);
            // Each path goes through UserViewBinder.toHttpsUrl before loading. Only indices 0 to 2
            // are used, so a bean with five avatars still shows three.
            ImageLoader.load(UserViewBinder.toHttpsUrl(avatars[0])).setCircleCrop(true).into(ivImg1);
            ImageLoader.load(UserViewBinder.toHttpsUrl(avatars[1])).setCircleCrop(true).into(ivImg2);
            ImageLoader.load(UserViewBinder.toHttpsUrl(avatars[2])).setCircleCrop(true).into(ivImg3);
        } else {
            // Holders are recycled, so the row has to be hidden explicitly here. Otherwise a card
            // bound earlier with three avatars would leave its images showing. GONE also removes
            // the row's space from the layout.
            flImg.setVisibility(View.GONE);
        }
    }
}
