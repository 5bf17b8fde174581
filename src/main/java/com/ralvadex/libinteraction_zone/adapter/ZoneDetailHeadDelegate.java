/*
 * Renders the header of a zone detail post for items with state type 601: the author header view,
 * a follow button and, for posts under review or rejected, a status label in place of the follow
 * button. isForViewType and convert route into matchesStateType and bindHeader. The public CLICK_*
 * codes are the event ids passed to ItemEventListener.onItemEvent, and the other zone detail
 * delegates reuse them, e.g. CLICK_SHOP from the content description row and CLICK_CLOSE_BUTTON,
 * CLICK_SCROLL, CLICK_FOLLOW_BUTTON and CLICK_RECOMMEND_ITEM from the user recommendation row.
 */
package com.ralvadex.libinteraction_zone.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.widgt.BaseAttentionView;
import com.ralvadex.interactionbase.widgt.ZoneUserHeaderWithoutAttentionView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libinteraction_zone.R;
import com.ralvadex.libinteraction_zone.model.ZoneDetailBean;
import com.ralvadex.interactionbase.adapter.multitype.ItemEventListener;
import android.support.v4.content.ContextCompat;

public class ZoneDetailHeadDelegate implements IRecycleItemView {
    public static final int CLICK_CONCERN_VIEW = 201;
    public static final int CLICK_HEADER_VIEW = 202;

    public static final int CLICK_FOLLOW_BUTTON = 204;
    public static final int CLICK_CLOSE_BUTTON = 205;
    public static final int CLICK_SCROLL = 206;
    public static final int CLICK_EXTRA_207 = 207;
    public static final int CLICK_EXTRA_208 = 208;
    public static final int CLICK_SHOP = 209;
    private ItemEventListener listener;
    /**
     * Used to resolve the status label's color and background resources, so it must be non-null
     * whenever a status label is shown.
     */
    private Context context;

    @Override
    public void convert(RecycleViewHolder recycleViewHolder, Object item, int position) {
        bindHeader(recycleViewHolder, (IBaseBean) item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_zone_detail_head_delegate;
    }

    @Override
    public View getItemView() {
        return null;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return matchesStateType((IBaseBean) item, position);
    }


    public static final int CLICK_RECOMMEND_ITEM = 203;

    public ZoneDetailHeadDelegate(Context context, ItemEventListener listener) {
        this.listener = listener;
        this.context = context;
    }


    public boolean matchesStateType(IBaseBean item, int position) {
        return item.getStateType() == 601;
    }

    public void bindHeader(RecycleViewHolder holder, IBaseBean item, int position) {
        // Items that are not ZoneDetailBean are skipped.
        if (item instanceof ZoneDetailBean) {
            TextView checkStatus = (TextView) holder.getView(com.ralvadex.libinteraction_zone.R.id.zone_check_status);
            BaseAttentionView attentionView = (BaseAttentionView) holder.getView(R.id.zone_concern_view);
            ZoneUserHeaderWithoutAttentionView headerView = (ZoneUserHeaderWithoutAttentionView) holder.getView(R.id.zone_header_view);
            final ZoneDetailBean detail = (ZoneDetailBean) item;
            // The handlers forward the bound detail and the position of this bind; with a null
            // listener the tap is dropped.
            attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemEvent(CLICK_CONCERN_VIEW, detail, attentionView, position);
                    }
                }
            });
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemEvent(CLICK_HEADER_VIEW, detail, attentionView, position);
                    }
                }
            });


            // A missing trendVo counts as status 1, which takes the normal branch with the follow
            // button.
            int status = detail.trendVo != null ? detail.trendVo.checkStatus : 1;

            // Both -1 and 0 swap the follow button for a status label; isRefuse picks between the
            // two label texts, text colors and backgrounds, with -1 taking the first of each pair.
            if (-1 == status || status == 0) {
                attentionView.setVisibility(View.GONE);
                boolean isRefuse = -1 == status;
                // The null checks here and in the else branch let the row bind when the layout has
                // no status label view.
                if (checkStatus != null) {
                    checkStatus.setVisibility(View.VISIBLE);
                    checkStatus.setText(isRefuse ? "审核未通过" : "审核中");
                    checkStatus.setTextColor(ContextCompat.getColor(context, isRefuse ? com.ralvadex.interactionbase.R.color.interaction_base_c_fe4b3a : com.ralvadex.interactionbase.R.color.interaction_base_c_3377ff));
                    checkStatus.setBackground(ContextCompat.getDrawable(context, isRefuse ? com.ralvadex.interactionbase.R.drawable.interaction_base_c_fff6f5_round_6 : com.ralvadex.interactionbase.R.drawable.interaction_base_c_193377ff_round_6));
                }

            } else {
                if (null != checkStatus)
                    checkStatus.setVisibility(View.GONE);
                attentionView.setVisibility(View.VISIBLE);
                // The follow button stays hidden when there is no user or when
                // ModuleRouter.isCurrentUser matches the author's uid; otherwise followType sets
                // its state.
                if (detail.user != null) {
                    int followType = detail.user.followType;
                    if (ModuleRouter.isCurrentUser(detail.user.uid)) {
                        attentionView.setVisibility(View.GONE);
                    } else {
                        attentionView.setConcernState(followType);
                    }
                } else {
                    attentionView.setVisibility(View.GONE);
                }
            }
            // The header view is bound for every ZoneDetailBean, whatever its review status.
            headerView.bind(detail, 0);
        }
    }
}
