/*
 * Backs a photo picker grid in which an empty string marks the "add" cell and any other string is
 * an image path to show. The constructor and setPhotos keep at least one entry: the constructor
 * starts with just the add cell, and setPhotos copies the given paths and appends the add cell
 * only while their count is below maxCount. Taps on the add button, the delete area and the whole
 * cell are passed to SelectPicListener by position. The adapter never removes or adds photos
 * itself, so the host must call setPhotos again. getPhotos returns the live list, including any
 * add placeholder.
 */
package com.ralvadex.libinteraction_community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_community.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SelectPicAdapter extends RecyclerView.Adapter<SelectPicAdapter.SelectPicVh> {

    /**
     * Read only inside setPhotos, so changing it takes effect on the next setPhotos call. With 3,
     * two paths give three cells (two photos plus add) and three paths give three photos and no
     * add cell. Five paths give five cells, because the list is not truncated.
     */
    private int maxCount = 3;
    private List<String> photos = new ArrayList<>();
    public SelectPicListener listener;

    public SelectPicAdapter() {
        photos.add("");
    }

    public void setPhotos(List<String> photos) {
        // Null or empty input falls to the else branch, leaving only the add cell.
        if (!CollectionUtils.isEmpty((Collection<?>) photos)) {
            this.photos.clear();
            this.photos.addAll(photos);
            // 未达到上限时保留一个添加入口
            if (photos.size() < maxCount) {
                this.photos.add("");
            }
        } else {
            // A new list is created here, so a list obtained earlier from getPhotos no longer
            // reflects the adapter.
            this.photos = new ArrayList<>();
            this.photos.add("");
        }
        notifyDataSetChanged();
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setListener(SelectPicListener listener) {
        this.listener = listener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public SelectPicVh onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.interaction_community_item_publish_appraise_photo_item, parent, false);
        return new SelectPicVh(view);
    }

    @Override
    public void onBindViewHolder(SelectPicVh holder, final int position) {
        // Whether the cell shows the photo or the add button depends only on whether its string is
        // empty.
        holder.bind(position, photos.get(position));
        holder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onAddClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    // The path comes from the live list at the position captured during this bind.
                    listener.onDeleteClick(position, photos.get(position));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    // Whole-cell taps report only the position, for photo cells and add cells
                    // alike.
                    listener.onItemClick(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos != null ? photos.size() : 0;
    }


    public interface SelectPicListener {
        void onAddClick();

        void onItemClick(int position);

        void onDeleteClick(int position, String path);
    }

    public static class SelectPicVh extends RecyclerView.ViewHolder {
        RelativeLayout contentLayout;
        ImageView imageView;
        RelativeLayout deleteLayout;
        ImageView closeView;
        ImageView addView;

        public SelectPicVh(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.rl_photo_content);
            imageView = itemView.findViewById(R.id.round_image);
            deleteLayout = itemView.findViewById(R.id.rl_delete);
            closeView = itemView.findViewById(R.id.iv_close);
            addView = itemView.findViewById(R.id.iv_add);
        }

        /**
         * A non-empty path hides the add button and loads the image with 8dp corners and no
         * animation. An empty string shows only the add button.
         */
        public void bind(int position, String picUrl) {
            if (!StringUtils.isEmpty(picUrl)) {
                addView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                ImageLoader
                        .load(picUrl) 
                        .setAnimate(false) 
                        .setCornerRadius(DensityUtils2.dp2px(8))
                        .into(imageView);
            } else {
                addView.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }
        }
    }
}
