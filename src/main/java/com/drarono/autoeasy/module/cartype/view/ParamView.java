/*
 * Builds a parameter-comparison table from two RecyclerViews: a horizontal header row of car
 * titles and a vertical list of parameter lines, with the content adapter and the header sharing
 * one CellsScrollHandler so horizontal scrolling stays in step. prepare() inflates the layout,
 * attaches adapters and decorations, and installs a touch listener on the list's parent frame.
 * That listener forwards events to the header through onFakeTouchEvent and decides, from the slop
 * distance and the header's scroll edges, whether the outer parent may intercept the gesture.
 * Title clicks reach the host through the OnTitleClick set with setOnTitleClick. Data arrives
 * through setData, setTitleData or setCompareTitleData, and recycle() clears the shared handler.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.NetworkDiagnosticsResult;
import com.drarono.autoeasy.module.cartype.adapter.CarTitleAdapter;
import com.drarono.autoeasy.module.cartype.adapter.CarParamAdapter;
import com.drarono.autoeasy.module.cartype.data.carparam.Line;
import com.drarono.autoeasy.module.cartype.model.StickyRecyclerHeadersDecoration2;
import com.drarono.autoeasy.module.user.source.DiagnosticsRepository;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.DispatchFrameLayout;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * 全局思路：
 * 表头和内容两个RecyclerView通过CellsScrollHandler同步滚动
 */
@NBSInstrumented
public class ParamView extends LinearLayout implements View.OnClickListener {
    private ContentRecyclerView mContentView;
    private HeaderRecyclerView mHeaderContentView;
    private DispatchFrameLayout mListParent;
    private TextView mHeaderTitle;

    /**
     * Platform touch slop in pixels; a horizontal move must exceed it, measured from the down
     * position, before the header takes over the drag.
     */
    private int mTouchSlop;
    /**
     * True while the current gesture is a horizontal header drag; cleared on down, up and cancel,
     * or when a move past the slop starts at a scroll edge.
     */
    private boolean mIsBegainDraging = false;
    //隐藏相同项的标识符
    private boolean mIsShowDifferent = false;

    /**
     * Passed to both the header list and the content adapter so they scroll horizontally together;
     * cleared in recycle().
     */
    private CellsScrollHandler mScrollHandler;

    //子项数据适配
    private CarTitleAdapter mTitleAdapter;
    private CarParamAdapter mAdapter;

    /**
     * Each constructor runs prepare(), so a view built from code or from XML gets the same wiring.
     */
    public ParamView(Context context) {
        super(context);
        prepare();
    }

    public ParamView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        prepare();
    }

    public ParamView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        prepare();
    }


    //========================对外的接口
    public void setOnTitleClick(OnTitleClick onTitleClick) {
        this.onTitleClick = onTitleClick;
    }

    /**
     * Returns the header RecyclerView, the one that receives the forwarded touch events.
     */
    public HeaderRecyclerView getScrollView() {
        return mHeaderContentView;
    }

    /**
     * May be null, in which case every title and toggle click is dropped.
     */
    private OnTitleClick onTitleClick;

    /**
     * Adapts title-item clicks to OnTitleClick and routes the placeholder add-car item to its own
     * callback.
     */
    private CarComparesTitleItem.ItemClickEvent itemClickEvent = new CarComparesTitleItem.ItemClickEvent() {
        @Override
        public void addCarToCompareList(int carID) {
            if (onTitleClick != null) {
                onTitleClick.onTitleItemAddCompareClick(carID);
            }
        }

        @Override
        public void deleteCar(int carID, CarSummary mData) {
            if (onTitleClick != null) {
                onTitleClick.onDeleteCarClick(carID);
            }
        }

        @Override
        public void onViewClick(int carID, CarSummary mData) {
            // The placeholder is recognised by reference identity with
            // CarSummary.FAKE_ADD_CAR_SUMMARY, so only that exact instance triggers
            // onAddNewCarClick; any other summary goes to onTitleItemClick, even if its fields are
            // equal.
            if (onTitleClick != null) {
                //点击添加车辆
                if (mData == CarSummary.FAKE_ADD_CAR_SUMMARY) {
                    onTitleClick.onAddNewCarClick();
                } else {
                    onTitleClick.onTitleItemClick(carID, mData);
                }
            }
        }
    };

    //=========================内部实现
    private void prepare() {
        // Inflates the layout with this view as root, so the children found below belong to this
        // ParamView; it has to come before every findViewById.
        inflate(getContext(), 2130969573, this);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mScrollHandler = new CellsScrollHandler();
        //div item
        mListParent = (DispatchFrameLayout) findViewById(R.id.div_compares_list);
        mContentView = (ContentRecyclerView) findViewById(R.id.list_content);
        mHeaderTitle = (TextView) findViewById(R.id.tv_title);
        mHeaderTitle.setOnClickListener(this);

        mHeaderContentView = (HeaderRecyclerView) findViewById(R.id.list_header);
        //header绑定scrollHandler,与内容进行同步滚动
        mHeaderContentView.setScrollHandler(mScrollHandler);
        HeaderDecoration decoration = new HeaderDecoration();
        mHeaderContentView.addItemDecoration(decoration);

        //linear layout manager
        mContentView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // prepare runs once from the constructor, so both adapters are still null at this point
        // and are always created here.
        if (mAdapter == null) {
            mAdapter = new CarParamAdapter(getContext(), mScrollHandler);
        }
        mContentView.setAdapter(mAdapter);
        // Draws sticky section headers from mAdapter, the same instance the list displays.
        StickyRecyclerHeadersDecoration2 stickyDiv = new StickyRecyclerHeadersDecoration2(mAdapter);
        //黏性
        mContentView.addItemDecoration(stickyDiv);
        //水平分割线
        mContentView.addItemDecoration(new ItemDecoration(ItemDecoration.ORI_H));

        mHeaderContentView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        if (mTitleAdapter == null) {
            mTitleAdapter = new CarTitleAdapter(getContext(), itemClickEvent);
        }
        mHeaderContentView.setAdapter(mTitleAdapter);

        //拦截触摸事件，同步表头的横向滚动
        mListParent.setDispatchTouchEventListener(new DispatchFrameLayout.DispatchTouchEventListener() {
            // Not updated by moves before a drag starts, so each slop test measures the distance
            // since the down, not since the previous event.
            private int mOldX;

            @Override
            public void dispatchTouchEvent(MotionEvent ev) {
                // Coordinates are relative to the frame and truncated to whole pixels.
                int x = (int) ev.getX();
                int y = (int) ev.getY();

                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    mOldX = x;
                    mIsBegainDraging = false;
                    // On down, the outer parent is barred from intercepting until the move logic
                    // decides who owns the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    // With no header items there is nothing to scroll, so the parent may take the
                    // move, and this event is not passed to the header.
                    if (mHeaderContentView == null || mHeaderContentView.getAdapter().getItemCount() == 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return;
                    }
                    // Once a drag has begun, each move goes straight to the header without
                    // re-checking the edges.
                    if (mIsBegainDraging) {
                        mOldX = x;
                        mHeaderContentView.onFakeTouchEvent(ev);
                        return;
                    }
                    // Example: with a slop of 16 px and a down at x=100, a move to x=110 gives 10
                    // and is ignored; a move to x=80 gives -20, a leftward swipe that would scroll
                    // the header toward its end.
                    int subValue = x - mOldX;
                    if (Math.abs(subValue) > mTouchSlop) {//发生了滚动
                        int curX = mHeaderContentView.getCurrentX();
                        int totalWidth = mHeaderContentView.getMaxWidth();
                        // A rightward swipe (positive difference) at offset 0 cannot scroll
                        // further. A leftward swipe cannot either once offset plus visible width
                        // reaches the total width, e.g. offset 600 plus width 400 against a total
                        // of 1000.
                        boolean leftAtStart = curX <= 0 && subValue > 0;
                        boolean rightAtEnd = curX + mHeaderContentView.getWidth() >= totalWidth && subValue < 0;
                        //左滑动到头右滑到头，则交给父控件处理
                        if (leftAtStart || rightAtEnd) {
                            //已滚动到边缘，允许父控件拦截事件
                            getParent().requestDisallowInterceptTouchEvent(false);
                            mIsBegainDraging = false;
                        } else {
                            //表头可以左右拖动，禁止父控件拦截事件
                            getParent().requestDisallowInterceptTouchEvent(true);
                            mIsBegainDraging = true;
                        }
                    }
                } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    // The end of a gesture gives interception back to the parent and resets the
                    // drag flag.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    mIsBegainDraging = false;
                }
                if (ev.getAction() != MotionEvent.ACTION_MOVE) {
                    mOldX = x;
                }
                // Down, up, cancel, moves below the slop and moves at an edge all end up here and
                // reach the header, so it sees the whole gesture.
                mHeaderContentView.onFakeTouchEvent(ev);
            }
        });

    }

    /**
     * 设置内容
     * @param contents
     */
    public void  setData(List<Line> contents) {
        mAdapter.setData(contents);
    }

    /**
     * 设置内容列表的滚动事件
     * @param listener
     */
    public void setContentScrollListener(RecyclerView.OnScrollListener listener) {
        // Adds rather than replaces, so calling this twice registers two listeners.
        if (mContentView != null) {
            mContentView.addOnScrollListener(listener);
        }
    }

    /**
     * The third argument separates the two title modes: true with the compare-state list here,
     * false with no list in setCompareTitleData.
     */
    public void setTitleData(List<CarSummary> contents, List<String> data) {
        mTitleAdapter.setData(contents, data, true);
    }


    public void setCompareTitleData(List<CarSummary> data) {
        mTitleAdapter.setData(data, null, false);
    }

    /**
     * 回收资源
     */
    public void recycle() {
        // Clears the handler shared by header and content; intended for when the view is
        // discarded.
        mScrollHandler.clear();
    }

    /**
     * 当数据源改变时
     */
    public void notifyDataSetChanged() {
        if (mTitleAdapter != null) {
            mTitleAdapter.notifyDataSetChanged();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 车型对比页的点击回调事件
     */
    public interface OnTitleClick {
        /**
         * 点击标题的回调
         * @param carID 点击的车辆ID
         * @param mData 数据
         */
        void onTitleItemClick(int carID, CarSummary mData);

        /**
         * 移除车辆对比
         * @param carID 数据
         */
        void onDeleteCarClick(int carID);

        /**
         * 添加至车辆对比
         * @param carID 数据
         */
        void onTitleItemAddCompareClick(int carID);

        /**
         * 选择车型
         */
        void onAddNewCarClick();

        /**
         * 切换不同显示内容
         */
        void onChangeHidenClick(boolean isShowDifferent);
    }

    /**
     * Draws a one-pixel divider after each visible child, below it for ORI_H or to its right for
     * ORI_V, and reserves that space in getItemOffsets; any other orientation value draws and
     * reserves nothing.
     */
    public static class ItemDecoration extends RecyclerView.ItemDecoration {
        public static final int ORI_H = 0;
        public static final int ORI_V = 1;
        /**
         * Divider thickness in pixels, used both for drawing and for the reserved offset, so the
         * divider lands in the gap and not on top of content.
         */
        int divHeight = 1;
        private int oritation = ORI_H;
        //分割线
        private Drawable mDivider = ResourceUtils.getDrawable(2130840720);

        public ItemDecoration(int ori) {
            oritation = ori;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            if (oritation == ORI_H) {
                drawHDiv(c, parent);
            } else if (oritation == ORI_V) {
                drawVDiv(c, parent);
            }

        }

        private void drawVDiv(Canvas c, RecyclerView parent) {
            //右分割
            final int top = parent.getPaddingTop();
            // The vertical divider spans the parent's height inside its padding and starts just
            // past each child's right margin.
            final int bottom = parent.getHeight() - parent.getPaddingBottom();
            int itemCount = parent.getChildCount();
            for (int i = 0; i < itemCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + divHeight;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        private void drawHDiv(Canvas c, RecyclerView parent) {
            //底分割
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            // Only children currently laid out are visited, so each frame draws dividers for the
            // visible rows only.
            int itemCount = parent.getChildCount();
            for (int i = 0; i < itemCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Example: a child whose bottom is at 120 with a 4 px bottom margin gets a divider
                // from y=124 to y=125.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divHeight;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (oritation == ORI_H) {
                // Reserves divHeight below each item so the divider drawn in onDraw has room.
                outRect.set(0, 0, 0, divHeight);
            } else if (oritation == ORI_V) {
                outRect.set(0, 0, divHeight, 0);
            }
        }
    }

    /**
     * Gives every header item a negative left and right offset of 5 dp each, which pulls
     * neighbouring title cells together so adjacent cells overlap by 10 dp.
     */
    public static class HeaderDecoration extends RecyclerView.ItemDecoration {
        static final int LRMargin = ResourceUtils.dp2px(-5.0F);
        static final int BTMargin = ResourceUtils.dp2px(-8.0F);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = LRMargin;
            outRect.right = LRMargin;
        }
    }

    @Override
    public void onClick(View v) {
        // Bracketed by the tracing enter/exit hooks. The callback gets mIsShowDifferent as it
        // currently stands, because this method does not toggle it; updateChangeHidenView does.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (onTitleClick != null) {
            onTitleClick.onChangeHidenClick(mIsShowDifferent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public SparseArray<String> getSections() {
        // Returns the adapter's section titles keyed by int, or null when there is no adapter.
        return mAdapter != null ? mAdapter.getSections() : null;
    }

    /**
     * 滚动到相应的斩面
     *
     * @param position
     */
    public void scrollToPosition(int position) {
        if (mContentView != null) {
            LinearLayoutManager lm = (LinearLayoutManager) mContentView.getLayoutManager();
            // An offset of 0 puts the target item's top flush with the top of the list, instead of
            // scrolling only until the item is visible.
            lm.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * 返回分组在列表中的位置
     * @param section
     * @return
     */
    public int getPositionForSection(int section) {
        if (mAdapter != null) {
            return mAdapter.getPositionForSection(section);
        }
        // -1 means there is no adapter to ask.
        return -1;
    }

    /**
     * 刷新车辆对比
     */
    public void updateTitleCompareState(List<String> contents) {
        if (mTitleAdapter != null) {
            mTitleAdapter.updateCompareState(contents);
        }
    }

    /**
     * 刷新车辆删除和添加
     */
    public void updateTitleViewState(boolean isAdd) {
        if (mTitleAdapter != null) {
            mTitleAdapter.updateViewState(isAdd);
        }
    }

    /**
     * 切换不同状态下的Header
     */
    public void updateChangeHidenView() {
        // Sets the title's top icon and label for the current flag, then flips the flag even if
        // loading the skin drawable fails, so successive calls alternate between the two states.
        Drawable hideEqualDrawable = null;
        try {
            if (mIsShowDifferent) {
                hideEqualDrawable = SkinManager.getInstance().getDrawable(2130841064);
                // Compound drawables set this way need explicit bounds; the drawable's minimum
                // size is used.
                hideEqualDrawable.setBounds(0, 0, hideEqualDrawable.getMinimumWidth(), hideEqualDrawable.getMinimumHeight());
                mHeaderTitle.setCompoundDrawables(null, hideEqualDrawable, null, null);
                mHeaderTitle.setText(ResourceUtils.getString(2131362605));
            } else {
                hideEqualDrawable = SkinManager.getInstance().getDrawable(2130841053);
                hideEqualDrawable.setBounds(0, 0, hideEqualDrawable.getMinimumWidth(), hideEqualDrawable.getMinimumHeight());
                mHeaderTitle.setCompoundDrawables(null, hideEqualDrawable, null, null);
                mHeaderTitle.setText(ResourceUtils.getString(2131362281));
            }
        } catch (Exception e) {
            // On failure, a diagnostics record noting whether the title view and the drawable were
            // null is uploaded and the exception is reported; execution then continues to the
            // toggle.
            String errorMsg = "mHeaderTitle is null [" + (mHeaderTitle == null) +
                    "],hideEqualDrawable is null[" + (hideEqualDrawable == null) + "]";
            NetworkDiagnosticsResult result = new NetworkDiagnosticsResult();
            result.model = errorMsg;
            DiagnosticsRepository repo = new DiagnosticsRepository();
            repo.uploadResult(result);
            EventTracker.reportException(e);
        }
        mIsShowDifferent = !mIsShowDifferent;
    }

}
