package com.drarono.autoeasy.module.shortvideo.editor.common.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter whose rows report taps: subclasses make and fill the rows
 * (onCreateVH / onBindVH), this class tells the listener which row was tapped.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ConditionDismissListener onItemClickListener;

    public abstract void onBindVH(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateVH(ViewGroup parent, int viewType);

    public void setOnItemClickListener(ConditionDismissListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = onCreateVH(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindVH(holder, position);
    }

    /** Told which row was tapped. */
    public interface ConditionDismissListener {
        void onItemClick(View view, int position);
    }
}
