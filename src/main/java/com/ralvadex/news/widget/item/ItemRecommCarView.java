/*
 * Shows a horizontally scrolling row of recommended car-model cards and reports an analytics
 * exposure for each card that is visible when scrolling stops. bindData accepts only a
 * NewsRecommendCarModel with a non-empty car list. It stores that list in carList and passes it to
 * ItemRecommCarAdapter, along with a flag that is set when no car in the list is on sale. The
 * exposure reporter reads carList by visible adapter position, so carList and the adapter's data
 * must stay in step.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.ItemRecommCarAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.NewsCarModel;
import com.ralvadex.news.model.NewsRecommendCarModel;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemRecommCarView extends LinearLayout implements NewsItemView<INewsData> {


    @BindView(R.id.itemViewCarModelRv)
    RecyclerView mCardRecyclerView;

    private Context context;
    private ItemRecommCarAdapter adapter;
    private List<NewsCarModel> carList;

    /**
     * The one- and two-argument constructors chain into the three-argument one, so initView runs
     * exactly once per instance.
     */
    public ItemRecommCarView(Context context) {
        this(context, null);
    }

    public ItemRecommCarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ItemRecommCarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with a non-null root attaches the layout to this view. ButterKnife.bind relies
        // on that on the next line to find the RecyclerView.
        LayoutInflater.from(context).inflate(R.layout.news_itemivew_car_model, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setPadding(0, DensityUtils2.dp2px(20.0F), 0, 0);
        setBackgroundResource(R.color.news_comm_color_FFFFFF);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Prefetch is turned on explicitly, letting the horizontal list prepare upcoming cards
        // ahead of time.
        linearLayoutManager.setItemPrefetchEnabled(true);
        mCardRecyclerView.setLayoutManager(linearLayoutManager);
        mCardRecyclerView.setClipToPadding(false);
        // Sets 20dp of start padding and 8dp of end padding. With clipToPadding off, cards scroll
        // visibly through that padding.
        mCardRecyclerView.setPadding(DensityUtils2.dp2px(20.0F), 0, DensityUtils2.dp2px(8.0F), 0);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        GradientDrawable drawable = new GradientDrawable();
        // A transparent 12dp by 0 rectangle makes the divider decoration a plain 12dp gap between
        // cards.
        drawable.setSize(DensityUtils2.dp2px(12.0F), 0);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.TRANSPARENT);
        dividerDecoration.setDrawable(drawable);
        adapter = new ItemRecommCarAdapter();
        mCardRecyclerView.setAdapter(adapter);
        mCardRecyclerView.addItemDecoration(dividerDecoration);
        // Exposure is sent only when scrolling returns to idle, so cards that are passed over
        // mid-fling are not reported.
        mCardRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleExposure();
                }
            }
        });
        // The fixed tag string lets other code identify this card by tag.
        setTag("ItemRecommCarView");
    }

    // Reports an exposure event for each visible car card once scrolling stops.
    public void reportVisibleExposure() {
        try {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mCardRecyclerView.getLayoutManager();
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();

            // Walks from findFirstVisibleItemPosition to findLastVisibleItemPosition. A negative
            // index or one past carList ends the loop at once.
            for (int position = firstPosition; position <= lastPosition; position++) {
                if (position < 0) return;
                if (carList == null || position >= carList.size()) return;
                NewsCarModel newsCarModel = carList.get(position);
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                // rc_para is serialized to JSON through the instrumented Gson wrapper and attached
                // only when it is present.
                if (newsCarModel.rc_para != null) {
                    tracker.setRcPara(NBSGsonInstrumentation.toJson(new Gson(), newsCarModel.rc_para));
                }
                // The serial id is converted with Integer.valueOf. If that conversion fails,
                // control goes to the catch block and reporting stops for the remaining cards.
                // Positions are 1-based: adapter index 2 is sent as 3.
                tracker.setSerialId(Integer.valueOf(newsCarModel.getSerialId()))
                                .setPosition(position + 1)
                                .setContentType("car_model")
                                .setCardName("chexingkapian")
                                .trackShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions callback) {
        // Data that is null or of another model type is ignored and the previous cards stay in
        // place.
        if (data == null || !(data instanceof NewsRecommendCarModel)) {
            return;
        }
        // carList is replaced only after the empty check, so exposures keep matching the cards
        // the adapter shows.
        List<NewsCarModel> newCarList = ((NewsRecommendCarModel) data).carData;
        if (CollectionUtils.isEmpty(newCarList)) {
            return;
        }
        carList = newCarList;
        // The hide flag is computed from the whole list before the models are set. For example,
        // sale states ["0", "3"] give true, and ["0", "1"] give false.
        adapter.setHideUnavailable(isAllOffSale(carList));
        adapter.setCarModels(carList);
    }

    // True when no car in the list has sale state "1".
    private boolean isAllOffSale(List<NewsCarModel> newsCarModels) {
        // The loop stops at the first car whose sale state equals "1". TextUtils.equals also
        // accepts a null saleState without throwing. An empty list would return true, but bindData
        // never passes one.
        for (NewsCarModel newsCarModel : newsCarModels) {
            if (TextUtils.equals(newsCarModel.saleState, "1")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public View getView() {
        // The row is its own item view.
        return this;
    }
}
