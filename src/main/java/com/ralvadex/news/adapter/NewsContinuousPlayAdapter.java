/*
 * Drives a continuously playing video list. Each model chooses its own view type, a factory builds
 * a matching item view, and a holder hands the model, its index and the shared listener to that
 * view. Views are built with the context taken from the RecyclerView at attach time, so they can
 * only be created after attachment. Like, follow and comment updates change fields on the held
 * models and then notify the RecyclerView; like changes pass a "refresh" payload, which goes
 * through the payload bind path. Binding index 0 also schedules the start of the hosting
 * Activity's postponed enter transition.
 */
package com.ralvadex.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.NewsBundle;
import com.ralvadex.news.model.ContinuousPlayListModel;
import com.ralvadex.news.model.IContinuousPlayData;
import com.ralvadex.news.model.PariseModel;
import com.ralvadex.news.widget.item.ContinuousPlayItem;
import com.ralvadex.news.widget.item.ContinuousPlayItemFactory;
import com.ralvadex.news.widget.item.ContinuousPlayListener;
import com.ralvadex.news.widget.item.ItemCPVideoDefaultView;

import java.util.Collections;
import java.util.List;

public class NewsContinuousPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an immutable empty list, so the count is 0 until setItems hands in a list.
     */
    private List<ContinuousPlayListModel> items = Collections.emptyList();
    private ContinuousPlayListener itemCallback;
    private Context context;

    public NewsContinuousPlayAdapter(ContinuousPlayListener callback) {
        itemCallback = callback;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Captured before any view is created; onCreateViewHolder and the transition runnable both
        // rely on it.
        context = recyclerView.getContext();
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContinuousPlayItem item = null;
        // If the factory throws, or returns null for a type it doesn't know, a default video view
        // is used, so a holder is always returned.
        try {
            item = ContinuousPlayItemFactory.create(viewType, context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (item == null) {
            item = new ItemCPVideoDefaultView(context);
        }
        return new ItemViewHolder(item);
    }

    public List<ContinuousPlayListModel> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // Each model carries its own view type, and onCreateViewHolder passes that same value to
        // the factory.
        ContinuousPlayListModel item = items.get(position);
        return item.getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Without a payload this delegates to the full bind; with one, it calls the same holder
        // bind directly. Either way the view receives the whole model.
        if (payloads.isEmpty()) {
            onBindViewHolder(itemHolder, position);
        } else {
            itemHolder.bind(position, items.get(position), itemCallback);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.bind(position, items.get(position), itemCallback);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ContinuousPlayItem item;

        ItemViewHolder(ContinuousPlayItem itemView) {
            super(itemView.getView());
            item = itemView;
        }

        void bind(int position, IContinuousPlayData model, ContinuousPlayListener callback) {
            // A null model leaves the view as it was.
            if (model == null) {
                return;
            }
            try {
                item.bind(position, model, callback);

                // resume the postponed activity enter transition once the first item is bound
                if (position == 0) {
                    // Waits 100 ms before starting the transition, and starts it only on API 21
                    // and above. The context must be an Activity, since it is cast to one.
                    NewsBundle.mMsgHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                ((Activity) context).startPostponedEnterTransition();
                            }
                        }
                    }, 100);
                }
            } catch (Exception e) {
                // Any exception from the item view's bind is printed and swallowed, so one bad
                // model doesn't stop the list from binding.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<ContinuousPlayListModel> items) {
        // Keeps the caller's list itself; appendItems later adds to it, so the list must be
        // mutable.
        this.items = items;
        notifyDataSetChanged();
    }

    public void appendItems(List<ContinuousPlayListModel> addItems) {
        // Appends are dropped while the current list is empty, so setItems must load the first
        // batch.
        if (CollectionUtils.isEmpty(items)) {
            return;
        } else {
            items.addAll(addItems);
            // The insert starts at the old end: with 10 items and 5 added, size becomes 15 and the
            // range is start 10, count 5.
            notifyItemRangeInserted(items.size() - addItems.size(), addItems.size());
        }
    }

    public void applyPraise(PariseModel pariseModel, int position, String videoId, int type) {
        if (position >= 0 && position < items.size()) {
            if (pariseModel == null) {
                return;
            }
            ContinuousPlayListModel itemBean = items.get(position);
            // Applies only when the item at that index still has the same type and video id. A
            // late response for a list that has since changed then leaves other items untouched.
            if (itemBean.type == type && StringUtils.equals(itemBean.videoId, videoId)) {
                itemBean.digsStatus = pariseModel.voteUp;
                itemBean.digsCount = pariseModel.ups;
                if (itemBean.user != null) {
                    itemBean.user.followType = pariseModel.followType;
                }
                notifyItemChanged(position, "refresh");
            }
        }
    }

    public void updateDigStatus(int status, int pos) {
        if (pos < items.size()) {
            ContinuousPlayListModel listItem = items.get(pos);
            // Status 1 adds one like and marks the item liked; any other value removes one and
            // clears the mark. With a count of 5, status 1 gives 6 and status 0 gives 4.
            if (status == 1) {
                listItem.digsCount += 1;
                listItem.digsStatus = true;
            } else {
                listItem.digsCount -= 1;
                listItem.digsStatus = false;
            }
            notifyItemChanged(pos, "refresh");
        }
    }

    public void setDigs(int votup, int position, int ups) {
        if (position < items.size()) {
            ContinuousPlayListModel listItem = items.get(position);
            listItem.digsCount = ups;
            // Sets the count outright rather than adjusting it; only votup 1 counts as liked.
            listItem.digsStatus = votup == 1;
            notifyItemChanged(position, "refresh");
        }
    }

    public void updateFollowState(int followState, int uid) {
        boolean updateFollowState = false;
        if (!CollectionUtils.isEmpty(items)) {
            int size = items.size();
            // Updates every item by this user, not just the first. It notifies once, with a full
            // refresh, only if at least one item changed.
            for (int i = 0; i < size; i++) {
                ContinuousPlayListModel item = items.get(i);
                if (item != null && item.user != null && item.user.uid == uid) {
                    item.user.followType = followState;
                    updateFollowState = true;
                }
            }
        }
        if (updateFollowState) {
            notifyDataSetChanged();
        }
    }

    public ContinuousPlayListModel getItem(int currLookVideoPos) {
        // Returns null instead of throwing when the list is empty or the index is out of range.
        if (!CollectionUtils.isEmpty(items) && currLookVideoPos >= 0 && currLookVideoPos < items.size()) {
            return items.get(currLookVideoPos);
        }

        return null;
    }

    /**
     * Returns the same list object as getItems.
     */
    public List<ContinuousPlayListModel> getItemsList() {
        return items;
    }

    /**
     * 修改评论量
     */
    public void updateCommentCount(int commentCount, int position) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        if (position < items.size()) {
            ContinuousPlayListModel continuousPlayListModel = items.get(position);
            continuousPlayListModel.commentCount = commentCount;
            // Refreshes the whole list rather than only this index.
            notifyDataSetChanged();
        }
    }
}
