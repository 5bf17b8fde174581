/*
 * Inflates a row of up to three image slots and a count label, then fills them from a list of
 * image URLs. The constructor inflates the layout and finds the views. setImages picks visibility
 * and corner rounding by how many images are shown, and getView hands the root to the caller.
 * Slots 1 and 2 are ImageViews; slot 3 is shown or hidden through its FrameLayout.
 */
package com.ralvadex.rongyun.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.rongyun.R;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

import javax.annotation.Nullable;

public class PicsViewHolder {

    /**
     * Holds image3; its visibility shows or hides the third slot.
     */
    FrameLayout imageLayout3;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    private Context context;
    private View rootView;
    private TextView picNumText;

    public PicsViewHolder(@Nullable ViewGroup parent) {

        // With a null parent nothing is inflated: getView returns null, and setImages with a
        // non-empty list would reach null views.
        if (parent == null) return;

        context = parent.getContext();
        rootView = DensityUtils2.inflate(context, R.layout.rong_qa_item_pic_layout, parent, false);

        image1 = (ImageView) rootView.findViewById(R.id.image_1);
        image2 = (ImageView) rootView.findViewById(R.id.image_2);
        image3 = (ImageView) rootView.findViewById(R.id.image_3);
        imageLayout3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);


        picNumText = (TextView) rootView.findViewById(R.id.tv_picnum);

    }

    public void setImages(List<String> imageList) {
        // An empty list returns early, leaving the images and visibility from any earlier call in
        // place.
        if (CollectionUtils.isEmpty(imageList)) {
            return;
        }
        if (imageList.size() > 3) {
            picNumText.setVisibility(View.VISIBLE);
            // The count uses the full size before truncation: 5 images show "5图", and only the
            // first three load.
            picNumText.setText(String.format("%d图", imageList.size()));
            // subList gives a view of the caller's list, not a copy; only the local reference
            // changes.
            imageList = imageList.subList(0, 3);
        } else {
            picNumText.setVisibility(View.GONE);
        }

        // 8 dp converted to pixels, shared by every rounded corner below.
        int radis = DensityUtils2.dp2px(8.0f);
        if (imageList.size() == 1) {
            image1.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the unused slots' space in the layout.
            image2.setVisibility(View.INVISIBLE);
            imageLayout3.setVisibility(View.INVISIBLE);


            ImageLoader.load(imageList.get(0))
                    .setAnimate(false)
                    .setCorners(radis, CornerType.ALL)
                    .into(image1);


        } else if (imageList.size() == 2) {
            image1.setVisibility(View.VISIBLE);
            image2.setVisibility(View.VISIBLE);
            imageLayout3.setVisibility(View.INVISIBLE);

            // With two images only the outer corners round: the left side of the first and the
            // right side of the second.
            ImageLoader.load(imageList.get(0))
                    .setAnimate(false)
                    .setCorners(radis, CornerType.LEFT)
                    .into(image1);

            ImageLoader.load(imageList.get(1))
                    .setAnimate(false)
                    .setCorners(radis, CornerType.RIGHT)
                    .into(image2);

        } else if (imageList.size() == 3) {
            image1.setVisibility(View.VISIBLE);
            image2.setVisibility(View.VISIBLE);
            imageLayout3.setVisibility(View.VISIBLE);

            ImageLoader.load(imageList.get(0))
                    .setAnimate(false)
                    .setCorners(radis, CornerType.LEFT)
                    .into(image1);
            ImageLoader.load(imageList.get(1))
                    .setAnimate(false)
                    .setCornerRadius(0)
                    .into(image2);
            ImageLoader.load(imageList.get(2))
                    .setAnimate(false)
                    .setCorners(radis, CornerType.RIGHT)
                    .into(image3);
        }
    }

    public View getView() {
        return this.rootView;
    }
}
