/*
 * Binds recently visited forums into a RecyclerView, showing each forum's image and name in the
 * history-visit item layout.
 */
package com.ralvadex.interaction.forum.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.HistoryVisitForumBean;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class HistoryVisitForumAdapter extends CommonRecycleViewAdapter<HistoryVisitForumBean> {
    public HistoryVisitForumAdapter(Context context, List<HistoryVisitForumBean> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.interaction_forum_history_visit_item;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, final HistoryVisitForumBean item) {
        // Null entries are skipped and their views left unbound.
        if (item == null) {
            return;
        }
        holder.getView(R.id.rl_forum);
        ImageView ivForum = holder.getView(R.id.iv_forum_image);
        TextView tvForum = holder.getView(R.id.tv_forum_name);
        // A radius of 6 dp is converted to pixels and applied only to the image's top corners.
        int radius = DensityUtils2.dp2px(6.0F);
        ImageLoader.load(item.imageUrl).setCorners(radius, CornerType.TOP)
                .into(ivForum);
        tvForum.setText(item.name);
    }
}
