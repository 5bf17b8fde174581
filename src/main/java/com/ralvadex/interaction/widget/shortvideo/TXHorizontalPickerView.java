/*
 * Horizontal scroll strip that builds its items from an Adapter into the single ViewGroup child it
 * expects from its layout. setAdapter moves the observer from the old adapter to the new one and
 * fills the strip. After that, a data change rebuilds every item and an invalidation clears them.
 * setClicked simulates a tap on one item.
 */
package com.ralvadex.interaction.widget.shortvideo;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

public class TXHorizontalPickerView extends HorizontalScrollView {
    private Adapter adapter;
    private DataSetObserver dataSetObserver;

    public TXHorizontalPickerView(Context context) {
        super(context);
        initObserver();
    }

    public TXHorizontalPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initObserver();
    }

    public TXHorizontalPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initObserver();
    }

    public void setAdapter(Adapter adapter) {
        if (null != this.adapter) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }

        this.adapter = adapter;
        // adapter must be non-null, since it is registered without a check.
        adapter.registerDataSetObserver(dataSetObserver);
        populateViews();
    }

    private void populateViews() {
        // The first child must be a ViewGroup, the one child a HorizontalScrollView holds. Each
        // rebuild passes a null convertView, so every item view is created anew.
        ViewGroup vg = (ViewGroup) getChildAt(0);
        vg.removeAllViews();

        for (int i = 0; i < adapter.getCount(); i++) {
            vg.addView(adapter.getView(i, null, vg));
        }
    }

    void initObserver() {
        dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                populateViews();
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();

                ViewGroup vg = (ViewGroup) getChildAt(0);
                vg.removeAllViews();
            }
        };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setClicked(int position) {
        ViewGroup vg = (ViewGroup) getChildAt(0);
        // position must be below the current item count, or getChildAt returns null; performClick
        // runs whatever listener the item view has.
        View view = vg.getChildAt(position);
        view.performClick();
    }
}
