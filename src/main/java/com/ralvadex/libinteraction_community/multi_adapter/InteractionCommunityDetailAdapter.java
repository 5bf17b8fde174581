/*
 * Builds the multi-type list for a post's detail screen by registering five item delegates on
 * CommentBaseAdapter: follow, content, image, user info and attention. The adapter listens to the
 * follow delegate itself and forwards those events to a DetailActionListener supplied by the
 * screen. Image and attention events go straight to their own listeners. A follow-state change is
 * applied by notifying an item with the payload "concern"; onBindViewHolder then redraws only the
 * header bean's follow views instead of rebinding the whole row.
 */
package com.ralvadex.libinteraction_community.multi_adapter;

import android.app.Activity;

import com.ralvadex.libcommon.commentsystem.comment.adapter.CommentBaseAdapter;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libinteraction_community.R;
import com.ralvadex.libinteraction_community.model.InteractionCommunityMultiDetailTopBean;
import com.ralvadex.libinteraction_community.utils.ConcernViewHelper;

import java.util.List;

public class InteractionCommunityDetailAdapter extends CommentBaseAdapter implements ConcernItemDelegate.ConcernActionListener {
    /**
     * Payload string that marks a partial rebind of the follow views, passed for example as
     * notifyItemChanged(position, CONCERN_KEY).
     */
    public static final String CONCERN_KEY = "concern";
    /**
     * May be null; both forwarding methods check it before calling.
     */
    private DetailActionListener detailListener;

    /**
     * Screen-side callbacks relayed from the follow delegate: a range of items whose state
     * changed, and a follow tap at a list position.
     */
    public interface DetailActionListener {
        void onItemStatusChanged(int start, int itemCount);

        void onConcernClick(int position);
    }

    /**
     * imgListener and attentionListener go straight to their delegates, while listener is kept for
     * relaying follow events.
     */
    public InteractionCommunityDetailAdapter(Activity context,
                                             DetailActionListener listener,
                                             ImageDelegate.ImageActionListener imgListener,
                                             AttentionDelegate.AttentionListener attentionListener) {
        super(context);
        this.detailListener = listener;

        ConcernItemDelegate concernAdapterDelegate = new ConcernItemDelegate(context);
        // The adapter, not the screen, listens to the follow delegate, so its events pass through
        // the null checks below.
        concernAdapterDelegate.setActionListener(this);
        addItemViewDelegate(concernAdapterDelegate);

        ContentDelegate contentAdapterDelegate = new ContentDelegate(context);
        addItemViewDelegate(contentAdapterDelegate);

        ImageDelegate imageAdapterDelegate = new ImageDelegate(context);
        imageAdapterDelegate.setActionListener(imgListener);
        addItemViewDelegate(imageAdapterDelegate);

        UserInfoDelegate userInfoDelegate = new UserInfoDelegate(context);
        addItemViewDelegate(userInfoDelegate);

        AttentionDelegate attentionDelegate = new AttentionDelegate(context);
        attentionDelegate.setAttentionListener(attentionListener);
        addItemViewDelegate(attentionDelegate);
    }

    /**
     * Relays the range unchanged, so start 3 and itemCount 2 reach the screen as 3 and 2; the
     * event is dropped if no listener was given.
     */
    @Override
    public void onItemStatusChanged(int start, int itemCount) {
        if (detailListener != null) {
            detailListener.onItemStatusChanged(start, itemCount);
        }
    }

    @Override
    public void onConcernClick(int position) {
        if (detailListener != null) {
            detailListener.onConcernClick(position);
        }
    }

    /**
     * Handles payload-driven partial updates here and leaves full binds to the base adapter.
     */
    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload list never falls through to super, so an unrecognised payload leaves
        // the row as it was.
        if (payloads != null && !payloads.isEmpty()) {
            // Only the first payload is examined; if several updates are merged into one list,
            // later entries are ignored.
            if (payloads.get(0) instanceof String && CONCERN_KEY.equals((String) payloads.get(0))) {
                // The type check stops a concern payload aimed at a non-header row from causing a
                // ClassCastException.
                if (getData().get(position) instanceof InteractionCommunityMultiDetailTopBean) {
                    InteractionCommunityMultiDetailTopBean bean = (InteractionCommunityMultiDetailTopBean) getData().get(position);
                    // Redraws just the four follow views from the bean's current state instead of
                    // rebinding the whole header.
                    ConcernViewHelper.bind(holder.getView(R.id.interaction_community_concern_fl),
                            holder.getView(R.id.interaction_community_not_attention),
                            holder.getView(R.id.interaction_community_pb_sd),
                            holder.getView(R.id.interaction_community_has_attention),
                            bean);
                }
            }
        } else {
            // A null or empty payload list means a full bind, which the base adapter's delegates
            // handle.
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
