/*
 * Holds the parameter names that SearchEventTracker uses as map keys for every analytics event.
 * Fields declared in an interface are implicitly public static final constants.
 */
package com.ralvadex.search.utils;

public interface SearchEventKeys {

    String KEY_TITLE = "ctitle";
    String KEY_SUB_TITLE = "cttitle";
    String KEY_SEARCH_TYPE = "srh_type";
    /**
     * This key differs from KEY_SEARCH_KEYWORD. The tracker uses it for the stored keyword in
     * keywordMap and in setKeyword.
     */
    String KEY_KEYWORD = "keyWord";
    String KEY_SEARCH_KEYWORD = "srh_keyword";
    String KEY_POSITION = "cpos";
    String KEY_REF_ID = "refid";
    String KEY_CAR_ID = "cid";
    String KEY_REF_TYPE = "reftype";
    String KEY_DATA_TYPE = "dtype";
    String KEY_SEARCH_ID = "search_id";
    String KEY_PFROM_REGION = "pfrom_rgn";
    String KEY_REGION = "crgn";
    String KEY_PFROM_ID = "pfrom_id";
    String KEY_PFROM_TYPE = "pfrom_type";
    String KEY_PAGE_INDEX = "page_index";
    String KEY_SEARCH_KEYWORD_TYPE = "srh_keyword_type";
    String KEY_CONTENT_REGION = "ctrgn";
    String KEY_CONTENT_POSITION = "ctpos";
    String KEY_CONTENT_ID = "ctid";
    String KEY_LIST_TYPE = "ltype";
    String KEY_REF_TITLE = "reftitle";
    String KEY_CLIENT_TITLE = "client_title";
    String KEY_PAGE_TITLE = "ptitle";
    String KEY_PFROM="pfrom";
    String KEY_TAG = "tag";
}
