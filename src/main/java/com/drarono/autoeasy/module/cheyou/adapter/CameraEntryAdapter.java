package com.drarono.autoeasy.module.cheyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drarono.autoeasy.R;

/**
 * The gallery's first cell, which takes a photo with the camera; its item is null.
 */
public class CameraEntryAdapter extends BaseAdapter {

    private final Context context;

    public CameraEntryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.gallery_camera_entry, parent, false);
    }
}
