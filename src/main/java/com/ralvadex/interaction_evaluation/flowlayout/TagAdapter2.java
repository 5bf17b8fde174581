package com.ralvadex.interaction_evaluation.flowlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.libinteraction_qa.widgets.flowlayout.FlowLayout;
import com.ralvadex.libinteraction_qa.widgets.flowlayout.TagAdapter;

import java.util.List;

/**
 * The appraisal list's tag cloud: each item as a text chip, blue when selected.
 */
public class TagAdapter2<T> extends TagAdapter<T> {
    private final Context context;

    public TagAdapter2(Context context, List<T> items) {
        super(items);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, T t) {
        TextView textView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(13);
        textView.setTextColor(Color.parseColor("#222222"));
        textView.setText(String.valueOf(t));
        return textView;
    }

    @Override
    public void onSelected(int position, View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.parseColor("#3377FF"));
        }
    }

    @Override
    public void unSelected(int position, View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.parseColor("#222222"));
        }
    }
}
