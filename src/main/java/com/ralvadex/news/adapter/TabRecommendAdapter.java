/*
 * Drives a recommended-news RecyclerView backed by the items list from BaseNewsAdapter. It edits
 * single rows for likes, comments and follows, and removes rows by position or by object. Voice
 * item views are paused when they leave the screen. Several edits redraw the whole list with
 * notifyDataSetChanged, while applyUpdateAction and the removals use finer notifications.
 * onFollowResult also broadcasts the follow change on the default EventBus.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.widget.item.ItemViewVoice;
import com.ralvadex.news.widget.item.NewsViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class TabRecommendAdapter extends BaseNewsAdapter {

    private int itemPosition;

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Every holder must be a NewsViewHolder or this cast throws ClassCastException.
        onHolderDetached((NewsViewHolder) holder);
    }

    /**
     * There is no empty or range check here: itemPosition must be in 0..size-1 or List.remove
     * throws.
     */
    public void removeItem(int itemPosition){
        items.remove(itemPosition);
        notifyItemRemoved(itemPosition);
    }

    public void onHolderDetached(NewsViewHolder holder){
        // Voice rows are paused as they leave the screen, before the base class handles the
        // detach.
        View view = holder.itemView;
        if (view instanceof ItemViewVoice) {
            ((ItemViewVoice) view).pause();
        }
        super.onViewDetachedFromWindow(holder);
    }

    public void changeSupport(int supportStatus, int position) {
        // 如果列表为空直接返回
        if (CollectionUtils.isEmpty(items)){
            return;
        }
        // Only the upper bound is tested, so position must not be negative. Status 1 adds one like
        // and any other value removes one; then the whole list redraws.
        if (position < items.size() && items.get(position) instanceof News){
            News news = (News) items.get(position);
            if (supportStatus == 1){
                news.supportCount++;
                news.supportStatus = 1;
            } else {
                news.supportCount--;
                news.supportStatus = 0;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Sets like state from newState (1 means liked, anything else means not liked) and takes
     * supportCount exactly as given.
     */
    public void setSupport(int newState , int position , int supportCount){
        // 如果列表为空直接返回
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        if (position < items.size() && items.get(position) instanceof News) {
            News news = (News) items.get(position);
            if (newState == 1){
                news.supportStatus = 1;
            } else {
                news.supportStatus = 0;
            }
            news.supportCount = supportCount;
            notifyDataSetChanged();
        }
    }

    public void updateCommentCount(int commentCount, int position) {
        // 如果列表为空直接返回
        if (CollectionUtils.isEmpty(items)){
            return;
        }
        if (position < items.size() && items.get(position) instanceof News){
            News news = (News) items.get(position);
            news.commentCount = commentCount;
            notifyDataSetChanged();
        }
    }

    /**
     * On success the author's followType flips: 0 becomes 5 and any other value becomes 0.
     * NewsFocusChangeEvent is posted with the caller's followType whenever the author's uid is
     * above 0, whether or not isSuccess is true.
     */
    public void onFollowResult(boolean isSuccess, int index,int followType) {
        // 如果列表为空直接返回
        if (CollectionUtils.isEmpty(items)){
            return;
        }
        if (index < items.size() && items.get(index) instanceof News){
            News news = (News) items.get(index);
            if (isSuccess && news.user != null){
                news.user.followType = news.user.followType == 0? 5: 0;
            }
            notifyDataSetChanged();
            if (news.user != null && news.user.uid > 0){
                EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent(followType, news.user.uid));
            }
        }
    }

    /**
     * Updates every News author with this uid but makes no notify call, so visible rows keep
     * showing the old state until something rebinds them.
     */
    public void updateFollowType(int uid, int followType) {
        // 如果列表为空直接返回
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        for (int i = 0,size = items.size(); i < size; i++) {
            if (items.get(i)instanceof News){
                News news = (News) items.get(i);
                if (news.user != null && news.user.uid == uid){
                    news.user.followType = followType;
                }
            }
        }
    }
    /**
     * Returns the live list, not a copy, so edits made through it skip the adapter's
     * notifications.
     */
    public List<INewsData> getNewsData(){
        return this.items;
    }

    public void clearAll() {
        // 如果列表为空直接返回
        if (!CollectionUtils.isEmpty(items)){
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void removeNews(News news) {
        if (CollectionUtils.isEmpty(items)){
            return;
        }
        // The position is taken before removal so that the notifications name the row's old index;
        // the rows after it are then rebound to their shifted positions.
        int pos = items.indexOf(news);
        if (pos < 0){
            return;
        }
        items.remove(news);
        notifyItemRemoved(pos);
        notifyItemRangeChanged(pos, items.size() - pos);
    }

    /**
     * Follows the same rules as TabCommonAdapter.applyUpdateAction: -1 means no value, like status
     * is compared only when a praise count is present, and the row refreshes only if some field
     * changed.
     */
    public void applyUpdateAction(NewsEvent.UpdateAction updateAction, int itemPosition) {
        if (CollectionUtils.isEmpty(items) || updateAction == null) {
            return;
        }
        if (itemPosition >= 0 && itemPosition < items.size() && items.get(itemPosition) instanceof News) {
            boolean changed = false;
            News news = (News) items.get(itemPosition);
            if (updateAction.mCommentCount != -1 && updateAction.mCommentCount != news.commentCount) {
                news.commentCount = updateAction.mCommentCount;
                changed = true;
            }
            if (updateAction.mPraiseCount != -1) {
                if (news.supportCount != updateAction.mPraiseCount) {
                    news.supportCount = updateAction.mPraiseCount;
                    changed = true;
                }
                if ((updateAction.praiseStatus ? 1 : 0) != news.supportStatus) {
                    news.supportStatus = updateAction.praiseStatus ? 1 : 0;
                    changed = true;
                }
            }
            if (changed) {
                notifyItemChanged(itemPosition, "refresh");
            }
        }
    }
}
