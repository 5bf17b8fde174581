package com.ralvadex.interactionbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarono.root.image.ImageLoader;
import com.ralvadex.interactionbase.model.AttachmentPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a detail page, one under the other at full width; a tapped picture is reported
 * through ImageClickListener with its index and the whole list.
 */
public class ItemImageListView extends LinearLayout {

    private final List<AttachmentPhoto> photos = new ArrayList<>();
    private ImageClickListener listener;

    public ItemImageListView(Context context) {
        this(context, null);
    }

    public ItemImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListen(ImageClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<AttachmentPhoto> list) {
        removeAllViews();
        photos.clear();
        if (list == null) {
            return;
        }
        photos.addAll(list);
        for (int i = 0; i < photos.size(); i++) {
            ImageView image = new ImageView(getContext());
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.load(photos.get(i).fullPath).into(image);
            final int index = i;
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(index, photos);
                    }
                }
            });
            addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface ImageClickListener {
        /** The picture at position was tapped; photos is the whole list shown. */
        void onClick(int position, List<AttachmentPhoto> photos);
    }
}
