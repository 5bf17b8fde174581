/*
 * Backs a RecyclerView news feed whose rows are any INewsData and whose row type comes from each
 * item's getViewType. Views are built by ItemViewFactory and bound through NewsViewHolder, and the
 * shared NewsItemListener is passed to both. The update methods change model objects in the items
 * list in place and then ask the RecyclerView to redraw. Single-row updates send the "refresh"
 * payload, while cross-list updates redraw everything. The progress setters only store a value,
 * which shows on the row's next bind.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsCarModel;
import com.ralvadex.news.model.NewsRecommCarModel;
import com.ralvadex.news.model.RecommendUser;
import com.ralvadex.news.model.RecommendUserModel;
import com.ralvadex.news.widget.item.ItemViewDefault;
import com.ralvadex.news.widget.item.ItemViewFactory;
import com.ralvadex.news.widget.item.ItemViewVoice;
import com.ralvadex.news.widget.item.NewsItemListener;
import com.ralvadex.news.widget.item.NewsItemView;
import com.ralvadex.news.widget.item.NewsViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewsFocusAdapter<T extends INewsData> extends RecyclerView.Adapter {

    /**
     * Public and also returned by getItems, so outside code can change the list behind the
     * adapter. setItemsWithHasMore may replace it with the caller's own list.
     */
    public List<T> items = new ArrayList();
    private NewsItemListener itemListener;
    private boolean hasMore;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((NewsViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItemWithPayload((NewsViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Delegates so that voice item views stop when they scroll off screen.
        releaseItemView((NewsViewHolder) holder);

    }

    public NewsViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        NewsItemView itemView;
        try {
            // Any exception from the factory falls back to ItemViewDefault, so a holder is still
            // returned for a type the factory cannot build.
            itemView = ItemViewFactory.create(viewType, parent.getContext(), itemListener);
        } catch (Exception e) {
            itemView = new ItemViewDefault(parent.getContext());
            e.printStackTrace();
        }
        return new NewsViewHolder<>(itemView);
    }

    public void releaseItemView(NewsViewHolder holder) {
        View itemView = holder.itemView;
        if (itemView instanceof ItemViewVoice) {
            ((ItemViewVoice) itemView).release();
        }
        // Calls the base method directly, because this adapter's own override would call back into
        // this method.
        super.onViewDetachedFromWindow(holder);
    }

    public void bindItem(NewsViewHolder holder, int position) {
        // Positions past the end of the list are skipped and the holder keeps its old content.
        if (!CollectionUtils.isEmpty(items) && items.size() > position) {
            holder.bind(position, items.get(position), itemListener);
        }
    }

    public void bindItemWithPayload(NewsViewHolder holder, int position, List payloads) {
        // An empty payload means a full bind. A payload such as "refresh" binds the same way but
        // without the size check.
        if (payloads.isEmpty()) {
            bindItem(holder, position);
        } else {
            holder.bind(position, items.get(position), itemListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gets type -1, which then goes through createItemViewHolder like any other
        // type.
        if (items != null && items.get(position) != null) {
            return items.get(position).getViewType();
        } else {
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    /**
     * Copies into the existing list, so the caller's list is not kept. A null or empty list is
     * ignored and no redraw is requested.
     */
    public void setItems(List<T> list) {
        if (!CollectionUtils.isEmpty(list)) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setItemsWithHasMore(List<T> list, boolean hasMore) {
        // hasMore is always stored and a redraw is always requested. The list reference is swapped
        // only when the new list has items.
        this.hasMore = hasMore;
        if (!CollectionUtils.isEmpty(list)) {
            items = list;
        }
        notifyDataSetChanged();
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void appendItems(List<T> list) {
        // Appending only happens when the list already has items. Otherwise the new items are
        // dropped, but a redraw is still requested.
        if (!CollectionUtils.isEmpty(items)) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setItemListener(NewsItemListener listener) {
        this.itemListener = listener;
    }

    public void updateSupport(int action, final int position) {
        if (CollectionUtils.isEmpty(items) || position < 0 || position >= items.size()) {
            return;
        }
        // The cast requires the row at position to be a News.
        final News current = (News) items.get(position);
        // Action 1 adds a like and sets status 1. Any other action removes one and sets status 0,
        // so a count of 0 can go to -1.
        if (action == 1) {
            current.supportCount++;
            current.supportStatus = 1;
        } else {
            current.supportCount--;
            current.supportStatus = 0;
        }
        notifyItemChanged(position, "refresh");
    }

    public void updateCarStatus(int serialId) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        // Every match is marked, in News cards and in every recommended-car list, not just the
        // first match.
        for (T item : items) {
            if (item instanceof News) {  //处理资讯卡片中的车系
                News news = (News) item;
                if (news.carModel != null && news.carModel.getSerialId() == serialId) {
                    news.carModel.status = 1;
                }
            }

            if (item instanceof NewsRecommCarModel) {//处理车型推荐卡的关注车型
                List<NewsCarModel> carData = ((NewsRecommCarModel) item).carData;
                if (!CollectionUtils.isEmpty(carData)) {
                    for (NewsCarModel model : carData) {
                        if (model.getSerialId() == serialId) {
                            model.status = 1;
                        }
                    }
                }
            }
        }
        this.notifyDataSetChanged();
    }

    public void updateUserFollowType(int uid, int followType) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        // The same uid is updated in two places: followType on a News author, and attentionstatus
        // on a recommended user.
        for (T item : items) {
            if (item instanceof News) {
                News news = (News) item;
                if (news.user != null && news.user.uid == uid) {
                    news.user.followType = followType;
                }
            }
            if (item instanceof RecommendUserModel) {//推荐达人的关注
                List<RecommendUser> userList = ((RecommendUserModel) item).userList;
                if (!CollectionUtils.isEmpty(userList)) {
                    for (RecommendUser user : userList) {
                        if (user.uid == uid) {
                            user.attentionstatus = followType;
                        }
                    }
                }
            }
        }
        this.notifyDataSetChanged();
    }


    public void updateRecommendUsers(RecommendUserModel model) {//替换第一个推荐达人卡片的用户列表，保留分隔线状态
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        // Only the first RecommendUserModel is changed. Only its userList is taken from the
        // argument, and no redraw happens when no such card exists.
        for (T item : items) {
            if (item instanceof RecommendUserModel) {
                RecommendUserModel recommend = ((RecommendUserModel) item);
                boolean isShowLine = recommend.isShowLine;
                recommend.userList = model.userList;
                recommend.isShowLine = isShowLine;
                this.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 切换关注状态
     *
     * @param targetFocus  true:切换用户的关注状态
     * @param positon      新闻列表中的下标位置
     * @param followOrigin 1:提示关注成功 0:提示取消关注成功
     */
    public void toggleFollow(boolean targetFocus, int positon, int followOrigin) {
        if (CollectionUtils.isEmpty(items) || positon < 0 || positon >= items.size()) {
            return;
        }

        News current = (News) items.get(positon);
        // A toast appears only for followOrigin 0 or 1. followType is then flipped: 0 becomes 5
        // and any other value becomes 0.
        if (targetFocus && current.user != null) {
            if (followOrigin == 1) {
                ToastUtils.show("关注成功");
            } else if (followOrigin == 0) {
                ToastUtils.show("取消关注成功");
            }
            current.user.followType = (current.user.followType == 0) ? 5 : 0;
        }
        // A partial refresh is sent even when targetFocus is false and nothing changed.
        notifyItemChanged(positon, "refresh");
    }

    public void updateCommentCount(int commentCount, int positon) {
        if (CollectionUtils.isEmpty(items) || positon < 0 || positon >= items.size()) {
            return;
        }
        ((News) items.get(positon)).commentCount = commentCount;
        notifyItemChanged(positon, "refresh");
    }

    public void updateFollowType(int followType, int position) {
        if (CollectionUtils.isEmpty(items) || position < 0 || position >= items.size()) {
            return;
        }
        News current = (News) items.get(position);
        if (current.user != null) {
            current.user.followType = followType;
        }
        // Unlike the other single-row updates, this one redraws the whole list.
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void updateProgress(int itemIndex, float currentProgress) {
        if (CollectionUtils.isEmpty(items) || itemIndex < 0 || itemIndex >= items.size()) {
            return;
        }
        // No redraw is requested here, so the progress appears on the next bind of that row.
        INewsData item = items.get(itemIndex);
        if (item != null) {
            if (item instanceof News) {
                ((News) item).mCurrentProgress = currentProgress;
            }
        }
    }

    public void updateProgressById(String newsId, float x) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        for (T item : items) {
            if (item instanceof News) {
                // TextUtils.equals treats two nulls as equal, and every News with that id is
                // updated.
                if (TextUtils.equals(((News) item).id, newsId)) {
                    ((News) item).mCurrentProgress = x;
                }
            }
        }
    }

    public void updateProgressAt(int position, float x) {
        if (CollectionUtils.isEmpty(items) || position < 0 || position >= items.size()) {
            return;
        }
        INewsData newsData = items.get(position);
        if (newsData instanceof News) {
            String id = ((News) newsData).id;
            ((News) newsData).mCurrentProgress = x;
        }
    }

    /**
     * Returns null when the list is empty or when its last entry is not a News.
     */
    public News getLastNews() {
        if (!CollectionUtils.isEmpty(items)) {
            INewsData data = items.get(items.size() - 1);
            if (data instanceof News) {
                return (News) data;
            }
        }
        return null;
    }

    public News getNewsAt(int position) {
        News last = null;
        if (!CollectionUtils.isEmpty(items)) {
            // Out-of-range positions and non-News entries both give null.
            if (position >= 0 && position < items.size()) {
                INewsData data = items.get(position);
                if (data instanceof News) {
                    last = (News) data;
                }
            }
        }
        return last;
    }

    public void removeItemAt(int position) {
        if (!CollectionUtils.isEmpty(items)) {
            items.remove(position);
            notifyItemRemoved(position);
            // Rows after the removed one are rebound so their stored positions match. For example,
            // with 10 items and position 3, 9 remain and rows 3 to 8 (count 6) are refreshed.
            notifyItemRangeChanged(position, items.size() - position);
        }
    }
}
