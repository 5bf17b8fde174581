package com.ralvadex.news.widget.autoshow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.widget.item.AutoShowListener;

/**
 * Shape shared by the auto show modules that hold a list: a title line with an optional "更多"
 * link over a horizontal list.
 */
abstract class AutoShowListCard extends LinearLayout implements AutoShowItemView<IAutoShowData> {
    protected final TextView titleView;
    protected final TextView moreView;
    protected final RecyclerView recyclerView;
    protected AutoShowListener listener;
    protected int position;
    private String moreUrl;

    AutoShowListCard(Context context, String tag) {
        super(context);
        setTag(tag);
        setOrientation(VERTICAL);
        int padding = DensityUtils2.dp2px(20.0F);
        setPadding(padding, padding / 2, 0, padding / 2);
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(HORIZONTAL);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleBar.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        moreView = new TextView(context);
        moreView.setText("更多");
        moreView.setPadding(padding, 0, padding, 0);
        moreView.setVisibility(GONE);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !TextUtils.isEmpty(moreUrl)) {
                    listener.onItemClick(getContext(), moreUrl, position);
                }
            }
        });
        titleBar.addView(moreView);
        addView(titleBar);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = padding / 2;
        addView(recyclerView, params);
    }

    protected void setTitle(String title, String moreUrl) {
        this.moreUrl = moreUrl;
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        moreView.setVisibility(TextUtils.isEmpty(moreUrl) ? GONE : VISIBLE);
    }

    @Override
    public View getView() {
        return this;
    }
}
