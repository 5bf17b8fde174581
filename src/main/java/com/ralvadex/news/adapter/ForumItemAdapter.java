/*
 * Binds a list of ForumModel.ListBean to fixed-width cards. Each card shows a forum's image, name
 * and post count above a nested RecyclerView of its posts, which ForumItemMinViewAdapter renders.
 * The owner sets the items, click listener, theme and detail helper on the adapter. The listener
 * and theme are copied into each ViewHolder when it is created, while the detail helper is handed
 * over on every bind. Taps on the card or the body go to ForumItemListener, and a tap on the item
 * view itself opens the forum through NewsDetailHelper.
 */
package com.ralvadex.news.adapter;

import presenter.ForumItemListener;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.itemmodel.ForumModel;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;
import com.ralvadex.news.widget.itemdecoration.NewsItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

public class ForumItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ForumModel.ListBean> items;
    /**
     * Read only in onCreateViewHolder, so changing it affects only holders created afterwards; the
     * same holds for theme.
     */
    private ForumItemListener clickListener;
    private int theme;
    private NewsDetailHelper detailListener;

    public ForumItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_forum_item_item_view, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            // These are fallback params for when the inflated root has none; the width is set
            // below in either case.
            layoutParams = new ViewGroup.LayoutParams((int) (DensityUtils2.getScreenWidth() / 375f * 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The width is 300/375 of the screen: on a 1080 px wide screen that is 1080 / 375 × 300 =
        // 864 px, or 80% of the width.
        layoutParams.width = (int) (DensityUtils2.getScreenWidth() / 375f * 300);
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view, context, clickListener, theme);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder forumHolder = (ViewHolder) holder;
        // Indexing is safe because getItemCount returns 0 for a null or empty list, so no bind
        // happens then.
        forumHolder.bind(items.get(position), position, detailListener);
        // The bean is stored as the tag so that code holding only the item view can recover it.
        forumHolder.itemView.setTag(items.get(position));
    }

    @Override
    public int getItemCount() {
        return !CollectionUtils.isEmpty(items) ? items.size() : 0;
    }

    /**
     * Stores the reference without notifying, so the caller must call a notify method for the
     * RecyclerView to redraw.
     */
    public void setItems(List<ForumModel.ListBean> posts) {
        items = posts;
    }

    public List<ForumModel.ListBean> getItems() {
        return items;
    }

    public ForumItemAdapter setClickListener(ForumItemListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setDetailListener(NewsDetailHelper detailListener) {
        this.detailListener = detailListener;
    }

    @NBSInstrumented
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView (R.id.iv_car)
        ImageView mIvCar; // 车款、标签图片
        @BindView (R.id.tv_forum_name)
        TextView mTvForumName; // 论坛名称
        @BindView (R.id.tv_forum_num)
        TextView mTvForumNum; // 有x条帖子
        @BindView (R.id.rl_title)
        RelativeLayout mRlTitle; // 标题布局
        @BindView (R.id.rl_body)
        RecyclerView mRlBody; // body
        @BindView (R.id.card_view)
        RelativeLayout mCardView;
        @BindView (R.id.fl_shadow)
        FrameLayout mFlShadow; // 阴影

        private Context context;
        private ForumModel.ListBean bean;
        /**
         * Set only by bindForum when the item and its forum are non-null, and used by onClick to
         * open the forum; bean, by contrast, is set on every bind.
         */
        private ForumModel.ListBean clickedBean;
        private ForumItemListener clickListener;
        private int position;
        private int theme;
        private NewsDetailHelper detailListener;
        /**
         * Remembered so that the next bindPostList can remove the previous decoration before
         * adding the new one; without this, decorations would pile up on a recycled holder.
         */
        private NewsItemDecoration mDecoration;

        private ViewHolder(View itemView, Context context, ForumItemListener clickListener, int theme) {
            super(itemView);
            this.context = context;
            this.clickListener = clickListener;

            // Must run before the theme branch below, which uses the bound mRlBody and mFlShadow.
            ButterKnife.bind(this, itemView);

            this.theme = theme;
            // theme 为 1 时使用深色样式
            if (theme == 1) {
                mRlBody.setBackground(ResourceUtils.getDrawable(R.drawable.news_rectangle_corners_2f2f2f_2f2f2f_6));
                mFlShadow.setBackground(ResourceUtils.getDrawable(R.drawable.news_base_layer_list_transparent_shadow));
            } else {
                mRlBody.setBackground(ResourceUtils.getDrawable(R.drawable.news_rectangle_corners_ffffff_ffffff_6));
                mFlShadow.setBackground(ResourceUtils.getDrawable(R.drawable.news_base_layer_list_shadow));
            }
            // The holder handles taps on the whole item view; card_view and rl_body get their own
            // listeners from the generated binding.
            itemView.setOnClickListener(this);
        }

        public void bind(ForumModel.ListBean item, int position, NewsDetailHelper detailListener) {
            this.detailListener = detailListener;
            bean = item;
            // The title background depends on both position and theme, through
            // NewsTools.getForumTitleBg.
            mRlTitle.setBackground(NewsTools.getForumTitleBg(position, theme));
            bindForum(item, position);
        }

        /**
         * 绑定论坛信息
         *
         * @param item
         */
        private void bindForum(ForumModel.ListBean item, int position) {
            // With a null item or forum, the views keep whatever an earlier bind showed, and
            // position and clickedBean keep their old values.
            if (item == null || item.forum == null) {
                return;
            }
            this.position = position;
            this.clickedBean = item;

            if (theme == 1) {
                ImageLoader.loadCarImage(item.forum.imageUrl, 0, mIvCar);
            } else {
                ImageLoader.loadImage(item.forum.imageUrl, 0, mIvCar);
            }
            mTvForumName.setText(item.forum.name);
            // For example, a topicNum of 12 gives "12帖子".
            mTvForumNum.setText(String.format("%d帖子", item.forum.topicNum));
            // An empty post list clears the adapter of mRlBody.
            if (!CollectionUtils.isEmpty(item.postVoList)) {
                bindPostList(item.postVoList, theme);
            } else {
                mRlBody.setAdapter(null);
            }
        }

        /**
         * 绑定帖子明细
         *
         * @param posts
         * @param theme
         */
        private void bindPostList(List<ForumModel.ListBean.PostVoListBean> posts, int theme) {
            // A new adapter, layout manager and decoration are built on every bind rather than
            // reused.
            ForumItemMinViewAdapter adapter = new ForumItemMinViewAdapter(theme, posts, detailListener);
            mRlBody.setLayoutManager(new LinearLayoutManager(mRlBody.getContext()));
            NewsItemDecoration decoration = new NewsItemDecoration().setLineInset(DensityUtils2.dp2px(12f)).setNoSpacing(true);
            // Page type 1 switches the divider to the 3E3E3E color; a null helper or any other
            // page type keeps the decoration's default.
            if (detailListener != null && detailListener.getPageType() == 1) {
                decoration.setDividerColor(DensityUtils2.getColor(R.color.news_color_3E3E3E));
            }
            if (mDecoration != null) {
                mRlBody.removeItemDecoration(mDecoration);
            }
            mRlBody.addItemDecoration(decoration);
            mDecoration = decoration;
            mRlBody.setAdapter(adapter);
        }

        @OnClick ({R.id.card_view, R.id.rl_body})
        public void onViewClicked(View view) {
            int i = view.getId();
            // card_view reports onForumItemClick and rl_body reports onForumItemAction, each with
            // the last bound bean and the position stored by bindForum.
            if (i == R.id.card_view) {
                if (clickListener != null) {
                    clickListener.onForumItemClick(bean, position);
                }

            } else if (i == R.id.rl_body) {
                if (clickListener != null) {
                    clickListener.onForumItemAction(bean, position);
                }

            }
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Opens the forum only once bind has supplied a helper; with a null helper the tap
            // does nothing beyond the instrumentation calls.
            if (detailListener != null) {
                detailListener.openForum(itemView.getContext(), clickedBean, position);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
