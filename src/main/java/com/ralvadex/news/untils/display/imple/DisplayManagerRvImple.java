/*
 * Reports item visibility for a bound RecyclerView by calling ItemExposureListener on each item's
 * view holder, or on its view when the holder does not implement it. When scrolling goes idle
 * every visible position gets onExposure; a position gets onUnexposure once, when its child view
 * attaches or an onUnexposure call sweeps the visible range, and stays in exposedPositions until
 * its view detaches. On child detach, and through detach(), remembered items whose views implement
 * ViewCallback are told to detach. bindView must come first; until then the notify and attach
 * methods return without work.
 */
package com.ralvadex.news.untils.display.imple;

import presenter.DisplayManager;
import presenter.ExposureHelper;
import presenter.ItemExposureListener;
import presenter.ViewCallback;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.news.untils.RecyclerViewPositions;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 核心点：只要是可以见到的item，就有可能是滑到了界面里
 */
@Deprecated
public class DisplayManagerRvImple extends RecyclerView.OnScrollListener implements DisplayManager<RecyclerView>,
        RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Protected so subclasses can read the bound view; assigned only by bindView.
     */
    protected RecyclerView recyclerView;

    private boolean enabled = true;

    /**
     * Positions already given onUnexposure and not yet detached; insertion order makes detach()
     * release them in the order they were recorded.
     */
    private Set<Integer> exposedPositions = new LinkedHashSet<>();

    private boolean observerRegistered = false;

    /**
     * Ignores null; otherwise forgets remembered positions and moves both listeners from the
     * previously bound view to this one, so rebinding the same view does not register it twice.
     */
    @Override
    public void bindView(RecyclerView view) {
        if (view == null) return;
        exposedPositions.clear();
        removeListeners();
        recyclerView = view;
        recyclerView.addOnScrollListener(this);
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    /**
     * The position is ignored: the whole visible range is notified again.
     */
    @Override
    public void onExposure(int pos) {
        notifyVisibleRange();
    }

    /**
     * Sweeps the visible range for positions not yet remembered; any exception is printed and
     * swallowed.
     */
    @Override
    public void onUnexposure(int pos) {
        try {
            notifyItemsAppear();
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Exposure is reported only when scrolling settles, not on every scroll step.
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyVisibleRange();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    }

    /**
     * 通知可见范围
     */
    protected void notifyVisibleRange() {
        //1,获取第一个和最后一个 才能获取item
        //2,通知整个可见范围
        if(recyclerView == null){
            return;
        }
        // First and last visible layout positions, used as an inclusive range.
        int[] visiblePositions = RecyclerViewPositions.getVisiblePositions(recyclerView);
        log("信息流曝光触发：位置为 = "+visiblePositions[0]+" --> "+visiblePositions[1]);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager == null){
            return;
        }
        // Nothing is remembered here, so every idle scroll notifies every visible item again.
        for (int i = visiblePositions[0]; i <= visiblePositions[1]; i ++) {
            final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(i);
            final View view = layoutManager.findViewByPosition(i);
            // The view holder wins; the view is notified only when the holder does not implement
            // the listener.
            if(viewHolder instanceof ItemExposureListener){
                ((ItemExposureListener) viewHolder).onExposure(i);
            } else if(view instanceof ItemExposureListener){
                ((ItemExposureListener) view).onExposure(i);
            }
        }
    }

    /**
     * 通知即将可见的项目，进入视野范围
     */
    protected void notifyItemsAppear() {
        if(recyclerView == null){
            return;
        }
        int[] visiblePositions = RecyclerViewPositions.getVisiblePositions(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager == null){
            return;
        }
        if(visiblePositions[0] > -1 && visiblePositions[1] > -1){
            for (int i = visiblePositions[0]; i <= visiblePositions[1]; i++) {
                // Skipping remembered positions keeps each item at one onUnexposure until it
                // detaches.
                if(!exposedPositions.contains(i)){
                    //还未曝光
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(i);
                    View view = layoutManager.findViewByPosition(i);
                    if(viewHolder instanceof ItemExposureListener){
                        ((ItemExposureListener) viewHolder).onUnexposure(i);
                    } else if(view instanceof ItemExposureListener){
                        ((ItemExposureListener) view).onUnexposure(i);
                    }
                    // Recorded even when neither holder nor view listens, so such positions are
                    // not looked up again.
                    exposedPositions.add(i);
                }
            }
        }
    }




    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {//出现
        if(recyclerView == null){
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager == null){
            return;
        }
        // Taken from the layout manager, so it matches the layout positions the sweeps use.
        int pos = layoutManager.getPosition(view);
        if(!exposedPositions.contains(pos)){
            //未曝光
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(pos);
            if(viewHolder instanceof ItemExposureListener){
                ((ItemExposureListener) viewHolder).onUnexposure(pos);
            } else if(view instanceof ItemExposureListener){
                ((ItemExposureListener) view).onUnexposure(pos);
            }
            exposedPositions.add(pos);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if(recyclerView == null){
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager == null){
            return;
        }
        int pos = layoutManager.getPosition(view);
        log("onChildViewDetachedFromWindow = "+pos);
        // Releases the view, then forgets the position so the item is reported again if it
        // reattaches.
        releaseItem(pos);
        try {
            // Set has no index-based remove, so pos is boxed and removed by value.
            exposedPositions.remove(pos);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void registerAdapterObserver(){
        if(recyclerView != null
                && recyclerView.getAdapter()!=null &&!observerRegistered){
            recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                }
            });
        }
    }

    /**
     * Releases every remembered position and empties the set through the iterator, which avoids a
     * concurrent modification error; an empty set returns at once.
     */
    @Override
    public void detach() {
        if(exposedPositions.isEmpty()){
            return;
        }
        try {
            Iterator<Integer> iterator = exposedPositions.iterator();
            while (iterator.hasNext()){
                Integer integer = iterator.next();
                if(integer != null){
                    releaseItem(integer);
                    iterator.remove();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void removeListeners(){
        if(recyclerView != null){
            recyclerView.removeOnScrollListener(this);
            recyclerView.removeOnChildAttachStateChangeListener(this);
        }
    }

    /**
     * Only views currently laid out are found, so positions scrolled away are skipped; a found
     * view is told to detach if it implements ViewCallback.
     */
    private void releaseItem(int pos){
        if(recyclerView == null){
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager == null){
            return;
        }
        View view = layoutManager.findViewByPosition(pos);
        if(view instanceof ViewCallback){
            ((ViewCallback) view).detach();
        }
    }

    public void log(String msg) {
        if(enabled){
        }
    }

    /**
     * Leaves the decision to ExposureHelper, passing this manager.
     */
    @Override
    public boolean isExposed() {
        return ExposureHelper.canExpose(this);
    }
}
