package com.ralvadex.news.widget.autoshow;

import android.content.Context;

import com.ralvadex.news.adapter.ShortVideoColumAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.autoshow.AutoShowShortVideoColumn;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.widget.item.AutoShowListener;

/**
 * 车展小视频 column (type 11): a row of short videos with a link to more; a video opens its link.
 */
public class ItemViewAutoSmallVideoColumn extends AutoShowListCard {
    private final ShortVideoColumAdapter adapter;
    private AutoShowShortVideoColumn model;

    public ItemViewAutoSmallVideoColumn(Context context) {
        super(context, "ItemViewAutoSmallVideoColumn");
        adapter = new ShortVideoColumAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(int position, IAutoShowData data, AutoShowListener listener) {
        if (!(data instanceof AutoShowShortVideoColumn)) {
            return;
        }
        this.model = (AutoShowShortVideoColumn) data;
        this.listener = listener;
        this.position = position;
        setTitle(model.title, model.moreUrl);
        adapter.setListener(listener);
        adapter.setItems(model.list);
    }

    /**
     * The column came into view.
     */
    public void onExposure() {
        if (model != null) {
            AnalyticsTracker.getInstance().title("xiaoshipin").send();
        }
    }
}
