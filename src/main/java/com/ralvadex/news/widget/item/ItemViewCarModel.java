package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.news.model.INewsData;

/**
 * Car model card of the feed (TYPE_CAR_MODEL): the horizontal car list of ItemViewTempCarModel,
 * with the exposure calls the feed pages make on it.
 */
public class ItemViewCarModel extends ItemViewTempCarModel implements NewsItemView<INewsData> {

    public ItemViewCarModel(Context context) {
        super(context);
    }

    public ItemViewCarModel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reports the visible ads again; with clearLastRecord every visible ad counts as new.
     */
    public void refresh(boolean clearLastRecord) {
        trackAdExposure(clearLastRecord);
    }

    /**
     * Reports the visible car cards and the ads not yet reported.
     */
    public void reportExposure() {
        trackVisibleItems();
        trackAdExposure(false);
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions actions) {
        super.bindData(position, data, actions);
    }

    @Override
    public View getView() {
        return this;
    }
}
