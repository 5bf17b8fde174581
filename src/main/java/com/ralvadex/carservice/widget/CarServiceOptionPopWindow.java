/*
 * Shows a full-width drop-down list of text rows and reports taps back to the caller. A row's text
 * is colored, and its check icon shown, when its flag in the selected array is true. The
 * constructor inflates the content view and builds the adapter before initWindow attaches it to
 * the RecyclerView. Callers then supply labels and flags through setItems and register an
 * OnItemClickListener. The listener receives the window's type plus the tapped row index.
 */
package com.ralvadex.carservice.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class CarServiceOptionPopWindow extends PopupWindow {

    private Context                                 context;
    private final RecyclerView                      recyclerView;
    private CarServiceOptionPopWindow.OptionAdapter adapter;
    private OnItemClickListener listener;

    public CarServiceOptionPopWindow(Context context, int type) {
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.carservice_pop_window,
            null);
        setContentView(view);
        recyclerView = view.findViewById(R.id.carservice_rcv_pop);
        adapter = new OptionAdapter(type);
        initWindow();
    }

    private void setType(int type) {

    }

    private void initWindow() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.carservice_popmenu_animation);
        this.setBackgroundDrawable(new ColorDrawable(DensityUtils2.getResources()
            .getColor(R.color.carservice_c_00_000000)));
        this.setOutsideTouchable(false);
        // A focusable popup receives key events, including Back, while it is shown.
        this.setFocusable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both arrays are stored as passed and every row is redrawn; rows index both arrays by
     * position, so each needs at least as many entries as this type's row count.
     */
    public void setItems(String[] items, boolean[] selected) {
        if (adapter != null) {
            adapter.setItems(items, selected);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the type given to the constructor, so one listener can tell several windows apart,
     * plus the zero-based row index.
     */
    public interface OnItemClickListener {
        void onItemClick(int type, int pos);
    }

    class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {

        /**
         * Fixed at construction; it alone decides the row count and is passed back on each click.
         */
        int type;
        private String[] labels;
        private boolean[] selected;

        public void setItems(String[] labels, boolean[] selected) {
            this.labels = labels;
            this.selected = selected;
        }

        public OptionAdapter(int type) {
            this.type = type;
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OptionViewHolder(DensityUtils2.getInflater().inflate(R.layout.carservice_pop_item,
                parent, false));
        }

        @Override
        public void onBindViewHolder(OptionViewHolder holder, final int position) {
            holder.title.setText(labels[position]);
            holder.title.setTextColor(selected[position] ?
                DensityUtils2.getColor(R.color.carservice_c_3377FF) :
                DensityUtils2.getColor(R.color.carservice_c_646464));
            holder.checkIcon.setVisibility(selected[position] ? View.VISIBLE : View.GONE);
            // The lambda captures the position from the last bind; setItems redraws all rows, so
            // positions stay current after new data.
            holder.itemView.setOnClickListener(v -> notifyItemClick(position, v));
        }

        /**
         * Reads the outer window's listener at click time, so a listener set after binding still
         * gets the event; with none set the click is dropped.
         */
        final void notifyItemClick(int pos, View view) {
            if (listener != null) {
                listener.onItemClick(type, pos);
            }
        }

        @Override
        public int getItemCount() {
            if (type == 0) return 2;
            else if (type == 1) return 4;
            else return 0;
        }


        class OptionViewHolder extends RecyclerView.ViewHolder {
            private final TextView title;
            private final ImageView checkIcon;

            public OptionViewHolder(View view) {
                super(view);
                this.title = view.findViewById(R.id.carservice_tv);
                this.checkIcon = view.findViewById(R.id.carservice_iv);
            }
        }
    }
}
