/*
 * Renders up to three post thumbnails in a row, with a count of the remaining images when a post
 * has more. setData passes the post to setImage, which decides how many images to show and toggles
 * the container and the tip. loadImages then rebuilds the image views, sizes them and loads each
 * one with rounded outer corners.
 */
package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interactionbase.model.AttachmentPhoto;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class ImageListView extends RelativeLayout {

    @BindView(R2.id.forum_image_content)
    LinearLayout forumImageContent;
    @BindView(R2.id.forum_image_tip)
    TextView forumImageTip;
    @BindView(R2.id.forum_image_container)
    RelativeLayout forumImageContainer;
    private Context context;
    /**
     * Computed in integer steps: at 1080px wide and density 3, (1080-120)/3=320, then /10=32, then
     * *7=224px. The images use the larger of this and imageHeight (111dp, 333px), so here 333px.
     */
    int imageWidth = ((DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(40.0F)) / 3/10) * 7;
    int imageHeight = DensityUtils2.dp2px(111.0F);

    public ImageListView(Context context) {
        super(context);
        init(context);
    }

    public ImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.interaction_forum_image_list_item, this);
        ButterKnife.bind(this);
    }

    public void setData(PostDetail postDetail) {
        setImage(postDetail);
    }

    private void setImage(PostDetail data) {
        if (data.imageList != null && data.imageList.size() > 0) {
            forumImageContainer.setVisibility(VISIBLE);
            // With five images the tip shows 2 followed by a fixed suffix, and only the first
            // three are loaded.
            if (data.imageList.size() > 3) {
                forumImageTip.setVisibility(VISIBLE);
                forumImageTip.setText((data.imageList.size() - 3) + "图");
                loadImages(forumImageContent, 3, data.imageList);
            } else {
                loadImages(forumImageContent, data.imageList.size(), data.imageList);
                forumImageTip.setVisibility(GONE);
            }
        } else {
            // No images, or a null list, hides the whole block.
            forumImageContainer.setVisibility(GONE);
        }
    }

    private void loadImages(LinearLayout container, int size, List<AttachmentPhoto> imageList) {
        // Cleared first so that calling setData again on a reused view replaces the images rather
        // than adding to them.
        container.removeAllViews();
        if (imageList.size() >= size) {
            for (int i = 0; i < size; i++) {
                AttachmentPhoto photo = imageList.get(i);
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Adding the view before reading its params lets the LinearLayout give it default
                // LinearLayout.LayoutParams, which the cast and the edits below depend on.
                container.addView(imageView);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // A single image keeps a fixed 167dp width and rounds all corners.
                if (size == 1) {
                    params.width = DensityUtils2.dp2px(167.0F);
                    params.height = imageWidth < imageHeight ? imageHeight : imageWidth;
                    ImageLoader.load(photo.fullPath).setCornerRadius(DensityUtils2.dp2px(6.0F)).into(imageView);
                } else if (size == 2) {
                    // Zero width with weight 1 splits the row equally; the outer edges get rounded
                    // corners, and the second image gets a 1dp left margin as a divider.
                    params.width = 0;
                    params.weight = 1;
                    params.height = imageWidth < imageHeight ? imageHeight : imageWidth;
                    if (i == 0) {
                        ImageLoader.load(photo.fullPath).setCorners(DensityUtils2.dp2px(6.0F), CornerType.LEFT)
                                .into(imageView);
                    } else if (i == 1) {
                        ImageLoader.load(photo.fullPath).setCorners(DensityUtils2.dp2px(6.0F), CornerType.RIGHT)
                                .into(imageView);
                        params.leftMargin = DensityUtils2.dp2px(1.0F);
                    }
                } else if (size == 3) {
                    // The same equal split across three; the middle image is unrounded, and both
                    // later images get a 1dp left margin.
                    params.width = 0;
                    params.weight = 1;
                    params.height = imageWidth < imageHeight ? imageHeight : imageWidth;
                    if (i == 0) {
                        ImageLoader.load(photo.fullPath).setCorners(DensityUtils2.dp2px(6.0F), CornerType.LEFT)
                                .into(imageView);
                    } else if (i == 1) {
                        ImageLoader.load(photo.fullPath).into(imageView);
                        params.leftMargin = DensityUtils2.dp2px(1.0F);
                    } else if (i == 2) {
                        ImageLoader.load(photo.fullPath).setCorners(DensityUtils2.dp2px(6.0F), CornerType.RIGHT)
                                .into(imageView);
                        params.leftMargin = DensityUtils2.dp2px(1.0F);
                    }
                }
            }
        }
    }

}
