/*
 * Shows video instruction entries as RecyclerView rows, each with a rounded cover image and a
 * title, and passes a tapped row's bean to one listener. onBindViewHolder goes through
 * bindViewHolder, which looks up views by id through the holder's findView on every bind. Each
 * row's click handler calls dispatchClick, which checks for a listener only when the tap happens.
 * setVideos replaces the list without notifying the RecyclerView, so refreshing is left to the
 * caller.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeVideoInstructionBean;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class VideoInstructionAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MultiTypeSummarizeVideoInstructionBean.VideosBean> videos;
    private VideoInstructionClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.bindViewHolder((VideoInstructionAdapter.VideoInstructionViewHolder)viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int t) {
        return this.createHolder(parent, t);
    }

    public VideoInstructionAdapter(Context context, List<MultiTypeSummarizeVideoInstructionBean.VideosBean> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.videos = data;
    }

    public void setVideos(List<MultiTypeSummarizeVideoInstructionBean.VideosBean> videos) {
        this.videos = videos;
    }

    public VideoInstructionAdapter.VideoInstructionViewHolder createHolder(ViewGroup parent, int viewType) {
        return new VideoInstructionAdapter.VideoInstructionViewHolder(this.inflater.inflate(R.layout.carmodel_item_car_video_instruction, parent, false));
    }

    public void bindViewHolder(VideoInstructionAdapter.VideoInstructionViewHolder holder, int position) {
        // getItemCount already returns zero for a null list. This guard also skips binding when
        // the list is empty, and a null entry returns early, leaving a recycled row unchanged.
        if(this.videos != null && !this.videos.isEmpty()) {
            final MultiTypeSummarizeVideoInstructionBean.VideosBean datas = this.videos.get(position);
            if(datas == null) {
                return;
            }

            // The corner radius is the x6 dimension in pixels, with any fraction dropped by the
            // int cast.
            ImageLoader.load(datas.getFirstPicture()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL).setCornerRadius((int)this.context.getResources().getDimension(R.dimen.x6)).into((ImageView)holder.findView(R.id.carmodel_rounded_image_view));
            ((TextView)holder.findView(R.id.carmodel_tv_title)).setText(datas.getTitle() == null?"":datas.getTitle());
            // The row is made clickable explicitly before its listener is attached.
            holder.rootView.setClickable(true);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoInstructionAdapter.this.dispatchClick(datas, v);
                }
            });
        }
    }

    /**
     * A listener set after the rows were bound is still used, because it is read at tap time. With
     * no listener set, taps are ignored.
     */
    final void dispatchClick(MultiTypeSummarizeVideoInstructionBean.VideosBean datas, View v) {
        if(this.listener != null) {
            this.listener.onItemClick(v, datas);
        }
    }

    @Override
    public int getItemCount() {
        return this.videos == null?0:this.videos.size();
    }

    public void setListener(VideoInstructionAdapter.VideoInstructionClickListener listener) {
        this.listener = listener;
    }

    public interface VideoInstructionClickListener {
        void onItemClick(View view, MultiTypeSummarizeVideoInstructionBean.VideosBean video);
    }

    public static class VideoInstructionViewHolder extends RecyclerView.ViewHolder {
        /**
         * The same view as itemView, kept so findView can search it.
         */
        private View rootView;

        public VideoInstructionViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }

        /**
         * The result is cast to whatever view type the caller assigns it to. An id whose view has
         * a different type therefore fails at the call site with a ClassCastException. The search
         * runs on every call, since nothing is cached.
         */
        public <T extends View> T findView(int id) {
            return this.rootView.findViewById(id);
        }
    }
}
