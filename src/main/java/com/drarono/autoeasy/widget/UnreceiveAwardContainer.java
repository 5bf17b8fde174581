/*
 * Lays out sign-in award items in a grid of three per line. setData inflates one TextView per
 * award, tags it with that award and records it in mData. onMeasure gives each item a column and
 * line and derives the total height from the first child. onLayout positions the children from
 * those indices. dispatchDraw then sets each title and requests each image, which the listener
 * scales to the item width and sets as the bottom compound drawable.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.user.model.SignInAwardList;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的签到页领取奖品容器
 */

public class UnreceiveAwardContainer extends ViewGroup{

    /**
     * Vertical gap between lines and the inset taken off the image width, both in pixels.
     */
    private static final int ITEM_VERT_MARGIN = ResourceUtils.dp2pxOffset(15.0F);
    private static final int ITEM_IMG_MARGIN_INNER = ResourceUtils.dp2pxOffset(10.0F);
    /**
     * Used for the column index, the number of lines and the horizontal gap calculation.
     */
    private static final int ITEM_COUNT_IN_LINE = 3;

    private int itemHeight;
    private int itemHoriMargin;
    private int lineCount;

    private ArrayList<AwardItem> mData;

    public UnreceiveAwardContainer(Context context) {
        super(context);
        init(context);
    }

    public UnreceiveAwardContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UnreceiveAwardContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mData = new ArrayList<>();
    }

    /**
     * A null or empty list leaves the current items in place; any other list replaces all of them.
     */
    public void setData(List<SignInAwardList.SignInAward> items) {
        if (!CollectionUtils.isEmpty(items)) {
            mData.clear();
            removeAllViews();
            prepareData(items);
        }
    }

    /**
     * Reads each award back from its view's tag. Because this runs from dispatchDraw, the title is
     * set and an image load is requested on every draw pass.
     */
    private void bindData() {
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            AwardItem item = mData.get(i);
            SignInAwardList.SignInAward award = (SignInAwardList.SignInAward) item.mItemView.getTag();
            item.mItemView.setText(award.awardTitle);
            ImageLoader2.getInstance().displayImage(award.imageUrlYes, new AwardImgLoadListener(item.mItemView));
        }
    }

    private void prepareData(List<SignInAwardList.SignInAward> items) {
        int size = items.size();
        for(int i = 0; i < size; i++) {
            TextView view = createItemView(items.get(i));
            AwardItem item = new AwardItem();
            item.mItemView = view;
            mData.add(item);
            addView(view);
        }
    }

    private TextView createItemView(SignInAwardList.SignInAward award) {
        // The parent is passed so the layout params are generated, but the view is not attached
        // here; prepareData adds it.
        TextView view = (TextView) ResourceUtils.inflate(getContext(), R.layout.view_unreceive_award_item, this, false);
        view.setTag(award);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets a measured size first, and that size stands when there are no items.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = mData.size();

        if(size != 0) {
            for(int i = 0; i < size; i++) {
                AwardItem item = mData.get(i);
                int row = i % ITEM_COUNT_IN_LINE;
                int line = i / ITEM_COUNT_IN_LINE;
                item.mLocate = new int[]{row, line};
                measureChild(item.mItemView, widthMeasureSpec, heightMeasureSpec);
            }
            View childTest = mData.get(0).mItemView;

            // 리스트 전체의 높이
            lineCount = (size / ITEM_COUNT_IN_LINE) + (size % ITEM_COUNT_IN_LINE == 0 ? 0 : 1);
            itemHeight = childTest.getMeasuredHeight();
            // For example, 3 lines of 100px items give 300 plus two vertical gaps.
            int totalH = lineCount * itemHeight + (lineCount - 1) * ITEM_VERT_MARGIN;

            // 아이템 사이 거리 찾기
            itemHoriMargin = (getMeasuredWidth() - childTest.getMeasuredWidth() * ITEM_COUNT_IN_LINE)/ 2;
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), totalH);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed only when the bounds change; positions are relative to this view,
        // starting at 0,0.
        if(changed) {
            int size = mData.size();

            for(int i = 0; i < size; i++) {
                AwardItem item = mData.get(i);
                int itemW = item.mItemView.getMeasuredWidth();
                int itemH = item.mItemView.getMeasuredHeight();
                // For example, column 2 with width 300 and gap 90 starts at 2 * 390 = 780.
                int startL = item.mLocate[0] * (itemW + itemHoriMargin);

                int startT = item.mLocate[1] * (itemH + ITEM_VERT_MARGIN);
                item.mItemView.layout(startL, startT, startL + itemW, startT + itemH);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        bindData();
    }

    private static class AwardImgLoadListener extends ImageLoader2.ImageLoadListener {

        private TextView mView;

        public AwardImgLoadListener(TextView view) {
            mView = view;
        }

        @Override
        public void onLoadingComplete(String k, View v, Bitmap bitmap) {
            if(bitmap == null || mView == null) {
                return;
            }
            float rawW = bitmap.getWidth();
            float rawH = bitmap.getHeight();
            // The image keeps its aspect ratio. For example, a 200x100 bitmap in a 310px item with
            // a 10px inset becomes 300x150.
            float newW = mView.getMeasuredWidth() - ITEM_IMG_MARGIN_INNER;
            float newH = newW / rawW * rawH;
            // Before the item is measured its width is 0, so no drawable is set.
            if(newW > 0 && newH > 0) {
                Drawable drawable = new BitmapDrawable(mView.getContext().getResources(), bitmap);
                drawable.setBounds(0, 0, (int) newW, (int) newH);
                mView.setCompoundDrawables(null, null, null, drawable);
            }
        }
    }

    public static class AwardItem {

        public TextView mItemView;
        public int[] mLocate; // [row, line]
    }
}
