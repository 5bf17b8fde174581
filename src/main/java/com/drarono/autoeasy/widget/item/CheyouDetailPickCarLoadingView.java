/*
 * Footer row for a car list that shows a loading image while more items load; it has no data to
 * show, so binding changes nothing.
 */
package com.drarono.autoeasy.widget.item;

import android.content.Context;
import android.widget.ImageView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.PickCarLoadingModel;
import com.drarono.autoeasy.widget.BaseItemView;

/**
 * 选车列表底部加载更多view
 */

public class CheyouDetailPickCarLoadingView extends BaseItemView<PickCarLoadingModel> {
    private Context context;

    public CheyouDetailPickCarLoadingView(Context context){
        super(context);
        this.context = context;
    }
    protected ImageView extra_loading;

    @Override
    protected int getLayoutID() {
        return R.layout.item_pick_car_loading;
    }

    @Override
    protected void findViews() {
        // Kept only as a field; nothing here starts or changes the image.
        extra_loading = (ImageView) findViewById(R.id.loading_imageview);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public BaseItemView<PickCarLoadingModel> newView(Context context) {
        return new CheyouDetailPickCarLoadingView(context);
    }

    /**
     * Empty body: the row looks the same for every model and position.
     */
    @Override
    protected void setData(PickCarLoadingModel data, int position) {

    }
}
