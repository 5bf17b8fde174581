/*
 * Shows three horizontal lists for a new-user recommendation item: price filters, car brands and
 * car models. initView inflates the layout and gives each list its own horizontal
 * LinearLayoutManager. bindData walks the item's tag groups and, by each group's type code,
 * installs a new adapter on the matching list. trackCarModel asks whichever car-model adapter
 * bindData installed last for a position and reports it as a car-model exposure.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.news.R;
import com.ralvadex.news.adapter.NewUserRecommendCarBrandAdapter;
import com.ralvadex.news.adapter.NewUserRecommendCarModelAdapter;
import com.ralvadex.news.adapter.NewUserRecommendPriceFilterAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.ItemNewUserRecommend;

public class ItemNewUserRecommendView extends LinearLayout implements NewsItemView<INewsData> {
    private RecyclerView priceFilterRv;
    private RecyclerView carBrandRv;
    private RecyclerView carModelRv;

    public ItemNewUserRecommendView(Context context) {
        super(context);
        initView(context);
    }

    public ItemNewUserRecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemNewUserRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The orientation is set before inflating the layout. The tag becomes the simple class name,
     * "ItemNewUserRecommendView".
     */
    private void initView(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.news_item_new_user_recommend, ItemNewUserRecommendView.this);

        setTag(getClass().getSimpleName());

        priceFilterRv = (RecyclerView) findViewById(R.id.news_item_new_user_recommend_price_filter);
        carBrandRv = (RecyclerView) findViewById(R.id.news_item_new_user_recommend_car_brand);
        carModelRv = (RecyclerView) findViewById(R.id.news_item_new_user_recommend_car_model);
        // Each RecyclerView gets its own manager, because a LinearLayoutManager can be attached to
        // only one RecyclerView at a time.
        LinearLayoutManager priceFilterLayoutManager = new LinearLayoutManager(context);
        priceFilterLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        LinearLayoutManager carBrandLayoutManager = new LinearLayoutManager(context);
        carBrandLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        LinearLayoutManager carModelLayoutManager = new LinearLayoutManager(context);
        carModelLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        priceFilterRv.setLayoutManager(priceFilterLayoutManager);
        carBrandRv.setLayoutManager(carBrandLayoutManager);
        carModelRv.setLayoutManager(carModelLayoutManager);

    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions actions) {
        if (data == null) {
            return;
        }
        // Any non-null data is cast without a type check, so callers must pass an
        // ItemNewUserRecommend.
        ItemNewUserRecommend itemNewUserRecommend = (ItemNewUserRecommend) data;
        if (itemNewUserRecommend.list == null) {
            return;
        }
        // Type 1 goes to the price filter list, 4 to the brand list and 2 to the model list. Other
        // types, null groups and groups with a null list are skipped. With duplicate types, the
        // later group's adapter replaces the earlier one. A list whose type is missing keeps its
        // adapter from an earlier bind. Each new adapter gets the item position.
        for (int i = 0; i < itemNewUserRecommend.list.size(); i++) {
            ItemNewUserRecommend.CarTagList carTagList = itemNewUserRecommend.list.get(i);
            if (carTagList != null && carTagList.list != null) {
                if (carTagList.type == 1) {
                    NewUserRecommendPriceFilterAdapter mAdapter = new NewUserRecommendPriceFilterAdapter(carTagList.list, position);
                    priceFilterRv.setAdapter(mAdapter);
                } else if (carTagList.type == 4) {
                    NewUserRecommendCarBrandAdapter mAdapter = new NewUserRecommendCarBrandAdapter(carTagList.list, position);
                    carBrandRv.setAdapter(mAdapter);
                } else if (carTagList.type == 2) {
                    NewUserRecommendCarModelAdapter mAdapter = new NewUserRecommendCarModelAdapter(carTagList.list, position);
                    carModelRv.setAdapter(mAdapter);
                }
            }
        }
    }


    /**
     * Does nothing until bindData has installed a car-model adapter; otherwise it passes that
     * adapter's getPosition value on to the exposure report.
     */
    public void trackCarModel() {
        if (carModelRv.getAdapter() == null) {
            return;
        }
        NewUserRecommendCarModelAdapter adapter = (NewUserRecommendCarModelAdapter)carModelRv.getAdapter();
        int position = adapter.getPosition();
        trackCarModelExposure(position);
    }

    /**
     * 埋点 车型卡片上报
     */
    private void trackCarModelExposure(int position) {
        // Always sends the same category, module, source, empty rc para and engine 2, with the given position.
        AnalyticsTracker.getInstance()
                .setCategory("chexing")
                .setModule("car_model")
                .setSource("tuijianchexingkapian")
                .setPosition(position)
                .setRcPara("")
                .put("engine", 2).send();
    }

    @Override
    public View getView() {
        return this;
    }
}
