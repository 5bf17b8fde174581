/*
 * Shows a titled, horizontally scrolling row of recommended car cards in a news feed, and handles
 * their clicks and exposure reports. bindData accepts either a NewsRecommCarModel or an older News
 * item. It converts the older item's dataList into RecommCar objects and swaps the default city in
 * the title. The resulting list is kept in cars and passed to the adapter. Clicks on a card or its
 * price button split two ways: ad cards open the ad link and log an ad click, while plain cars
 * route to a car page and log a car click. Exposure for the visible range is reported whenever
 * scrolling settles, and every event carries newsListPosition, which the caller must set.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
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
import com.ralvadex.news.adapter.ItemRecommCarModelAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsRecommCarModel;
import com.ralvadex.news.model.RecommCar;
import com.ralvadex.news.untils.CityUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.RouteBuilder;
import com.drarono.ssp.ad.AdManager;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ItemRecommendCarView extends LinearLayout implements NewsItemView<INewsData> {

    /**
     * The literal searched for in titles from the older News model; replaceCity swaps it for the
     * current city name.
     */
    public static final String DEFAULT_CITY = "北京";

    @BindView(R2.id.itemViewCarModelRv)
    RecyclerView mCardRecyclerView;
    @BindView(R2.id.tv_news_item_view_car_model_title)
    TextView mTitleView;


    private Context context;
    private NewsItemActions listener;
    /**
     * Index of this item in the outer news list, set through setNewsListPosition and sent with
     * every click and exposure event; it stays 0 until set.
     */
    private int newsListPosition;
    /**
     * The list from the most recent bind with an accepted model type, and it may be null or empty;
     * reportExposure reads this field, while reportAdExposure reads the adapter.
     */
    private List<RecommCar> cars;
    private NewsRecommCarModel carModel;
    private ItemRecommCarModelAdapter adapter;

    public ItemRecommendCarView(Context context) {
        this(context, null);
    }

    public ItemRecommendCarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ItemRecommendCarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The two-argument inflate with a non-null root attaches the layout's views directly to
        // this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.news_itemivew_car_model, this);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.news_comm_color_FFFFFF);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        manager.setItemPrefetchEnabled(true);
        mCardRecyclerView.setLayoutManager(manager);
        mCardRecyclerView.setClipToPadding(false);
        // Sets padding of 16dp left, 8dp right and 16dp bottom; with clipToPadding off, cards
        // scroll through that padding instead of being clipped at it.
        mCardRecyclerView.setPadding(DensityUtils2.dp2px(16.0F), 0, DensityUtils2.dp2px(8.0F), DensityUtils2.dp2px(16.0F));
        adapter = new ItemRecommCarModelAdapter();
        adapter.setAskPriceText(NewsRouter.getLizText());
        mCardRecyclerView.setAdapter(adapter);
        adapter.setClickListener(new ItemRecommCarModelAdapter.RecommCarClickListener() {

            @Override
            public void onCardClick(RecommCar recommCar) {
                // Any exception is printed and swallowed, so a failure stops the rest of the
                // click's steps without reaching the feed.
                try {
                    if (recommCar.mAdBean != null) {
                        // The Context is cast to Activity, so the view must be created with an
                        // Activity context; otherwise the cast throws and nothing further happens
                        // for this click.
                        AdLinkOpener.openLink((Activity) context, recommCar.mAdBean.getUrl(), recommCar.mAdBean);
                        //上报广告埋点
                        int position = adapter.getCars().indexOf(recommCar);
                        // getPid() is parsed with Integer.valueOf, so a non-numeric id throws
                        // before send, and onAdExposed is then skipped too.
                        AnalyticsTracker.getInstance().clickSection("tuijianchexing")
                                .clickPosition(newsListPosition)
                                .setClickId(Integer.valueOf(recommCar.mAdBean.getPid()))
                                .clickAction("ad_chexing")
                                .setContentType("ad_default").send();
                        AdManager.getInstance().onAdExposed(recommCar.mAdBean);
                    } else {
                        // Non-ad clicks need the listener stored by bindData to read the list
                        // mode; without one the click does nothing.
                        if (listener == null || recommCar == null) return;
                        String entrance = "";
                        // Each known mode maps to an entrance label that is passed to the routes
                        // below; any other mode leaves the label empty.
                        int mode = listener.getMode();
                        if (mode == NewsItemActions.MODE_FEED) {
                            entrance = "shouye";
                        } else if (mode == NewsItemActions.MODE_1009) {
                            entrance = "xincheye";
                        } else if (mode == NewsItemActions.MODE_1103) {
                            entrance = "shouyediquye";
                        } else if (mode == NewsItemActions.MODE_1105) {
                            entrance = "shouyedingxiangzhanshiye";
                        }
                        int position = adapter.getCars().indexOf(recommCar);
                        // A car with saleState 8 and no price opens the on-market reminder page.
                        // For example, saleState 8 with price "12.5" goes to the else branch and
                        // uses the car's schema instead.
                        if (recommCar.saleState == 8 && TextUtils.isEmpty(recommCar.price)) {
                            NewsRouter.openCarOnMarketRemind((Activity) context, "" + recommCar.serialId, "", entrance, "shangshitixing", "xiangguanchexing");
                            AnalyticsTracker.getInstance().clickAction("shangshitixing")
                                    .clickSection("chexikapian")
                                    .clickPosition(newsListPosition)
                                    .clickSerialId(recommCar.serialId)
                                    .clickItemType("car_model")
                                    .send();
                        } else {
                            String schema = recommCar.schema;
                            // An empty schema means no navigation, but the click is still tracked
                            // below.
                            if (!TextUtils.isEmpty(schema)) {
                                Router2.build(new RouteBuilder.Builder(schema).setSource("xundijia")
                                        .setPage(entrance)
                                        .setTag("chexingkapian")
                                        .build()
                                        .build())
                                        .go(context);
                            }
                            AnalyticsTracker.getInstance().clickSection("chexingkapian")
                                    .clickPosition(newsListPosition)
                                    .clickAction("xundijia")
                                    .clickSerialId(recommCar.serialId)
                                    .clickItemType("car_model")
                                    .send();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAskPriceClick(RecommCar recommCar) {
                try {
                    if (recommCar.mAdBean != null) {
                        AdLinkOpener.openLink((Activity) context, recommCar.mAdBean.getUrl(), recommCar.mAdBean);
                        //上报广告埋点
                        int position = adapter.getCars().indexOf(recommCar);
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        tracker.setClickId(Integer.valueOf(recommCar.mAdBean.getPid()));
                        tracker.clickSection("tuijianchexing").clickPosition(newsListPosition);
                        tracker.clickAction("ad_chexing");
                        tracker.setContentType("ad_default").send();
                    } else {
                        NewsRouter.openSummarize(getContext(), "" + recommCar.serialId, recommCar.serialName);
                        int position = adapter.getCars().indexOf(recommCar);
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        if (recommCar.rc_para != null) {
                            tracker.setRcPara(NBSGsonInstrumentation.toJson(new Gson(), recommCar.rc_para));
                        }
                        tracker.clickSection("chexingkapian").clickPosition(newsListPosition);
                        tracker.setClickId(Integer.valueOf(recommCar.serialId)).setContentType("car_model").send();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Exposure is reported each time the row's scrolling comes to rest, so cards brought into
        // view by a swipe are counted. bindData itself reports nothing, so the cards first shown
        // depend on a direct call to reportExposure or reportAdExposure.
        mCardRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure();
                }
            }
        });
        // The tag is the string "ItemRecommendCarView", which lets code holding a plain View tell
        // this item type apart.
        setTag(ItemRecommendCarView.class.getSimpleName());
    }

    public void setNewsListPosition(int newsListPosition) {
        this.newsListPosition = newsListPosition;
    }


    /**
     * Reports every card in the index range from findFirstVisibleItemPosition() to
     * findLastVisibleItemPosition(), using the list from the last bindData. The loop stops at the
     * first index outside that list. Any exception ends reporting for the rest of the range.
     */
    public void reportExposure() {
        try {
            LinearLayoutManager manager = (LinearLayoutManager) mCardRecyclerView.getLayoutManager();
            int firstC = manager.findFirstVisibleItemPosition();
            int lastV = manager.findLastVisibleItemPosition();
            for (int i = firstC; i <= lastV; i++) {
                // If no child is visible, findFirstVisibleItemPosition gives -1, so the loop
                // breaks at once and reports nothing.
                if (i < 0 || cars == null || i >= cars.size()) break;
                RecommCar recommCar = cars.get(i);
                // An ad card goes both to the ad manager and to the tracker, keyed by creative id.
                // A plain car goes only to the tracker, keyed by serialId.
                if (recommCar.mAdBean != null) {
                    AdManager.getInstance().sendExposure(recommCar.mAdBean);
                    AnalyticsTracker.getInstance()
                            .exposeId(Integer.valueOf(recommCar.mAdBean.getCreativeId()))
                            .exposeSection("tuijianchexing")
                            .setContentType("ad_default")
                            .exposeAction("ad_chexing")
                            .exposePosition(newsListPosition)
                            .trackShow();
                } else {
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    // rc_para is set on the shared tracker instance before trackShow, so it
                    // travels with this car's exposure event.
                    if (recommCar.rc_para != null) {
                        tracker.setRcPara(NBSGsonInstrumentation.toJson(new Gson(), recommCar.rc_para));
                    }
                    tracker.exposeSection("chexingkapian")
                            .exposePosition(newsListPosition)
                            .exposeId(Integer.valueOf(recommCar.serialId))
                            .setContentType("car_model")
                            .trackShow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports only the ad cards in the visible range, reading the adapter's current list instead
     * of cars. Out-of-range indices are skipped with continue: with 3 cards and a range of 1 to 4,
     * indices 1 and 2 are checked and 3 and 4 are passed over.
     */
    public void reportAdExposure() {
        try {
            LinearLayoutManager manager = (LinearLayoutManager) mCardRecyclerView.getLayoutManager();
            int firstC = manager.findFirstVisibleItemPosition();
            int lastV = manager.findLastVisibleItemPosition();
            List<RecommCar> cars = adapter.getCars();
            for (int i = firstC; i <= lastV; i++) {
                if (CollectionUtils.isEmpty(cars) || i < 0 || i >= cars.size()) continue;
                RecommCar recommCar = cars.get(i);
                if (recommCar.mAdBean != null) {
                    AdManager.getInstance().sendExposure(recommCar.mAdBean);
                    AnalyticsTracker.getInstance()
                            .exposeId(Integer.valueOf(recommCar.mAdBean.getCreativeId()))
                            .exposeSection("tuijianchexing")
                            .setContentType("ad_default")
                            .exposeAction("ad_chexing")
                            .exposePosition(newsListPosition)
                            .trackShow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindData(int position, INewsData model, NewsItemActions listener) {
        // Null models and models of any other type are ignored, which leaves the previous title,
        // cards and listener in place.
        if (model == null) return;
        if (!(model instanceof NewsRecommCarModel) && !(model instanceof News)) return;
        if (model instanceof NewsRecommCarModel) {
            carModel = (NewsRecommCarModel) model;
        } else if (model instanceof News) {//老接口替换数据源
            News oldData = (News) model;
            // An older News item is rebuilt as a NewsRecommCarModel: its title gets the city
            // replaced, and each entry of dataList is copied field by field into a new RecommCar.
            carModel = new NewsRecommCarModel();
            carModel.title = replaceCity(oldData.title);
            // If dataList is empty, carData is left as constructed, and the empty-list branch
            // below then clears the adapter.
            if (oldData != null && !CollectionUtils.isEmpty(oldData.dataList)) {
                List<News> tempList = oldData.dataList;
                List<RecommCar> carList = new ArrayList<>();
                for (int i = 0; i < tempList.size(); i++) {
                    RecommCar recommCar = new RecommCar();
                    recommCar.reducePrice = tempList.get(i).reducePrice;
                    recommCar.saleState = tempList.get(i).saleState;
                    recommCar.rc_para = tempList.get(i).rc_para;
                    recommCar.schema = tempList.get(i).schema;
                    recommCar.serialName = tempList.get(i).serialName;
                    // pic_url falls back to "" when the entry has no covers or its first cover is
                    // empty. For example, coverImgs ["", "b.jpg"] gives "", because only index 0
                    // is checked.
                    recommCar.pic_url = (tempList.get(i) == null || CollectionUtils.isEmpty(tempList.get(i).coverImgs) || TextUtils.isEmpty(tempList.get(i).coverImgs.get(0))) ? "" : tempList.get(i).coverImgs.get(0);
                    recommCar.price = tempList.get(i).price;
                    recommCar.mAdBean = tempList.get(i).adBean;
                    recommCar.serialId = tempList.get(i).serialId;
                    carList.add(recommCar);
                }
                carModel.carData = carList;
            }
        }
        this.listener = listener;
        // A blank title falls back to the news_recommend_car_model string resource.
        if (TextUtils.isEmpty(carModel.title)) {
            mTitleView.setText(DensityUtils2.getString(R.string.news_recommend_car_model));
        } else {
            mTitleView.setText(carModel.title);
        }
        // cars is replaced on every accepted bind, including one with a null or empty list, so
        // exposure never reports cards from an earlier bind.
        this.cars = carModel.carData;
        // With no cars the title is still updated and the adapter is emptied.
        // reportExposure then finds nothing to report.
        if (CollectionUtils.isEmpty(cars)) {
            adapter.setCars(new ArrayList<RecommCar>());
            return;
        }
        // The flag is true only when no car has saleState 1 or 8. For example, states [3, 5] give
        // true and [3, 1] give false.
        adapter.setHideUnavailable(allOffSale(cars));
        adapter.setCars(cars);
    }


    /**
     * Returns false at the first car whose saleState is 1 or 8; an empty list would give true.
     */
    private boolean allOffSale(List<RecommCar> cars) {
        for (RecommCar recommCar : cars) {
            if (recommCar.saleState == 1 || recommCar.saleState == 8)
                return false;
        }
        return true;
    }

    /**
     * replaceAll treats DEFAULT_CITY as a regular expression, and since it has no special
     * characters every occurrence is replaced. A city name that is empty after trimming leaves the
     * title unchanged.
     */
    private String replaceCity(String titile) {
        if (!TextUtils.isEmpty(titile) && titile.contains(DEFAULT_CITY)) {
            String city = CityUtils.getCityName().trim();
            if (!TextUtils.isEmpty(city)) {
                return titile.replaceAll(DEFAULT_CITY, city);
            }
        }
        return titile;
    }

    @Override
    public View getView() {
        return this;
    }
}
