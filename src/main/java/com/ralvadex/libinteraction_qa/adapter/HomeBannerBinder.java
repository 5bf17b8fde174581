/*
 * Binds a home-list row that shows a banner: it finds the banner view in the holder and hands it
 * the row position and the model's list.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.content.Context;

import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.QaHomeTopSortData;
import com.ralvadex.libinteraction_qa.view.IndexHeaderBannerView;

class HomeBannerBinder {
    static void bindBanner(Context context, CommonRecyclerViewHolder holder, int position, QaHomeTopSortData model) {
        IndexHeaderBannerView banner = holder.getView(R.id.banner);
        banner.setData(position, model.list);
    }
}
