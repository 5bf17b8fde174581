/*
 * Lists level names and marks one as selected by disabling its text view, so the chosen level
 * cannot be tapped again. The selection is held in selectedPosition, which starts at 0 and changes
 * only through setSelectedPosition. A tap forwards the position to OnLevelSelectListener without
 * changing the selection.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;

import java.util.List;

/**
 * 车系级别项
 */
public class SerialLevelAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;

    private List<String> levels;
    private OnLevelSelectListener levelListener;
    /**
     * The setter does not refresh anything. After changing this value the caller must notify the
     * adapter so that rows already on screen update their enabled state.
     */
    private int selectedPosition = 0;

    public SerialLevelAdapter(Context context, List<String> levels) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.levels = levels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLevelViewHolder(parent, viewType);
    }

    public SerialLevelViewHolder createLevelViewHolder(ViewGroup parent, int viewType) {
        return new SerialLevelViewHolder(inflater.inflate(R.layout.carmodel_item_serial_level, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindLevel((SerialLevelViewHolder) holder, position);
    }

    public void bindLevel(SerialLevelViewHolder holder, final int position) {
        // getItemCount returns 0 in this case, so binding is not normally reached without data.
        if (levels == null || levels.isEmpty()) {
            return;
        }
        String level = levels.get(position);
        final TextView tv = holder.findView(R.id.carmodel_tv_level);
        tv.setText(level);
        // Only the row at selectedPosition is disabled; every other row stays clickable.
        tv.setEnabled(position != selectedPosition);
        tv.setOnClickListener(new SerialLevelClickListener(this, position));
    }

    /**
     * Reports the tapped position only. The adapter's own selection and row states stay as they
     * are until the listener updates them.
     */
    final void onLevelClick(int pos, View v) {
        if (levelListener != null) {
            levelListener.onLevelSelected(pos);
        }
    }

    @Override
    public int getItemCount() {
        return levels == null ? 0 : levels.size();
    }

    public void setOnLevelSelectListener(OnLevelSelectListener levelListener) {
        this.levelListener = levelListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface OnLevelSelectListener {

        void onLevelSelected(int position);
    }

    public static class SerialLevelViewHolder extends RecyclerView.ViewHolder {

        private View view;

        public SerialLevelViewHolder(View view) {
            super(view);
            this.view = view;
        }

        /**
         * Unchecked cast: the type the caller expects must match the view that has this id.
         */
        public <T extends View> T findView(int id) {
            return (T) view.findViewById(id);
        }
    }
}
