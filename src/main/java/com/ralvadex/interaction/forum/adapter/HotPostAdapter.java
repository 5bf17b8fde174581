/*
 * Adapts a list of HotPostDetail entries for a RecyclerView, where each entry's UIType chooses a
 * post row, an empty-state row or a title row. Full binds go through bindItem. Partial binds with
 * the "visitNum" payload refresh only the post view's bottom bar and reply content. The
 * empty-state action button starts post publishing for the serial given to the constructor, and it
 * asks the user to log in first when needed.
 */
package com.ralvadex.interaction.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.activity.PublicPostActivity;
import com.ralvadex.interaction.forum.model.HotPostDetail;
import com.ralvadex.interaction.forum.views.PostListView;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The raw base type means data holds plain Objects, and each access casts the element to
 * HotPostDetail.
 */
public class HotPostAdapter extends CommonRecycleViewAdapter {

    private static final int TYPE_LIST = 100;
    private static final int TYPE_EMPTY = 101;
    private static final int TYPE_TITLE = 102;

    /**
     * Sending this string as the first payload of notifyItemChanged makes bindPayload do a light
     * refresh instead of a full rebind.
     */
    public static final String PAYLOAD_VISIT_NUM = "visitNum";
    /**
     * Passed to the post editor when publishing from the empty state, with serialId parsed to an
     * int at that point.
     */
    private String serialId;
    private String serialName;

    public HotPostAdapter(Context context, List<HotPostDetail> datas, String serialId, String serialName) {
        super(context, datas);
        this.serialId = serialId;
        this.serialName = serialName;
    }

    @Override
    public int getLayoutId(int itemType) {
        if (itemType == TYPE_EMPTY){
            return R.layout.interaction_forum_hot_empty_item;
        } else if (itemType == TYPE_TITLE) {
            return R.layout.interaction_forum_common_title;
        }else {
            return R.layout.interaction_forum_post_list_item;
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        // A UIType of 1 maps to the empty state and 2 to a title. Every other value, including 0,
        // is a normal post row.
        int  uiType = ((HotPostDetail) data.get(position)).UIType;
        if (uiType == 1) {
            return TYPE_EMPTY;
        } else if (uiType ==2){
            return TYPE_TITLE;
        }else {
            return TYPE_LIST;
        }

    }

    @Override
    protected boolean isClickableType(int viewType) {
        // Only post rows are clickable, so empty-state and title rows are left out of item clicks.
        return viewType == TYPE_LIST;
    }

    /**
     * Only the first size entries are searched, so size must not exceed the data list's size. The
     * method returns -1 when nothing matches or when the list or id is empty.
     */
    public int indexOfId(String id, int size) {
        if (CollectionUtils.isEmpty(data) || StringUtils.isEmpty(id)) {
            return -1;
        }
        for (int index = 0; index < size; index++) {
            if (id.equals(((HotPostDetail) data.get(index)).id)) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, final int position, final Object object) {
        HotPostDetail item = (HotPostDetail) object;
        bindItem(holder, position, item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        CommonRecyclerViewHolder holder = (CommonRecyclerViewHolder) viewHolder;
        bindPayload(holder, position, payloads);
    }


    public void bindItem(CommonRecyclerViewHolder holder, final int position, final HotPostDetail item) {
        // Post rows delegate all rendering to PostListView.
        if (holder.getItemViewType() == TYPE_LIST) {
            PostListView postListView = holder.getView(R.id.forum_plv_list);
            postListView.setPost(item, true, 0, true);
        } else if (holder.getItemViewType() == TYPE_EMPTY) {
            int emptyType = item.emptyState;
            View tv_Action = holder.getView(R.id.forum_tv_action);
            TextView tv_Empty = holder.getView(R.id.forum_tv_empty);
            tv_Empty.setText(item.emptyTitle);
            // Only emptyState 2 offers the action button, which publishes a post. Other empty
            // states hide it so a recycled holder does not keep an old listener visible.
            if (emptyType == 2){
                tv_Action.setVisibility(View.VISIBLE);
                tv_Action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context instanceof Activity) {
                            publishPost();
                        }
                    }
                });
            }else {
                tv_Action.setVisibility(View.GONE);
            }
        }else if (holder.getItemViewType() == TYPE_TITLE){

        }
    }

    public void appendData(List<HotPostDetail> moreData) {
        // Header rows come before the data, so the insertion starts after them. For example, 1
        // header and 10 existing posts gives an insertion at position 11.
        int pos = data == null ? getHeaderCount() : data.size() + getHeaderCount();
        data.addAll(moreData);
        notifyItemRangeInserted(pos, moreData.size());
    }

    public void bindPayload(CommonRecyclerViewHolder holder, int pos, List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, pos, payloads);
        } else {
            if (payloads.get(0) instanceof String) {
                // Only the first payload is inspected, and only the visit-number payload triggers
                // a partial update. Other payloads bind nothing.
                if (PAYLOAD_VISIT_NUM.equals(payloads.get(0))) {
                    if (CollectionUtils.isEmpty(getData())) {
                        return;
                    }
                    // The adapter position is mapped to a data index with getDataPosition before
                    // indexing, because the adapter positions include the header rows.
                    HotPostDetail post = (HotPostDetail) getData().get(getDataPosition(pos));
                    PostListView plv = holder.getView(R.id.forum_plv_list);
                    // The view is checked for null because a non-post row has no forum_plv_list.
                    if (plv != null) {
                        plv.setBottomViewAndReplyContent(post);
                    }
                }
            }
        }
    }

    private void publishPost(){
        if (!(context instanceof Activity)) return;
        // Logged-out users get a login dialog, and the editor opens only when the returned
        // Observable emits an Intent. Errors and completion are ignored.
        if (!ModuleRouter.isLoggedIn()) {
            Observable<Intent> obs = ModuleRouter.showGoLoginDialogResult((Activity) context);
            if (obs != null) obs.subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object o) {
                    onIntentReceived((Intent)o);
                }

                // The emitted Intent's content is not read. Any emission simply opens the editor
                // with the same arguments as the logged-in path.
                public void onIntentReceived(Intent intent) {
                    PublicPostActivity.startEditPost((Activity) context, null, null,
                            CommonUtils.parseIntSafe(serialId), serialName, null,1);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            PublicPostActivity.startEditPost((Activity) context, null, null,
                    CommonUtils.parseIntSafe(serialId), serialName, null,1);
        }
        // The event is tracked once the publish path starts, before the user has finished logging
        // in or posting.
        EventTracker.trackEvent("fatiezi");
    }
}
