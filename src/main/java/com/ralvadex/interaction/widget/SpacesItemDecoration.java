/*
 * Surrounds every list item with spacing on all four sides, so two neighbouring items end up twice
 * spacing apart while the outer edges get it once; for example 8 gives 16 between items.
 */
package com.ralvadex.interaction.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
	private int spacing;

	public SpacesItemDecoration(int spacing) {
		this.spacing = spacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.left = spacing;
		outRect.right = spacing;
		outRect.bottom = spacing;
		outRect.top = spacing;

		if (parent.getChildAdapterPosition(view) == 0) {
			outRect.top = spacing;
		}
	}
}
