/*
 * Drives a mixed recommendation feed built from one list of RecommendBean. A bean whose id matches
 * one of the sentinel constants becomes a title, empty or error row. A bean with a non-empty
 * forumVoList becomes a horizontal carousel backed by a nested ForumRecommendForumAdapter, and
 * every other bean is a post drawn by PostListView. Post interactions and the retry button are
 * forwarded to the PostActionListener, while forum clicks and carousel items that settle on screen
 * are reported through EventTracker. appendPosts and clearPosts change the shared data list
 * directly.
 */
package com.ralvadex.interaction.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.activity.ForumListActivity;
import com.ralvadex.interaction.forum.model.ForumInfoBean;
import com.ralvadex.interaction.forum.model.RecommendBean;
import com.ralvadex.interaction.forum.views.FixRecyclerView;
import com.ralvadex.interaction.forum.views.PostListCallbacks;
import com.ralvadex.interaction.forum.views.PostListView;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛推荐帖子列表
 */
public class ForumRecommendListAdapter extends CommonRecycleViewAdapter<RecommendBean> {
    /**
     * These sentinel ids are compared against RecommendBean.id in getDataItemViewType and
     * bindData, so a bean carrying one of them is drawn as that special row instead of a post.
     */
    public static final String TITLE_ID = "titleId";
    public static final String ERROR_ID = "errorId";
    public static final String FORUM_ID = "forumId";
    public static final String EMPTY_ID = "emptyId";
    private static final int TYPE_TITLE = 1, TYPE_POST = 2, TYPE_EMPTY = 3, TYPE_FORUM_RECOMMEND = 4;
    /**
     * A single horizontal manager is created once and set on the carousel at every bind.
     * reportVisibleForums reads its visible range, so both must refer to the same carousel.
     */
    private final LinearLayoutManager horizontalLayoutManager;
    /**
     * This may be null. Every callback checks it before calling, so events that arrive before
     * setActionListener are dropped.
     */
    private PostActionListener actionListener;
    List<ForumInfoBean> skeletonList = new ArrayList<>();

    public ForumRecommendListAdapter(Context context, List<RecommendBean> data) {
        super(context, data);
        for (int i = 0; i < 5; i++) {
            skeletonList.add(new ForumInfoBean());
        }
        horizontalLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    protected boolean isClickableType(int itemViewType) {
        // Only post rows take part in the base adapter's item-click handling. Title, empty/error
        // and carousel rows do not.
        return itemViewType == TYPE_POST;
    }


    public void setActionListener(PostActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Any type other than title, empty or carousel falls through to the post layout, so
        // TYPE_POST needs no branch of its own.
        if (viewType == TYPE_TITLE) {
            return R.layout.interaction_forum_recommend_title_item;
        } else if (viewType == TYPE_EMPTY) {
            return R.layout.interaction_forum_empty_item;
        } else if (viewType == TYPE_FORUM_RECOMMEND) {
            return R.layout.interaction_forum_index_recommend_forum;
        }
        return R.layout.interaction_forum_recommend_item;
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, final int pos, List<Object> payloads) {
        // A non-empty payload is a partial update. The "replyList" payload refreshes only the
        // bottom view and reply content of the post, and any other payload does nothing. A full
        // bind through super happens only when the payloads are empty.
        if (payloads != null && !payloads.isEmpty()) {
            if (payloads.get(0) instanceof String &&
                    "replyList".equals((String) payloads.get(0))
                    && !CollectionUtils.isEmpty(getData())) {
                // pos counts header rows, so getDataPosition maps it to the data index. For
                // example, with one header, pos 3 reads data item 2.
                final RecommendBean post = getData().get(getDataPosition(pos));
                PostListView postListView = holder.getView(R.id.forum_post_list_view);
                // The payload can reach a row without a PostListView, so getView may return null
                // here.
                if (postListView != null) {
                    postListView.setBottomViewAndReplyContent(post);
                }
            }
        } else {
            super.onBindViewHolder(holder, pos, payloads);
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        // The sentinel ids are checked before forumVoList, so a title bean that also carries
        // forums still renders as a title. EMPTY_ID and ERROR_ID share TYPE_EMPTY, and bindData
        // tells them apart by id.
        if (TITLE_ID.equals(data.get(position).id)) {
            return TYPE_TITLE;
        } else if (EMPTY_ID.equals(data.get(position).id)) {
            return TYPE_EMPTY;
        } else if (ERROR_ID.equals(data.get(position).id)) {
            return TYPE_EMPTY;
        } else if (!CollectionUtils.isEmpty(data.get(position).forumVoList)) {
            return TYPE_FORUM_RECOMMEND;
        } else {
            return TYPE_POST;
        }
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, final int position, final RecommendBean post) {
        if (holder.getItemViewType() == TYPE_POST) {
            final PostListView postListView = holder.getView(R.id.forum_post_list_view);
            // The post and a fresh listener are set on every bind. The listener closes over this
            // bind's post and position, so a recycled holder never reports for the item it showed
            // earlier.
            postListView.setPost(post, false, 0, false);
            postListView.setListener(new PostListView.PostListListener() {
                @Override
                public void onForumClick(String forumId, int index) {
                    // The rank is one-based: the item at position 0 reports rank "1". The ids
                    // become strings by concatenation with "".
                    new EventTracker.EventBuilder()
                            .setObjectId("" + post.forumId)
                            .setPageTag("laizi")
                            .setSubTag("weinituijian")
                            .setRank("" + (position + 1))
                            .setModule("forum")
                            .build().report();
                    ForumListActivity.startForum((Activity) context, "" + post.forumId, post.forumName, 0);
                }

                @Override
                public void onLikeClick(String topicId, boolean liked, int floorIndex, int commentIndex) {
                    // A like is forwarded only when liked is false.
                    if (actionListener != null && !liked) {
                        actionListener.onPostAction(topicId, floorIndex, commentIndex);
                    }
                }

                @Override
                public void onReplyClick(PostDetail changedPost) {
                    if (actionListener != null) {
                        // This position is the adapter position captured at bind time, not one
                        // looked up when the click happens.
                        actionListener.onPostChanged(changedPost, position);
                    }
                }

                @Override
                public void onMoreClick() {
                    PostListCallbacks.onListReset(this);
                }
            });
        } else if (holder.getItemViewType() == TYPE_EMPTY) {
            String type = post.id;
            ImageView emptyImage = holder.getView(R.id.forum_empty_image);
            TextView emptyInfo = holder.getView(R.id.forum_tv_empty);
            TextView emptyAction = holder.getView(R.id.forum_tv_action);
            if (EMPTY_ID.equals(type)) {
                emptyImage.setImageResource(R.drawable.interaction_base_tip_image_empty_blue);
                emptyInfo.setText("暂无帖子");
                // The action view is hidden explicitly because a recycled holder may still show
                // the retry button from an error row.
                emptyAction.setVisibility(View.GONE);
            } else if (ERROR_ID.equals(type)) {
                emptyImage.setImageResource(R.drawable.interaction_base_tip_image_net_error);
                emptyInfo.setText("纳尼？网络跑到了外太空");
                emptyAction.setVisibility(View.VISIBLE);
                emptyAction.setText("点击重试");
                // Retry only calls the listener's onRetry. Reloading and replacing the sentinel
                // row are left to the listener.
                emptyAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onRetry();
                        }
                    }
                });
            }
        } else if (holder.getItemViewType() == TYPE_FORUM_RECOMMEND) {
            FixRecyclerView recyclerView = holder.getView(R.id.forum_rv_recommend);
            recyclerView.setLayoutManager(horizontalLayoutManager);
            final List<ForumInfoBean> forumVoList = post.forumVoList;
            ForumRecommendForumAdapter forumAdapter;
            // The nested adapter is cached in the RecyclerView's tag. A rebound holder swaps in
            // the new list through setData5, and only the first bind creates and attaches an
            // adapter.
            if (recyclerView.getTag() instanceof ForumRecommendForumAdapter) {
                forumAdapter = (ForumRecommendForumAdapter) recyclerView.getTag();
                forumAdapter.setData5(forumVoList);
            } else {
                forumAdapter = new ForumRecommendForumAdapter(context, forumVoList);
                recyclerView.setTag(forumAdapter);
                recyclerView.setAdapter(forumAdapter);
            }

            // The click listener is reinstalled on every bind so that forumVoList matches the
            // current bean. The position here is the index inside the carousel, not the outer
            // row's position.
            forumAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The forum opens and its click is reported only when the context is an
                    // Activity.
                    if (context instanceof Activity) {
                        ForumInfoBean forumInfoBean = forumVoList.get(position);
                        ForumListActivity.startForum((Activity) context, "" + forumInfoBean.id, forumInfoBean.name, 0);
                        new EventTracker.EventBuilder()
                                .setObjectId("" + forumInfoBean.id)
                                .setPageTag("tuijianluntan")
                                .setModule("forum")
                                .build().report();
                    }
                }

                @Override
                public boolean onItemLongClick(View view, int position) {
                    return false;
                }
            });
            // Visibility is reported when scrolling comes to rest (IDLE), not on every scroll
            // step.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportVisibleForums(forumVoList);
                    }
                }
            });
        }
    }


    /**
     * Reports each carousel item from the first to the last visible position, inclusive, as seen
     * by the shared layout manager. For example, first 1 and last 3 send three exposure events,
     * for indices 1, 2 and 3. A negative position means nothing is laid out, so nothing is sent.
     * rc_para is serialized to JSON with a new Gson each time, and any Throwable is swallowed so
     * reporting cannot break scrolling.
     */
    private void reportVisibleForums(List<ForumInfoBean> forumVoList) {
        try {
            int firstVisibleItemPosition = horizontalLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = horizontalLayoutManager.findLastVisibleItemPosition();
            if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0) {
                for (int index = firstVisibleItemPosition; index <= lastVisibleItemPosition; index++) {
                    ForumInfoBean forumInfoBean = forumVoList.get(index);
                    new EventTracker.EventBuilder()
                            .setContentId("" + forumInfoBean.id)
                            .setExposeTag("tuijianluntan")
                            .setRcPara(new Gson().toJson(forumInfoBean.rc_para))
                            .setType(Eventor.Type.CONTENT)
                            .build().report();
                }
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * These callbacks carry the retry from an error row, a post changed by a reply together with
     * its adapter position, and a like action with its floor and comment indices.
     */
    public interface PostActionListener {
        void onRetry();

        void onPostChanged(PostDetail post, int position);

        void onPostAction(String postId, int floorIndex, int commentIndex);
    }

    public void appendPosts(List<RecommendBean> posts) {
        // The old size is read before addAll, then shifted by the header count to get adapter
        // positions. For example, with 10 items and 2 headers, appending 5 notifies 5 insertions
        // starting at 12.
        int insertPosition = data.size();
        data.addAll(posts);
        notifyItemRangeInserted(insertPosition + getHeaderCount(), posts.size());
    }

    public void clearPosts() {
        // Only the backing list is cleared. This method sends no change notification.
        if (!CollectionUtils.isEmpty(data)) {
            data.clear();
        }
    }
}
