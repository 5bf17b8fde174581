/*
 * Builds program cards sized from the screen width and routes taps to a program detail screen or,
 * for a "more" card, to the column list. onCreateViewHolder sizes each card to a third of
 * cardWidth and places the cover proportionally inside it. onBindViewHolder picks the background,
 * toggles views by item type, and fills title, count and cover. It also attaches a click handler
 * that starts an activity and sends an analytics event. The list given to the constructor is read
 * directly on every bind and count.
 */
package com.ralvadex.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.ColumnListActivity;
import com.ralvadex.news.activity.ProgramDetailActivity;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.QualityArticleProgramItemModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class QualityArticleProgramAdapter extends RecyclerView.Adapter<QualityArticleProgramAdapter.ProgramViewHolder> {
    /**
     * Screen width less 28 dp, split across three cards; computed once when the adapter is built,
     * so later width changes are not seen.
     */
    private int cardWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(28f);
    /**
     * Backgrounds cycle by position over these six; the last entry is also the drawable that
     * type-1 "more" cards use.
     */
    private int[] cardBackgrounds = new int[]{R.drawable.news_program_card1, R.drawable.news_program_card2,
            R.drawable.news_program_card3, R.drawable.news_program_card4, R.drawable.news_program_card5, R.drawable.news_program_card_more};
    private Context context;
    private List<QualityArticleProgramItemModel> items;

    public QualityArticleProgramAdapter(Context context, List<QualityArticleProgramItemModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProgramViewHolder viewHolder = new ProgramViewHolder(LayoutInflater.from(context).inflate(R.layout.news_quality_article_program_item, parent, false));
        FrameLayout container = viewHolder.container;
        ImageView coverView = viewHolder.coverView;
        // For example, a cardWidth of 1020 gives width 340 and height (int)(340 × 0.6779661) =
        // 230.
        int height = (int) ((cardWidth / 3.0f) * 0.6779661f);
        int width = (int) (cardWidth / 3.0f);

        if (container != null) {
            container.getLayoutParams().height = height;
        }

        if (coverView != null) {
            ViewGroup.LayoutParams viewGroup = coverView.getLayoutParams();
            // The cast requires the cover's parent in the item layout to be a FrameLayout, since
            // margins are written as FrameLayout params.
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) viewGroup;
            float launcherContainerHeight = height;
            int height251 = DensityUtils2.dp2px(52f);
            int width272 = DensityUtils2.dp2px(68f);
            float launcherContainerWidth = width;
            // Cover size and left margin scale by width / 354. Continuing the example with dp2px
            // giving 156 and 204: scale ≈ 0.9605, the cover is 195 × 149, and leftMargin is
            // (int)(340 × 0.27118644) = 92.
            float scale = launcherContainerWidth / 354;
            int height251Scaled = (int) (height251 * scale);
            frameLayoutParams.leftMargin = (int) (launcherContainerWidth * 0.27118644f);
            // The top margin is 2.5% of the height, rounded, plus half the gap between 85% of the
            // height and the cover height. In the example: (int)(5.75 + 0.5) = 6, (int)(0.85 ×
            // 230) = 195, (195 − 149) / 2 = 23, giving 29.
            frameLayoutParams.topMargin = (int) ((int) (launcherContainerHeight * 0.025f + 0.5f) + ((int) (0.85f * launcherContainerHeight) - height251Scaled) / 2.0f);
            frameLayoutParams.width = (int) (width272 * scale);
            frameLayoutParams.height = height251Scaled;
            coverView.setLayoutParams(frameLayoutParams);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProgramViewHolder holder, int position) {
        final QualityArticleProgramItemModel item = items.get(position);
        // Type 1 is the "more" card; its title is INVISIBLE rather than GONE, so it still reserves
        // its space in the layout.
        if (item.type == 1) {
            holder.container.setBackgroundResource(R.drawable.news_program_card_more);
            holder.totalView.setVisibility(View.GONE);
            holder.coverView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.INVISIBLE);
            holder.contentView.setVisibility(View.GONE);
            holder.moreView.setVisibility(View.VISIBLE);
            holder.moreIcon.setVisibility(View.VISIBLE);
        } else {
            // Both branches set every view's visibility because recycled holders can switch
            // between card kinds. Position 7 picks news_program_card2 (7 % 6 = 1), while position
            // 5 picks the "more" drawable.
            holder.container.setBackgroundResource(cardBackgrounds[position % cardBackgrounds.length]);
            holder.totalView.setVisibility(View.VISIBLE);
            holder.coverView.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
            // The content label shows only when updateStatus is 1.
            holder.contentView.setVisibility(item.updateStatus == 1 ? View.VISIBLE : View.GONE);
            holder.moreView.setVisibility(View.GONE);
            holder.moreIcon.setVisibility(View.GONE);

            holder.totalView.setText(context.getString(R.string.news_quality_article_total, formatCount(item.itemCount)));

            ImageLoader.load(item.cover)
                    .setCorners(DensityUtils2.getDimensionPixelSize(R.dimen.x4), CornerType.RIGHT)
                    .into(holder.coverView);

            // With three items or fewer, every title uses news_color_FF222222; otherwise positions
            // 0 to 2 use news_color_ffffff and the rest use news_color_FF222222.
            if (items.size() <= 3) {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.news_color_FF222222));
            } else {
                if (position < 3) {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.news_color_ffffff));
                } else {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.news_color_FF222222));
                }
            }

            holder.titleView.setText(item.name);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // With any other context, a tap does nothing beyond the instrumentation enter and
                // exit calls.
                if (context instanceof Activity) {
                    if (item.type == 1) {
                        ColumnListActivity.start((Activity) context, "");
                        AnalyticsTracker.getInstance().setElementName("gengduojiemu").send();
                    } else {
                        ProgramDetailActivity.start(context, item.id);
                        // Position is sent 1-based as a string, so the first card reports "1".
                        AnalyticsTracker.getInstance().setContentId(item.id).
                                setArea("show").
                                setPosition(position + 1 + "").
                                setActionType("show")
                                .send();
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before data exists.
        return items == null ? 0 : items.size();
    }

    /**
     * 1500 shows as "999+", while 999 and 42 stay "999" and "42".
     */
    private String formatCount(int count) {
        if (count > 999) {
            return "999+";
        }
        return count + "";
    }

    static class ProgramViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        TextView totalView;
        ImageView coverView;
        TextView titleView;
        TextView contentView;
        TextView moreView;
        ImageView moreIcon;

        ProgramViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.news_fl_container);
            totalView = (TextView) itemView.findViewById(R.id.news_tv_total);
            coverView = (ImageView) itemView.findViewById(R.id.news_iv_article_pic);
            titleView = (TextView) itemView.findViewById(R.id.news_tv_article_title);
            contentView = (TextView) itemView.findViewById(R.id.news_tv_new_content);
            moreView = (TextView) itemView.findViewById(R.id.news_tv_more);
            moreIcon = (ImageView) itemView.findViewById(R.id.news_iv_more);
        }
    }
}
