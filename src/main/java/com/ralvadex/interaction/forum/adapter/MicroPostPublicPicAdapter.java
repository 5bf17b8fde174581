/*
 * Shows the photos chosen for a new post in a grid, plus an add tile for each model whose type is
 * -2, and lets photos be reordered by dragging. As MicroItemDragCallback's listener, each
 * onItemMoved shifts the backing list and animates the move, and onDragEnd rebinds every row. A
 * tap on a photo's close icon goes to the caller's PhotoClickListener with the model and its bound
 * position.
 */
package com.ralvadex.interaction.forum.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.TopicPhotoModel;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * description ：发布图片
 */

public class MicroPostPublicPicAdapter extends CommonRecycleViewAdapter<TopicPhotoModel> implements MicroItemDragCallback.MicroItemDragListener {

    /**
     * View types returned by getDataItemViewType; MicroItemDragCallback compares them to decide
     * which rows may drag.
     */
    public static final int TYPE_ADD = 10086;
    public static final int TYPE_PHOTO = 10088;

    /**
     * 圆角半径
     */
    private static final int CORNER_RADIUS_DP = 8;

    /**
     * Set through setPhotoClickListener; while it is null, close taps are ignored.
     */
    private PhotoClickListener photoClickListener;

    public MicroPostPublicPicAdapter(Context context, List<TopicPhotoModel> datas) {
        super(context, datas);
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, final int position, final TopicPhotoModel model) {

        if (model != null) {
            final int type = model.type;
            ImageView ivClose = holder.getView(R.id.forum_iv_close);
            ImageView ivPic = holder.getView(R.id.forum_round_img);

            // The add tile has no close icon and shows the fixed add-photo drawable instead of a
            // loaded image.
            if (type == -2) {
                ivClose.setVisibility(View.GONE);
                ivPic.setImageResource(R.drawable.interaction_base_addphoto);
            } else {
                ivClose.setVisibility(View.VISIBLE);
                String path;
                LocalMedia localMedia = model.localMedia;
                String sourcePath = "";
                // A picked LocalMedia prefers its compressed path and falls back to its original
                // path. Without a LocalMedia, the model's fullPath is used instead.
                if (localMedia != null) {
                    path = localMedia.getCompressPath();
                    if (StringUtils.isEmpty(path)) {
                        path = localMedia.getPath();
                    }
                    sourcePath = localMedia.getPath();
                } else {
                    path = model.fullPath;
                }

                // When an original path exists, the image is cleared if that file is gone, uses
                // the compressed file if it exists, and otherwise keeps the original. When there
                // is no original path, the chosen path is loaded as is.
                if (!StringUtils.isEmpty(sourcePath)) {
                    if (!new File(sourcePath).exists()) {
                        sourcePath = "";
                    } else if (new File(path).exists()) {
                        sourcePath = path;
                    }
                } else {
                    sourcePath = path;
                }
                ImageLoader.load(sourcePath).centerCrop(true).setCornerRadius(DensityUtils2.dp2px(CORNER_RADIUS_DP)).into(ivPic);
            }

            // position is captured at bind time, so after a drag it is correct only once onDragEnd
            // has rebound the rows.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (photoClickListener != null) {
                        photoClickListener.onPhotoClick(model, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        // position here indexes data directly. A type of -2 marks the add tile; everything else
        // counts as a photo.
        return data.get(position).type == -2 ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_forum_item_public_photo_item;// 所有数据统一一种布局

    }

    /**
     * Replaces the backing list only when the argument is non-null, and does not notify. A refresh
     * is up to the caller.
     */
    public void setData4(List<TopicPhotoModel> list) {
        if (list != null) {
            data = list;
        }
    }

    public interface PhotoClickListener {
        void onPhotoClick(TopicPhotoModel model, int position);
    }

    public void setPhotoClickListener(PhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        if (!CollectionUtils.isEmpty(getData())) {
            // Adjacent swaps carry the dragged item step by step. With no header, a move from 1 to
            // 3 swaps 1↔2 and then 2↔3, so the item lands at 3 and the two rows between shift up
            // one place. Subtracting getHeaderCount turns adapter positions into data indexes.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(data, i - getHeaderCount(), i - getHeaderCount() + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(data, i - getHeaderCount(), i - getHeaderCount() - 1);
                }
            }
            // Only the moved pair is animated here. The full rebind waits for onDragEnd so that
            // rows are not redrawn in the middle of the drag.
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onDragStart() {

    }

    @Override
    public void onDragEnd() {
        //数据已经改变，刷新数据
        notifyDataSetChanged();
    }
}
