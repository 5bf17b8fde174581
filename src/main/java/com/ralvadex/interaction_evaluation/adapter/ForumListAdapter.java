/*
 * RecyclerView adapter for a car's related forum block. Each item with posts is handed to a
 * ForumItemComment view. The view's callbacks report a click event tagged with the page name, the
 * 1-based item position and the source set through setSource, then open the forum or post page.
 */
package com.ralvadex.interaction_evaluation.adapter;

import android.app.Activity;
import android.content.Context;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.bean.KobeiCarForumContentITtemBean;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.view.ForumItemComment;
import com.ralvadex.libcommon.tools.CollectionUtils;

import java.util.List;

/**
 * 口碑车型论坛
 */
public class ForumListAdapter extends CommonRecycleViewAdapter<KobeiCarForumContentITtemBean> {
    /**
     * This is read when a click happens, not at bind time, so setSource also applies to rows
     * already bound.
     */
    private String source;

    public ForumListAdapter(Context context, List<KobeiCarForumContentITtemBean> data) {
        super(context, data);
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_evaluation_forum_item;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, final int position, final KobeiCarForumContentITtemBean item) {
        // Items without posts are skipped and keep whatever the recycled view last showed.
        if (data == null || item == null || CollectionUtils.isEmpty(item.postVoList)){
            return;
        }
        final ForumItemComment pfic = holder.getView(R.id.forum_item_id);
            // The second argument is 1 when the adapter holds a single item and 2 otherwise.
            pfic.setData(position, data.size() == 1 ? 1 : 2, item.postVoList, item.forum);
            //监听评论监听
            pfic.setListen(new ForumItemComment.CommentListener() {
                @Override
                public void onHeaderClick() {
                    // The header opens the forum of the first post and reports that post's id with
                    // content type forum.
                    PostDetail data = item.postVoList.get(0);
                    new EventTracker.EventBuilder().setId(data.id)
                            .setPageName("xiangguanluntan")
                            .setPosition((position + 1) + "")
                            .setSource(source)//来源
                            .setBusinessType("koubei").setContentType("forum")
                            .build().report();
                    ModuleRouter.openForumDetailPage((Activity) context, data.forumId, data.forumName, 0);
                }

                @Override
                public void onItemClick(int index) {
                    // index picks the tapped post from the same list; its daily flag is passed as
                    // 1 or 0, and the post itself goes along to the detail page.
                    PostDetail data = item.postVoList.get(index);
                    // Post clicks report the post's id as the event id.
                    new EventTracker.EventBuilder().setId(data.id)//ID
                            .setPageName("xiangguanluntan")
                            .setPosition((position + 1) + "")
                            .setSource(source)//来源
                            .setBusinessType("koubei").setContentType("post")
                            .build().report();
                    ModuleRouter.openPostDetailPage((Activity) context, data.forumId, data.id, data.postType, data.daily ? 1 : 0, false, 0, data);
                }
            });
    }

}
