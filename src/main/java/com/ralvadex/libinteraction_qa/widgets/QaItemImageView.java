/*
 * Holds an inflated row of up to three image slots for a list item without being a View itself.
 * The constructor inflates the layout against the container but does not attach it, and the caller
 * adds getView() to a parent, as QaCarReportView does with its frame. setImageData shows one, two
 * or three images with rounded outer corners, and for longer lists it also shows a badge with the
 * full image count.
 */
package com.ralvadex.libinteraction_qa.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.QaPhoto;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

import javax.annotation.Nullable;

public class QaItemImageView {
    ImageView image1;
    ImageView image2;
    ImageView image3;
    FrameLayout flImage3;
    private Context mContext;
    private View view;
    private TextView tvPicnum;

    public QaItemImageView(@Nullable ViewGroup container) {
        // A null container leaves every field and getView() null.
        if (container == null){
            return;
        }
        mContext = container.getContext();
        view = DensityUtils2.inflate(mContext, R.layout.interaction_qa_item_pic_layout, container,false);
        image1 = (ImageView) view.findViewById(R.id.image_1);
        image2 = (ImageView) view.findViewById(R.id.image_2);
        image3 = (ImageView) view.findViewById(R.id.image_3);
        flImage3 = (FrameLayout) view.findViewById(R.id.fl_image3);
        tvPicnum = (TextView) view.findViewById(R.id.tv_picnum);
    }

    public void setImageData(List<QaPhoto> imageList) {
        // A null or empty list is ignored, so views keep the state from the previous call.
        if (!CollectionUtils.isEmpty(imageList)) {
            if (imageList.size() > 3) {
                tvPicnum.setVisibility(View.VISIBLE);
                // Unlike the home-row variant, the badge shows the full list size followed by a
                // fixed suffix, taken before the list is cut; for example, six photos show 6.
                tvPicnum.setText(String.format("%d图", imageList.size()));
                // subList keeps the first three entries as a view over the caller's list.
                imageList = imageList.subList(0, 3);
            } else {
                tvPicnum.setVisibility(View.GONE);
            }
            int radius = DensityUtils2.dp2px(8.0F);
            if (imageList.size() == 1) {
                image1.setVisibility(View.VISIBLE);
                // Hidden slots use INVISIBLE so they still take up layout space and the shown
                // images keep their positions.
                image2.setVisibility(View.INVISIBLE);
                flImage3.setVisibility(View.INVISIBLE);

                ImageLoader.load(imageList.get(0).listPath).setCorners(radius, CornerType.ALL).into(image1);
            } else if (imageList.size() == 2) {
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.VISIBLE);
                flImage3.setVisibility(View.INVISIBLE);

                ImageLoader.load(imageList.get(0).listPath).setCorners(radius, CornerType.LEFT).into(image1);
                ImageLoader.load(imageList.get(1).listPath).setCorners(radius, CornerType.RIGHT).into(image2);
            } else if (imageList.size() == 3) {
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.VISIBLE);
                flImage3.setVisibility(View.VISIBLE);

                ImageLoader.load(imageList.get(0).listPath).setCorners(radius, CornerType.LEFT).into(image1);
                // Only the first and last images are rounded; the middle one has no corners and
                // passes 0 to setHolderRes.
                ImageLoader.load(imageList.get(1).listPath).setHolderRes(0).into(image2);
                ImageLoader.load(imageList.get(2).listPath).setCorners(radius, CornerType.RIGHT).into(image3);
            }
        }
    }

    public View getView() {
        return view;
    }
}
