/*
 * Row tap callbacks; onItemLongClick returns whether the press was consumed.
 */
package com.ralvadex.interactionbase.adapter;

import android.view.View;

public interface ItemClickListener<T> {

     void onItemClick(View itemView, int position);

     boolean onItemLongClick(View itemView, int position);
}
