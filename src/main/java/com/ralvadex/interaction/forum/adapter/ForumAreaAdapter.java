package com.ralvadex.interaction.forum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.drarono.root.image.ImageLoader;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.ForumModelGroupModel;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;

import java.util.List;

/**
 * Forums of the area page, one row per forum, grouped by the initial the quick index jumps to.
 */
public class ForumAreaAdapter extends CommonRecycleViewAdapter<ForumModelGroupModel> {

    public ForumAreaAdapter(Context context, List<ForumModelGroupModel> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_forum_area_item;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, ForumModelGroupModel model) {
        holder.setText(R.id.forum_tv_name, model.title);
        ImageView icon = holder.getView(R.id.forum_iv_icon);
        if (icon != null) {
            if (TextUtils.isEmpty(model.icon)) {
                icon.setVisibility(android.view.View.GONE);
            } else {
                icon.setVisibility(android.view.View.VISIBLE);
                ImageLoader.load(model.icon).into(icon);
            }
        }
    }

    /**
     * The first row whose initial starts with section, or -1.
     */
    public int getPositionForSection(char section) {
        List<ForumModelGroupModel> list = getData();
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            String initial = list.get(i).initial;
            if (!TextUtils.isEmpty(initial) && Character.toUpperCase(initial.charAt(0)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }
}
