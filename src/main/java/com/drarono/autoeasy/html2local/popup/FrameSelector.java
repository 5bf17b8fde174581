/*
 * Draws a text selection that spans rows of a ListView and manages two CursorHandle popups plus a
 * copy popup. A handle drag goes through updatePosition, which moves the handle and the copy
 * popup. It then maps the finger onto a row through ICoordFixer to get a new CursorPoint, and
 * rebuilds three highlight rectangles. onScroll rebases the points on their rows and hides or
 * clips the parts that have left the visible range. getCopyString joins the selected text.
 * mMyCoord converts window coordinates to local drawing coordinates, and setListView must be
 * called before dragging, scrolling or copying.
 */
package com.drarono.autoeasy.html2local.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarono.autoeasy.html2local.model.LText;
import com.drarono.autoeasy.model.HitMsg;
import com.drarono.library.ylog.YLog;

public class FrameSelector extends FrameLayout implements RootViewWithFakeClick.FakeOnClickListener
{
    private CursorHandle  mStartHandle;
    private CursorHandle  mEndHandle;
    public ListView      mListView;
    private ICopyShare    mSharer;
    private NewsPopupCopyView mCopyWindow;

    /**
     * Shared by all instances; its colour is set once in the static block below.
     */
    private static final Paint mPpaint   = new Paint(Paint.ANTI_ALIAS_FLAG);

    static
    {
        mPpaint.setColor(Color.parseColor("#33266de2"));
    }

    public FrameSelector(Context context)
    {
        super(context);
        init(context);
    }

    public FrameSelector(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    private void init(Context context)
    {
        setBackgroundDrawable(null);
        // FrameLayout skips onDraw unless this flag is cleared, and the highlight rectangles are
        // painted there.
        setWillNotDraw(false);
        mStartHandle = new CursorHandle(this);
        mEndHandle = new CursorHandle(this);
        mCopyWindow = new NewsPopupCopyView(context).setFs(this);
    }

    /**
     * This view's window location; subtracting it from a window coordinate gives a local one.
     */
    public int[]  mMyCoord = new int[2];
    /**
     * The highlight areas are kept in local coordinates. An all-zero rect draws nothing, which is
     * how a band is switched off.
     */
    private Rect          mTopRect = new Rect(0,0,0,0);
    private Rect          mMidRect = new Rect(0,0,0,0);
    private Rect          mBtmRect = new Rect(0,0,0,0);


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // Refreshed after every layout so the window-to-local conversion follows the view when it
        // moves.
        getLocationInWindow(mMyCoord);
    }

    @Override
    protected void onDraw(Canvas c)
    {
        // These are painted in onDraw, which runs before child views are dispatched, so any
        // children paint over the highlight.
        super.onDraw(c);
        c.drawRect(mTopRect, mPpaint);
        c.drawRect(mMidRect, mPpaint);
        c.drawRect(mBtmRect, mPpaint);
    }

    public boolean mIsShowing;

    public void showOnScreen(CursorPoint startPoint, CursorPoint endPoint)
    {
        // Ignored while a selection is already showing. onFakeClick clears the flag so that a new
        // selection can be shown.
        if (!mIsShowing)
        {
            mIsShowing = true;
            setFocusable(true);
            mStartHandle.setCursorPoint(startPoint);
            mEndHandle.setCursorPoint(endPoint);
            mStartHandle.showOffset();
            mEndHandle.showOffset();
            // Starts as one rectangle from the top of the start point's line to the end point, as
            // if both lie on one line. The first drag rebuilds all three rectangles.
            mTopRect.set(getMyX(startPoint.mWindowX) , getMyY(startPoint.mWindowY)-startPoint.mLineHeight
                    ,getMyX(endPoint.mWindowX) ,getMyY(endPoint.mWindowY));
            invalidate();
            // The copy popup is placed 200 ms later through the view's message queue.
            postDelayed( new Runnable() {
                @Override
                public void run() {
                    onHandCopyWindowLoc();
                }
            },200 );
        }
    }


    public void onFingerrLeftCursor(CursorHandle v) {
        // Puts the released handle on its stored point, which may have been corrected by
        // getFixedXYByWinxowXY, whereas drags move the handle to the raw finger position.
        v.pointToFixXY();
    }

    /**
     * 手指拖拽指针引起的坐标更新
     * 1：更新拖拽指针
     * 2：更新复制面板
     * 3：根据拖拽坐标计算复制范围
     * 4：更新绘图范围
     */
    public void updatePosition(CursorHandle v, int mv, int mh, int mOldX, int mOldY) {
        // Order matters here. The handle and the copy popup move first using the points as they
        // were. The point is then recomputed, with isDown comparing the new hotspot y against the
        // previous one, and the rectangles are redrawn from it. The returned point is not used,
        // because the handle's point is already updated in place or replaced.
        v.pointTo(mv,mh);
        onHandCopyWindowLoc();
        getFixedXYByWinxowXY(v, mv, mh,  mh>mOldY);
        updateAllRect();
    }

    /**
     * Maps a window position onto a list row and returns the handle's resulting point. If any step
     * fails (no row, no view, a view that is not an ICoordFixer, or no HitMsg), it logs and keeps
     * the handle's current point.
     */
    public CursorPoint getFixedXYByWinxowXY( CursorHandle hand , int mv , int mh , boolean isDown)
    {
        CursorPoint cp ;
        // The list is queried using this view's offset, so the list is expected to share this
        // view's origin. pointToPosition returns a negative position when no row lies under the
        // point.
        int position = mListView.pointToPosition(mv - mMyCoord[0], mh - mMyCoord[1]);
        if( position < 0 )
        {
            cp = hand.mCursorPoint;
        }
        else
        {
            View currentPositionView = null;
            try
            {
                currentPositionView = TextLocationHelper.getViewByPosition( position , mListView);
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }
            if( null == currentPositionView )
            {
                throwError("FrameSelector.getFixedXYByWinxowXY() childView is null cock!!");
                cp = hand.mCursorPoint;
            }
            else if( !(currentPositionView instanceof ICoordFixer) )
            {
                throwError("FrameSelector.getFixedXYByWinxowXY() childView not ICoordFixer cock!!");
                cp = hand.mCursorPoint;
            }
            else
            {
                HitMsg msg = ((ICoordFixer)currentPositionView).giveMeHitMsg( mv , mh );
                if( null == msg )
                {
                    throwError("FrameSelector.getFixedXYByWinxowXY() msg is null cock!!");
                    cp = hand.mCursorPoint;
                }
                else
                {
                    // The flag is stored on the current point before branching, so the branch that
                    // keeps this point keeps it too.
                    hand.mCursorPoint.mFlag = msg.flag;
                    TextView view = msg.hitView;
                    if( null != view )
                    {
                        // A text hit replaces the handle's point with a new one that records this
                        // row index.
                        CursorPoint fixedXY = TextLocationHelper.getFixedXY( hand.mCursorPoint , mv, mh , view );
                        fixedXY.mFlag = msg.flag;
                        fixedXY.mListIndex = position;
                        hand.setCursorPoint(fixedXY);
                        cp = fixedXY;
                    }
                    else
                    {
                        //说明在一个textView不能命中的项中移动
                        hand.mCursorPoint.mLineHeight = 0;
                        // Empty content with an offset of 0 makes this end contribute no text to
                        // getCopyString.
                        hand.mCursorPoint.mContent = "";
                        hand.mCursorPoint.mTextOffset = 0;
                        hand.mCursorPoint.mListIndex = position;
                        // The point snaps to the row's bottom-right corner when dragging down and
                        // to its top-left corner when dragging up. For example, a row at (0,500)
                        // sized 720x100, dragged down, gives a window position of (720,600) and a
                        // relative one of (720,100).
                        if(isDown){
                            hand.mCursorPoint.mRelativeX = msg.width;
                            hand.mCursorPoint.mRelativeY = msg.height;
                            hand.mCursorPoint.mWindowX = msg.x+msg.width;
                            hand.mCursorPoint.mWindowY = msg.y+msg.height;
                        }else{
                            hand.mCursorPoint.mWindowX = msg.x;
                            hand.mCursorPoint.mWindowY = msg.y;
                            hand.mCursorPoint.mRelativeX = 0;
                            hand.mCursorPoint.mRelativeY = 0;
                        }
                        cp = hand.mCursorPoint;
                    }
                }
            }
        }
        return cp;
    }

    /**
     * A half-open bounds test in window coordinates. For example, a view 50 px wide at x 100 is
     * hit from x 100 to 149, but not at 150.
     */
    public static boolean isHited(View v, int x, int y) {
        int[] windowXY = new int[2];

        v.getLocationInWindow(windowXY);
        boolean isxRange = x >= windowXY[0] && x < (windowXY[0] + v.getWidth());
        boolean isyRange = y >= windowXY[1] && y < (windowXY[1] + v.getHeight());
        return isxRange && isyRange;
    }

    /**
     * 更新绘图范围
     */
    private void updateAllRect() {
        // Points less than 5 px apart vertically count as being on the same line.
        boolean isSelfLine = Math.abs(getStartCursorPoint().mWindowY - getEndCorsorPoint().mWindowY) < 5;
        CursorHandle[] cursorHandles = orderCursorHandle();
        CursorPoint top = cursorHandles[0].mCursorPoint;
        CursorPoint btm = cursorHandles[1].mCursorPoint;
        if (isSelfLine) {
            // Same line: one rectangle from the top point's line top to the bottom point.
            int topL = getMyX(top.mWindowX);
            int topT = getMyY(top.mWindowY)-top.mLineHeight;
            int btmR = getMyX(btm.mWindowX);
            int btmB = getMyY(btm.mWindowY);
            mTopRect.set(topL,topT,btmR,btmB);
            mMidRect.set(0,0,0,0);
            mBtmRect.set(0,0,0,0);
            invalidate();
        } else {
            // For several lines, the top band runs from the top point to the right edge and the
            // middle band spans the full width between the two lines. The bottom band runs from
            // the left edge to the bottom point. For example, a top point at local y 100 and a
            // bottom point at 300, with 40 px lines, give bands of 60–100, 100–260 and 260–300.
            mTopRect.set(getMyX(top.mWindowX) , getMyY(top.mWindowY)-top.mLineHeight
                    ,getWidth() ,getMyY(top.mWindowY));
            mMidRect.set(0,mTopRect.bottom,getWidth(),getMyY(btm.mWindowY)-btm.mLineHeight);
            mBtmRect.set(0,mMidRect.bottom,getMyX(btm.mWindowX),getMyY(btm.mWindowY));
            invalidate();
        }
    }

    /**
     * Called with the list's scroll values. Each point's row is classed as above (0), within (1)
     * or below (2) the visible items.
     */
    public void onScroll(ListView internalView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mIsShowing) {
            // Does nothing until both handles have points.
            if(null==getStartCursorPoint()||null==getEndCorsorPoint())return;
            CursorHandle[] cursorHandles = orderCursorHandle();
            CursorHandle ht = cursorHandles[0];
            CursorHandle hb = cursorHandles[1];
            CursorPoint top = ht.mCursorPoint;
            CursorPoint btm = hb.mCursorPoint;
            int topState = getCursorIndexVisiableState(top.mListIndex,firstVisibleItem,visibleItemCount);
            int btmState = getCursorIndexVisiableState(btm.mListIndex,firstVisibleItem,visibleItemCount);
            // The whole selection lies outside the visible rows, so nothing is drawn or shown.
            if (topState == 2 || btmState == 0) {
                mTopRect.set(0, 0, 0, 0);
                mMidRect.set(0, 0, 0, 0);
                mBtmRect.set(0, 0, 0, 0);
                mStartHandle.hide();
                mEndHandle.hide();
                mCopyWindow.hide();
                invalidate();
            } else if (topState == 0 && btmState == 2) {
                mTopRect.set(0, 0, 0, 0);
                mMidRect.set(0, 0, getWidth(), getHeight());
                mBtmRect.set(0, 0, 0, 0);
                mStartHandle.hide();
                mEndHandle.hide();
                mCopyWindow.show(getHeight()/2 + mMyCoord[1]);
                invalidate();
            } else {
                // Both points are rebased on their rows' current locations before anything is
                // drawn.
                fixScrollNowLocation(top);
                fixScrollNowLocation(btm);
                if (topState == 1 && btmState == 1) {
                    //上下手柄都可见
                    updateAllRect();
                    ht.show();
                    hb.show();
                    onHandCopyWindowLoc();
                } else {
                    if (topState == 1) {
                        setTopRectByTopCursorPoint(top);
                        ht.show();
                    }else{
                        //x,y 置0使btm永远不小于top
                        top.mWindowX = top.mWindowY = 0;
                        mTopRect.set(0,0,0,0);
                        ht.hide();
                    }
                    if (btmState == 1) {
                        setBottomRectByTopCursorPoint(btm);
                        hb.show();
                    }else{
                        //x,y 置8000使btm永远不小于top
                        hb.hide();
                        mBtmRect.set(0,8000,0,8000);
                        // These overwritten coordinates are rebuilt by fixScrollNowLocation on a
                        // later scroll, as long as the row view gives a location.
                        btm.mWindowX = btm.mWindowY=8000;
                    }
                    // The middle band fills the gap between whatever top and bottom rectangles
                    // remain.
                    mMidRect.set(0,mTopRect.bottom,getWidth(),mBtmRect.top);
                    onHandCopyWindowLoc();
                    invalidate();
                }
            }
        }
    }

    private void fixScrollNowLocation(CursorPoint p) {
        // Asks the row view for the current window location of the hit view named by p.mFlag, then
        // rebases p on it. p is left unchanged when the row has no ICoordFixer view or gives no
        // location.
        View view = TextLocationHelper.getViewByPosition( p.mListIndex , mListView);
        if(null!=view&&view instanceof ICoordFixer){
            int[] hitVewScreenLoc = ((ICoordFixer) view).giveMeHitViewLastScreenLoc(p.mFlag);
            if (null!=hitVewScreenLoc){
                p.fixNewstWindowXYByRelativeView(hitVewScreenLoc[0], hitVewScreenLoc[1]);
            }
        }
    }

    //0：在可见项之上，1：可见，2：在可见项之下
    private int getCursorIndexVisiableState(int cursorIndex,int firstVisibleItem, int visibleItemCount) {
        // The visible range is [first, first+count). For example, with first 10 and count 5, index
        // 9 gives 0, 12 gives 1 and 15 gives 2.
        if (cursorIndex<firstVisibleItem){
            return 0;
        }else if(cursorIndex>=firstVisibleItem+visibleItemCount){
            return 2;
        }else{
            return 1;
        }
    }

    private void setTopRectByTopCursorPoint(CursorPoint top) {
        // Only the top line: from the point to the right edge, one line high.
        mTopRect.set(getMyX(top.mWindowX), getMyY(top.mWindowY)-top.mLineHeight
                ,getWidth(),getMyY(top.mWindowY));
    }
    private void setBottomRectByTopCursorPoint(CursorPoint btm) {
        // Only the bottom line: from the left edge to the point, one line high.
        mBtmRect.set(0,getMyY(btm.mWindowY)-btm.mLineHeight,getMyX(btm.mWindowX),getMyY(btm.mWindowY));
    }

    @Override
    public void onFakeClick()
    {
        // Clears the whole selection and resets mIsShowing so that showOnScreen works again.
        mStartHandle.hide();
        mEndHandle.hide();
        mCopyWindow.hide();
        mIsShowing = false;
        mTopRect.set(0,0,0,0);
        mMidRect.set(0,0,0,0);
        mBtmRect.set(0,0,0,0);
        invalidate();
    }

    /**
     * Puts the copy popup above the top handle if the space above it exceeds H plus the line
     * height plus 20. Failing that, it goes below the bottom handle if more than 2H remains
     * beneath it, and otherwise midway between the two. A hidden handle leaves its bound at the
     * view's top or bottom. For example, with both handles hidden in a 1000 px view at window y
     * 80, the popup goes to 580.
     */
    private void onHandCopyWindowLoc()
    {
        if( !mIsShowing)
        {
            mCopyWindow.hide();
        }
        else
        {
            int top = 0;
            int btm = getHeight();
            CursorHandle[] cursorHandles = orderCursorHandle();
            CursorPoint topPoint = cursorHandles[0].mCursorPoint;
            CursorPoint btmPoint = cursorHandles[1].mCursorPoint;

            if( cursorHandles[0].isShowing())
            {
                top = topPoint.mWindowY - mMyCoord[1];
                if( top > NewsPopupCopyView.H + topPoint.mLineHeight +20)
                {
                    mCopyWindow.show(topPoint.mWindowY -(topPoint.mLineHeight +20));
                    return;
                }
            }
            if( cursorHandles[1].isShowing())
            {
                btm = btmPoint.mWindowY - mMyCoord[1];
                if( (getHeight() - btm) >  NewsPopupCopyView.H * 2 )
                {
                    mCopyWindow.show( btmPoint.mWindowY + NewsPopupCopyView.H + btmPoint.mLineHeight +20);
                    return;
                }
            }
            mCopyWindow.show( (top + btm)/2 + mMyCoord[1]);
        }
    }




    /**
     * On one row, the result is the start point's content between the two offsets in either order;
     * "hello world" with offsets 6 and 2 gives "llo ". Across rows, it joins the earlier point's
     * tail, the full text of each LText item strictly between, and the later point's head.
     */
    public String getCopyString()
    {
        ListAdapter adapter = mListView.getAdapter();
        if( null == adapter )
        {
            return "";
        }
        else
        {
            String outStr = "";
            // Any exception, such as null content or an offset out of range, is logged and gives
            // an empty string, because outStr is only assigned at the end.
            try{
                if(getStartCursorPoint().mListIndex == getEndCorsorPoint().mListIndex){
                    int startTextOffset = getStartCursorPoint().mTextOffset;
                    int endTextOffset = getEndCorsorPoint().mTextOffset;
                    if(startTextOffset < endTextOffset){
                        outStr = getStartCursorPoint().mContent.substring(startTextOffset,endTextOffset);
                    }else{
                        outStr = getStartCursorPoint().mContent.substring(endTextOffset,startTextOffset);
                    }
                }else{
                    StringBuilder outStrB = new StringBuilder();
                    boolean isAscending = getStartCursorPoint().mListIndex <= getEndCorsorPoint().mListIndex;
                    final CursorPoint smallPoint = isAscending?getStartCursorPoint():getEndCorsorPoint();
                    final CursorPoint bigPointPoint = isAscending?getEndCorsorPoint():getStartCursorPoint();
                    int smallStartTextOffset = smallPoint.mTextOffset;
                    String subStr = smallPoint.mContent.substring(smallStartTextOffset);
                    outStrB.append(subStr);

                    for (int index = smallPoint.mListIndex+1;index<bigPointPoint.mListIndex;index++){
                        Object obj = adapter.getItem(index);
                        // Items that are not LText add nothing.
                        if (obj instanceof LText) {
                            LText li = (LText) obj;
                            outStrB.append(li.text.toString());
                        }
                    }
                    int bigEndTextOffset = bigPointPoint.mTextOffset;
                    String subStrBig = bigPointPoint.mContent.substring(0,bigEndTextOffset);
                    outStrB.append(subStrBig);
                    outStr = outStrB.toString();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            return outStr;
        }
    }

    /**
     * Converts a window coordinate into this view's local coordinates using the location cached at
     * layout.
     */
    private int getMyX(int windowX)
    {
        return windowX - mMyCoord[0];
    }

    private int getMyY(int windowY)
    {
        return windowY - mMyCoord[1];
    }

    private CursorPoint getEndCorsorPoint()
    {
        return mEndHandle==null?null:mEndHandle.mCursorPoint;
    }

    private CursorPoint getStartCursorPoint()
    {
        return mStartHandle==null?null:mStartHandle.mCursorPoint;
    }

    public void setListView(ListView listView)
    {
        this.mListView = listView;
    }

    public interface Copyable{
    }

    /**
     * Row views implement this interface. giveMeHitMsg maps a window point to the hit view and its
     * bounds, and giveMeHitViewLastScreenLoc returns the window location of the hit view named by
     * a flag.
     */
    public interface ICoordFixer{
        HitMsg giveMeHitMsg(int x, int y);
        int[] giveMeHitViewLastScreenLoc(Object flag);
    }

    public interface ICopyShare
    {
        void share();
    }

    public void setCopyShare(ICopyShare sh)
    {
        this.mSharer = sh;
    }

    /**
     * Start counts as the top end when it has no point or when its row index is lower. On the same
     * row, it counts as top when its relative y is lower, with relative x breaking ties.
     */
    private boolean isStartTop(){
        if (getStartCursorPoint()==null){
            return true;
        }else{
            if (getStartCursorPoint().mListIndex == getEndCorsorPoint().mListIndex){
                if (getStartCursorPoint().mRelativeY!=getEndCorsorPoint().mRelativeY){
                    return getStartCursorPoint().mRelativeY<getEndCorsorPoint().mRelativeY;
                }else{
                    return  getStartCursorPoint().mRelativeX<getEndCorsorPoint().mRelativeX;
                }
            }else{
                return getStartCursorPoint().mListIndex<getEndCorsorPoint().mListIndex;
            }
        }
    }
    /**
     * Reused by every call to orderCursorHandle, so a later call overwrites an earlier result.
     */
    private CursorHandle[] orderCursor = new CursorHandle[2];
    //return top btm
    private CursorHandle[] orderCursorHandle(){
        if(isStartTop()){
            orderCursor[0] =  mStartHandle;
            orderCursor[1] =  mEndHandle;

        }else{
            orderCursor[0] =  mEndHandle;
            orderCursor[1] =  mStartHandle;
        }
        return orderCursor;
    }
    public void doShare() {
        // setCopyShare must have been called first.
        mSharer.share();
    }

    public int getListViewHeadViewCount() {
        // Logs and returns 0 when no list has been set.
        if( mListView == null )
        {
            throwError("FrameSelector.getHeadViewCount listview is null");
            return 0;
        }
        return mListView.getHeaderViewsCount();
    }

    private void throwError( String string )
    {
        // Only logs at debug level; callers carry on with their fallback value.
        YLog.d("hh" , string );
    }

    /**
     * A row container with no text. Its hit message covers its whole bounds with no TextView, so a
     * drag over it takes the snapping branch of getFixedXYByWinxowXY.
     */
    public static class CoordFixerLinearLayout extends LinearLayout implements ICoordFixer{
        public CoordFixerLinearLayout(Context context) {
            super(context);
        }

        public CoordFixerLinearLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Reused by giveMeHitMsg, whereas giveMeHitViewLastScreenLoc allocates a fresh array.
         */
        int[] tempXY = new int[2];
        @Override
        public HitMsg giveMeHitMsg(int x, int y) {
            getLocationInWindow(tempXY);
            return new HitMsg(null,tempXY[0],tempXY[1],getWidth(),getHeight()).setFlag("CoordFixerLinearLayout");
        }

        @Override
        public int[] giveMeHitViewLastScreenLoc(Object flag) {
            // Ignores the flag and returns this layout's own window location.
            int[] newScreenLoc = new int[2];
            getLocationInWindow(newScreenLoc);
            return newScreenLoc;
        }
    }
}
