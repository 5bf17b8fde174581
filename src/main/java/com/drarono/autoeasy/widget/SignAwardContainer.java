/*
 * Shows a list of sign-in awards as a grid of three per row and draws a connecting line behind
 * them. setData inflates one child per award, stores the award as that child's tag and adds a
 * matching empty AwardItem to mData. onMeasure fills each AwardItem with its grid cell and view,
 * onLayout places children from those cells, and dispatchDraw draws the line and then rebinds
 * every child from its tag. updateAll and changePickAwardState change tags and rebind in place.
 * mData and the children must keep the same length and order, since measure, layout and draw index
 * one by the other.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.user.model.SignInAwardList;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 签到奖品View容器
 */
public class SignAwardContainer extends ViewGroup {

    /**
     * mLocate holds column then row. Both fields are set only in onMeasure, so layout and drawing
     * rely on a measure pass having run after setData.
     */
    public static class AwardItem {
        public int[] mLocate;
        public View mItemView;
    }

    public interface OnAwardClick {
        void onAwardClick(int index, SignInAwardList.SignInAward award);
    }

    private static final int LINE_COLOR = ResourceUtils.getColor(2131624463);
    private static final int LINE_CORNER_OFFSET = ResourceUtils.dp2px(8.0F);
    private static final int LINE_WIDTH = ResourceUtils.dp2px(2.0F);
    private static final int ITEM_VERT_MARGIN = ResourceUtils.dp2px(12.0F);
    private static final int ITEM_IMG_MARGIN_INNER = ResourceUtils.dp2px(10.0F);

    // view attr
    private int itemWidth;
    private int itemHeight;
    /**
     * Gap between columns, set in onMeasure to half the width left after three items and
     * LINE_CORNER_OFFSET: width 1000, item 300, offset 24 gives (1000 - 900 - 24) / 2 = 38.
     */
    private int itemHoriMargin;

    private static final String TAG = "SignAwardContainer";
    private static final int ITEM_COUNT_IN_LINE = 3;

    /**
     * Number of rows, rounded up; set in onMeasure and read by drawLines.
     */
    private int lineCount;

    private ArrayList<AwardItem> mData;

    private Paint mPaint;

    private OnAwardClick mOnAwardClick;

    public SignAwardContainer(Context context) {
        super(context);
        init(context);
    }

    public SignAwardContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SignAwardContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.mData = new ArrayList<>();
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        this.mPaint.setColor(LINE_COLOR);
        this.mPaint.setStrokeWidth(LINE_WIDTH);
    }

    /**
     * A null or empty list returns before clearing, so the awards already shown stay. Clearing
     * mData together with the children keeps both at the same indices.
     */
    public void setData(List<SignInAwardList.SignInAward> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // clear dirty data
        mData.clear();
        removeAllViews();

        // init view from data
        prepareData(list);
    }

    /**
     * Only the first min(children, list size) entries are compared, so no views are added or
     * removed; extra list items are ignored. Only entries whose tag is not equal to the new item
     * are rebound.
     */
    public void updateAll(List<SignInAwardList.SignInAward> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        Log.d("award_debug", "updateAll");
        int allCount = Math.min(getChildCount(), list.size());

        for (int i = 0; i < allCount; i++) {
            View child = getChildAt(i);

            SignInAwardList.SignInAward curDataItem = list.get(i);
            SignInAwardList.SignInAward preDataItem = (SignInAwardList.SignInAward) child.getTag();

            if (!curDataItem.equals(preDataItem)) {
                Log.d("award_debug", "update index[" + i + "]");
                // update changed view & data
                child.setTag(curDataItem);
                bindViewData(i, child);
            }
        }
    }

    /**
     * index must be a current child index. The tag object is changed in place, and because setData
     * and updateAll tag children with the list's own elements, the caller's list item also gets
     * isPicked set.
     */
    public void changePickAwardState(int index) {
        View view = getChildAt(index);
        SignInAwardList.SignInAward data = (SignInAwardList.SignInAward) view.getTag();
        data.isPicked = 1;
        bindViewData(index, view);
    }

    /**
     * Views are not bound here; their first bind happens in dispatchDraw.
     */
    private void prepareData(List<SignInAwardList.SignInAward> list) {
        int count = list.size();
        for (int i = 0; i < count; i++) {
            AwardItem item = new AwardItem();
            mData.add(item);
            View itemView = createItemView(list.get(i));
            addView(itemView);
        }
    }

    public boolean hasData() {
        return getChildCount() > 0;
    }

    /**
     * Passing this as parent with attachToRoot false gives the view layout params from this
     * container while leaving addView to the caller.
     */
    private View createItemView(SignInAwardList.SignInAward data) {
        View view = ResourceUtils.inflate(getContext(), 2130969225, this, false);
        view.setTag(data);
        return view;
    }

    /**
     * Three states: available and picked, available and not picked (the only one with a click
     * handler), and unavailable. The states with no handler clear it, so a handler from an earlier
     * bind cannot fire after the state changes.
     */
    private void bindViewData(final int indexInView, View view) {
        final SignInAwardList.SignInAward data = (SignInAwardList.SignInAward) view.getTag();
        TextView imgView = (TextView) view.findViewById(R.id.img_award);
        TextView descView = (TextView) view.findViewById(R.id.tv_award_desc);

        // ----------------- refresh view data -----------------
        // img,
        // text,
        // textColor
        imgView.setText(data.awardTitle);

        if (data.isAvailable == 1) {
            // available img
            showAwardImg(data.imageUrlYes, imgView);
            // select title view
            imgView.setSelected(true);

            if (data.isPicked == 1) {
                // already picked
                descView.setText("\u5df2\u9886\u53d6");
                descView.setSelected(false);
                descView.setTextColor(SkinManager.getInstance().getColor(2131624349));
                descView.setOnClickListener(null);

            } else {
                // can be picked
                descView.setText("\u53ef\u9886\u53d6");
                descView.setSelected(true);
                descView.setTextColor(SkinManager.getInstance().getColor(2131624348));
                // mOnAwardClick is read at click time, so a listener set after binding still
                // receives the index and award.
                descView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (mOnAwardClick != null) {
                            mOnAwardClick.onAwardClick(indexInView, data);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }

        } else {
            // unavailable img
            showAwardImg(data.imageUrlNo, imgView);
            // deselect title view
            imgView.setSelected(false);
            descView.setText(data.awardDesc);
            descView.setOnClickListener(null);
            descView.setTextColor(SkinManager.getInstance().getColor(2131624693));
        }

    }

    /**
     * Loads the image asynchronously and sets it as the bottom compound drawable, scaled to the
     * view's width minus ITEM_IMG_MARGIN_INNER with the aspect ratio kept: width 200, margin 20,
     * bitmap 90x60 gives 180 wide, ratio 2, 120 high.
     */
    private void showAwardImg(String url, final TextView targetView) {
        ImageLoader2.getInstance().displayImage(url, new ImageLoader2.ImageLoadListener() {
            @Override
            public void onLoadingComplete(String url, View view, Bitmap bitmap) {
                if (bitmap == null || targetView == null)
                    return;

                // scale drawable to the view width
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                float drawableWidth = targetView.getMeasuredWidth() - ITEM_IMG_MARGIN_INNER;
                float ratio = (drawableWidth / bitmapWidth);
                float drawableHeight = ratio * bitmapHeight;

                // An unmeasured view has width 0, so drawableWidth is negative and nothing is set.
                if (!(drawableWidth > 0 && drawableHeight > 0))
                    return;

                Drawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
                drawable.setBounds(0, 0, (int) drawableWidth, (int) drawableHeight);
                targetView.setCompoundDrawables(null, null, null, drawable);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets a measured size from the specs, which provides the getMeasuredWidth used for
        // the column gap below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            AwardItem item = mData.get(i);
            View itemView = getChildAt(i);

            int lineIndex = i / ITEM_COUNT_IN_LINE;
            int itemIndex = i % ITEM_COUNT_IN_LINE;

            // Only the first row runs left to right; every later row runs right to left. For
            // example, i = 3 gets column 2 and i = 4 gets column 1.
            if (i >= ITEM_COUNT_IN_LINE) {
                item.mLocate = new int[]{ITEM_COUNT_IN_LINE - itemIndex - 1, lineIndex};
            } else {
                item.mLocate = new int[]{itemIndex, lineIndex};
            }
            measureChild(itemView, widthMeasureSpec, heightMeasureSpec);

            item.mItemView = itemView;
        }

        int remainder = childCount % ITEM_COUNT_IN_LINE;
        // The cell size used for the gap, the height and the lines comes from the first child
        // only.
        View rightBottomView = mData.get(0).mItemView;

        // Rounds up: 7 children gives 2 + 1 = 3 rows.
        this.lineCount = (remainder != 0 ? 1 : 0) + childCount / ITEM_COUNT_IN_LINE;
        this.itemHeight = rightBottomView.getMeasuredHeight();
        this.itemWidth = rightBottomView.getMeasuredWidth();

        // Three rows of height 100 with a margin of 24 gives 300 + 48 = 348.
        int rightHeightCount = this.lineCount * this.itemHeight + (this.lineCount - 1) * ITEM_VERT_MARGIN;
        int rightWidthCount = rightBottomView.getMeasuredWidth() * ITEM_COUNT_IN_LINE + LINE_CORNER_OFFSET;

        this.itemHoriMargin = (getMeasuredWidth() - rightWidthCount) / 2;

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rightHeightCount);
    }

    /**
     * x is column * (gap + width) and y is row * (ITEM_VERT_MARGIN + height): column 2 with gap 38
     * and width 300 gives x = 676.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are positioned on every layout pass, as setData may add new ones within
        // unchanged bounds.
        // merge horizontalMargin & itemWidth -> measureHorizontalOffset
        int size = mData.size();

        for (int k = 0; k < size; ++k) {
            AwardItem item = mData.get(k);

            int width = item.mItemView.getMeasuredWidth();
            int height = item.mItemView.getMeasuredHeight();

            int horiOffset = item.mLocate[0] * (itemHoriMargin + width);
            int vertOffset = item.mLocate[1] * (ITEM_VERT_MARGIN + height);

            item.mItemView.layout(horiOffset, vertOffset, width + horiOffset, height + vertOffset);
        }
    }


    /**
     * The line is drawn before the children so it sits behind them. Every draw pass then rebinds
     * all children from their tags.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!CollectionUtils.isEmpty(mData)) {
            // draw Lines
            drawLines(canvas);
        }
        super.dispatchDraw(canvas);

        int size = mData.size();
        for (int i = 0; i < size; ++i) {
            View view = mData.get(i).mItemView;
            bindViewData(i, view);
        }
    }

    /**
     * 7 items gives (6 % 3) + 1 = 2 in the last row; 6 items gives 3. The first line sits 15dp
     * above the bottom of the first row and starts half the inner image margin in from the left.
     */
    private void drawLines(Canvas canvas) {
        // draw first line
        int lastLineItemCount = (mData.size() - 1) % ITEM_COUNT_IN_LINE + 1;
        int firstLineStartX = ITEM_IMG_MARGIN_INNER / 2;
        int firstLineY = this.itemHeight - ResourceUtils.dp2px(15.0F);


        int firstLineStopX;
        if (this.lineCount > 1) {
            firstLineStopX = getMeasuredWidth();
        } else {
            // With one row the line stops at the last item: two items of width 300 with a gap of
            // 38 end at start + 600 + 38.
            firstLineStopX = firstLineStartX + lastLineItemCount * itemWidth + (lastLineItemCount-1)*itemHoriMargin;
        }


        canvas.drawLine(firstLineStartX, firstLineY, firstLineStopX, firstLineY, mPaint);

        if (this.lineCount > 1) {
            // draw line1 -> line2
            int vertLineX = firstLineStopX - (LINE_WIDTH / 2);
            int vertLineStartY = firstLineY;
            // The turn ends at the same offset in the second row, where the second line is drawn.
            int vertLineStopY = firstLineY + this.itemHeight + ITEM_VERT_MARGIN;

            canvas.drawLine(vertLineX, vertLineStartY, vertLineX, vertLineStopY, mPaint);

            // draw second line
            int secondLineY = vertLineStopY;
            int secondLineStartX = getMeasuredWidth();
            // The second line runs leftward across the last row's item count: width 1000, two
            // items of 300, gap 38 stops at 1000 - 38 - 600 = 362.
            int secondLineStopX = secondLineStartX - (lastLineItemCount - 1) * itemHoriMargin - this.itemWidth * lastLineItemCount;

            canvas.drawLine(secondLineStartX, secondLineY, secondLineStopX, secondLineY, mPaint);
        }
    }

    /**
     * null is allowed; the click handler checks for it before calling.
     */
    public void setOnAwardClick(OnAwardClick onAwardClick) {
        this.mOnAwardClick = onAwardClick;
    }
}
