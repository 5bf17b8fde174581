/*
 * Drives a recommended-news list held in the base adapter's items. Slot 1 is reserved for an
 * interaction card that can be swapped for the next entry of a separate interactions list, or
 * removed. News mutations redraw the whole list, and toggleFollow also posts a
 * NewsFocusChangeEvent on the default EventBus.
 */
package com.ralvadex.news.adapter;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.RecommendModel;
import com.ralvadex.news.model.event.NewsEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class NewsRecommendListAdapter extends BaseNewsAdapter<INewsData> {

    private List<RecommendModel.RecommendInteraction> interactions;
    /**
     * Starts at 0, so the first showNextInteraction call moves to entry 1.
     */
    private int interactionIndex;

    public void setInteractions(List<RecommendModel.RecommendInteraction> interactions) {
        this.interactions = interactions;
    }

    public void removeItemAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void updateSupport(int action, final int position) {
        // No negative check here, so a negative position would fail in items.get. The cast
        // requires a News at position.
        if (CollectionUtils.isEmpty(items) || position >= items.size()) {
            return;
        }
        final News current = (News) items.get(position);
        if (action == 1) {
            current.supportCount++;
            current.supportStatus = 1;
        } else {
            current.supportCount--;
            current.supportStatus = 0;
        }
        notifyDataSetChanged();
    }

    public void updateCommentCount(int commentCount, int positon) {
        if (CollectionUtils.isEmpty(items) || positon >= items.size()) {
            return;
        }
        ((News) items.get(positon)).commentCount = commentCount;
        notifyDataSetChanged();
    }

    public void updateFollowType(int followType, int position) {
        if (CollectionUtils.isEmpty(items) || position >= items.size()) {
            return;
        }
        News current = (News) items.get(position);
        if (current.user != null) {
            current.user.followType = followType;
        }
        notifyDataSetChanged();
    }

    /**
     * 切换关注状态
     *
     * @param targetFocus  true:切换用户的关注状态
     * @param positon      新闻列表中的下标位置
     * @param followOrigin 关注来源
     */
    public void toggleFollow(boolean targetFocus, int positon, int followOrigin) {
        if (CollectionUtils.isEmpty(items) || positon >= items.size()) {
            return;
        }
        News current = (News) items.get(positon);
        if (targetFocus && current.user != null) {
            current.user.followType = (current.user.followType == 0) ? 5 : 0;
        }
        notifyDataSetChanged();
        // The event is posted even when targetFocus is false, as long as the author has a positive
        // uid. Subscribers get followOrigin unchanged.
        if (current.user != null && current.user.uid > 0) {
            EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent(followOrigin, current.user.uid));
        }
    }

    public List<INewsData> getItems() {
        return items;
    }

    public void removeInteractionItem() {
        if (!CollectionUtils.isEmpty(items) && items.size() > 1) {
            INewsData news = items.get(1);
            // Removes slot 1 only when it actually holds an interaction card.
            if (news instanceof RecommendModel.RecommendInteraction) {
                items.remove(news);
                notifyItemRemoved(1);
                notifyDataSetChanged();
            }
        }
    }

    public void showNextInteraction() {
        interactionIndex++;
        // With 3 interactions, the first call shows entry 1 with isShowclose false, the second
        // shows entry 2 with isShowclose true, and later calls change nothing. items must have at
        // least two entries for set(1, ...).
        if (!CollectionUtils.isEmpty(interactions) && interactionIndex < interactions.size()) {
            RecommendModel.RecommendInteraction recommendInteraction = interactions.get(interactionIndex);
            recommendInteraction.isShowclose = interactionIndex == (interactions.size() - 1);
            items.set(1, recommendInteraction);
            notifyDataSetChanged();
        }
    }

    public void removeNewsById(String newsId) {
        if (!CollectionUtils.isEmpty(items)) {
            for (INewsData item : items) {
                if (item instanceof News) {
                    News news = (News) item;
                    if (StringUtils.isEquals(news.id, newsId)) {
                        // Only the first match is removed. Breaking right after the removal keeps
                        // the for-each loop from continuing over the modified list.
                        items.remove(news);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    public void clearItems() {
        if (!CollectionUtils.isEmpty(items)) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void removeNews(News news) {
        if (!CollectionUtils.isEmpty(items)) {
            // The index is read before removal so the removed row and all rows after it can be
            // notified.
            int index = items.indexOf(news);
            items.remove(news);
            notifyItemRemoved(index);
            notifyItemRangeChanged(index, items.size() - index);
        }

    }
}
