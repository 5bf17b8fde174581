package com.ralvadex.interaction.forum.adapter;

import android.content.Context;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.ForumCarTypeBean;
import com.ralvadex.interaction.forum.model.ForumCarTypefForumsBean;
import com.ralvadex.interaction.forum.model.IForumCarModel;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;

import java.util.List;

/**
 * The series forums of a brand in the drawer of the all-forums page: a header row per car type
 * (ForumCarTypeBean) followed by its forums (ForumCarTypefForumsBean).
 */
public class ForumCarLeftAdapter extends CommonRecycleViewAdapter<IForumCarModel> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FORUM = 2;

    public ForumCarLeftAdapter(Context context, List<IForumCarModel> data) {
        super(context, data);
    }

    @Override
    public int getDataItemViewType(int position) {
        return data.get(position) instanceof ForumCarTypeBean ? TYPE_HEADER : TYPE_FORUM;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == TYPE_HEADER ? R.layout.interaction_forum_car_left_header_item : R.layout.interaction_forum_car_left_item;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, IForumCarModel model) {
        if (model instanceof ForumCarTypeBean) {
            holder.setText(R.id.forum_tv_title, ((ForumCarTypeBean) model).name);
        } else if (model instanceof ForumCarTypefForumsBean) {
            holder.setText(R.id.forum_tv_name, ((ForumCarTypefForumsBean) model).name);
        }
    }
}
