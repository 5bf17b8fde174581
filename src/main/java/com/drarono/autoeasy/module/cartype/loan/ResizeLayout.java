/*
 * Passes height changes of this relative layout to a registered listener half a second after they
 * happen. onSizeChanged starts a new thread holding the new and old sizes, and that thread calls
 * the listener set through setOnResizeListener.
 */
package com.drarono.autoeasy.module.cartype.loan;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ResizeLayout extends RelativeLayout {
    private OnResizeListener mListener;
    public void setOnResizeListener(OnResizeListener listener){
        mListener = listener;
    }
    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a change in height fires the event. A change from 800 to 500 high fires it, while a
        // width change with the same height does not.
        if(h!=oldh) {
            new Thread(new RunnableOne(w,h,oldw,oldh)).start();
        }
    }
    class RunnableOne implements Runnable{
        private int w;
        private int h;
        private int oldw;
        private int oldh;

        public RunnableOne(int w,int h,int oldw,int oldh){
            this.w = w;
            this.h = h;
            this.oldh = oldh;
            this.oldw = oldw;
        }
        @Override
        public void run() {
            try {
                // The listener runs on this worker thread, not the UI thread. It is read after the
                // wait, so whichever listener is set by then receives the event.
                Thread.sleep(500);
                if(mListener!=null)mListener.OnResize(w,h,oldw,oldh);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    public interface OnResizeListener{
        void OnResize(int w,int h,int oldw,int oldh);
    }
}
