/*
 * Adapter for a fixed-height image grid: each cell is sized to the height given at construction,
 * loads the photo's fullPath, shows a GIF marker for some photos and forwards taps to the image
 * click listener. A tap reports the cell's adapter position at tap time together with the
 * selectedPhotos list, which is a separate list from the photos being shown.
 */
package com.ralvadex.interactionbase.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interactionbase.R;
import com.ralvadex.interactionbase.model.AttachmentPhoto;
import com.ralvadex.interactionbase.widgt.GridImageContainerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ImageViewHolder> {

    private Context context;
    private List<AttachmentPhoto> photos;
    /**
     * Passed unchanged to the click listener; the grid itself is drawn from photos.
     */
    private List<AttachmentPhoto> selectedPhotos;
    private GridImageContainerView.OnImageClickListener onImageClickListener;
    private int imageHeight;

    public GridImageAdapter(Context context, List<AttachmentPhoto> photos, List<AttachmentPhoto> selectedPhotos, int height, GridImageContainerView.OnImageClickListener onImageClickListener) {
        this.context = context;
        this.photos = photos;
        this.selectedPhotos = selectedPhotos;
        this.onImageClickListener = onImageClickListener;
        this.imageHeight = height;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }

    public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.interaction_base_grid_img_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        bindImage(holder, position);
    }

    public void bindImage(final ImageViewHolder holder, final int position) {
        final ImageView imageView = holder.imageView;
        // Sets the height on the root's existing layout params, so every cell gets the same height
        // whatever the image size.
        holder.rootLayout.getLayoutParams().height = imageHeight;
        AttachmentPhoto photo = photos.get(position);
        // A null entry is passed to the loader as a null path rather than skipped.
        ImageLoader.load(photo != null ? photo.fullPath : null).into(imageView);
        // The GIF marker needs both type 1 and from 1; any other combination hides it, which also
        // clears it on recycled cells.
        if (photos != null && photo != null && (photo.type == 1) && photo.from == 1) {
            holder.gifTag.setVisibility(View.VISIBLE);
        } else {
            holder.gifTag.setVisibility(View.GONE);
        }
        if (onImageClickListener != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (onImageClickListener != null) {
                        // getAdapterPosition is read at tap time, so the index reflects inserts
                        // and removals made after binding.
                        onImageClickListener.onImageClick(holder.getAdapterPosition(), selectedPhotos);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    /**
     * Holds the image, the GIF marker and the root whose height is set on each bind.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView gifTag;
        View rootLayout;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.base_iv_grid);
            gifTag = (TextView) itemView.findViewById(R.id.tv_gif);
            rootLayout = itemView.findViewById(R.id.fl_root);
        }
    }
}
