/*
 * Shows an album's images in a layout chosen by how many URLs there are. setData stores the URLs
 * and rebuilds the content. getViewType maps the count to a type, and buildLayout replaces the
 * child with the matching layout. One URL gives a square image, 3 to 5 give the left-plus-column
 * group, 6 to 8 give the six-tile group, and every other count gives the three-per-row grid. Each
 * branch gives its child a fixed dp height, or WRAP_CONTENT for unknown types.
 */
package com.ralvadex.msgcenter.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.rongyun.view.RatioImageView;
import com.drarono.root.image.ImageLoader;

public class ItemViewAlbum extends FrameLayout {
    /**
     * These are the types getViewType returns. TYPE_SIX is 4 and TYPE_NINE is 5, so the names
     * describe layouts, not values.
     */
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_SIX = 4;
    public static final int TYPE_NINE = 5;

    private int viewType;
    private String[] imageUrls;

    public ItemViewAlbum(Context context) {
        super(context, null);
    }

    public ItemViewAlbum(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemViewAlbum(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void buildLayout() {
        viewType = getViewType();
        // Old content is removed on each rebuild, so only one layout child remains.
        removeAllViews();
        if (viewType == TYPE_THREE){
            ItemSubViewAlbum3 itemSubViewAlbum3 = new ItemSubViewAlbum3(getContext());
            // Three to five URLs use a 222dp box, but only the first three images are placed.
            addView(itemSubViewAlbum3, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(222.0F)));
            itemSubViewAlbum3.setData(imageUrls);
        }else if (viewType == TYPE_ONE){
            RatioImageView ratioImageView = new RatioImageView(getContext());
            ratioImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(ratioImageView, new ViewGroup.LayoutParams(DensityUtils2.dp2px(222.0F), DensityUtils2.dp2px(222.0F)));
            ImageLoader.load(imageUrls[0]).into(ratioImageView);
        }else if (viewType == TYPE_SIX){
            // Six to eight URLs use a 335dp box, the full height of the six-tile layout.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(335.0F));
            ItemSubViewAlbum6 itemSubViewAlbum = new ItemSubViewAlbum6(getContext());
            addView(itemSubViewAlbum, layoutParams);
            itemSubViewAlbum.setData(imageUrls);
        }else{
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (viewType == TYPE_TWO) {
                // Two URLs make one row of 165dp tiles, so 166dp covers that row.
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(166.0F));
            }else if (viewType == TYPE_NINE) {
                // Nine URLs fill three rows of 109dp tiles with two 4dp gaps, which is 335dp.
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(335.0F));
            }
            ItemSubViewAlbum itemSubViewAlbum = new ItemSubViewAlbum(getContext());
            itemSubViewAlbum.setBackgroundColor(Color.TRANSPARENT);
            addView(itemSubViewAlbum, layoutParams);
            itemSubViewAlbum.setData(imageUrls);
        }

    }

    public int getViewType() {
        if (imageUrls == null || imageUrls.length == 0){
            return TYPE_UNKNOWN;
        }
        // For example, 4 URLs map to TYPE_THREE, 7 to TYPE_SIX, and 10 or more to TYPE_UNKNOWN.
        switch (imageUrls.length) {
            case 1:return TYPE_ONE;
            case 2: return TYPE_TWO;
            case 3:
            case 4:
            case 5: return TYPE_THREE;
            case 6:
            case 7:
            case 8: return TYPE_SIX;
            case 9: return TYPE_NINE;
            default: return TYPE_UNKNOWN;
        }
    }

    public void setData(String[] imageUrls) {
        this.imageUrls = imageUrls;
        buildLayout();
    }
}
