package com.drarono.autoeasy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row that draws one item of type T. The constructor inflates getLayoutID() into the row,
 * then runs findViews and init; bindData stores the item and shows it through setData. newView
 * makes another row of the same kind, so a list can create rows from one prototype. A row is the
 * click listener of its own views.
 */
public abstract class BaseItemView<T> extends FrameLayout implements View.OnClickListener {
    protected T mData;
    protected int mPosition;

    public BaseItemView(Context context) {
        this(context, null);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layoutId = getLayoutID();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
        findViews();
        init();
    }

    protected abstract int getLayoutID();

    /**
     * Looks up the row's views; rows that have none to find keep this.
     */
    protected void findViews() {
    }

    protected void init() {
    }

    protected abstract void setData(T data, int position);

    public abstract BaseItemView<T> newView(Context context);

    public void bindData(T data, int position) {
        mData = data;
        mPosition = position;
        setData(data, position);
    }

    /**
     * Clicks on the row's views; rows that listen to their views handle them here.
     */
    @Override
    public void onClick(View v) {
    }

    public T getData() {
        return mData;
    }

    public int getPosition() {
        return mPosition;
    }
}
