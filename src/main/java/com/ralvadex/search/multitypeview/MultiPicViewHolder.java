/*
 * Shows an image search result with three pictures: a highlighted title, three images with rounded
 * outer corners, an image-count label and an optional date, all set by bind from one
 * SearchResultImage.
 */
package com.ralvadex.search.multitypeview;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchResultImage;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.util.Locale;

public class MultiPicViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView image1View;
    public ImageView image2View;
    public ImageView image3View;
    private TextView imageCountView;
    private TextView dateView;

    public MultiPicViewHolder(View view) {
        super(view);

        titleView = (TextView) view.findViewById(R.id.search_tv_sd_title);
        image1View = (ImageView) view.findViewById(R.id.search_sd_1_image);
        image2View = (ImageView) view.findViewById(R.id.search_sd_2_image);
        image3View = (ImageView) view.findViewById(R.id.search_sd_3_image);
        imageCountView = (TextView) view.findViewById(R.id.search_sd_image_counts);
        dateView = (TextView) view.findViewById(R.id.search_sd_image_date);
    }

    /**
     * image.images must hold at least three entries, because indexes 0 to 2 are read with no size
     * check. Entries past the third are ignored.
     */
    public void bind(SearchResultImage image, String[] keywords) {
        titleView.setText(KeywordHighlighter.highlight(image.title, keywords));
        // Rounding goes to the first image's left corners, the second's top-right corner and the
        // third's bottom-right corner.
        ImageLoader.load(image.images.get(0).url)
                .setCorners(KeywordHighlighter.getCornerRadius(), CornerType.LEFT)
                .into(image1View);
        ImageLoader.load(image.images.get(1).url)
                .setCorners(KeywordHighlighter.getCornerRadius(), CornerType.TOP_RIGHT)
                .into(image2View);
        ImageLoader.load(image.images.get(2).url)
                .setCorners(KeywordHighlighter.getCornerRadius(), CornerType.BOTTOM_RIGHT)
                .into(image3View);
        // The count appears only when imgCount is above three, the number of image slots.
        if (image.imgCount > 3) {
            imageCountView.setVisibility(View.VISIBLE);
            imageCountView.setText(String.format(Locale.getDefault(), "%d图", image.imgCount));
        } else {
            imageCountView.setVisibility(View.GONE);
        }

        // The date is shown after KeywordHighlighter.formatDate, and hidden when empty.
        if (!TextUtils.isEmpty(image.date)) {
            dateView.setText(KeywordHighlighter.formatDate(image.date));
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(View.GONE);
        }
    }
}
