package com.drarono.autoeasy.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A list row that draws one item of type T. The constructor inflates getLayoutID() into the row,
 * then runs findViews and init; bindData stores the item and shows it through setData. newView
 * makes another row of the same kind, so a list can create rows from one prototype.
 */
public abstract class BaseItemView<T> extends FrameLayout {
    protected T mData;
    protected int mPosition;

    public BaseItemView(Context context) {
        super(context);
        int layoutId = getLayoutID();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
        findViews();
        init();
    }

    protected abstract int getLayoutID();

    protected abstract void findViews();

    protected void init() {
    }

    protected abstract void setData(T data, int position);

    public abstract BaseItemView<T> newView(Context context);

    public void bindData(T data, int position) {
        mData = data;
        mPosition = position;
        setData(data, position);
    }

    public T getData() {
        return mData;
    }

    public int getPosition() {
        return mPosition;
    }
}
