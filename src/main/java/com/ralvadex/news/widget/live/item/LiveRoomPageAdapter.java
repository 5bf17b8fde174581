package com.ralvadex.news.widget.live.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.widget.live.LiveCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the live room pager, one room a page. The page type follows the room's status:
 * a room still loading (status 0), a notice (1), live or replay (2, 4), or ended (3).
 */
public class LiveRoomPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_LOADING = 0;
    private static final int TYPE_PREVIEW = 1;
    private static final int TYPE_LIVE_AND_PLAY = 2;
    private static final int TYPE_COMPLETE = 3;

    private final LiveCallback callback;
    private final List<LiveModel> models = new ArrayList<>();

    public LiveRoomPageAdapter(LiveCallback callback) {
        this.callback = callback;
    }

    /**
     * The room the pager opens on.
     */
    public void setInitialModel(LiveModel model) {
        models.clear();
        if (model != null) {
            models.add(model);
        }
        notifyDataSetChanged();
    }

    public void addModels(List<LiveModel> list) {
        int start = models.size();
        models.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void updateModel(int position, LiveModel model) {
        if (position < 0 || position >= models.size() || model == null) {
            return;
        }
        models.set(position, model);
        notifyItemChanged(position);
    }

    public LiveModel getModel(int position) {
        return position < 0 || position >= models.size() ? null : models.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        switch (models.get(position).status) {
            case 1:
                return TYPE_PREVIEW;
            case 2:
            case 4:
                return TYPE_LIVE_AND_PLAY;
            case 3:
                return TYPE_COMPLETE;
            default:
                return TYPE_LOADING;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_PREVIEW:
                view = new ItemViewLiveRoomPreview(parent.getContext());
                break;
            case TYPE_LIVE_AND_PLAY:
                view = new ItemViewLiveRoomLiveAndPlay(parent.getContext());
                break;
            case TYPE_COMPLETE:
                view = new ItemViewLiveRoomComplete(parent.getContext());
                break;
            default:
                view = new ItemViewLiveRoomLoading(parent.getContext());
                break;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LiveRoomItemListener) holder.itemView).setData(position, models.get(position), callback);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
