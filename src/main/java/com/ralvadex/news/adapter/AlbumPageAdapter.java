/*
 * Pages through album images, one full page per entry, in a pager. instantiateItem inflates a page
 * for each entry and picks one of two paths. An entry with an ad bean shows the ad layout and
 * loads into its plain image view. Any other entry shows a zoomable PhotoView. Both paths load
 * through loadImage, whose Glide callbacks hide the page's spinner once loading ends, and
 * destroyItem detaches the page and clears its drawable. setAlbumList supplies the data, and the
 * long-press, tap and ad-click callbacks reach the listener given to setListener.
 */
package com.ralvadex.news.adapter;

import presenter.AdViewListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.model.WeMediaAlbumBean;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.photoview.PhotoView;
import com.drarono.root.glide.GlideHelper;

import java.util.List;

public class AlbumPageAdapter extends PagerAdapter {

    private Context context;
    /**
     * Null until setAlbumList is called; getCount then reports zero pages, while instantiateItem
     * and getImageUrl index it directly.
     */
    private List<WeMediaAlbumBean> albumList;
    private AdViewListener listener;
    private final int screenWidth;
    private final int screenHeight;

    public AlbumPageAdapter(Context context) {
        this.context = context;
        screenWidth = DensityUtils.getScreenWidth(this.context);      // 获取屏幕宽度
        screenHeight = DensityUtils.getScreenHeight(this.context);     // 获取屏幕高度
    }

    /**
     * Returns this for chaining. Only pages created after this call get the long-press and tap
     * listeners, but the ad click handler reads the field at click time, so it also sees a
     * listener set later.
     */
    public AlbumPageAdapter setListener(AdViewListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getCount() {
        return albumList != null ? albumList.size() : 0;
    }

    public List<WeMediaAlbumBean> getAlbumList() {
        return albumList;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the inflated view itself, as returned by instantiateItem.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.news_item_we_media_album, container, false);
        PhotoView photoView = view.findViewById(R.id.photo_view);
        if (listener != null) {
            photoView.setOnLongClickListener(listener);
            photoView.setOnViewTapListener(listener);
        }
        final ProgressBar progressBar = view.findViewById(R.id.pb_loading);
        ImageView adImage = view.findViewById(R.id.iv_ad);
        ConstraintLayout adLayout = view.findViewById(R.id.rl_ad);
        // The spinner is shown for every page, and only the Glide callbacks in loadImage hide it.
        // With an empty URL nothing is loaded, so it stays visible.
        progressBar.setVisibility(View.VISIBLE);
        final WeMediaAlbumBean album = albumList.get(position);
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && album.mAdBean != null) {
                    listener.onAdClicked(album.mAdBean);
                }
            }
        });
        String imageUrl = album.imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            // An entry carrying an ad bean loads into the ad layout's image view and hides the
            // PhotoView. Otherwise the PhotoView gets the image and the ad layout is hidden.
            if (album.mAdBean != null) {
                adLayout.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.GONE);
                loadImage(progressBar, adImage, imageUrl, true);
            } else {
                adLayout.setVisibility(View.GONE);
                photoView.setVisibility(View.VISIBLE);
                loadImage(progressBar, photoView, imageUrl, false);
            }
        }
        container.addView(view, 0);
        return view;

    }

    private void loadImage(final ProgressBar progressBar, ImageView imageView, String imageUrl, final boolean isAd) {
        // Both callbacks return false so Glide still applies the loaded drawable, or its error
        // handling, to the target; they only hide the spinner.
        GlideHelper.with(context).load(imageUrl).apply(RequestOptions.placeholderOf(R.drawable.news_default_bg_we_media_album)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is detached first. Clearing the PhotoView drawable afterwards drops its hold on
        // the image, and any exception from the lookup is only logged.
        container.removeView((View) object);
        try {
            PhotoView photoView = ((View) object).findViewById(R.id.photo_view);
            photoView.setImageDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAlbumList(List<WeMediaAlbumBean> albumList) {
        this.albumList = albumList;
        this.notifyDataSetChanged();
    }

    public WeMediaAlbumBean getAlbumBean(int page) {
        // Returns null for a null list or an index outside 0..size-1, for example page 3 of a
        // three-item list.
        if (albumList != null && page >= 0 && page < albumList.size()) {
            return albumList.get(page);
        }
        return null;
    }

    public String getImageUrl(int page) {
        WeMediaAlbumBean bean = albumList.get(page);
        return bean.imageUrl;
    }

}
