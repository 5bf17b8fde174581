package com.ralvadex.news.widget.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.news.R;
import com.ralvadex.news.model.IContinuousPlayData;

/**
 * Empty row for a continuous-play entry that no row shows.
 */
public class ItemCPVideoDefaultView extends LinearLayout implements ContinuousPlayItem {

    public ItemCPVideoDefaultView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.news_item_default, this, true);
    }

    @Override
    public void bind(int position, IContinuousPlayData data, ContinuousPlayListener listener) {
    }

    @Override
    public View getView() {
        return this;
    }
}
