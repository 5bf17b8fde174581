/*
 * Binds one user row: a circular avatar, name, formatted update time, an action label taken from
 * the bean's type, and an optional identity badge. A tap opens the user's personal homepage and
 * then sends a tracking event. That event carries the user id and the row's 1-based position from
 * bind time.
 */
package com.ralvadex.interaction.forum.adapter.multi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.multi.ForumRidersBean;
import com.ralvadex.interaction.forum.utils.DateFormatUtils;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interactionbase.adapter.multitype.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.interactionbase.adapter.multitype.ContextItemViewBinder;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.drarono.root.image.ImageLoader;

public class RidersAdapter extends ContextItemViewBinder<ForumRidersBean, BaseWrapperMultiTypeViewHolder> {
    public RidersAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.interaction_forum_multi_riders_item_view;
    }

    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull ForumRidersBean data) {
        // The position is read at bind time and captured by the click handler. The tracked
        // position is therefore the one the row had when it was bound.
        int position = getPosition(holder);
        TextView tvName = holder.getView(R.id.tv_user_name);
        TextView tvIdentify = holder.getView(R.id.tv_identify);
        TextView tvTime = holder.getView(R.id.tv_forum_time);
        TextView tvAction = holder.getView(R.id.tv_forum_action);
        ImageView headImg = holder.getView(R.id.iv_head);
        ImageLoader.load(ForumHelper.fixImageUrl(data.avatarPath)).setCircleCrop(true).into(headImg);
        tvName.setText(TextSanitizer.orEmpty(data.userName));
        // updateTime passes through orEmpty before formatDetailTime, so the formatter gets the
        // sanitized string.
        tvTime.setText(DateFormatUtils.formatDetailTime(TextSanitizer.orEmpty(data.updateTime)));
        // getAction turns the bean's own type into the action text shown on the row.
        tvAction.setText(data.getAction(data.type));
        // The badge is hidden when identificationCarInfo is null or empty and shown with that text
        // otherwise. Both branches set visibility, so a recycled holder never carries over another
        // row's badge state.
        if (TextUtils.isEmpty(data.identificationCarInfo)) {
            tvIdentify.setVisibility(View.GONE);
        } else {
            tvIdentify.setVisibility(View.VISIBLE);
            tvIdentify.setText(data.identificationCarInfo);
        }
        int userId = data.userId;
        holder.getView(R.id.forum_multi_content).setOnClickListener(v -> {
            ModuleRouter.openPersonalHomepage(getContext(), 1, userId);
            // Navigation runs first. Building and sending the event sits inside a try, so an
            // exception there is caught and stops at the click handler. The event reports the user
            // id as the item id and position + 1 as the position, for example "3" for position 2.
            try {
                new EventTracker.EventBuilder().setType(Eventor.Type.CLICK)
                        .setItemId(userId + "")
                        .setSection("huoyuecheyou")
                        .setPosition((position + 1) + "")
                        .setTargetType("yichehao")
                        .build().send();
            } catch (Exception e) {

            }
        });
    }
}
