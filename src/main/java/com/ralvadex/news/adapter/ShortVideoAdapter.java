/*
 * Shows a list of recommended short videos as cards in a RecyclerView. setRecommends swaps in a
 * new list and redraws everything; createHolder inflates the card layout and the holder finds its
 * views and attaches its click listeners once. bindHolder fills a card for one item and stores
 * that item as the tag of the root, name and avatar views. The listeners read that tag on click,
 * so the same listeners act on whichever item is bound: the card opens video detail, and the
 * avatar or name opens the user's homepage.
 */
package com.ralvadex.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.RecommendModel;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.roundimageview.RoundedImageView;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.DensityUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount returns 0 before setRecommends is called.
     */
    private List<RecommendModel.Recommend> recommendList = new ArrayList<>();

    /**
     * Passed to every holder, where the click listeners use it for navigation.
     */
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder ignores viewType and only ever builds a
        // ViewHodler.
        bindHolder((ViewHodler) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    public ShortVideoAdapter(Context context) {

        this.context = context;
    }

    public void setRecommends(List<RecommendModel.Recommend> recommends) {
        // The list is kept as given, not copied, and the whole view is redrawn rather than
        // individual items.
        this.recommendList = recommends;
        notifyDataSetChanged();
    }

    public ViewHodler createHolder(ViewGroup parent, int viewType) {
        return new ViewHodler(DensityUtils2.inflate(parent.getContext(), R.layout.news_adapter_shortvideo, parent, false), context);
    }

    public void bindHolder(ViewHodler holder, int position) {
        RecommendModel.Recommend obj = recommendList.get(position);
        // Position and the full list are written into the item so the card's click listener, which
        // only sees the tag, can build the id array and know which entry was tapped.
        obj.position = position;
        obj.list = recommendList;
        ImageLoader.displayImage(obj.picCover, 0, holder.picImage);
        holder.picImage.setCornerRadius(DensityUtils2.dp2px(16.0F));
        // totalVisit is turned into a string before formatting.
        holder.playedTimesView.setText(DensityUtils2.formatCount("" + obj.totalVisit));
        // Tags must be reset on every bind, because recycled holders keep listeners created for an
        // earlier item.
        holder.rootView.setTag(obj);
        holder.usernameView.setTag(obj);
        holder.userPic.setTag(obj);
        holder.mTitleView.setText(obj.title);

        // With no user, the avatar and its identity badge are hidden and the name is cleared.
        if (obj.user != null) {
            holder.userPic.setVisibility(View.VISIBLE);
            String url = obj.user.avatarpath;
            // avatar urls carry a "{0}" size placeholder
            ImageLoader.displayAvatar(!TextUtils.isEmpty(url) && url.contains("{0}") ? url.replace("{0}", "120") : url, holder.userPic);
            holder.userPic.setSmallIndentifyData(obj.user);
            holder.usernameView.setText(obj.user.showname);
        } else {
            // INVISIBLE keeps the avatar's space in the layout, and the name is cleared so a
            // recycled card does not show the previous user.
            holder.userPic.setVisibility(View.INVISIBLE);
            holder.usernameView.setText("");
        }

    }


    @Override
    public int getItemCount() {
        // Zero when the list is empty, otherwise its size.
        return CollectionUtils.isEmpty(recommendList) ? 0 : recommendList.size();
    }

    /**
     * Holds one card's views and its three click listeners, which get their data from view tags
     * set in bindHolder.
     */
    public static class ViewHodler extends RecyclerView.ViewHolder {

        private Context context;

        CircleImageView userPic;
        RelativeLayout picLayout;
        TextView usernameView, playedTimesView;
        RoundedImageView picImage;
        View rootView;

        @BindView(R2.id.txt_title)
        TextView mTitleView;

        public ViewHodler(View itemView, Context context) {
            super(itemView);
            this.context = context;
            rootView = itemView;
            // Fixes the picture area at 160 by 284 dp whatever the inflated layout says.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(160), DensityUtil.dp2px(284));
            picLayout = itemView.findViewById(R.id.pic_layout);
            picLayout.setLayoutParams(params);
            userPic = itemView.findViewById(R.id.userpic);
            usernameView = itemView.findViewById(R.id.username);
            picImage = itemView.findViewById(R.id.img_base);
            playedTimesView = itemView.findViewById(R.id.played_times);
            // The title is also looked up directly here, so it is set even without a separate
            // binding step.
            mTitleView = itemView.findViewById(R.id.txt_title);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    try {
                        // Every item in the shared list contributes its id, parsed with
                        // Long.valueOf; a null tag, null list or id that cannot be parsed throws,
                        // and the catch below turns it into a printed stack trace with no
                        // navigation.
                        RecommendModel.Recommend tag = (RecommendModel.Recommend) v.getTag();
                        List<RecommendModel.Recommend> list = tag.list;
                        long[] ids = new long[list.size()];
                        int len = list.size();
                        for (int i = 0; i < len; i++) {
                            ids[i] = Long.valueOf(list.get(i).id);
                        }
                        // Passes the tapped item's topicId, its index in ids and its cover image
                        // together with all ids.
                        NewsRouter.startVideoDetailWithTopic(context, 0, tag.topicId, tag.position, 5, tag.picCover, 0,
                                ids);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sits outside the try so every enter call is matched by an exit, even when
                    // routing fails.
                    NBSActionInstrumentation.onClickEventExit();
                }

            });

            userPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    RecommendModel.Recommend obj = (RecommendModel.Recommend) v.getTag();
                    // Items without a user, like untagged views, are ignored on click.
                    if (obj != null && obj.user != null) {
                        NewsRouter.openPersonalHomepage(context, 0, obj.user.uid);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            usernameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    RecommendModel.Recommend tag = (RecommendModel.Recommend) v.getTag();
                    if (tag != null && tag.user != null) {
                        NewsRouter.openPersonalHomepage(context, 0, tag.user.uid);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
