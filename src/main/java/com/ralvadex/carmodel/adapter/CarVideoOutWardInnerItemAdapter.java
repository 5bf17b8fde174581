/*
 * Binds related-video items into RecyclerView rows, each showing a thumbnail with rounded corners
 * and a title. Tapping a row first reports a click event carrying the serial id, the video id and
 * the one-based row position, then opens the video through ModuleRouter with the serial id and the
 * source type. The rows read from the inherited items list, which updateItems replaces as a whole.
 * setSourceType should be called before any row is tapped, because the value is read at click
 * time.
 */
package com.ralvadex.carmodel.adapter;

import presenter.StringUtils2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarRelatedVideoBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.data.Eventor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoadOptions;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class CarVideoOutWardInnerItemAdapter extends CarBaseImageAdapter<CarRelatedVideoBean> {

    private final LayoutInflater inflater;
    private Context context;
    private final int imageWidth;
    private String serialId;
    private String sourceType;

    public CarVideoOutWardInnerItemAdapter(Context context, String serialId) {
        this.context = context;
        this.serialId = serialId;
        inflater = LayoutInflater.from(context);
        // The dimension read here is passed only to setCornerRadius when thumbnails load, so it
        // sets the corner rounding, not a width.
        imageWidth = (int) this.context.getResources().getDimension(R.dimen.x12);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.carmodel_item_car_video_outward_inner, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Keeps this holder out of RecyclerView's recycle pool, so a bound row is not reused for
        // another position while the flag is false.
        holder.setIsRecyclable(false);
        final CarRelatedVideoBean item = items.get(position);
        ImageLoadOptions options = ImageLoader.load(item.getPicture()).setCornerRadius(imageWidth);
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        options.into(viewHolder.image);
        viewHolder.title.setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                //埋点
                EventTracker.trackEvent("shipindianji");
                // Position is reported one-based, so the first row sends "1". Concatenating with
                // "" turns a null serial id or video id into the text "null" before safeString
                // sees it.
                new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setModule("video")
                        .setSerialId(StringUtils2.safeString(StringUtils2.safeString(serialId + "")))
                        .setContentId(StringUtils2.safeString(StringUtils2.safeString(item.getVideoId() + "")))
                        .setPosition(StringUtils2.safeString((position + 1) + ""))
                        .build()
                        .report();
                // sourceType + "" passes the text "null" when setSourceType was never called.
                ModuleRouter.openPointCp(context, item.getVideoId(), serialId + "", sourceType + "");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void updateItems(List<CarRelatedVideoBean> list, boolean isAppend) {
        // The isAppend flag is not read: the new list always replaces the old items, and then the
        // whole list is redrawn.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setSourceType(String source_type) {
        this.sourceType = source_type;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;

        public VideoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.text);
        }
    }
}
