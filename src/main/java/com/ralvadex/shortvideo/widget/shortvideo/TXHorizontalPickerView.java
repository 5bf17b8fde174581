/*
 * Builds a horizontally scrolling row whose items come from an Adapter. The first child must
 * already be a ViewGroup, usually from the layout. populateViews empties it and adds one view per
 * adapter item. A data observer rebuilds the row when the adapter changes and empties it when the
 * data is invalidated. setClicked fires a click on an item by its position.
 */
package com.ralvadex.shortvideo.widget.shortvideo;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

public class TXHorizontalPickerView extends HorizontalScrollView {

    private Adapter adapter;
    private DataSetObserver dataObserver;

    public TXHorizontalPickerView(Context context) {
        super(context);
        initObserver();
    }

    public TXHorizontalPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initObserver();
    }

    public TXHorizontalPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initObserver();
    }

    /**
     * Unregisters the observer from the old adapter so it no longer triggers rebuilds; the new
     * adapter must be non-null because it is registered directly.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataObserver);
        populateViews();
    }

    /**
     * convertView is passed as null, so every rebuild creates fresh item views instead of reusing
     * old ones.
     */
    private void populateViews() {
        ViewGroup innerLayout = (ViewGroup)this.getChildAt(0);
        innerLayout.removeAllViews();

        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, innerLayout);
            innerLayout.addView(view);
        }
    }

    /**
     * Called by every constructor so the observer exists before setAdapter registers it.
     */
    void initObserver() {
        dataObserver = new DataSetObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
                populateViews();
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
                ViewGroup innerLayout = (ViewGroup)TXHorizontalPickerView.this.getChildAt(0);
                innerLayout.removeAllViews();
            }

        };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * index must be within the current items; getChildAt returns null outside that range.
     */
    public void setClicked(int index) {
        ViewGroup innerLayout = (ViewGroup)this.getChildAt(0);
        View view = innerLayout.getChildAt(index);
        view.performClick();
    }
}
