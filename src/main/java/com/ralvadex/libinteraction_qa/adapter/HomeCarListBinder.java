/*
 * Fills a home-list row that holds a horizontal strip of car series, and reports analytics for it.
 * bindCarList sets up the inner RecyclerView with a QaHomeCarAdapter over the model's list, a gap
 * decoration and a click handler that opens the series page and logs a click event. One static
 * scroll listener serves every strip and calls trackVisibleItems to report an exposure event for
 * each visible item when scrolling stops. The holder keeps the adapter and decoration between
 * binds, so a recycled row reuses them.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.data.Eventor;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.QaHomeTopSortData;
import com.ralvadex.libinteraction_qa.model.QaHomeTopSortDetail;

public class HomeCarListBinder {

    static void bindCarList(
            Context context,
            FCommonRecyclerViewHolder holder,
            int position,
            QaHomeTopSortData model
    ) {
        RecyclerView recyclerView = holder.getView(R.id.qa_rv_home_serial);
        // trackVisibleItems casts the layout manager to LinearLayoutManager, so another type would
        // end up in its catch and report nothing.
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        attachScrollListener(recyclerView);
        // A new adapter is made on every bind and stored in the holder; the click handler reads it
        // back from the holder, so it uses the adapter from the latest bind.
        holder.adapter =
                new QaHomeCarAdapter(context, model.list);
        // RecyclerView adds up the offsets of all its decorations, so the decoration is added only
        // on this holder's first bind; adding it on every rebind would widen the gap once per
        // bind.
        if (holder.itemDecoration == null) {
            RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Every item except the first gets a left gap of the x16 dimension, so the
                    // strip starts flush with the row edge.
                    if (parent.getChildLayoutPosition(view)!=0){
                        outRect.left = DensityUtils2.getDimensionPixelSize(R.dimen.x16);
                    }else {
                        outRect.left = 0;
                    }
                }
            };
            recyclerView.addItemDecoration(itemDecoration);
            holder.itemDecoration = itemDecoration;
        }
        recyclerView.setAdapter(holder.adapter);
        holder.adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (holder.adapter instanceof QaHomeCarAdapter) {
                    if (context instanceof Activity) {
                        // The clicked position indexes the adapter's data directly, and the logged
                        // rank is one-based: the third item is tracked as rank 3.
                        QaHomeTopSortDetail data = ((QaHomeCarAdapter) holder.adapter).getData().get(position);
                        if (data != null) {
                            ModuleRouter.openIntroduceActivity((Activity) context, data.serialId+"", data.serialName+"", "", "CarModel_Question");
                            new EventTracker.EventBuilder()
                                    .setSerialId(data.serialId+"")
                                    .setBlockKey("remenchexing")
                                    .setRank((position+1)+"")
                                    .setPage("car_model")
                                    .build()
                                    .track();
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });

    }

    private static final RecyclerView.OnScrollListener IDLE_EXPOSURE_LISTENER =
            new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Exposures are reported only after scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVisibleItems(recyclerView);
                }
            }

    };

    private static void attachScrollListener(RecyclerView rv) {
        // Removing before adding keeps the shared listener registered at most once per
        // RecyclerView however often the row is rebound; otherwise each bind would add another
        // copy and exposures would repeat.
        rv.removeOnScrollListener(IDLE_EXPOSURE_LISTENER);
        rv.addOnScrollListener(IDLE_EXPOSURE_LISTENER);
    }

    public static void trackVisibleItems(RecyclerView recyclerView) {
        try {
            QaHomeCarAdapter adapter = (QaHomeCarAdapter) recyclerView.getAdapter();
            LinearLayoutManager mgr = (LinearLayoutManager) recyclerView.getLayoutManager();
            // 屏幕中第一个可见子项的position
            int firstVisibleItemPosition = mgr.findFirstVisibleItemPosition();
            // 屏幕中最后一个可见子项的position
            int lastVisibleItemPosition = mgr.findLastVisibleItemPosition();
            int num = lastVisibleItemPosition - firstVisibleItemPosition;
            // When nothing is visible, the layout manager returns RecyclerView.NO_POSITION (-1),
            // and this check skips it. Example: first 2 and last 4 send events for items 2, 3 and
            // 4, reported as positions 3, 4 and 5.
            if (num >= 0 && firstVisibleItemPosition>=0) {
                for (int i = firstVisibleItemPosition;i<=lastVisibleItemPosition;i++){
                    if (i>=0 && i<adapter.getData().size()){
                        QaHomeTopSortDetail topSortDetail=adapter.getData().get(i);
                        new EventTracker.EventBuilder()
                                .setType(Eventor.Type.CONTENT)
                                .setObjectId(topSortDetail.serialId + "")
                                .setPage("car_model")
                                .setBlockCode("remenchexing")
                                .setPosition((i + 1) + "")
                                .build()
                                .track();
                    }

                }
            }

        } catch (Exception e) {
            // Any failure, such as a null or differently typed adapter or layout manager, is
            // printed and that exposure pass is dropped.
            e.printStackTrace();
        }
    }

}
