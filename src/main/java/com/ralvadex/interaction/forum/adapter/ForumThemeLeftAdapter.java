/*
 * Fills each row of the left-hand forum theme list with the forum's name, using one fixed item
 * layout for every view type.
 */
package com.ralvadex.interaction.forum.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.ForumThemeForumsBean;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;

import java.util.List;

public class ForumThemeLeftAdapter extends CommonRecycleViewAdapter<ForumThemeForumsBean> {
    private boolean enabled = false;
    public ForumThemeLeftAdapter(Context context, List<ForumThemeForumsBean> datas) {
        super(context, datas);
    }

    @Override
    public void convert(final CommonRecyclerViewHolder holder, int position, final ForumThemeForumsBean model) {
        // A null model returns early and leaves the recycled row untouched, so the row may still
        // show the text it held for an earlier item.
        if (model == null) {
            return;
        }
       ((TextView)holder.getView(R.id.interaction_forum_tv_title)).setText(model.name);
    }

    @Override
    public int getItemLayout(int i) {
        return R.layout.interaction_forum_them_left_item;
    }
}
