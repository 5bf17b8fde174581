package com.ralvadex.interaction.forum.adapter;

import android.app.Activity;
import android.view.View;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.ForumCollectCarBean;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The forums a user has collected, one name a row; a tap opens the forum, a long press offers to
 * remove it.
 */
public class ForumCarCollectAdapter extends CommonRecycleViewAdapter<ForumCollectCarBean> {
    private ItemActionListener itemListener;

    public ForumCarCollectAdapter(Activity context) {
        super(context, new ArrayList<ForumCollectCarBean>());
    }

    public void setItemListener(ItemActionListener listener) {
        itemListener = listener;
    }

    public List<ForumCollectCarBean> getCollectCars() {
        return data;
    }

    public void clearCars() {
        data.clear();
    }

    public void addCars(List<ForumCollectCarBean> cars) {
        if (cars != null) {
            data.addAll(cars);
            notifyDataSetChanged();
        }
    }

    public void removeCar(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_forum_collect_item;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, final int position, final ForumCollectCarBean bean) {
        holder.setText(R.id.forum_tv_collect_name, bean.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(position, bean);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemLongClick(position, bean);
                }
                return true;
            }
        });
    }

    public interface ItemActionListener {
        void onItemClick(int position, ForumCollectCarBean carBean);

        void onItemLongClick(int position, ForumCollectCarBean carBean);
    }
}
