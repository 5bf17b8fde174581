/*
 * Shows an image that the user can zoom and pan by touch, built on ImageViewTouchBase's scale and
 * pan operations. onTouchEvent gives each event first to a ScaleGestureDetector and, only when no
 * pinch is in progress, to a GestureDetector. Their listeners, which init obtains from overridable
 * factory methods, turn pinches into zoomAt calls, double taps into stepped animated zooms, and
 * drags or fast flings into pans. When a finger lifts, and after each zoom animation, a scale
 * below the minimum is animated back up to it. setOnResponseTouch can switch all touch handling
 * off.
 */
package com.drarono.elita_lib.ui.sticker.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

/**
 * This class extends ImageViewTouchBase and adds the gestures capabilities ( drag and zoom )
 * A customized GestureDetector.OnGestureListener can be supplied by overriding
 * the "getGestureListener()" method. ( You can extend the GestureListener class ).
 *
 */
public class ImageViewTouch extends ImageViewTouchBase {
    static final float unitScale = 1;
    protected ScaleGestureDetector scaleDetector;
    protected GestureDetector gestureDetector;
    protected GestureDetector.OnGestureListener gestureListener;
    protected ScaleGestureDetector.OnScaleGestureListener scaleListener;
    protected int touchSlop;
    protected boolean doubleTapEnabled = true;
    protected boolean scaleEnabled = true;
    protected boolean scrollEnabled = true;
    /**
     * Amount added per double-tap step; it is recomputed as a third of the maximum scale each time
     * the drawable changes.
     */
    protected float zoomStep;
    /**
     * Holds 1 while double taps step upward and -1 once the maximum is reached, so that the next
     * double tap resets to unit scale; a pinch sets it back to 1.
     */
    protected int zoomDirection;
    private OnDoubleTapListener doubleTapListener;
    private OnSingleTapListener singleTapListener;
    /**
     * When true, onTouchEvent consumes every event without passing it to either detector.
     */
    private boolean touchIgnored = false;
    private OnZoomAnimationListener zoomAnimationListener;

    public ImageViewTouch( Context context ) {
        super( context );
    }

    public ImageViewTouch( Context context, AttributeSet attrs ) {
        this( context, attrs, 0 );
    }

    public ImageViewTouch( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs , defStyle);
    }

    @Override
    protected void init( Context context, AttributeSet attrs, int defStyle) {
        super.init( context, attrs, defStyle );
        touchSlop = ViewConfiguration.get( getContext() ).getScaledTouchSlop();

        // The listeners must exist before the detectors are built because each detector takes its
        // listener at construction; subclasses can supply their own through these factory methods.
        gestureListener = getGestureListener();
        scaleListener = getScaleListener();

        scaleDetector = new ScaleGestureDetector( getContext(), scaleListener );
        gestureDetector = new GestureDetector( getContext(), gestureListener, null, true );

        zoomDirection = 1;
    }

    public void setDoubleTapListener( OnDoubleTapListener listener ) {
        this.doubleTapListener = listener;
    }

    public void setSingleTapListener( OnSingleTapListener listener ) {
        this.singleTapListener = listener;
    }

    public void setDoubleTapEnabled( boolean value ) {
        doubleTapEnabled = value;
    }

    public void setScaleEnabled( boolean value ) {
        scaleEnabled = value;
    }

    public void setScrollEnabled( boolean value ) {
        scrollEnabled = value;
    }

    public boolean getDoubleTapEnabled() {
        return doubleTapEnabled;
    }

    protected GestureDetector.OnGestureListener getGestureListener() {
        return new GestureListener();
    }

    protected ScaleGestureDetector.OnScaleGestureListener getScaleListener() {
        return new ScaleListener();
    }

    @Override
    protected void onDrawableChanged( Drawable drawable, Matrix supportMatrix, float supportScale, float minScale) {
        super.onDrawableChanged( drawable, supportMatrix, supportScale, minScale );
        // For example, a maximum scale of 3 gives a step of 1.
        zoomStep = getMaxScale() / 3;
    }

    @Override
    public boolean onTouchEvent( MotionEvent event ) {

        if ( touchIgnored ) return true;

        scaleDetector.onTouchEvent( event );

        // Keeping the gesture detector out during a pinch stops two-finger movement from also
        // being read as a scroll, fling or tap.
        if ( !scaleDetector.isInProgress() ) gestureDetector.onTouchEvent( event );

        int action = event.getAction();
        switch ( action & MotionEvent.ACTION_MASK ) {
            case MotionEvent.ACTION_UP:
                // On finger lift, checkMinZoom animates a pinch that ended below the minimum back
                // up to it, and it always returns true.
                return checkMinZoom( event );
        }

        return true;
    }


    @Override
    protected void onZoomAnimationCompleted( float scale ) {

        Log.d( "ImageViewTouchBase", "onZoomAnimationCompleted. scale: " + scale + ", minZoom: " + getMinScale() );

        // The completed scale can fall below the minimum because pinching allows 0.1 below it; the
        // correction runs in 50 ms, and the listener still receives the scale from before the
        // correction.
        if ( scale < getMinScale() ) {
            animateZoom( getMinScale(), 50 );
        }
        if ( zoomAnimationListener != null ) {
            zoomAnimationListener.onZoomAnimationCompleted( scale );
        }
    }

    /**
     * With max 3 and zoomStep 1, successive double taps give: from 1, 1+2 ≤ 3 so 2; from 2, 2+2 >
     * 3 so the direction flips and 3 is returned; next, the direction resets and 1f is returned.
     * Callers clamp the result to the min/max range.
     */
    protected float computeZoomStep( float scale, float max ) {
        if( zoomDirection == 1 ){
            if ( scale + 2 * zoomStep <= max )
                return scale + zoomStep;
            else{
                zoomDirection = -1;
                return max;
            }
        } else {
            zoomDirection = 1;
            return 1f;
        }
    }

    /**
     * Pans the image by the scroll distance, unless it is shown at unit scale.
     */
    public boolean scrollImage( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY ) {
        // This is an exact float comparison; at unit scale the scroll is reported as unhandled and
        // the image does not move.
        if ( getScale() == 1f )
            return false;

        userScaled = true;
        // GestureDetector distances are the previous position minus the current one, so they are
        // negated to move the image with the finger.
        panBy( -distanceX, -distanceY );
        invalidate();
        return true;
    }

    public boolean flingImage( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY ) {
        // The pan distance is half the finger's total displacement since the down event, not a
        // value derived from velocity; a fast 200 px rightward fling moves the image 100 px over
        // 300 ms.
        float diffX = e2.getX() - e1.getX();
        float diffY = e2.getY() - e1.getY();

        // Only a speed above 800 px/s on either axis counts as a fling here; slower releases pan
        // nothing.
        if ( Math.abs( velocityX ) > 800 || Math.abs( velocityY ) > 800 ) {
            userScaled = true;
            animatePanBy( diffX / 2, diffY / 2, 300 );
            invalidate();
            return true;
        }

        return false;
    }

    public boolean checkMinZoom( MotionEvent event ) {
        if ( getScale() < getMinScale() ) {
            animateZoom( getMinScale(), 50 );
        }

        return true;
    }

    /**
     * Compares the image bounds with the view's visible rectangle on screen. When the image's
     * right edge reaches past the view's right edge and the direction is negative, it reports
     * whether more than one pixel remains. In every other case it reports whether the image's left
     * edge differs from scrollRect's left edge by more than one pixel.
     */
    public boolean canScroll( int direction ) {
        RectF bitmapRect = getBitmapRect();
        updateRect( bitmapRect, scrollRect );

        Rect imageViewRect = new Rect();
        getGlobalVisibleRect( imageViewRect );

        if ( null == bitmapRect ) {
            return false;
        }

        if ( bitmapRect.right >= imageViewRect.right ) {
            if ( direction < 0 ) {
                return Math.abs( bitmapRect.right - imageViewRect.right ) > 1.0;
            }
        }

        return  Math.abs( bitmapRect.left - scrollRect.left ) > 1.0;
    }

    /**
     * Interface definition for a callback to be invoked when a double tap occurs.
     *
     */
    public interface OnDoubleTapListener {
        /**
         * Called on every double tap after any zoom handling, even when double-tap zoom is
         * disabled.
         */
        public void onDoubleTap2();
    }

    /**
     * 
     * Interface definition for a callback to be invoked when a single tap occurs.
     */
    public interface OnSingleTapListener {
        public void onSingleTap();
    }

    /**
     *
     * Interface definition for a callback to be invoked when a zoom animation completes.
     */
    public interface OnZoomAnimationListener {
        public void onZoomAnimationCompleted( float scale );
    }

    /**
     * This is the gesture listener class,
     * you can extend it and return a custom gesture listener by overriding
     * the "getGestureListener()" method.
     *
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed( MotionEvent e ) {

            // The detector confirms a single tap only after the double-tap timeout passes, so this
            // does not fire for the first tap of a double tap.
            if ( singleTapListener != null ) {
                singleTapListener.onSingleTap();
            }

            return ImageViewTouch.this.onSingleTap( e );
        }

        @Override
        public boolean onDown( MotionEvent e ) {

            return ImageViewTouch.this.onDownEvent( e );
        }

        @Override
        public boolean onDoubleTap( MotionEvent e ) {
            Log.i( "ImageViewTouchBase", "onDoubleTap. double tap enabled? " + doubleTapEnabled );
            if ( doubleTapEnabled ) {

                userScaled = true;
                float scale = getScale();
                float targetScale = ImageViewTouch.this.computeZoomStep( scale, getMaxScale() );
                // Clamps the step into [min, max]; for example, if computeZoomStep returns 1f
                // while the minimum is 1.5, the zoom animates to 1.5 centred on the tap point.
                targetScale = Math.min( getMaxScale(), Math.max( targetScale, getMinScale() ) );

                animateZoomAt( targetScale, e.getX(), e.getY(), 200 );
                invalidate();
            }

            if ( doubleTapListener != null ) {
                doubleTapListener.onDoubleTap2();
            }

            return super.onDoubleTap( e );
        }

        @Override
        public void onLongPress( MotionEvent e ) {
            // A long press counts only when the view is long-clickable and no pinch is running, so
            // holding two fingers still does not trigger it.
            if (isLongClickable()) {
                if ( !scaleDetector.isInProgress() ) {
                    setPressed( true );
                    performLongClick();
                }
            }
        }

        @Override
        public boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY ) {

            if ( !scrollEnabled ) return false;

            // e1 can be null when the detector missed the down event, and multi-pointer events are
            // left to the scale detector.
            if ( e1 == null || e2 == null ) return false;
            if ( e1.getPointerCount() > 1 || e2.getPointerCount() > 1 ) return false;
            if ( scaleDetector.isInProgress() ) return false;

            return ImageViewTouch.this.scrollImage( e1, e2, distanceX, distanceY );
        }

        @Override
        public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY ) {

            if ( !scrollEnabled ) return false;

            if ( e1 == null || e2 == null ) return false;
            if ( e1.getPointerCount() > 1 || e2.getPointerCount() > 1 ) return false;
            if ( scaleDetector.isInProgress() ) return false;
            // Unlike onScroll, a fling is also rejected at unit scale before flingImage checks its
            // speed threshold.
            if ( getScale() == 1f ) return false;

            return ImageViewTouch.this.flingImage( e1, e2, velocityX, velocityY );
        }

        @Override
        public boolean onSingleTapUp( MotionEvent e ) {

            return ImageViewTouch.this.onSingleTapUpEvent(e);
        }
    }

    /**
     * The scale listener, used for handling multi-finger scale gestures.
     * 图片双指缩放手势监听器
     *
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        /**
         * Set after the first scale event; the first event of a gesture only arms scaling.
         */
        protected boolean scaleArmed = false;

        @Override
        public boolean onScale( ScaleGestureDetector detector ) {
            // A zero change in finger span means the fingers did not spread or pinch, so the zoom
            // is skipped even if a scale factor is reported.
            float span = detector.getCurrentSpan() - detector.getPreviousSpan();
            float targetScale = getScale() * detector.getScaleFactor();

            if ( scaleEnabled ) {
                // Zooming applies only after an earlier event has set scaleArmed; the first
                // qualifying event only arms it and applies no zoom.
                if ( scaleArmed && span != 0 ) {

                    userScaled = true;
                    // The lower bound sits 0.1 below the minimum, for example 0.9 for a minimum of
                    // 1; that overshoot is animated back on finger lift.
                    targetScale = Math.min( getMaxScale(), Math.max( targetScale, getMinScale() - 0.1f ) );
                    ImageViewTouch.this.zoomAt( targetScale , detector.getFocusX(), detector.getFocusY() );
                    // This resets the double-tap cycle so that the next double tap steps upward
                    // from the pinched scale.
                    zoomDirection = 1;
                    invalidate();
                    return true;
                }

                if ( !scaleArmed ){
                    scaleArmed = true;
                }
            }

            // Returning true even when no zoom was applied tells the detector the event was
            // handled, so that movement is discarded rather than accumulated into the next scale
            // factor.
            return true;
        }
    };

    public void setOnZoomAnimationListener( OnZoomAnimationListener listener ) {
        zoomAnimationListener = listener;
    }

    public void setOnResponseTouch(boolean doSomeThings){
        // Passing true makes the view swallow all touches; passing false restores gesture
        // handling.
        touchIgnored = doSomeThings;
    }

    /**
     * This hook, together with the two below, can be overridden by subclasses, and their return
     * values become the gesture listener's results.
     */
    public boolean onSingleTap( MotionEvent e ) {
        return true;
    }

    public boolean onDownEvent( MotionEvent e ) {
        // Returning true from the down callback is what lets GestureDetector go on to deliver
        // scroll, fling and tap callbacks for the gesture.
        return true;
    }

    public boolean onSingleTapUpEvent(MotionEvent e) {
        return true;
    }
}
