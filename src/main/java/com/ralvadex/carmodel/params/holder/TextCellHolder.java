package com.ralvadex.carmodel.params.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;

/**
 * Holder for a text cell of the parameter table: one TextView with the cell's value.
 */
public class TextCellHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public TextCellHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.carmodel_item_table_text_cell, parent, false));
        textView = (TextView) itemView.findViewById(R.id.carmodel_tv_cell_text);
    }
}
