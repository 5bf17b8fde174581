package com.drarono.autoeasy.module.cheyou.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarono.autoeasy.model.BannerSourceData;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless banner of cover pictures: page p shows item p % size; with one item there is one page.
 * BannerView sizes the pager to widthRatio:heightRatio itself; each cover fills it, cropped.
 * Clicks go to the pager's own click listener.
 */
public class BannerPagerAdapter extends PagerAdapter {

    private List<? extends BannerSourceData> mData = new ArrayList<>();

    public BannerPagerAdapter(int widthRatio, int heightRatio) {
    }

    public void setData(List<? extends BannerSourceData> data) {
        mData = data == null ? new ArrayList<BannerSourceData>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size() <= 1 ? mData.size() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BannerSourceData item = mData.get(position % mData.size());
        ImageView cover = new ImageView(container.getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (item != null) {
            cover.setContentDescription(item.getTitle());
            ImageLoader2.getInstance().displayImage(item.getPicCover(), cover);
        }
        container.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return cover;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
