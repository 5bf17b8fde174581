/*
 * Static helpers for short view animations. dropRedPoint places a temporary image on a full-window
 * overlay in the activity's decor view. It moves the image vertically for one second, from near
 * the source view to the container's vertical centre, then removes the overlay and calls the
 * optional EndCallback. slideOutX and slideInX animate translationX over 250 ms, accelerating
 * outward and decelerating inward.
 */
package presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvadex.carmodel.R;

public class AnimUtils {
    public static void dropRedPoint(Activity context, View view, final View container, final EndCallback callback){
        // Returns silently when either view is null, so no animation runs and the callback is
        // never called.
        if (view==null||container==null) return;
        final ViewGroup decorView= (ViewGroup) context.getWindow().getDecorView();
        int startX,startY,endY;

        int[] startLoc= new int[2];
        view.getLocationInWindow(startLoc);
        startX=startLoc[0];
        // The start point is in window coordinates and shifted 10 px down; the left margin below
        // adds another 10 px to the x coordinate.
        startY=startLoc[1]+10;

        int[] endLoc=new int[2];
        container.getLocationInWindow(endLoc);
        // Target Y is the container's vertical centre; for example, top 400 and height 200 give
        // endY 500, so with startY 110 the dot travels 390 px down.
        endY=endLoc[1]+container.getHeight()/2;

        final FrameLayout redPointImg = new FrameLayout(context);
        // The full-window FrameLayout wrapper lets the margins place the dot, and it is the piece
        // removed from the decor view when the animation ends.
        redPointImg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView mMsgRedPointImg = new ImageView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = startX+10;
        lp.topMargin = startY;
        mMsgRedPointImg.setLayoutParams(lp);
        mMsgRedPointImg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.carmodel_param_red_point_12));
        redPointImg.addView(mMsgRedPointImg);
        decorView.addView(redPointImg);


        // Only translationY changes, so the dot moves straight down from its margin position, or
        // up if endY is above startY.
        ObjectAnimator animator= ObjectAnimator.ofFloat(mMsgRedPointImg,"translationY",new float[]{0,endY-startY});
        animator.setDuration(1000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                redPointImg.removeAllViews();
                decorView.removeView(redPointImg);
                if (callback!=null){
                    callback.onEnd();
                }
            }
        });
        animator.start();
    }

    /**
     * Animates from 0 to distance with no listener, so the view stays offset by distance when the
     * animation ends.
     */
    public static void slideOutX(View view,int distance){
        ObjectAnimator animator=ObjectAnimator.ofFloat(view,"translationX",0,distance);
        animator.setDuration(250);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }
    /**
     * Reverses slideOutX by starting at distance and returning to 0; the caller's listener
     * receives the end event.
     */
    public static void slideInX(View view, int distance,AnimatorListenerAdapter listener){
        ObjectAnimator animator=ObjectAnimator.ofFloat(view,"translationX",distance,0);
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(listener);
        animator.start();
    }
    public interface EndCallback{
        void onEnd();
    }


}
