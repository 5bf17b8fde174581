/*
 * Loads one page of a serial's video guide through HttpClient, with a cache rule that depends on
 * the page number, and gives the result to the caller's callback. A private helper builds an
 * RxCacheManager transformer with the same key scheme, but it has its own page rule.
 */
package presenter;

import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.news.model.VideoGuideAtlasModel;
import com.ralvadex.news.untils.ParamsBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.ObservableTransformer;

public class VideoGuideRepository {
    /**
     * Made through HttpClient, not ApiClient as in some other repositories here.
     */
    private final NewsService api = HttpClient.create(NewsService.class);

    private final static String CACHE_KEY_PREFIX = "VideoGuideRepository";

    /**
     * Page 1 uses the first-page cache rule and later pages the next-page one. All pages share
     * one key per serial: serial "5" always uses "VideoGuideRepository5".
     */
    public void loadVideoGuide(String serialId, int pageNum, AvailableCallback<HttpResult<VideoGuideAtlasModel>> callback) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("serialId", serialId);
        // The page number is sent as given. Only pageNum == 1 counts as the first page, so 0 or a
        // negative value uses the next-page rule.
        builder.put("pageNum", pageNum);
        HttpClient.request(api.getSerialAllVideo("https://api.carapp.example/app-video/api/v1/instruction/serial_all_video",
                builder.getParams()))
                .cachePolicy(pageNum == 1 ? CachePolicy.forFirstPage() : CachePolicy.forNextPage())
                .type(new TypeToken<HttpResult<VideoGuideAtlasModel>>() {
                }.getType())
                .cacheKey(CACHE_KEY_PREFIX + serialId)
                .callback(callback)
                .execute();
    }

    /**
     * Page 1 gets the default policy and any other page gets the paging policy. Both use the key
     * prefix plus serial id, so serial "5" on page 2 still reads and writes
     * "VideoGuideRepository5".
     */
    private <T> ObservableTransformer<T, CacheResult<T>> buildVideoGuideCache(String serialId, int pageNum) {
        if (pageNum == 1) {
            return RxCacheManager.getInstance().cache(CACHE_KEY_PREFIX + serialId,
                    new TypeToken<HttpResult<VideoGuideAtlasModel>>() {
                    }.getType(), CachePolicy.defaultPolicy());
        } else {
            return RxCacheManager.getInstance().cache(CACHE_KEY_PREFIX + serialId,
                    new TypeToken<HttpResult<VideoGuideAtlasModel>>() {
                    }.getType(), CachePolicy.pagingPolicy());
        }
    }

}
