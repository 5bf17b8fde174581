/*
 * Binds one ranked check-in row. The rank comes from the holder's position, and ranks 1 to 3 each
 * get their own circle background and text colour. The row also loads the avatar cropped to a
 * circle and fills in the name, total count and update time. A tap sends a click-tracking event
 * and then opens that user's personal homepage.
 */
package com.ralvadex.interaction.forum.adapter.multi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.multi.ForumPunchedBean;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interactionbase.adapter.multitype.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.interactionbase.adapter.multitype.ContextItemViewBinder;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.drarono.root.image.ImageLoader;

import android.support.v4.content.ContextCompat;

public class PunchedAdapter extends ContextItemViewBinder<ForumPunchedBean, BaseWrapperMultiTypeViewHolder> {
    public PunchedAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.interaction_forum_multi_punched_item_view;
    }

    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull ForumPunchedBean data) {
        if (data != null) {
            // The position is read once per bind, so the rank shown reflects where the row was
            // bound.
            int position = getPosition(holder);
            TextView tvNumber = holder.getView(R.id.forum_multi_tv_number);
            TextView tvName = holder.getView(R.id.forum_multi_tv_name);
            TextView tvPunchCount = holder.getView(R.id.forum_multi_tv_punch_count);
            TextView tvDate = holder.getView(R.id.forum_multi_tv_date);
            ImageView headImg = holder.getView(R.id.forum_multi_iv_head);
            // Ranks start at 1: position 0 shows "1" and position 3 shows "4".
            int number = position + 1;
            tvNumber.setText(number + "");
            if (number == 1) {
                tvNumber.setBackgroundResource(R.drawable.interaction_forum_c_19ff4b3b_oval);
                tvNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.forum_c_fe4b3b));
            } else if (number == 2) {
                tvNumber.setBackgroundResource(R.drawable.interaction_forum_c_19ffb901_oval);
                tvNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.forum_c_ffb901));
            } else if (number == 3) {
                tvNumber.setBackgroundResource(R.drawable.interaction_forum_c_1924e2ff_oval);
                tvNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.forum_c_24e2ff));
            } else {
                // Ranks past 3 have their background cleared and their colour set explicitly.
                // Holders are recycled, and without this a row reused from rank 1 would keep the
                // rank-1 highlight.
                tvNumber.setBackground(null);
                tvNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.forum_c_222222));
            }
            // The avatar path passes through ForumHelper.fixImageUrl before loading, and
            // setCircleCrop renders it as a circle.
            ImageLoader.load(ForumHelper.fixImageUrl(data.getAvatarpath())).setCircleCrop(true).into(headImg);
            tvName.setText(TextSanitizer.orEmpty(data.getUserName()));
            // The count falls back to "0" through orDefault and sits between a fixed prefix and a
            // fixed suffix.
            tvPunchCount.setText("本论坛累计打卡" + TextSanitizer.orDefault(data.getCount(), "0") + "次");
            tvDate.setText(TextSanitizer.orEmpty(data.getUpdateTime()));
            // The user id is captured when the row is bound, so the tap handler opens the user
            // this row showed.
            int userId = data.getUserId();
            holder.getView(R.id.forum_multi_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tracking event goes out before navigation, once per tap.
                    EventTracker.trackClick("jutidakajilu");
                    ModuleRouter.openPersonalHomepage(getContext(), 1, userId);
                }
            });
        }
    }
}
