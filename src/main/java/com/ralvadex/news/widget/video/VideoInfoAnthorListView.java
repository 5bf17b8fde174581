/*
 * A horizontal, scrollable list of author entries for the video header, backed by a RecyclerView
 * and a VideoAnthorAdapter. initView inflates the layout, binds the RecyclerView and configures it
 * with a horizontal linear layout manager, inset padding and a transparent spacer decoration
 * between items. setData then hands the author list and the detail helper to the adapter, which
 * renders them.
 */
package com.ralvadex.news.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.VideoAnthorAdapter;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;

import java.util.List;

public class VideoInfoAnthorListView extends LinearLayout {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    private VideoAnthorAdapter adapter;
    private Context context;
    private List<UserInfo> userList;
    private NewsDetailHelper listener;
    public VideoInfoAnthorListView(Context context) {
        super(context);
        initView(context);
    }

    public VideoInfoAnthorListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public VideoInfoAnthorListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_video_anthor_list, this, true);
        ButterKnife.bind(this);
        // A transparent rectangle 4dp wide and 0 tall acts as an invisible 4dp gap between items
        // in horizontal orientation.
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(DensityUtils2.dp2px(4.0F), 0);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.TRANSPARENT);
        decoration.setDrawable(drawable);
        // clipToPadding false with 20dp left and 8dp right padding makes the first item start
        // inset while scrolled items can still draw into the padding.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setPadding(DensityUtils2.dp2px(20.0F), 0, DensityUtils2.dp2px(8.0F), 0);
        adapter = new VideoAnthorAdapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * The adapter is created in initView, so the guard only matters if setData runs before
     * construction finishes; the list and helper go straight to the adapter.
     */
    public void setData(List<UserInfo> list, NewsDetailHelper listener) {
        if (adapter != null) {
            this.listener = listener;
            userList = list;
            adapter.setData(list,listener);
        }
    }

    public void clear() {
    }
}
