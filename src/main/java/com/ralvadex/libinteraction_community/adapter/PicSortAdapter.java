/*
 * Shows the chosen topic photos as image tiles in a RecyclerView and lets their order change. Each
 * tile's image height is set once, when its holder is created, and each bind loads the photo's
 * local file with rounded corners. swapItems is called from ItemDragCallback during a drag. It
 * exchanges two entries in the adapter's data list and then tells the view that the item moved.
 */
package com.ralvadex.libinteraction_community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libcommon.tools.DisplayUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_community.R;
import com.ralvadex.libinteraction_community.model.TopicPhotoModel;
import com.drarono.root.image.ImageLoader;

import java.util.Collections;
import java.util.List;

public class PicSortAdapter extends CommonRecycleViewAdapter<TopicPhotoModel> {

    /**
     * Computed once at construction as the screen width minus 42dp.
     */
    private final int containerWidth;

    public PicSortAdapter(Context context, List<TopicPhotoModel> data) {
        super(context, data);
        containerWidth = DisplayUtils.getScreenWidth(context) - DensityUtils2.dp2px(42.0F);
    }

    @Override
    public CommonRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        CommonRecyclerViewHolder holder = new CommonRecyclerViewHolder(inflater.inflate(getLayoutId(viewType), parent, false));
        View view = holder.getView(R.id.interaction_community_pic_iv);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // For example, a 1080px screen at density 3 gives 1080 - 126 = 954px, so each image is 954
        // / 3 = 318px high; integer division drops any remainder.
        params.height = containerWidth / 3;
        view.setLayoutParams(params);
        return holder;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, TopicPhotoModel photoModel) {
        ImageView imageView = (ImageView) holder.getView(R.id.interaction_community_pic_iv);
        // Loads from the local file path of the picked media and rounds the corners by 6dp.
        ImageLoader.load(photoModel.localMedia.getPath())
                .setCornerRadius(DensityUtils2.dp2px(6.0F))
                .into(imageView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_community_pic_sort_item;
    }

    /**
     * Both positions must be valid indices in data, or the swap throws
     * IndexOutOfBoundsException.
     */
    public void swapItems(int fromPosition, int toPosition) {
        // The list changes before the notify call so the RecyclerView reads the new order when it
        // moves the view. notifyItemMoved, unlike a full refresh, leaves the dragged item in place
        // so the drag can go on.
        Collections.swap(data, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }
}
