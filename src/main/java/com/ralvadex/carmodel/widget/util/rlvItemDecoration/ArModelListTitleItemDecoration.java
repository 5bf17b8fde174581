/*
 * Draws section headers for a vertical RecyclerView whose rows are grouped by each
 * CarSerialArBean's initial, and keeps the current group's header pinned at the top.
 * getItemOffsets reserves a titleHeight gap above position 0 and above every row whose initial
 * differs from the previous row's. onDraw paints a header into each reserved gap, and onDrawOver
 * paints the pinned header for the first visible row's group. The pinned header is shifted upward
 * as that group's last row scrolls away, so the next header appears to push it off. The decoration
 * needs a LinearLayoutManager and an items list that matches adapter positions index for index.
 */
package com.ralvadex.carmodel.widget.util.rlvItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.ralvadex.carmodel.bean.CarSerialArBean;

import java.util.List;

public class ArModelListTitleItemDecoration extends RecyclerView.ItemDecoration {

    /** 绘制头部矩形的画笔 */
    private Paint paint;
    /** 用于获取文字的 bounds */
    private Rect textBounds;

    /** title 的高度 */
    private int titleHeight;
    /** title 的文字大小 */
    private static int titleTextSize;
    /** title 的背景颜色 */
    private static int bgColor = Color.parseColor("#ffffff");
    /** title 的文字颜色 */
    private static int textColor = Color.parseColor("#222222");

    /** title 的文字距离开始位置 */
    private final int textLeft;

    /** 按首字母分组的数据集合 */
    private List<CarSerialArBean> items;

    /**
     * The list is kept by reference, so later changes to it are seen at draw time; it must stay
     * aligned with the adapter's positions.
     */
    public ArModelListTitleItemDecoration(Context context, List<CarSerialArBean> items) {
        super();
        this.items = items;

        paint = new Paint();
        textBounds = new Rect();

        // Sizes are converted once from 48dp, 16sp and 20dp to pixels; at density 2.0 the header
        // is 96px tall.
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        titleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        textLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());

        paint.setTextSize(titleTextSize);
        paint.setAntiAlias(true);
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

            // This uses the same rule as getItemOffsets, so each header fills a gap that was
            // reserved for it instead of covering row content.
            if (position == 0) {
                // 如果是第一个 ItemView，绘制头部
                drawTitle(canvas, left, right, view, lp, position);
            } else if (items.get(position).getInitial() != null
                    && !items.get(position).getInitial().equals(items.get(position - 1).getInitial())) {
                // 如果不是第一个 ItemView，则判断是不是与前一个分组不同
                drawTitle(canvas, left, right, view, lp, position);
            }
        }
    }

    /**
     * 绘制 Title 的方法
     */
    private void drawTitle(Canvas canvas, int left, int right, View view, RecyclerView.LayoutParams lp, int position) {
        // 绘制矩形区域
        paint.setColor(bgColor);
        // The rectangle fills the titleHeight strip that ends at the view's top margin, which is
        // the space reserved in getItemOffsets.
        canvas.drawRect(left, view.getTop() - lp.topMargin - titleHeight, right,
                view.getTop() - lp.topMargin, paint);

        paint.setColor(textColor);
        // 在绘制区域内写入文字
        if (items.get(position).getInitial() != null) {
            // Only the first character is measured, and only its height is used, for vertical
            // centering.
            paint.getTextBounds(items.get(position).getInitial(), 0, 1, textBounds);

            // The baseline is (titleHeight/2 - textHeight/2) above the strip's bottom; with a 96px
            // strip and 30px-tall text it sits 33px above, so the glyphs span 63 to 33px above the
            // row and are centered.
            canvas.drawText(items.get(position).getInitial(), textLeft,
                    view.getTop() - lp.topMargin - (titleHeight / 2 - textBounds.height() / 2), paint);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // 获取布局中顶部 Item 的 position
        LinearLayoutManager manager = (LinearLayoutManager) parent
                .getLayoutManager();
        // A position of -1 means no row is laid out, so there is no group to pin.
        int pos = manager.findFirstVisibleItemPosition();
        if(pos == -1) {
            return;
        }
        String tag = items.get(pos).getInitial();
        // 获取该组的第一个 Item
        View view = parent.findViewHolderForLayoutPosition(pos).itemView;

        boolean flag = false;

        // The push-up applies only when the top row is the last of its group; the final list item
        // is excluded by the size check.
        if (pos + 1 < items.size() && tag != null && !tag.equals(items.get(pos + 1).getInitial())) {
            // 说明当前分组不是最后一组才需要进行"顶起"的操作
            if (view.getHeight() + view.getTop() < titleHeight) {
                // 滑动的时候 item 重叠了 title
                canvas.save();
                flag = true;
                // The shift equals the distance the row's bottom has passed the header; e.g. a
                // bottom at 70px with a 96px header translates by -26px.
                canvas.translate(0, view.getHeight() + view.getTop() - titleHeight);
            }
        }

        // The pinned strip is always anchored at the parent's top padding; only the translate
        // above moves it.
        paint.setColor(bgColor);
        canvas.drawRect(
                parent.getPaddingLeft(),
                parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + titleHeight, paint);

        paint.setColor(textColor);

        if (tag != null) {
            paint.getTextBounds(tag, 0, tag.length(), textBounds);
            // Centering matches drawTitle, measured from the strip's bottom edge at paddingTop +
            // titleHeight.
            canvas.drawText(tag, textLeft,
                    parent.getPaddingTop() + (titleHeight) - (titleHeight / 2 - textBounds.height() / 2), paint);
        }

        // restore is called only when save was called, which leaves the canvas state unchanged for
        // later drawing.
        if (flag) {
            canvas.restore();// 恢复画布到之前保存的状态
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Views without a valid adapter position, reported as -1, keep the offsets the superclass
        // set.
        int pos = parent.getChildAdapterPosition(view);
        if (pos > -1) {
            // These rules must stay identical to onDraw's header test, or gaps will appear with no
            // header, or headers will overlap rows.
            if (pos == 0) {
                // 是第一个 Item，则 top 设置为 title 的高度
                outRect.set(0, titleHeight, 0, 0);
            } else if (items.get(pos).getInitial() != null
                && !items.get(pos).getInitial().equals(items.get(pos-1).getInitial())) {
                // 不是第一个 Item，
                // 如果当前分组与上一个分组不同，则 top 设置为 title 的高度
                outRect.set(0, titleHeight, 0, 0);
            } else {
                // 与上一个 Item 同组，则 top 设置为 0
                outRect.set(0, 0, 0, 0);
            }
        }
    }
}
