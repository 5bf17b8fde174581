/*
 * Backs a news-detail RecyclerView with one flat list of INewDetailData rows, where each row's
 * getViewType value picks the card that NewDetailViewFactory builds, and ItemDetialViewDefault is
 * used when creation throws. The list lives in the items field: setItems, replaceItems and
 * appendItems swap or grow it, and the update methods find a row by position or by type, change
 * fields of that model in place, then notify RecyclerView so the row rebinds. Many notifications
 * carry a payload (0 or "refresh"), which routes the bind through the three-argument
 * onBindViewHolder and skips the setDetailMode call made by the plain bind. The comment methods
 * insert new comments directly below the non-empty 最新评论 title row.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.CommentActivity;
import com.ralvadex.news.model.DynamicDetailModel;
import com.ralvadex.news.model.FocusListModel;
import com.ralvadex.news.model.PariseModel;
import com.ralvadex.news.model.Program;
import com.ralvadex.news.model.ProgramBean;
import com.ralvadex.news.model.StarLevelFooterBean;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.model.conetentmodel.MediaInfo;
import com.ralvadex.news.model.itemmodel.CommentBean;
import com.ralvadex.news.model.itemmodel.CommentEmpty;
import com.ralvadex.news.model.itemmodel.DetailCommentTitleModel;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;
import com.ralvadex.news.model.itemmodel.NewsRecommend;
import com.ralvadex.news.model.itemmodel.NewsStarLevelModel;
import com.ralvadex.news.model.itemmodel.PariseAndShareModel;
import com.ralvadex.news.model.itemmodel.RecommNews;
import com.ralvadex.news.model.itemmodel.VideoDetailDescribeBean;
import com.ralvadex.news.newstruct.NewDetailViewFactory;
import com.ralvadex.news.newstruct.NewDetailViewHolder;
import com.ralvadex.news.widget.newsdetial.ItemDetialViewDefault;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * All row state lives in the model objects inside items; the adapter itself keeps only the
 * listener, detailMode and the position recorded by the payload bind.
 */
public class BaseNewsDetailAdapter extends RecyclerView.Adapter {

    public static final int VIEW_TYPE_1 = 1;
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_3 = 3;
    public static final int VIEW_TYPE_4 = 4;
    public static final int VIEW_TYPE_5 = 5;
    public static final int VIEW_TYPE_6 = 6;
    /**
     * setItems stores the caller's list and getItems/getAllItems hand the same reference back, so
     * edits made through either side affect what the adapter shows once it is notified.
     */
    protected List<INewDetailData> items = new ArrayList<>();
    /**
     * Handed both to the factory when a holder is created and to every bindData call; holders
     * created before setListener is called received null from the factory.
     */
    private NewsDetailHelper listener = null;
    /**
     * Applied to a holder only in the payload-free bind, not when a payload bind runs.
     */
    private int detailMode;
    private int position;

    /**
     * Returns this so the call can be chained after construction.
     */
    public BaseNewsDetailAdapter setListener(NewsDetailHelper listener) {
        this.listener = listener;
        return this;
    }

    public void setDetailMode(int detailMode) {
        this.detailMode = detailMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        INewsDetailView newsDetailView;
        try {
            // Any exception from the factory leaves a default view in place, so a holder is always
            // built even for an unknown viewType.
            newsDetailView = NewDetailViewFactory.createView(viewType, parent.getContext(), listener);
        } catch (Exception e) {
            e.printStackTrace();
            newsDetailView = new ItemDetialViewDefault(parent.getContext());
        }
        return new NewDetailViewHolder<>(newsDetailView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // A stale position or a null items list throws here; the empty catch swallows it and
            // the row keeps whatever it showed from its last bind.
            INewDetailData object = items.get(position);
            if (holder != null && holder instanceof NewDetailViewHolder) {
                ((NewDetailViewHolder) holder).setDetailMode(detailMode);
                ((NewDetailViewHolder) holder).bindData(position, object, listener);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        try {
            // The cast throws for any other holder type, and the empty catch below turns that into
            // a skipped bind.
            NewDetailViewHolder newDetailViewHolder = (NewDetailViewHolder) holder;
            INewDetailData object = items.get(position);
            // Empty payloads mean a full bind, which also applies detailMode; a non-empty payload,
            // such as the 0 or "refresh" sent by the update methods, rebinds the same model
            // without touching detailMode.
            if (payloads.isEmpty()) {
                onBindViewHolder(newDetailViewHolder, position);
            } else {
                // This is the only write to the position field, and the condition means it only
                // ever stores 0.
                if (object instanceof CommentBean && position == 0) {
                    this.position = position;
                }
                ((NewDetailViewHolder) holder).bindData(position, object, listener);
            }
        } catch (Exception e) {

        }
    }

    public int getPosition() {
        return position;
    }

    /**
     * Passing null is allowed: getItemCount then reports 0 and the bounds-checked methods become
     * no-ops.
     */
    public void setItems(List<INewDetailData> data) {
        items = data;
        notifyDataSetChanged();
    }

    /**
     * Copies data into the adapter's existing list where possible instead of adopting the caller's
     * list. Example: items [A,B] and data [C] leaves the same list object holding [C]. If data is
     * the very list already held, it is neither cleared nor re-added; the adapter only notifies.
     */
    public void replaceItems(List<INewDetailData> data) {
        // The clear must come before addAll, and it is skipped when data is items because clearing
        // would also empty the incoming list.
        if (items != null && items != data) {
            items.clear();
        }
        if (CollectionUtils.isEmpty(data)) {
            // An empty or null data list is adopted as is, so items can become null here.
            items = data;
        } else if (items == null) {
            // A fresh copy is made so that later clear or add calls on items never alter the
            // caller's list.
            items = new ArrayList<>(data);
        } else if (items != data) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void appendItems(List<INewDetailData> data) {
        // When items is null the new rows are dropped silently and no notification is sent.
        if (items != null) {
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Empty lists and null rows both map to view type 0.
        if (CollectionUtils.isEmpty(items) ) {
            return 0;
        } else if (items.get(position) != null) {
            return items.get(position).getViewType();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    /**
     * Returns null instead of throwing for any out-of-range position; the follow-update methods
     * rely on this, so a stale position simply fails their instanceof checks.
     */
    public INewDetailData getItem(int position) {
        if (position < 0 || items == null || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Copies the vote flag and up-count into a PariseAndShareModel row. The payload notify is sent
     * even when the row is of another type.
     */
    public void updateParise(int position, PariseModel pariseModel) {
        if (position < 0 || items == null || position >= items.size()) {
            return;
        }
        INewDetailData object = items.get(position);
        if (object instanceof PariseAndShareModel) {
            ((PariseAndShareModel) object).mIsParise = pariseModel.voteUp;
            ((PariseAndShareModel) object).mParise = pariseModel.ups;
        }
        notifyItemChanged(position, 0);
    }

    public List<INewDetailData> getItems() {
        return items;
    }

    /**
     * Copies all four vote fields onto a NewsDynamicModel row; only the upper bound of position is
     * checked before items.get.
     */
    public void updateVote(int position, PariseModel pariseModel) {
        if (items == null || position >= items.size()) {
            return;
        }
        INewDetailData model = items.get(position);
        if (model instanceof NewsDynamicModel) {
            NewsDynamicModel pariseModel1 = (NewsDynamicModel) model;
            pariseModel1.voteUp = pariseModel.voteUp;
            pariseModel1.voteDown = pariseModel.voteDown;
            pariseModel1.ups = pariseModel.ups;
            pariseModel1.downs = pariseModel.downs;
        }
        notifyItemChanged(position, 0);
    }

    /**
     * Returns the index of the first 最新评论 title, or -1 if there is none; unlike addComment, it
     * does not look at the title's isEmpty flag.
     */
    public int findLatestCommentTitle() {
        if (CollectionUtils.isEmpty(items)) {
            return -1;
        }
        int j = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof DetailCommentTitleModel) {
                if ("最新评论".equals(((DetailCommentTitleModel) items.get(i)).title)) {
                    j = i;
                    break;
                }
            }
        }
        return j;
    }

    public void updateComment(CommentBean commentBean) {
        if (CollectionUtils.isEmpty(items) || commentBean == null) {
            return;
        }
        CommonCommentBean commonCommentBean = commentBean.commonCommentBean;
        if (commonCommentBean == null) {
            return;
        } else {
            // The target row index is the one carried by the comment's commonCommentBean. The row
            // is swapped for the new bean and fully rebound without a payload, so detailMode is
            // applied again.
            int postion = commonCommentBean.getPostion();
            if (postion < items.size()) {
                items.set(postion, commentBean);
                notifyItemChanged(postion);
            }
        }
    }

    /**
     * Works like addComment, and also attaches commentActivity when it has to create the title
     * row. When an existing title is found, commentActivity is not applied to it.
     */
    public void addCommentWithActivity(CommentBean commentBean, CommentActivity commentActivity) {
        if (commentBean.commonCommentBean == null) {
            return;
        }
        try {
            if (items != null) {
                int index = -1;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof DetailCommentTitleModel) {
                        DetailCommentTitleModel commentTitleModel = (DetailCommentTitleModel) items.get(i);
                        // Only a title that is not flagged isEmpty counts as an existing comment
                        // section.
                        if ("最新评论".equals(commentTitleModel.title) && !commentTitleModel.isEmpty) {
                            // The comment goes directly under the title, so it becomes the newest
                            // one shown. Example: title at index 5 puts the comment at 6 and moves
                            // the previous first comment to 7.
                            index = i + 1;
                            break;
                        }
                    }
                }
                //找不到《最新评论》 说明现在是无评论的情况
                if (index != -1) {
                    items.add(index, commentBean);
                } else {
                    int size = items.size();
                    // Drops the current last row before appending the new title and comment. On an
                    // empty list, remove(-1) throws, the catch prints it, and no notify happens.
                    items.remove(size - 1);
                    DetailCommentTitleModel commentTitleModel = new DetailCommentTitleModel();
                    commentTitleModel.title = "最新评论";
                    // The new title only gets an activity when one was passed in.
                    if (commentActivity != null) {
                        commentTitleModel.commentActivity = commentActivity;
                    }
                    items.add(commentTitleModel);
                    items.add(commentBean);
                }
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts below the non-empty 最新评论 title when there is one. Otherwise it replaces the last row
     * with a new title followed by the comment; the index rules match addCommentWithActivity.
     */
    public void addComment(CommentBean commentBean) {
        if (commentBean.commonCommentBean == null) {
            return;
        }
        try {
            if (items != null) {
                int index = -1;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof DetailCommentTitleModel) {
                        DetailCommentTitleModel commentTitleModel = (DetailCommentTitleModel) items.get(i);
                        if ("最新评论".equals(commentTitleModel.title) && !commentTitleModel.isEmpty) {
                            index = i + 1;
                            break;
                        }
                    }
                }
                //找不到《最新评论》 说明现在是无评论的情况
                if (index != -1) {
                    items.add(index, commentBean);
                } else {
                    int size = items.size();
                    items.remove(size - 1);
                    DetailCommentTitleModel commentTitleModel = new DetailCommentTitleModel();
                    commentTitleModel.title = "最新评论";
                    items.add(commentTitleModel);
                    items.add(commentBean);
                }
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Triggers a full refresh only when at least one row is a MediaInfo; the index found is not
     * used beyond that test.
     */
    public void notifyMediaChanged() {
        if (items != null) {
            int index = -1;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof MediaInfo) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * A non-empty users list means a follow result: with focusaction 2, the entry in
     * mediaInfo.userList matching focusId is swapped for users.get(0) at the same index. An empty
     * list means unfollow: only that entry's attentionstatus changes. A MediaInfo row gets no
     * notification here; any other row, including a null from getItem, gets a "refresh" payload
     * notify.
     */
    public void updateMediaFollow(int postion, int attentionstatus, List<FocusListModel.UserModel> users, int focusaction, int focusId) {
        INewDetailData model = getItem(postion);
        if (model instanceof MediaInfo) {
            MediaInfo mediaInfo = (MediaInfo) model;
            if (!CollectionUtils.isEmpty(users)) {
                //多个媒体发布一个文章情况，修改被关注媒体
                if (focusaction == 2 && !CollectionUtils.isEmpty(mediaInfo.userList)) {
                    for (int i = 0, size = mediaInfo.userList.size(); i < size; i++) {
                        FocusListModel.UserModel userModel = mediaInfo.userList.get(i);
                        if (userModel.userId == focusId) {
                            // Removing and re-adding at index i keeps the list order, and the size
                            // stays the same, so the cached size in the loop header stays correct
                            // until the break.
                            mediaInfo.userList.remove(i);
                            mediaInfo.userList.add(i, users.get(0));
                            break;
                        }
                    }
                }
            } else {
                //取消关注，只改变媒体本身的集合
                if (!CollectionUtils.isEmpty(mediaInfo.userList)) {
                    for (int i = 0, size = mediaInfo.userList.size(); i < size; i++) {
                        FocusListModel.UserModel userModel = mediaInfo.userList.get(i);
                        if (userModel.userId == focusId) {
                            userModel.attentionstatus = attentionstatus;
                            break;
                        }
                    }
                    return;
                }
            }
        } else {
            notifyItemChanged(postion, "refresh");
        }
    }

    /**
     * Same pattern as updateMediaFollow for a VideoDetailDescribeBean, but the swap happens on
     * focusaction 1. Nothing changes unless isCountShow is true, and a "refresh" payload notify is
     * always sent.
     */
    public void updateVideoFollow(int postion, int attentionstatus, boolean isCountShow, boolean showUserInfo, List<FocusListModel.UserModel> users, int focusaction, int focusId) {
        INewDetailData model = getItem(postion);
        if (isCountShow) {
            if (model instanceof VideoDetailDescribeBean) {
                VideoDetailDescribeBean videoDetailDescribeBean = ((VideoDetailDescribeBean) model);
                if (!CollectionUtils.isEmpty(users)) {
                    //多个媒体发布一个文章情况，修改被关注媒体
                    if (focusaction == 1 && !CollectionUtils.isEmpty(videoDetailDescribeBean.userList)) {
                        for (int i = 0, size = videoDetailDescribeBean.userList.size(); i < size; i++) {
                            FocusListModel.UserModel userModel = videoDetailDescribeBean.userList.get(i);
                            if (userModel.userId == focusId) {
                                videoDetailDescribeBean.userList.remove(i);
                                videoDetailDescribeBean.userList.add(i, users.get(0));
                                break;
                            }
                        }
                    }
                } else {
                    //取消关注，只改变媒体本身的集合
                    if (!CollectionUtils.isEmpty(videoDetailDescribeBean.userList)) {
                        for (int i = 0, size = videoDetailDescribeBean.userList.size(); i < size; i++) {
                            FocusListModel.UserModel userModel = videoDetailDescribeBean.userList.get(i);
                            if (userModel.userId == focusId) {
                                userModel.attentionstatus = attentionstatus;
                                break;
                            }
                        }
                    }
                }
            }
        }
        notifyItemChanged(postion, "refresh");
    }

    /**
     * Replaces the row's user list reference with the caller's list, then refreshes the row.
     */
    public void setVideoUsers(int postion, List<FocusListModel.UserModel> users) {
        INewDetailData model = getItem(postion);
        if (model instanceof VideoDetailDescribeBean) {
            VideoDetailDescribeBean videoDetailDescribeBean = ((VideoDetailDescribeBean) model);
            videoDetailDescribeBean.userList = users;
        }
        notifyItemChanged(postion, "refresh");
    }

    /**
     * When mAuthorList has entries, every author whose uid matches gets the new followType, with
     * no break, so duplicates all change. Otherwise the single userInfo is updated: any nonzero
     * followType counts as followed and the status collapses to 0 or 1. Example: followType 2
     * gives followed true, status 1 and userInfo.followType 2.
     */
    public void updateAuthorFollowState(int postion, int followType, boolean isCountShow, boolean userInfoShow, List<FocusListModel.UserModel> users, int userId) {
        INewDetailData model = getItem(postion);
        if (isCountShow) {
            if (model instanceof VideoDetailDescribeBean) {
                VideoDetailDescribeBean videoDetailDescribeBean = ((VideoDetailDescribeBean) model);
                if (!CollectionUtils.isEmpty(videoDetailDescribeBean.mAuthorList)) {
                    for (int i = 0, outSize = videoDetailDescribeBean.mAuthorList.size(); i < outSize; i++) {
                        UserInfo authorBean = videoDetailDescribeBean.mAuthorList.get(i);
                        if (authorBean.uid == userId) {
                            authorBean.followType = followType;
                        }
                    }
                } else {
                    if (videoDetailDescribeBean.userInfo != null && videoDetailDescribeBean.userInfo.uid == userId) {
                        videoDetailDescribeBean.setFollowed(followType != 0);
                        videoDetailDescribeBean.isFocusing = userInfoShow;
                        videoDetailDescribeBean.setFollowStatus(followType == 0 ? 0 : 1);
                        videoDetailDescribeBean.userInfo.followType = followType;
                    }
                    // Matching userList entries take followType as their attentionstatus; an empty
                    // or null userList is replaced by the caller's users instead.
                    if (!CollectionUtils.isEmpty(videoDetailDescribeBean.userList)) {
                        for (int i = 0, outSize = videoDetailDescribeBean.userList.size(); i < outSize; i++) {
                            FocusListModel.UserModel userModel = videoDetailDescribeBean.userList.get(i);
                            if (userModel.userId == userId) {
                                userModel.attentionstatus = followType;
                            }
                        }
                    } else {
                        videoDetailDescribeBean.userList = users;
                    }
                }
            }
        }
        notifyItemChanged(postion, "refresh");
    }

    public void setMediaUsers(int postion, List<FocusListModel.UserModel> users) {
        INewDetailData model = getItem(postion);
        if (model instanceof MediaInfo) {
            MediaInfo mediaInfo = ((MediaInfo) model);
            mediaInfo.userList = users;
        }
        notifyItemChanged(postion, "refresh");
    }

    /**
     * MediaInfo counterpart of updateAuthorFollowState: followState becomes true for any nonzero
     * followType, then userList entries are updated or the caller's list is adopted.
     */
    public void updateMediaFollowState(int postion, int followType, List<FocusListModel.UserModel> users, int userId) {
        INewDetailData model = getItem(postion);
        if (model instanceof MediaInfo) {
            MediaInfo mediaInfo = ((MediaInfo) model);
            if (mediaInfo.userInfo != null && mediaInfo.userInfo.uid == userId) {
                mediaInfo.followState = followType != 0;
            }
            if (!CollectionUtils.isEmpty(mediaInfo.userList)) {
                for (int i = 0, outSize = mediaInfo.userList.size(); i < outSize; i++) {
                    FocusListModel.UserModel userModel = mediaInfo.userList.get(i);
                    if (userModel.userId == userId) {
                        userModel.attentionstatus = followType;
                    }
                }
            } else {
                mediaInfo.userList = users;
            }
        }
        notifyItemChanged(postion, "refresh");
    }

    /**
     * With a valid position, the flag is set if that row is a Program, and the row is notified
     * either way. With a negative or out-of-range position, the first Program row in the list is
     * updated and notified instead. Example: position -1 with a Program at index 3 updates row 3.
     * An empty list does nothing.
     */
    public void setProgramSubscribed(int postion, boolean programSubscribed) {
        if (CollectionUtils.isEmpty(items) || postion < 0 || postion >= items.size()) {
            if (!CollectionUtils.isEmpty(items)) {
                for (int size1 = items.size(), i = 0; i < size1; i++) {
                    INewDetailData object = items.get(i);
                    if (object instanceof Program) {
                        ((Program) object).programSubscribed = programSubscribed;
                        notifyItemChanged(i, "refresh");
                        return;
                    }
                }
            }
        } else {
            INewDetailData object = items.get(postion);
            if (object instanceof Program) {
                ((Program) object).programSubscribed = programSubscribed;
            }
            notifyItemChanged(postion, "refresh");
        }
    }

    /**
     * Same position-or-scan rule as setProgramSubscribed, applied to ProgramBean rows.
     */
    public void setProgramBeanSubscribed(int postion, boolean programSubscribed) {
        if (CollectionUtils.isEmpty(items) || postion < 0 || postion >= items.size()) {
            if (!CollectionUtils.isEmpty(items)) {
                for (int size1 = items.size(), i = 0; i < size1; i++) {
                    INewDetailData object = items.get(i);
                    if (object instanceof ProgramBean) {
                        ((ProgramBean) object).programSubscribed = programSubscribed;
                        notifyItemChanged(i, "refresh");
                        return;
                    }
                }
            }
        } else {
            INewDetailData object = items.get(postion);
            if (object instanceof ProgramBean) {
                ((ProgramBean) object).programSubscribed = programSubscribed;
            }
            notifyItemChanged(postion, "refresh");
        }
    }

    /**
     * Writes followType into the DynamicDetailModel's statsData and refreshes the row with a
     * payload bind.
     */
    public void updateDynamicFollow(int position, int followType) {
        INewDetailData data = getItem(position);
        if (data instanceof DynamicDetailModel) {
            ((DynamicDetailModel) data).statsData.followType = followType;
        }
        notifyItemChanged(position, "refresh");
    }

    public List<INewDetailData> getAllItems() {
        return items;
    }

    /**
     * Splices data in place of the first row whose view type is 33, keeping its order. Example:
     * [A,B,P,C] with P of type 33 and data [r1,r2] becomes [A,B,r1,r2,C]. After that the
     * placeholder is gone, so a later call only matches if an inserted row reports type 33.
     */
    public void replaceRecommNews(List<RecommNews> data) {
        if (CollectionUtils.isEmpty(items) || CollectionUtils.isEmpty(data)) {
            return;
        }
        int index = -1;
        for (int i = 0, size = items.size(); i < size; i++) {
            INewDetailData object = items.get(i);
            if (object.getViewType() == 33) {
                //找到推荐列表，直接根据依据进行替换
                index = i;
                break;
            }
        }
        if (index != -1) {
            items.remove(index);
            items.addAll(index, data);
            notifyDataSetChanged();
        }
    }

    /**
     * 推荐车厂、车系那部分
     */
    public void replaceNewsRecommend(List<NewsRecommend> data) {
        if (CollectionUtils.isEmpty(items) || CollectionUtils.isEmpty(data)) {
            return;
        }
        // Same splice as replaceRecommNews, keyed on view type 18.
        int index = -1;
        for (int i = 0, size = items.size(); i < size; i++) {
            INewDetailData object = items.get(i);
            if (object.getViewType() == 18) {
                //找到推荐列表，直接根据依据进行替换
                index = i;
                break;
            }
        }
        if (index != -1) {
            items.remove(index);
            items.addAll(index, data);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike updateParise, a notification is sent only when the row really is a
     * NewsStarLevelModel.
     */
    public void updateStarLevel(int position, StarLevelFooterBean starlevel) {
        if (position < 0 || items == null || position >= items.size()) {
            return;
        }
        INewDetailData data = items.get(position);
        if (data instanceof NewsStarLevelModel) {
            ((NewsStarLevelModel) data).starlevel = starlevel;
            notifyItemChanged(position, 0);
        }
    }

    /**
     * Stops at the first row that is either a comment title or a CommentEmpty, whichever comes
     * first, so at most one row receives the activity.
     */
    public void updateCommentActivity(CommentActivity commentActivity, String type, int detailId) {
        if (!CollectionUtils.isEmpty(items)) {
            for (int i = 0, size = items.size(); i < size; i++) {
                INewDetailData object = items.get(i);
                if (object instanceof DetailCommentTitleModel) {
                    bindCommentActivity((DetailCommentTitleModel) object, commentActivity, type, detailId);
                    notifyItemChanged(i, 0);
                    return;
                }

                if (object instanceof CommentEmpty) {
                    ((CommentEmpty) object).mCommentActivity = commentActivity;
                    notifyItemChanged(i, 0);
                    return;
                }
            }
        }
    }

    /**
     * Writes type and detailId into the passed CommentActivity object itself, so the caller's
     * instance changes too. A null commentActivity throws at the first line, and
     * updateCommentActivity does not catch it.
     */
    private void bindCommentActivity(DetailCommentTitleModel object, CommentActivity commentActivity, String type, int detailId) {
        object.imageUrl = commentActivity.imgUrl;
        object.commentActivity = commentActivity;
        object.commentActivity.id = type;
        object.commentActivity.productId = detailId;
    }
}
