/*
 * Lists reason choices in which the item at selectedIndex is drawn disabled and every other item
 * enabled. Changing the selection only stores the index, so the caller must notify the adapter
 * before rows redraw.
 */
package com.ralvadex.interaction.forum.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.PostSettingReason;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;

import java.util.List;

public class PostSettingReasonAdapter extends CommonRecycleViewAdapter<PostSettingReason> {

    /**
     * Starts at 0, so the first row is disabled until another index is set.
     */
    private int selectedIndex;

    public PostSettingReasonAdapter(Context context, List<PostSettingReason> data) {
        super(context, data);
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, PostSettingReason model) {
        TextView reasonView = holder.getView(R.id.forum_tv_reason_choice);
        // Set on every bind so a recycled row does not keep the disabled state of its previous
        // position.
        reasonView.setEnabled(position != selectedIndex);
        reasonView.setText(model.reason);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_forum_post_setting_item;
    }

    /**
     * Does not refresh any rows on its own.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
