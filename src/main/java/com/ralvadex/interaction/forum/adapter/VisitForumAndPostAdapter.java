/*
 * Lists recently visited forums. Each row is a ForumItemComment view filled with a forum and its
 * post list from a RecommendForumAndPost entry. Tapping the row, or an item inside it by index,
 * opens that forum's list screen. It also sends a tracking event with page "zuijinliulan", type
 * "forum" and the row's 1-based position.
 */
package com.ralvadex.interaction.forum.adapter;

import android.app.Activity;
import android.content.Context;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.activity.ForumListActivity;
import com.ralvadex.interaction.forum.model.RecommendForumAndPost;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.view.ForumItemComment;

import java.util.List;

public class VisitForumAndPostAdapter extends CommonRecycleViewAdapter<RecommendForumAndPost> {

    public VisitForumAndPostAdapter(Context context, List<RecommendForumAndPost> datas) {
        super(context, datas);
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, final int position, final RecommendForumAndPost bean) {

        // A null entry is skipped without binding anything.
        if (bean == null) {
            return;
        }

        List<PostDetail> posts = bean.postVoList;

        ForumItemComment item = holder.getView(R.id.forum_item_visit);

        // The flag is 2 when the adapter holds more than one entry and 1 otherwise, so it depends
        // on the size of the whole list, not on this row.
        item.setDataWithFlag(position, data.size() > 1 ? 2 : 1, posts, bean.forum, false);

        item.setListen(new ForumItemComment.CommentListener() {
            @Override
            public void onClick() {

                // Navigation needs an Activity context and a non-null forum; otherwise the tap
                // does nothing.
                if (context instanceof Activity) {

                    if (bean.forum != null) {
                        ForumListActivity.startForum(((Activity) context), (bean.forum.id), bean.forum.name, 0);


                        // The position is sent 1-based as a string, so the first row (position 0)
                        // reports "1".
                        new EventTracker.EventBuilder()
                                .objectId(bean.forum.id)
                                .pageName("zuijinliulan")
                                .position(position + 1 + "")
                                .type("forum")
                                .build()
                                .send();
                    }
                }

            }

            // The tapped index is ignored, and this behaves exactly like a tap on the whole row.
            @Override
            public void onClick(int index) {

                if (context instanceof Activity) {

                    if (bean.forum != null) {
                        ForumListActivity.startForum(((Activity) context), (bean.forum.id), bean.forum.name, 0);

                        new EventTracker.EventBuilder()
                                .objectId(bean.forum.id)
                                .pageName("zuijinliulan")
                                .position(position + 1 + "")
                                .type("forum")
                                .build()
                                .send();
                    }
                }
            }
        });

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_forum_visit_item;
    }
}
