/*
 * Holds the item view inflated from the add-cell layout, not attached to the parent so the
 * RecyclerView can attach it itself.
 */
package com.ralvadex.carmodel.params.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvadex.carmodel.R;

public class AddCellHolder extends RecyclerView.ViewHolder {
    public AddCellHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.carmodel_item_table_add_cell, parent, false));
    }
}
