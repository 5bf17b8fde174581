package com.ralvadex.news.net;

import com.google.gson.Gson;
import com.ralvadex.libcommon.tools.CacheManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The news pages' ad positions and their requests to the ad SDK. A position's index is where its
 * ad goes in a list (the number at the end of its name, counted from 1; 0: not in a list). The
 * ad server's position ids (pid) of this version are not known here: every position has pid 0
 * until they are filled in.
 */
public class AdSDKManager {

    private static int screenHeight;

    public enum Position {
        INDEX_TWO_FLOOR, INDEX_TWO_FLOOR_S, INDEX_SEARCH_AD,
        INDEX_HEADER_BANNER_6, INDEX_HEADER_BANNER_7, INDEX_HEADER_BANNER_8, INDEX_HEADER_BANNER_9, INDEX_HEADER_BANNER_10,
        CONTINUE_PLAY_FLOW, CONTINUE_PLAY_FLOW_S,
        TAB_VIDEO_NEWS_FLOW_4,
        TAB_NEW_CAR_NEWS_FLOW_4, TAB_NEW_CAR_NEWS_FLOW_10, TAB_NEW_CAR_NEWS_FLOW_16,
        TAB_NEW_ENERGY_NEWS_FLOW_4, TAB_NEW_ENERGY_NEWS_FLOW_10, TAB_NEW_ENERGY_NEWS_FLOW_16,
        TAB_ORIGINAL_NEWS_FLOW_4, TAB_ORIGINAL_NEWS_FLOW_10, TAB_ORIGINAL_NEWS_FLOW_16,
        TAB_YICHEHAO_NEWS_FLOW_4, TAB_YICHEHAO_NEWS_FLOW_10, TAB_YICHEHAO_NEWS_FLOW_16,
        TAB_QUALITY_FLOW_3, TAB_QUALITY_FLOW_9, TAB_QUALITY_FLOW_15,
        TAB_CITYP_BANNER_1, TAB_CITYP_BANNER_2, TAB_CITYP_BANNER_3, TAB_CITYP_BANNER_4, TAB_CITYP_BANNER_5,
        TAB_CITYP_FLOW_3, TAB_CITYP_FLOW_6, TAB_CITYP_FLOW_9, TAB_CITYP_FLOW_15,
        TAB_CITYP_RECOMMOND_CAR_1, TAB_CITYP_RECOMMOND_CAR_2,
        TAB_AUTOSHOW_NEWS_5, TAB_AUTOSHOW_NEWS_6,
        TAB_AUTOSHOW_LIST_BANNER_5, TAB_AUTOSHOW_LIST_BANNER_6, TAB_AUTOSHOW_LIST_BANNER_7,
        TAB_AUTOSHOW_LIST_WORD_AD_1, TAB_AUTOSHOW_LIST_WORD_AD_2, TAB_AUTOSHOW_LIST_WORD_AD_3, TAB_AUTOSHOW_LIST_WORD_AD_4,
        TAB_AUTOSHOW_LIST_NEWS_AD_5, TAB_AUTOSHOW_LIST_NEWS_AD_6,
        TAB_AUTOSHOW_LIST_FULL_SPAN_AD_1, TAB_AUTOSHOW_LIST_FULL_SPAN_AD_2;

        private int pid;

        public int getPid() {
            return pid;
        }

        public int getIndex() {
            return indexOf(name());
        }
    }

    /**
     * Positions whose request carries a value of the page (setPara: a car series id, or a text).
     */
    public enum PositionModel {
        TAB_RECOMMEND_NEWS_FLOW_4, TAB_RECOMMEND_NEWS_FLOW_10, TAB_RECOMMEND_NEWS_FLOW_16,
        TAB_RECOMMEND_NEWS_FLOW_26, TAB_RECOMMEND_NEWS_FLOW_36, TAB_RECOMMEND_CAR_CARD,
        NEWS_DETAIL_CAR, NEWS_DETAIL_IMAGE, NEWS_DETAIL_IMAGE_TEXT,
        VIDEO_DETAIL_RECOMM_CAR_2, VIDEO_DETAIL_RECOMM_CAR_3,
        CAR_MODEL_NEWS_10, ALBUM_BIG_PIC_LAST_PAGE;

        private int pid;
        private Object para;

        public int getPid() {
            return pid;
        }

        public int getIndex() {
            return indexOf(name());
        }

        public Object getPara() {
            return para;
        }

        public PositionModel setPara(Object para) {
            this.para = para;
            return this;
        }
    }

    private static int indexOf(String name) {
        int i = name.lastIndexOf('_');
        try {
            return Integer.parseInt(name.substring(i + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void setScreenHeight(int height) {
        screenHeight = height;
    }

    // ---- requests ----

    private static com.drarono.ssp.ad.bean.AdRequest newRequest(int pid) {
        com.drarono.ssp.ad.bean.AdRequest request = new com.drarono.ssp.ad.bean.AdRequest();
        request.setPid(pid);
        try {
            int cityId = Integer.parseInt(CacheManager.getInstance().getString("cityid", "0"));
            if (cityId > 0) {
                request.setCityId(cityId);
            }
        } catch (NumberFormatException ignored) {
        }
        if (screenHeight > 0) {
            request.setHeight(screenHeight);
        }
        return request;
    }

    private static void applyPage(com.drarono.ssp.ad.bean.AdRequest request, Map<String, String> params) {
        if (params != null) {
            request.setPageId(params.get("pageId"));
            request.pageType = params.get("dtype");
        }
    }

    public static List<com.drarono.ssp.ad.bean.AdRequest> buildAdParams(Position... positions) {
        List<com.drarono.ssp.ad.bean.AdRequest> requests = new ArrayList<>();
        if (positions != null) {
            for (Position position : positions) {
                com.drarono.ssp.ad.bean.AdRequest request = newRequest(position.getPid());
                request.setPosition(position.getIndex());
                requests.add(request);
            }
        }
        return requests;
    }

    public static List<com.drarono.ssp.ad.bean.AdRequest> toIds(Position... positions) {
        return buildAdParams(positions);
    }

    public static List<com.drarono.ssp.ad.bean.AdRequest> getPids(Position... positions) {
        return buildAdParams(positions);
    }

    public static List<com.drarono.ssp.ad.bean.AdRequest> getAdParams(Position... positions) {
        return buildAdParams(positions);
    }

    public static List<com.drarono.ssp.ad.bean.AdRequest> toRequestParams(Position... positions) {
        return buildAdParams(positions);
    }

    /**
     * The requests of these positions, each with its page value (an Integer is the car series,
     * anything else a keyword) and the page of params ("pageId", "dtype").
     */
    public static List<com.drarono.ssp.ad.bean.AdRequest> getRequestParams(PositionModel[] models, Map<String, String> params) {
        List<com.drarono.ssp.ad.bean.AdRequest> requests = new ArrayList<>();
        if (models != null) {
            for (PositionModel model : models) {
                com.drarono.ssp.ad.bean.AdRequest request = newRequest(model.getPid());
                request.setPosition(model.getIndex());
                Object para = model.getPara();
                if (para instanceof Integer) {
                    request.serialId = (Integer) para;
                } else if (para != null) {
                    request.keyword = String.valueOf(para);
                }
                applyPage(request, params);
                requests.add(request);
            }
        }
        return requests;
    }

    public static List<com.drarono.ssp.ad.bean.AdRequest> toIds(PositionModel... models) {
        return getRequestParams(models, null);
    }

    public static List<com.drarono.ssp.ad.bean.AdRequest> buildParams(PositionModel[] models, Map<String, String> params) {
        return getRequestParams(models, params);
    }

    public static List<com.drarono.ssp.ad.bean.AdRequest> buildRequestParams(PositionModel[] models, Map<String, String> params) {
        return getRequestParams(models, params);
    }

    public static Observable<List<AdBean>> requestAds(Position... positions) {
        return AdApi.requestAds(new AdRequest(buildAdParams(positions)));
    }

    public static Observable<List<AdBean>> requestAds(PositionModel... models) {
        return AdApi.requestAds(new AdRequest(getRequestParams(models, null)));
    }

    public static Observable<List<AdBean>> loadAds(Position... positions) {
        return requestAds(positions);
    }

    // ---- ads ----

    /**
     * Where the ad goes in its list: the index of the position with its pid, 0 when none has it.
     */
    public static int getAdPosition(AdBean bean) {
        if (bean != null) {
            for (Position position : Position.values()) {
                if (position.getPid() == bean.getPid() && position.getIndex() > 0) {
                    return position.getIndex();
                }
            }
            for (PositionModel model : PositionModel.values()) {
                if (model.getPid() == bean.getPid() && model.getIndex() > 0) {
                    return model.getIndex();
                }
            }
        }
        return 0;
    }

    /**
     * The ad's ids as JSON, for the analytics events about it; "" for no ad.
     */
    public static String getAdInfo(AdBean bean) {
        if (bean == null) {
            return "";
        }
        Map<String, Object> info = new HashMap<>();
        info.put("pid", bean.getPid());
        info.put("creativeId", bean.getCreativeId());
        info.put("resourceId", bean.getResourceId());
        return new Gson().toJson(info);
    }
}
