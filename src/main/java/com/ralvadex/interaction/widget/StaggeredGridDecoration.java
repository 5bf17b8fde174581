package com.ralvadex.interaction.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class StaggeredGridDecoration extends RecyclerView.ItemDecoration {

	private int spacing;

	public StaggeredGridDecoration(int spacing) {
		this.spacing  = spacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Views without StaggeredGridLayoutManager params get no offsets at all.
		if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
			StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

			int spanIndex = params.getSpanIndex();

			outRect.bottom = spacing;
			// Full-span items get no side offsets. For the others, the parity of
			// spanIndex decides which side gets spacing and which gets half.
			if(params.isFullSpan()){
				outRect.left =0 ;
				outRect.right = 0;
			} else {
				if (spanIndex % 2 == 0) {
					outRect.left = spacing;
					outRect.right = spacing / 2;
				} else {
					outRect.left = spacing / 2;
					outRect.right = spacing;
				}
			}
		}
	}

}
