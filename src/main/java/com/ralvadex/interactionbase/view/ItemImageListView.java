package com.ralvadex.interactionbase.view;

import com.ralvadex.interactionbase.model.AttachmentPhoto;

import java.util.List;

/**
 * The picture grid of a post item; its users hear of a tapped picture through ImageClickListener.
 */
public class ItemImageListView {

    public interface ImageClickListener {
        /** The picture at position was tapped; photos is the whole list shown. */
        void onClick(int position, List<AttachmentPhoto> photos);
    }
}
