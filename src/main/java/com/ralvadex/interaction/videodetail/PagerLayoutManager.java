/*
 * Pages a LinearLayoutManager one item at a time through a PagerSnapHelper and forwards page
 * events to a VideoDetailView listener. The scroll overrides record the last delta. The child
 * attach/detach listener reports a selected page, or a released page with a direction taken from
 * that delta's sign. The idle scroll state reports the snapped page together with a last-item
 * flag. The snap helper exists from construction, but snapping and the attach callbacks start only
 * once O00000o(RecyclerView) has run. Selection and change reports also need O000O0o0() to equal
 * VERTICAL, and every report is skipped while no listener is set.
 */
package com.ralvadex.interaction.videodetail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PagerLayoutManager extends LinearLayoutManager{
    private PagerSnapHelper snapHelper;
    private RecyclerView recyclerView;
    /**
     * Only set through setOnPageChangeListener and may stay null, so every use is null-checked.
     */
    private VideoDetailView onPageChangeListener;
    // last scroll amount; its sign tells the direction when a page is detached
    private int scrollDelta;

    public PagerLayoutManager(Context context, int orientation){
        super(context, orientation, false);
        initSnapHelper();
    }

    public PagerLayoutManager(Context context, int orientation, boolean reverseLayout){
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }

    /**
     * Shared by both constructors, so snapHelper is never null by the time O00000o attaches it.
     */
    private void initSnapHelper(){
        snapHelper = new PagerSnapHelper();
    }


    // hooks up page snapping and the child attach callbacks on the given RecyclerView
    @Override
    public void O00000o(RecyclerView view) {
        super.O00000o(view);
        snapHelper.attachToRecyclerView(view);
        recyclerView = view;
        // scrollListener is initialised at its declaration, so it already exists when it is
        // registered here.
        recyclerView.O000000o(scrollListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    private RecyclerView.OnChildAttachStateChangeListener scrollListener = new RecyclerView.OnChildAttachStateChangeListener() {
        // a page view was attached
        @Override
        public void O000000o(View view) {
            if (onPageChangeListener != null && O000O0o0() == VERTICAL) {
                onPageChangeListener.onPageSelected(view);
            }
        }

        // a page view was detached
        @Override
        public void O00000Oo(View view) {
            // A zero delta counts as forward, so a detach before any scroll reports true.
            if (scrollDelta >= 0) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageReleased(true,O00000o(view), view);
                }
            } else {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageReleased(false, O00000o(view), view);
                }
            }
        }
    };

    // scroll state changes; on idle the snapped page is reported
    @Override
    public void O0000Ooo(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // With no snapped child, for example an empty list, nothing is reported.
                View view = snapHelper.findSnapView(this);
                if (view == null) return;

                int position = O00000o(view);
                if (onPageChangeListener != null && O000O0o0() == VERTICAL) {
                    // The last-item flag compares against O000OOo0() minus one: if that returns
                    // 10, position 9 gives true and position 8 gives false.
                    onPageChangeListener.onPageChanged(position, position == O000OOo0()-1, view);
                }

                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
            default:
                break;
        }
    }

    @Override
    public int O00000Oo(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The requested delta is stored before delegating, so the detach callback sees the
        // direction even if super scrolls less.
        scrollDelta = delta;
        return super.O00000Oo(delta, recycler, state);
    }

    @Override
    public int O000000o(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = delta;
        return super.O000000o(delta, recycler, state);
    }

    public void setOnPageChangeListener(VideoDetailView listener) {
        onPageChangeListener = listener;
    }
}
