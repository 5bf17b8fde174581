package com.drarono.autoeasy.tool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * A list adapter of a single row: the empty state, a layout whose text view shows the given
 * text. Set in place of the data adapter when a list has nothing to show below its headers.
 */
public class EmptyViewAdapter extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private final int textViewId;
    private final int textId;

    public EmptyViewAdapter(Context context, int layoutId, int textViewId, int textId) {
        this.context = context;
        this.layoutId = layoutId;
        this.textViewId = textViewId;
        this.textId = textId;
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
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        View text = convertView.findViewById(textViewId);
        if (text instanceof TextView) {
            ((TextView) text).setText(textId);
        }
        return convertView;
    }
}
