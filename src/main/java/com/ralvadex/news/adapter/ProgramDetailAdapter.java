/*
 * Drives a two-column program detail list built from ProgramWrapperBean entries, where each
 * entry's getViewType picks its row: 1 is a "more" bar, 2 a program tile, 3 a related-programs
 * strip, 4 a fixed heading, and anything else a default view. Callers set the list and a
 * ProgramActionListener. onBindViewHolder then gives each holder the listener and its position
 * before its bean, so holder clicks report the bound position. getSpanSize lets a grid give a tile
 * one column and every other row both columns, and insertPrograms splices a newly loaded page in
 * at the last bar.
 */
package com.ralvadex.news.adapter;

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
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.ProgramLikeBean;
import com.ralvadex.news.model.ProgramWrapperBean;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.item.ItemViewDefault;
import com.ralvadex.news.widget.item.ItemViewTitle;
import com.ralvadex.news.widget.item.ProgramLikeItemView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

public class ProgramDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<ProgramWrapperBean> programs;
    private ProgramActionListener listener;

    private final int screenWidth = DensityUtils2.getScreenWidth();
    /**
     * Tile width is half of the screen width left after 52dp of horizontal spacing; if dp2px(52f)
     * gave 156 on a 1080px screen, each tile would be (1080 - 156) / 2 = 462px wide.
     */
    private final int itemWidth = (screenWidth - DensityUtils2.dp2px(52f)) / 2;
    /**
     * Height keeps a 16:9 picture box: 462 * 9 / 16 = 259.875, which is truncated to 259.
     */
    private final int itemHeight = (int) (itemWidth * 1f * 9 / 16);
    private String keyword;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProgramWrapperHolder holder = null;
        View view;
        switch (viewType) {
            // These case numbers must match the values that getViewType returns for the beans.
            case 1: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_program_more_bar, null);
                holder = new BarHolder(view);
                break;
            }
            case 2: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_program_list_item, null);
                // Tiles get the precomputed size, so every cover sits in the same 16:9 box.
                holder = new ItemHolder(view, itemHeight, itemWidth);
                break;
            }
            case 3: {
                view = new ProgramLikeItemView(parent.getContext());
                holder = new ProgramLikeHolder(view);
                break;
            }
            case 4: {
                view = new ItemViewTitle(parent.getContext());
                view.setPadding(DensityUtils2.dp2px(20f), DensityUtils2.dp2px(16f), DensityUtils2.dp2px(20f), DensityUtils2.dp2px(5f));
                ((ItemViewTitle) view).setText("节目选集");
                holder = new ProgramWrapperHolder(view);
                break;
            }
            // View type -1 lands here; getItemViewType returns it for a null list or a null bean.
            default: {
                ItemViewDefault defaultView = new ItemViewDefault(parent.getContext());
                holder = new ProgramWrapperHolder(defaultView);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder made by onCreateViewHolder is a ProgramWrapperHolder, so this check passes
        // for each of them.
        if (holder instanceof ProgramWrapperHolder) {
            ProgramWrapperHolder realHolder = (ProgramWrapperHolder) holder;
            // The listener and position are set before the bean, because click handlers read these
            // fields and ProgramLikeHolder pushes the bean into its view at once.
            realHolder.bindCallback(listener, position);
            realHolder.setBean(programs.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        return CollectionUtils.isEmpty(programs) ? 0 : programs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null element maps to -1, which sends it to the default view in onCreateViewHolder.
        return programs == null || programs.get(position) == null ? -1 : programs.get(position).getViewType();
    }


    /**
     * Stores the given list itself and does not notify, so the change shows only after a notify
     * call; insertPrograms later changes this same list object in place.
     */
    public ProgramDetailAdapter setPrograms(List<ProgramWrapperBean> datas) {
        programs = datas;
        return this;
    }

    public List<ProgramWrapperBean> getPrograms() {
        return programs;
    }


    /**
     * Scans from the end for the last row of view type 1 (the more bar) and inserts the new page
     * there; nothing happens if the list is empty or has no bar. An empty page only removes the
     * bar. A page of fewer than 6 entries removes the bar before inserting; with 6 or more, addAll
     * at the bar's index pushes the bar behind the new rows. For example, [title, tile, tile, bar]
     * plus 3 tiles gives six rows with no bar; plus 6 tiles, the bar ends at index 9.
     */
    public void insertPrograms(List<ProgramWrapperBean> datas) {
        if (CollectionUtils.isEmpty(programs)) {
            return;
        }
        int insertIndex = -1;
        for (int i = programs.size() - 1; i >= 0; i--) {
            if (programs.get(i).getViewType() == 1) {
                insertIndex = i;
                break;
            }
        }
        if (insertIndex != -1) {
            if (CollectionUtils.isEmpty(datas)) {
                programs.remove(insertIndex);
            } else {
                if (datas.size() < 6) {
                    programs.remove(insertIndex);
                }
                programs.addAll(insertIndex, datas);
            }
            // A full refresh is used because the list may have both lost the bar and gained rows.
            notifyDataSetChanged();
        }
    }

    public ProgramDetailAdapter setListener(ProgramActionListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * Base holder for every row type; it keeps the bean, the listener and the position for
     * subclasses to use in setBean and in click handling.
     */
    static class ProgramWrapperHolder extends RecyclerView.ViewHolder {

        protected ProgramWrapperBean bean;
        protected ProgramActionListener actionListener;
        /**
         * This is the adapter position as of the last bind; it changes only when the row is bound
         * again.
         */
        protected int position;

        public ProgramWrapperHolder(View itemView) {
            super(itemView);
        }

        public void setBean(ProgramWrapperBean bean) {
            this.bean = bean;
        }

        public void bindCallback(ProgramActionListener listener, int position) {
            this.actionListener = listener;
            this.position = position;
        }

    }

    /**
     * Wraps a ProgramLikeItemView and forwards its item clicks to the listener's onLikeItemClick.
     */
    static class ProgramLikeHolder extends ProgramWrapperHolder {

        ProgramLikeItemView likeItemView;

        public ProgramLikeHolder(View itemView) {
            super(itemView);
            likeItemView = (ProgramLikeItemView) itemView;
            // The lambda reads actionListener when the click happens, so it uses whatever listener
            // bindCallback set most recently.
            likeItemView.setOnItemClickListener((ProgramLikeBean data, int position) -> actionListener.onLikeItemClick(data, position));
        }

        @Override
        public void setBean(ProgramWrapperBean bean) {
            super.setBean(bean);
            likeItemView.setDataToView(bean);
        }
    }


    /**
     * Program tile: a cover picture in a fixed 16:9 box, a title, and a play badge for some news
     * types.
     */
    @NBSInstrumented
    static class ItemHolder extends ProgramWrapperHolder {

        @BindView(R.id.iv_bg)
        ImageView mIvBg;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.rl_pic_root)
        RelativeLayout mRlPicRoot;
        @BindView(R.id.ll_root)
        LinearLayout mLlRoot;
        @BindView(R.id.iv_play)
        ImageView mPlayView;

        ItemHolder(View view, int itemHeight, int itemWidth) {
            super(view);
            // ButterKnife.bind fills the @BindView fields through the matching view binding, so it
            // must run before mRlPicRoot is used.
            ButterKnife.bind(this, view);
            // Sizing the picture root here keeps every tile at the width and height the adapter
            // computed once.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            mRlPicRoot.setLayoutParams(layoutParams);

        }

        @OnClick(R.id.ll_root)
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (actionListener != null) {
                // The cover view is tagged true before it is passed to onPlayClick together with
                // the position and the bean.
                mIvBg.setTag(true);
                actionListener.onPlayClick(position, bean, mIvBg);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void setBean(ProgramWrapperBean bean) {
            super.setBean(bean);
            ImageLoader.loadImage(NewsTools.getCoverImage(bean.getNewsData()), 16, mIvBg);
            mTvTitle.setText(bean.getNewsData().getTitle());
            int type = bean.getNewsData().getType();
            // News types 2 and 4 show the play badge and every other type hides it with GONE; both
            // branches are needed because holders are reused for other beans.
            if (type == 2 || type == 4) {
                mPlayView.setVisibility(View.VISIBLE);
            } else {
                mPlayView.setVisibility(View.GONE);
            }
        }
    }

    @NBSInstrumented
    static class BarHolder extends ProgramWrapperHolder {

        BarHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.tv_more)
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (actionListener != null) {
                actionListener.onMoreClick();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }


    /**
     * Span lookup for a two-span grid: tiles (type 2) take 1 span so two sit side by side, every
     * other row takes both spans, and an empty list yields 1.
     */
    public int getSpanSize(int position) {
        if (CollectionUtils.isEmpty(programs)) {
            return 1;
        }
        return programs.get(position).getViewType() == 2 ? 1 : 2;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Callbacks for tile clicks, the more bar, and clicks on related-program items.
     */
    public interface ProgramActionListener {
        void onPlayClick(int index, ProgramWrapperBean program, ImageView cover);

        void onMoreClick();

        void onLikeItemClick(ProgramLikeBean item, int pos);
    }
}
