/*
 * Binds recommended short videos to cells showing a cover, play count, title and author avatar and
 * name. bindHolder writes each item's position and the whole list back onto the item, then tags
 * the cell, avatar and name views with it. The click handlers, set once per holder, read
 * everything from that tag: a cell click opens video detail with the ids of every item in the
 * list, and an avatar or name click opens the author's page.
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
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.RecommendModel;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.roundimageview.RoundedImageView;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.DensityUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class ItemShortVideoAdapter extends RecyclerView.Adapter {
    private List<RecommendModel.Recommend> recommends = new ArrayList<>();
    private Context context;

    public ItemShortVideoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given reference as is and redraws all cells; getItemCount reports 0 whenever
     * CollectionUtils.isEmpty says the list is empty.
     */
    public void setData(List<RecommendModel.Recommend> data) {
        recommends = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHodler vh = (ViewHodler) holder;
        bindHolder(vh, position);
    }

    public ViewHodler createHolder(ViewGroup parent, int viewType) {
        // The holder gets the adapter's context, not the parent's, and its click handlers route
        // with it.
        return new ViewHodler(DensityUtils2.inflate(parent.getContext(), R.layout.news_adapter_item_shortvideo, parent, false), context);
    }

    public void bindHolder(ViewHodler holderBottom, final int position) {
        RecommendModel.Recommend recommend = recommends.get(position);
        // Writing position and list onto the item lets the cell's click handler rebuild the whole
        // id list and index from the tag alone.
        recommend.position = position;
        recommend.list = recommends;
        ImageLoader.loadImage(recommend.picCover, 0, holderBottom.coverImage);
        holderBottom.coverImage.setCornerRadius(DensityUtils2.dp2px(16));
        // Appending "" turns the visit count into the string that formatCount takes.
        holderBottom.playedTimes.setText(DensityUtils2.formatCount(recommend.totalVisit + ""));
        // All three clickable views carry the same item, so the listeners fixed in the holder
        // always act on the currently bound data.
        holderBottom.itemView.setTag(recommend);
        holderBottom.userName.setTag(recommend);
        holderBottom.userPic.setTag(recommend);
        //标题
        holderBottom.mTitleView.setText(recommend.title);
        if (recommend.user != null) {
            String userPic = recommend.user.avatarpath;
            // Every "{0}" in the avatar path is replaced with "120" before loading; paths without
            // it are used unchanged.
            if (!TextUtils.isEmpty(userPic) && userPic.contains("{0}")) {
                userPic = userPic.replace("{0}", "120");
            }
            ImageLoader.loadAvatar(userPic, holderBottom.userPic);
            holderBottom.userPic.setSmallIndentifyData(recommend.user);
            holderBottom.userName.setText(recommend.user.showname);
        } else {
            // Clears avatar and name so a recycled holder does not keep the previous author.
            ImageLoader.loadAvatar("", holderBottom.userPic);
            holderBottom.userName.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(recommends) ? 0 : recommends.size();
    }

    public static class ViewHodler extends RecyclerView.ViewHolder {
        RoundedImageView coverImage;// 封面
        TextView playedTimes;// 播放数量
        RelativeLayout picLayout;
        View itemView;
        CircleImageView userPic;// 用户头像
        TextView userName;// 用户名字

        @BindView(R.id.txt_title)
        TextView mTitleView;

        private Context context;
        public ViewHodler(View itemView, Context context) {
            super(itemView);
            this.context = context;
            this.itemView = itemView;
            // Forces pic_layout to a fixed 160 by 284 dp frame, replacing whatever layout params
            // the item layout gave it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(160), DensityUtil.dip2px(284));
            picLayout = itemView.findViewById(R.id.pic_layout);
            picLayout.setLayoutParams(layoutParams);
            userPic = itemView.findViewById(R.id.userpic);
            userName = itemView.findViewById(R.id.username);
            coverImage = itemView.findViewById(R.id.img_base);
            playedTimes = itemView.findViewById(R.id.played_times);
            mTitleView = itemView.findViewById(R.id.txt_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    try {
                        // Builds one id per item with Long.valueOf; for ids "11","12","13" and
                        // position 1 it passes [11,12,13] and 1. A missing tag or non-numeric id
                        // is caught and logged, and the click then does nothing.
                        RecommendModel.Recommend data = (RecommendModel.Recommend) v.getTag();
                        List<RecommendModel.Recommend> recommends = data.list;
                        long[] topicIds = new long[recommends.size()];
                        for(int i=0,size=topicIds.length;i<size;i++){
                            topicIds[i] = Long.valueOf(recommends.get(i).id);
                        }
                        NewsRouter.startVideoDetailWithTopic(context, 0, data.topicId, data.position, 5,data.picCover,0,topicIds);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sits outside the try, so the instrumentation exit call runs even after a
                    // caught exception, pairing with the enter call.
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            userPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    RecommendModel.Recommend data = (RecommendModel.Recommend) v.getTag();
                    // A missing tag or user makes the click do nothing; the name handler below
                    // applies the same rule.
                    if (data != null && data.user != null) {
                        NewsRouter.openPersonalHomepage(context, 0, data.user.uid);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    RecommendModel.Recommend data = (RecommendModel.Recommend) v.getTag();
                    if (data != null && data.user != null) {
                        NewsRouter.openPersonalHomepage(context, 0, data.user.uid);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }
}
