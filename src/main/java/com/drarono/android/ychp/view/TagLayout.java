/*
 * A ViewGroup that lays out string tags left to right and wraps to a new row when the next tag
 * would pass the available width. Each tag is a view inflated from ychp_layout_item_tag, and the
 * child at position i shows tags entry i. setTags, addTag, insertTag and the remove methods keep
 * that match, and click listeners report the position a child held when its listener was bound.
 * onMeasure works out each child's rectangle into itemRects, and onLayout only places children at
 * those rectangles, so layout depends on the measure pass for the same children.
 */
package com.drarono.android.ychp.view;

import presenter.DensityUtil2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.android.ychp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 自定义控件，用于显示标签及给每个标签设置点击事件
 */

public class TagLayout extends ViewGroup {
    /**
     * Spacing around each tag, applied by onMeasure itself. The children's own MarginLayoutParams
     * values are not used for placement.
     */
    private int itemLeftMargin;
    private int itemRightMargin;
    private int itemTopMargin;
    private int itemBottomMargin;
    /**
     * Used as margins of the inner TextView inside each tag item, so they act as the tag's inner
     * padding.
     */
    private int itemLeftPadding;
    private int itemRightPadding;
    private int itemTopPadding;
    private int itemBottomPadding;
    /**
     * One rectangle per child position, in this view's coordinates, filled in onMeasure and read
     * in onLayout.
     */
    private Rect[] itemRects;
    /**
     * A drawable resource id, where -1 means no background.
     */
    private int itemBackground;
    private int itemTextColor;                                            //标签字体颜色
    private Context context;
    /**
     * Entry i is the text of child i.
     */
    private List<String> tags = Collections.synchronizedList(new ArrayList<String>());   //标签列表
    private OnTagClickListener tagClickListener;
    private int defaultTextColor = Color.parseColor("#666666");         //字体默认颜色
    /**
     * The default of 16sp, stored in pixels like any size read from attributes.
     */
    private float defaultTextSize = DensityUtil2.spToPx(16);            //字体默认大小
    private float itemTextSize;                                         //标签字体大小

    public TagLayout(Context context) {
        super(context);
        this.context = context;
        // A null AttributeSet makes every attribute fall back to its default below.
        readAttributes(null);
    }

    public TagLayout(Context context,AttributeSet attr) {
        super(context,attr);
        this.context = context;
        readAttributes(attr);

    }

    public TagLayout(Context context,AttributeSet attr,int styleResId) {
        super(context,attr,styleResId);
        this.context = context;
        readAttributes(attr);

    }

    private void readAttributes(AttributeSet attr){
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.TagLayout);

        // getDimension returns pixels as a float, and the cast drops the fraction: 7.5px becomes
        // 7.
        itemLeftMargin = (int) ta.getDimension(R.styleable.TagLayout_ychp_item_leftMargin,0);
        itemRightMargin = (int) ta.getDimension(R.styleable.TagLayout_ychp_item_rightMargin,0);
        itemTopMargin = (int) ta.getDimension(R.styleable.TagLayout_ychp_item_topMargin,0);
        itemBottomMargin = (int) ta.getDimension(R.styleable.TagLayout_ychp_item_bottomMargin,0);

        itemLeftPadding = (int) ta.getDimension(R.styleable.TagLayout_ychp_item_leftPadding,0);
        itemRightPadding = (int) ta.getDimension(R.styleable.TagLayout_ychp_item_rightPadding,0);
        itemTopPadding = (int) ta.getDimension(R.styleable.TagLayout_ychp_item_topPadding,0);
        itemBottomPadding = (int) ta.getDimension(R.styleable.TagLayout_ychp_item_bottomPadding,0);

        itemBackground = ta.getResourceId(R.styleable.TagLayout_ychp_item_background,-1);
        itemTextColor = ta.getColor(R.styleable.TagLayout_ychp_item_textColor,defaultTextColor);
        itemTextSize = ta.getDimension(R.styleable.TagLayout_ychp_item_textSize,defaultTextSize);

        // Must come after the last read, because the TypedArray cannot be used once recycled.
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // curX and curY are the placement cursor, starting inside the padding.
        int curX = getPaddingLeft();
        int curY = getPaddingTop();

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int totalHeight = 0;
        int totalWidth = 0;
        int childHeight = 0;
        int rowHeight = 0;

        final int count = getChildCount();

        // The array grows to the child count but never shrinks; extra entries from a larger
        // earlier count stay unused.
        if (itemRects == null) {
            itemRects = new Rect[count];
        } else if (itemRects.length < count) {
            itemRects = Arrays.copyOf(itemRects, count);
        }

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();       // 获取View 的 Margin 参数

            Log.e("20000",getPaddingRight()+"：padding");
            Log.e("20000",layoutParams.leftMargin+"：margin");
            Log.e("20000",child.getMeasuredWidth()+"：width");

            // Despite its name, this is the left x of the current child, after its left margin.
            int childWidth = curX + itemLeftMargin;

            // Wraps only under a bounded width mode. Example: widthSize 500, curX 300, margins 8,
            // right padding 10 and a child 200 wide give 200+308+8+10 = 526 > 500, so the child
            // moves to x = paddingLeft + 8 on the next row. For the first child rowHeight is 0, so
            // wrapping leaves curY unchanged.
            if(widthMode!=MeasureSpec.UNSPECIFIED&&child.getMeasuredWidth()+childWidth +itemRightMargin+getPaddingRight()>widthSize){    //换行
                childWidth = getPaddingLeft()+ itemLeftMargin;
                // The row advances by the height of the tallest child in the row.
                curY += rowHeight;
                rowHeight = 0;

                // Once any row wraps, the measured width is the full available width.
                totalWidth = widthSize;

                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }

            Rect itemRect = itemRects[i];
            if(itemRect==null){
                itemRect = new Rect();
                itemRects[i] = itemRect;
            }

            // Row height includes the vertical item margins, but the rectangle below excludes
            // them.
            childHeight = itemTopMargin + child.getMeasuredHeight() + itemBottomMargin;
            rowHeight = Math.max(rowHeight, childHeight);
            itemRect.set(childWidth,curY+itemTopMargin,childWidth+child.getMeasuredWidth(),curY+childHeight-itemBottomMargin);

            // The cursor moves past this child and its right margin, ready for the next child.
            curX = childWidth+child.getMeasuredWidth()+itemRightMargin;
        }

        // Without wrapping, the width is the end of the single row plus the right padding.
        totalWidth = Math.max(totalWidth, curX+getPaddingRight());
        // The last row's top plus the tallest child's height with margins in that row, plus bottom
        // padding. With no children, only the vertical padding remains.
        totalHeight = curY + rowHeight+getPaddingBottom();    //总高度

        // resolveSizeAndState applies the parent's limit: EXACTLY uses the spec size, and AT_MOST
        // caps the content size at it.
        setMeasuredDimension(resolveSizeAndState(totalWidth, widthMeasureSpec, 0),
                resolveSizeAndState(totalHeight,heightMeasureSpec, 0));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // l and t are ignored because the rectangles are already relative to this view, which is
        // what child.layout expects.
        for (int i=0;i<getChildCount();i++){
            View child = getChildAt(i);

            Rect tagRect = itemRects[i];

            child.layout(tagRect.left, tagRect.top, tagRect.right, tagRect.bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // MarginLayoutParams are required, since onMeasure casts to them and calls
        // measureChildWithMargins.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Copies the caller's entries into the internal list, then rebuilds every child from it.
     */
    public void setTags(List<String> tags){
        if(this.tags==null){
            this.tags = Collections.synchronizedList(new ArrayList<String>());
        }else {
            this.tags.clear();
        }
        this.tags.addAll(tags);
        rebuildTags();
    }
    /**
     * 重新绘制标签
     */
    private void rebuildTags(){
        // Clearing first makes the newly added children take positions 0..n-1 in step with tags.
        removeAllViews();
        for (int i = 0;i < tags.size();i++){
            setTagContent(i);
        }
    }

    public void addTag(String tag){
        this.tags.add(tag);
        // The new child is appended, so its position is the last tag index.
        setTagContent(tags.size() -1);
    }

    public void insertTag(int index,String tag){
        // index must be between 0 and the current size, as for List.add.
        tags.add(index,tag);
        setTagOfIndex(index);
    }

    @SuppressLint("NewApi")
    private void setTagContent(final int index){
        // Inflating with this as root appends the item at the end. getChildAt(index) is therefore
        // the new item only when index is the last position, which holds for rebuildTags and
        // addTag.
        LayoutInflater.from(context).inflate(R.layout.ychp_layout_item_tag,this);

        // The item layout must contain a view with id item_tag_text, or text would be null.
        TextView text = (TextView) getChildAt(index).findViewById(R.id.item_tag_text);

        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        tagParams.setMargins(itemLeftPadding,itemTopPadding,itemRightPadding,itemBottomPadding);
        text.setLayoutParams(tagParams);

        text.setText(tags.get(index));

        text.setTextColor(itemTextColor);
        // setTextSize(float) reads sp, so the stored pixel size is converted back to sp first.
        text.setTextSize(DensityUtil2.pxToSp(itemTextSize));

        if (itemBackground == -1){
            getChildAt(index).setBackground(null);
        }else {
            getChildAt(index).setBackground(getResources().getDrawable(itemBackground));
        }

        // The position is captured here, so any later insert or removal before this child has to
        // rebind the listener.
        getChildAt(index).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if(tagClickListener!=null){
                    tagClickListener.onTagClick(index);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @SuppressLint("NewApi")
    private void setTagOfIndex(int index){

        // Inflated without a parent and inserted at index, which shifts later children one place
        // to the right.
        addView(LayoutInflater.from(context).inflate(R.layout.ychp_layout_item_tag,null,false),index);

        TextView text = (TextView) getChildAt(index).findViewById(R.id.item_tag_text);

        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        tagParams.setMargins(itemLeftPadding,itemTopPadding,itemRightPadding,itemBottomPadding);
        text.setLayoutParams(tagParams);

        text.setText(tags.get(index));

        text.setTextColor(itemTextColor);
        text.setTextSize(DensityUtil2.pxToSp(itemTextSize));

        if (itemBackground == -1){
            getChildAt(index).setBackground(null);
        }else {
            getChildAt(index).setBackground(getResources().getDrawable(itemBackground));
        }

        // Every child is rebound because the insertion changed the positions after index.
        for (int i = 0;i < getChildCount();i++){
            final int tagIndex = i;
            getChildAt(i).setOnClickListener(null);
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if(tagClickListener!=null){
                        tagClickListener.onTagClick(tagIndex);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public void removeLastTag(){
        // Uses the tag count as the child position, so it relies on the two still matching.
        getChildAt(tags.size()-1).setOnClickListener(null);
        removeViewAt(tags.size()-1);
        tags.remove(tags.size()-1);
    }

    public void removeTag(int index){
        getChildAt(index).setOnClickListener(null);
        removeViewAt(index);
        tags.remove(index);
        // Children from index onward moved down by one, so their listeners are rebound with their
        // new positions.
        for (int i=index;i<getChildCount();i++){
            final int tagIndex = i;
            getChildAt(i).setOnClickListener(null);
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if(tagClickListener!=null){
                        tagClickListener.onTagClick(tagIndex);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public void setTagClickListener(OnTagClickListener listener){
        // With no listener set, taps on tags do nothing.
        this.tagClickListener = listener;
    }

    public interface OnTagClickListener{
        /**
         * Receives the tag's position as of when its listener was last bound.
         */
        void onTagClick(int index);
    }
}
