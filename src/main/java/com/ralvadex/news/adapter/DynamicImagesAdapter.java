/*
 * Sizes and rounds image tiles for lists of one to nine URLs, then loads each image into a
 * RoundCornerImageView through ImageLoader. Each bind works out one square tile size from the
 * screen width and picks corner flags from a fixed table keyed by the list size and the item's
 * position. A single image gets no rounded corners and match-parent layout params instead of a
 * square. setImageUrls replaces the list and rebinds every item.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.widget.view.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

public class DynamicImagesAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount returns 0 before setImageUrls; a null passed to setImageUrls
     * would make getItemCount throw, because it calls size on this field.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ImageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_dynamic_image_item, parent, false);
        return new ImageViewHolder(view);
    }

    public void bindItemViewHolder(ImageViewHolder holder, int position) {

        String imageUrl = imageUrls.get(position);
        // Integer math: with a 1080-pixel screen, dp2px(40) = 120 and dp2px(4) = 12, the size is
        // (1080 - 120) / 3 - 12 = 320 - 12 = 308 pixels.
        int WidthAndHigh = (DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(40.0F)) / 3 - DensityUtils2.dp2px(4.0F);
        // Only sizes from 1 to 9 match a branch; for 0 or more than 9 URLs the holder keeps
        // whatever params and corners it had from inflation or an earlier bind.
        if (imageUrls.size() == 1) {
            holder.image.setRoundCorners(0, 0, 0, 0);
            // New params replace the inflated ones here, while the other branches edit the
            // existing params in place; since those branches set both width and height, a holder
            // reused after a single-image bind still ends up square.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT);
            holder.itemView.setLayoutParams(lp);
        } else if (imageUrls.size() == 2) {
            // The item was inflated with the RecyclerView as parent and attachToRoot false, so it
            // already carries params of this type to cast and edit.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.width = WidthAndHigh;
            lp.height = WidthAndHigh;
            if (position == 0) {
                // With two images, the two positions get complementary flags: each argument that
                // is 0 for one is 1 for the other.
                holder.image.setRoundCorners(0, 1, 0, 1);
            } else if (position == 1) {
                holder.image.setRoundCorners(1, 0, 1, 0);
            }
        } else if (imageUrls.size() == 3) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.width = WidthAndHigh;
            lp.height = WidthAndHigh;
            if (position == 0) {
                holder.image.setRoundCorners(0, 1, 0, 1);
            } else if (position == 1) {
                holder.image.setRoundCorners(1, 1, 1, 1);
            } else if (position == 2) {
                holder.image.setRoundCorners(1, 0, 1, 0);
            }
        } else if (imageUrls.size() == 4) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.width = WidthAndHigh;
            lp.height = WidthAndHigh;
            // For four or more images, position 0 always gets 0 only in the first argument, and
            // the flags for the other positions come from a separate table for each size.
            if (position == 0) {
                holder.image.setRoundCorners(0, 1, 1, 1);
            } else if (position == 1) {
                holder.image.setRoundCorners(1, 0, 1, 1);
            } else if (position == 2) {
                holder.image.setRoundCorners(1, 1, 0, 1);
            } else {
                holder.image.setRoundCorners(1, 1, 1, 0);
            }
        } else if (imageUrls.size() == 5) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.width = WidthAndHigh;
            lp.height = WidthAndHigh;
            if (position == 0) {
                holder.image.setRoundCorners(0, 1, 1, 1);
            } else if (position == 1) {
                holder.image.setRoundCorners(1, 1, 1, 1);
            } else if (position == 2) {
                holder.image.setRoundCorners(1, 0, 1, 0);
            } else if (position == 3) {
                holder.image.setRoundCorners(1, 1, 0, 1);
            } else if (position == 4) {
                holder.image.setRoundCorners(1, 1, 1, 0);
            }
        } else if (imageUrls.size() == 6) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.width = WidthAndHigh;
            lp.height = WidthAndHigh;
            if (position == 0) {
                holder.image.setRoundCorners(0, 1, 1, 1);
            } else if (position == 1) {
                holder.image.setRoundCorners(1, 1, 1, 1);
            } else if (position == 2) {
                holder.image.setRoundCorners(1, 0, 1, 1);
            } else if (position == 3) {
                holder.image.setRoundCorners(1, 1, 0, 1);
            } else if (position == 4) {
                holder.image.setRoundCorners(1, 1, 1, 1);
            } else if (position == 5) {
                holder.image.setRoundCorners(1, 1, 1, 0);
            }
        } else if (imageUrls.size() == 7) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.width = WidthAndHigh;
            lp.height = WidthAndHigh;
            if (position == 0) {
                holder.image.setRoundCorners(0, 1, 1, 1);
            } else if (position == 1) {
                holder.image.setRoundCorners(1, 1, 1, 1);
            } else if (position == 2) {
                holder.image.setRoundCorners(1, 0, 1, 1);
            } else if (position == 3) {
                holder.image.setRoundCorners(1, 1, 1, 1);
            } else if (position == 4) {
                holder.image.setRoundCorners(1, 1, 1, 1);
            } else if (position == 5) {
                holder.image.setRoundCorners(1, 1, 1, 0);
            } else if (position == 6) {
                // In the seven-image table, position 6 is the only one given 0 in two arguments.
                holder.image.setRoundCorners(1, 1, 0, 0);
            }
        } else if (imageUrls.size() == 8) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.width = WidthAndHigh;
            lp.height = WidthAndHigh;
            if (position == 0) {
                holder.image.setRoundCorners(0, 1, 1, 1);
            } else if (position == 1) {
                holder.image.setRoundCorners(1, 1, 1, 1);
            } else if (position == 2) {
                holder.image.setRoundCorners(1, 0, 1, 1);
            } else if (position == 3) {
                holder.image.setRoundCorners(1, 1, 1, 1);
            } else if (position == 4) {
                holder.image.setRoundCorners(1, 1, 1, 1);
            } else if (position == 5) {
                holder.image.setRoundCorners(1, 1, 1, 0);
            } else if (position == 6) {
                holder.image.setRoundCorners(1, 1, 0, 1);
            } else if (position == 7) {
                holder.image.setRoundCorners(1, 1, 1, 0);
            }
        } else if (imageUrls.size() == 9) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.width = WidthAndHigh;
            lp.height = WidthAndHigh;
            if (position == 0) {
                holder.image.setRoundCorners(0, 1, 1, 1);
            } else if (position == 1) {
                holder.image.setRoundCorners(1, 1, 1, 1);
            } else if (position == 2) {
                holder.image.setRoundCorners(1, 0, 1, 1);
            } else if (position == 3) {
                holder.image.setRoundCorners(1, 1, 1, 1);
            } else if (position == 4) {
                holder.image.setRoundCorners(1, 1, 1, 1);
            } else if (position == 5) {
                holder.image.setRoundCorners(1, 1, 1, 1);
            } else if (position == 6) {
                holder.image.setRoundCorners(1, 1, 0, 1);
            } else if (position == 7) {
                holder.image.setRoundCorners(1, 1, 1, 1);
            } else if (position == 8) {
                holder.image.setRoundCorners(1, 1, 1, 0);
            }
        }
        // The image load starts only after size and corners are set, so the view already has its
        // final shape when the image arrives.
        ImageLoader.loadImage(imageUrl,0,holder.image);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public void setImageUrls(List<String> imageUrls) {
        // Like the field's starting value, the list is held by reference, and every item is
        // rebound after the swap.
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        RoundCornerImageView image;

        ImageViewHolder(View itemView) {
            super(itemView);
            // The cast expects dynamicImageItemIv in the item layout to be a RoundCornerImageView.
            image = (RoundCornerImageView) itemView.findViewById(R.id.dynamicImageItemIv);
        }
    }
}
