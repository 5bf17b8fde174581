/*
 * Floats a child view along a generated path inside its parent, rotating it and fading it out,
 * then removes it. start adds the child to the parent and builds a FloatAnimation from createPath
 * and randomRotation. mCounter goes up when an animation starts and down when it ends, so it
 * counts the animations running, and it is passed to createPath. The child is removed through a
 * handler on the main looper.
 */
package com.ralvadex.news.widget;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class PathAnimator extends AbstractPathAnimator{
	/**
	 * Incremented in onAnimationStart and decremented in onAnimationEnd.
	 */
	private final AtomicInteger mCounter = new AtomicInteger(0);
	private  Handler mHandler;

	public PathAnimator(final Config config){
		super(config);
		mHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	public void start(final View child, final ViewGroup parent) {
		parent.addView(child);
		FloatAnimation a = new FloatAnimation(createPath(mCounter, parent, 2), randomRotation(), parent, child);
		a.setDuration(mConfig.animDuration);
		a.setInterpolator(new LinearInterpolator());
		a.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(final Animation animation){
				// Removal is posted to the main-looper handler, so it runs after this callback has
				// returned.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						parent.removeView(child);
					}
				});
				mCounter.decrementAndGet();
			}

			@Override
			public void onAnimationRepeat(final Animation animation){
			}

			@Override
			public void onAnimationStart(final Animation animation){
				mCounter.incrementAndGet();
			}
		});
		a.setInterpolator(new LinearInterpolator());
		child.startAnimation(a);
	}


	static class FloatAnimation extends Animation {
		private PathMeasure mPm;
		private float mDistance;
		private float mRotation;
		private View mView;
		private float mScale = 1;
		public FloatAnimation(final Path path, final float rotation, View parent, View view){
			mPm = new PathMeasure(path, false);
			mDistance = mPm.getLength();
			mView = view;
			mRotation = rotation;
			// Switches the parent to a hardware layer each time an animation is constructed.
			parent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			// nextInt(5) returns 0 to 4, so the factor is one of 1.0, 0.9, 0.8, 0.7 or 0.6.
			mScale =  (10 - new Random().nextInt(5))/10.0f; // 0.6-1.0
		}

		@Override
		protected void applyTransformation(final float interpolatedTime, final Transformation t) {
			Matrix matrix = t.getMatrix();
			// The distance travelled along the path grows linearly with time. At interpolatedTime
			// 0.5 the view sits at half the path length. Flag 1 asks PathMeasure for the position
			// matrix only.
			mPm.getMatrix(mDistance * interpolatedTime, matrix, 1);
			// Rotation grows linearly from 0 to mRotation over the run.
			mView.setRotation(mRotation * interpolatedTime);

			float scale = 1f;
			// For interpolatedTime below 200/3000 (about 0.0667), the local scale rises from 0.2
			// to 1.1. Up to 0.1 it falls back to 1. After that it stays 1.
			if (3000*interpolatedTime < 200) {
				scale = scale(interpolatedTime, 0, 0.06666667f, 0.2f, 1.1f);
			} else if (3000*interpolatedTime < 300) {
				scale = scale(interpolatedTime, 0.06666667f, 0.1f, 1.1f, 1);
			}
			// The view is scaled by the fixed random factor chosen in the constructor.
			mView.setScaleX(mScale);
			mView.setScaleY(mScale);
			Log.i("anim_zan", "scale=="+scale);
			// Alpha falls linearly from 1 at the start to 0 at the end.
			t.setAlpha(1-interpolatedTime);
		}
	}

	// linearly maps time from the range [x0, x1] onto [y0, y1]
	private static float scale(double time, double x0, double x1, double y0, double y1) {
		// For example, scale(0.05, 0, 0.0667, 0.2, 1.1) gives 0.75 of the way from 0.2 to 1.1,
		// which is 0.875.
		return (float) ((time - x0) / (x1 - x0) * (y1 - y0) + y0);
	}
}
