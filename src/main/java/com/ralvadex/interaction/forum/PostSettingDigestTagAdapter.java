/*
 * RecyclerView adapter that shows each TagBean's name in a row and disables the TextView of the
 * row at selectedIndex.
 */
package com.ralvadex.interaction.forum;

import android.content.Context;
import android.widget.TextView;

import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;

import java.util.List;

public class PostSettingDigestTagAdapter extends CommonRecycleViewAdapter<TagBean> {


    /**
     * Defaults to 0, so the first row is shown disabled until another index is set.
     */
    private int selectedIndex;

    public PostSettingDigestTagAdapter(Context context, List<TagBean> list) {
        super(context, list);
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, TagBean item) {
        TextView textView = holder.getView(R.id.forum_tv_reason_choice);
        // Disabling the TextView marks the selected row, and every other row stays enabled.
        textView.setEnabled(position != selectedIndex);
        textView.setText(item.name);

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_forum_post_setting_item;
    }

    /**
     * Only stores the index; rows show the new selection when they are next bound.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

}
