/*
 * Lists UserInfo entries, each shown in a VideoInfoAuthorView card of one fixed width. The
 * constructor derives that width from the screen. setData swaps in the list and a NewsDetailHelper
 * and refreshes the rows. onCreateViewHolder and onBindViewHolder pass through to
 * inflateViewHolder and bindHolder, and the holder sets the card's size and hands it the user, its
 * position and the helper.
 */
package com.ralvadex.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;
import com.ralvadex.news.widget.video.VideoInfoAuthorView;

import java.util.List;

public class VideoAnthorAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference; a null or empty list gives zero rows.
     */
    private List<UserInfo> users;
    private NewsDetailHelper detailListener;
    private Context context;
    private int screenWidth;
    private int itemWidth;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int bindPosition = position;
        bindHolder((ViewHolder) holder, bindPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public VideoAnthorAdapter(Context context) {
        this.context = context;
        // The screen width is read only once, so cards keep this width if it later changes. For
        // example, on a 1080px screen at 3x density the width is (1080 − 120) / 5.76 ≈ 166.7,
        // truncated to 166px.
        this.screenWidth = DensityUtils2.getScreenWidth();
        // 每个卡片宽度
        itemWidth = (int) ((screenWidth - DensityUtils2.dp2px(40.0F)) / 5.76f);
    }

    public void setData(List<UserInfo> users, NewsDetailHelper listener) {
        this.users = users;
        this.detailListener = listener;
        notifyDataSetChanged();
    }


    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the inflated view gets no layout params from a parent, so bind sets
        // them.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_adapter_video_info,
                null);
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder, int position) {
        // position stays below users.size() as long as the list is not changed in place without a
        // refresh.
        holder.bind(users.get(position), position, detailListener, itemWidth);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(users) ? 0 : users.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.personal_recommend)
        VideoInfoAuthorView mVideoInfoAuthorView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(UserInfo item, int position, NewsDetailHelper listener, int itemWidth) {
            // A null entry leaves the recycled view with its previous size and data.
            if (item != null) {
                //卡片的宽度
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mVideoInfoAuthorView.setLayoutParams(layoutParams);
                mVideoInfoAuthorView.bindData(item, position, listener);
            }
        }
    }
}
