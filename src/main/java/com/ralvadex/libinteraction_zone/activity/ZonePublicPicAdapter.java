/*
 * Backs the publish screen's media grid. Each InteractionBaseImageModel shows as an add button
 * (type 1), a local picture (type 0) or a video thumbnail (any other type), and all of them use
 * one item layout with rounded, centre-cropped images. bindData decides what to show for each type
 * and wires the close icon to the listener from setOnItemClickListener, which receives the model
 * and its bound position. As the drag listener, the adapter swaps list entries step by step in
 * onItemMove while an item is dragged, then rebinds everything in onDragCompleted.
 */
package com.ralvadex.libinteraction_zone.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.model.InteractionBaseImageModel;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_zone.R;
import com.ralvadex.libinteraction_zone.views.ItemDragCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能描述：内容页-创建帖子-选择图片的adapter
 */

public class ZonePublicPicAdapter extends CommonRecycleViewAdapter<InteractionBaseImageModel> implements ItemDragCallback.ItemDragListener {


    // ========== Const ==========================================================================

    // 默认的type
    public static final int VIEW_TYPE_DEFAULT = 10086;
    // 可删除的type
    public static final int VIEW_TYPE_LOCAL = VIEW_TYPE_DEFAULT + 2;
    /**
     * A type-1 model whose path equals this value shows the combined photo/video add icon; any
     * other path shows the photo-only add icon.
     */
    public static final String ALL_MEDIA_PATH = "all";

    /**
     * Converted to pixels with dp2px on every bind before it is passed to the image loader.
     */
    private static final int ROUND_CORNER_DP = 8;

    // 图片
    public static final String PICTURE_TAG = "picture";

    // ========== Member =========================================================================

    private OnItemClickListener itemClickListener2;

    private String tag;

    private ArrayList<InteractionBaseImageModel> pictures;

    // ========== Constructor ====================================================================

    public ZonePublicPicAdapter(Context context, List<InteractionBaseImageModel> data) {
        super(context, data);
    }

    // ========== Function =======================================================================

    @Override
    public void bindData(CommonRecyclerViewHolder holder, final int position, final InteractionBaseImageModel model) {
        // A null model leaves the holder's views and close listener as they were.
        if (model != null) {
            final int type = model.type;
            ImageView deleteIv = (ImageView) holder.getView(R.id.zone_iv_close);
            final ImageView roundImg = (ImageView) holder.getView(R.id.zone_round_img);
            ImageView videoBg = (ImageView) holder.getView(R.id.zone_iv_video_icon);
            // 1：添加按钮，0：图片，其他：视频
            if (type == 1) {
                deleteIv.setVisibility(View.GONE);
                videoBg.setVisibility(View.GONE);
                // A transparent background, so only the add drawable shows in place of any
                // thumbnail left from a recycled holder.
                roundImg.setBackgroundColor(context.getResources().getColor(R.color.zone_c_00000000));
                if (ALL_MEDIA_PATH.equals(model.path)) {
                    roundImg.setImageResource(R.drawable.interaction_zone_add_photo_video);
                } else {
                    roundImg.setImageResource(R.drawable.interaction_base_addphoto);
                }
            } else if (type == 0) {
                deleteIv.setVisibility(View.VISIBLE);
                videoBg.setVisibility(View.GONE);
                LocalMedia localMedia = model.localMedia;
                String verticalImage;
                final String previewImage;
                // verticalImage falls back to getPath() when getCompressPath() is empty, and
                // previewImage is always getPath().
                if (localMedia != null) {
                    verticalImage = localMedia.getCompressPath();
                    if (StringUtils.isEmpty(verticalImage)) {
                        verticalImage = localMedia.getPath();
                    }
                    previewImage = localMedia.getPath();
                } else {
                    // Without a LocalMedia, fullPath is shown and previewImage stays empty, which
                    // sends the choice below straight to verticalImage.
                    verticalImage = model.fullPath;
                    previewImage = "";
                }

                String realPath;

                // If the original file is missing, an empty path is loaded; otherwise the
                // compressed file is used when it exists on disk, else the original. Example: a
                // compress path set but deleted, with the original present, gives realPath equal
                // to the original path.
                if (!StringUtils.isEmpty(previewImage)) {
                    if (!new File(previewImage).exists()) {
                        realPath = "";
                    } else if (new File(verticalImage).exists()) {
                        realPath = verticalImage;
                    } else {
                        realPath = previewImage;
                    }
                } else {
                    realPath = verticalImage;
                }
                ImageLoader.load(realPath).centerCrop(true).setCornerRadius(DensityUtils2.dp2px(ROUND_CORNER_DP)).into(roundImg);
            } else {
                // Videos load their thumbnail directly from model.path with no file-existence
                // check, then show the video icon.
                ImageLoader.load(model.path).centerCrop(true).setCornerRadius(DensityUtils2.dp2px(ROUND_CORNER_DP)).into(roundImg);
                videoBg.setVisibility(View.VISIBLE);
                deleteIv.setVisibility(View.VISIBLE);
            }
            // A new listener is set on every bind, and position is fixed at bind time, so after a
            // drag it can differ from the model's index until the items are rebound.
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (itemClickListener2 != null) {
                        itemClickListener2.onItemClick(model, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        // 可以根据不同的item类型展现不同的view
        final int viewType;
        // The position is used directly as the data index. Only local pictures get
        // VIEW_TYPE_LOCAL; add buttons and videos share VIEW_TYPE_DEFAULT.
        if (data.get(position).type == 0) {
            viewType = VIEW_TYPE_LOCAL;
        } else {
            viewType = VIEW_TYPE_DEFAULT;
        }
        return viewType;
    }

    /**
     * 所有ViewType共用同一个item布局
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_zone_item_public_photo_item;
    }

    public void setData(List<InteractionBaseImageModel> data) {
        // A null list is ignored and the current data kept. Nothing is notified here, so the
        // caller must refresh the adapter itself.
        if (data != null) {
            this.data = data;
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        // Only one listener is held; a later call replaces it, and null stops delete clicks from
        // being reported.
        this.itemClickListener2 = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(InteractionBaseImageModel model, int position);
    }


    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // When getData() is reported empty, nothing is swapped or notified.
        if (CollectionUtils.isEmpty(getData())) {
            return;
        }
        // Adjacent swaps shift every item between the two positions by one, like a remove and
        // insert. The positions are adapter positions, so getHeaderCount() is subtracted to index
        // data. Example: with no headers, moving from 1 to 3 swaps (1,2) then (2,3), so the item
        // ends at 3 and the old items 2 and 3 move to 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(data, i - getHeaderCount(), i + 1 - getHeaderCount());
            }
        } else {
            // Moving upward walks down instead: from 3 to 1 swaps (3,2) then (2,1).
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(data, i - getHeaderCount(), i - 1 - getHeaderCount());
            }
        }
        // A single move notification lets the drag keep its view without a rebind.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onDragCompleted() {
        // During the drag notifyItemMoved only moved views, so each close listener still holds its
        // old position; rebinding every item here refreshes them.
        notifyDataSetChanged();
    }

    @Override
    public void onDragStarted() {

    }
}
