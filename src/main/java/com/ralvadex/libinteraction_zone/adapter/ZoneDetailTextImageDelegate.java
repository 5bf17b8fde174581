/*
 * Shows the image grid of a zone detail post for items with state type 603. bindTextImage turns
 * the model's InteractionBaseImageModel list into AttachmentPhoto entries for ItemImageListView,
 * and a tap on an image opens QaNavigator's gallery at the tapped index with the paths of all
 * shown photos. The context passed to the constructor is cast to Activity when the gallery opens,
 * so it has to be an Activity.
 */
package com.ralvadex.libinteraction_zone.adapter;

import presenter.QaNavigator;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ralvadex.interactionbase.adapter.multitype.ItemEventListener;
import com.ralvadex.interactionbase.model.AttachmentPhoto;
import com.ralvadex.interactionbase.model.InteractionBaseImageModel;
import com.ralvadex.interactionbase.view.ItemImageListView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libinteraction_zone.R;
import com.ralvadex.libinteraction_zone.model.ZoneDetailContentImageModel;

import java.util.ArrayList;
import java.util.List;

public class ZoneDetailTextImageDelegate implements IRecycleItemView {
    private ItemEventListener listener;
    private Context context;

    @Override
    public void convert(RecycleViewHolder recycleViewHolder, Object item, int position) {
        bindTextImage(recycleViewHolder, (IBaseBean) item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_zone_detail_text_image_delegate;
    }

    @Override
    public View getItemView() {
        return null;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return matchesStateType((IBaseBean) item, position);
    }

    public ZoneDetailTextImageDelegate(Context context, ItemEventListener listener) {
        this.listener = listener;
        this.context = context;
    }


    public boolean matchesStateType(IBaseBean item, int position) {
        return item.getStateType() == 603;
    }

    /**
     * Null items and other model types leave the view unchanged.
     */
    public void bindTextImage(RecycleViewHolder holder, IBaseBean item, int position) {
        if (item != null && item instanceof ZoneDetailContentImageModel) {
            ZoneDetailContentImageModel model = (ZoneDetailContentImageModel) item;
            ItemImageListView imageView = (ItemImageListView) holder.getView(R.id.interaction_base_image_content);
            // The click listener is set before the data; it reads the photo list the view hands
            // back, not the model.
            imageView.setListen(new ItemImageListView.ImageClickListener() {
                @Override
                public void onClick(int index, List<AttachmentPhoto> data) {
                    // Builds the gallery list from each photo's fullPath, which already holds the
                    // path chosen below, so for a non-type-1 image the gallery gets its
                    // detailPath.
                    ArrayList<String> lists = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        lists.add(data.get(i).fullPath);
                    }
                    QaNavigator.openGallery((Activity) context, lists, index, true);
                }
            });
            if (model != null) {
                // A null or empty imageUrls hides the grid instead of showing images left from a
                // recycled holder.
                if (model.imageUrls != null && model.imageUrls.size() > 0) {
                    List<AttachmentPhoto> imageList = new ArrayList<>();
                    for (int i = 0; i < model.imageUrls.size(); i++) {
                        AttachmentPhoto photo = new AttachmentPhoto();
                        InteractionBaseImageModel img = model.imageUrls.get(i);
                        // Type 1 images use fullPath; any other type uses detailPath, and the type
                        // is copied onto the photo as well.
                        if (img.type == 1) {
                            photo.fullPath = img.fullPath;
                        } else {
                            photo.fullPath = img.detailPath;
                        }
                        photo.type = img.type;
                        imageList.add(photo);
                    }
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setData(imageList);
                    }
                } else {
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

}
