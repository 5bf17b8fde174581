/*
 * Exposes the search module through a route-annotated module service. The open methods start
 * SearchTabActivity with a search word, a default word, a forum or carousel data, and the hot-word
 * methods serve the hot search words. Hot words come from a static in-memory list first, then from
 * the comma-joined string under search_hot_key in CacheManager, then from the server, whose reply
 * is written back under that key. loadHotWords turns the string into at most two display lines and
 * publishes them to the static list, which later calls return first.
 */
package com.ralvadex.search;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.ralvadex.libcommon.services.IModuleService;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.bean.SearchHotBean;
import com.ralvadex.search.model.HotSearchModel;
import com.alvovik.route.annotation.ModuleService;
import com.alvovik.route.annotation.Parameter;
import com.alvovik.route.annotation.ServiceMethod;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

@ModuleService(value = "ralvadex://draronoApp/search.core")
public class SearchModuleService implements IModuleService {
    /**
     * Volatile so the unsynchronized read in fetchHotWordCarousel sees the list published by the
     * synchronized loadHotWords; once non-empty, it is returned for the rest of the process.
     */
    private static volatile List<String> cachedHotWords;

    @ServiceMethod(value = "openSearchWithWord")
    public void openSearch(@Parameter(value = "activity") Activity activity, @Parameter(value = "searchWord") String searchWord) {
        // The word goes in the second argument here and in the third in the default-word methods;
        // the last flag is false except in the used-car method.
        SearchTabActivity.start(activity, searchWord, null, false);
    }

    @ServiceMethod(value = "openSearchWithDefWord")
    public void openSearchWithDefWord(@Parameter(value = "activity") Activity activity, @Parameter(value = "defSearchWord") String searchWord) {
        SearchTabActivity.start(activity, null, searchWord, false);
    }

    @ServiceMethod(value = "openSearchWithForum")
    public void openSearchWithForum(@Parameter(value = "activity") Activity activity, @Parameter(value = "forumId") String forumId, @Parameter(value = "forumName") String forumName, @Parameter(value = "carouseWord") String hotWord) {
        SearchTabActivity.startWithForum(activity, forumId, forumName, hotWord);
    }

    @ServiceMethod(value = "openUsedCarSearchWithDefWord")
    public void openUsedCarSearchWithDefWord(@Parameter(value = "activity") Activity activity, @Parameter(value = "defSearchWord") String searchWord) {
        SearchTabActivity.start(activity, null, searchWord, true);
    }

    @ServiceMethod(value = "openSearchWithCarouseWord")
    public void openSearchWithCarouselWord(@Parameter(value = "activity") Activity activity, @Parameter(value = "fromUsedCar") boolean isUsedCar, @Parameter(value = "adJson") String adJson, @Parameter(value = "carouseWord") String carouseWord) {
        SearchTabActivity.startWithCarKey(activity, isUsedCar, adJson, carouseWord);
    }

    @Override
    public void init(Application application) {
    }

    @Override
    public void release() {
    }

    @ServiceMethod(value = "getFirstLocalHotWord")
    public static String getFirstLocalHotWord() {
        String string = CacheManager.getInstance().getString("search_hot_key");
        // A missing or empty cache value gives an empty string rather than null.
        if (string == null || string.length() <= 0)
            return "";
        // Returns the text before the first comma, so "a,b,c" gives "a".
        return string.split(",")[0];
    }


    @ServiceMethod(value = "getHotWordCarousel")
    public Observable<List<String>> fetchHotWordCarousel() {
        // The in-memory list is returned without SchedulerUtils; the cache and network results
        // both pass through applySchedulers.
        if (!CollectionUtils.isEmpty(cachedHotWords)) {
            return Observable.just(cachedHotWords);
        }
        // The local variable shadows the field; loadHotWords sets the field when it builds a list,
        // so the next line returns the field it just filled.
        List<String> cachedHotWords = getCachedHotWords();
        if (!CollectionUtils.isEmpty(cachedHotWords)) {
            return Observable.just(SearchModuleService.cachedHotWords).compose(SchedulerUtils.applySchedulers());
        }
        return fetchHotWordsFromServer().compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Calls loadHotWords with no data, so the words are read from the cached string.
     */
    public static List<String> getCachedHotWords() {
        return loadHotWords(null);
    }

    // Groups up to six words into two delimiter-joined lines of three
    private static synchronized List<String> loadHotWords(@Nullable String data) {
        // A non-empty in-memory list wins even when data is passed, so server words fetched later
        // do not replace it.
        if (!CollectionUtils.isEmpty(cachedHotWords)) {
            return cachedHotWords;
        }
        // Passed data is used in place of the cached string.
        String hotSearchStr = TextUtils.isEmpty(data) ? CacheManager.getInstance().getString("search_hot_key") : data;
        if (TextUtils.isEmpty(hotSearchStr)) {
            return new ArrayList<>();
        }
        // The lines are built in a new list, which is published to the shared field once complete.
        List<String> hotWords = new ArrayList<>();
        StringBuilder hotSearchBuilderTop = new StringBuilder();
        StringBuilder hotSearchBuilderBelow = new StringBuilder();
        List<String> hotSearchList = new ArrayList<>(Arrays.asList(hotSearchStr.split(",")));
        // Only the first six comma-separated entries are kept; for a,b,c,d,e,f,g, a to c form the
        // first line and d to f the second, and three or fewer entries give only one line.
        hotSearchList = hotSearchList.subList(0, Math.min(hotSearchList.size(), 6));
        for (int i = 0; i < hotSearchList.size(); i++) {
            if (i >= 3) {
                hotSearchBuilderBelow.append(hotSearchList.get(i));
                hotSearchBuilderBelow.append(DensityUtils2.getString(R.string.search_hot_delimiter));
            } else {
                hotSearchBuilderTop.append(hotSearchList.get(i));
                hotSearchBuilderTop.append(DensityUtils2.getString(R.string.search_hot_delimiter));
            }
        }
        // substring drops one trailing character, which is the whole last delimiter only when the
        // delimiter string is one character long.
        if (!TextUtils.isEmpty(hotSearchBuilderTop))
            hotWords.add(hotSearchBuilderTop.substring(0, hotSearchBuilderTop.length() - 1));
        if (!TextUtils.isEmpty(hotSearchBuilderBelow))
            hotWords.add(hotSearchBuilderBelow.substring(0, hotSearchBuilderBelow.length() - 1));
        cachedHotWords = hotWords;
        return hotWords;
    }

    private Observable<List<String>> fetchHotWordsFromServer() {
        // Joins the reply words with commas, stores the string under search_hot_key and passes it
        // on; an empty reply passes an empty string.
        return HotSearchModel.getsInstance().fetchHotWord().map(hotWordJsonRes -> {
            SearchHotBean data = hotWordJsonRes.data;
            StringBuilder stringBuilder = new StringBuilder();
            if (data != null && data.words != null && data.words.length > 0) {
                for (int i = 0; i < data.words.length; i++) {
                    stringBuilder.append(data.words[i]);
                    stringBuilder.append(",");
                }
                stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                CacheManager.getInstance().putString("search_hot_key", stringBuilder.toString());
            }
            return stringBuilder.toString();
        }).flatMap(hotWordStr -> {
            // An empty string becomes an empty list; otherwise loadHotWords parses it, subject to
            // its in-memory list check.
            if (!TextUtils.isEmpty(hotWordStr)) {
                return Observable.just(loadHotWords(hotWordStr));
            }
            return Observable.just(new ArrayList<>());
        });
    }

    @Override
    public boolean isAvailiable() {
        return true;
    }


}
