package com.ralvadex.news.widget.autoshow;

import android.content.Context;

import com.ralvadex.news.adapter.AutoShowCarModelAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.autoshow.AutoShowCarModel;
import com.ralvadex.news.model.autoshow.BaseMoreAndList;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.widget.item.AutoShowListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 车展车型 module (type 3): the show's new cars in a row; a car opens its page.
 */
public class ItemViewAutoCarModel extends AutoShowListCard {
    private final AutoShowCarModelAdapter adapter = new AutoShowCarModelAdapter(new ArrayList<AutoShowCarModel.AutoShowCarModelItem>());
    private BaseMoreAndList model;

    public ItemViewAutoCarModel(Context context) {
        super(context, "ItemViewAutoCarModel");
        recyclerView.setAdapter(adapter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bind(int position, IAutoShowData data, AutoShowListener listener) {
        if (!(data instanceof BaseMoreAndList)) {
            return;
        }
        this.model = (BaseMoreAndList) data;
        this.listener = listener;
        this.position = position;
        setTitle(model.title, model.moreUrl);
        adapter.setSource(model.crgn);
        adapter.setItemClickListener(listener);
        adapter.setItems((List<AutoShowCarModel.AutoShowCarModelItem>) model.list);
    }

    /**
     * The module came into view: reported with its channel.
     */
    public void onExposure() {
        if (model != null) {
            AnalyticsTracker.getInstance().title("chexing").setChannel(model.crgn).send();
        }
    }
}
