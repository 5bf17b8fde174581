/*
 * Wraps one inflated row view and caches its child views by id, so binding a recycled row repeats
 * no tree search. get either inflates a new root tagged with its holder or pulls that holder back
 * from a recycled view's tag. Callers then fetch views by id through findView.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ViewHolder封装  通用
 */
public class CommonViewHolder {
    
    private final SparseArray<View> views;
    private final Context context;
    private final View rootView;
    private int position;

    public View getRootView() {
        return rootView;
    }
    
    public CommonViewHolder(Context context, int layoutId, int position, ViewGroup parentView) {
        this.position = position;
        this.context = context;
        this.views = new SparseArray<>();
        // Inflated against the parent for layout params but not attached; the adapter returns the
        // root to the list view, which adds it.
        rootView = LayoutInflater.from(context).inflate(layoutId, parentView, false);
        // The tag is how get finds this holder again when the view comes back as convertView.
        rootView.setTag(this);
    }

    public static CommonViewHolder get(Context context, int layoutId, int position, View convertView, ViewGroup parent) {
        // The layout id is used only here; a recycled view keeps the layout it was first inflated
        // with.
        if (convertView == null) {
            return new CommonViewHolder(context, layoutId, position, parent);
        }
        // A recycled view returns its existing holder, updated to the current row's position.
        CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }
    
    public void setText3(int viewId, CharSequence text) {
        TextView view = findView(viewId);
        view.setText(text);
    }
    
    public void setTextFromRes(int viewId, int strResId) {
        TextView view = findView(viewId);
        view.setText(context.getResources().getString(strResId));
    }
    
    public void setImageBitmap(int viewId, Bitmap bitmap) {
        
    }
    
    public void setImageResource(int viewId, int resId) {
        
    }
    
    /**
     * The first lookup for an id searches the view tree and caches the result. The cast is
     * unchecked, so asking for the wrong view type throws ClassCastException at the caller.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public int getPosition() {
        return position;
    }
}
