/*
 * Draws one line of text itself, replacing TextView's own text drawing, and slides it leftward by
 * stepX on every frame while scrolling is true. startMarquee stores the text and the duration of
 * one pass, derives stepX from the view width plus the text width, and starts scrolling 300 ms
 * later. onSizeChanged recomputes the step once the real width is known. After the text has moved
 * past its own width it re-enters from the right edge, and SavedState carries the offset and the
 * running flag across state saving.
 */
package com.ralvadex.carservice.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class MarqueeTextView extends AppCompatTextView {
    /**
     * Width of the current text as last measured by getTextWidth; onDraw wraps the offset once it
     * passes this value.
     */
    private float currentTextWidth;
    /**
     * Width of the text present at construction; used as the starting offset and as the fallback
     * when a restored offset is 0.
     */
    private float textLength = 0f;
    private float viewWidth = 0f;
    /**
     * onDraw draws the text at x = -scrollOffset, so a growing value moves the text left.
     */
    private float scrollOffset = 0f;
    private float textBaseline = 0f;
    public boolean scrolling = false;
    private Paint paint = null;
    private String text = "";
    /**
     * Seconds one full pass should take; getStepX divides by it.
     */
    private  int duration=12;
    private float stepX=5;//移动速率
    public static final String TAG = "MarqueeTextView";

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * Runs after the TextView constructor, so the fixed 12sp size set here replaces any size given
     * in attributes.
     */
    public void init() {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        paint = getPaint();
        paint.setColor(getResources().getColor(R.color.carservice_c_FF700F));
        text = getText().toString();
        textLength = paint.measureText(text);
        // The measured width is normally 0 before the first layout, so the screen width stands in
        // until onSizeChanged supplies the real one.
        viewWidth = getMeasuredWidth();
        if(viewWidth==0){
            viewWidth= DensityUtils2.getScreenWidth();
        }
        scrollOffset = textLength;
        // The baseline is approximated as the text size below the top padding rather than taken
        // from font metrics.
        textBaseline = getTextSize() + getPaddingTop();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState state = new SavedState(parcelable);
        state.scrollOffset = scrollOffset;
        state.scrolling = scrolling;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState scrollingText = (SavedState) state;
        super.onRestoreInstanceState(scrollingText.getSuperState());
        // A saved offset of exactly 0 is treated as no value, and the text restarts at textLength.
        scrollOffset = (scrollingText.scrollOffset == 0f) ? textLength : scrollingText.scrollOffset;
        scrolling = scrollingText.scrolling;
    }

    /**
     * Stores the text and the duration in seconds and recomputes stepX, but leaves scrollOffset
     * where it was; the start is posted 300 ms later on this view's queue.
     */
    public void startMarquee(String textStr,int sceond){
        this.text=textStr;
        this.duration=sceond;
        setSingleLine();
        setFocusable(false);
        stepX=getStepX();
        postDelayed(
                new Runnable() {
                    @Override public void run() {
                        startScrolling();
                    }
                }, 300);
    }

    /**
     * 每16毫秒移动多少像素
     */
    public float getStepX(){
        // Total travel is the view width plus the text width, spread over duration*1000/16 frames.
        // Example: viewWidth 1080, text 360, duration 12 gives 750 frames and 1440/750 = 1.92 px
        // per frame; the call also refreshes currentTextWidth.
        float stepX = (viewWidth+getTextWidth())/(duration*1000/16f);
        return stepX;
    }

    private float getTextWidth(){

        String text=this.text;
        if(StringUtils.isEmpty(text)){
            text="";
        }
      // A null paint yields width 0; the result is kept in currentTextWidth for the wrap test in
      // onDraw.
      currentTextWidth=paint==null?0:paint.measureText(text);
      return currentTextWidth;
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The real width replaces the screen-width fallback, and the step is derived again from
        // it.
        viewWidth = w;
        stepX=getStepX();


    }

    public void startScrolling() {
        // Only sets the flag and requests a draw; onDraw keeps the loop going by invalidating
        // itself.
        scrolling = true;
        invalidate();
    }

    public void stopScrolling() {
        scrolling = false;
        invalidate();
    }

    @Override public void onDraw(Canvas canvas){
        if(text!=null){
        // The negative x shifts the whole string left by scrollOffset pixels.
        canvas.drawText(text, -scrollOffset, textBaseline, paint);
        }else{
            Log.i("info","**************MarqueeTextView.text  is  null************");
        }
        // When stopped, the text stays at its last offset and no further frame is requested.
        if (!scrolling) return;

        scrollOffset = scrollOffset + stepX;
        // Example: with text width 360 and viewWidth 1080, once the offset passes 360 the text is
        // fully off the left edge; resetting to -1080 draws it at x = 1080, just beyond the right
        // edge.
        if (scrollOffset > currentTextWidth) {
            scrollOffset = -viewWidth;
        }
        // Requesting another draw from inside onDraw makes each frame advance the text by one step
        // for as long as scrolling stays true.
        invalidate();
    }

    public static class SavedState extends View.BaseSavedState {
        @SuppressWarnings("unused") public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
        float scrollOffset = 0.0f;
        boolean scrolling = false;

        private SavedState(Parcel in) {
            super(in);
            if (in == null) return;
            // Reads in the order writeToParcel writes: the one-element boolean array first, then
            // the float; both sides must change together.
            boolean[] b = in.createBooleanArray(); if (b != null && b.length > 0) scrolling = b[0];
            scrollOffset = in.readFloat();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeBooleanArray(new boolean[] {scrolling});
            out.writeFloat(scrollOffset);
        }
    }
}
