/*
 * Adapter for related forums: on each bind it loads the forum's imagePath into the cover ImageView
 * through ImageLoader and sets the forum name as cut by StringUtils.truncate.
 */
package com.ralvadex.search.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchForumBean;
import com.ralvadex.search.superadapter.SuperAdapter;
import com.ralvadex.search.superadapter.SuperViewHolder;
import com.ralvadex.search.utils.StringUtils;
import com.drarono.root.image.ImageLoader;

public class SearchRelateForumAdapter extends SuperAdapter<SearchForumBean.Forum> {

    public SearchRelateForumAdapter(Context context) {
        super(context, R.layout.search_item_relate_forum);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, SearchForumBean.Forum item) {
        // This runs on every bind, so the cover follows whichever item is bound to the row now.
        ImageLoader.load(item.imagePath)
                .into(((ImageView) holder.getView(R.id.iv_forum_cover)));
        // The forum name goes through StringUtils.truncate with a limit of 6, which keeps
        // each item's name short.
        holder.setText(R.id.tv_forum_name, StringUtils.truncate(item.forumName, 6));
    }
}
