/*
 * Feeds a RecyclerView with one ItemViewPointDesc row per dot model, passing each row its dot
 * time, description, row index, the shared play position and the shared click listener. Two
 * adapter-wide values, the selected row index and the play position, are read by every row while
 * binding, so each of their setters rebinds every row. Replacing the list with setDotModels does
 * not notify the RecyclerView, so the caller must request a refresh itself.
 */
package com.ralvadex.lib.player.ycplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.lib.player.ycplayer.model.IVideoDotModel;
import com.ralvadex.lib.player.ycplayer.widget.ItemViewPointDesc;

import java.util.List;

public class PointInfoAdapter extends RecyclerView.Adapter {
    public static final int VIEW_TYPE_DEFAULT = 0;
    public static final int VIEW_TYPE_SELECTED = 1;
    ItemViewPointDesc.PointClickListener listener;
    List<IVideoDotModel> dotModels;
    /**
     * Starts at -1, which matches no row index, so no row is drawn as selected until
     * setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    private int playPosition;

    public PointInfoAdapter(List<IVideoDotModel> modelList, ItemViewPointDesc.PointClickListener listener) {
        this.dotModels = modelList;
        this.listener = listener;
    }

    public void setDotModels(List<IVideoDotModel> dotModels) {
        this.dotModels = dotModels;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full rebind is used because both the previously selected row and the new one must be
        // redrawn.
        notifyDataSetChanged();
    }

    public void setPlayPosition(int position) {
        playPosition = position;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ItemViewPointDesc root = new ItemViewPointDesc(parent.getContext());
        return new ViewHolder(root);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows zero rows rather than
        // failing.
        return dotModels == null ? 0 : dotModels.size();
    }

    public void bindItem(ViewHolder holder, int position) {
        ItemViewPointDesc itemView = (ItemViewPointDesc) holder.itemView;
        IVideoDotModel model = dotModels.get(position);
        // A null entry in the list is skipped, so that row gets neither bind nor setSelected.
        if (model != null) {
            itemView.bind(model.getDotTime(), model.getDotDescription(), position, playPosition, listener);
            // For example, with selectedPosition 2 only the row at index 2 is marked selected and
            // every other row is cleared.
            itemView.setSelected(position == selectedPosition);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
