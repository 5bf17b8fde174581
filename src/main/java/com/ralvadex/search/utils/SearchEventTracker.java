/*
 * Reports analytics for the search screens. Each static track method builds a fresh parameter map
 * under the keys in SearchEventKeys and passes it to Eventor.onEvent with an event type; the ad
 * methods also notify AdManager. Two static maps link search events together: updateSearchKeyword
 * resets the per-type search ids when the keyword changes, and getSearchId creates one id per
 * search type on first use and reuses it until that reset. A singleton instance offers a chained
 * builder instead: getInstance clears its shared map, the setters fill it, and submitClick or
 * submitSearch sends it.
 */
package com.ralvadex.search.utils;

import android.text.TextUtils;
import android.util.Log;

import com.ralvadex.data.Eventor;
import com.ralvadex.search.bean.BpAdBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 搜索统计
 */
@NBSInstrumented
public class SearchEventTracker {
    /**
     * This tag is read only by the Log.i call in trackExposureInfo.
     */
    private static final String TAG = "O0000o00";
    /**
     * Maps a search type to its search id. It is filled by getSearchId and cleared only by
     * updateSearchKeyword.
     */
    private static Map<String, String> searchIdMap = new HashMap<>();
    /**
     * Holds at most one entry, the last keyword under KEY_KEYWORD.
     */
    private static Map<String, String> keywordMap = new HashMap<>();
    /**
     * Clearing the stored keyword means the next updateSearchKeyword call sees none and resets the
     * search ids, even if the user enters the same keyword again. The ids themselves survive until
     * that call.
     */
    static public void cancelSearch(){
        keywordMap.clear();
        HashMap<String,Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_TITLE,"quxiao");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 关键字变化时清空已生成的 search_id
     */
    static public void updateSearchKeyword(String keyword) {
        // Trace: with "bmw" stored, a call with "bmw" does nothing, while a call with "audi"
        // clears all ids and stores "audi". While the stored keyword is empty or null, every call
        // resets the ids.
        if (TextUtils.isEmpty(keywordMap.get(SearchEventKeys.KEY_KEYWORD)) || !keywordMap.get(SearchEventKeys.KEY_KEYWORD).equals(keyword)) {
            searchIdMap.clear();
            keywordMap.put(SearchEventKeys.KEY_KEYWORD, keyword);
        }
    }

    /**
     * 同一关键字下每种搜索类型共用一个 search_id
     */
    static public String getSearchId(String searchType) {
        String searchId;
        // HashMap accepts a null key, so a null search type gets its own cached id. A missing
        // entry and an empty string are both treated as absent.
        if (TextUtils.isEmpty(searchIdMap.get(searchType))) {
            // The UUID string has 36 characters including four hyphens, so removing the hyphens
            // leaves 32 hex characters.
            searchId = UUID.randomUUID().toString().replaceAll("-", "");
            searchIdMap.put(searchType, searchId);
        } else {
            searchId = searchIdMap.get(searchType);
        }
        // If the id is still empty at this point, a fixed fallback string is returned instead.
        if (TextUtils.isEmpty(searchId)) {
            searchId = "10000001";
        }
        return searchId;
    }
    /**
     * Null or empty input yields "" rather than null. The single-argument URLEncoder.encode uses
     * the platform default charset and form encoding, so "a b" becomes "a+b".
     */
    private static String encodeKeyword(String keyword){
        String encodedKeyword = "";
        if(!TextUtils.isEmpty(keyword)){
            encodedKeyword = URLEncoder.encode(keyword);
        }
        return encodedKeyword;
    }
    /**
     * 搜索结果
     * @param keywordType 关键字类型
     */
    static public void trackSearchResult(String searchType,String encodedKeyword,int keywordType,int pageIndex) {
        // The id comes from getSearchId, so it is only new for a new keyword if
        // updateSearchKeyword ran first. Any exception is printed and swallowed, so a failed
        // report never reaches the caller.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put(SearchEventKeys.KEY_SEARCH_TYPE, searchType);
            params.put(SearchEventKeys.KEY_SEARCH_KEYWORD_TYPE, keywordType);
            params.put(SearchEventKeys.KEY_SEARCH_ID, getSearchId(searchType));
            params.put(SearchEventKeys.KEY_PAGE_INDEX, pageIndex);
            params.put(SearchEventKeys.KEY_SEARCH_KEYWORD, encodeKeyword(encodedKeyword));
            Eventor.onEvent(Eventor.Type.SR, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shared by trackSearchClick and trackContentClick. It adds 1 to the zero-based position, so
     * position 0 is reported as cpos 1.
     */
    static private HashMap<String, Object> buildSearchClickParams(long carSerialId, String dataType, String keyword, int position, String searchType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_CAR_ID, carSerialId);
        params.put(SearchEventKeys.KEY_DATA_TYPE, dataType);
        params.put(SearchEventKeys.KEY_SEARCH_KEYWORD, encodeKeyword(keyword));
        params.put(SearchEventKeys.KEY_POSITION, position + 1);
        params.put(SearchEventKeys.KEY_SEARCH_TYPE, searchType);
        params.put(SearchEventKeys.KEY_SEARCH_ID, getSearchId(searchType));
        return params;
    }
    static public void trackSearchClick(long carSerialId, String dataType, String encodedKerKeyword, int position, String searchType) {
        HashMap<String, Object> params = buildSearchClickParams(carSerialId, dataType, encodedKerKeyword, position, searchType);
        // Sends the map from buildSearchClickParams unchanged, with no extra keys.
        Eventor.onEvent(Eventor.Type.SC, params);
    }

    /**
     * 搜索后卡片上的点击（区分地域参数）
     */
    public static void trackContentClick(String title, String encodedRegion, long id, String dataType, String keyWord, int position, String keywordType){
        // keywordType is passed in the searchType slot, so it sets srh_type and also selects the
        // cached search id.
        HashMap<String, Object> params = buildSearchClickParams(id, dataType, keyWord, position, keywordType);
        params.put(SearchEventKeys.KEY_TITLE, title);
        params.put(SearchEventKeys.KEY_REGION, encodedRegion);
        Eventor.onEvent(Eventor.Type.SC, params);
    }

    /**
     * 默认搜索文字
     */
    public static void trackDefaultSearchAd(AdBean adBean) {
        // The content event is sent even when adBean is null. The exposure goes to AdManager only
        // for a non-null ad whose creative id is positive.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put(SearchEventKeys.KEY_TITLE, "morenwenzisousuo");
            Eventor.onEvent(Eventor.Type.CONTENT, params);
            if (adBean != null) {
                if (adBean.getCreativeId() > 0) {
                    AdManager.getInstance().sendExposure(adBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackAdContent(AdBean adBean,String title,int pos,String encodedRegion,String keyWord,String keywordType,int dataType){
        // A null ad returns before any event or exposure is sent.
        if(adBean==null){
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_SUB_TITLE, title);
        params.put(SearchEventKeys.KEY_CONTENT_ID, adBean.getCreativeId());
        params.put(SearchEventKeys.KEY_CONTENT_REGION,encodedRegion);
        params.put(SearchEventKeys.KEY_CONTENT_POSITION,pos);
        // The integer dataType is turned into the dtype string through the DTypeEnum lookup.
        params.put(SearchEventKeys.KEY_DATA_TYPE, DTypeEnum.getValueByKey(dataType));
        if(!TextUtils.isEmpty(keyWord)){
            params.put(SearchEventKeys.KEY_SEARCH_KEYWORD,encodeKeyword(keyWord));
        }
        // The search type and search id are added only together, and only when keywordType is
        // non-empty.
        if(!TextUtils.isEmpty(keywordType)){
            params.put(SearchEventKeys.KEY_SEARCH_TYPE,keywordType);
            params.put(SearchEventKeys.KEY_SEARCH_ID,getSearchId(keywordType));
        }
        // A non-empty keyword makes this an SCT event; otherwise it is CONTENT. The exposure on
        // the next lines is sent for every non-null ad, with no creative id check.
        Eventor.Type type = !TextUtils.isEmpty(keyWord) ? Eventor.Type.SCT : Eventor.Type.CONTENT;
        Eventor.onEvent(type,params);
        AdManager.getInstance().sendExposure(adBean);
    }

    /**
     * 搜索后卡片曝光埋点
     *  @param carSerialId 车系id
     *
     */
    public static void trackContentImpression(int carSerialId,String encoderRegion,int position,String dataType){
        // Carries no keyword or search id and is always sent as a CONTENT event.
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_CONTENT_POSITION, position);
        params.put(SearchEventKeys.KEY_CONTENT_ID, carSerialId);
        params.put(SearchEventKeys.KEY_CONTENT_REGION, encoderRegion);
        params.put(SearchEventKeys.KEY_DATA_TYPE, dataType);
        Eventor.onEvent(Eventor.Type.CONTENT, params);
    }

    /**
     * 搜索后卡片展现
     */
    public static void trackContentShow(String title, int position) {
        // trackContentView builds the same two-key map and sends it with the same type.
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_SUB_TITLE, title);
        params.put(SearchEventKeys.KEY_CONTENT_POSITION, position);
        Eventor.onEvent(Eventor.Type.CONTENT, params);
    }

    /**
     * 埋点-热搜排行-点击
     */
    public static void trackHotSearchClick(int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_TITLE, "sousuoremen");
        // The position is stored as given, with no +1 adjustment.
        params.put(SearchEventKeys.KEY_POSITION, position);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 文字搜索返回卡片-点击
     *
     * @param title　点击类型
     */
    public static void trackClick(String title, String encodedRegion, Object refId, String refType) {
        // buildClickParams sends the click itself; -1 as position leaves cpos out of its params.
        buildClickParams(title, encodedRegion, refId, refType, -1);
    }

    /**
     * 构建点击参数，同时上报一次点击
     */
    public static HashMap<String, Object> buildClickParams(String title, String encodedRegion, Object refId, String refType, int position) {
        // The page title and page source are read from Eventor at call time, so they reflect
        // whatever page Eventor currently records.
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_PAGE_TITLE, Eventor.getPageTitle());
        params.put(SearchEventKeys.KEY_PFROM, Eventor.getPageFrom());
        params.put(SearchEventKeys.KEY_TITLE, title);
        params.put(SearchEventKeys.KEY_REGION, encodedRegion);
        params.put(SearchEventKeys.KEY_REF_ID, refId);
        params.put(SearchEventKeys.KEY_REF_TYPE, refType);
        // Only the exact value -1 omits cpos; 0 and other negative values are stored.
        if (position != -1) {
            params.put(SearchEventKeys.KEY_POSITION, position);
        }
        // The click is sent before the map is returned, so a caller that sends the returned map
        // again reports the click twice.
        Eventor.onEvent(Eventor.Type.CLICK, params);
        return params;
    }

    /**
     * 文字搜索返回卡片-点击
     *
     * @param title　点击类型
     */
    public static void trackSearchCard(String title, String encodedKeyword, String searchType, Object contenId, String dataType,
                                       int position, String encodedRegion){
        HashMap<String, Object> params = new HashMap<>();
        // The keyword goes through encodeKeyword like the other search events. The position is
        // stored as given, unlike buildSearchClickParams, which adds 1.
        params.put(SearchEventKeys.KEY_SEARCH_KEYWORD, encodeKeyword(encodedKeyword));
        params.put(SearchEventKeys.KEY_SEARCH_ID, getSearchId(searchType));
        params.put(SearchEventKeys.KEY_SEARCH_TYPE, searchType);
        // The content id is stored under the cid key.
        params.put(SearchEventKeys.KEY_CAR_ID, contenId);
        params.put(SearchEventKeys.KEY_TITLE, title);
        params.put(SearchEventKeys.KEY_DATA_TYPE, dataType);
        params.put(SearchEventKeys.KEY_REGION, encodedRegion);
        params.put(SearchEventKeys.KEY_POSITION, position);
        Eventor.onEvent(Eventor.Type.SC, params);
    }

    public static void trackViewAllPictures() {
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_TITLE, "chakanquanbutupian");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    public static void trackMorePhoto(int point) {
        HashMap<String, Object> params = new HashMap<>();
        // The point is appended to a fixed prefix, so point 3 gives the title
        // "dajiadouzaikan-spot3".
        params.put(SearchEventKeys.KEY_TITLE, "dajiadouzaikan-spot" + point);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    public static void trackFollow(int followStatu) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_TITLE, "guanzhu");
        // Math.min caps the reported value: a status of 7 is sent as 4 and a status of 2 as 2,
        // while negative values pass through unchanged.
        params.put(SearchEventKeys.KEY_POSITION, Math.min(followStatu, 4));
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 带position点击
     */
    public static void trackClickWithPos(String title, int position){
        // The title and position are taken as given, with no keyword or search fields.
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_TITLE, title);
        params.put(SearchEventKeys.KEY_POSITION, position);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 关注账号点击
     */
    public static void trackFollowCar(){
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_TITLE, "guanzhuyichehao");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 在售车型搜索
     */
    public static void trackOnSaleSearch(String keyword,String keywordType){
        try {
            // The search id is taken from the keywordType cache, so it matches other events of
            // that type under the current keyword. Exceptions are printed and swallowed.
            HashMap<String, Object> params = new HashMap<>();
            params.put(SearchEventKeys.KEY_SEARCH_KEYWORD,encodeKeyword(keyword));
            params.put(SearchEventKeys.KEY_SEARCH_TYPE,keywordType);
            params.put(SearchEventKeys.KEY_SEARCH_ID, getSearchId(keywordType));
            params.put(SearchEventKeys.KEY_TITLE, "zaishouchexing");
            Eventor.onEvent(Eventor.Type.SC, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 综合车系列表tab点击
     */
    public static void trackCarTypeTab(String tab) {
        HashMap<String, Object> params = new HashMap<>();
        // A null tab throws NullPointerException from the String switch. A label with no matching
        // case is sent unchanged as the title.
        switch (tab) {
            case "SUV":
                tab = "sousuosuvtab";
                break;
            case "热门车系":
                tab = "sousuoremenchexitab";
                break;
            case "跑车":
                tab = "sousuopaochetab";
                break;
            case "轿车":
                tab = "sousuojiaochetab";
                break;
            case "MPV":
                tab = "sousuompvtab";
                break;
            case "微面":
                tab = "sousuoweimiantab";
                break;
            case "皮卡":
                tab = "sousuopikatab";
                break;
            case "新能源":
                tab = "sousuoxinnengyuantab";
                break;
        }
        params.put(SearchEventKeys.KEY_TITLE, tab);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 车系详情tab点击
     */
    public static void trackDetailTab(String tab) {
        HashMap<String, Object> params = new HashMap<>();
        // As in trackCarTypeTab, a null tab throws here, and unmatched labels fall to the empty
        // default and are sent as given.
        switch (tab) {
            case "车款":
                tab = "chekuantab";
                break;
            case "二手车":
                tab = "ershouchetab";
                break;
            // This case has no break, so it falls through and shares the title of the case below.
            case "点评":
            case "销售":
                tab = "xiaoshoutab";
                break;
            case "配置":
                tab = "canpeitab";
                break;
            case "经销商":
                tab = "jingxiaoshangtab";
                break;
            default:
                break;
        }
        params.put(SearchEventKeys.KEY_TITLE, tab);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 全部车款
     */
    public static void trackAllModels(String keyword, String keywordType) {
        // The data type is fixed to car_model and the position to 1. trackViewAllRank sends the
        // same shape with a different title, and trackParamSetting adds refid.
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_TITLE, "quanbuchexing");
        params.put(SearchEventKeys.KEY_SEARCH_KEYWORD, encodeKeyword(keyword));
        params.put(SearchEventKeys.KEY_SEARCH_TYPE, keywordType);
        params.put(SearchEventKeys.KEY_SEARCH_ID, getSearchId(keywordType));
        params.put(SearchEventKeys.KEY_DATA_TYPE, "car_model");
        params.put(SearchEventKeys.KEY_POSITION, 1);
        Eventor.onEvent(Eventor.Type.SC, params);
    }

    /**
     * 参数配置
     */
    public static void trackParamSetting(String serialId, String keyword, String keywordType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_TITLE, "canshupeizhi");
        params.put(SearchEventKeys.KEY_REF_ID, serialId);
        params.put(SearchEventKeys.KEY_SEARCH_KEYWORD, encodeKeyword(keyword));
        params.put(SearchEventKeys.KEY_SEARCH_TYPE, keywordType);
        params.put(SearchEventKeys.KEY_SEARCH_ID, getSearchId(keywordType));
        params.put(SearchEventKeys.KEY_DATA_TYPE, "car_model");
        params.put(SearchEventKeys.KEY_POSITION, 1);
        Eventor.onEvent(Eventor.Type.SC, params);
    }

    /**
     * 400电话
     */
    public static void trackHotline(String keyword, String keywordType, String contentId, int position, String dataType) {
        // The same contentId is stored under both refid and cid. Although it carries search
        // fields, it is sent as a CLICK event, not SC.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put(SearchEventKeys.KEY_TITLE, "400dianhua");
            params.put(SearchEventKeys.KEY_REF_ID, contentId);
            params.put(SearchEventKeys.KEY_CAR_ID, contentId);
            params.put(SearchEventKeys.KEY_POSITION, position);
            params.put(SearchEventKeys.KEY_SEARCH_KEYWORD, encodeKeyword(keyword));
            params.put(SearchEventKeys.KEY_SEARCH_TYPE, keywordType);
            params.put(SearchEventKeys.KEY_SEARCH_ID, getSearchId(keywordType));
            params.put(SearchEventKeys.KEY_DATA_TYPE, dataType);
            Eventor.onEvent(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看全部榜单
     */
    public static void trackViewAllRank(String keyword, String keywordType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_TITLE, "chakanquanbubangdan");
        params.put(SearchEventKeys.KEY_SEARCH_KEYWORD, encodeKeyword(keyword));
        params.put(SearchEventKeys.KEY_SEARCH_TYPE, keywordType);
        params.put(SearchEventKeys.KEY_SEARCH_ID, getSearchId(keywordType));
        params.put(SearchEventKeys.KEY_DATA_TYPE, "car_model");
        params.put(SearchEventKeys.KEY_POSITION, 1);
        Eventor.onEvent(Eventor.Type.SC, params);
    }

    /**
     * 上报卡片展现
     */
    public static void trackContentView(String title, int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_SUB_TITLE, title);
        params.put(SearchEventKeys.KEY_CONTENT_POSITION, position);
        Eventor.onEvent(Eventor.Type.CONTENT, params);
    }

    /**
     * 曝光，位置固定为1
     */
    public static void trackExposure(int id,String title,String listType,String dType){
        // Trace into trackExposureInfo: title becomes srh_keyword, listType becomes srh_type and
        // selects the search id, and id becomes ctid. The position is fixed at 1.
        ExposuredScrollListener.ExposureData exposureData = new
                ExposuredScrollListener.ExposureData();
        exposureData.id = id;
        // The type always comes from one fixed DTypeEnum key, whatever the arguments are.
        exposureData.type = DTypeEnum.getValueByKey(10002);
        exposureData.channel = title;
        exposureData.source = listType;
        exposureData.title = dType;
        exposureData.position = 1;
        trackExposureInfo(exposureData);
    }

    /**
     * 车系卡片展现
     */
    public static void trackCarPicture() {
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_TITLE, "chexikapian");
        // This is the only method here that sends a VIEW event.
        Eventor.onEvent(Eventor.Type.VIEW, params);
    }

    public static void trackClickTitle(String title) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_TITLE, title);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 带来源类型和来源id的点击
     *
     * @param title　点击类型
     */
    public static void trackPfromClick(String title, String pfromType, String pfromId) {
        // The page-source type and id are stored as given, including null.
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_TITLE, title);
        params.put(SearchEventKeys.KEY_PFROM_TYPE, pfromType);
        params.put(SearchEventKeys.KEY_PFROM_ID, pfromId);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }


    /**
     * 搜索广告点击
     */
    public static void trackBpAdClick(BpAdBean bpAdBean, int position) {
        // Nothing is reported when either the wrapper or its inner AdBean is null.
        if (bpAdBean == null || bpAdBean.adBean == null) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_TITLE, "ad_sousuo");
        params.put(SearchEventKeys.KEY_CAR_ID, bpAdBean.adBean.getCreativeId());
        // Types 1, 2 and 3 each select a region. Any other type leaves crgn out of the map.
        if (bpAdBean.type == 1) {
            params.put(SearchEventKeys.KEY_REGION, "reci");
        } else if (bpAdBean.type == 2) {
            params.put(SearchEventKeys.KEY_REGION, "jiaoche_reci");
        } else if (bpAdBean.type == 3) {
            params.put(SearchEventKeys.KEY_REGION, "suv_reci");
        }
        params.put(SearchEventKeys.KEY_POSITION, position);
        params.put(SearchEventKeys.KEY_DATA_TYPE, DTypeEnum.getValueByKey(10006));
        Eventor.onEvent(Eventor.Type.CLICK, params);

        // The analytics click is sent first, then the ad click track goes to AdManager.
        reportAd(bpAdBean.adBean);
    }

     /**
     * 上报广告点击
     */
    public static void trackAdClick(String title, String encodedRegion,int position, AdBean adBean) {
        if (adBean == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_TITLE, title);
        params.put(SearchEventKeys.KEY_CAR_ID, adBean.getCreativeId());
        params.put(SearchEventKeys.KEY_REGION, encodedRegion);
        params.put(SearchEventKeys.KEY_POSITION, position);
        // The dtype comes from the AD constant rather than from a caller-supplied value.
        params.put(SearchEventKeys.KEY_DATA_TYPE, DTypeEnum.AD.getValue());
        Eventor.onEvent(Eventor.Type.CLICK, params);

        reportAd(adBean);
    }

    /**
     * Shared by both ad-click methods, so they report clicks to AdManager the same way.
     */
    static private void reportAd(AdBean adBean) {
        AdManager.getInstance().sendClickTrack(adBean);
    }

    public static void trackSearchSc(String encodedKeyWord,String keywordType,String carId,int position,String dataType,String title){
        try {
            HashMap<String, Object> params = new HashMap<>();
            // carId and title are added only when non-empty. The position is stored without the +1
            // that buildSearchClickParams applies.
            if(!TextUtils.isEmpty(carId)) {
                params.put(SearchEventKeys.KEY_CAR_ID, carId);
            }
            if(!TextUtils.isEmpty(title)){
                params.put(SearchEventKeys.KEY_TITLE,title);
            }
            params.put(SearchEventKeys.KEY_POSITION, position);
            params.put(SearchEventKeys.KEY_DATA_TYPE, dataType);
            params.put(SearchEventKeys.KEY_SEARCH_KEYWORD, encodeKeyword(encodedKeyWord));
            params.put(SearchEventKeys.KEY_SEARCH_TYPE, keywordType);
            params.put(SearchEventKeys.KEY_SEARCH_ID, getSearchId(keywordType));
            Eventor.onEvent(Eventor.Type.SC, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 搜索卡片结果点击
     */
    public static void trackSearchResultClick(String encodedKeyWord,String keywordType,String carId,int position,String dataType){
        // Passing a null title means trackSearchSc omits the ctitle key.
        trackSearchSc(encodedKeyWord,keywordType,carId,position,dataType,null);
    }

    /**
     * 搜索结果条目点击，位置固定为1
     */
    public static void trackSearchItem(String keyword,String searchType,String carId,String dataType){
       // The position is fixed at 1. The keyword still goes through encodeKeyword inside
       // trackSearchSc.
       trackSearchSc(keyword,searchType,carId,1,dataType,null);
    }

    public static void trackExposureInfo(ExposuredScrollListener.ExposureData exposureData) {
        HashMap<String, Object> params = new HashMap<>();
        // The region is fixed to "search". The source field serves as both the search type and the
        // cache key for the search id.
        params.put(SearchEventKeys.KEY_CONTENT_POSITION, exposureData.position);
        params.put(SearchEventKeys.KEY_CONTENT_REGION, "search");
        params.put(SearchEventKeys.KEY_DATA_TYPE, exposureData.type);
        params.put(SearchEventKeys.KEY_CONTENT_ID, exposureData.id);
        // The channel value is stored as given, without passing through encodeKeyword.
        params.put(SearchEventKeys.KEY_SEARCH_KEYWORD, exposureData.channel);
        params.put(SearchEventKeys.KEY_SEARCH_ID, getSearchId(exposureData.source));
        params.put(SearchEventKeys.KEY_SEARCH_TYPE, exposureData.source);
        // Serializes the final map with a new Gson instance and logs it before sending.
        Log.i(TAG, new Gson().toJson(params));
        Eventor.onEvent(Eventor.Type.SCT, params);
    }

    /**
     * 内容曝光，有关键字时按搜索曝光上报
     */
    public static void trackSearchImpression(String title,int position,String region,String keyword,String keywordType,int dataType,Object carId){
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_SUB_TITLE, title);
        params.put(SearchEventKeys.KEY_CONTENT_ID, carId);
        params.put(SearchEventKeys.KEY_CONTENT_REGION, region);
        params.put(SearchEventKeys.KEY_CONTENT_POSITION, position);
        // srh_type is put even when keywordType is empty or null, but the search id is added only
        // when it is non-empty.
        params.put(SearchEventKeys.KEY_SEARCH_TYPE, keywordType);
        params.put(SearchEventKeys.KEY_DATA_TYPE, DTypeEnum.getValueByKey(dataType));
        if(!TextUtils.isEmpty(keyword)) {
            params.put(SearchEventKeys.KEY_SEARCH_KEYWORD, encodeKeyword(keyword));
        }
        if(!TextUtils.isEmpty(keywordType)){
            params.put(SearchEventKeys.KEY_SEARCH_ID, getSearchId(keywordType));
        }
        // Uses the same rule as trackAdContent: a non-empty keyword makes this SCT, otherwise
        // CONTENT.
        Eventor.Type type = !TextUtils.isEmpty(keyword) ? Eventor.Type.SCT :Eventor.Type.CONTENT;
        Eventor.onEvent(type, params);
    }

    public static void trackCategoryContent(String title,String encodedCategory){
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_TITLE, title);
        // The category value is stored under the dtype key.
        params.put(SearchEventKeys.KEY_DATA_TYPE, encodedCategory);
        Eventor.onEvent(Eventor.Type.CONTENT, params);
    }


    /**
     * The map is created once here and reused by every chain on the singleton.
     */
    private SearchEventTracker() {
        params = new HashMap<>();
    }

    /**
     * State shared by all builder chains. The setters fill it and the submit methods send it.
     */
    private HashMap<String, Object> params;

    /**
     * Clearing here means each builder chain must start with getInstance. Holding the returned
     * instance and reusing it later keeps the previous chain's keys.
     */
    public static SearchEventTracker getInstance() {
        SingletonHolder.INSTANCE.params.clear();
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on first access, so INSTANCE is created on the first getInstance
     * call.
     */
    private static class SingletonHolder {
        private static final SearchEventTracker INSTANCE = new SearchEventTracker();
    }

    public static void trackAddHomeWidget() {
        // The tool events share the region value "xiaogongju" and differ only in title.
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_TITLE, "tianjiazhupingmu");
        params.put(SearchEventKeys.KEY_REGION, "xiaogongju");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    public static void trackRemoveTool() {
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_TITLE, "shanchuxiaogongju");
        params.put(SearchEventKeys.KEY_REGION, "xiaogongju");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    public static void trackAddTool() {
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_TITLE, "tianjia");
        params.put(SearchEventKeys.KEY_REGION, "xiaogongju");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    public static void trackToolServiceStart() {
        HashMap<String, Object> params = new HashMap<>();
        params.put(SearchEventKeys.KEY_TITLE, "xiaogongjuqidongfuwu");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * Setters that check for empty input keep any earlier value for that key in place. Setters
     * without the check store the argument as given, including null.
     */
    public SearchEventTracker setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            params.put(SearchEventKeys.KEY_TITLE, title);
        }
        return this;
    }

    public SearchEventTracker setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            params.put(SearchEventKeys.KEY_SUB_TITLE, subTitle);
        }
        return this;
    }

    public SearchEventTracker setKeyword(Object keyword) {
        // Writes KEY_KEYWORD, not srh_keyword; setEncodedKeyword writes srh_keyword.
        params.put(SearchEventKeys.KEY_KEYWORD, keyword);
        return this;
    }

    public SearchEventTracker setSearchType(String searchType) {
        if (!TextUtils.isEmpty(searchType)) {
            params.put(SearchEventKeys.KEY_SEARCH_TYPE, searchType);
        }
        return this;
    }

    public SearchEventTracker setEncodedKeyword(String encodedKeyword) {
        if (!TextUtils.isEmpty(encodedKeyword)) {
            // The argument is passed through encodeKeyword before it is stored.
            params.put(SearchEventKeys.KEY_SEARCH_KEYWORD, encodeKeyword(encodedKeyword));
        }
        return this;
    }

    public SearchEventTracker setPosition(Object position) {
        params.put(SearchEventKeys.KEY_POSITION, position);
        return this;
    }

    public SearchEventTracker setRefId(Object refId) {
        params.put(SearchEventKeys.KEY_REF_ID, refId);
        return this;
    }

    public SearchEventTracker setContentId(Object carId) {
        // The id is stored under the cid key, the same key the static methods use for car or
        // content ids.
        params.put(SearchEventKeys.KEY_CAR_ID, carId);
        return this;
    }

    public SearchEventTracker setDataType(String dataType) {
        if (!TextUtils.isEmpty(dataType)) {
            params.put(SearchEventKeys.KEY_DATA_TYPE, dataType);
        }
        return this;
    }

    public SearchEventTracker setRefType(Object refType) {
        params.put(SearchEventKeys.KEY_REF_TYPE, refType);
        return this;
    }

    public SearchEventTracker setSearchId(String searchId) {
        // The argument is used as a search type: the stored value is the cached or newly created
        // id for that type, not the argument itself.
        params.put(SearchEventKeys.KEY_SEARCH_ID, getSearchId(searchId));
        return this;
    }

    public SearchEventTracker setPfromRegion(Object pfromRegion) {
        params.put(SearchEventKeys.KEY_PFROM_REGION, pfromRegion);
        return this;
    }

    public SearchEventTracker setPfromType(Object pFromType) {
        params.put(SearchEventKeys.KEY_PFROM_TYPE, pFromType);
        return this;
    }

    public SearchEventTracker setPfromId(Object pfromId) {
        params.put(SearchEventKeys.KEY_PFROM_ID, pfromId);
        return this;
    }

    public SearchEventTracker setRegion(Object region) {
        params.put(SearchEventKeys.KEY_REGION, region);
        return this;
    }

    public SearchEventTracker setRefTitle(Object refTitle) {
        params.put(SearchEventKeys.KEY_REF_TITLE, refTitle);
        return this;
    }

    public void submitClick(){
        // The map is not cleared after sending; the next getInstance call clears it.
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    public void submitSearch(){
        // Sends the same shared map as submitClick, but as an SC event.
        Eventor.onEvent(Eventor.Type.SC, params);
    }
}
