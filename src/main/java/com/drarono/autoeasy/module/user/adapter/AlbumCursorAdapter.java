package com.drarono.autoeasy.module.user.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.drarono.autoeasy.model.AlbumItem;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

/**
 * The album's pictures (a MediaQuery cursor) as square thumbnails for picking one; getItem gives
 * the picture as an AlbumItem.
 */
public class AlbumCursorAdapter extends CursorAdapter {

    public AlbumCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    @Override
    public AlbumItem getItem(int position) {
        Cursor cursor = (Cursor) super.getItem(position);
        if (cursor == null) {
            return null;
        }
        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
        return new AlbumItem(id, path, path, size);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        ImageView imageView = new ImageView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return imageView;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        ImageLoader2.getInstance().displayImage("file://" + path, (ImageView) view);
    }
}
