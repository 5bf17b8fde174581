package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarModelTrackBeen;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * The serials the user looked at lately, in a row at the top of the car selector: picture and
 * name; a tap reports the serial to the listener.
 */
public class CarModelTrackAdapter extends RecyclerView.Adapter<CarModelTrackAdapter.TrackViewHolder> {

    private final Context context;
    private final List<CarModelTrackBeen> tracks;
    private final OnTrackItemClickListener<CarModelTrackBeen> listener;

    public CarModelTrackAdapter(Context context, List<CarModelTrackBeen> tracks, OnTrackItemClickListener<CarModelTrackBeen> listener) {
        this.context = context;
        this.tracks = tracks;
        this.listener = listener;
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrackViewHolder(LayoutInflater.from(context).inflate(R.layout.carmodel_item_car_track, parent, false));
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, final int position) {
        final CarModelTrackBeen track = tracks.get(position);
        ImageLoader.load(track.arg_serial_icon).into(holder.imageView);
        holder.nameView.setText(track.arg_serial_name == null ? "" : track.arg_serial_name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onTrackItemClick(position, track);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return tracks == null ? 0 : tracks.size();
    }

    public interface OnTrackItemClickListener<T> {
        void onTrackItemClick(int position, T item);
    }

    static class TrackViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView nameView;

        TrackViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.carmodel_iv_track_image);
            nameView = (TextView) itemView.findViewById(R.id.carmodel_tv_track_name);
        }
    }
}
