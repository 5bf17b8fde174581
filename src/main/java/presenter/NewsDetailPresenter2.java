/*
 * Builds the card list for a news detail screen and keeps it in step with the view. onAction first
 * renders whatever is already at hand: the card JSON carried by the bound News, or else a detail
 * response cached under the news URL. Both paths end in finishLoading, which starts a zipped
 * request for the dynamic data (up count and vote state) and the full detail. The merged card list
 * is then pushed to the view, and a follow-up request may insert a price-inquiry card for the
 * first related serial. contentItems, detailModel, dynamicModel and insertIndex are shared across
 * these steps and rebuilt on each load.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.RelevantCarModel;
import com.ralvadex.news.model.cardmodel.Card;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.NewsDetailModel;
import com.ralvadex.news.model.cardmodel.VendorModel;
import com.ralvadex.news.model.conetentmodel.LTitle;
import com.ralvadex.news.model.conetentmodel.VendorInfo;
import com.ralvadex.news.model.itemmodel.InquiryPriceModel;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;
import com.ralvadex.news.model.itemmodel.PariseAndShareModel;
import com.ralvadex.news.model.itemmodel.RelevantCar;
import com.ralvadex.news.untils.NewsLocalCache;
import com.ralvadex.news.untils.PageStateHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewsDetailPresenter2 implements VideoDetailContract.VideoDetailPresenter {
    private VideoRelatedApi repository;
    private VideoDetailContract.VideoDetailView view;
    /**
     * Cards handed to the view. applyDetailModel clears and refills this list, while mergeResults
     * and loadRelatedSerial append to it or insert into it.
     */
    private List<INewDetailData> contentItems = new ArrayList<>();
    private News rawNews;
    private String vendorName;
    private String newsUrl;
    private int newsType;
    /**
     * Set when the detail call succeeds but carries no data, so onFail shows the not-found state
     * instead of the generic one. It is reset at the start of each load.
     */
    private boolean contentEmpty;
    private NewsDetailModel detailModel;
    private NewsDynamicModel dynamicModel;
    /**
     * Position where the inquiry card goes, with -1 meaning none. For a list of 6 cards before the
     * vendor card is appended, it becomes 6.
     */
    private int insertIndex;

    public NewsDetailPresenter2(VideoRelatedApi repository, VideoDetailContract.VideoDetailView view) {
        this.repository = repository;
        this.view = view;
    }

    /**
     * Call this before onAction. The News is only read here: its vendorName and newsDetail decide
     * which first render path runs.
     */
    public void bindNews(String newsUrl, int newsType, News news) {
        this.newsUrl = newsUrl;
        this.newsType = newsType;
        this.rawNews = news;
    }

    @Override
    public void onAction() {
        // A vendor name taken from the list item is kept as a fallback vendor card for when the
        // detail has no vendor object.
        if (rawNews != null && !StringUtils.isEmpty(rawNews.vendorName)) {
            vendorName = rawNews.vendorName;
        }

        if (rawNews != null && !StringUtils.isEmpty(rawNews.newsDetail)) {
            parseLocalNews();
        } else {
            fetchDetailFromServer();
        }
    }

    /**
     * Copies the header fields from the list item into a fresh model and parses its card JSON,
     * then renders right away without waiting for the network. Malformed JSON skips the render but
     * still goes on to the network load.
     */
    private void parseLocalNews() {
        NewsDetailModel localModel = new NewsDetailModel();
        localModel.shareData = rawNews.shareData;
        localModel.publishTime = rawNews.publishTime;
        localModel.user = rawNews.user;
        localModel.title = rawNews.title;
        localModel.contentType = rawNews.type;

        String detailJson = rawNews.newsDetail;
        List<Card> cards;
        try {
            if (!StringUtils.isEmpty(detailJson)) {
                Gson g = new Gson();
                Type type = new TypeToken<List<Card>>() {
                }.getType();
                cards = g.fromJson(detailJson, type);
            } else {
                cards = null;
            }
        } catch (JsonSyntaxException e) {
            finishLoading();
            return;
        }

        localModel.content = cards;
        applyDetailModel(localModel);

        // The vendor is given the model's newsId before it reaches the view. The same copy is
        // repeated in each render path.
        if (detailModel.vendor != null) {
            detailModel.vendor.newsId = detailModel.newsId;
        }

        view.setVendor(detailModel.vendor);
        view.setDetailModel(detailModel);
        view.onNewsListLoaded(contentItems);
        finishLoading();
    }

    /**
     * Reads the HttpResult JSON cached under newsUrl on an IO thread and renders it on the main
     * thread. The network load follows in finishLoading whether or not a cached model was found.
     */
    private void fetchDetailFromServer() {
        Observable.create(new ObservableOnSubscribe<NewsDetailModel>() {
            @Override
            public void subscribe(ObservableEmitter<NewsDetailModel> emitter) {
                String cached = NewsLocalCache.getInstance().getCache(newsUrl);
                Gson parser = new Gson();
                NewsDetailModel model = null;
                if (!StringUtils.isEmpty(cached)) {
                    Type type = new TypeToken<HttpResult<NewsDetailModel>>() {
                    }.getType();
                    HttpResult<NewsDetailModel> result = parser.fromJson(cached, type);
                    if (result != null && result.data != null) {
                        model = result.data;
                    }
                }
                emitter.onNext(model);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewsDetailModel>() {
                    @Override
                    public void accept(NewsDetailModel detail) throws Exception {
                        // If the view has gone while the cache was being read, nothing is rendered
                        // and finishLoading is not called.
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        if (detail != null) {
                            applyDetailModel(detail);
                            if (detailModel.vendor != null) {
                                detailModel.vendor.newsId = detailModel.newsId;
                            }
                            view.setVendor(detailModel.vendor);
                            view.setDetailModel(detailModel);
                            view.onNewsListLoaded(contentItems);
                        }
                        finishLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure while reading or parsing the cache still falls through to the
                        // network load.
                        finishLoading();
                    }
                });
    }

    /**
     * Shows the loading indicator only when nothing is on screen yet, so an earlier local or
     * cached render is not covered. It then starts the network load.
     */
    private void finishLoading() {
        if (view.isActive() && view.isListEmpty()) {
            view.showLoading();
        }
        loadDynamicAndDetail(newsUrl);
    }

    @Override
    public void loadDynamicAndDetail(String newsUrl) {
        this.newsUrl = newsUrl;
        // Both values belong to a single load and must be cleared before the zip function can set
        // them again.
        contentEmpty = false;
        insertIndex = -1;

        // When offline, an empty screen gets the load-complete state, and cards that are already
        // shown stay visible.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (CollectionUtils.isEmpty(contentItems)) {
                view.showLoadComplete();
            } else {
                view.hideLoading();
            }
            return;
        }

        // zip pairs the dynamic and detail responses and runs the function once both have arrived,
        // so mergeResults sees them together. The function works by side effect on contentItems
        // and returns a wrapper around that same list with status 1.
        Observable<HttpResult<List<INewDetailData>>> zipped = Observable.<HttpResult<NewsDynamicModel>, HttpResult<NewsDetailModel>, HttpResult<List<INewDetailData>>>zip(
                repository.getNewsDynamic(this.newsUrl, newsType),
                repository.getPartnerArticleDetail(newsUrl, newsType),
                new PairFunction<HttpResult<NewsDynamicModel>, HttpResult<NewsDetailModel>, HttpResult<List<INewDetailData>>>() {
                    @Override
                    public HttpResult<List<INewDetailData>> apply(HttpResult<NewsDynamicModel> dynamic, HttpResult<NewsDetailModel> detail) {
                        // Any detail with data is merged whatever its status, because mergeResults
                        // checks validity for each response itself.
                        if (detail != null && detail.data != null) {
                            mergeResults(detail, dynamic);
                        } else if (detail != null && detail.status == HttpResult.SUCC_STATE && detail.data == null) {
                            // A success status without data: drop the cached copy and report the content as gone
                            contentEmpty = true;
                            NewsLocalCache.getInstance().saveCache(NewsDetailPresenter2.this.newsUrl, null);
                            // No merged wrapper is built on this path, and contentEmpty stays set
                            // for the callbacks to read.
                            return null;
                        }

                        HttpResult<List<INewDetailData>> merged = new HttpResult<>();
                        merged.data = contentItems;
                        merged.status = 1;
                        return merged;
                    }
                });

        ResultCallback<HttpResult<List<INewDetailData>>> callback = new ResultCallback<HttpResult<List<INewDetailData>>>() {
            @Override
            public boolean isAvailable() {
                return CallbackHelper.accepts(this);
            }

            @Override
            public void onSuccess(String tag, HttpResult<List<INewDetailData>> result) {
                // The result wrapper is not read. Everything rendered comes from the fields that
                // the zip function filled.
                if (view == null || !view.isActive()) {
                    return;
                }
                view.hideLoading();
                view.finishRefresh();

                if (detailModel != null) {
                    if (detailModel.vendor != null) {
                        detailModel.vendor.newsId = detailModel.newsId;
                    }
                    view.setVendor(detailModel.vendor);
                    view.setDetailModel(detailModel);
                }

                if (dynamicModel != null) {
                    view.setDynamicModel(dynamicModel);
                }

                // An empty list is shown as a success state rather than as an empty card list.
                if (CollectionUtils.isEmpty(contentItems)) {
                    view.showLoadSuccess();
                } else {
                    view.onNewsListLoaded(contentItems);
                }

                // Related cars are requested only after the main content is shown, because the
                // inquiry card is inserted into that list.
                loadRelatedSerial();
            }

            @Override
            public void onFail(String tag, Throwable e) {
                if (view == null || !view.isActive()) {
                    return;
                }
                view.hideLoading();
                view.finishRefresh();

                // Not-found takes priority over the generic state. When cards are already shown,
                // they stay as they are.
                if (contentEmpty) {
                    view.showContentNotFound();
                } else if (CollectionUtils.isEmpty(contentItems)) {
                    view.showLoadComplete();
                }
            }
        };

        HttpClient.request(zipped)
                .callback(callback)
                .execute();
    }

    /**
     * Takes the first id from the comma-separated relateSerialId, so "123,456" gives "123". It
     * fetches the relevant cars for that id and builds an inquiry card from the first serial,
     * using the detail's schema.
     */
    private void loadRelatedSerial() {
        if (detailModel == null || StringUtils.isEmpty(detailModel.relateSerialId)) {
            return;
        }

        String serialId = "";
        try {
            serialId = detailModel.relateSerialId.split(",")[0];
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A leading comma, as in ",456", leaves the first id empty and stops here.
        if (StringUtils.isEmpty(serialId)) {
            return;
        }

        final Observable<HttpResult<RelevantCarModel>> relatedCall = repository.getRelevantCars(serialId);
        ResultCallback<HttpResult<RelevantCarModel>> callback = new ResultCallback<HttpResult<RelevantCarModel>>() {
            @Override
            public boolean isAvailable() {
                return CallbackHelper.accepts(this);
            }

            @Override
            public void onSuccess(String tag, HttpResult<RelevantCarModel> result) {
                if (view == null || !view.isActive()) {
                    return;
                }
                view.onNewsListLoaded(contentItems);
            }

            @Override
            public void onFail(String tag, Throwable e) {
            }
        };

        // doOnNext changes contentItems before the callback's onSuccess runs, so the list sent to
        // the view already holds the inquiry card. Nothing is inserted while insertIndex is -1,
        // that is, when no merge ran or the list was empty before the vendor card.
        HttpClient.request(relatedCall.doOnNext(new Consumer<HttpResult<RelevantCarModel>>() {
            @Override
            public void accept(HttpResult<RelevantCarModel> result) throws Exception {
                if (insertIndex >= 0 && PageStateHelper.isResultValid(result) && !CollectionUtils.isEmpty(result.data.serialList)) {
                    InquiryPriceModel inquiry = new InquiryPriceModel();
                    RelevantCar car = result.data.serialList.get(0);
                    inquiry.schema = detailModel.schema;
                    inquiry.imageUrl = car.imageUrl;
                    inquiry.priceRange = car.priceRange;
                    inquiry.reducePrice = car.reducePrice;
                    inquiry.saleState = car.saleState;
                    inquiry.serialId = car.serialId;
                    inquiry.serialName = car.serialName;
                    // insertIndex is the list size recorded before the vendor card was appended
                    contentItems.add(insertIndex, inquiry);
                }
            }
        })
        ).callback(callback)
                .execute();
    }

    @Override
    public void setNewsUrl(String url, int type) {
        this.newsUrl = url;
        this.newsType = type;
    }

    /**
     * Order matters: applyDetailModel clears and rebuilds the list, so the dynamic card must be
     * added after it. addDynamicModel also reads the shareData of the detailModel set just before.
     * The raw detail JSON is cached only when the response is valid.
     */
    private void mergeResults(HttpResult<NewsDetailModel> detail, HttpResult<NewsDynamicModel> dynamic) {
        if (PageStateHelper.isResultValid(detail)) {
            NewsLocalCache.getInstance().saveCache(newsUrl, detail.originJsonString);
            applyDetailModel(detail.data);
        }
        if (PageStateHelper.isResultValid(dynamic)) {
            addDynamicModel(dynamic.data);
        }

        // Recorded before the vendor model is appended, so the inquiry card lands just ahead of
        // it. For example, a title, vendor info, three body cards and the dynamic card give size
        // 6. The vendor model then goes to 6, and a later insert at 6 pushes it to 7.
        if (!CollectionUtils.isEmpty(contentItems)) {
            insertIndex = contentItems.size();
        }

        if (PageStateHelper.isResultValid(detail) && detail.data.vendor != null) {
            VendorModel vendor = detail.data.vendor;
            contentItems.add(vendor);
        }
    }

    /**
     * Rebuilds contentItems from scratch in this order: a title card when a title or publish time
     * is set, then a vendor card (from the detail's vendor, or just a name from vendorName), then
     * the body cards from processData and getTag. A null model leaves both the list and
     * detailModel untouched.
     */
    private void applyDetailModel(NewsDetailModel raw) {
        if (raw == null) {
            return;
        }
        contentItems.clear();
        NewsDetailModel completed = fillShareData(raw);
        detailModel = completed;

        if (!StringUtils.isEmpty(raw.title) || !StringUtils.isEmpty(raw.publishTime)) {
            LTitle title = new LTitle();
            title.publishTime = raw.publishTime;
            title.content = raw.title;
            contentItems.add(title);
        }

        if (raw.vendor != null) {
            VendorInfo vendor = new VendorInfo();
            vendor.mVendorIamge = raw.vendor.mainBrandLogoUrl;
            vendor.mVendorName = raw.vendor.vendorName;
            contentItems.add(vendor);
            // The business mode code is turned into display text on the vendor object that the
            // view receives later.
            raw.vendor.vendorBizModeStr = vendorBizModeText(raw.vendor.vendorBizMode);
        } else if (!StringUtils.isEmpty(vendorName)) {
            VendorInfo vendor = new VendorInfo();
            vendor.mVendorName = vendorName;
            contentItems.add(vendor);
        }

        raw.processData();
        List<INewDetailData> flattened = raw.getTag();
        if (flattened != null) {
            contentItems.addAll(flattened);
        }
    }

    /**
     * Changes the model's shareData in place and returns the same object. The author defaults to a
     * string resource and is replaced by the user's showname whenever a user object exists, even
     * if that name is empty.
     */
    private NewsDetailModel fillShareData(NewsDetailModel model) {
        if (model == null || model.shareData == null) {
            return model;
        }
        model.shareData.summary = model.summary;
        model.shareData.remind = model.remind;
        model.shareData.publishTime = model.publishTime;
        // contentType comes from the bound newsType, not from the model.
        model.shareData.contentType = newsType;

        String author = DensityUtils2.getString(R.string.news_drarono_author);
        if (model.user != null) {
            author = model.user.showname;
        }
        model.shareData.showName = author;
        return model;
    }

    /**
     * Keeps the model for onSuccess and appends one card. The card's shareData comes from
     * detailModel, which may still be left over from an earlier render when this response had no
     * valid detail.
     */
    private void addDynamicModel(NewsDynamicModel model) {
        if (model == null) {
            return;
        }
        dynamicModel = model;
        PariseAndShareModel parise = new PariseAndShareModel();
        parise.mParise = model.ups;
        parise.mIsParise = model.voteUp;
        parise.mId = model.id + "";

        if (detailModel != null) {
            parise.shareData = detailModel.shareData;
        }
        parise.mIsSucess = true;
        contentItems.add(parise);
    }

    // Display text for the vendor's business mode code
    private String vendorBizModeText(int mode) {
        // Codes other than 1, 2 and 3 give empty text.
        switch (mode) {
            case 1:
                return "综合";
            case 2:
                return "4S";
            case 3:
                return "特许";
            default:
                return "";
        }
    }
}
