/*
 * Maps each TopicData row to one of four layouts (section title, car-style topic, topic with
 * summary, or empty-search placeholder) by its categoryId. getDataItemViewType picks the type,
 * getLayoutId turns that type into a layout, and bindData fills only the views that layout has.
 * The filter value set through setFilterType changes the type for categoryId 9 rows.
 * isClickableType keeps title and empty rows out of click handling.
 */
package com.ralvadex.libinteraction_zone.adapter;

import android.content.Context;
import android.view.View;

import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libinteraction_zone.R;
import com.ralvadex.libinteraction_zone.model.TopicData;

import java.util.List;

public class TopicListAdapter extends CommonRecycleViewAdapter<TopicData> {
    private static final int TYPE_TITLE = 101;
    private static final int TYPE_CAR = 102;
    private static final int TYPE_EMPTY = 104;
    private static final int TYPE_NORMAL2 = 103;
    /**
     * A value of 1 sends categoryId 9 rows to the car layout; any other value, including the
     * default 0, gives them the summary layout.
     */
    private int mFilterType;

    public TopicListAdapter(Context context, List<TopicData> data) {
        super(context, data);
    }

    public void setFilterType(int filterType) {
        this.mFilterType = filterType;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, TopicData item) {
        int type = holder.getItemViewType();

        switch (type) {
            case TYPE_TITLE:
                holder.setText(R.id.zone_tv_title, item.topicName);
                // Padding is mirrored between the two title kinds: categoryId -100 gets 11dp top
                // and 15dp bottom, any other title (such as -200) gets 15dp top and 11dp bottom.
                if (item.categoryId == -100) {
                    holder.getView(R.id.zone_tv_title).setPadding(0, DensityUtils2.dp2px(11f),0 , DensityUtils2.dp2px(15f));
                } else {
                    holder.getView(R.id.zone_tv_title).setPadding(0, DensityUtils2.dp2px(15f),0 , DensityUtils2.dp2px(11f));
                }
                break;
            case TYPE_CAR:
                holder.setText(R.id.zone_tv_car_topic, context.getResources().getString(R.string.zone_topic_contact, item.topicName));
                break;
            case TYPE_NORMAL2:
                holder.setText(R.id.zone_tv_topic_title, context.getResources().getString(R.string.zone_topic_contact, item.topicName));
                // Visibility is set in both branches because a recycled holder may still hold GONE
                // from an earlier row with no summary.
                if (StringUtils.isEmpty(item.summary)) {
                    holder.getView(R.id.zone_tv_topic_des).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.zone_tv_topic_des).setVisibility(View.VISIBLE);
                    holder.setText(R.id.zone_tv_topic_des, item.summary);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_TITLE) {
            return R.layout.interaction_zone_item_topic_title;
        }
        if (viewType == TYPE_CAR) {
            return R.layout.interaction_zone_item_topic_car;
        }
        if (viewType == TYPE_NORMAL2) {
            return R.layout.interaction_zone_item_topic_normal;
        }
        if (viewType == TYPE_EMPTY) {
            return R.layout.interaction_zone_search_topic_empty_item;
        }
        // Unknown types fall back to the car layout, the same default getDataItemViewType returns.
        return R.layout.interaction_zone_item_topic_car;
    }

    @Override
    public int getDataItemViewType(int position) {
        TopicData topicData = data.get(position);
        // The car check must come before the plain categoryId 9 check. For example, categoryId 9
        // with mFilterType 1 gives TYPE_CAR, while categoryId 9 with mFilterType 0 falls through
        // to TYPE_NORMAL2.
        if(topicData.categoryId == 23 || (topicData.categoryId == 9 && mFilterType == 1)){
            return TYPE_CAR;
        }
        if (topicData.categoryId == 9) {
            return TYPE_NORMAL2;
        }
        if (topicData.categoryId == -1000) {
            return TYPE_EMPTY;
        }
        if (topicData.categoryId == -100 || topicData.categoryId == -200) {
            return TYPE_TITLE;
        }
        return TYPE_CAR;
    }

    @Override
    protected boolean isClickableType(int viewType) {
        // Title and empty-placeholder rows are not clickable; every other type is.
        return viewType != TYPE_TITLE && viewType != TYPE_EMPTY;
    }
}
