/*
 * Shows a list of bitmaps as blurred pages in a ViewPager. Each page is inflated and filled only
 * when the pager asks for it. The page view itself serves as the page's key object, which is why
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.ralvadex.shortvideo.adapter;

import presenter.MediaScannerUtils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;

import java.util.List;

public class CoverAdapter extends PagerAdapter {
    private List<Bitmap> bitmaps;

    public CoverAdapter() {
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        notifyDataSetChanged();
    }

    @Override public int getCount() {
        // A null list counts as no pages.
        return CollectionUtils.isEmpty(bitmaps) ? 0 : bitmaps.size();
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        View view = DensityUtils2.inflate(container.getContext(), R.layout.shortvideo_adapter_cover_edit, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
        container.addView(view);
        // The blur, with radius 16, runs again on the source bitmap each time a page at this
        // position is instantiated.
        imageView.setImageDrawable(new BitmapDrawable(MediaScannerUtils.blur(bitmaps.get(position), 16)));

        return view;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
