/*
 * Fills a given container with a three-column grid RecyclerView backed by a new SelectPicAdapter,
 * which callers fetch through getSelectPicAdapter to supply the photos.
 */
package com.ralvadex.libinteraction_community.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvadex.libinteraction_community.R;
import com.ralvadex.libinteraction_community.adapter.SelectPicAdapter;
import com.ralvadex.libinteraction_community.utils.SpaceItemDecoration;

import javax.annotation.Nullable;

/**
 * 选择照片列表
 */
public class SelectPhotoView {

    private Context mContext;
    private SelectPicAdapter selectPicAdapter;

    public SelectPhotoView(@Nullable ViewGroup viewGroup) {
        // With a null container nothing is built and getSelectPicAdapter returns null.
        if (viewGroup != null) {
            mContext = viewGroup.getContext();
            selectPicAdapter = new SelectPicAdapter();
            RecyclerView recyclerView = new RecyclerView(mContext);
            // getDimension gives pixels as a float; the cast drops the fraction before it becomes
            // the item spacing.
            float space = mContext.getResources().getDimension(R.dimen.x6);
            recyclerView.addItemDecoration(new SpaceItemDecoration((int) space));
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(selectPicAdapter);
            // Any existing children of the container are removed so the grid is its only child.
            viewGroup.removeAllViews();
            viewGroup.addView(recyclerView);
        }
    }


    public SelectPicAdapter getSelectPicAdapter() {
        return selectPicAdapter;
    }
}
