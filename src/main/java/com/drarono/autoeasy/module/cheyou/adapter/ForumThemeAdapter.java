package com.drarono.autoeasy.module.cheyou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.cheyou.CheyouDetialActivity;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts found by a theme search: title (search words marked) and text. A click opens the post.
 */
public class ForumThemeAdapter extends KeywordListAdapter<CheyouList> {

    /** The page the rows belong to; rows open posts only while it is available. */
    private final CallBacackAvailableListener listener;

    public ForumThemeAdapter(Context context, CallBacackAvailableListener listener) {
        super(context);
        this.listener = listener;
        mList = new ArrayList<>();
    }

    /** A first page replaces the rows, a further page is appended. */
    public void setData(List<CheyouList> list, boolean isLoadMore) {
        if (!isLoadMore) mList.clear();
        if (list != null) mList.addAll(list);
        notifyDataSetChanged();
    }

    /** Redraws after rows changed in place. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cheyou_search_result_item, parent, false);
        }
        final CheyouList post = getItem(position);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null || listener.isAvailable()) {
                    String id = TextUtils.isEmpty(post.id) ? String.valueOf(post.topicId) : post.id;
                    CheyouDetialActivity.start(mContext, id, true, String.valueOf(post.topicMode));
                }
            }
        });
        convertView.findViewById(R.id.search_result_icon).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.search_result_title)).setText(highlight(post.title));
        ((TextView) convertView.findViewById(R.id.search_result_summary)).setText(highlight(post.content));
        return convertView;
    }
}
