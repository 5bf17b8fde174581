/*
 * Binds the empty-state row of the home list; the bind does nothing, so the row shows its layout
 * as inflated.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.content.Context;

import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libinteraction_qa.model.QaHomeEmptyModel;

class HomeEmptyBinder {
    static void bindEmpty(Context context, CommonRecyclerViewHolder holder, int position, QaHomeEmptyModel model) {
    }
}
