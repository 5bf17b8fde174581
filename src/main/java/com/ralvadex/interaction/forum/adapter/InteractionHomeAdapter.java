/*
 * Feeds a RecyclerView with PostDetail items, and each row hands its post to a PostListView that
 * draws it. The list setters, addData, removeItem and clear behave like those in the ask adapter.
 * mMode, mCategory and mShowReplies are read at bind time and passed to PostListView, so they
 * apply to rows bound after they change. A forum tap opens ForumListActivity directly and a more
 * tap goes to the PostActionListener; reply and like taps do nothing here.
 */
package com.ralvadex.interaction.forum.adapter;

import android.app.Activity;
import android.content.Context;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.activity.ForumListActivity;
import com.ralvadex.interaction.forum.views.PostListView;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.model.PostDetail;

import java.util.List;

public class InteractionHomeAdapter extends CommonRecycleViewAdapter<PostDetail> {
    private PostActionListener mListener;
    private int mMode;
    private int mCategory;
    private boolean mShowReplies = true;

    public InteractionHomeAdapter(Context context, List<PostDetail> data) {
        super(context, data);
    }

    /**
     * Swaps in the given list only when one is already held.
     */
    public void setData3(List<PostDetail> data) {
        if (this.data != null) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setCategory(int category) {
        mCategory = category;
    }

    public List<PostDetail> getData2() {
        return data;
    }

    public void removeItem(int position) {
        if (this.data != null && data.size() > position) {
            data.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(0, data.size());
        }
    }

    public void clear() {
        if (data != null) {
            this.data.clear();
        }
    }

    /**
     * A list must already be held. The new rows are reported as inserted after the former last row,
     * and an empty start uses a full refresh.
     */
    public void addData(List<PostDetail> data) {
        if (data != null) {
            int originDataSize = this.data.size();
            this.data.addAll(data);
            if (originDataSize > 0) {
                // Example: with no header and 20 held rows, adding 10 reports 10 inserted from
                // position 20.
                notifyItemRangeInserted(originDataSize + getHeaderCount(), data.size());
            } else {
                notifyDataSetChanged();
            }
        }
    }

    public int getDataCount3() {
        if(this.data != null){
            return this.data.size();
        }

        return 0;
    }

    public void setListener(PostActionListener listener) {
        mListener = listener;
    }

    public void setShowReplies(boolean show) {
        mShowReplies = show;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, final int position, PostDetail data) {
        // The post is read from the held list by position; the data argument is not used.
        final PostDetail post = this.data.get(position);
        PostListView pvPersonList = holder.getView(R.id.forum_plv_person_list);
        // mMode is passed as a flag that is true only for 0. Category and the reply switch pass
        // through unchanged.
        pvPersonList.setPost(post, mMode == 0, mCategory, mShowReplies);
        pvPersonList.setListener(new PostListView.PostListListener() {
            @Override
            public void onReplyClick(PostDetail detail) {
            }

            @Override
            public void onForumClick(String forumName, int forumId) {
                // context must be an Activity for this cast to succeed. The forum id is sent as a
                // string.
                ForumListActivity.startForum((Activity) context, "" + forumId, forumName, 0);
            }

            @Override
            public void onLikeClick(String postId, boolean liked, int uid, int forumId) {
            }

            @Override
            public void onMoreClick() {
                if (mListener != null) {
                    // Reports the position and post captured at this bind.
                    mListener.onPostClick(position, post);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_forum_presonal_home_item_new;
    }

    public interface PostActionListener {
        void onPostClick(int position, PostDetail post);
    }
}
