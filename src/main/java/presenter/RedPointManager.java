/*
 * Tracks the red dot on tab index 4. It asks the presenter for a coupon count only for a logged-in
 * user whose last dismissal was not today. A positive count raises the dot through BundleEventBus,
 * and dismissing it stores today's date under a preference key that includes the user id.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.PreferenceHelper;
import com.ralvadex.personalcenter.tools.TimeFormatter;
import com.drarono.bundleforbundle.event.EventConstans;
import com.drarono.bundleforbundle.event.BundleEventBus;

import java.util.Date;

public class RedPointManager{
    private static final String TAG = "RedPointManager";
    private static final int MY_TAB_INDEX = 4;
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Held in memory only. It is false after a restart until updateRedPointCount sees a positive
     * count, so a dismissal before then records no date.
     */
    private boolean hasRedPoint;

    /**
     * Holder-class singleton: the instance is created when getInstance first loads InstanceHolder.
     */
    public static RedPointManager getInstance(){
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder{
        private static final RedPointManager INSTANCE = new RedPointManager();
    }

    private RedPointManager(){}

    public void requestRedPoint(PersonalCenterPresenter personalCenterPresenter){
        // Any exception from the login or date checks, or from starting the load, is swallowed,
        // and the dot is simply not requested.
        try {
            Logger.log(TAG, "requestMyTabRedPoint : login=" + AppRouter.isLoggedIn() + " lastClickOverOneDay: " + isDismissExpired());
            if(personalCenterPresenter != null && AppRouter.isLoggedIn() && isDismissExpired()){
                personalCenterPresenter.loadCouponCount(true);
            }
        }catch (Exception ignored){
        }
    }

    public void updateRedPointCount(int newCount){
        Logger.log(TAG,"showOrHideMyTabRedPoint : newCount=" + newCount);
        // A zero or negative count changes nothing; it does not clear a dot that is already shown.
        if(newCount > 0){
            ClickTracker.trackMyTabRedDotContent();
            hasRedPoint = true;
            BundleEventBus.getInstance().post(EventConstans.appEvent2000, String.valueOf(MY_TAB_INDEX));
        }
    }

    private boolean isDismissExpired(){
        // 上次关闭红点的日期不是今天则视为过期
        String lastClickTime = PreferenceHelper.getString("REDPOINT_LAST_DISMISS_TIME" + AppRouter.getUserId());
        // No stored date, for example for a user who has never dismissed the dot, counts as
        // expired.
        if(TextUtils.isEmpty(lastClickTime)){
            return true;
        }
        return !TimeFormatter.isSameDay(TimeFormatter.parse(lastClickTime, DATE_FORMAT),new Date());
    }

    public void dismissRedPoint(){
        // 有红点时记录本次关闭的日期
        if(hasRedPoint){
            ClickTracker.trackTitleAndRegion("wodetab","hongdian");
            PreferenceHelper.putString("REDPOINT_LAST_DISMISS_TIME" + AppRouter.getUserId() , TimeFormatter.format(new Date(),DATE_FORMAT));
        }
        hasRedPoint = false;
    }
}
