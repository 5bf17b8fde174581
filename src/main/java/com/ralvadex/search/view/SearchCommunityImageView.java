/*
 * Lays out a strip of community thumbnails, picking one of four layouts from the number of URLs,
 * and reports taps with the tapped index and a copy of all the URLs. The binders build on each
 * other: the three-image binder runs the two-image binder, which runs the one-image binder, and
 * the four-image binder adds a count label on top. The click handlers read the listener at tap
 * time, so setInterface can be called after construction.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import javax.annotation.Nullable;

public class SearchCommunityImageView extends LinearLayout {

    private ImageClickListener clickListener;

    public SearchCommunityImageView(Context context, String[] urls, int total) {
        super(context);
        bindImages(urls, total);
    }

    public SearchCommunityImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Binding an empty array returns at once, so a view made from XML inflates no layout and
        // shows nothing.
        bindImages(new String[]{}, 0);
    }

    public void setInterface(ImageClickListener listener) {
        clickListener = listener;
    }

    private void bindImages(@Nullable String[] urls, int total) {
        // Empty input is skipped, and nothing can be bound later because bindImages runs only from
        // the constructors.
        if (CollectionUtils.isEmpty(urls)) return;

        if (urls.length == 1) {
            bindOneImage(urls, DensityUtils2.inflate(getContext(), R.layout.search_community_image1, this, true));
        } else if (urls.length == 2) {
            bindTwoImages(urls, DensityUtils2.inflate(getContext(), R.layout.search_community_image2, this, true));
        } else if (urls.length == 3) {
            bindThreeImages(urls, DensityUtils2.inflate(getContext(), R.layout.search_community_image3, this, true));
        } else {
            bindFourImages(urls, total, DensityUtils2.inflate(getContext(), R.layout.search_community_image4, this, true));
        }
    }

    private void bindFourImages(String[] urls, int total, View view) {
        bindThreeImages(urls, view);
        TextView totalImageTv = (TextView) view.findViewById(R.id.community_image_counts);
        // The count shows total exactly as passed in; it is not derived from the array length.
        totalImageTv.setText(String.format(Locale.getDefault(), "%d图", total));
    }

    private void bindThreeImages(String[] urls, View view) {
        bindTwoImages(urls, view);
        ImageView image3 = (ImageView) view.findViewById(R.id.community_3_image);
        ImageLoader.load(urls[2]).into(image3);
        image3.setOnClickListener(v -> onThreeImageClick(urls, v));
    }

    final void onThreeImageClick(String[] urls, View view) {
        if (clickListener != null) {
            // Each handler passes a fresh ArrayList, so the listener can change it without
            // touching the array held by the lambdas.
            clickListener.onImageClick(2, new ArrayList<>(Arrays.asList(urls)));
        }
    }

    private void bindTwoImages(String[] urls, View view) {
        bindOneImage(urls, view);
        ImageView image2 = (ImageView) view.findViewById(R.id.community_2_image);
        ImageLoader.load(urls[1]).into(image2);
        image2.setOnClickListener(v -> onTwoImageClick(urls, v));
    }

    final void onTwoImageClick(String[] urls, View view) {
        if (clickListener != null) {
            clickListener.onImageClick(1, new ArrayList<>(Arrays.asList(urls)));
        }
    }

    private void bindOneImage(String[] urls, View view) {
        ImageView image1 = (ImageView) view.findViewById(R.id.community_1_image);
        ImageLoader.load(urls[0]).into(image1);
        image1.setOnClickListener(v -> onOneImageClick(urls, v));
    }

    final void onOneImageClick(String[] urls, View view) {
        if (clickListener != null) {
            clickListener.onImageClick(0, new ArrayList<>(Arrays.asList(urls)));
        }
    }

    public interface ImageClickListener {
        void onImageClick(int index, ArrayList<String> urls);
    }
}
