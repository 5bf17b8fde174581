/*
 * Shows a panel of player actions: a three-column grid of action items plus volume and brightness
 * seek bars. setMenu builds the item list from a bitmask of FLAG_ values and per-flag selection
 * states, and updateItemState records a state and rebuilds the list while the panel is visible.
 * Item clicks read or toggle the icon's selection and report it through MenuActionListener.
 * Becoming visible, every touch and every item click are also passed to an AutoHideHandler built
 * for this view.
 */
package com.ralvadex.lib.player.ycplayer.widget;

import presenter.AutoHideHandler;
import presenter.PlayerUtils;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvadex.lib.player.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class MoreMenuLayout extends LinearLayout {
    private MenuAdapter menuAdapter;
    RecyclerView menuRecycler;

    SeekBarWithIcon volumeSeekBar;
    SeekBarWithIcon brightnessSeekBar;

    /**
     * Single-bit flags (1, 2, 4, 8, 16), so a caller can OR them into the mask passed to setMenu.
     */
    public static final int FLAG_COLLECT = 1;
    public static final int FLAG_REPORT = FLAG_COLLECT << 1;
    public static final int FLAG_DISLIKE = FLAG_COLLECT << 2;
    public static final int FLAG_AIRPLAY = FLAG_COLLECT << 3;
    public static final int FLAG_BACKGROUND = FLAG_COLLECT << 4;
    private AutoHideHandler touchHandler = new AutoHideHandler(this);
    /**
     * Selection state per flag, read by buildItems and by the adapter's binding; it outlives each
     * setMenu call, so earlier states persist.
     */
    private SparseArray<Boolean> itemStates = new SparseArray<>();
    /**
     * Saved by setMenu so updateItemState rebuilds with the same rule.
     */
    private boolean canCollect;

    public MoreMenuLayout(Context context) {
        this(context, null);
    }

    public MoreMenuLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MoreMenuLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int topMargin = PlayerUtils.dpToPx(30);
        inflate(context, R.layout.videoplayer_yc_view_more_menu, this);
        menuRecycler = (RecyclerView) findViewById(R.id.rv_menu_container);
        // Spacing between grid rows: with three columns, position / 3 is the row, so positions 3
        // and up get a 30dp top offset. Position 4 is row 1 and gets it; position 2 is row 0 and
        // does not.
        menuRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position / 3 > 0) {
                    outRect.top = topMargin;
                }
            }
        });
        volumeSeekBar = (SeekBarWithIcon) findViewById(R.id.seekbar_volume);
        brightnessSeekBar = (SeekBarWithIcon) findViewById(R.id.seekbar_light);

        setClickable(true);
    }


    /**
     * Replaces the adapter and layout manager on each call; it must run before updateItemState can
     * refresh anything.
     */
    public void setMenu(int flags, MenuActionListener listener, boolean canCollect) {
        menuAdapter = new MenuAdapter(MenuItem2.buildItems(flags, this.itemStates, canCollect), listener);
        menuRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        menuRecycler.setAdapter(menuAdapter);
        this.canCollect = canCollect;
    }

    /**
     * The state is always stored, but the list is rebuilt only if setMenu has run and the panel is
     * visible; otherwise the state shows at the next setMenu or visible update. flags should be
     * the same mask given to setMenu, or items appear or vanish.
     */
    public void updateItemState(int flags, int flag, boolean state) {
        this.itemStates.put(flag, state);
        if (menuAdapter != null && getVisibility() == VISIBLE) {
            menuAdapter.setItems(MenuItem2.buildItems(flags, this.itemStates, canCollect));
        }
    }

    public void onSlide(int percent) {
    }

    public void onSlideStop(int forwardTime) {
    }

    public void setVolumeParcent(int value) {
        // Forwarded only when the seek bar view was found in the inflated layout.
        if (volumeSeekBar != null) {
            volumeSeekBar.setParcent(value);
        }
    }

    public void setBrightnessParcent(int value) {
        if (brightnessSeekBar != null) {
            brightnessSeekBar.setParcent(value);
        }
    }

    public void setVolumeSeekbarListener(SeekBar.OnSeekBarChangeListener listener) {
        if (volumeSeekBar != null && volumeSeekBar.getSeekBar() != null) {
            volumeSeekBar.getSeekBar().setOnSeekBarChangeListener(listener);
        }
    }

    public void setLightSeekbarListener(SeekBar.OnSeekBarChangeListener listener) {
        if (brightnessSeekBar != null && brightnessSeekBar.getSeekBar() != null) {
            brightnessSeekBar.getSeekBar().setOnSeekBarChangeListener(listener);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only showing the panel schedules a delayed hide; hiding it schedules nothing.
        if (visibility == View.VISIBLE) {
            touchHandler.hideDelayed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is shown to the handler first, then dispatched normally, so children still
        // receive it.
        if (touchHandler != null) {
            touchHandler.handleTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    static class MenuItem2 {
        int iconRes;
        int flag;
        String title;
        /**
         * Stored as 1 or 0 from the boolean passed in; binding reads itemStates instead.
         */
        int selected;

        public MenuItem2(int flag, int iconRes, String title, boolean selected) {
            this.flag = flag;
            this.iconRes = iconRes;
            this.title = title;
            this.selected = selected ? 1 : 0;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Items are added in a fixed order: collect, dislike, airplay, background, report. Collect
         * and report need canCollect; airplay needs its own itemStates entry to be true. Example:
         * flags 19 (collect, report, background) with canCollect false yields only the background
         * item.
         */
        public static List<MenuItem2> buildItems(int flags, SparseArray<Boolean> itemStates, boolean canCollect) {
            List<MenuItem2> items = new ArrayList<>();
            if ((flags & FLAG_COLLECT) > 0 && canCollect) {
                items.add(new MenuItem2(FLAG_COLLECT, R.drawable.videoplayer_yc_selector_collection, "收藏", isItemSelected(itemStates, FLAG_COLLECT)));
            }
            if ((flags & FLAG_DISLIKE) > 0) {
                items.add(new MenuItem2(FLAG_DISLIKE, R.drawable.videoplayer_yc_ico_dislike, "不喜欢", isItemSelected(itemStates, FLAG_COLLECT)));
            }
            if ((flags & FLAG_AIRPLAY) > 0 && isItemSelected(itemStates, FLAG_AIRPLAY)) {
                items.add(new MenuItem2(FLAG_AIRPLAY, R.drawable.videoplayer_yc_selector_airplay, "投屏", isItemSelected(itemStates, FLAG_COLLECT)));
            }
            if ((flags & FLAG_BACKGROUND) > 0) {
                items.add(new MenuItem2(FLAG_BACKGROUND, R.drawable.videoplayer_yc_selector_audioplay, "后台播放", isItemSelected(itemStates, FLAG_COLLECT)));
            }
            if ((flags & FLAG_REPORT) > 0 && canCollect) {
                items.add(new MenuItem2(FLAG_REPORT, R.drawable.videoplayer_yc_ico_report, "举报", isItemSelected(itemStates, FLAG_COLLECT)));
            }
            return items;
        }

        /**
         * A null map or a missing entry counts as not selected.
         */
        private static boolean isItemSelected(SparseArray<Boolean> itemStates, int FLAG) {
            boolean selected = false;
            if (itemStates != null) {
                Boolean currentSelected = itemStates.get(FLAG);
                if (currentSelected != null) {
                    selected = currentSelected;
                }
            }
            return selected;
        }
    }

    /**
     * Inner class: binding and clicks use the layout's itemStates and touchHandler directly.
     */
    class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<MenuItem2> items;
        public MenuActionListener listener;

        public MenuAdapter(List<MenuItem2> items, MenuActionListener listener) {
            this.items = items;
            this.listener = listener;
        }

        /**
         * Swaps the whole list and redraws every row, with no diffing.
         */
        public void setItems(List<MenuItem2> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View actionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.videoplayer_yc_menu_item, parent, false);
            return new RecyclerView.ViewHolder(actionView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View itemView = holder.itemView;
            final MenuItem2 item = this.items.get(position);

            final ImageView icon = itemView.findViewById(R.id.menu_item_icon);
            final TextView titleView = itemView.findViewById(R.id.menu_item_title);

            icon.setImageResource(item.iconRes);
            // The icon's selected look comes from itemStates, not from item.selected. With no
            // entry, the icon is shown as not selected.
            icon.setSelected(false);
            if (itemStates != null) {
                Boolean currentSelected = itemStates.get(item.flag);
                if (currentSelected != null) {
                    icon.setSelected(currentSelected);
                }
            }
            titleView.setText(item.getTitle());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Collect and background report the toggled icon state, airplay reports the
                    // state as it is, and report and dislike carry none. The icon itself is not
                    // changed here, so its look updates only when updateItemState rebuilds the
                    // list.
                    boolean selected = icon.isSelected();
                    if ((item.flag & (FLAG_COLLECT | FLAG_BACKGROUND)) > 0) {
                        selected = !icon.isSelected();
                    }
                    // Asked on every item click, before the listener runs.
                    touchHandler.hideSoon();
                    switch (item.flag) {
                        case FLAG_COLLECT:
                            if (listener != null) {
                                listener.onCollect(selected);
                            }
                            break;
                        case FLAG_REPORT:
                            if (listener != null) {
                                listener.onReport();
                            }
                            break;
                        case FLAG_DISLIKE:
                            if (listener != null) {
                                listener.onDislike();
                            }
                            break;
                        case FLAG_AIRPLAY:
                            if (listener != null) {
                                listener.onAirplay(selected);
                            }
                            break;
                        case FLAG_BACKGROUND:
                            if (listener != null) {
                                listener.onBackground(selected);
                            }
                            break;
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Null-safe, so an adapter built with a null list shows nothing.
            return items != null ? items.size() : 0;
        }
    }

    /**
     * Receives item clicks; the boolean callbacks get the state computed in the click handler.
     */
    public interface MenuActionListener {
        void onCollect(boolean isCollected);

        void onReport();

        void onDislike();

        void onAirplay(boolean isOpened);

        void onBackground(boolean isOpened);
    }
}
