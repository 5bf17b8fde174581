/*
 * Binds the score header row: the current score, an optional line showing daily earned points
 * against the daily cap, and an exchange button. A tap on the button goes to an ExchangeListener.
 * That listener is not a constructor argument; it comes from setListener and is read only at tap
 * time.
 */
package com.ralvadex.interaction.forum.adapter.multi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.multi.ForumModeratorIntegralScoreBean;
import com.ralvadex.interactionbase.adapter.multitype.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.interactionbase.adapter.multitype.ContextItemViewBinder;

public class ModeratorIntegralScoreAdapter extends ContextItemViewBinder<ForumModeratorIntegralScoreBean, BaseWrapperMultiTypeViewHolder> {
    /**
     * This field starts out null and is set only by setListener. Until then, exchange taps do
     * nothing.
     */
    private ExchangeListener listener;

    public ModeratorIntegralScoreAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.interaction_forum_moderator_integral_score_item_view;
    }

    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull ForumModeratorIntegralScoreBean data) {
        ((TextView) holder.getView(R.id.forum_score_text)).setText(data.score + "");
        TextView tvScore = holder.getView(R.id.forum_get_score);
        ((TextView) holder.getView(R.id.tv_exchange)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });

        // The daily line appears only when both earnDayScore and maxDayScore are non-empty. Both
        // fill the forum_owner_score format string. If either is missing, the view is hidden
        // instead of shown half-filled.
        if (TextUtils.isEmpty(data.earnDayScore) || TextUtils.isEmpty(data.maxDayScore)) {
            tvScore.setVisibility(View.GONE);
        } else {
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setText(getContext().getResources().getString(R.string.forum_owner_score, data.earnDayScore, data.maxDayScore));
        }
    }

    /**
     * This can be called before or after rows are bound, because the click handler reads the field
     * on each tap. Passing null turns exchange taps into no-ops.
     */
    public void setListener(ExchangeListener listener) {
        this.listener = listener;
    }

    /**
     * The callback for the exchange button. It passes no row data.
     */
    public interface ExchangeListener {
        void onClick();
    }
}
