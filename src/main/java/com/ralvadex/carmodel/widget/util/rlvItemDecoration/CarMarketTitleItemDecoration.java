/*
 * Draws date headers for a vertical RecyclerView whose MarketNewCarListBean.ListBean rows are
 * grouped by day, with a small colored dot before each label. A group starts wherever the
 * year-month-day string differs from the previous row's, as decided by isSameDateAsPrevious.
 * getItemOffsets reserves a titleHeight gap at each group start, and onDraw fills it with a
 * background strip, a dot and a month-day label from getDateLabel. onDrawOver pins the first
 * visible row's label at the top. When isSameDateAsNext finds the next row on a different day, the
 * pinned header is pushed up as that row scrolls out. A LinearLayoutManager is required, and the
 * items list must match adapter positions.
 */
package com.ralvadex.carmodel.widget.util.rlvItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.MarketNewCarListBean;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.List;

public class CarMarketTitleItemDecoration extends RecyclerView.ItemDecoration {

    /** 绘制头部矩形的画笔 */
    private Paint textPaint;
    private final Paint dotPaint;
    private final Drawable dotDrawable;
    /** 用于获取文字的 bounds */
    private Rect textBounds;
    /** title 的文字距离开始位置 */
    private final int textX;

    private final int dotPadding;
    private final int circleStart;
    private final int dotRadius;
    private final int dotCenterX;
    private final int dotOffsetY;

    /** title 的高度 */
    private int titleHeight;
    /** title 的文字大小 */
    private static int titleTextSize;
    /** title 的背景颜色 */
    private static int bgColor = Color.parseColor("#ffffff");
    /** title 的文字颜色 */
    private static int textColor = Color.parseColor("#494949");
    private static int dotColor = Color.parseColor("#24e2ff");

    /** 按日期分组的数据集合 */
    private List<MarketNewCarListBean.ListBean> items;

    /** 上下文 */
    private Context context;

    public CarMarketTitleItemDecoration(Context context, List<MarketNewCarListBean.ListBean> items) {
        super();
        this.context = context;
        this.dotDrawable = ContextCompat.getDrawable(this.context, R.drawable.carmodel_newcar_date_dot);
        this.items = items;

        textPaint = new Paint();
        dotPaint = new Paint();
        textBounds = new Rect();

        // At density 2.0, the 24dp header, 14sp text and 18dp dot start become 48px, 28px and
        // 36px.
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        titleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());

        circleStart = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
        dotPadding = DensityUtils2.dp2px(4);
        // The text starts two dotPadding widths after circleStart, which leaves room for the dot
        // and a gap after it.
        textX = circleStart + dotPadding + dotPadding;
        dotRadius = DensityUtils2.dp2px(2);
        // The dot's left edge sits at circleStart; e.g. circleStart 36 with radius 4 puts its
        // center at 40.
        dotCenterX = circleStart + dotRadius;
        // Half of this value is how far above the text baseline the dot's center is placed, which
        // lifts the dot toward the middle of the glyphs.
        dotOffsetY = DensityUtils2.dp2px(12);

        textPaint.setTextSize(titleTextSize);
        textPaint.setAntiAlias(true);
        dotPaint.setAntiAlias(true);
        // dotPaint keeps a single fill color, while textPaint is switched between the background
        // and text colors on every draw.
        dotPaint.setColor(dotColor);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        // 对于屏幕内的 ItemView 循环遍历
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = lp.getViewLayoutPosition();

            if (position == 0) {
                // 如果是第一个 ItemView，绘制头部
                drawTitle(canvas, left, right, view, lp, position);
            } else if (!isSameDateAsPrevious(position)) {
                drawTitle(canvas, left, right, view, lp, position);
            }
        }
    }

    /**
     * 绘制 Title 的方法
     */
    private void drawTitle(Canvas canvas, int left, int right, View view, RecyclerView.LayoutParams lp, int position) {
        // 绘制矩形区域
        textPaint.setColor(bgColor);
        canvas.drawRect(left, view.getTop() - lp.topMargin - titleHeight, right,
                view.getTop() - lp.topMargin, textPaint);

        textPaint.setColor(textColor);
        // 在绘制区域内写入文字
        textPaint.getTextBounds(getDateLabel(position), 0, getDateLabel(position).length(), textBounds);

        // With a 48px strip and 20px-tall text, the baseline is 14px above the row and the dot's
        // center is a further dotOffsetY/2 above that.
        canvas.drawCircle(dotCenterX, view.getTop() - lp.topMargin - (titleHeight / 2 - textBounds.height() / 2) - dotOffsetY / 2, dotRadius, dotPaint);

        canvas.drawText(getDateLabel(position), textX,
                view.getTop() - lp.topMargin - (titleHeight / 2 - textBounds.height() / 2), textPaint);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // 获取布局中顶部 Item 的 position
        LinearLayoutManager manager = (LinearLayoutManager) parent
               .getLayoutManager();
       // -1 means nothing is laid out, so nothing is pinned.
       int pos = manager.findFirstVisibleItemPosition();
       if(pos == -1) {
           return;
       }
       // The label shows month and day only, even though grouping also compares the year.
       String tag = getDateLabel(pos);
       // 获取该组的第一个 Item
       View view = parent.findViewHolderForLayoutPosition(pos).itemView;

       boolean flag = false;

       // isSameDateAsNext returns false for the last index, so the pinned header can also be
       // pushed up while the final row scrolls out.
       if (items != null &&  pos < items.size() && !isSameDateAsNext(pos)) {
           // 说明当前分组不是最后一组才需要进行"顶起"的操作
           if (view.getHeight() + view.getTop() < titleHeight) {
               // 滑动的时候 item 重叠了 title
               canvas.save();
               flag = true;
               // For example, a row bottom at 30px under a 48px header moves the pinned header up
               // by 18px.
               canvas.translate(0, view.getHeight() + view.getTop() - titleHeight);
           }
       }

       // The pinned strip is anchored at the parent's top padding, and only the translate moves
       // it.
       textPaint.setColor(bgColor);
       canvas.drawRect(
               parent.getPaddingLeft(),
               parent.getPaddingTop(),
               parent.getRight() - parent.getPaddingRight(),
               parent.getPaddingTop() + titleHeight, textPaint);

       textPaint.setColor(textColor);

       textPaint.getTextBounds(tag, 0, null == tag ? 0 : tag.length(), textBounds);
       // The dot and text use drawTitle's geometry, measured from the pinned strip's bottom edge
       // at paddingTop + titleHeight.
       canvas.drawCircle(dotCenterX, parent.getPaddingTop() + (titleHeight) - (titleHeight / 2 - textBounds.height() / 2) - dotOffsetY / 2, dotRadius, dotPaint);

       canvas.drawText(tag, textX,
               parent.getPaddingTop() + (titleHeight) - (titleHeight / 2 - textBounds.height() / 2), textPaint);

       // restore is paired with save only when a translate happened, so the canvas is left
       // unchanged.
       if (flag) {
           canvas.restore();// 恢复画布到之前保存的状态
       }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Views reported at position -1 keep the superclass offsets.
        int pos = parent.getChildAdapterPosition(view);
        if (pos > -1) {
            // These rules must match onDraw's header test, or reserved gaps and drawn headers will
            // not line up.
            if (pos == 0) {
                // 是第一个 Item，则 top 设置为 title 的高度
                outRect.set(0, titleHeight, 0, 0);
            } else if (!isSameDateAsPrevious(pos)) {
                // 不是第一个 Item，
                // 如果当前分组与上一个分组不同，则 top 设置为 title 的高度
                outRect.set(0, titleHeight, 0, 0);
            } else {
                // 与上一个 Item 同组，则 top 设置为 0
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    /**
     * This returns true only when both indices are in range, both entries are non-null, and their
     * year-month-day strings match; the last index has no next item, so it returns false.
     */
    private boolean isSameDateAsNext(int curIndex) {
        if (items == null || curIndex < 0 || items.size() <= curIndex || items.size() <= curIndex + 1) {
            return false;
        }
        MarketNewCarListBean.ListBean current = items.get(curIndex);
        MarketNewCarListBean.ListBean next = items.get(curIndex + 1);

        // The unit markers between fields keep different month and day splits from forming the
        // same string.
        return next != null && current != null
                && ((next.getYear() + "年" + next.getMonth() + "月" + next.getDay() + "日")
                .equalsIgnoreCase(current.getYear() + "年" + current.getMonth() + "月"
                        + current.getDay() + "日"));

    }

    /**
     * Index 0, an out-of-range index or a null neighbor all return false, which makes that row
     * start a new group.
     */
    private boolean isSameDateAsPrevious(int curIndex) {
        if (items == null || curIndex <= 0 || items.size() <= curIndex) {
            return false;
        }
        MarketNewCarListBean.ListBean current = items.get(curIndex);
        MarketNewCarListBean.ListBean previous = items.get(curIndex - 1);

        return previous != null && current != null
                && ((previous.getYear() + "年" + previous.getMonth() + "月" + previous.getDay() + "日")
                .equalsIgnoreCase(current.getYear() + "年" + current.getMonth() + "月"
                        + current.getDay() + "日"));

    }

    /**
     * An out-of-range index yields an empty string instead of throwing, so the pinned header draws
     * no text. Groups from different years with the same month and day show identical labels.
     */
    private String getDateLabel(int index) {
        if (items == null || index < 0 || items.size() <= index) {
            return "";
        }
        MarketNewCarListBean.ListBean current = items.get(index);
        return current.getMonth() + "月" + current.getDay() + "日";
    }
}
