/*
 * Shows one news-list card holding a horizontal, swipeable row of car models, some of which carry
 * ad data in mAdBean. bindData stores the card data and channel actions and hands the models to
 * the adapter. The two click callbacks either open the ad link or route to a car page, then send
 * an analytics event. The event's name and position depend on whether the card is the local
 * recommendation. Scrolling drives two tracking paths: non-ad cards are reported when scrolling
 * stops, and ads on every scroll. The adExposed map keeps each ad position from being reported
 * again until it leaves view.
 */
package com.ralvadex.news.widget.item;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.ItemTempCarModelAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.NewsCarModel;
import com.ralvadex.news.model.NewsCarModelData;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.RecyclerViewPositions;
import com.ralvadex.news.untils.RouteBuilder;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ssp.ad.AdManager;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 首页 新闻列表 车型
 */
@NBSInstrumented
public class ItemViewTempCarModel extends LinearLayout implements NewsItemView<INewsData> {

    private Context context;
    private NewsCarModelData carModelData;
    private NewsItemActions channelInfo;
    private ItemTempCarModelAdapter adapter;
    /**
     * The list given to the adapter in bindData; trackVisibleItems and hasUnexposedAd index it by
     * adapter position.
     */
    private List<NewsCarModel> carModels;
    /**
     * Position of this card in the outer news list, set from outside; it is the analytics position
     * whenever the card is not the local one.
     */
    private int newsListPosition;

    /**
     * 广告是否已曝光
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Boolean> adExposed = new HashMap<>();

    /**
     * Both bound views stay null until ButterKnife.bind runs in initView.
     */
    @BindView(R2.id.news_card_recyclerView)
    RecyclerView mCardRecyclerView;

    @BindView(R2.id.news_rec_car_title)
    TextView mTitleView;

    public ItemViewTempCarModel(Context context) {
        this(context, null);
    }

    public ItemViewTempCarModel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ItemViewTempCarModel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, since the shorter two delegate to this one.
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The layout is inflated into this view before ButterKnife.bind, so the bound ids exist
        // when bind looks them up.
        LayoutInflater.from(context).inflate(R.layout.news_itemivew_car_model, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setPadding(0, DensityUtils2.dp2px(12), 0, 0);
        setBackgroundResource(R.color.news_comm_color_FFFFFF);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setItemPrefetchEnabled(true);
        mCardRecyclerView.setLayoutManager(layoutManager);
        // With clipping off, cards scroll through the 20dp left and 8dp right padding instead of
        // being cut at its edge.
        mCardRecyclerView.setClipToPadding(false);
        mCardRecyclerView.setPadding(DensityUtils2.dp2px(20), 0, DensityUtils2.dp2px(8), 0);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);

        // A transparent 12dp-wide rectangle gives the horizontal decoration its gap width, so
        // cards sit 12dp apart with nothing drawn between them.
        GradientDrawable horDivider =new GradientDrawable() ;
        horDivider.setSize(DensityUtils2.dp2px(12),0);
        horDivider.setShape(GradientDrawable.RECTANGLE);
        horDivider.setColor(Color.TRANSPARENT);
        decoration.setDrawable(horDivider);

        adapter = new ItemTempCarModelAdapter();
        adapter.setEmptyText(NewsRouter.getLizText());
        mCardRecyclerView.setAdapter(adapter);
        mCardRecyclerView.addItemDecoration(decoration);

        adapter.setClickListener(new ItemTempCarModelAdapter.OnCarModelClickListener() {
            @Override
            public void onAskPriceClick(NewsCarModel data) {
                // An ad card's button opens the ad link, and the cast requires this view to have
                // been created with an Activity context.
                if (data.mAdBean != null) {
                    //广告处理
                    AdLinkOpener.openLink((Activity) context, data.mAdBean.getUrl(), data.mAdBean);
                    // indexOf gives a 0-based index, so the third card (index 2) is sent as
                    // position 3.
                    int position = adapter.getCarModels().indexOf(data);
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    if (isLocalTabSelected()) {
                        tracker.setEvent("bendirendouzaikanchexing").setPosition(position + 1).setSection("xundijia").setSerialId(data.mAdBean.getSerialId()).setType("car_model").send();
                    } else {
                        // Outside the local tab the position is the card's place in the news list,
                        // not the model's index in the row.
                        tracker.setEvent("tuijianchexing").setPosition(newsListPosition);
                        tracker.setPid(Integer.valueOf(data.mAdBean.getPid())).setSection("ad_chexing").setAdType("ad_default").send();
                    }

                    AdManager.getInstance().onAdExposed(data.mAdBean);
                } else {
                    // Non-ad clicks need channelInfo from bindData and do nothing before it is
                    // set.
                    if (null == channelInfo) {
                        return;
                    }
                    String lastPageName = "";
                    // The channel mode picks the page name passed to the route; any other mode
                    // leaves it empty.
                    switch (channelInfo.getMode()) {

                        case NewsItemActions.MODE_1103:
                            lastPageName = "shouyediquye";
                            break;
                        case NewsItemActions.MODE_1105:
                            lastPageName = "shouyedingxiangzhanshiye";
                            break;
                        case NewsItemActions.MODE_FEED:
                            lastPageName = "shouye";
                            break;

                        case NewsItemActions.MODE_1009:
                            lastPageName = "xincheye";
                            break;
                        default:
                            break;

                    }
                    String schema = data.schema;
                    // Navigation is skipped for an empty schema, but the analytics event below is
                    // still sent.
                    if (!TextUtils.isEmpty(schema)) {
                        Router2.build(new RouteBuilder.Builder(schema).setSource("xundijia").setPage(lastPageName).setTag("chexingkapian").build().build()).go(context);
                    }
                    int position = adapter.getCarModels().indexOf(data);
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    if (isLocalTabSelected()) {
                        tracker.setEvent("bendirendouzaikan").setPosition(position + 1);
                    } else {
                        tracker.setEvent("chexingkapian").setPosition(newsListPosition);
                    }
                    tracker.setSection("xundijia").setSerialId(data.getSerialId()).setType("car_model").send();
                }
            }

            @Override
            public void onItemClick(NewsCarModel data) {
                // Integer.valueOf throws NumberFormatException on a non-numeric pid or serial id;
                // the catch prints it and the event is dropped, though navigation may already have
                // happened.
                try {
                    if (data.mAdBean != null) {
                        // In the local tab an ad card opens the car summary page and sends only a
                        // click track instead of opening the ad link.
                        if (isLocalTabSelected()) {
                            NewsRouter.openSummarize(getContext(), data.getSerialId() + "", data.getSerialName());
                            AdManager.getInstance().sendClickTrack(data.mAdBean);
                        } else {
                            AdLinkOpener.openLink((Activity) context, data.mAdBean.getUrl(), data.mAdBean);
                        }
                        int position = adapter.getCarModels().indexOf(data);
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        tracker.setPid(Integer.valueOf(data.mAdBean.getPid()));

                        if (isLocalTabSelected()) {
                            tracker.setEvent("bendirendouzaikanchexing").setPosition(position + 1);
                        } else {
                            tracker.setEvent("tuijianchexing").setPosition(newsListPosition);
                        }

                        tracker.setSection("ad_chexing");

                        tracker.setAdType("ad_default").send();

                    } else {
                        NewsRouter.openSummarize(getContext(), data.getSerialId() + "", data.getSerialName());
                        int position = adapter.getCarModels().indexOf(data);
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        if (data.rc_para != null) {
                            Gson gson = new Gson();
                            // gson is a fresh non-null Gson, so the instanceof test holds and
                            // serialization goes through NBSGsonInstrumentation.toJson.
                            String rcparam = !(gson instanceof Gson) ? gson.toJson(data.rc_para) : NBSGsonInstrumentation.toJson(gson, data.rc_para);
                            tracker.setRcPara(rcparam);
                        }

                        if (isLocalTabSelected()) {
                            tracker.setEvent("bendirendouzaikan").setPosition(position + 1);
                        } else {
                            tracker.setEvent("chexingkapian").setPosition(newsListPosition);
                        }

                        // For non-ad cards the serial id is sent as the pid.
                        tracker.setPid(Integer.valueOf(data.getSerialId())).setAdType("car_model").send();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mCardRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Non-ad cards are reported only once the row comes to rest, not on each scroll
                // step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVisibleItems();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Ad exposure is checked on every scroll step when the channel supports it;
                // adExposed stops repeats while an ad stays visible.
                if (channelInfo != null && channelInfo.isSupported()) {
                    trackAdExposure(false);
                }
            }

        });
    }

    /**
     * 当前选中Tab是否是本地Tab
     */
    private boolean isLocalTabSelected() {
        // True only in MODE_1103 when the card title equals the local recommendation string.
        return channelInfo.getMode() == NewsItemActions.MODE_1103 &&
                null != carModelData &&
                TextUtils.equals(carModelData.title, DensityUtils2.getString(R.string.news_recommcar_local));
    }

    public void setNewsListPosition(int newsListPosition) {
        this.newsListPosition = newsListPosition;
    }


    /**
     * 统计可见的非广告车型卡片
     */
    public void trackVisibleItems() {
        try {
            LinearLayoutManager lm = (LinearLayoutManager) mCardRecyclerView.getLayoutManager();
            int firstItemPos = lm.findFirstVisibleItemPosition();
            int lastItemPos = lm.findLastVisibleItemPosition();
            // Bounds come from lm.findFirstVisibleItemPosition() and
            // lm.findLastVisibleItemPosition(), and both are included.
            for (int i = firstItemPos; i <= lastItemPos; i++) {
                // This returns instead of skipping: when nothing is laid out both bounds are -1,
                // so i starts at -1 and no cards are reported.
                if (i < 0 || null == carModels || i >= carModels.size()) {
                    return;
                }
                NewsCarModel carModel = carModels.get(i);
                if (carModel.mAdBean != null) {
                    continue;
                }
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                if (carModel.rc_para != null) {
                    Gson gson = new Gson();
                    String rcparam = !(gson instanceof Gson) ? gson.toJson(carModel.rc_para) : NBSGsonInstrumentation.toJson(gson, carModel.rc_para);
                    tracker.setRcPara(rcparam);
                }
                // Like isLocalRecommendCar, this checks only the title and not the channel mode.
                if (null != carModelData && TextUtils.equals(carModelData.title, DensityUtils2.getString(R.string.news_recommcar_local))) {
                    tracker.setExposureEvent("bendirendouzaikan").setIndex(i + 1);
                } else {
                    tracker.setExposureEvent("chexingkapian").setIndex(newsListPosition);
                }

                // The serial id is sent as the creative id; a non-numeric id throws, ends the
                // loop, and the remaining visible cards go unreported.
                tracker.setCreativeId(Integer.valueOf(carModel.getSerialId())).setAdType("car_model").send();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 跟踪广告的曝光
     */
    public void trackAdExposure(boolean clearLastRecord) {
        // Passing true forgets every past exposure, so every visible ad is reported again.
        if (clearLastRecord) {
            adExposed.clear();
        }
        try {
            LinearLayoutManager lm = (LinearLayoutManager) mCardRecyclerView.getLayoutManager();
            int firstItemPos = lm.findFirstVisibleItemPosition();
            int lastItemPos = lm.findLastVisibleItemPosition();
            List<NewsCarModel> allItems = adapter.getCarModels();

            for (int i = firstItemPos; i <= lastItemPos; i++) {
                // Unlike trackVisibleItems, out-of-range indexes are skipped and the loop goes on.
                if (CollectionUtils.isEmpty(allItems) || i < 0 || i >= allItems.size()) {
                    continue;
                }

                NewsCarModel data = allItems.get(i);
                // An ad is reported if its position was never recorded or was marked false after
                // leaving view; e.g. an ad at index 2 is sent, set true, set false when scrolled
                // off, and sent again when it returns.
                if (data.mAdBean != null && (!adExposed.containsKey(i) || !adExposed.get(i))) {
                    AdManager.getInstance().sendExposure(data.mAdBean);
                    adExposed.put(i, true);
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance()
                            .setCreativeId(Integer.valueOf(data.mAdBean.getCreativeId()))
                            .setExposureEvent("tuijianchexing")
                            .setAdType("ad_default");

                    // The local card reports the 1-based index in the row; other cards report the
                    // outer list position.
                    if (isLocalRecommendCar()) {
                        tracker.setEventTag("bendirendouzaikan").setIndex(i + 1);
                    } else {
                        tracker.setEventTag("ad_chexing").setIndex(newsListPosition);
                    }

                    tracker.send();
                }
            }

            //遍历HashMap，将不可见项的状态置为false
            Set<Integer> adsPositions = adExposed.keySet();
            // Putting a value for an existing key does not change the map's structure, so updating
            // it while walking keySet does not throw ConcurrentModificationException.
            for (Integer pos : adsPositions) {
                if (!isItemVisible(pos)) {
                    adExposed.put(pos, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断item是否可见
     */
    private boolean isItemVisible(int pos) {
        // Equivalent to first <= pos <= last; both bounds are -1 when nothing is laid out, so no
        // key counts as visible.
        LinearLayoutManager lm = (LinearLayoutManager) mCardRecyclerView.getLayoutManager();
        int firstItemPos = lm.findFirstVisibleItemPosition();
        int lastItemPos = lm.findLastVisibleItemPosition();
        for (int i = firstItemPos; i <= lastItemPos; i++) {
            if (i == pos) return true;
        }
        return false;
    }

    @Override
    public void bindData(int position, INewsData mData, NewsItemActions channelInfo) {
        // Data of any other type, or null, is ignored, and the previous card state is kept.
        if (mData != null && mData instanceof NewsCarModelData) {
            carModelData = (NewsCarModelData) mData;
            this.channelInfo = channelInfo;

            // An empty or null title falls back to the default recommended-car string.
            if (TextUtils.isEmpty(carModelData.title)) {
                mTitleView.setText(DensityUtils2.getString(R.string.news_recommend_car_model));
            } else {
                mTitleView.setText(carModelData.title);
            }
            carModels = carModelData.carData;
            if (!CollectionUtils.isEmpty(carModels)) {
                // The sale button is hidden for the whole row when no model is on sale.
                adapter.setHideSaleButton(isNoneOnSale(carModels));
                adapter.setCarModels(carModels);
            }
        }
    }

    /**
     * 该推荐卡片中的车是否都不在售
     */
    private boolean isNoneOnSale(List<NewsCarModel> carModels) {
        // Returns true unless some model has saleState "1"; e.g. states "0" and "2" give true.
        boolean isNoneOnSale = true;
        for (NewsCarModel carModel : carModels) {
            if (TextUtils.equals(carModel.saleState, "1")) {
                isNoneOnSale = false;
                break;
            }
        }
        return isNoneOnSale;
    }

    /**
     * 是否是本地推荐车
     */
    private boolean isLocalRecommendCar() {
        return null != carModelData &&
                TextUtils.equals(carModelData.title, DensityUtils2.getString(R.string.news_recommcar_local));
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * 广告曝光记录为空
     */
    public boolean isExposureEmpty() {
        // True before any ad has been reported and after any clear.
        return adExposed.isEmpty();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing on detach means ads are reported afresh when the card is attached again.
        super.onDetachedFromWindow();
        if (null != adExposed) {
            adExposed.clear();
        }
    }

    public void clearExposureRecords() {
        if (null != adExposed) {
            adExposed.clear();
        }
    }

    /**
     * 当前推荐卡片中是否还有未曝光的广告
     */
    public boolean hasUnexposedAd() {
        // Entries 0 and 1 of the result are used as the inclusive first and last visible
        // positions.
        int[] visiblePositions = RecyclerViewPositions.getVisiblePositions(mCardRecyclerView);
        if (!CollectionUtils.isEmpty(carModels)) {
            for (int i = visiblePositions[0]; i <= visiblePositions[1]; i++) {
                if (i < 0 || i >= carModels.size()) {
                    continue;
                }
                NewsCarModel carModel = carModels.get(i);
                if (null == carModel || null == carModel.mAdBean) {
                    continue;
                }
                // Only true or false are ever stored, so after containsKey the unboxed get cannot
                // be null.
                if (adExposed.containsKey(i) && adExposed.get(i)) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

}
