/*
 * Abstract base for paged footprint data sources, one instance per tab type. Subclasses supply the
 * cache prefix and implement loadPage and refresh, and buildRequest gives them a GET request
 * carrying the tab type and paging parameters. Only page 1 is configured for caching, keyed by
 * prefix, tab type and current user id.
 */
package com.drarono.autoeasy.module.user.datasource;

import android.support.annotation.IntDef;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.module.user.model.MyFootprintsModel;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.ycbaselib.net.CacheMethod;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;

public abstract class AbsMyFootprintsRepository<M> {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;

    /**
     * Also used as the page size by KouBeiRepository.
     */
    public static final int PAGE_SIZE = 20;
    private final int tabType;

    /**
     * Lint restricts the constructor argument to the seven constants above.
     */
    @IntDef({TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_5, TYPE_6, TYPE_7})
    public @interface TYPE {
    }

    public AbsMyFootprintsRepository(@TYPE int type) {
        tabType = type;
    }

    protected String getCacheKey() {
        // For prefix "fp", tab type 3 and user id 42 this gives "fp:type:3:user:42", which is then
        // passed through HttpRequester.buildCacheKey.
        String prefix = getCachePrefix() + ":type:" + tabType + ":user:" + LoginUtils.getUserId();
        return HttpRequester.buildCacheKey(AutoEasyApplication.getInstance(), prefix);
    }

    /**
     * Pages are counted from 1, since only pageIndex 1 gets a cache entry.
     */
    protected RequestBuilder buildRequest(int pageIndex) {
        RequestBuilder requestBuilder = RequestBuilder.get()
               .url("http://searchapi.mobile.example/Search/GetUserFootprint")
               .param("tabType", tabType)
               .param("pagesize", PAGE_SIZE)
               .param("pageindex", pageIndex)
               .param("platform", 1)
               .param("ver", "9.3");

        // only the first page is cached
        if (pageIndex == 1) {
            // The cache is keyed by the same raw prefix string that getCacheKey builds, not by
            // getCacheKey's processed result.
            requestBuilder.cache(0L, CacheMethod.ONLY_CUN, getCachePrefix() + ":type:" + tabType + ":user:" + LoginUtils.getUserId());
        }

        return requestBuilder;
    }

    public abstract void loadPage(int pageIndex, NetCallback<MyFootprintsModel<M>> callback);

    public abstract void refresh(NetCallback<MyFootprintsModel<M>> callback);

    protected abstract String getCachePrefix();
}
