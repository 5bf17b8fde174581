/*
 * Feeds a RecyclerView of picked image paths, one cell per entry. An empty string is a placeholder
 * cell that shows the add icon instead of a photo. The adapter owns the path list: setPaths
 * rebuilds it and appends the placeholder while fewer than maxCount real paths are given, and
 * getPaths hands out that same list. Taps on the add icon, the delete area and the cell are passed
 * to an OnPicActionListener with the bound position, and the host then changes the list and calls
 * setPaths again.
 */
package com.ralvadex.interaction.forum.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SelectPicAdapter extends RecyclerView.Adapter<SelectPicAdapter.SelectPicVh> {

    /**
     * Backing list for getItemCount and binding; it may end with one "" placeholder entry.
     */
    private List<String> paths;

    /**
     * Upper bound on real paths. Only setPaths reads it, so a change made through setMaxCount
     * takes effect on the next setPaths call.
     */
    private int maxCount = 3;

    public SelectPicAdapter() {
        // A fresh adapter holds only the placeholder, so it shows a single add cell.
        paths = new ArrayList<>();
        paths.add("");
    }

    // an empty entry at the end shows the add button
    public void setPaths(List<String> paths) {
        if (!CollectionUtils.isEmpty(paths)) {
            // Copying first keeps the data when the argument is this adapter's own list, such as
            // one taken from getPaths, which clear would otherwise empty. Example with maxCount 3:
            // two paths give [a, b, ""] and three cells, while three paths give [a, b, c] and no
            // add cell.
            List<String> copy = new ArrayList<>(paths);
            this.paths.clear();
            this.paths.addAll(copy);
            if (paths.size() < maxCount) {
                this.paths.add("");
            }
        } else {
            // Null or empty input resets to a new list holding only the placeholder.
            this.paths = new ArrayList<>();
            this.paths.add("");
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, including any trailing "" placeholder.
     */
    public List<String> getPaths() {
        return paths;
    }

    public OnPicActionListener listener;

    public void setListener(OnPicActionListener listener) {
        this.listener = listener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @NonNull
    @Override
    public SelectPicVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_forum_item_publish_appraise_photo_item,parent,false);
        return  new SelectPicVh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectPicVh holder, final int position) {
        // Listeners are attached again on every bind and capture this bind's position. Delete
        // reports the path found at that index when it is tapped.
        holder.bindImage(position, paths.get(position));
        holder.addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdd();
                }
            }
        });
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(position, paths.get(position));
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths != null ? paths.size() : 0;
    }

    public static class SelectPicVh extends RecyclerView.ViewHolder {
        RelativeLayout photoContent;
        ImageView roundImage;
        RelativeLayout deleteLayout;
        ImageView closeIcon;
        ImageView addIcon;

        public SelectPicVh(@NonNull View itemView) {
            super(itemView);
            photoContent = itemView.findViewById(R.id.rl_photo_content);
            roundImage = itemView.findViewById(R.id.round_image);
            deleteLayout = itemView.findViewById(R.id.rl_delete);
            closeIcon = itemView.findViewById(R.id.iv_close);
            addIcon = itemView.findViewById(R.id.iv_add);
        }

        /**
         * A non-empty path hides the add icon and loads the image with 8dp rounded corners. An
         * empty path shows only the add icon.
         */
        public void bindImage(int position, String s) {
            if (!StringUtils.isEmpty(s)) {
                addIcon.setVisibility(View.GONE);
                photoContent.setVisibility(View.VISIBLE);
                ImageLoader.load(s)
                        .setCircleCrop(false)
                        .setCornerRadius(DensityUtils2.dp2px(8.0F))
                        .into(roundImage);
            } else {
                addIcon.setVisibility(View.VISIBLE);
                photoContent.setVisibility(View.GONE);
            }
        }
    }

    public interface OnPicActionListener {

        void onAdd();

        void onDelete(int position, String path);

        void onItemClick(int position);
    }

}
