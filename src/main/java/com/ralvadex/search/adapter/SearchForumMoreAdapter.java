/*
 * Binds forum entries into rows of the search_item_forum_more layout through SuperAdapter, which
 * hands each row's holder and ForumMoreBean.Forum to convert.
 */
package com.ralvadex.search.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralvadex.search.R;
import com.ralvadex.search.bean.ForumMoreBean;
import com.ralvadex.search.superadapter.SuperAdapter;
import com.ralvadex.search.superadapter.SuperViewHolder;
import com.drarono.root.image.ImageLoader;

public class SearchForumMoreAdapter extends SuperAdapter<ForumMoreBean.Forum> {

    public SearchForumMoreAdapter(Context context) {
        super(context, R.layout.search_item_forum_more);
    }

    /**
     * Loads the forum cover from imagePath and sets the forum name; these two views are the only
     * per-item content.
     */
    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, ForumMoreBean.Forum data) {
        ImageLoader.load(data.imagePath)
                .into((ImageView) holder.getView(R.id.iv_forum_cover));
        holder.setText(R.id.tv_forum_name, data.forumName);
    }
}
