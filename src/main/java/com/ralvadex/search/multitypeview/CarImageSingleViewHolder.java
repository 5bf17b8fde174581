/*
 * Shows a single-picture image result: a title with highlighted keywords, one picture sized from
 * the screen width and an aspect ratio, an image-count label and an optional date. bind sets the
 * picture's layout size before it hands the URL to ImageLoader. It then sets the count and date
 * views, which are shown or hidden independently.
 */
package com.ralvadex.search.multitypeview;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchResultImage;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.Locale;

public class CarImageSingleViewHolder extends RecyclerView.ViewHolder {
    private ImageView imageView;
    private TextView titleView;
    private TextView imageCountView;
    private TextView dateView;

    public CarImageSingleViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.search_iv_sd_art_pic);
        titleView = (TextView) itemView.findViewById(R.id.search_tv_sd_art_title);
        imageCountView = (TextView) itemView.findViewById(R.id.search_tv_sd_pic_num);
        dateView = (TextView) itemView.findViewById(R.id.tv_date);
    }

    public void bind(SearchResultImage image, String[] keywords) {
        titleView.setText(KeywordHighlighter.highlight(image.title, keywords));
        // An empty image list leaves url empty and the layout params untouched, but the load below
        // still runs with that empty URL.
        String url="";
        if (!CollectionUtils.isEmpty(image.images)) {
            url = image.images.get(0).url;
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // The picture is the screen width less 40dp. For example, a 1080px screen at density 3
            // gives 1080 - 120 = 960px.
            int defaultWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(40f);
            params.width = defaultWidth;
            // A proportion that is null or not a number stays 0, which selects the 16:9 fallback
            // below.
            double proportion = 0.0d;
            try {
                proportion = Double.parseDouble(image.images.get(0).proportion);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            // Worked example with width 960: a proportion of "1.5" gives 960 / 1.5 = 640. The
            // fallback gives 960 / 16 * 9 = 540, with the integer division done before the
            // multiply.
            if (0 == proportion) {
                params.height = defaultWidth / 16 * 9;
            } else {
                params.height = (int) (defaultWidth / proportion);
            }
        }
        ImageLoader.load(url).setCorners(KeywordHighlighter.getCornerRadius(),  CornerType.ALL)
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                .into(imageView);
        // The count label is shown only for a positive imgCount and is hidden otherwise.
        if (image.imgCount > 0) {
            imageCountView.setText(String.format(Locale.getDefault(), "%d图", image.imgCount));
            imageCountView.setVisibility(View.VISIBLE);
        } else {
            imageCountView.setVisibility(View.GONE);
        }
        // An empty date hides the view; any other date is shown after
        // KeywordHighlighter.formatDate.
        if (TextUtils.isEmpty(image.date)) {
            dateView.setVisibility(View.GONE);
        } else {
            dateView.setText(KeywordHighlighter.formatDate(image.date));
            dateView.setVisibility(View.VISIBLE);
        }

    }
}
