package com.ralvadex.interaction_evaluation.utils;

import android.app.Activity;

import com.ralvadex.carmodel.bean.kobei.KobeiDraftbean;
import com.ralvadex.carmodel.utils.LocalCarModelStore;
import com.ralvadex.interaction_evaluation.activity.CarPublishAppraiseNewActivity;

/**
 * Where the appraisal detail page goes when publishing fails (the draft is kept) or succeeds.
 */
public class DraftNavigator {

    public static void goToDraft(Activity activity, KobeiDraftbean draft) {
        if (draft == null) {
            return;
        }
        LocalCarModelStore.saveDraft(activity, draft);
    }

    /**
     * Tells the page that opened the detail that a new appraisal was published.
     */
    public static void goToResult(Activity activity) {
        LocalCarModelStore.clearDraft(activity);
        activity.setResult(CarPublishAppraiseNewActivity.RESULT_PUBLISHED);
    }
}
