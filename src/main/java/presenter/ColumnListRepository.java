/*
 * Fetches the full channel program list with no parameters and delivers it to a callback through
 * HttpClient's cache-aware request.
 */
package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.news.model.ColumnListModel;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

/**
 * 栏目列表的repository
 *
 */

public class ColumnListRepository {
    private final NewsService columnApi;

    /**
     * A single fixed key, so every instance reads and writes the same cached column list.
     */
    private static final String CACHE_KEY = "ColumnListRepository";

    public ColumnListRepository() {
        this.columnApi = ApiClient.create(NewsService.class);
    }

    public void loadColumnList(AvailableCallback<HttpResult<List<ColumnListModel>>> availableCallback) {

        // An empty map means the GET carries no query parameters; the TypeToken keeps the List
        // element type for the cache.
        HttpClient.request(columnApi.getChannelPrograms("https://mapi.autonews.example/app_news/api/v1/channel/get_chanelprograms"
                , new HashMap<String, String>()))
                .cacheKey(CACHE_KEY)
                .cachePolicy(SchedulerProvider.cachePolicy())
                .type(new TypeToken<HttpResult<List<ColumnListModel>>>() {
                }.getType())
                .callback(availableCallback)
                .execute();
    }


}
