/*
 * Shows a horizontally scrolling row of text tabs and tracks which one is selected. setTabs
 * rebuilds the row inside the container inflated by the constructor. setChoosedPosition restyles
 * every tab so only the chosen one is highlighted, and onClick turns a tap into a selection and
 * reports it through OnChosenListener. After setTabs no tab is styled until setChoosedPosition or
 * a tap marks one.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@SuppressWarnings("ALL")
@NBSInstrumented
public class SimpleIndicatorBar extends HorizontalScrollView implements View.OnClickListener {

    int textHorizontalPadding = DensityUtils2.dp2px(12.0F);
    int textVerticalPadding = DensityUtils2.dp2px(6.0F);
    int edgeMargin = DensityUtils2.dp2px(20.0F);
    int itemMargin = DensityUtils2.dp2px(5.0F);
    /**
     * -1 means no tab is selected; setTabs resets to it so that a tap on any tab counts as a
     * change.
     */
    public int choosedPosition = -1;

    LinearLayout container;
    /**
     * One params object is shared by every middle tab, each getting the itemMargin gap on its
     * left.
     */
    LinearLayout.LayoutParams itemLayoutParams;

    public SimpleIndicatorBar(Context context) {
        this(context, null);
    }

    public SimpleIndicatorBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SimpleIndicatorBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.news_view_sample_indicator_bar, this);
        container = (LinearLayout) findViewById(R.id.lly_container);

        itemLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        itemLayoutParams.leftMargin = itemMargin;
        // Drops any children the inflated layout put in the container, so only tabs added by
        // setTabs remain.
        container.removeAllViews();
    }

    public void setTabs(String[] titles) {
        container.removeAllViews();
        choosedPosition = -1;
        for (int i = 0; i < titles.length; i++) {
            TextView t = new TextView(getContext());
            t.setText(titles[i]);
            t.setTextSize(12);
            t.setPadding(textHorizontalPadding, textVerticalPadding, textHorizontalPadding, textVerticalPadding);
            t.setOnClickListener(this);
            // The first tab gets the wider edge margin on its left and the last gets it on its
            // right. With a single title only this branch runs, so it has no right margin, and the
            // last tab's params set only rightMargin, with no itemMargin before it.
            if (i == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.leftMargin = edgeMargin;
                container.addView(t, params);
            } else if (i == titles.length - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.rightMargin = edgeMargin;
                container.addView(t, params);
            } else {
                itemLayoutParams.leftMargin = itemMargin;
                container.addView(t, itemLayoutParams);
            }
        }

    }

    public void setChoosedPosition(int position) {
        choosedPosition = position;
        int count = container.getChildCount();
        // A position at or past the tab count is stored but restyles nothing, while a negative one
        // leaves every tab unselected. The cast assumes the container holds only TextViews.
        if (position < count) {
            for (int i = 0; i < count; i++) {
                TextView tv = (TextView) container.getChildAt(i);
                if (i == position) {
                    tv.setTextColor(DensityUtils2.getColor(R.color.news_comm_color_FFFFFF));
                    tv.setBackgroundResource(R.drawable.news_rectangle_corners_fe4b3a_fe4b3a_18);

                } else {
                    tv.setTextColor(DensityUtils2.getColor(R.color.news_comm_color_000000));
                    tv.setBackgroundColor(0);
                }
            }

        }
    }

    private OnChosenListener choosedListener;

    public void setOnChoosedListener(OnChosenListener listener) {
        this.choosedListener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // indexOfChild gives -1 for a view outside the container, which the check ignores. Tapping
        // the tab that is already selected does nothing and fires no callback.
        int index = container.indexOfChild(v);
        if (index >= 0 && choosedPosition != index) {
            setChoosedPosition(index);
            if (choosedListener != null) {
                // fromClick is always true here, because calling setChoosedPosition directly never
                // notifies the listener.
                choosedListener.onChosen(index, true);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnChosenListener {
        void onChosen(int position, boolean fromClick);
    }
}
