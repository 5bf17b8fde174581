/*
 * Lays out tagged children in one row, left to right. When their combined width is wider than the
 * space given, it shortens the text child or hides children. onMeasure records each child's width
 * under its integer tag and flags overflow. It then calls one of two hiding routines, which fill
 * hiddenTags and textWidthLimit. onLayout reads that shared state to skip hidden children, never
 * place the MORE_TAG child, and clip the text child after ellipsizing its string. Layout therefore
 * depends on the state left by the latest measure pass.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NewsItemBottomViewContainer extends ViewGroup {
    /**
     * 三个圆点标记，用于隐藏标签圆点，依照从右到做的优先顺序
     */
    public static final int SECONDARY_TAG = 10;
    public static final int TEXT_TAG = 3;
    public static final int MORE_TAG = 20;

    /**
     * 宽度是否溢出，需要进行处理
     */
    private boolean overflow = false;

    /**
     * 各个标签所占的宽度
     */
    private HashMap<Integer, Integer> widthByTag = new HashMap<>();

    /**
     * 当前列表中存在的标签
     */
    private List<Integer> tags = new ArrayList<>();

    /**
     * 需要隐藏的标签
     */
    private List<Integer> hiddenTags = new ArrayList<>();

    /**
     * more标签所占的宽度
     */
    private int moreWidth = 0;

    /**
     * 文本宽度默认宽度
     */
    private int textWidth = 0;

    /**
     * 文本宽度限制
     */
    private int textWidthLimit = 0;

    /**
     * ellipsizeText appends this suffix. Text that already contains it is cut at its first
     * occurrence before being shortened.
     */
    private String ellipsis = "...";

    public NewsItemBottomViewContainer(Context context) {
        super(context);
    }

    public NewsItemBottomViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = 0;
        int height = heightSize;
        // Resets the per-pass results so hidden tags and the text limit never carry over from an
        // earlier measure pass. widthByTag is overwritten tag by tag rather than cleared.
        tags.clear();
        hiddenTags.clear();
        overflow = false;
        textWidthLimit = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The cast requires every child to carry MarginLayoutParams. Horizontal margins count
            // toward the width used for the overflow check.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Each tag must be an integer or a string of digits. onLayout later casts the tag
            // straight to int, so an Integer tag satisfies both.
            int tag = Integer.valueOf(child.getTag().toString());
            if (tag != MORE_TAG){
                widthByTag.put(tag, childWidth);
                tags.add(tag);
                if (tag == TEXT_TAG) {
                    textWidth = childWidth;
                    textWidthLimit = childWidth;
                }
                width += childWidth;
                height = Math.max(childHeight, height);
            } else {
                // The more child is measured but adds nothing to the running width. Its width is
                // used only when room is left for it beside truncated text.
                moreWidth = childWidth;
            }
            // Checked after every child against the running sum, so overflow becomes true as soon
            // as the total passes widthSize.
            if (width > widthSize) {
                overflow = true;
            }
        }
        if (overflow && widthByTag.get(TEXT_TAG) == null) {
            /**
             * 没有文本标签时，从序号大的标签开始隐藏，直到宽度合适
             */
            hideTagsToFit(widthSize, width);
        } else if (overflow) {
            /**
             * 有文本标签时，先尝试截断文本，不够再从序号大的标签开始隐藏
             */
            hideTagsKeepText(widthSize, width);
        }
        // Width is always the full spec size. Height is at least the spec size and grows to the
        // tallest counted child plus its margins.
        setMeasuredDimension(widthSize, height);
    }

    /**
     * 没有文本标签时，从序号大的标签开始隐藏，直到宽度合适
     */
    private void hideTagsToFit(int widthSize, int width) {
        Integer[] array = tags.toArray(new Integer[tags.size()]);
        // 按顺序排列标签次序
        Arrays.sort(array);
        // Hides tags from the largest value down, subtracting each width until the total fits.
        // Example: widthSize 300, tag 10 at 120 and tag 12 at 250 give width 370; hiding 12 leaves
        // 120, and the loop stops.
        for (int i = 0; i < array.length; i++) {
            int tag = array[array.length - 1 - i];
            int tagWidth = widthByTag.get(tag);
            hiddenTags.add(tag);
            width -= tagWidth;
            if (width <= widthSize) {
                return;
            }
        }
    }

    /**
     * 有文本标签时，先尝试截断文本，不够再从序号大的标签开始隐藏
     */
    private void hideTagsKeepText(int widthSize, int width) {
        Integer[] array = tags.toArray(new Integer[tags.size()]);
        // 按顺序排列标签次序
        Arrays.sort(array);
        // 删除文本标签的长度，加上删除后more的长度,看是否符合限制宽度
        width = width - textWidth + moreWidth;
        if (width <= widthSize) {
            // 符合限制报做截断处理
            textWidthLimit = widthSize - width + moreWidth;
            return;
        }
        for (int i = 0; i < array.length; i++) {
            // If dropping the text still does not fit, tags are hidden from the largest value
            // down. TEXT_TAG is in the array too, so it is hidden if every larger tag was not
            // enough.
            int tag = array[array.length - 1 - i];
            int tagWidth = widthByTag.get(tag);
            hiddenTags.add(tag);
            width -= tagWidth;
            if (width <= widthSize) {
                // 符合限制报做截断处理
                textWidthLimit = widthSize - width + moreWidth;
                // Hiding can free more space than the text's own measured width, so the limit is
                // capped at textWidth.
                if (textWidthLimit > textWidth) {
                    // 判断不能超过原文本宽度
                    textWidthLimit = textWidth;
                }
                return;
            }
        }
    }

    /**
     * Places each visible child after the previous one, starting at the left padding, and centers
     * it vertically in this view's height. Hidden tags and the more child get no layout call.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int parentHeight = getHeight();
        for (int j = 0; j < count; j++) {
            View child = getChildAt(j);
            int tag = (int) child.getTag();
            if (!hiddenTags.contains(tag) && tag != MORE_TAG) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childHeight = child.getMeasuredHeight();
                int left = x + lp.leftMargin;
                int top = y + lp.topMargin + (parentHeight - childHeight)/2;
                int bottom = top + child.getMeasuredHeight();
                // The text child is clipped to textWidthLimit only when overflow was flagged.
                // ellipsizeText may first lower that limit to the width of the shortened string.
                if (overflow && tag == TEXT_TAG){
                    if (child instanceof TextView) {
                        ellipsizeText((TextView) child);
                    }
                    child.layout(left, top, left + textWidthLimit, bottom);
                    // This is integer arithmetic. A right margin of 10 becomes 10 / 5 * 8 = 16,
                    // and a margin of 7 becomes 1 * 8 = 8, so the gap after the text changes when
                    // the secondary tag is hidden.
                    if (hiddenTags.contains(SECONDARY_TAG)){
                        // 次级标签消失需要注意多餘空格处理
                        x += textWidthLimit + lp.leftMargin + lp.rightMargin/5*8;
                    } else {
                        x += textWidthLimit + lp.leftMargin + lp.rightMargin;
                    }
                } else {
                    child.layout(left, top, left + child.getMeasuredWidth(), bottom);
                    x += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                }
            }
        }
    }

    /**
     * Shortens the string until it measures under textWidthLimit, dropping one trailing character
     * per try and appending the ellipsis. It then shrinks textWidthLimit to the accepted string's
     * pixel width. If the string already fits, the limit shrinks to its width. If no candidate
     * fits, down to the ellipsis alone, the text and the limit stay unchanged.
     */
    private void ellipsizeText(TextView text) {
        String title = text.getText().toString();
        int titleWidth = (int) text.getPaint().measureText(title);
        if (titleWidth > textWidthLimit) {
            if (title.contains(ellipsis)) {
                // The existing ellipsis and everything after it are dropped, so the ellipsis is
                // not repeated.
                title = title.substring(0, title.indexOf(ellipsis));
                for (int i = 0; i < title.length(); i++) {
                    String subTitile = title.substring(0, title.length() - 1 - i).concat(ellipsis);
                    if (text.getPaint().measureText(subTitile) < textWidthLimit) {
                        textWidthLimit = (int) text.getPaint().measureText(subTitile);
                        text.setText(subTitile);
                        return;
                    }
                }
            } else {
                for (int i = 0; i < title.length(); i++) {
                    String subTitile = title.substring(0, title.length() - 1 - i).concat(ellipsis);;
                    if (text.getPaint().measureText(subTitile) < textWidthLimit) {
                        textWidthLimit = (int) text.getPaint().measureText(subTitile);
                        text.setText(subTitile);
                        return;
                    }
                }
            }
        } else {
            textWidthLimit = titleWidth;
        }
    }
}
