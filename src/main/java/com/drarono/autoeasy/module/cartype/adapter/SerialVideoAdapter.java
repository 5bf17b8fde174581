package com.drarono.autoeasy.module.cartype.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.datebase.model.SeriesVideoModel;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A series' videos: the cover in a frame (R.id.current_video_layout_videoadapter, tagged with its
 * video) that the page plays the video in, then the title and the source with the play count.
 * Tapping the title or source opens the video's detail page through the listener.
 */
public class SerialVideoAdapter extends BaseAdapter {

    /** Clicks on a row's text, and the page's wish to play a video once the list settles. */
    public interface VideoItemListener {
        void onClick(SeriesVideoModel model);

        void setPendingPlay(boolean isPending);
    }

    private final Context mContext;
    private final VideoItemListener listener;
    private List<SeriesVideoModel> list = new ArrayList<>();
    private String serialId;

    public SerialVideoAdapter(Context context, VideoItemListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public List<SeriesVideoModel> getList() {
        return list;
    }

    public void setList(List<SeriesVideoModel> items) {
        list = items == null ? new ArrayList<SeriesVideoModel>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SeriesVideoModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = holder.create(mContext);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final SeriesVideoModel model = getItem(position);
        // The list position, counting the pull-to-refresh header row.
        model.postionListView = position + 1;
        if (TextUtils.isEmpty(model.mSerialId)) {
            model.mSerialId = serialId;
        }
        holder.videoLayout.setTag(model);
        ImageLoader2.getInstance().displayImage(model.coverimg, holder.cover);
        holder.duration.setText(model.duration);
        holder.title.setText(model.title);
        String info = TextUtils.isEmpty(model.sourcename) ? "" : model.sourcename + "  ";
        holder.info.setText(info + ResourceUtils.formatCount(model.totalvisit) + "次播放");
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(model);
                }
            }
        };
        holder.title.setOnClickListener(open);
        holder.info.setOnClickListener(open);
        return convertView;
    }

    private static class Holder {
        FrameLayout videoLayout;
        ImageView cover;
        TextView duration;
        TextView title;
        TextView info;

        View create(Context context) {
            int padding = ResourceUtils.dp2px(15);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(0, 0, 0, padding);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            videoLayout = new FrameLayout(context);
            videoLayout.setId(R.id.current_video_layout_videoadapter);
            int width = ResourceUtils.getScreenWidth(context);
            row.addView(videoLayout, new LinearLayout.LayoutParams(width, width * 9 / 16));
            cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            videoLayout.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            duration = new TextView(context);
            duration.setTextColor(Color.WHITE);
            duration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            duration.setPadding(padding / 3, 0, padding / 3, 0);
            duration.setBackgroundColor(0x80000000);
            FrameLayout.LayoutParams durationParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
            durationParams.setMargins(0, 0, padding / 2, padding / 2);
            videoLayout.addView(duration, durationParams);

            title = new TextView(context);
            title.setTextColor(Color.parseColor("#222222"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setPadding(padding, padding / 2, padding, 0);
            row.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            info = new TextView(context);
            info.setTextColor(Color.parseColor("#999999"));
            info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            info.setPadding(padding, padding / 3, padding, 0);
            row.addView(info, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setTag(this);
            return row;
        }
    }
}
