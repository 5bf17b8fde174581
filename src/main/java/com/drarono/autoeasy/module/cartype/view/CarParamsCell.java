/*
 * Builds one column cell of key/value rows. addTextLines clears the cell and adds one
 * CarParamsCellItem per CellItem, taken from the CarParamsViewPool when one was given and created
 * new otherwise. onDraw adds a 1-pixel divider on the right edge. clean hands the rows back to a
 * pool and empties the cell, so the reuse cycle is clean, then addTextLines with new data.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.model.CarParamsItemCleanAble;
import com.drarono.autoeasy.module.cartype.model.CarParamsViewPool;
import com.drarono.autoeasy.module.cartype.model.CellBase;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * keyValue  Cell
 */

public class CarParamsCell extends LinearLayout implements CarParamsItemCleanAble {

    /**
     * Paint for the right-edge divider, colored from the skin's item_split_line in init.
     */
    private Paint mPaint;

    /**
     * Public and shared: CarParamsColorCell reads it for its own width and for its swatch size, so
     * a change affects both cell kinds.
     */
    public static int DEFAULT_WIDTH = ResourceUtils.dp2px(130);

    /**
     * Null when the one-argument constructor is used; addTextLines then creates each row itself.
     */
    private CarParamsViewPool mViewPool;

    public CarParamsCell(Context context, CarParamsViewPool pool) {
        super(context);
        mPaint = new Paint();
        this.mViewPool = pool;
        init();
    }

    public CarParamsCell(Context context) {
        super(context);
        mPaint = new Paint();
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.TRANSPARENT);
        ViewGroup.LayoutParams layoutParams = new LayoutParams(DEFAULT_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        int padding = ResourceUtils.dp2px(10);
        int paddingTB = ResourceUtils.dp2px(12);
        setPadding(
                padding,
                paddingTB,
                padding,
                paddingTB
        );

        mPaint.setColor(SkinManager.getInstance().getColor(R.color.item_split_line));
        mPaint.setStrokeWidth(1);
    }


    /**
     * Color.TRANSPARENT is 0, which CarParamsCellItem.setData treats as use the skin's c1 color,
     * so this overload gives rows the default label color.
     */
    public CarParamsCell addTextLines(CellBase.DefaultCell cell) {
       return addTextLines(cell, Color.TRANSPARENT);
    }

    public CarParamsCell addTextLines(CellBase.DefaultCell cell, int color) {
        // removeAllViews only detaches the old rows, so to return them to the pool clean must run
        // before this call.
        removeAllViews();
        if (cell != null && !CollectionUtils.isEmpty(cell.mCellItems)) {
            for (int i = 0; i < cell.mCellItems.size(); i++) {
                CellBase.CellItem cellItem = cell.mCellItems.get(i);
                LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Only rows after the first get a 5dp top margin, so three rows have two gaps.
                if (i != 0) {
                    params.topMargin = ResourceUtils.dp2px(5);
                }
                if(mViewPool!=null){
                    CarParamsCellItem text = mViewPool.getCellItem(getContext());

                    addView(
                            text.setData(cellItem.mFront, cellItem.mPrice, color),
                            params);
                }else{
                    CarParamsCellItem cellParam = new CarParamsCellItem(getContext());

                    addView(
                            cellParam.setData(cellItem.mFront, cellItem.mPrice, color ),
                            params
                    );
                }
            }
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn at x = width - 1 so the 1-pixel line stays inside the view's bounds.
        canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight(), mPaint);
    }

    @Override
    public void clean(CarParamsViewPool pool) {
        // The count is read once, and no child is removed inside the loop, so indices stay valid
        // until removeAllViews runs after every row has gone to recyleTextItem.
        int childs = getChildCount();
        if (childs != 0) {
            for (int i = 0; i < childs; i++) {
                View child = getChildAt(i);
                // Only CarParamsCellItem children go back to the pool; any other child is simply
                // dropped by removeAllViews.
                if(child instanceof CarParamsCellItem){
                    pool.recyleTextItem((CarParamsCellItem)child);
                }
            }
            removeAllViews();
        }
    }

}
