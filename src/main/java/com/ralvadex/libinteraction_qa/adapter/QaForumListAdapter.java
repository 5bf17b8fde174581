/*
 * Binds forum groups to rows that each use a single ForumItemComment view, which shows a group's
 * posts together with its forum. A header click opens the forum page of the group's first post,
 * and a post click opens that post's detail page. Before navigating, both clicks send a tracking
 * event that carries the post id, the 1-based row position and the source set through setSource.
 * The adapter's context is cast to Activity for navigation, so it must be an Activity.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.app.Activity;
import android.content.Context;

import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.view.ForumItemComment;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.ForumContentItemBean;

import java.util.List;

public class QaForumListAdapter extends CommonRecycleViewAdapter<ForumContentItemBean> {

    private String source;

    public QaForumListAdapter(Context context, List<ForumContentItemBean> datas) {
        super(context, datas);
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_qa_forum_item;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, final int position, final ForumContentItemBean bean) {
        // Groups with no posts are left unbound, so their recycled view keeps whatever it showed
        // before.
        if (null == bean || CollectionUtils.isEmpty(bean.postVoList)) {
            return;
        }

        ForumItemComment view = (ForumItemComment) holder.getView(R.id.forum_item_id);
        // The second argument is 1 when the adapter holds exactly one group and 2 otherwise.
        view.setData(position, data.size() != 1 ? 2 : 1, bean.postVoList, bean.forum);
        view.setListen(new ForumItemComment.CommentListener() {
            @Override
            public void onHeaderClick() {
                // The forum id and the forum name are taken from the first post, so all posts in
                // the group are assumed to share a forum.
                PostDetail postDetail = bean.postVoList.get(0);
                //主动上报事件
                new EventTracker.EventBuilder()
                        .setRequestId(postDetail.id)
                        .setPage("xiangguanluntan")
                        .setPosition((position + 1) + "")
                        .setSource(source)
                        .setSection("answer")
                        .setAction("forum")
                        .build()
                        .send();
                ModuleRouter.openForumDetailPage((Activity) context, postDetail.forumId, postDetail.forumName, 0);
            }

            @Override
            public void onItemClick(int index) {
                // index must fall within postVoList. This event reports the post id as its request
                // id.
                PostDetail postDetail = bean.postVoList.get(index);

                new EventTracker.EventBuilder()
                        .setRequestId(postDetail.id)
                        .setPage("xiangguanluntan")
                        .setPosition((position + 1) + "")
                        .setSource(source)
                        .setSection("answer")
                        .setAction("post")
                        .build()
                        .send();
                // The daily flag is passed on as 1 when true and 0 when false, together with the
                // whole post object.
                ModuleRouter.openPostDetailPage((Activity) context, postDetail.forumId, postDetail.id, postDetail.postType, postDetail.daily ? 1 : 0,
                        false, 0, postDetail);
            }
        });
    }
}
