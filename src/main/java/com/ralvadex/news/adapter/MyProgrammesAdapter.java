/*
 * Shows a user's subscribed programmes as cards in a RecyclerView, and can mix title rows into the
 * same list. Each list element picks its own row type through tempItemType: -1 produces a title
 * row, and any other value produces a programme card. A card is half the screen width less margins
 * and has a 16:9 ratio. The adapter itself handles card clicks: the bound element is stored as the
 * view tag, so a click opens that programme's detail screen and logs its 1-based position. The
 * list is held by reference, so addProgrammes and clearProgrammes also change the caller's list.
 */
package com.ralvadex.news.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.ProgramDetailActivity;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.ProgramLikeBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 我的订阅——订阅的资讯栏目Adapter
 */

@NBSInstrumented
public class MyProgrammesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * This is the tempItemType value that asks for a title row; every other value takes the card
     * branch in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_TITLE = -1;

    private List<ProgramLikeBean> programmes;
    private final int screenWidth = DensityUtils2.getScreenWidth();
    /**
     * Two cards share the screen width after 52dp of margins. With a 1080px screen and a dp2px
     * result of 156, each card is (1080 - 156) / 2 = 462px wide.
     */
    private final int itemWidth = (screenWidth - DensityUtils2.dp2px(52.0F)) / 2;
    /**
     * The height keeps a 16:9 ratio of the card width and is truncated to int: 462 * 9 / 16 =
     * 259.875 becomes 259.
     */
    private final int itemHeight = (int) (1.0F * itemWidth * 9.0F / 16.0F);
    private Context context;

    public MyProgrammesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_programmes_item_titile, null);
            return new TitleViewHolder(view);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_program_subscribed_item_view, null);
            ViewHolder viewHolder = new ViewHolder(itemView, itemWidth, itemHeight);
            // Only card rows get this listener, so title rows never reach onClick.
            viewHolder.itemView.setOnClickListener(this);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bind(programmes.get(position));
            // The tag carries the bound element to onClick, which reads it back instead of looking
            // up the adapter position.
            viewHolder.itemView.setTag(programmes.get(position));
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bindTitle();
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so the adapter can be attached before
        // setProgrammes is called.
        return !CollectionUtils.isEmpty(programmes) ? programmes.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (!CollectionUtils.isEmpty(programmes) && position < programmes.size()) {
            // Title rows are chosen per element, so a title takes one slot in programmes and is
            // counted by getItemCount just like a card.
            return programmes.get(position).tempItemType;
        }
        // This is reached only for an out-of-range position. The base adapter returns 0 here,
        // which is not -1, so it leads to a card.
        return super.getItemViewType(position);
    }

    public void setProgrammes(List<ProgramLikeBean> programmes) {
        this.programmes = programmes;
        notifyDataSetChanged();
    }

    /**
     * Requires setProgrammes to have been given a non-null list first; the new items are appended
     * to that same list object.
     */
    public void addProgrammes(List<ProgramLikeBean> newProgrammes) {
        programmes.addAll(newProgrammes);
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place and refreshes. If no list has been set, nothing happens and no
     * refresh is sent.
     */
    public void clearProgrammes() {
        if (programmes != null) {
            programmes.clear();
            notifyDataSetChanged();
        }
    }

    public List<ProgramLikeBean> getProgrammes() {
        return programmes;
    }

    /**
     * 标题ViewHolder
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_more)
        TextView mTvMore;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindTitle() {
            // The title text comes from a fixed string resource; the element in this slot is never
            // read.
            mTvTitle.setText(DensityUtils2.getString(R.string.news_more_recomm));
        }
    }

    /**
     * 节目ViewHolder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video_bg)
        ImageView mIvVideoBg;
        @BindView(R.id.tv_term)
        TextView mTvTerm;
        @BindView(R.id.rl_pic_root)
        RelativeLayout mRlPicRoot;
        @BindView(R.id.cv_container)
        CardView mCvContainer;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.ll_root)
        LinearLayout mLlRoot;

        public ViewHolder(final View itemView, int itemWidth, int itemHeight) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Gives the root the card width with 10dp above and below; its height wraps the
            // content.
            final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DensityUtils2.dp2px(10.0F);
            layoutParams.bottomMargin = DensityUtils2.dp2px(10.0F);
            mLlRoot.setLayoutParams(layoutParams);

            final LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            // The negative top margin pulls the 16:9 card 5dp up inside its linear layout.
            layoutParams1.topMargin = -DensityUtils2.dp2px(5.0F);
            mCvContainer.setLayoutParams(layoutParams1);
        }

        public void bind(ProgramLikeBean programLikeBean) {
            mTvTitle.setText(programLikeBean.name);
            // Formats the episode count into a Chinese pattern; for example, an itemCount of 12
            // gives "共12期".
            mTvTerm.setText(String.format("共%d期", programLikeBean.itemCount));
            ImageLoader.loadRounded(programLikeBean.cover, DensityUtils2.dp2px(6.0F), mIvVideoBg);
        }
    }

    @Override
    public void onClick(View v) {
        // Every path out of this method calls onClickEventExit after this enter call, including
        // the early return for an untagged view.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getTag() == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        if (v.getTag() instanceof ProgramLikeBean) {
            ProgramLikeBean programLikeBean = (ProgramLikeBean) v.getTag();
            ProgramDetailActivity.start(context, programLikeBean.id);
            // Logs indexOf + 1, so the first card reports 1. indexOf matches by equals, and an
            // element it cannot find gives -1 + 1 = 0.
            AnalyticsTracker.getInstance().setId(programLikeBean.id).setPage("wodedingyue")
                    .setPosition(programmes.indexOf(programLikeBean) + 1).send();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
