/*
 * Shows a horizontally scrolling row of recommended new car series with a "more" link, and reports
 * taps and exposures to AnalyticsTracker. bindData copies the recommendation list and a routing
 * schema from a NewsNewCarRecommendModel into fields and hands the list to the adapter. Tapping a
 * card opens that series' summary page, and tapping the more text routes through the stored
 * schema. When scrolling stops, trackVisibleCards sends one show event per visible card, ranked
 * 1-based by its place in the adapter's items.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.data.DataManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.ItemNewCarRecommendModelAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.NewCarRecommendModel;
import com.ralvadex.news.model.NewsNewCarRecommendModel;
import com.ralvadex.news.untils.NewsRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * 新车推荐
 */
public class ItemViewNewCarRecommendModel extends LinearLayout implements NewsItemView<INewsData> {
    @BindView(R2.id.itemViewNewCarRecommendModelRv)
    RecyclerView mCardRecyclerView;
    @BindView(R2.id.tv_news_item_view_new_car_recommend_model_more)
    TextView mMoreTv;
    private Context context;
    private ItemNewCarRecommendModelAdapter adapter;
    private NewsItemActions listener;
    private NewsNewCarRecommendModel newsData;
    /**
     * Holds the route for the more link, copied from the last valid bindData.
     */
    private String schema;
    /**
     * The list from the last valid bindData, indexed by layout position in trackVisibleCards.
     */
    private List<NewCarRecommendModel> recommendModels;
    private int newsListPosition;

    /**
     * The one- and two-argument constructors delegate with null attrs and a style of -1, so
     * initView runs exactly once per instance through the three-argument constructor.
     */
    public ItemViewNewCarRecommendModel(Context context) {
        this(context, null);
    }

    public ItemViewNewCarRecommendModel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ItemViewNewCarRecommendModel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Passing this as root attaches the inflated layout to this view, which lets
        // ButterKnife.bind find the RecyclerView and the more text.
        LayoutInflater.from(context).inflate(R.layout.news_itemivew_new_car_recommend_model, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.news_comm_color_FFFFFF);
        // Cards are laid out horizontally in normal order, and item prefetch is turned on for the
        // scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setItemPrefetchEnabled(true);
        mCardRecyclerView.setLayoutManager(layoutManager);

        adapter = new ItemNewCarRecommendModelAdapter();
        mCardRecyclerView.setAdapter(adapter);

        // The reported position is 1-based. A tapped third card has index 2 and is reported as 3,
        // and a model missing from the adapter gives -1 and is reported as 0. Any exception from
        // routing or tracking is caught and printed, so it does not leave the click handler.
        adapter.setClickListener(recommendModel -> {
            try {
                NewsRouter.openSummarize(getContext(), recommendModel.serialId + "", recommendModel.serialName);
                int modelPosition = adapter.getItems().indexOf(recommendModel);
                AnalyticsTracker.getInstance()
                        .setCityId(DataManager.getInstance().cityId)
                        .setProvinceId(DataManager.getInstance().provinceId)
                        .setObjectId(recommendModel.serialId)
                        .setAction("xinchetuijian")
                        .setPosition(modelPosition + 1)
                        .setModule("car_model")
                        .send();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // trackVisibleCards is public, so callers can also report exposures without waiting for a
        // scroll to end.
        mCardRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposures are reported once scrolling stops, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    trackVisibleCards();
            }
        });

        mMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The instrumentation enter and exit calls bracket the routing and the analytics.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The schema comes from the most recent valid bindData.
                Router2.build(schema).
                        go(view.getContext());
                AnalyticsTracker.getInstance()
                        .setCityId(DataManager.getInstance().cityId)
                        .setProvinceId(DataManager.getInstance().provinceId)
                        .setSource("gengduo")
                        .setAction("xinchetuijian")
                        .send();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        setTag(ItemRecommendCarView.class.getSimpleName());
    }

    /**
     * 设置当前卡片在新闻列表中的位置
     */
    public void setNewsListPosition(int newsListPosition) {
        this.newsListPosition = newsListPosition;
    }

    /**
     * Sends a single show event for the whole row, without per-model series or rank fields.
     */
    public void trackCardExposure() {
        AnalyticsTracker.getInstance()
                .setEventType("xinchetuijiankapian")
                .setCityId(DataManager.getInstance().cityId)
                .setProvinceId(DataManager.getInstance().provinceId)
                .put("engine", 1)
                .trackShow();
    }

    public void trackVisibleCards() {
        // The cast relies on the LinearLayoutManager installed in initView. Any exception in the
        // loop is printed and ends reporting for this call.
        try {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mCardRecyclerView.getLayoutManager();
            // The range is inclusive. With first 0 and last 2, three events are sent. When nothing
            // is visible, the first position is -1, and the bounds check below ends the loop at
            // once.
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
            while (firstPosition <= lastPosition) {
                // An index outside recommendModels stops the loop instead of skipping one card.
                // recommendModels is null before the first valid bind.
                if (firstPosition < 0 || recommendModels == null || firstPosition >= recommendModels.size()) {
                    break;
                }
                NewCarRecommendModel recommendModel = recommendModels.get(firstPosition);
                // The rank comes from the model's index in the adapter's items plus one, not from
                // the layout position.
                int modelPosition = adapter.getItems().indexOf(recommendModel);
                AnalyticsTracker.getInstance()
                        .setCarSeriesId(recommendModel.serialId)
                        .setModule("car_model")
                        .setEventName("xinchetuijiankapian")
                        .setRank(modelPosition + 1)
                        .setCityId(DataManager.getInstance().cityId)
                        .setProvinceId(DataManager.getInstance().provinceId)
                        .put("engine", 1)
                        .trackShow();
                firstPosition++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void bindData(int position, INewsData newsData, NewsItemActions listener) {
        // Null or other data types are ignored, leaving the previous list, schema and listener in
        // place.
        if (newsData != null && newsData instanceof NewsNewCarRecommendModel) {
            this.newsData = (NewsNewCarRecommendModel) newsData;
            this.listener = listener;
            // The data's own list reference is kept, and trackVisibleCards reads it later.
            recommendModels = this.newsData.newCarRecommendModels;
            schema = this.newsData.newCarSchema;
            // An empty or null list clears the adapter's items. recommendModels
            // and schema are still replaced.
            if (!CollectionUtils.isEmpty(recommendModels)) {
                adapter.setItems(recommendModels);
            } else {
                adapter.setItems(new ArrayList<NewCarRecommendModel>());
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
