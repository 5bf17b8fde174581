/*
 * Builds a three-column RecyclerView grid backed by a SelectPicAdapter and puts it in place of the
 * given container's children. getAdapter exposes that adapter so callers can fill it.
 */
package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.adapter.SelectPicAdapter;
import com.ralvadex.interaction.forum.utils.SpaceItemDecoration;

import javax.annotation.Nullable;

public class SelectPicContainer {

    private Context context;
    private com.ralvadex.interaction.forum.adapter.SelectPicAdapter adapter;


    /**
     * A null container creates nothing and leaves context and adapter null, so getAdapter then
     * returns null.
     */
    public SelectPicContainer(@Nullable ViewGroup container) {
        if (container != null) {
            context = container.getContext();
            adapter = new com.ralvadex.interaction.forum.adapter.SelectPicAdapter();

            RecyclerView recyclerView = new RecyclerView(context);
            // The spacing from dimen x6 is truncated to whole pixels for SpaceItemDecoration.
            float space = context.getResources().getDimension(R.dimen.x6);
            recyclerView.addItemDecoration(new SpaceItemDecoration((int) space));
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(adapter);

            // Existing children are removed first, so the grid becomes the container's only child.
            container.removeAllViews();
            container.addView(recyclerView);
        }
    }

    public SelectPicAdapter getAdapter() {
        return adapter;
    }
}
