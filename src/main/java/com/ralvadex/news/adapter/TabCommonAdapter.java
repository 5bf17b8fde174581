/*
 * Feeds a mixed list of news-feed entries into a RecyclerView and patches that list in place when
 * likes, comments, follows, car status or program updates change elsewhere. Every public mutator
 * first returns on an empty items list. It then either finds one row by position and refreshes it
 * with the "refresh" payload, or scans all rows by type and calls notifyDataSetChanged. Follow
 * state is held in several shapes: News authors, RecommendUserModel and AttentionUserModel user
 * lists, and FocusListModel users. Each follow-related method patches only some of these shapes.
 * When attached in a staggered grid, rows of certain view types are also made full width.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.model.AttentionUserModel;
import com.ralvadex.news.model.FocusListModel;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsCarModel;
import com.ralvadex.news.model.NewsLoginModel;
import com.ralvadex.news.model.NewsModel;
import com.ralvadex.news.model.NewsProgramModel;
import com.ralvadex.news.model.NewsRecommendCarModel;
import com.ralvadex.news.model.PublishStatusBarBean;
import com.ralvadex.news.model.RecommendUser;
import com.ralvadex.news.model.RecommendUserModel;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.widget.item.NewsItemView;
import com.ralvadex.news.widget.item.NewsViewHolder;

import java.util.List;

/**
 * items is inherited from BaseNewsAdapter, and every method here reads and edits that list in
 * place, so positions passed in must match the list as it is at the time of the call.
 */
public class TabCommonAdapter extends BaseNewsAdapter<INewsData> {

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Every holder must be a NewsViewHolder or this cast throws ClassCastException; the span
        // handling lives in onHolderAttached.
        onHolderAttached((NewsViewHolder) holder);
    }

    /**
     * Takes like state and count exactly as the caller supplies them, unlike changeSupport, which
     * moves the count by one. Out-of-range positions and non-News rows are ignored. The "refresh"
     * payload reaches onBindViewHolder so a partial rebind is possible.
     */
    public void updateSupportState(int newState , int position , int supportCount){
        if (CollectionUtils.isEmpty(items)){
            return;
        }
        if (position >= 0 && position < items.size() && items.get(position) instanceof News){
            News news = (News) items.get(position);
            news.supportStatus = newState;
            news.supportCount = supportCount;
            notifyItemChanged(position, "refresh");
        }
    }

    /**
     * Applies a local like toggle. Status 1 adds one to supportCount and marks the row liked; any
     * other value subtracts one and marks it not liked. Example: count 10 with supportStatus 1
     * gives 11 and status 1; with supportStatus 0 it gives 9 and status 0.
     */
    public void changeSupport(int supportStatus, int position) {
        if (CollectionUtils.isEmpty(items)){
            return;
        }
        if (position >= 0 && position < items.size() && items.get(position) instanceof News){
            News news = (News) items.get(position);
            if (supportStatus == 1){
                news.supportCount++;
                news.supportStatus = 1;
            } else {
                news.supportCount--;
                news.supportStatus = 0;
            }
            notifyItemChanged(position, "refresh");
        }
    }

    public void onHolderAttached(NewsViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // Only StaggeredGridLayoutManager params carry a span setting, so with any other layout
        // manager nothing happens beyond the super call.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams){
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            int viewType = getItemViewType(position);
            // these view types span the whole row
            if (viewType == NewsItemView.TYPE_COLUMN_BANNER || viewType == NewsItemView.TYPE_COLUMN_ITEM
                    || viewType == NewsItemView.TYPE_YC_RECOMMEND_USER || viewType == NewsItemView.TYPE_YC_RECOMMEND_LIVE_USER) {
                layoutParams.setFullSpan(true);
            }
        }
    }

    /**
     * Searches all NewsRecommendCarModel rows for the first car whose serialId matches. It sets
     * that car's status, redraws the whole list and stops, so later cars with the same id keep
     * their old status. Rows without car data are skipped.
     */
    public void updateCarStatus(int serialId, int status) {
        if (CollectionUtils.isEmpty(items)){
            return;
        }
        for(INewsData iNewsData : items){
            if (iNewsData instanceof NewsRecommendCarModel){
                NewsRecommendCarModel recommendCarModel = (NewsRecommendCarModel) iNewsData;
                List<NewsCarModel> carData = recommendCarModel.carData;
                if (CollectionUtils.isEmpty(carData)){
                    continue;
                }
                int size = carData.size();
                for (int i = 0 ; i < size ; i++ ) {
                    NewsCarModel newsCarModel = carData.get(i);
                    if (newsCarModel.getSerialId() == serialId){
                        newsCarModel.status = status;
                        notifyDataSetChanged();
                        return;
                    }
                }

            }
        }
    }

    /**
     * Clears the update flag of one program, and only in the first NewsProgramModel row. The
     * method returns after that row whether or not the index passed the check. It makes no notify
     * call, so the cleared flag appears on the row's next bind.
     */
    public void clearProgramUpdate(int index) {
        if (CollectionUtils.isEmpty(items)){
            return;
        }
        for(INewsData iNewsData : items){
            if (iNewsData instanceof NewsProgramModel){
                NewsProgramModel model = (NewsProgramModel) iNewsData;
                List<NewsModel.SubscribePrograms> programs = model.items;
                if (!CollectionUtils.isEmpty(programs) && index > 0 && index < programs.size()){
                    programs.get(index).updateStatus = 0;
                }
                return;
            }
        }

    }

    /**
     * Sets followType on every occurrence of uid: a News author, and matching entries in any
     * RecommendUserModel or AttentionUserModel list. The whole list is redrawn even when nothing
     * matched.
     */
    public void updateFollowType(int uid, int followType) {
        if (CollectionUtils.isEmpty(items)){
            return;
        }
        for(INewsData data : items){
            if (data instanceof News){
                News news = (News) data;
                if (news.user != null && news.user.uid == uid){
                    news.user.followType = followType;
                }
            }
            if (data instanceof RecommendUserModel){
                RecommendUserModel recommendUserModel = (RecommendUserModel) data;
                List<RecommendUser> userList = recommendUserModel.userList;
                if (CollectionUtils.isEmpty(userList)){
                    // An empty user list skips the remaining type checks for this row and moves on
                    // to the next one.
                    continue;
                }
                for (RecommendUser recommendUser : userList){
                    if (recommendUser.uid == uid){
                        recommendUser.followType = followType;
                    }
                }
            }
            if (data instanceof AttentionUserModel){
                AttentionUserModel recommendUserModel = (AttentionUserModel) data;
                List<RecommendUser> userList = recommendUserModel.userList;
                if (CollectionUtils.isEmpty(userList)){
                    continue;
                }
                for (RecommendUser recommendUser : userList){
                    if (recommendUser.uid == uid){
                        recommendUser.followType = followType;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Runs the same scan as updateFollowType. Every News author and every RecommendUserModel or
     * AttentionUserModel entry with this uid gets followType, then all rows are redrawn.
     */
    public void updateFollowTypeByUid(int uid, int followType) {
        if (CollectionUtils.isEmpty(items)){
            return;
        }
        for(INewsData data : items){
            if (data instanceof News){
                News news = (News) data;
                if (news.user != null && news.user.uid == uid){
                    news.user.followType = followType;
                }
            }
            if (data instanceof RecommendUserModel){
                RecommendUserModel recommendUserModel = (RecommendUserModel) data;
                List<RecommendUser> userList = recommendUserModel.userList;
                if (CollectionUtils.isEmpty(userList)){
                    continue;
                }
                for (RecommendUser recommendUser : userList){
                    if (recommendUser.uid == uid){
                        recommendUser.followType = followType;
                    }
                }
            }
            if (data instanceof AttentionUserModel){
                AttentionUserModel recommendUserModel = (AttentionUserModel) data;
                List<RecommendUser> userList = recommendUserModel.userList;
                if (CollectionUtils.isEmpty(userList)){
                    continue;
                }
                for (RecommendUser recommendUser : userList){
                    if (recommendUser.uid == uid){
                        recommendUser.followType = followType;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps user oldUserId in the first FocusListModel row for the first entry of newFocusList,
     * keeping its position. With no replacement, it only sets that user's attention status to
     * followType; otherwise followType is not used.
     */
    public void replaceFocusUser(List<FocusListModel.UserModel> newFocusList, int oldUserId, int followType) {
        if (CollectionUtils.isEmpty(items)){
            return;
        }
        if (CollectionUtils.isEmpty(newFocusList)){
            updateAttentionStatus(followType,oldUserId);
            return;
        }
        for(INewsData data : items){
            if (data instanceof FocusListModel){
                FocusListModel focusListModel = (FocusListModel) data;
                if (CollectionUtils.isEmpty(focusListModel.userList)){
                    // An empty user list ends the whole method, so later FocusListModel rows are
                    // never examined and no redraw happens.
                    return;
                }
                int size = focusListModel.userList.size();
                for (int i = 0 ; i < size ; i++ ) {
                    if (focusListModel.userList.get(i).userId == oldUserId){
                        // Removing and then adding at i keeps the list's size and order; break
                        // makes sure only the first match is replaced.
                        focusListModel.userList.remove(i);
                        focusListModel.userList.add(i,newFocusList.get(0));
                        break;
                    }
                }
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Parameters come in the order followType, then user id, which is the reverse of
     * updateFollowType(uid, followType). Only the first matching user of the first FocusListModel
     * row changes: its attentionstatus takes followType.
     */
    public void updateAttentionStatus(int followType,int oldUserId){
        if (CollectionUtils.isEmpty(items)){
            return;
        }
        for(INewsData data : items){
            if (data instanceof FocusListModel){
                FocusListModel focusListModel = (FocusListModel) data;
                if (CollectionUtils.isEmpty(focusListModel.userList)){
                    return;
                }
                int size = focusListModel.userList.size();
                for (int i = 0 ; i < size ; i++ ) {
                    if (focusListModel.userList.get(i).userId == oldUserId){
                        focusListModel.userList.get(i).attentionstatus = followType;
                        break;
                    }
                }
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * In each RecommendUserModel row, replaces oldUserId with a RecommendUser built from
     * newFocusList's first entry. It also sets followType on matching News authors and
     * AttentionUserModel entries. With no replacement it falls back to updateFollowType.
     */
    public void replaceRecommendUser(List<FocusListModel.UserModel> newFocusList, int oldUserId, int followType) {
        if (CollectionUtils.isEmpty(items)){
            return;
        }
        if (CollectionUtils.isEmpty(newFocusList)){
            updateFollowType(oldUserId, followType);
            return;
        }
        for(INewsData data : items){
            if (data instanceof RecommendUserModel){
                RecommendUserModel focusListModel = (RecommendUserModel) data;
                if (CollectionUtils.isEmpty(focusListModel.userList)){
                    // An empty RecommendUserModel list ends the whole method before the redraw, so
                    // later rows are never visited.
                    return;
                }
                int size = focusListModel.userList.size();
                for (int i = 0 ; i < size ; i++ ) {
                    if (focusListModel.userList.get(i).uid == oldUserId){
                        focusListModel.userList.remove(i);
                        // Field mapping from UserModel: attentionstatus becomes followType,
                        // authStatus becomes authstatus, summary becomes desc and userId becomes
                        // uid; avatar path and show name copy straight across. The new entry is
                        // inserted at the old entry's index.
                        RecommendUser recommendUser = new RecommendUser();
                        recommendUser.followType = newFocusList.get(0).attentionstatus;
                        recommendUser.authstatus = newFocusList.get(0).authStatus;
                        recommendUser.desc = newFocusList.get(0).summary;
                        recommendUser.avatarPath = newFocusList.get(0).avatarPath;
                        recommendUser.showName = newFocusList.get(0).showName;
                        recommendUser.uid = newFocusList.get(0).userId;
                        focusListModel.userList.add(i, recommendUser);
                        break;
                    }
                }
            }
            if (data instanceof News){
                News news = (News) data;
                if (news.user != null && news.user.uid == oldUserId){
                    news.user.followType = followType;
                }
            }
            if (data instanceof AttentionUserModel){
                AttentionUserModel recommendUserModel = (AttentionUserModel) data;
                List<RecommendUser> userList = recommendUserModel.userList;
                if (CollectionUtils.isEmpty(userList)){
                    continue;
                }
                for (RecommendUser recommendUser : userList){
                    if (recommendUser.uid == oldUserId){
                        recommendUser.followType = followType;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Gives the first RecommendUserModel row the argument's user list, assigning that list object
     * itself, while the row keeps its own isShowLine. No other field of the argument is used.
     */
    public void replaceRecommendModel(RecommendUserModel recommendUserModel) {
        if (CollectionUtils.isEmpty(items)){
            return;
        }
        for(INewsData data : items){
            if (data instanceof RecommendUserModel){
                RecommendUserModel focusListModel = (RecommendUserModel) data;
                boolean isShowLine = focusListModel.isShowLine;
                focusListModel.userList = recommendUserModel.userList;
                focusListModel.isShowLine = isShowLine;
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * On success the author's followType flips: 0 becomes 5 and any other value becomes 0 (5 → 0,
     * 1 → 0). The followType argument only picks the toast: 1 shows the follow message, 0 the
     * unfollow message, and other values show nothing. The row is refreshed even when isSuccess is
     * false.
     */
    public void onFollowResult(boolean isSuccess, int index,int followType) {
        if (CollectionUtils.isEmpty(items)){
            return;
        }
        if (index >= 0 && index < items.size() && items.get(index) instanceof News){
            News news = (News) items.get(index);
            if (isSuccess && news.user != null){
                if (followType == 1){
                    ToastUtils.show("关注成功");
                }else if (followType == 0){
                    ToastUtils.show("取消关注成功");
                }
                news.user.followType = news.user.followType == 0? 5: 0;
            }
            notifyItemChanged(index, "refresh");
        }
    }

    /**
     * Overwrites a News row's comment count and refreshes that row; non-News rows and out-of-range
     * positions are ignored.
     */
    public void updateCommentCount(int commentCount,int itemPosition) {
        if (CollectionUtils.isEmpty(items)){
            return;
        }
        if (itemPosition >= 0 && itemPosition < items.size() && items.get(itemPosition) instanceof News) {

            News news = (News) items.get(itemPosition);
            news.commentCount = commentCount;
            notifyItemChanged(itemPosition, "refresh");
        }

    }

    /**
     * Copies counts from an update event onto one News row. A value of -1 in mCommentCount or
     * mPraiseCount means that value was not supplied, and the like status is compared only when a
     * praise count is present. The row refreshes only if something actually changed. Example: row
     * comments 3, supportCount 7, status 0, and action comment 3, praise 8, praiseStatus true →
     * count 8, status 1, one refresh.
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

    /**
     * Stores the progress value on a News row without any notify call, so this method redraws no
     * row.
     */
    public void updateProgress(int position, float progress) {
        if (CollectionUtils.isEmpty(items)){
            return;
        }
        if (position >=0 && position < items.size()){
            INewsData iNewsData = items.get(position);
            if (iNewsData instanceof News){
                News news = (News) iNewsData;
                news.mCurrentProgress = progress;
            }
        }
    }

    /**
     * Returns null when the list is empty or when the last row is not News, even if earlier rows
     * are News.
     */
    public News getLastNews() {
        if (!CollectionUtils.isEmpty(items)){
            INewsData iNewsData = items.get(items.size() - 1);
            if (iNewsData instanceof News){
                return (News) iNewsData;
            }
        }
        return null;
    }

    /**
     * Returns null for an empty list, an index out of range, or a row that is not News.
     */
    public News getNewsAt(int index) {
        if (!CollectionUtils.isEmpty(items)){
            if (index >= 0 && index < items.size()){
                INewsData iNewsData = items.get(index);
                if (iNewsData instanceof News){
                    return (News) iNewsData;
                }
            }
        }
        return null;
    }

    /**
     * itemPosition must lie in 0..size-1, since List.remove throws IndexOutOfBoundsException
     * otherwise.
     */
    public void removeItem(int itemPosition) {
        if (CollectionUtils.isEmpty(items))
            return;
        items.remove(itemPosition);
        notifyItemRemoved(itemPosition);
        // Rebinds the rows that moved up so position-dependent bindings see their new index.
        // Example: with 10 items and itemPosition 3, 9 remain and positions 3 to 8 (six rows) are
        // rebound.
        notifyItemRangeChanged(itemPosition, items.size() - itemPosition);
    }

    /**
     * Removes the row only if it is a NewsLoginModel. index must be in range, because items.get
     * reads it before any check.
     */
    public void removeLoginModel(int index) {
        if (CollectionUtils.isEmpty(items)){
            return;
        }
        if (items.get(index) instanceof NewsLoginModel){
            items.remove(index);
            notifyItemRemoved(index);
            notifyItemRangeChanged(index,items.size() - index);
        }
    }

    /**
     * A publish status bar at the head is removed first. index then counts from after that removal,
     * and on an empty list only 0 is valid.
     */
    public void insertLoginModel(int index) {
        if (!CollectionUtils.isEmpty(items)){
            if (items.get(0).getViewType() == NewsItemView.TYPE_PUBLISH_STATUS_BAR){
                items.remove(0);
                notifyItemRemoved(0);
                // Every remaining row shifted up by one, so all of them are rebound.
                notifyItemRangeChanged(0,items.size());
            }
        }
        items.add(index, new NewsLoginModel());
        // A full redraw follows the insert, which covers every position the insert shifted.
        notifyDataSetChanged();
    }

    /**
     * Does nothing on an empty list, so this cannot add the first item. An item not equal to any
     * present one goes to the top; an equal one already present is refreshed in place.
     */
    public void addNewsData(INewsData iNewsData) {
        if (CollectionUtils.isEmpty(items)){
            return;
        }
        int index = items.indexOf(iNewsData);
        if (index == -1){
            items.add(0, iNewsData);
            notifyDataSetChanged();
        } else {
            notifyItemChanged(index, "refresh");
        }
    }

    /**
     * Finds the bar by equals, removes that row and rebinds the rows that moved up. A null model,
     * or one not in the list, changes nothing.
     */
    public void removePublishBar(PublishStatusBarBean model) {
        if (!CollectionUtils.isEmpty(items)){
            if (model != null){
                int index = items.indexOf(model);
                if (index >=0 && index < items.size()){
                    items.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index,items.size()-index);
                }
            }
        }
    }
}
