/*
 * Shows background-music entries in a list, where the row at position 1 carries a progress bar and
 * position 0 can show a no-music icon. An optional footer view can be added after the last entry.
 * convert styles each row and keeps a reference to the position-1 bar so updateProgress can move
 * it without rebinding. The footer is one extra position past the data items, and its view type,
 * holder creation and binding are all handled here.
 */
package com.ralvadex.shortvideo.editor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.model.BgmInfo;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.ralvadex.shortvideo.widget.supperadapter.FooterAdapter;
import com.drarono.root.image.ImageLoader;

public class TCMusicAdapter extends SuperAdapter<BgmInfo> implements FooterAdapter {
    /**
     * Returned by getItemViewType only for the footer position, and checked in onCreateViewHolder
     * to hand out the footer view instead of inflating a row.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE;
    /**
     * Bar of the row most recently bound at position 1; it is replaced each time that position is
     * bound.
     */
    private ProgressBar progressBar;
    /** Shown after the last track; set once by addFooterView. */
    private View footerView;
    public TCMusicAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, final int layoutPosition, BgmInfo item) {
        ProgressBar pb = (ProgressBar) holder.getView(R.id.progress_image);
        if (pb != null) {
            // Only the row at position 1 shows progress, and only while its item is selected;
            // other rows are set to 0 so a recycled bar does not keep an old value.
            pb.setVisibility(item.isSelected() && (layoutPosition == 1) ? View.VISIBLE : View.GONE);
            pb.setProgress((layoutPosition == 1) ? item.getProgress() : 0);
            if (layoutPosition == 1) {
                progressBar = pb;
            }
        }
        RelativeLayout rlAdapter = (RelativeLayout) holder.getView(R.id.rl_adapter);
        TextView bgmTitleView = (TextView) holder.getView(R.id.bgm_tv_name);
        ImageView ivNoBgm = (ImageView) holder.getView(R.id.iv_no_bgm);
        ImageView ivAuthor = (ImageView) holder.getView(R.id.iv_author);
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_cover);
        RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) rlAdapter.getLayoutParams();
        // Positions 1 to 3 get a 3.3dp top margin, and position 0 and positions from 4 on get
        // none.
        linearLayoutParams.topMargin = (layoutPosition > 0) && (layoutPosition < 4) ? DensityUtils2.dp2px(3.3F) : 0;
        rlAdapter.setLayoutParams(linearLayoutParams);
        bgmTitleView.setText(item.getTitle());
        // Stores the position on the item view so code that only has the view can read the
        // position back.
        holder.itemView.setTag(layoutPosition);
        //配置无bgm
        if (layoutPosition == 0){
            if (item.getTitle().equals("无配乐")){
                ivNoBgm.setVisibility(View.VISIBLE);
            } else{
                ivNoBgm.setVisibility(View.GONE);
            }
        } else {
            ivNoBgm.setVisibility(View.GONE);
        }
        // Sets the placeholder before the async load so a recycled row does not show the previous
        // author image while the new one loads.
        ivAuthor.setImageResource(R.drawable.shortvideo_no_bgm_author_holder);
        ImageLoader.load(item.getPic()).setCircleCrop(true)
                .setHolderRes(R.drawable.shortvideo_no_bgm_author_holder)
                .into(ivAuthor);
        // Selection highlights the title and hides the cover icon.
        bgmTitleView.setSelected(item.isSelected());
        ivIcon.setVisibility(item.isSelected() ? View.GONE : View.VISIBLE);
    }

    /**
     * Writes only to the cached position-1 bar and does nothing until that row has been bound at
     * least once.
     */
    public void updateProgress(int progress) {
        if (progressBar != null) { progressBar.setProgress(progress); }
    }
    @Override
    public void addFooterView(View footer) {
        footerView = footer;
        // Rebinds the whole list because the item count grows by one when a footer is first set.
        notifyDataSetChanged();
    }

    /**
     * The footer sits one past the last data item. With 10 tracks, getItemCount returns 11 and
     * position 10 is the footer.
     */
    private boolean isFooter(int position) {
        return footerView != null && position == super.getItemCount();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : super.getItemViewType(position);
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // A view can have only one parent, so the footer is detached from any earlier parent
            // before being wrapped in a new holder; adding it while still attached would throw.
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            return new SuperViewHolder(footerView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        // The footer has no BgmInfo, so base binding is skipped for it.
        if (!isFooter(position)) {
            super.onBindViewHolder(holder, position);
        }
    }
}
