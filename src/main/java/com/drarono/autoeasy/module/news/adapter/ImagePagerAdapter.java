package com.drarono.autoeasy.module.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarono.ycbaselib.imageloader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the big-picture viewer, one image per page, fitted to the screen. A tap asks the host to
 * close, a long press offers saving the image. With ads enabled the host may append an ad picture
 * as the last url; it is shown like the others.
 */
public class ImagePagerAdapter extends PagerAdapter {

    public interface OnImageClickListener {
        void onBackClick();
    }

    public interface OnImageLongClickListener {
        void showChooseDialog();
    }

    private List<String> mImageUrls;
    private Context mContext;
    private boolean mAdEnabled;
    private OnImageClickListener mClickListener;
    private OnImageLongClickListener mLongClickListener;

    public ImagePagerAdapter(List<String> imageUrls, Context context, boolean adEnabled) {
        mImageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
        mContext = context;
        mAdEnabled = adEnabled;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mClickListener = listener;
    }

    public void setOnImageLongClickListener(OnImageLongClickListener listener) {
        mLongClickListener = listener;
    }

    public void setData(List<String> imageUrls) {
        mImageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
        notifyDataSetChanged();
    }

    /**
     * Drops the listeners so a closed viewer is not called back.
     */
    public void release() {
        mClickListener = null;
        mLongClickListener = null;
    }

    @Override
    public int getCount() {
        return mImageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onBackClick();
                }
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mLongClickListener != null) {
                    mLongClickListener.showChooseDialog();
                    return true;
                }
                return false;
            }
        });
        ImageLoader2.getInstance().displayImage(mImageUrls.get(position), imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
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
