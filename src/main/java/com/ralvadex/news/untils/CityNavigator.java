package com.ralvadex.news.untils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drarono.router.Router;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.news.model.News;

import java.util.ArrayList;
import java.util.Date;

import io.reactivex.Observable;
import presenter.QaNavigator;

/**
 * The pages and services the news lists and the dynamic publish page reach in other modules:
 * login, the image preview, the series picker, the series page, the city list, a news item's
 * detail, and the draft box (the dynamic drafts, type "LIVESTATE", in the personal centre).
 */
public class CityNavigator {

    private static final String PERSONAL_SERVICE = "ralvadex://draronoApp/personal.core";
    private static final String CAR_MODEL_SERVICE = "ralvadex://draronoApp/automodel.core";
    private static final String DRAFT_TYPE = "LIVESTATE";

    private CityNavigator() {
    }

    /** The login dialog; its Observable gives the login result (null when none opens). */
    public static Observable<Intent> startLoginForResult(Activity activity) {
        return NewsRouter.showGoLoginDialogForResult(activity);
    }

    /** The gallery over the images, from the one at position, without a download button. */
    public static void previewImages(Activity activity, ArrayList<String> images, int position, String okName, String closeName) {
        if (activity == null || images == null || images.isEmpty()) {
            return;
        }
        QaNavigator.openGalleryWithNames(activity, images, position, false, okName, closeName);
    }

    /** The car picker at the given level (2: series); null when it cannot open. */
    @SuppressWarnings("unchecked")
    public static Observable<Intent> selectSeries(Activity activity, String from, String paramKey, int level) {
        try {
            return (Observable<Intent>) Router.callMethod().setServicePath(CAR_MODEL_SERVICE)
                    .setMethodValue("openCarModel")
                    .addMethodParams("key_activity", activity)
                    .addMethodParams("key_from", from == null ? "0" : from)
                    .addMethodParams("key_paramKey", paramKey)
                    .addMethodParams("key_level", level)
                    .addMethodParams("key_saleState", 15)
                    .addMethodParams("key_source", 1)
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void openSerialDetail(Context context, String serialId, String serialName) {
        NewsRouter.openSummarize(context, serialId, serialName);
    }

    public static void openCitySelector(Activity activity) {
        NewsRouter.openCityList(activity);
    }

    /** Opens a news item by its type. */
    public static void navigate(Context context, int type, int from, String newsId, int clickType, News news) {
        NewsRouter.openNewsByType(context, type, from, newsId, clickType, news);
    }

    /** Stores a new dynamic draft; its id, or -1 when nothing could be stored. */
    public static long saveDraft(String title, String imageUrl, String content, int imageNum, String json) {
        if (UserService.getPersonalCenterModuleService() == null) {
            return -1;
        }
        try {
            Object id = Router.callMethod().setServicePath(PERSONAL_SERVICE)
                    .setMethodValue("insertDataToDraftBox")
                    .addMethodParams("draftBoxType", DRAFT_TYPE)
                    .addMethodParams("title", title == null ? "" : title)
                    .addMethodParams("imageUrl", imageUrl)
                    .addMethodParams("content", content)
                    .addMethodParams("date", new Date())
                    .addMethodParams("imageNum", imageNum)
                    .addMethodParams("jsonString", json)
                    .execute();
            return id instanceof Long ? (Long) id : -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static void updateDraft(long id, String title, String imageUrl, String content, int imageNum, String json) {
        if (UserService.getPersonalCenterModuleService() == null) {
            return;
        }
        Router.callMethod().setServicePath(PERSONAL_SERVICE)
                .setMethodValue("updateDataInDraftBox")
                .addMethodParams("id", id)
                .addMethodParams("draftBoxType", DRAFT_TYPE)
                .addMethodParams("title", title == null ? "" : title)
                .addMethodParams("imageUrl", imageUrl)
                .addMethodParams("content", content)
                .addMethodParams("date", new Date())
                .addMethodParams("imageNum", imageNum)
                .addMethodParams("jsonString", json)
                .execute();
    }

    public static void deleteDraft(long id) {
        if (UserService.getPersonalCenterModuleService() == null) {
            return;
        }
        Router.callMethod().setServicePath(PERSONAL_SERVICE)
                .setMethodValue("deleteDataFromDraftBox")
                .addMethodParams("id", id)
                .execute();
    }
}
