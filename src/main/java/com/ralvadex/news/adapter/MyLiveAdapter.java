package com.ralvadex.news.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.news.R;
import com.ralvadex.news.activity.WatchLiveActivity;
import com.ralvadex.news.model.MyLiveModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The user's own lives: title, start time and visits of each; a tap opens the live room.
 */
public class MyLiveAdapter extends RecyclerView.Adapter<MyLiveAdapter.Holder> {

    private final Activity activity;
    private final List<MyLiveModel.VideosBean> items = new ArrayList<>();

    public MyLiveAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<MyLiveModel.VideosBean> getItems() {
        return items;
    }

    public void setItems(List<MyLiveModel.VideosBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * density);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Holder holder = new Holder(row);
        holder.title.setTextSize(15);
        holder.info.setTextSize(12);
        row.addView(holder.title);
        row.addView(holder.info);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MyLiveModel.VideosBean live = items.get(position);
        holder.title.setText(live.getTitle());
        long time = live.getBegintime();
        // Seconds since 1970, or milliseconds when the value is that large.
        String begin = time > 0
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time > 100000000000L ? time : time * 1000))
                : "";
        holder.info.setText(activity.getString(R.string.news_my_live_info, begin, live.getTotalvisit()));
        holder.itemView.setOnClickListener(v -> WatchLiveActivity.launch(activity, String.valueOf(live.getLiveid())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView info;

        Holder(View itemView) {
            super(itemView);
            title = new TextView(itemView.getContext());
            info = new TextView(itemView.getContext());
        }
    }
}
