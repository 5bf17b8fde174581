/*
 * Applies fixed pairs of animation resources to screen switches through
 * Activity.overridePendingTransition: the first argument animates the incoming screen and the
 * second the outgoing one. Each method is a stateless static call and only takes effect when made
 * right after startActivity or finish on the same activity.
 */
package presenter;

import android.app.Activity;

import com.ralvadex.carservice.R;

/**
 * 管理界面跳转动画
 */
public class ActivityTransitions {

    public static void openFromRight(Activity activity) {
        activity.overridePendingTransition(R.anim.carservice_slide_right_in, R.anim.carservice_stack_push);
    }

    /**
     * Reverses openFromRight's pair (pop for the screen coming back, slide_right_out for the one
     * leaving), for finishing a screen opened that way.
     */
    public static void closeToRight(Activity activity) {
        activity.overridePendingTransition(R.anim.carservice_stack_pop, R.anim.carservice_slide_right_out);
    }

    public static void openFromBottom(Activity activity) {
        activity.overridePendingTransition(R.anim.carservice_slide_up_enter, R.anim.carservice_do_nothing);
    }

    public static void closeDownward(Activity activity) {
        activity.overridePendingTransition(R.anim.carservice_do_nothing, R.anim.carservice_slide_down_exit);
    }

    public static void openFromTop(Activity activity) {
        activity.overridePendingTransition(R.anim.carservice_slide_down_enter, R.anim.carservice_do_nothing);
    }

    public static void closeUpward(Activity activity) {
        activity.overridePendingTransition(R.anim.carservice_do_nothing, R.anim.carservice_slide_up_exit);
    }

    public static void noTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.carservice_do_nothing, R.anim.carservice_do_nothing);
    }

}
