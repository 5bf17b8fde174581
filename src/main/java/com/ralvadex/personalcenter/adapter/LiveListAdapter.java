/*
 * Fills each live-list row from a Live.VideosBean: the title text, the begin time formatted to the
 * minute, and the cover image loaded into a NiceImageView.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.Live;
import com.ralvadex.personalcenter.tools.DateFormatter;
import com.ralvadex.personalcenter.widgets.NiceImageView;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.drarono.root.image.ImageLoader;

public class LiveListAdapter extends SuperAdapter<Live.VideosBean> {


    public LiveListAdapter(Context context,
            int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(SuperViewHolder holder, int position, int layoutResId, Live.VideosBean data) {
        holder.setText(R.id.tv_desc, data.getTitle());
        String date = DateFormatter.format(data.getBegintime(), "yyyy-MM-dd HH:mm");
        // A status of 0 or 1 puts a fixed prefix before the date, so status 1 shows the prefix and
        // then the time, while status 2 shows the date alone.
        if (data.getStatus() == 0 || data.getStatus() == 1) {//预告状态
            date = "预告  " + date;
        }
        holder.setText(R.id.tv_date, date);
        ImageLoader.load(data.getCoverimg()).into(
                (NiceImageView) holder.getView(R.id.iv_cover));
    }
}
