/*
 * Builds the zone detail list from six item delegates registered in the constructor and leaves
 * full binding to the base adapter. On top of that it adds a payload-driven partial bind for the
 * recommended-user row. An InnerChangeAttention payload replaces one user in that row's model. It
 * then rebinds only the matching child of the nested user list, so the outer row is not redrawn.
 */
package com.ralvadex.libinteraction_zone.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.adapter.multitype.ItemEventListener;
import com.ralvadex.libcommon.commentsystem.comment.adapter.CommentBaseAdapter;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libinteraction_zone.R;
import com.ralvadex.libinteraction_zone.model.InnerChangeAttention;
import com.ralvadex.libinteraction_zone.model.RecommendListUser;

import java.util.List;

public class ZoneDetailAdapter extends CommentBaseAdapter {

    public static final int VIEW_TYPE_1 = 601;
    public static final int VIEW_TYPE_2 = 602;
    public static final int VIEW_TYPE_3 = 603;
    public static final int VIEW_TYPE_4 = 604;
    public static final int VIEW_TYPE_5 = 605;
    public static final int VIEW_TYPE_6 = 606;
    /**
     * Kept as a field so the partial bind below can call bindUserItem on the same delegate that
     * renders the user row.
     */
    private final ZoneDetailUserRecommendDelegate mRecommendUserDelegate;

    public ZoneDetailAdapter(Context context, ItemEventListener listener) {
        super(context);
        addItemViewDelegate(new ZoneDetailHeadDelegate(context, listener));
        addItemViewDelegate(new ZoneDetailTextContentDelegate(listener));
        addItemViewDelegate(new ZoneDetailTextImageDelegate(context, listener));
        addItemViewDelegate(new ZoneContactsDelegate(listener));
        addItemViewDelegate(new ZoneDetailContentDescDelegate(listener));
        mRecommendUserDelegate = new ZoneDetailUserRecommendDelegate(context, listener);
        addItemViewDelegate(mRecommendUserDelegate);
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position, List<Object> payloads) {
        // With no payloads the base adapter does a full bind; only non-empty payloads take the
        // partial path.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        // Partial refresh of a single recommended user's attention state
        if (payloads.get(0) instanceof InnerChangeAttention) {
            // Only the first payload is examined; any others in the list are ignored.
            InnerChangeAttention payload = (InnerChangeAttention) payloads.get(0);
            Object o = get(position);
            if (o instanceof RecommendListUser) {
                RecommendListUser user = (RecommendListUser) get(position);
                // The backing model is updated first, so a later full bind shows the new state
                // even if no child view is refreshed here. payload.position is used both as the
                // index into userList and as the layout position in the nested list.
                user.userList.set(payload.position, payload.userModel);
                RecyclerView userRecycleView = (RecyclerView) holder.getView(R.id.zone_user_rv);
                if (userRecycleView != null && userRecycleView.getLayoutManager() instanceof LinearLayoutManager) {
                    // findViewHolderForLayoutPosition returns null when that child is not laid
                    // out, for example when it is scrolled off screen. In that case only the model
                    // changes.
                    RecyclerView.ViewHolder userHolder = userRecycleView.findViewHolderForLayoutPosition(payload.position);
                    if (userHolder instanceof CommonRecyclerViewHolder && userHolder.itemView != null){
                        mRecommendUserDelegate.bindUserItem((CommonRecyclerViewHolder) userHolder, payload.position, payload.userModel, user);
                    }
                }
            }
        }
    }
}
