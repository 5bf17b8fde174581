/*
 * Feeds a staggered grid of topics whose row kind comes from each Topic's type: 666 for a banner,
 * 888 for a topic card and 999 for a footer. Banner and footer rows span every column once
 * attached, while topic cards show title, content, a colored tag, author name and avatar.
 * hasBanner checks whether the first topic is a banner, and both the tag color rotation and the
 * click callback use it to account for that leading row. Clicks on topic cards go to the
 * OnTopicClickListener with the topic, the banner flag and the adapter position.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.topic.Topic;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.widget.view.CircleImageView;

import java.util.List;

public class TopicSquareAdapter extends RecyclerView.Adapter {
    /**
     * Tag backgrounds cycle through these three in order, one per topic card.
     */
    private static final int[] tagBackgrounds = {R.drawable.news_bg_topic_item_tag_red,
            R.drawable.news_bg_topic_item_tag_blue_light, R.drawable.news_bg_topic_item_tag_blue};
    private List<Topic>                     topics;
    private OnTopicClickListener listener;

    public void setListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself; item count and types are read from it directly.
     */
    public TopicSquareAdapter(List<Topic> topics) {
        this.topics = topics;
    }

    @Override
    public int getItemViewType(int position) {
        // The Topic type is used directly as the view type, so it must be 666, 888 or 999 for
        // onCreateViewHolder to build a holder.
        return topics.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 666) {
            View v = inflateItem(R.layout.news_item_topic_banner, parent);
            return new BannerViewHolder(v);
        } else if (viewType == 888) {
            View v = inflateItem(R.layout.news_item_topic_topick, parent);
            return new TopicViewHolder(v);
        } else if (viewType == 999) {
            View v = inflateItem(R.layout.news_item_topic_foot, parent);
            return new FooterViewHolder(v);
        } else {
            return null;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Topic topic = topics.get(position);
        if (holder instanceof TopicViewHolder) {
            final TopicViewHolder topicViewHolder = (TopicViewHolder)holder;
            topicViewHolder.title.setText(topic.getTitle());
            topicViewHolder.content.setText(topic.getContentTitle());
            topicViewHolder.tag.setText(topic.getContentTypeShow());
            topicViewHolder.userName.setText(topic.getUser() == null?"":topic.getUser().showname);
            //grid 有头部/无头部时，背景应该不同
            int contentLength = tagBackgrounds.length;
            // Counting starts after the banner so the color cycle begins at the first row after
            // it. With a banner, positions 1 and 4 give ids 0 and 3, both red; without one,
            // position 4 gives 1, light blue.
            int tabId = hasBanner() ? position -1 : position;
            int tagBg = tabId % contentLength;
            topicViewHolder.tag.setBackgroundResource(tagBackgrounds[tagBg]);
            ImageLoader.load(topic.getUser() == null?"":ImageUrlUtils.getImageUrl(topic.getUser().avatarpath),  topicViewHolder.avatar);

            // The lambda captures the bind-time position, which is passed on unchanged along with
            // hasBanner.
            holder.itemView.setOnClickListener(v -> onTopicClick(topic,position,v));
            topicViewHolder.contentLayout.setVisibility(TextUtils.isEmpty(topic.getContentId())? View.GONE:View.VISIBLE);

        } else if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder)holder;
            com.ralvadex.news.comm.util.ImageLoader.display(topic.getBannerImage(),0,bannerViewHolder.bannerImage);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footViewHolder = (FooterViewHolder)holder;
        }

    }

    final void onTopicClick(Topic topic, int position,View view) {
        // With no listener set, clicks are ignored.
        if (listener ==null) {
            return;
        }
        listener.onTopicClicked(topic,hasBanner(),position);
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Banner and footer rows are stretched across all columns; the cast assumes a
        // StaggeredGridLayoutManager is in use.
        if (holder instanceof BannerViewHolder ||
                holder instanceof FooterViewHolder) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }

    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImage;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = (ImageView) itemView.findViewById(R.id.news_item_topic_banner_image);

        }
    }


    class TopicViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ConstraintLayout contentLayout;
        TextView tag;
        TextView content;
        CircleImageView avatar;
        TextView userName;

        public TopicViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.news_item_topic_topic_title);
            contentLayout = (ConstraintLayout)itemView.findViewById(R.id.news_bg_topic_item_content);
            tag = (TextView)itemView.findViewById(R.id.news_item_topic_topic_tag);
            content = (TextView)itemView.findViewById(R.id.news_item_topic_topic_content);
            avatar = (CircleImageView)itemView.findViewById(R.id.news_item_topic_topic_head);
            userName = (TextView)itemView.findViewById(R.id.news_item_topic_topic_name);
        }
    }


    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inflated against the parent without attaching, so the parent's layout params apply.
     */
    private View inflateItem(@LayoutRes int layoutRes, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    /**
     * True only when the list is non-empty and its first topic has the banner type 666.
     */
    public boolean hasBanner() {
        return topics != null && topics.size()>0 && topics.get(0).getType() == 666;
    }

    public interface OnTopicClickListener{
        void onTopicClicked(Topic topic, boolean hasBanner, int position);
    }
}
