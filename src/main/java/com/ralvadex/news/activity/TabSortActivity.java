/*
 * Shows the tabs passed to start2 in a three-column grid where the user can drag tabs to reorder
 * them or tap one to pick it. initTabs reads the list back from the intent and marks the tab at
 * currentPosition as selected. The adapter shares that same list, so each drag step swaps entries
 * in place and posts a TabSortEvent. Tabs with weight 1 can be neither dragged nor dropped onto.
 * Leaving by back, by the left action or by a tap starts the cached-tab merge and then posts a
 * TabSortFinishEvent carrying the index of the first selected tab.
 */
package com.ralvadex.news.activity;

import rx.RxConsumer;
import rx.RxSchedulers;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.HomeTabs;
import com.ralvadex.news.model.TabBean;
import com.ralvadex.news.model.TabConfig;
import com.ralvadex.news.model.event.TabSortEvent;
import com.ralvadex.news.model.event.TabSortFinishEvent;
import com.ralvadex.news.untils.OnItemTouchListener;
import com.drarono.root.image.ImageLoadCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于tab排序的简单界面，通过EventBus发出排序结果
 *
 */
public class TabSortActivity extends BPBaseActivity {
    /**
     * Created in onCreate; the touch callback uses it both to reach the list it swaps and to send
     * move and refresh notifications.
     */
    private TabAdapter tabAdapter;
    /**
     * Replaced in initTabs by the list from the intent; the adapter holds this same reference when
     * it is not null, so drag swaps are seen by selectTab, onBackPressed and getMovementFlags.
     */
    private List<TabBean> tabs = new ArrayList<>();

    /**
     * Wraps the list in a new TabConfig stored as a Serializable under "tabConfig", next to
     * "currentPosition"; initTabs reads both keys back, so the names must stay in step.
     */
    public static void start2(Context context, List<TabBean> tabs, int currentPosition) {
        Intent intent = new Intent(context, TabSortActivity.class);
        Bundle bundle = new Bundle();
        TabConfig tabConfig = new TabConfig();
        tabConfig.newHometabs = new HomeTabs();
        tabConfig.newHometabs.tabs = tabs;
        bundle.putSerializable("tabConfig",tabConfig);
        bundle.putInt("currentPosition", currentPosition);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_tab_sort);
        // Must run before the adapter is built, because the adapter keeps the list reference that
        // initTabs sets.
        initTabs();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.sortRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        tabAdapter = new TabAdapter(tabs);
        recyclerView.setAdapter(tabAdapter);
        touchHelper.attachToRecyclerView(recyclerView);
        // Taps on a cell arrive here through OnItemTouchListener.onItemClick and select that tab.
        recyclerView.addOnItemTouchListener(new OnItemTouchListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                selectTab(vh);
            }
        });
    }

    /**
     * Marks only the tapped position as selected, then leaves through onBackPressed, which reports
     * it; if the holder has no adapter position (-1), no tab ends up selected.
     */
    private void selectTab(RecyclerView.ViewHolder vh) {
        int position = vh.getAdapterPosition();
        if (!CollectionUtils.isEmpty(tabs)) {
            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i).selected = (i == position);
            }
        }
        onBackPressed();
    }

    private void initTabs() {
        Intent intent = getIntent();
        TabConfig tabConfig = (TabConfig) intent.getSerializableExtra("tabConfig");
        // The extra and its newHometabs must be non-null here; the tab list itself may be null, in
        // which case the adapter falls back to its own empty list.
        tabs = tabConfig.newHometabs.tabs;
        // Defaults to 0 when the extra is missing; for example, currentPosition 2 with five tabs
        // leaves only index 2 selected, and an out-of-range value selects none.
        int currentPosition = intent.getIntExtra("currentPosition", 0);
        if (!CollectionUtils.isEmpty(tabs)) {
            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i).selected = currentPosition == i;
            }
        }
    }


    /**
     * Takes a View so it can act as a click handler; it leaves the screen the same way the back
     * key does.
     */
    public void leftActionClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        try{
            TabSortFinishEvent finishEvent = new TabSortFinishEvent();
            loadCachedTabs();//加载缓存的数据并合并
            // The selected flag travels with its TabBean, so if the selected tab was dragged from
            // index 0 to 2, the event reports 2; with no selected tab, currentPosition is left
            // unset.
            if (!CollectionUtils.isEmpty(tabs)) {
                for (int i = 0; i < tabs.size(); i++) {
                    if (tabs.get(i).selected) {
                        finishEvent.currentPosition = i;
                        break;
                    }
                }

            }
            EventBus.getDefault().post(finishEvent);
            super.onBackPressed();
        }catch (Exception e){
            super.onBackPressed();
            e.printStackTrace();
        }

    }

    /**
     * 加载缓存的tabs并与本次排序的tabs合并
     */
    @SuppressLint("CheckResult")
    private void loadCachedTabs() {
        // Emits the result of TabConfig.getCacheTab once; both chained calls get
        // RxSchedulers.workerScheduler(), and the returned subscription is not kept, which the
        // CheckResult suppression covers.
        Observable.create(new ObservableOnSubscribe<List<TabBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<TabBean>> emitter) {
                emitter.onNext(TabConfig.getCacheTab());
            }
        }).O000000o(RxSchedulers.workerScheduler())
                .O00000o0(RxSchedulers.workerScheduler())
                .subscribe(new RxConsumer<List<TabBean>>() {
                    @Override
                    public void accept(List<TabBean> cachedTabs) throws Exception {
                        mergeTabs(cachedTabs);
                    }

                    // Passes the activity's live list to TabConfig.mergeTab only when the cache
                    // holds at least one tab.
                    public void mergeTabs(List<TabBean> cacheTab) {
                        if (!CollectionUtils.isEmpty(cacheTab)) {
                            TabConfig.mergeTab(tabs, cacheTab);
                        }

                    }
                }, new RxConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Built as a field initializer so it exists before onCreate attaches it to the grid.
     */
    ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Returning no flags for a weight-1 tab means the helper never picks it up.
            if (!CollectionUtils.isEmpty(tabs)) {//过滤不能拖动的hometab
                int position = viewHolder.getAdapterPosition();
                TabBean tabBean = tabs.get(position);
                if (tabBean.weight == 1) {//weight为1的tab不允许拖动
                    return 0;
                }
            }
            // All four directions are drag directions and swipe flags are 0, so onSwiped has
            // nothing to handle.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0); //拖拽
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            if (!CollectionUtils.isEmpty(tabs)) {//过滤不能拖动的hometab
                // Refusing a weight-1 target also stops fixed tabs from being pushed aside by a
                // drop.
                TabBean tabBean = tabs.get(toPosition);
                if (tabBean.weight == 1) {//weight为1的tab不允许拖动
                    return false;
                }
            }
            // Adjacent swaps shift the items in between; for example, moving 1 to 3 swaps (1,2)
            // then (2,3), so the dragged tab lands at 3 and the old 2 and 3 move to 1 and 2.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(tabAdapter.getTabs(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(tabAdapter.getTabs(), i, i - 1);
                }
            }
            //排序时通过EventBus实时发出排序事件
            TabSortEvent tabSortEvent = new TabSortEvent();
            tabSortEvent.fromPosition = fromPosition;
            tabSortEvent.toPosition = toPosition;
            // Posted for every step, so listeners follow each cell the drag passes over rather
            // than only the final order.
            EventBus.getDefault().post(tabSortEvent);
            tabAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // The idle state also arrives on release, with a null holder, so the enlarge-and-bold
            // effect runs only while a drag is active.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                View itemView = viewHolder.itemView;
                itemView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(80).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                TextView itemTv = itemView.findViewById(R.id.itemTv);
                TextPaint tp = itemTv.getPaint();
                tp.setFakeBoldText(true);//选中时加粗
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Undoes the drag styling: normal weight and scale back to 1.0 over 80 ms; once that
            // animation ends, every cell is rebound from the reordered list.
            View itemView = viewHolder.itemView;
            TextView itemTv = itemView.findViewById(R.id.itemTv);
            TextPaint tp = itemTv.getPaint();
            tp.setFakeBoldText(false);//去除加粗
            ViewPropertyAnimator animator = itemView.animate();
            animator.scaleX(1.0f).scaleY(1.0f)
                    .setDuration(80)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
            animator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        // Guards the rebind in case the adapter is missing when the animation
                        // finishes.
                        if(tabAdapter!=null) {
                            //动画结束后刷新adapter
                            tabAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            super.clearView(recyclerView, viewHolder);
        }
    });


    /**
     * Its title uses itemTv, the same id that the drag callbacks look up to toggle bold.
     */
    class TabViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView coverView;

        TabViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.itemTv);
            coverView = itemView.findViewById(R.id.itemIv);
        }
    }


    class TabAdapter extends RecyclerView.Adapter {
        private List<TabBean> tabs = new ArrayList<>();

        TabAdapter(List<TabBean> tabs) {
            // A null list keeps the adapter's own empty list, which is then not shared with the
            // activity.
            if (tabs != null) this.tabs = tabs;
        }

        @Override
        public TabViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_layout_tab_sort_item, parent, false);
            return new TabViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TabViewHolder vh = (TabViewHolder) holder;
            TabBean tab = tabs.get(position);
            int color;
            // Weight-1 tabs, which cannot be moved, are drawn grey; all others are dark.
            if (tab.weight == 1) {
                color = R.color.news_color_A7A7A7;
            } else {
                color = R.color.news_comm_color_222222;
            }
            // Holders are reused, so the title is shown and the cover hidden first; otherwise a
            // cell that last showed an image would keep its title hidden.
            vh.titleView.setVisibility(View.VISIBLE);
            vh.titleView.setTextColor(getResources().getColor(color));
            vh.titleView.setText(tab.name);
            vh.coverView.setVisibility(View.GONE);
            ImageLoader.load(tab.tabImage, 0, vh.coverView, new ImageLoadCallback() {
                @Override
                public void onFailed() {

                }

                @Override
                public boolean onSuccess(Drawable resource) {
                    // A loaded image replaces the title; INVISIBLE keeps the title's space so the
                    // cell size stays the same, and on failure the text stays.
                    vh.titleView.setVisibility(View.INVISIBLE);
                    vh.coverView.setVisibility(View.VISIBLE);
                    vh.coverView.setImageDrawable(resource);
                    return false;
                }
            });
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }

        /**
         * Returns the live list, so onMove's swaps change the adapter's data directly.
         */
        private List<TabBean> getTabs() {
            return tabs;
        }

    }


}
