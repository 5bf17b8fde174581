package com.drarono.autoeasy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.drarono.autoeasy.module.cartype.data.PhotoBean;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * The pictures of one album group in a grid: one picture a cell, cropped to a 4:3 cell.
 */
public class PhotoGridAdapter extends BaseListAdapter<PhotoBean> {

    public PhotoGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dp2px(80)));
        }
        PhotoBean photo = getItem(position);
        ImageLoader2.getInstance().displayImage(photo == null ? null : photo.PhotoUrl, imageView);
        return imageView;
    }
}
