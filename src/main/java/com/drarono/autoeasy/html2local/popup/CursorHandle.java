/*
 * Shows a draggable selection handle as a drawable inside its own unclipped PopupWindow and
 * reports drags back to its FrameSelector. The handle's hotspot is the centre of the drawable's
 * top edge, and that hotspot is what gets placed on the window coordinates of the handle's
 * CursorPoint. setCursorPoint must be called before show, showOffset or pointToFixXY. While
 * dragging, each move reports the hotspot's new and previous positions to
 * FrameSelector.updatePosition. Lifting the finger lets the selector put the handle back onto its
 * stored point.
 */
package com.drarono.autoeasy.html2local.popup;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.drarono.autoeasy.R;

public class CursorHandle extends View
{
    private final PopupWindow mContainer;
    private int mHotspotX;
    private int mHotspotY;
    private Drawable mDrawable;
    private int mAdjustX;
    private int mAdjustY;
    private int mWidth;
    private int mHeight;
    private FrameSelector mFrameSelector;
    public CursorPoint mCursorPoint;

    public CursorHandle(FrameSelector s)
    {
        super(s.getContext());
        mFrameSelector = s;
        mDrawable = getResources().getDrawable(R.drawable.text_select_handle_left_material);
        mContainer = new PopupWindow(this);
        // Clipping is disabled so the popup may be placed partly beyond the screen edges, for
        // example near a corner.
        mContainer.setClippingEnabled(false);
        mHeight = mDrawable.getIntrinsicHeight();
        mWidth = mDrawable.getIntrinsicWidth();
        mContainer.setWidth(mWidth);
        mContainer.setHeight(mHeight);
        // The hotspot is the horizontal centre of the top edge, so the handle's tip sits on the
        // selected point.
        mHotspotX = mWidth/2;
        mHotspotY = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas c)
    {
        mDrawable.setBounds(0, 0, mWidth, mHeight);
        mDrawable.draw(c);
    }

    public int mOldX;
    public int mOldY;

    @Override
    public boolean onTouchEvent( MotionEvent e )
    {
        // Raw coordinates are relative to the screen, not to this small view, so they stay valid
        // while the popup itself moves.
        int mv = (int)e.getRawX();
        int mh = (int)e.getRawY();

        switch( e.getAction() )
        {
            case MotionEvent.ACTION_DOWN:
                // mAdjust is the offset from the touch point to the hotspot, so a raw coordinate
                // plus the adjust gives the hotspot's position. For example, a hotspot x of 20 and
                // a touch at x 14 give an adjust of 6, so a raw x of 300 puts the hotspot at 306.
                mAdjustX = mHotspotX - (int)e.getX();
                mAdjustY = mHotspotY - (int)e.getY();
                mOldX = mAdjustX + mv;
                mOldY = mAdjustY + mh;
                mIsDragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                mv += mAdjustX;
                mh += mAdjustY;

                // Passing the previous position lets the selector tell whether the drag is moving
                // down.
                mFrameSelector.updatePosition( this , mv , mh , mOldX , mOldY);
                mOldX = mv;
                mOldY = mh;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                mFrameSelector.onFingerrLeftCursor(this);
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private boolean mIsDragging;

    public boolean isShowing()
    {
        return mContainer.isShowing();
    }

    public void show()
    {
        // Needs mCursorPoint set. A popup that is already visible is moved, and a hidden one is
        // opened.
        if( mContainer.isShowing() )
            pointTo(mCursorPoint.mWindowX, mCursorPoint.mWindowY);
        else
            showOffset();
    }

    public void showOffset()
    {
        // Subtracting the hotspot puts the hotspot, not the popup's top-left corner, on the point.
        int mv = mCursorPoint.mWindowX - mHotspotX;
        int mh = mCursorPoint.mWindowY - mHotspotY;
        mContainer.showAtLocation( mFrameSelector , 0 , mv , mh );
    }

    public void pointTo( final int mv , final int mh )
    {
        pointTo( mv , mh , true );
    }

    /**
     * Does nothing while the popup is hidden. With offset false, the coordinates are taken as the
     * popup's top-left corner instead of the hotspot.
     */
    public void pointTo( final int mv , final int mh , boolean offset)
    {
        if( isShowing() )
        {
            int v = offset?mv - mHotspotX:mv;
            int h = offset?mh - mHotspotY:mh;
            // Passing -1 keeps the popup's current width and height.
            mContainer.update( v , h , -1 , -1 );
        }
    }

    public void hide()
    {
        mIsDragging = false;
        mContainer.dismiss();
    }

    public void setCursorPoint(CursorPoint cursorPoint) {
        this.mCursorPoint = cursorPoint;
    }

    public void pointToFixXY() {
        pointTo(mCursorPoint.mWindowX,mCursorPoint.mWindowY);
    }
}
