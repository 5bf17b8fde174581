/*
 * Banner pager that scrolls without end: for a non-empty list it reports Integer.MAX_VALUE pages
 * and maps each page position back onto the item list with a modulo. Each page inflates a view
 * with the item's cover and optional name, sizes the image from the imageSizes pair and loads it
 * with a centre crop to that same size. The inflated views are the page objects themselves,
 * matched by identity in isViewFromObject.
 */
package com.ralvadex.welfare.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.welfare.R;
import com.ralvadex.welfare.model.SubjectItem;
import com.ralvadex.welfare.tools.CropTransformation;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class IndexHeaderBannerAdapter extends PagerAdapter {

    private List<SubjectItem> items;
    /**
     * Index 0 is the width and index 1 the height, used both as pixel layout sizes and as the crop
     * target.
     */
    private int[] imageSizes;

    public IndexHeaderBannerAdapter(int[] imageSizes, @NonNull List<SubjectItem> items) {
        this.imageSizes = imageSizes;
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.welfare_index_banner_item_view, container, false);
            ImageView iv_banner_image = (ImageView) itemView.findViewById(R.id.iv_banner_image);

            TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);

            // With 3 items, page 7 maps to 7 % 3 = 1, so the same items repeat as the user swipes.
            int index = position % items.size();
            final SubjectItem item = items.get(index);
            if (!TextUtils.isEmpty(item.name)) {
                tv_name.setText(item.name);
                tv_name.setVisibility(View.VISIBLE);
            } else {
                tv_name.setVisibility(View.GONE);
            }
            String imageUrl = item.cover;
            float tetWidth = imageSizes[0];
            float tetHeight = imageSizes[1];

            ViewGroup.LayoutParams params = iv_banner_image.getLayoutParams();
            int width = (int) tetWidth;
            int height = (int) tetHeight;
            params.width = width;
            params.height = height;
            iv_banner_image.setLayoutParams(params);

            ImageLoader.load(imageUrl)
                    .setTransformation(new CropTransformation(width, height, CropTransformation.CropType.CENTER))
                    .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                    .into(iv_banner_image);
            container.addView(itemView);
            return itemView;
        } catch (Exception e) {
            return null;
        }
    }

    public List<SubjectItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // An empty or null list reports zero pages, so the modulo in instantiateItem never runs
        // against a size of zero.
        return items == null || items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
