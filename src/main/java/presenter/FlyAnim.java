/*
 * Flies a small image along a curved path across the activity window. Callers chain setStartView,
 * setEndView and setImageRes, then call fly. fly adds the image to the decor view and builds a
 * quadratic curve from startView's centre to endView's top edge. A one-second linear animator
 * moves the image along that curve, then removes it and calls the optional EndCallback. The pos
 * and pathMeasure fields are reused, so each fly call overwrites them.
 */
package presenter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class FlyAnim {
    /**
     * Per-frame buffer that getPosTan fills with the current x and y on the path.
     */
    private float[] pos=new float[2];
    private Context context;
    private int imageRes;
    private View startView,endView;
    private ViewGroup decorView;
    private PathMeasure pathMeasure;

    public FlyAnim(Context context){
        this.context=context;
    }
    public FlyAnim setStartView(View view){
        this.startView=view;
        return this;
    }
    public FlyAnim setEndView(View view){
        this.endView=view;
        return this;
    }
    public FlyAnim setImageRes(int res){
        this.imageRes=res;
        return this;
    }
    public void fly(final EndCallback callback){
        // Throws if startView, endView or context is missing; imageRes is not checked and stays 0
        // unless set.
        if (startView==null||endView==null||context==null){
            throw new NullPointerException("=====FlyAnim空指针异常============");
        }
        final ImageView flyImg=new ImageView(context);
        flyImg.setImageResource(imageRes);
        RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(DensityUtils.dp2px(context,6.0F),DensityUtils.dp2px(context,6.0F));
        // The context is cast to Activity, so fly needs an Activity context.
        decorView=(ViewGroup)((Activity)context).getWindow().getDecorView();
        decorView.addView(flyImg,lp);

        int[] mainLoc=new int[2];
        // Each point subtracts the decor view's window location, so coordinates are relative to
        // the decor view the image is added to.
        decorView.getLocationInWindow(mainLoc);
        int[] startLoc=new int[2];
        startView.getLocationInWindow(startLoc);
        //第一个贝塞尔坐标点
        float x1=startLoc[0]-mainLoc[0]+startView.getWidth()/2;
        // The start point is the centre of startView.
        float y1=startLoc[1]-mainLoc[1]+startView.getHeight()/2;

        int[] endLoc=new int[2];
        endView.getLocationInWindow(endLoc);
        //第二个贝塞尔坐标点
        float x2=endLoc[0]-mainLoc[0]+endView.getWidth()/5;
        // The end point is one fifth of the way across endView's top edge.
        float y2=(float) endLoc[1]-mainLoc[1];

        Path path=new Path();
        path.moveTo(x1,y1);
        // The control point lies at the horizontal midpoint and the start's height; with start
        // (100,800) and end (500,200), it is (300,800).
        path.quadTo((x1+x2)/2,y1,x2,y2);
        pathMeasure=new PathMeasure(path,false);

        // Animates the distance along the path from 0 to its full length with a linear
        // interpolator, so the image moves at a steady speed.
        ValueAnimator valueAnimator=ValueAnimator.ofFloat(0,pathMeasure.getLength());
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value= (float) animation.getAnimatedValue();
                pathMeasure.getPosTan(value,pos,null);
                // The image is added without margins, so its translation acts as its position on
                // the path.
                flyImg.setTranslationX(pos[0]);
                flyImg.setTranslationY(pos[1]);
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The image is removed before the callback runs.
                decorView.removeView(flyImg);
                if (callback!=null){
                    callback.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public interface EndCallback{
        void onEnd();
    }

}
