/*
 * Shows a city bar row whose root opens the city selector when clicked. init inflates the layout
 * and, through ButterKnife, attaches the root click to onViewClicked; bindData only keeps the
 * listener, ignoring position and data.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.untils.CityNavigator;

public class ItemCityBar extends LinearLayout implements NewsItemView {

    private Context context;
    private NewsItemActions listener;

    public ItemCityBar(Context context) {
        super(context);
        init(context);
    }

    public ItemCityBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemCityBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.news_item_city_bar,this,true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        // Binding runs after inflation so that R.id.ll_root exists when the click is attached.
        ButterKnife.bind(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bindData(int position, INewsData iNewsData, NewsItemActions listener) {
        this.listener=listener;
    }

    /**
     * The constructor's context is cast to Activity, so the view must be created with an Activity
     * context or this click throws ClassCastException.
     */
    @OnClick(R.id.ll_root)
    public void onViewClicked() {
        CityNavigator.openCitySelector((Activity) context);
    }
}
