package com.ralvadex.personalcenter.widgets.supperadapter;

/**
 * A row click of the personal centre's lists (the same call as ItemClickListener).
 */
public interface OnItemClickListener extends ItemClickListener {
}
