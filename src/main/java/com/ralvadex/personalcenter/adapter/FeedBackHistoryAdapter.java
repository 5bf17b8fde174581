package com.ralvadex.personalcenter.adapter;

import android.content.Context;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.FeedBackHistory;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;

/**
 * The user's sent feedback: its text and when it was sent.
 */
public class FeedBackHistoryAdapter extends SuperAdapter<FeedBackHistory> {

    public FeedBackHistoryAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, FeedBackHistory item) {
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_date, item.getCreatetime());
    }
}
