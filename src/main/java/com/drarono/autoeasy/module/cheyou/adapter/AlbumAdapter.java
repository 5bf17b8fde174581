package com.drarono.autoeasy.module.cheyou.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.AlbumItem;

import java.util.List;

/**
 * The phone's images (a MediaStore cursor) as gallery cells; a picked image shows its check mark
 * and its place in the pick order.
 */
public class AlbumAdapter extends CursorAdapter {

    private final List<String> selectedPaths;

    public AlbumAdapter(Context context, Cursor cursor, List<String> selectedPaths) {
        super(context, cursor, 0);
        this.selectedPaths = selectedPaths;
    }

    @Override
    public AlbumItem getItem(int position) {
        Cursor cursor = (Cursor) super.getItem(position);
        if (cursor == null) return null;
        int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
        String path = "file://" + cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
        return new AlbumItem(id, path, path, size);
    }

    public void select(String path, ViewHolder holder) {
        selectedPaths.add(path);
        holder.indexText.setText(String.valueOf(selectedPaths.size()));
    }

    /** Drops the path; the cells after it in the pick order move up one. */
    public void unselect(String path, ViewHolder holder) {
        selectedPaths.remove(path);
        notifyDataSetChanged();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.gallery_album_item, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.imageView = (ImageView) view.findViewById(R.id.album_image);
        holder.checkView = (ImageView) view.findViewById(R.id.album_check);
        holder.indexText = (TextView) view.findViewById(R.id.album_index);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        String path = "file://" + cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        Glide.with(context).load(path).into(holder.imageView);
        int index = selectedPaths.indexOf(path);
        holder.checkView.setSelected(index >= 0);
        holder.indexText.setText(index >= 0 ? String.valueOf(index + 1) : "");
    }

    public static class ViewHolder {
        public ImageView imageView;
        public ImageView checkView;
        public TextView indexText;
    }
}
