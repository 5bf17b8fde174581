/*
 * Lays out visible children from left to right, starting a new line when the next child plus its
 * left and right margins would pass the available width. Each line is as tall as its tallest child
 * plus that child's top and bottom margins. onMeasure works out the wrapped size against the width
 * from the measure spec. onLayout splits the children into lines again against the real width,
 * stores them in mAllViews and mLineHeight, and then places them. Children need
 * LinearLayout.LayoutParams for the margin casts, and any exception is printed and reported
 * through EventTracker.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.drarono.autoeasy.tool.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class FlowLinearLayout extends LinearLayout {

    // 存储所有的View，按行记录
    private List<List<View>> mAllViews = new ArrayList<List<View>>();
    // 记录每一行的最大高度
    private List<Integer> mLineHeight = new ArrayList<Integer>();

    public FlowLinearLayout(Context context) {
        super(context);
    }

    public FlowLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calling super first means a measured size already exists if the code below throws and
        // setMeasuredDimension is skipped.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            // 获得它的父容器为它设置的测量模式和大小
            int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
            int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
            int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
            int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

            // FlowLayout的宽度和高度计算,如果父元素指定宽度或者高度,那么应该取用父元素的值;
            int width = 0;// 自己计算的宽度
            int height = 0;// 自己计算的高度
            // 记录每一行的宽度和高度
            int lineWidth = 0;
            int lineHeight = 0;

            // 得到内部元素
            int cCount = getChildCount();
            // Example with sizeWidth 300 and three children of width 120 and heights 40, 50 and
            // 30, all without margins: the third child starts a new line, giving width 240 and
            // height 50 + 30 = 80.
            for (int i = 0; i < cCount; i++) {
                View child = getChildAt(i);

                Log.i("flow_margin", "child ：" + child.toString());
                // 测量每一个child的宽和高
                int childWidth = 0;
                int childHeight = 0;
                // Children that are not visible add nothing to the width or the height.
                if (child.getVisibility() == View.VISIBLE) {

                    // 测量子View的宽和高
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                    // 得到LayoutParams
                    LinearLayout.LayoutParams lp = (LayoutParams) child
                            .getLayoutParams();
                    Log.i("flow_margin", "第" + i + "个,leftMargin=" + lp.leftMargin + ",rightMargin==" + lp.rightMargin);
                    Log.i("flow_margin", "第" + i + "个,topMargin=" + lp.topMargin + ",bottomMargin==" + lp.bottomMargin);
                    // 子View占据的宽度
                    childWidth = child.getMeasuredWidth() + lp.leftMargin
                            + lp.rightMargin;
                    // 子View占据的高度
                    childHeight = child.getMeasuredHeight() + lp.topMargin
                            + lp.bottomMargin;
                    Log.i("flow_margin", "childWidth ：" + childWidth);
                    Log.i("flow_margin", "childHeight ：" + childHeight);
                    // 换行时候
                    if (lineWidth + childWidth > sizeWidth) {
                        // 对比得到最大宽度
                        width = Math.max(width, lineWidth);// 取最大的
                        // 重新开启新行，开始记录,并将当前的高度累加-原来高度+新行高度
                        height += lineHeight;
                        // 新行从当前元素开始
                        lineWidth = childWidth;
                        // The wrapped child opens the new line, and its height starts that line's
                        // height.
                        lineHeight = childHeight;
                    } else {// 不换行情形
                        // 叠加当前行的高度，由最大高度决定
                        lineHeight = Math.max(lineHeight, childHeight);
                        // 叠加宽度
                        lineWidth += childWidth;
                    }
                }
                // 最后一个元素时候，得到对比高度与宽度，以及将高度进行叠加,特殊情况是当没有活着只有一行的时候，执行这里
                if (i == cCount - 1) {
                    // This flush runs on the last index even when that child is hidden, so the
                    // pending line is always counted. With no children the loop never runs and
                    // both values stay 0.
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                }
            }


            // EXACTLY specs (match_parent or a fixed size) use the spec size; otherwise the
            // computed width and height are used.
            Log.i("flow_margin", "width=" + width + ",height=" + height);
            // 根据wrap_content,运用最小的高，也就是中间计算过程得到的高度
            // 根据match_parent指定了MeasureSpec.EXACTLY;
            setMeasuredDimension(
                    modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width,
                    modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);
        } catch (Exception e) {
            e.printStackTrace();
            EventTracker.reportException(e);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            // onLayout can run many times, so the stored lines are cleared, or rows from earlier
            // passes would pile up.
            mAllViews.clear();
            mLineHeight.clear();

            // 当前ViewGroup的宽度，计算换行比对使用
            int width = getWidth();
            // 当前行宽
            int lineWidth = 0;
            // 当前行高
            int lineHeight = 0;
            // 存储每一行所有的childView
            List<View> lineViews = new ArrayList<View>();
            int cCount = getChildCount();
            // 遍历所有的childView
            for (int i = 0; i < cCount; i++) {
                View child = getChildAt(i);
                // Invisible children are skipped as well as gone ones, so they are never given a
                // position here.
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                // 得到LayoutParams
                LinearLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // These are the sizes from measureChild in onMeasure; margins are added separately
                // below.
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                Log.i("flow_margin", "第" + i + "个,leftMargin=" + lp.leftMargin + ",rightMargin==" + lp.rightMargin);
                // 如果已经需要换行
                if (lp.leftMargin + childWidth + lp.rightMargin + lineWidth > width) {
                    // 记录当前行的最大高度，高度累加
                    mLineHeight.add(lineHeight);
                    // 记录当前行的Views
                    mAllViews.add(lineViews);
                    // 重置行的宽高
                    lineWidth = 0;
                    // 重置view的集合
                    lineViews = new ArrayList<View>();
                    // A child wider than the whole width still gets a line of its own. If it is
                    // the first child, an empty line of height 0 is stored before it.
                    lineHeight = 0;
                }

                // 叠加当前元素的宽度
                lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
                // 取当前行的最大高度
                lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
                // 加入当前行
                lineViews.add(child);
            }
            // 记录最后一行的高度
            mLineHeight.add(lineHeight);
            // 记录最后一行的views
            mAllViews.add(lineViews);

            // Second pass: lines are stacked from the top-left corner, and each child is offset by
            // its left and top margins.
            int left = 0;
            int top = 0;
            // 得到总行数
            int lineNum = mAllViews.size();
            // 遍历每一行
            for (int i = 0; i < lineNum; i++) {
                // 每一行的所有的View
                lineViews = mAllViews.get(i);
                lineHeight = mLineHeight.get(i);
                // 遍历当前行所有的View，逐个布局
                for (int j = 0; j < lineViews.size(); j++) {
                    View child = lineViews.get(j);
                    // The stored lines hold only visible children, so this check does not skip any
                    // of them.
                    if (child.getVisibility() == View.GONE) {
                        continue;
                    }
                    LinearLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();



                    Log.i("flow_margin", "第" + i + "行,第" + j + "个view：" + child.toString() + ";lp.leftMargin=" + lp.leftMargin
                            + ";lp.topMargin=" + lp.topMargin);

                    // 计算childView的left,top,right,bottom
                    int lc = left + lp.leftMargin;
                    int tc = top + lp.topMargin;
                    int rc = lc + child.getMeasuredWidth();
                    int bc = tc + child.getMeasuredHeight();

                    Log.i("flow_margin", "第" + i + "行,第" + j + "个view：" + "l==" + lc + ";t="
                            + tc + ";r=" + rc + ";b=" + bc);

                    child.layout(lc, tc, rc, bc);

                    // The next child starts after this child's width and both of its horizontal
                    // margins.
                    left += child.getMeasuredWidth() + lp.leftMargin
                            + lp.rightMargin;
                }
                left = 0;
                // Each line moves down by its stored height. For line heights 50 and 30, the
                // second line starts at top 50.
                top += lineHeight;
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventTracker.reportException(e);
        }

    }
}
