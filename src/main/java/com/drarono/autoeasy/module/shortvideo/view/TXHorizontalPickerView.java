/*
 * Fills the scroll view's single child ViewGroup with one view per adapter item and rebuilds them
 * all each time the adapter reports a change; on invalidation it clears them. The child container
 * must already exist, for example from the layout, before setAdapter is called, and the adapter
 * must not be null.
 */
package com.drarono.autoeasy.module.shortvideo.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

public class TXHorizontalPickerView extends HorizontalScrollView {

    private Adapter adapter;

    private DataSetObserver observer;

    public TXHorizontalPickerView(Context context) {
        super(context);
        createObserver();
    }

    public TXHorizontalPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        createObserver();
    }

    public TXHorizontalPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        createObserver();
    }

    public void setAdapter(Adapter adapter) {

        // Unregistering the old adapter stops its later changes from rebuilding the list for the
        // new one.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }

        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);

        refreshViews();
    }

    /**
     * 重新加载View，包括新加入的以及更新的View
     */
    private void refreshViews() {

        // Views are always built again with a null convertView, so none are reused between
        // refreshes.
        ViewGroup container = (ViewGroup) getChildAt(0);
        container.removeAllViews();

        for (int i = 0; i < adapter.getCount(); i++) {
            container.addView(adapter.getView(i, null, container));
        }
    }

    void createObserver() {

        observer = new DataSetObserver() {

            @Override
            public void onChanged() {
                super.onChanged();

                refreshViews();
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();

                ViewGroup container = (ViewGroup) getChildAt(0);
                container.removeAllViews();
            }
        };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The position indexes the container's children, which are added in adapter order.
     */
    public void setClicked(int position) {
        ((ViewGroup)getChildAt(0)).getChildAt(position).performClick();
    }
}
