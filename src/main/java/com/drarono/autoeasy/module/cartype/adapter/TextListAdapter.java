package com.drarono.autoeasy.module.cartype.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;

/** A list of entries searched before, one text a row, each row's text given by the TextGetter. */
public class TextListAdapter<T> extends BaseListAdapter<T> {

    /** The text a row shows for its entry. */
    public interface TextGetter<T> {
        String textOf(T item);
    }

    private final TextGetter<T> textGetter;

    public TextListAdapter(TextGetter<T> textGetter) {
        this.textGetter = textGetter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cheyou_search_history_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.search_history_text)).setText(textGetter.textOf(getItem(position)));
        return convertView;
    }
}
