/*
 * Holds one inflated row for BaseAdapter-style lists, tagging the root view with itself and
 * caching child views by id. obtain builds a new holder or recovers the one stored in a recycled
 * row's tag, so inflation and child lookups happen once per row view rather than on every bind.
 */
package com.ralvadex.invoice.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdapterViewHolder {
    private final View contentView;
    private final SparseArray<View> views;
    private final Context context;
    private int position;

    public View getContentView() {
        return contentView;
    }

    public AdapterViewHolder(Context context, int layoutResId, int position, ViewGroup parent) {
        this.position = position;
        this.context = context;
        views = new SparseArray<>();
        // Inflated against the parent without attaching, so the root's layout_ attributes from XML
        // are applied.
        contentView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        // obtain reads this tag to reuse the holder when the row comes back as convertView.
        contentView.setTag(this);
    }

    /**
     * A recycled convertView returns its existing holder, updated to the current row's position.
     */
    public static AdapterViewHolder obtain(Context context, int layoutResId, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            return new AdapterViewHolder(context,layoutResId,position,parent);
        }
        // convertView must come from this class; a view carrying any other tag fails this cast.
        AdapterViewHolder holder = (AdapterViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    public void setText(int viewId, CharSequence text) {
        TextView tv = findView(viewId);
        tv.setText(text);
    }

    public void setTextRes(int viewId, int textResId) {
        TextView tv = findView(viewId);
        tv.setText(context.getResources().getString(textResId));
    }

    public void setImage(int viewId, Bitmap bitmap) {

    }

    public void setIntValue(int viewId,int intvalue){
    }
    /**
     * The first call for an id runs findViewById and stores the result; later calls return the
     * stored view. The cast is unchecked, so a mismatched T fails with ClassCastException at the
     * caller.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = contentView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public int getPosition() {
        return position;
    }
}
