/*
 * An EditText that scrolls its own text inside a scrolling parent and gives the gesture back to
 * the parent once the text reaches its top or bottom. onMeasure records whether the content is
 * taller than the visible text area. While it is, onTouchEvent asks the parent not to intercept.
 * onScrollChanged sets reachedEdge at either end, and dispatchTouchEvent then turns the rest of
 * that gesture into ACTION_CANCEL until the next ACTION_DOWN clears the flag.
 */
package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class EditTextWithScrollView extends AppCompatEditText {
    private boolean canScroll;
    private boolean reachedEdge=false;
    public EditTextWithScrollView(Context context) {
        super(context);
        init();
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        canScroll = isScrollable();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Each new gesture starts with the flag cleared, so the text can scroll again after an
        // edge was reached.
        if (action == MotionEvent.ACTION_DOWN)
        {
            reachedEdge=false;
        }
        if(reachedEdge)
        {
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = super.onTouchEvent(event);
        if (canScroll) {
            if(!reachedEdge){
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return ret;
    }

    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz,vert,oldHoriz,oldVert);
        if (vert == scrollRange||vert==0){
            getParent().requestDisallowInterceptTouchEvent(false);//滚动到顶部或底部，事件交给父类处理
            reachedEdge=true;
        }
    }

    /**
     * Content height minus the visible text height in pixels. isScrollable computes it and
     * onScrollChanged compares the scroll offset against it.
     */
    private int scrollRange;

    private boolean isScrollable() {
        int offset = getScrollY();
        Layout layout = getLayout();
        int height = getMeasuredHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // For example, a 600px layout in a 400px text area gives 200; a result of 0 means all the
        // text fits.
        scrollRange = layout.getHeight() - height;
        if (scrollRange == 0) {
            return false;
        }
        // Scrollable when already scrolled or when short of the bottom; with range 200, offset 0
        // qualifies because 0 < 199.
        return ((offset > 0) || (offset < scrollRange - 1));
    }
}
