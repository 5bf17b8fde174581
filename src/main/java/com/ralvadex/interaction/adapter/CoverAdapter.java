/*
 * Pages a list of bitmaps in a ViewPager, each page showing a blurred copy of its bitmap. A page's
 * view is also its key object: it is added to the container when created and removed when
 * destroyed.
 */
package com.ralvadex.interaction.adapter;

import util.BitmapBlur;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.interaction.R;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;

import java.util.List;

public class CoverAdapter extends PagerAdapter {

    private List<Bitmap> bitmaps;

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(bitmaps) ? 0 : bitmaps.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity decides whether a view belongs
        // to a page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = ResourceUtils.inflate(container.getContext(),
                R.layout.interaction_adapter_cover_edit, container, false);
        ImageView iv = view.findViewById(R.id.iv_image);
        // The view must be added to the container before it is returned, or the pager would have
        // nothing to show.
        container.addView(view);
        // A new blur is computed each time a page is created, with 16 passed to BitmapBlur.blur.
        iv.setImageDrawable(new BitmapDrawable(BitmapBlur.blur(bitmaps.get(position), 16)));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
