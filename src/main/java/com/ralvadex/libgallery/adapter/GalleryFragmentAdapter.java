package com.ralvadex.libgallery.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarono.root.image.ImageCallback;
import com.drarono.root.image.ImageLoader;
import com.ralvadex.libgallery.R;
import com.ralvadex.libgallery.imp.ImageInfoImp;
import com.ralvadex.libgallery.widget.PhotoViewAttacher;

import java.util.List;

/**
 * The gallery's pages: one zoomable picture each, from the URL list or (without one) from the
 * image infos. A loading view shows until the picture arrives, a failure text if it does not. A
 * tap on the picture closes the gallery.
 */
public class GalleryFragmentAdapter extends PagerAdapter {
    private final List<String> imageUrls;
    private final List<ImageInfoImp> imageInfos;
    private final Context context;
    private final OnCloseListener closeListener;

    public GalleryFragmentAdapter(List<String> imageUrls, List<ImageInfoImp> imageInfos, Context context, OnCloseListener closeListener) {
        this.imageUrls = imageUrls;
        this.imageInfos = imageInfos;
        this.context = context;
        this.closeListener = closeListener;
    }

    @Override
    public int getCount() {
        if (imageUrls != null) {
            return imageUrls.size();
        }
        return imageInfos == null ? 0 : imageInfos.size();
    }

    /** URL of the picture on the page; null past the end. */
    public String getUrl(int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }
        if (imageUrls != null) {
            return imageUrls.get(position);
        }
        ImageInfoImp info = imageInfos.get(position);
        return info == null ? null : info.getImgs();
    }

    public String getImageUrl(int position) {
        return getUrl(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.gallery_image_preview, container, false);
        ImageView imageView = (ImageView) page.findViewById(R.id.preview_image);
        final View loadingView = page.findViewById(R.id.rl_loading);
        final View failView = page.findViewById(R.id.tv_load_fail);
        loadingView.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);
        ImageLoader.load(getUrl(position)).setCallback(new ImageCallback() {
            @Override
            public boolean onSuccess(Drawable drawable) {
                loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public void onFail() {
                loadingView.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
            }
        }).into(imageView);
        PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
        attacher.setOnTapListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
