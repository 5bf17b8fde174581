/*
 * Builds search suggestion lists for a search tab screen and forwards typed-word suggestion
 * requests to the shared HotSearchModel. The hot-word path zips cached hot words, server
 * recommendations per car type and ad results into one map keyed by tab label, blends the ads into
 * the first three tabs, and falls back to cached words alone if that fails. The related-word path
 * zips hot words with ad words into at most three entries, with ads first. Every subscription is
 * registered through addDisposable. TabLabels is the key table that every map-building method
 * indexes by number.
 */
package presenter;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;
import android.util.SparseArray;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.search.R;
import com.ralvadex.search.SearchModuleService;
import com.ralvadex.search.SearchTabActivity;
import com.ralvadex.search.bean.BpAdBean;
import com.ralvadex.search.common.BasePresenter;
import com.ralvadex.search.model.HotSearchModel;
import com.ralvadex.search.utils.AdLoader;
import com.ralvadex.search.utils.CallbackObserverWrapper;
import com.drarono.ssp.ad.bean.AdBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchSuggestPresenter extends BasePresenter<SearchTabActivity> {
    /**
     * Maps tab index to map key: index 0 holds cached words, 0 to 2 are the tabs that receive ads,
     * and 1 to 4 receive server recommendations. The nested holder builds the table on its first
     * access.
     */
    private static class TabLabels {
        private static final SparseArray<String> labels;

        static {
            labels = new SparseArray<>();
            labels.append(0, "hot");
            labels.append(1, "car");
            labels.append(2, "suv");
            labels.append(3, "newEnergy");
            labels.append(4, "mpv");
        }
    }

    private HotSearchModel hotSearchModel;

    public SearchSuggestPresenter(SearchTabActivity view) {
        super(view);

        hotSearchModel = HotSearchModel.getsInstance();
    }

    /**
     * Returns the same SparseArray instance these methods read, not a copy, so a caller that
     * changes it also changes the keys used to build and merge the maps.
     */
    public static SparseArray<String> getTabLabels() {
        return TabLabels.labels;
    }

    /**
     * Each think-list method wraps the callback in a CallbackObserverWrapper and registers the
     * disposable the model returns; tag is passed through unchanged.
     */
    public void loadThinkList(String word, final RequestCallback callback, String tag) {
        addDisposable(hotSearchModel.getThinkList(word,
                new CallbackObserverWrapper<>(callback),
                tag
        ));
    }
    /**
     * The model receives query first and areaId last, the reverse of this method's parameter
     * order.
     */
    public void loadUsedCarThinkList(String areaId, final RequestCallback callback, String query) {
        addDisposable(hotSearchModel.getUsedCarThinkList(query,
                new CallbackObserverWrapper<>(callback),
                 areaId
        ));
    }

    /**
     * Here query and areaId reach the model in the same order they arrive.
     */
    public void loadPeopleScanList(String query, final RequestCallback callback, String areaId) {
        addDisposable(hotSearchModel.getpeoplescanlist(query,
                new CallbackObserverWrapper<>(callback),
                areaId
        ));
    }

    public void loadTopicTop(String query, final RequestCallback callback) {
        addDisposable(hotSearchModel.getTopicTop(query,
                new CallbackObserverWrapper<>(callback)
        ));
    }

    /**
     * Zips three sources, each emitting a map of tab key to words, and emits once all three have
     * emitted. The combined map is wrapped in an HttpResult and handed to HttpClient with
     * refreshTime as its tag.
     */
    public void loadHotWords(String refreshTime, final RequestCallback callback) {
        addDisposable(HttpClient.request(
                        Observable.zip(
                                getCachedSearchWords(),
                                fetchHotCarWords(),
                                fetchAdGroups(),
                                (words, subHotWords, adGroups) -> {
                                    // All three empty gives an empty map; no cached or recommended
                                    // words gives the ad groups alone; otherwise the maps are
                                    // merged, with ads pushed into the front of tabs 0 to 2.
                                    if (words == null && subHotWords == null && adGroups == null) {
                                        return new HashMap<String, List<BpAdBean>>();
                                    }
                                    if (words == null && subHotWords == null) {
                                        return adGroups;
                                    }

                                    return mergeHotWordMaps(words, subHotWords, adGroups);
                                }
                        ).map(data -> {
                            HttpResult<Map<String, List<BpAdBean>>> result = new HttpResult<>();
                            result.data = data;

                            return result;
                        })
                )
                .tag(refreshTime)
                .callback(new ResultCallback() {
                    @Override
                    public void onSuccess(String tag, Object data) {
                        // The data arrives as a raw Object and is cast to the HttpResult built in
                        // the map step above, so its data field is the merged map.
                        deliverResult(tag, (HttpResult) data);
                    }

                    public void deliverResult(String tag, HttpResult<Map<String, List<BpAdBean>>> data) {
                        callback.onRequestSuccess(tag, data.data);
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        // On failure, loads only the cached hot words through observeHotWords and
                        // passes the same tag on, so the caller can still match the reply to its
                        // request.
                        SearchSuggestPresenter.this.addDisposable(observeHotWords(tag, callback));
                    }

                    @Override
                    public boolean isAvailable() {
                        // Reports whether a view exists and can take results; the HttpClient
                        // builder receives it through the callback.
                        return SearchSuggestPresenter.this.view != null && SearchSuggestPresenter.this.view.canReceive();
                    }
                })
                .execute());
    }

    /**
     * Merges ads in only when at least one of the hot, car or SUV ad lists is non-empty; otherwise
     * it returns the words unchanged. A null words or subHotWords map is skipped, and the other
     * map is used alone.
     */
    private Map<String, List<BpAdBean>> mergeHotWordMaps(Map<String, List<BpAdBean>> words, Map<String, List<BpAdBean>> subHotWords, Map<String, List<BpAdBean>> adGroups) {
        boolean adGroupEmpty = true;
        if (adGroups != null) {
            if (!CollectionUtils.isEmpty(adGroups.get(TabLabels.labels.get(0)))
                    || !CollectionUtils.isEmpty(adGroups.get(TabLabels.labels.get(1)))
                    || !CollectionUtils.isEmpty(adGroups.get(TabLabels.labels.get(2)))) {
                adGroupEmpty = false;
            }
        }

        if (words == null) {
            return adGroupEmpty ? subHotWords : mergeSectionWords(subHotWords, adGroups);
        } else if (subHotWords == null) {
            return adGroupEmpty ? words : mergeSectionWords(words, adGroups);
        } else {
            // Copies the recommendations into the cached-word map, where a shared key would take
            // the recommended list. Cached words use only the hot key, while recommendations use
            // the car, SUV, new energy and MPV keys, so these normally do not clash.
            words.putAll(subHotWords);
            return adGroupEmpty ? words : mergeSectionWords(words, adGroups);
        }
    }

    /**
     * 将热门推广，车型推荐 拼入搜索首页，如果推广词为空，则保持搜索首页的词
     */
    private Map<String, List<BpAdBean>> mergeSectionWords(Map<String, List<BpAdBean>> homeWords, Map<String, List<BpAdBean>> bottomWords) {
        // Edits homeWords in place and returns it. For tabs 0 to 2 only, up to combineLen ad words
        // go in front of the tab's list, and the result is cut to maxLen.
        List<BpAdBean> wordsList;
        List<BpAdBean> bottomList;
        int maxLen = 9;
        int combineLen = 3;
        int index = 0;
        while (index < 3) {
            // A tab with no ads keeps its home list exactly as it was, even when that list is
            // longer than maxLen.
            if (CollectionUtils.isEmpty(bottomWords.get(TabLabels.labels.get(index)))) {
                ++index;
                continue;
            }

            // Example: a tab with 8 home words and 5 ads, one of which repeats a home word. The
            // repeat is removed, leaving 7; the first 3 ads are prepended, giving 10; the list is
            // then cut to 9.
            bottomList = bottomWords.get(TabLabels.labels.get(index));

            //将热门推广，车型推荐 拼入搜索首页
            wordsList = homeWords.get(TabLabels.labels.get(index));

            // A tab with no home words gets a fresh copy of the first three ads, so later edits do
            // not touch the ad list.
            if (CollectionUtils.isEmpty(wordsList)) {
                //搜索返回为空
                if (CollectionUtils.isEmpty(bottomList)) {
                    //如果bottomList为空
                    wordsList = new ArrayList<>();
                } else {
                    //combineLen:推荐词条数
                    //取合并的bottomList子数组
                    wordsList = new ArrayList<>(bottomList.subList(0, Math.min(bottomList.size(), combineLen)));
                }
            } else {
                // Duplicates are checked against every ad in bottomList, not just the first three
                // that get prepended, so a home word can be dropped even when its matching ad is
                // not shown.
                if (!CollectionUtils.isEmpty(bottomList)) {
                    //去重
                    removeDuplicateWords(bottomList, wordsList);
                    //bottomList && homeWords 都不为空的情况下，合并数据
                    //将bottomList的数据接在wordsList的前面
                    wordsList.addAll(0, bottomList.subList(0, Math.min(bottomList.size(), combineLen)));
                }
            }

            //截取子数组
            wordsList = wordsList.subList(0, Math.min(wordsList.size(), maxLen));

            //再将合并过的数据存入map
            homeWords.put(TabLabels.labels.get(index), wordsList);

            // The home list saved back may be a subList view over the merged list.
            ++index;
        }

        return homeWords;
    }

    /**
     * Zips hot words with ad words into at most three BpAdBeans and hands the result to HttpClient
     * with refreshTime as its tag.
     */
    public void loadRelatedWords(String refreshTime, String adState, final RequestCallback callback) {
        addDisposable(HttpClient.request(
                Observable.zip(
                        loadHotSearchWords(adState),
                        fetchAdWords(),
                        (list1, list2) -> {
                            int maxLen = 3;
                            // Both lists empty gives an empty list.
                            if (CollectionUtils.isEmpty(list1) && CollectionUtils.isEmpty(list2)) {
                                return new ArrayList<BpAdBean>();
                            }

                            List<BpAdBean> words;
                            // Three or more ads fill all three slots with the first three ads, and
                            // no hot words are used.
                            if (list2.size() >= maxLen) {
                                maxLen = Math.min(maxLen, list2.size());
                                words = list2.subList(0, maxLen);
                                return words;
                            } else {
                                // With no ads, the first three hot words are used, or fewer if
                                // there are fewer.
                                if (CollectionUtils.isEmpty(list2)) {
                                    maxLen = Math.min(maxLen, list1.size());
                                    return list1.subList(0, maxLen);
                                } else {
                                    // One or two ads: the ads go first, hot words repeating an ad
                                    // are dropped, and the rest follow. Example: ad X with hot
                                    // words x, Y, Z gives X, Y, Z, since x matches X ignoring
                                    // case. This appends to the ad list itself.
                                    words = list2;
                                    removeDuplicateWords(words, list1);

                                    words.addAll(list1);
                                    maxLen = Math.min(maxLen, words.size());
                                    return words.subList(0, maxLen);
                                }
                            }
                        }
                ).map(data -> {
                    HttpResult<List<BpAdBean>> result = new HttpResult<>();
                    result.data = data;

                    return result;
                })
        ).tag(refreshTime).callback(new ResultCallback() {
            @Override
            public void onSuccess(String tag, Object data) {
                deliverResult(tag, (HttpResult) data);
            }

            public void deliverResult(String tag, HttpResult<List<BpAdBean>> data) {
                callback.onRequestSuccess(tag, data.data);
            }

            @Override
            public void onFail(final String tag, Throwable e) {
                // On failure, it retries with ad words only and reports success or failure only
                // while isAvailable holds.
                SearchSuggestPresenter.this.addDisposable(
                        fetchAdWords().compose(SchedulerUtils.applySchedulers()).subscribe(
                                (Consumer<List<BpAdBean>>) words -> {
                                    if (isAvailable()) {
                                        callback.onRequestSuccess(tag, words);
                                    }
                                },
                                (Consumer<Throwable>) throwable -> {
                                    if (isAvailable()) {
                                        callback.onRequestFail(tag, throwable);
                                    }
                                })
                );
            }

            @Override
            public boolean isAvailable() {
                return SearchSuggestPresenter.this.view != null && SearchSuggestPresenter.this.view.canReceive();
            }
        }).execute());
    }

    /**
     * Wraps each string as a BpAdBean with only word set; no ad is attached.
     */
    private List<BpAdBean> toBpAdBeans(List<String> source) {
        List<BpAdBean> target = new ArrayList<>();
        for (String word : source) {
            BpAdBean bpAdBean = new BpAdBean();
            bpAdBean.word = word;
            target.add(bpAdBean);
        }

        return target;
    }


    /**
     * Loads ads for the three listed ids and turns each into a BpAdBean whose word is the ad title
     * and whose adBean is the ad itself; with no ads it emits an empty list.
     */
    private Observable<List<BpAdBean>> fetchAdWords() {

        return AdLoader.getAds(new int[]{288165, 288172, 288158})
                       .observeOn(Schedulers.io())
                       .map(adBeanList -> {
                           if (!CollectionUtils.isEmpty(adBeanList)) {
                               List<BpAdBean> bpAdBeans = new ArrayList<>();
                               for (AdBean bean : adBeanList) {
                                   BpAdBean adBean = new BpAdBean();
                                   adBean.adBean = bean;
                                   adBean.word = bean.getTitle();
                                   bpAdBeans.add(adBean);
                               }
                               return bpAdBeans;
                           } else {
                               return new ArrayList<>();
                           }
                       });
    }

    /**
     * For each word in wordsLong, removes from wordsShort only the first entry equal to it when
     * case is ignored. The break right after remove ends the inner loop before it steps again over
     * the list it just changed. wordsLong is never changed.
     */
    private void removeDuplicateWords(List<BpAdBean> wordsLong, List<BpAdBean> wordsShort) {
        for (BpAdBean word : wordsLong) {
            for (BpAdBean bpAdBean : wordsShort) {
                if (bpAdBean.word.equalsIgnoreCase(word.word)) {
                    wordsShort.remove(bpAdBean);
                    break;
                }
            }
        }
    }

    /**
     * 车型推荐
     */
    private Observable<Map<String, List<BpAdBean>>> fetchHotCarWords() {
        // Turns the recommendations into a map with one entry for each of tabs 1 to 4. A tab with
        // no recommendations still gets an empty list. A null result, or null data, gives an empty
        // map.
        return hotSearchModel.getHotCarWord()
                .observeOn(Schedulers.io())
                .flatMap(result -> {
                    Map<String, List<BpAdBean>> popularRecomMap;

                    if (result != null && result.data != null) {
                        popularRecomMap = new HashMap<>();
                        // 车型、SUV、新能源、MPV四个区块的搜索推荐
                        for (int index = 1; index < 5; ++index) {
                            // The result data is read as a raw Map whose values for these keys are
                            // String arrays.
                            String[] recommends = (String[]) ((Map) result.data).get(TabLabels.labels.get(index));
                            List<BpAdBean> words = new ArrayList<>();
                            if (!CollectionUtils.isEmpty(recommends)) {
                                for (String word : recommends) {
                                    BpAdBean bpAdBean = new BpAdBean();
                                    bpAdBean.word = word;
                                    words.add(bpAdBean);
                                }
                            }

                            popularRecomMap.put(TabLabels.labels.get(index), words);
                        }

                        return Observable.just(popularRecomMap);
                    } else {
                        return Observable.just(new HashMap<String, List<BpAdBean>>());
                    }
                });
    }

    /**
     * 从缓存读取热门搜索词作为搜索首页词
     */
    public Observable<Map<String, List<BpAdBean>>> getCachedSearchWords() {
        // Reads the comma-separated string cached under the search_hot_key key and emits it as
        // BpAdBeans under the hot tab key. Example: "a,b" gives hot mapped to two beans with the
        // words a and b.
        return Observable.just("search_hot_key")
                .observeOn(Schedulers.io())
                .flatMap(key -> {
                    String value = CacheManager.getInstance().getString(key);
                    if (value != null && value.length() > 0) {
                        String[] result = value.split(",");
                        return Observable.fromArray(result);
                    } else {
                        // A missing or empty cache value emits no words, so toList gives an empty
                        // list and an empty map is emitted.
                        return Observable.empty();
                    }
                }).map(word -> {
                    BpAdBean bpAdBean = new BpAdBean();
                    bpAdBean.word = word;
                    return bpAdBean;
                }).toList()
                .flatMapObservable(words -> {
                    if (!CollectionUtils.isEmpty(words)) {
                        Map<String, List<BpAdBean>> hotSearchWords = new HashMap<>();
                        hotSearchWords.put(TabLabels.labels.get(0), words);
                        return Observable.just(hotSearchWords);
                    } else {
                        return Observable.just(new HashMap<String, List<BpAdBean>>());
                    }
                });
    }

    /**
     * 热门推广，按广告位分到不同区块
     */
    private Observable<Map<String, List<BpAdBean>>> fetchAdGroups() {

        // Loads ads for the nine listed ids and sorts them into hot, car and SUV groups using
        // getAdGroupIndex. Ads whose pid is not one of the nine listed are skipped. Only non-empty
        // groups are put in the map.
        return AdLoader.getAds(new int[]{
                284355, 284362, 284369,
                284313, 284320, 284327,
                284334, 284341, 284348
        }).observeOn(Schedulers.io())
                .flatMap(adBeans -> {
                    if (!CollectionUtils.isEmpty(adBeans)) {
                        Map<String, List<BpAdBean>> groups = new HashMap<>();
                        List<BpAdBean> hotWords = new ArrayList<>();
                        List<BpAdBean> carWords = new ArrayList<>();
                        List<BpAdBean> suvWords = new ArrayList<>();

                        for (AdBean adBean : adBeans) {
                            int groupIndex = getAdGroupIndex(adBean);
                            if (groupIndex == -1) {
                                continue;
                            }

                            BpAdBean adBpBean = new BpAdBean();
                            adBpBean.adBean = adBean;
                            adBpBean.word = adBean.getTitle();
                            // type stores the group index plus one, so hot, car and SUV ads get 1,
                            // 2 and 3.
                            adBpBean.type = groupIndex + 1;
                            switch (groupIndex) {
                                case 0:
                                    hotWords.add(adBpBean);
                                    break;
                                case 1:
                                    carWords.add(adBpBean);
                                    break;
                                case 2:
                                    suvWords.add(adBpBean);
                                    break;
                                default:
                                    break;
                            }
                        }

                        if (!CollectionUtils.isEmpty(hotWords)) {
                            groups.put(TabLabels.labels.get(0), hotWords);
                        }

                        if (!CollectionUtils.isEmpty(carWords)) {
                            groups.put(TabLabels.labels.get(1), carWords);
                        }

                        if (!CollectionUtils.isEmpty(suvWords)) {
                            groups.put(TabLabels.labels.get(2), suvWords);
                        }

                        return Observable.just(groups);
                    } else {

                        return Observable.just(new HashMap<String, List<BpAdBean>>());
                    }
                });
    }

    /**
     * Maps an ad's pid to group 0, 1 or 2, three pids to each, matching the ids requested in
     * fetchAdGroups; any other pid gives -1.
     */
    private int getAdGroupIndex(AdBean adBean) {
        int groupIndex;
        switch (adBean.getPid()) {
            case 284355:
            case 284362:
            case 284369:
                groupIndex = 0;
                break;
            case 284313:
            case 284320:
            case 284327:
                groupIndex = 1;
                break;
            case 284334:
            case 284341:
            case 284348:
                groupIndex = 2;
                break;
            default:
                groupIndex = -1;
                break;
        }

        return groupIndex;
    }

    /**
     * Fallback used when the merged hot-word load fails: it emits only cached words and reports
     * either outcome to callback under refreshTime, without checking whether the view can receive
     * it.
     */
    private Disposable observeHotWords(String refreshTime, final RequestCallback callback) {
        return getCachedSearchWords()
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(
                        (Consumer<Map<String, List<BpAdBean>>>) data -> callback.onRequestSuccess(refreshTime, data),
                        (Consumer<Throwable>) throwable -> callback.onRequestFail(refreshTime, throwable));
    }

    public Observable<List<BpAdBean>> loadHotSearchWords(String hotAd) {
        // A null value is treated like an empty string, so it falls through to the cached hot
        // words.
        return Observable.just(hotAd == null? "" : hotAd)
                .map(hotQuery -> {
                    List<BpAdBean> adBeans;

                    if (TextUtils.isEmpty(hotQuery)) {
                        // Only the first cached string is used, and it is split on the delimiter
                        // from the search_hot_delimiter resource. String.split treats that
                        // delimiter as a regular expression.
                        List<String> words = SearchModuleService.getCachedHotWords();
                        if (CollectionUtils.isEmpty(words)) {
                            adBeans = new ArrayList<>();
                        } else {
                            String hotWords = words.get(0);
                            String[] hotWordArray = hotWords.split(DensityUtils2.getString(R.string.search_hot_delimiter));
                            List<String> wordsList = new ArrayList<>(Arrays.asList(hotWordArray));
                            adBeans = toBpAdBeans(wordsList);
                        }
                    } else {
                        // A non-empty hotQuery is split on the same delimiter instead of using the
                        // cache. The result is copied into an ArrayList, so later callers can add
                        // to it or remove from it.
                        String[] hotWordArray = hotQuery.split(DensityUtils2.getString(R.string.search_hot_delimiter));
                        List<String> wordsList = new ArrayList<>(Arrays.asList(hotWordArray));
                        adBeans = toBpAdBeans(wordsList);
                    }

                    return adBeans;
                }).compose(SchedulerUtils.applySchedulers());
    }
}
