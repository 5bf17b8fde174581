/*
 * Shows configuration images as zoomable ViewPager pages, one per bean in a list the caller owns.
 * Each page loads its image URL under a loading overlay that hides once the load succeeds or
 * fails. A tap is forwarded by position to the ImageClickListener given to the constructor, and a
 * fast vertical fling finishes the hosting activity. Pages are built fresh in instantiateItem and
 * removed in destroyItem; no view is kept between those calls.
 */
package com.ralvadex.carmodel.adapter;

import presenter.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.TintContextWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.DifferenceCarConfigImageDetailBean;
import com.ralvadex.carmodel.widget.NoExceptionPhotoView;
import com.luck.picture.lib.photoview.OnSingleFlingListener;
import com.drarono.root.image.ImageCallback;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class CarDiffConfigImageDetailPagerAdapter extends PagerAdapter {

    /**
     * Held by reference; a null list gives zero pages.
     */
    private List<DifferenceCarConfigImageDetailBean> configImages;
    private LayoutInflater inflater;
    private ImageClickListener listener;

    public CarDiffConfigImageDetailPagerAdapter(List<DifferenceCarConfigImageDetailBean> configImages,
                                                LayoutInflater inflater, ImageClickListener listener) {
        this.configImages = configImages;
        this.inflater = inflater;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return configImages == null ? 0 : configImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The page object is the root view itself, which isViewFromObject matches by identity.
        View imageView = createImageView(configImages.get(position), container, position);
        container.addView(imageView);
        return imageView;
    }

    private View createImageView(DifferenceCarConfigImageDetailBean configImage, ViewGroup parent, final int position) {
        View itemView = inflater.inflate(R.layout.carmodel_view_diff_config_image_detail_item, parent, false);
        final NoExceptionPhotoView imageView = (NoExceptionPhotoView) itemView.findViewById(R.id.carmodel_image);
        // configImage.image must be non-null here; its URL goes through nullToEmpty before
        // loading.
        String imageUrl = StringUtils2.nullToEmpty(configImage.image.configImagUrl);
        final FrameLayout loadingView = (FrameLayout) itemView.findViewById(R.id.carmodel_loading_view);
        // Hiding the overlay in both callbacks keeps the spinner from staying up after a failed
        // load.
        ImageLoader.load(imageUrl).setCallback(new ImageCallback() {
            @Override
            public void onFail() {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onSuccess(Drawable bitmap) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                return false;
            }
        }).setDefaultType(ImageDetaultType.IMGTYPE_DARK_NORMAL)
                .into(imageView);
        // The click listener carries this adapter and the page position.
        imageView.setOnClickListener(new CarDiffConfigImageClickListener(this, position));
        // Zoom is capped at 3 here, and every page gets the fling listener, with no full-screen
        // switch as in the big-image adapter.
        imageView.setMaximumScale(3);
        imageView.setOnSingleFlingListener(new OnSingleFlingListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Example: velocityY of 4100 exceeds 4000 and closes the screen. velocityX plays
                // no part, so horizontal paging does not trigger it.
                if (Math.abs(velocityY) > 4000) {
                    closeHostActivity(imageView);
                }
                return false;
            }
        });
        return itemView;
    }

    /**
     * Does nothing when the constructor was given no listener.
     */
    final void handleImageClick(int position ,View v) {
        if (listener != null) {
            listener.onImageClick(position);
        }
    }

    /**
     * Removes one TintContextWrapper layer so a view inflated under AppCompat still reaches its
     * Activity; any other context leaves the screen open.
     */
    private void closeHostActivity(View tab) {
        if (tab == null) return;
        Context context = tab.getContext();
        if (context instanceof TintContextWrapper) {
            context = ((TintContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public interface ImageClickListener {
        void onImageClick(int position);
    }
}
