package com.ralvadex.carmodel.widget.seriallist;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.bean.database.SerialListBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The level chips above a brand's serial list ("全部", then each level, with its number of
 * serials). Tapping a chip marks it and reports its level, the key of the group to show.
 */
public class SerialLevelView extends HorizontalScrollView {

    private static final int SELECTED_TEXT = 0xFFFF4B3B;
    private static final int NORMAL_TEXT = 0xFF555555;
    private static final int SELECTED_BG = 0x1AFF4B3B;
    private static final int NORMAL_BG = 0xFFF5F5F5;

    private final LinearLayout chipRow;
    private OnLevelSelectListener listener;
    private int selectedIndex;

    public SerialLevelView(Context context) {
        this(context, null);
    }

    public SerialLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SerialLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        chipRow = new LinearLayout(context);
        chipRow.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(15);
        chipRow.setPadding(padding, dp(10), padding, dp(10));
        addView(chipRow, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnLevelSelectListener listener) {
        this.listener = listener;
    }

    /**
     * One chip per group, in the map's order; the first is marked.
     */
    public void setDataToView(LinkedHashMap<String, List<SerialListBean>> groups) {
        chipRow.removeAllViews();
        selectedIndex = 0;
        if (groups == null || groups.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int index = 0;
        for (Map.Entry<String, List<SerialListBean>> entry : groups.entrySet()) {
            int count = entry.getValue() == null ? 0 : entry.getValue().size();
            chipRow.addView(createChip(entry.getKey(), count, index));
            index++;
        }
        updateChips();
    }

    private View createChip(final String level, int count, final int index) {
        TextView chip = new TextView(getContext());
        chip.setText(level + "(" + count + ")");
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        chip.setGravity(Gravity.CENTER);
        chip.setPadding(dp(12), dp(5), dp(12), dp(5));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = dp(8);
        chip.setLayoutParams(params);
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                selectedIndex = index;
                updateChips();
                if (listener != null) {
                    listener.onLevelSelected(level);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return chip;
    }

    private void updateChips() {
        for (int i = 0; i < chipRow.getChildCount(); i++) {
            TextView chip = (TextView) chipRow.getChildAt(i);
            boolean selected = i == selectedIndex;
            chip.setSelected(selected);
            chip.setTextColor(selected ? SELECTED_TEXT : NORMAL_TEXT);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(14));
            background.setColor(selected ? SELECTED_BG : NORMAL_BG);
            chip.setBackground(background);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnLevelSelectListener {
        void onLevelSelected(String level);
    }
}
