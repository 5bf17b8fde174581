/*
 * One row of a car parameter table, with a title on the left and a text cell on the right taken
 * from a shared CarParamsViewPool. setData clears the right side, sets the title and adds a pooled
 * cell for normal and enquiry rows. clean hands that cell back so rows and cells can be reused.
 * onDraw adds a vertical divider near mid-width and a bottom rule.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.model.CarParamsItemCleanAble;
import com.drarono.autoeasy.module.cartype.model.CarParamsLineBaseData;
import com.drarono.autoeasy.module.cartype.model.CarParamsLineEnquiryData;
import com.drarono.autoeasy.module.cartype.model.CarParamsLineNormalData;
import com.drarono.autoeasy.module.cartype.model.CarParamsViewPool;
import com.drarono.changeskin.SkinManager;

public class CarDetailParamsItem extends FrameLayout implements CarParamsItemCleanAble {

    private TextView          mTitle;
    private FrameLayout       mRightContainer;
    /**
     * Set only by the first constructor; the attribute constructor leaves it null.
     */
    private CarParamsViewPool mViewPool;

    private Paint             mPaint = new Paint();


    public CarDetailParamsItem(Context context, @Nullable CarParamsViewPool pool) {
        super(context);
        this.mViewPool = pool;
        init();
    }

    public CarDetailParamsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Any background, even a transparent one, lets this FrameLayout run onDraw, which
        // ViewGroups otherwise skip. The divider lines depend on it.
        setBackgroundColor(Color.TRANSPARENT);

        LayoutInflater.from(getContext()).inflate(R.layout.view_item_car_detail_param, this, true);


        mPaint.setColor(SkinManager.getInstance().getColor(R.color.color_5));
        mPaint.setStrokeWidth(1f);

        mTitle = (TextView) findViewById(R.id.tv_left_title);
        mRightContainer = (FrameLayout) findViewById(R.id.fl_right_container);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Vertical line one pixel left of center, running top to bottom; e.g. width 720 gives x =
        // 359.
        canvas.drawLine(getWidth() / 2 - 1, 0, getWidth() / 2 - 1, getHeight(), mPaint);
        // Horizontal line along the last pixel row; e.g. height 48 gives y = 47.
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, mPaint);
    }

    public void setData(CarParamsLineBaseData data) {
        mRightContainer.removeAllViews();
        mTitle.setText(data.mLineTitle);

        if (data instanceof CarParamsLineNormalData) {
            CarParamsLineNormalData normalData = (CarParamsLineNormalData) data;
            CarParamsCell cell = mViewPool.getTextCell(getContext());
            // Only the first cell list of the line is shown, so mLineCells must hold at least one
            // entry.
            cell.addTextLines(normalData.mLineCells.get(0));
            mRightContainer.addView(cell, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (data instanceof CarParamsLineEnquiryData) {
            CarParamsLineEnquiryData enquiryData = (CarParamsLineEnquiryData) data;
            CarParamsCell cell = mViewPool.getTextCell(getContext());
            cell.addTextLines(enquiryData.mLineCells.get(0));
            mRightContainer.addView(cell, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // Any other subclass gets its class's simple name as the title and an empty right
            // side.
            mTitle.setText(data.getClass().getSimpleName());
        }


    }

    @Override
    public void clean(CarParamsViewPool pool) {
        // Only the first child is cleaned and recycled, matching setData's single cell. Both steps
        // use the pool given at construction.
        if (mRightContainer.getChildCount() > 0) {
            View childAt = mRightContainer.getChildAt(0);
            if (childAt instanceof CarParamsItemCleanAble && mViewPool != null) {
                ((CarParamsItemCleanAble) childAt).clean(mViewPool);
            }
            if (childAt instanceof CarParamsCell) {
                mViewPool.recyleTextCell((CarParamsCell) childAt);
            }

        }
        mRightContainer.removeAllViews();

    }
}
