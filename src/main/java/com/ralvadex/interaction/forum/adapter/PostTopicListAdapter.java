/*
 * Chooses a row layout for each PostTopicData from its categoryId and fills the row with topic
 * text. The value -100 or -200 gives a title row, -1000 gives an empty-result row, and any other
 * id gives a topic row. getDataItemViewType picks the type, and getLayoutId turns that type into a
 * layout. isClickableType tells the base adapter that title and empty rows are not clickable.
 * bindData then sets the text and padding on the holder the base adapter built for that type.
 */
package com.ralvadex.interaction.forum.adapter;

import android.content.Context;
import android.view.View;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.PostTopicData;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;

import java.util.List;

/**
 * 话题列表
 */

public class PostTopicListAdapter extends CommonRecycleViewAdapter<PostTopicData> {
    private int currentPosition;

    /**
     * View-type codes returned by getDataItemViewType and compared in getLayoutId, isClickableType
     * and bindData.
     */
    private static final int TYPE_TITLE = 101;
    private static final int TYPE_CAR = 102;
    private static final int TYPE_TOPIC_DETAIL = 103;//#话题详情

    private static final int TYPE_EMPTY = 104;

    public PostTopicListAdapter(Context context, List<PostTopicData> data) {
        super(context, data);
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public int getLayoutId(int type) {
        if (type == TYPE_TITLE) {
            return R.layout.interaction_forum_item_topic_title;
        } else if (type == TYPE_EMPTY) {
            return R.layout.interaction_forum_search_topic_empty_item;
        }

        // Any type other than title or empty falls back to the topic row layout.
        return R.layout.interaction_forum_item_topic_car;
    }


    @Override
    protected boolean isClickableType(int type) {
        return type != TYPE_TITLE && type != TYPE_EMPTY;
    }

    @Override
    public int getDataItemViewType(int position) {
        // The categoryId values work as markers. For example, -200 gives TYPE_TITLE, -1000 gives
        // TYPE_EMPTY, and a real id such as 7 gives TYPE_CAR.
        int categoryId = data.get(position).categoryId;
        if (categoryId == -100 || categoryId == -200) {
            return TYPE_TITLE;
        }
        if (categoryId == -1000) {
            return TYPE_EMPTY;
        }
        return TYPE_CAR;
    }


    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, PostTopicData item) {
        int itemType = holder.getItemViewType();
        if (itemType == TYPE_TITLE) {
            holder.setText(R.id.forum_tv_title, item.topicName);
            // The two title kinds mirror each other's padding. A -100 title gets 11dp on top and
            // 15dp below. The other title kind, which can only be -200, gets 15dp on top and 11dp
            // below.
            if (item.categoryId == -100) {

                holder.getView(R.id.forum_tv_title).setPadding(0, DensityUtils2.dp2px(11.0F), 0,
                        DensityUtils2.dp2px(15.0F));
            } else {
                holder.getView(R.id.forum_tv_title).setPadding(0, DensityUtils2.dp2px(15.0F), 0,
                        DensityUtils2.dp2px(11.0F));
            }

        } else if (itemType == TYPE_CAR) {
            // The topic name is not shown raw but is passed as the argument of the
            // forum_topic_contact string resource.
            holder.setText(R.id.forum_tv_car_topic, context.getResources()
                    .getString(R.string.forum_topic_contact, item.topicName));
        } else if (itemType == TYPE_TOPIC_DETAIL) {
            holder.setText(R.id.forum_tv_topic_title, context.getResources()
                    .getString(R.string.forum_topic_contact, item.topicName));
            if (StringUtils.isEmpty(item.summary)) {
                holder.getView(R.id.forum_tv_topic_des).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.forum_tv_topic_des).setVisibility(View.VISIBLE);
                holder.setText(R.id.forum_tv_topic_des, item.summary);
            }
        }
    }
}
