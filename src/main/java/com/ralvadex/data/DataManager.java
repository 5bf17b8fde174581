package com.ralvadex.data;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide page and user state that pages set and read: current and previous page titles,
 * where the user came from, the chosen city and the signed-in user.
 */
public class DataManager {

    private static final DataManager INSTANCE = new DataManager();

    private static Context context;

    public String channelId;
    public String channelName;
    public String cityId;
    public String cityName;
    public String currentCityId;
    public String provinceId;
    public String currentPageName;
    public String currentPageTitle;
    public String currentPtitle;
    public String previousPtitle;
    public String stayPageTitle;
    public String pageName;
    public String pageTitle;
    public String pageSource;
    public String pfrom;
    public String fromPage;
    public String fromSource;
    public String publishSource;
    public String source;
    public String sourceId;
    public String sourcePage;
    public String sessionId;
    public String token;
    public String userId;
    public String userTag;
    public boolean loginState;
    public Object userInfo;

    private final Map<String, Boolean> emptyTitles = new HashMap<>();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        DataManager.context = context.getApplicationContext();
    }

    public static void register() {
    }

    /**
     * Notes whether the page shown in this activity has no ptitle.
     */
    public void recordPtitleState(Activity activity, Boolean empty) {
        if (activity != null) emptyTitles.put(activity.getClass().getName(), Boolean.TRUE.equals(empty));
    }

    public void recordEmptyTitle(Activity activity, boolean empty) {
        recordPtitleState(activity, empty);
    }
}
