/*
 * Backs a small photo picker grid. photos holds image paths plus, while there are fewer than
 * maxCount photos, a trailing empty entry that is drawn as the add button. Each row shows either a
 * loaded photo or the add icon, and clicks go to PicClickListener without changing the list. The
 * caller keeps the real photo list and must call setPhotos again after an add or a delete to
 * refresh the grid.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libinteraction_qa.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SelectPicAdapter extends RecyclerView.Adapter<SelectPicAdapter.SelectPicVh> {
    private List<String> photos;
    public PicClickListener listener;
    /**
     * Read only inside setPhotos, to decide whether an add slot is appended.
     */
    private int maxCount = 3;

    public interface PicClickListener {
        void onAddClick();

        void onDeleteClick(int position, String photo);

        void onItemClick(int position);
    }

    public SelectPicAdapter() {
        photos = new ArrayList<>();
        photos.add("");//空串表示新增按钮
    }

    /**
     * With maxCount 3, two photos give three rows (p1, p2 and the add slot), and three photos give
     * three rows with no add slot. Nothing trims a longer list, so four photos give four rows. A
     * null or empty list is replaced by a fresh list holding only the add slot.
     */
    public void setPhotos(List<String> list) {
        if (!CollectionUtils.isEmpty(list)) {
            photos.clear();
            photos.addAll(list);
            if (list.size() < maxCount) {
                photos.add("");
            }
        } else {
            photos = new ArrayList<>();
            photos.add("");
        }
        notifyDataSetChanged();
    }

    public void setPicClickListener(PicClickListener listener) {
        this.listener = listener;
    }

    /**
     * The new value takes effect only on the next setPhotos call; the rows already shown are not
     * refreshed.
     */
    public void setMaxCount(int max) {
        this.maxCount = max;
    }

    @Override
    public SelectPicVh onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.interaction_qa_item_publish_appraise_photo_item, parent, false);
        return new SelectPicVh(rootView);
    }

    @Override
    public void onBindViewHolder(final SelectPicVh holder, final int position) {
        holder.bindPhoto(position, photos.get(position));
        // The add icon is hidden on photo rows by bindPhoto, so in practice onAddClick comes only
        // from the add slot.
        holder.addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onAddClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The path is read from photos when the click happens, and it is empty if the tap lands on
        // the add slot.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onDeleteClick(position, photos.get(position));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The whole row reports onItemClick for every position, including the add slot, and only
        // the position is passed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onItemClick(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null photos list counts as zero rows.
        return photos != null ? photos.size() : 0;
    }

    public static class SelectPicVh extends RecyclerView.ViewHolder {
        RelativeLayout photoContent;
        ImageView photoImage;
        RelativeLayout deleteLayout;
        ImageView closeIcon;
        ImageView addIcon;

        public SelectPicVh(View itemView) {
            super(itemView);
            photoContent = (RelativeLayout) itemView.findViewById(R.id.rl_photo_content);
            photoImage = (ImageView) itemView.findViewById(R.id.round_image);
            deleteLayout = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
            closeIcon = (ImageView) itemView.findViewById(R.id.iv_close);
            addIcon = (ImageView) itemView.findViewById(R.id.iv_add);
        }

        /**
         * A non-empty path shows the photo with caching and 8dp rounded corners, and hides the add
         * icon. An empty path shows the add icon and hides the photo container.
         */
        public void bindPhoto(int position, String photo) {
            if (!StringUtils.isEmpty(photo)) {
                addIcon.setVisibility(View.GONE);
                photoContent.setVisibility(View.VISIBLE);
                ImageLoader.load(photo)
                        .setUseCache(true)
                        .setCornerRadius(DensityUtils2.dp2px(8.0F))
                        .into(photoImage);
            } else {
                addIcon.setVisibility(View.VISIBLE);
                photoContent.setVisibility(View.GONE);
            }
        }
    }
}
