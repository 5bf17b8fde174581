package com.drarono.autoeasy.module.cheyou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.shortvideo.model.VideoData;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Little videos in a two-column grid: cover picture and title. A tap is reported to the
 * VideoItemListener with the item's position.
 */
public class CheyouVideoAdapter extends RecyclerView.Adapter<CheyouVideoAdapter.VideoHolder> {

    private final List<VideoData> mData = new ArrayList<>();
    private VideoItemListener mListener;

    public void setData(List<VideoData> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<VideoData> list) {
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public boolean hasData() {
        return !mData.isEmpty();
    }

    public List<VideoData> getData() {
        return mData;
    }

    public void setVideoItemListener(VideoItemListener listener) {
        mListener = listener;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cheyou_item_little_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        VideoData data = mData.get(position);
        holder.title.setText(data.getTitle());
        ImageLoader2.getInstance().displayImage(data.getImageUrl(), holder.cover);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView cover;
        final TextView title;

        VideoHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.cheyou_little_video_cover);
            title = (TextView) itemView.findViewById(R.id.cheyou_little_video_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface VideoItemListener {
        void onItemClick(View view, int position);
    }
}
