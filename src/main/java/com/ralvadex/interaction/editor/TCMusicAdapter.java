/*
 * Binds background-music entries to list rows, showing each entry's title, a circular author image
 * and its selection state. Only the row at position 1 gets a visible progress bar, and convert
 * stores that bar so setProgress can update it later without rebinding the list. setProgress
 * therefore has no effect until convert has bound position 1.
 */
package com.ralvadex.interaction.editor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.model.BgmList;
import com.ralvadex.interaction.widget.supperadapter.SuperAdapter;
import com.ralvadex.interaction.widget.supperadapter.SuperViewHolder;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.drarono.root.image.ImageLoader;

public class TCMusicAdapter extends SuperAdapter<BgmList.BgmInfo> {
    /**
     * Bar from the row bound at position 1; it stays null until that row is bound and is replaced
     * whenever position 1 is bound again.
     */
    private ProgressBar currentProgressBar;

    public TCMusicAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, BgmList.BgmInfo item) {

        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progress_image);
        if (null != progressBar) {
            // The bar shows only when the item is selected and sits at position 1; every other row
            // gets 0 progress, so a reused view never keeps an earlier value.
            progressBar.setVisibility(item.isSelected() && layoutPosition == 1 ? View.VISIBLE : View.GONE);
            progressBar.setProgress(layoutPosition == 1 ? item.getProgress() : 0);
            if (1 == layoutPosition)
                currentProgressBar = progressBar;
        }
        RelativeLayout rl_adapter = (RelativeLayout) holder.getView(R.id.rl_adapter);

        TextView nameText = (TextView) holder.getView(R.id.bgm_tv_name);
        ImageView iv_no_bgm = (ImageView) holder.getView(R.id.iv_no_bgm);
        ImageView iv_author = (ImageView) holder.getView(R.id.iv_author);
        ImageView iv_cover = (ImageView) holder.getView(R.id.iv_cover);


        // Items at positions 1 to 3 get a small top margin
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) rl_adapter.getLayoutParams();
        // The margin is reset before the range check because holder views are reused: a view moved
        // from position 2 to position 5 would otherwise keep the 3.3dp margin.
        relativeParams.topMargin = 0;
        if (layoutPosition > 0 && layoutPosition < 4) {
            relativeParams.topMargin = ResourceUtils.dp2px(3.3f);
        }
        rl_adapter.setLayoutParams(relativeParams);

        nameText.setText(item.getTitle());
        holder.itemView.setTag(layoutPosition);

        // The no-music icon can appear only at position 0, and only when the title equals the
        // fixed string; every other row hides it.
        if (layoutPosition == 0) {
            if (item.getTitle().equals("无配乐")) {
                iv_no_bgm.setVisibility(View.VISIBLE);
            } else {
                iv_no_bgm.setVisibility(View.GONE);
            }
        } else {
            iv_no_bgm.setVisibility(View.GONE);
        }
        ImageLoader.load(item.getPic()).setCircleCrop(true).setHolderRes(R.drawable.interaction_no_bgm_author_holder).into(iv_author);
        nameText.setSelected(item.isSelected());
        // The cover stays over the author image unless the item is selected.
        iv_cover.setVisibility(item.isSelected() ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        // Calls made before position 1 has been bound are dropped.
        if (currentProgressBar != null) {
            currentProgressBar.setProgress(progress);
        }
    }


}
