package com.ralvadex.interaction.forum.adapter;

import android.content.Context;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.views.PostListView;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.model.PostDetail;

import java.util.List;

/**
 * The posts of a daily essence tab, one post list row each.
 */
public class DailyEssenceAdapter extends CommonRecycleViewAdapter<PostDetail> {

    public DailyEssenceAdapter(Context context, List<PostDetail> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_forum_daily_essence_item;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, PostDetail post) {
        PostListView postListView = holder.getView(R.id.forum_plv_list);
        postListView.setPost(post, true, 0, true);
    }
}
