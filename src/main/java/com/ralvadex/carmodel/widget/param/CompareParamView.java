/*
 * Hosts the car-compare table: a horizontally scrolling header of car columns above a vertical
 * list of parameter rows, with a toggle for hiding rows whose values are equal. The header adapter
 * and the rows adapter share one CompareScrollHandler created in initView, and touches on the
 * parameter area are also passed to the header columns so both scroll together. Header-cell
 * callbacks and clicks on the hide-equal title are routed to a single OnTitleClickListener set by
 * the host. The hide-equal label is changed only through showHideEqual and toggleHideEqual, which
 * also keep the hideEqual flag.
 */
package com.ralvadex.carmodel.widget.param;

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

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CompareLinesAdapter;
import com.ralvadex.carmodel.adapter.CompareTitleAdapter;
import com.ralvadex.carmodel.bean.NetworkDiagnosticsResult;
import com.ralvadex.carmodel.bean.carparam.CarParamRow;
import com.ralvadex.carmodel.database.model.CarSummary;
import com.ralvadex.carmodel.widget.param.cellview.CarCompareTitleItemView;
import com.ralvadex.carmodel.widget.param.cellview.CompareScrollHandler;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class CompareParamView extends LinearLayout implements View.OnClickListener {

    private LinearLayout headLayout;
    private float lastTouchY;
    private float lastTouchX;
    /**
     * Layout manager for the header columns; the touch interceptor reports each intercept decision
     * to it.
     */
    ScrollAbleLayoutManager titleLayoutManager;
    private boolean pendingFlag = false;
    private CarParamHeaderRecyclerView headerColumns;
    private TextView headerTitle;
    private RecyclerView linesRecycler;
    /**
     * Which hide-equal label is showing: false means the "hide equal" label and drawable, true
     * means the "cancel hide" label.
     */
    private boolean hideEqual = false;
    private boolean headCompact = false;
    private int compareUserType = 0;
    private CompareScrollHandler scrollHandler;
    private CompareTitleAdapter titleAdapter;
    private CompareLinesAdapter linesAdapter;
    private OnTitleClickListener titleClickListener;
    /**
     * Adapts header-cell events to the host's OnTitleClickListener; every callback is dropped
     * while no listener is set.
     */
    private CarCompareTitleItemView.TitleItemListener titleItemListener = new CarCompareTitleItemView.TitleItemListener() {
        @Override
        public void onCarDelete(int position) {
            if (titleClickListener != null) {
                titleClickListener.onCarDelete(position);
            }
        }

        @Override
        public void onCarReplace(int position, CarSummary car) {
            // A replace is reported to the listener as a deselect followed by a replace, in that
            // order, for the same position.
            if(titleClickListener != null){
                titleClickListener.onCarDeselected(position);
                titleClickListener.onCarReplaced(position, car);
            }
        }

        @Override
        public void onViewClick(int position, CarSummary car) {
            if (titleClickListener != null) {
                // Identity comparison against the shared placeholder summary: a click on the
                // add-car cell goes to onAddCarClick instead of onCarClick.
                if (car == CarSummary.FAKE_ADD_CAR_SUMMARY) {
                    titleClickListener.onAddCarClick();
                } else {
                    titleClickListener.onCarClick(position, car);
                }
            }
        }

        @Override
        public void onCarAction(int position, CarSummary car) {
            if(titleClickListener != null){
                titleClickListener.onCarAction(position, car);
            }
        }
    };
    private DispatchFrameLayout parameterLayout;
    private int touchSlop;
    private int mReserved;

    public CompareParamView(Context context) {
        super(context);
        initView();
    }

    public CompareParamView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CompareParamView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setOnTitleClick(OnTitleClickListener listener) {
        this.titleClickListener = listener;
    }

    public int getCompareUserType() {
        return compareUserType;
    }

    public void setCompareUserType(int compareUserType) {
        this.compareUserType = compareUserType;
    }

    public CarParamHeaderRecyclerView getScrollView() {
        return headerColumns;
    }

    /**
     * Order matters: the scroll handler is built before it is given to the header columns and the
     * rows adapter, so both hold the same instance, and touch dispatch is wired last because it
     * uses headerColumns and titleLayoutManager.
     */
    private void initView() {
        inflate(getContext(), R.layout.carmodel_view_compare_param_view, this);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        scrollHandler = new CompareScrollHandler();
        parameterLayout = (DispatchFrameLayout) findViewById(R.id.parameter_layout);
        headLayout = (LinearLayout) findViewById(R.id.ll_param_head);
        linesRecycler = (RecyclerView) findViewById(R.id.rv_videos);
        headerTitle = (TextView) findViewById(R.id.view_header_title);
        headerTitle.setOnClickListener(this);
        headerColumns = (CarParamHeaderRecyclerView) findViewById(R.id.view_header_colunms);
        headerColumns.setScrollHandler(scrollHandler);
        linesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        if (linesAdapter == null)
            linesAdapter = new CompareLinesAdapter(getContext(), scrollHandler);
        linesRecycler.setAdapter(linesAdapter);
        // VERTICAL makes the decoration draw a 1px line under each row.
        linesRecycler.addItemDecoration(new ItemDecoration(ItemDecoration.VERTICAL));

        titleLayoutManager = new ScrollAbleLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        headerColumns.setLayoutManager(titleLayoutManager);
        if (titleAdapter == null)
            titleAdapter = new CompareTitleAdapter(titleItemListener);
        headerColumns.setAdapter(titleAdapter);
        setupTouchDispatch();
    }

    private void setupTouchDispatch(){
        DispatchFrameLayout parameterLayout = (DispatchFrameLayout) findViewById(R.id.parameter_layout);
        // Decides, per event, whether the parameter layout takes the gesture; the recorded
        // position is refreshed after each event, so dx and dy measure movement since the previous
        // event.
        parameterLayout.setOnInterceptTouchEventListener(event -> {
            float x = event.getX();
            float y = event.getY();
            boolean intercept = false;
            // With no header columns or no cars, the parent is allowed to intercept again and the
            // gesture is always taken here.
            if (headerColumns == null || headerColumns.getAdapter().getItemCount() == 0) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = x;
                    lastTouchY = y;
                    // The down event is also handed to the header columns so their own scroll
                    // tracking starts from this touch.
                    headerColumns.onTouchEvent(event);
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = x - lastTouchX;
                    float dy = y - lastTouchY;
                    // intercept mostly horizontal moves so the header columns scroll with the content
                    if (Math.abs(dx) > Math.abs(dy)) {
                        intercept = true;
                    }
                    break;
                default:
                    // Inside the lambda, super refers to CompareParamView's LinearLayout
                    // implementation, not to the DispatchFrameLayout.
                    intercept = super.onInterceptTouchEvent(event);
                    break;
            }
            lastTouchY = y;
            lastTouchX = x;
            titleLayoutManager.setIntercepting(intercept);
            return intercept;
        });
        parameterLayout.setDispatchTouchEventListener(new DispatchFrameLayout.DispatchTouchListener() {
            @Override
            public void onDispatchTouchEvent(MotionEvent ev) {
                // Every event dispatched through the parameter layout also reaches the header
                // columns, whether or not it was intercepted.
                headerColumns.handleTouchEvent(ev);
            }
        });
    }


    public void setData(List<CarParamRow> data) {
        linesAdapter.setData(data);
    }

    /**
     * Listeners are added, not replaced, so calling this twice keeps both.
     */
    public void setContentScrollListener(RecyclerView.OnScrollListener listener) {
        if (linesRecycler != null) {
            linesRecycler.addOnScrollListener(listener);
        }
    }

    public void setCompareTitleData(List<CarSummary> cars) {
        titleAdapter.setData(cars);
    }

    public void resetScrollState() {
        scrollHandler.reset();
    }

    /**
     * Forces both adapters to rebind all items, e.g. after shared scroll state changes.
     */
    public void refreshAdapters() {
        if (titleAdapter != null) {
            titleAdapter.notifyDataSetChanged();
        }
        if (linesAdapter != null) {
            linesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (titleClickListener != null) {
            titleClickListener.onHideEqualToggled(hideEqual);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns null when the rows adapter is absent.
     */
    public SparseArray<String> getSections() {
        if (linesAdapter != null) {
            return linesAdapter.getSections();
        }
        return null;
    }

    public void scrollToPosition(int position) {
        if (linesRecycler != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) linesRecycler.getLayoutManager();
            // Offset 0 puts the target row's top at the top of the list.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Returns -1 when the rows adapter is absent.
     */
    public int getSectionPosition(int sectionIndex) {
        if (linesAdapter != null) {
            return linesAdapter.getPositionForSection(sectionIndex);
        }
        return -1;
    }

    /**
     * Header height is 137dp when collapsed and 142dp otherwise; layout params are replaced only
     * when the current height differs, so repeated calls with the same flag do not re-layout. The
     * collapse flag is also passed to the title adapter's setHideEqual.
     */
    public void setHeadCompact(boolean headCollapsed) {
        if (headLayout != null) {
            if (headCollapsed && headLayout.getHeight() != DensityUtils2.dp2px(137f)) {
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(137f));
                headLayout.setLayoutParams(params);
                headLayout.requestLayout();
            } else if (!headCollapsed && headLayout.getHeight() != DensityUtils2.dp2px(142f)) {
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(142f));
                headLayout.setLayoutParams(params);
                headLayout.requestLayout();
            }
        }
        if (titleAdapter != null) {
            titleAdapter.setHideEqual(headCollapsed);
        }
    }

    /**
     * Sets the header to 143dp and passes headCompact = true to the rows adapter.
     */
    public void expandHead() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(143f));
        headLayout.setLayoutParams(params);
        headLayout.requestLayout();
        headCompact = true;
        if (linesAdapter != null) {
            linesAdapter.setHeadCompact(headCompact);
        }
    }

    /**
     * Resets to the "hide equal" state; the flag is cleared before the drawable and text are
     * loaded, so it stays false even if loading throws.
     */
    public void showHideEqual() {
        hideEqual = false;
        try {
            Drawable hideEqualDrawable = DensityUtils2.getDrawable(R.drawable.carmodel_param_dispaly);
            hideEqualDrawable.setBounds(0, 0, hideEqualDrawable.getMinimumWidth(), hideEqualDrawable.getMinimumHeight());
            headerTitle.setCompoundDrawables(null, hideEqualDrawable, null, null);
            headerTitle.setText(DensityUtils2.getString(R.string.carmodel_s_hide_equal));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the label for the opposite of the current state, then flips hideEqual; the flip runs
     * after the try, so it happens even when updating the title fails.
     */
    public void toggleHideEqual() {
        boolean cleared = true;
        try {
            Drawable hideEqualDrawable;
            // While hideEqual is true the title offers the display drawable and "hide equal" text,
            // otherwise the hide drawable and "cancel hide" text.
            if (hideEqual) {
                hideEqualDrawable = DensityUtils2.getDrawable(R.drawable.carmodel_param_dispaly);
                // cleared records whether the drawable came back null, for the diagnostic message
                // built in the catch.
                cleared = hideEqualDrawable == null;
                hideEqualDrawable.setBounds(0, 0, hideEqualDrawable.getMinimumWidth(), hideEqualDrawable.getMinimumHeight());
                headerTitle.setCompoundDrawables(null, hideEqualDrawable, null, null);
                headerTitle.setText(DensityUtils2.getString(R.string.carmodel_s_hide_equal));
            } else {
                hideEqualDrawable = DensityUtils2.getDrawable(R.drawable.carmodel_param_hide);
                cleared = hideEqualDrawable == null;
                hideEqualDrawable.setBounds(0, 0, hideEqualDrawable.getMinimumWidth(), hideEqualDrawable.getMinimumHeight());
                headerTitle.setCompoundDrawables(null, hideEqualDrawable, null, null);
                headerTitle.setText(DensityUtils2.getString(R.string.carmodel_s_cancel_hide));

            }
        } catch (Exception e) {
            // The catch records whether headerTitle was null and the drawable flag in a
            // diagnostics result.
            NetworkDiagnosticsResult result = new NetworkDiagnosticsResult();
            result.model = "mHeaderTitle is null [" + (this.headerTitle == null) + "],hideEqualDrawable is null[" + cleared + "]";
        }
        hideEqual = !hideEqual;
    }

    /**
     * Callbacks from the header cells and from the hide-equal title.
     */
    public interface OnTitleClickListener {
        void onCarClick(int position, CarSummary car);

        void onHideEqualToggled(boolean equalHidden);

        void onAddCarClick();

        void onCarDeselected(int position);
        void onCarReplaced(int position, CarSummary carSummary);
        void onCarDelete(int position);
        void onCarAction(int position, CarSummary carSummary);
    }

    /**
     * Negative left and right offsets of 5dp on each item make neighbouring header cells overlap
     * by 10dp in total.
     */
    public static class HeaderDecoration extends RecyclerView.ItemDecoration {
        static final int SIDE_OFFSET = DensityUtils2.dp2px(-5f);
        static final int EXTRA_OFFSET = DensityUtils2.dp2px(-8f);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = SIDE_OFFSET;
            outRect.right = SIDE_OFFSET;
        }
    }

    /**
     * Divider decoration: getItemOffsets reserves dividerSize pixels after each item and onDraw
     * paints the divider into that gap. Any orientation other than 0 or 1 gets no offset and no
     * drawing.
     */
    public static class ItemDecoration extends RecyclerView.ItemDecoration {
        public static final int HORIZONTAL = 1;
        public static final int VERTICAL = 0;
        /**
         * Divider thickness in pixels, used both for the reserved gap and for the drawn bounds.
         */
        int dividerSize = 1;

        private int orientation = VERTICAL;
        private Drawable divider;

        public ItemDecoration(int orientation) {
            this.orientation = orientation;
            divider = DensityUtils2.getDrawable(R.drawable.carmodel_drawable_params_div);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            // VERTICAL stacks rows, so it draws horizontal lines between them; HORIZONTAL draws
            // vertical lines between columns.
            if (orientation == VERTICAL) {
                drawHorizontal(c, parent);
            } else if (orientation == HORIZONTAL) {
                drawVertical(c, parent);
            }

        }

        /**
         * Each line runs the padded height of the list, starting at the child's right edge plus
         * its right margin.
         */
        private void drawVertical(Canvas c, RecyclerView parent) {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

        /**
         * Each line spans the padded width; example: a child with bottom 200 and bottomMargin 0
         * gets a divider from y = 200 to 201.
         */
        private void drawHorizontal(Canvas c, RecyclerView parent) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (orientation == VERTICAL) {
                // Space goes below each row, matching where drawHorizontal paints.
                outRect.set(0, 0, 0, dividerSize);
            } else if (orientation == HORIZONTAL) {

                // Space goes right of each column, matching where drawVertical paints.
                outRect.set(0, 0, dividerSize, 0);
            }
        }
    }
}
