package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.carmodel.widget.NoExceptionPhotoView;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The big pictures of an import car, one zoomable picture per page; a tap on a picture goes to
 * the OnImageTapListener.
 */
public class ImportImagePagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> imageUrls = new ArrayList<>();
    private OnImageTapListener onImageTapListener;

    public ImportImagePagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the urls and redraws the pages.
     */
    public void setImageUrls(List<String> urls) {
        imageUrls.clear();
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        notifyDataSetChanged();
    }

    public void setOnImageTapListener(OnImageTapListener onImageTapListener) {
        this.onImageTapListener = onImageTapListener;
    }

    final void onItemClick(int position, View view) {
        if (onImageTapListener != null) {
            onImageTapListener.onImageTap(position);
        }
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NoExceptionPhotoView photoView = new NoExceptionPhotoView(context);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setMaximumScale(3);
        ImageLoader.load(imageUrls.get(position)).into(photoView);
        photoView.setOnClickListener(new ImagePageClickListener(this, position));
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public interface OnImageTapListener {
        void onImageTap(int position);
    }
}
