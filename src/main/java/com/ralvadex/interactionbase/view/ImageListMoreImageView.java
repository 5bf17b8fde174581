/*
 * Shows a set of photos in a non-scrolling grid inside a rounded, flat card. Construction inflates
 * the layout, binds the grid, removes the card elevation and rounds the corners by the x8
 * dimension. It also turns off the grid's own clickable, pressed and enabled states. setImages
 * then picks two or three columns from the photo count and hands the photos and the click listener
 * to a new ItemImageListAdapter.
 */
package com.ralvadex.interactionbase.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.interactionbase.R;
import com.ralvadex.interactionbase.R2;
import com.ralvadex.interactionbase.adapter.ItemImageListAdapter;
import com.ralvadex.interactionbase.model.AttachmentPhoto;
import com.drarono.autoeasy.widget.NoScrollGridView;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.List;

public class ImageListMoreImageView extends CardView {
    @BindView(R2.id.item_gridview)
    NoScrollGridView mGridView;
    private Context context;

    public ImageListMoreImageView(Context context) {
        super(context);
        initView(context);
    }

    public ImageListMoreImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageListMoreImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.interaction_base_view_image_more, this);
        ButterKnife.bind(this);
        setCardElevation(0.0F);
        setRadius(DensityUtils2.getDimension(R.dimen.x8));
        mGridView.setClickable(false);
        mGridView.setPressed(false);
        mGridView.setEnabled(false);
    }

    /**
     * Null or empty photo lists return early and keep the previous adapter. Two or four photos use
     * two columns, giving one or two full rows. Any other count uses three columns, so five photos
     * fill one row of three and one row of two.
     */
    public void setImages(List<AttachmentPhoto> photos, ItemImageListView.ImageClickListener itemClickListener) {
        if (CollectionUtils.isEmpty(photos)) {
            return;
        }
        ItemImageListAdapter itemImageListAdapter = new ItemImageListAdapter();
        if (photos.size() == 2 ||photos.size() == 4) {
            mGridView.setNumColumns(2);
            itemImageListAdapter.setLayout(0, 2, itemClickListener);
        } else {
            mGridView.setNumColumns(3);
            itemImageListAdapter.setLayout(0, 3, itemClickListener);
        }

        itemImageListAdapter.setPhotos(photos);
        mGridView.setAdapter(itemImageListAdapter);
    }
}
