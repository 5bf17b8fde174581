package com.ralvadex.search.bean;

import com.ralvadex.search.utils.ParamsBuilder;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the JSON body of a search that also asks for ads, and holds the ad part of its answer.
 */
public class SearchAdParamsHelper {

    private static final SearchAdParamsHelper INSTANCE = new SearchAdParamsHelper();

    public static SearchAdParamsHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The plain search parameters together with the ids of the major ad positions asked for.
     */
    public SearchParams setMajorParams(ParamsBuilder params, int[] majorParams) {
        SearchParams searchParams = new SearchParams();
        searchParams.params = params != null ? new HashMap<>(params.getParams()) : new HashMap<>();
        searchParams.majorParams = majorParams;
        return searchParams;
    }

    /**
     * The request body sent as JSON.
     */
    public static class SearchParams {
        public Map<String, String> params;
        public int[] majorParams;
    }

    /**
     * The ads that come with a search result; the first one is shown on the card.
     */
    public static class AdxContent {
        public List<AdxResult> result;
    }

    public static class AdxResult {
        public AdBean adBean;
    }
}
