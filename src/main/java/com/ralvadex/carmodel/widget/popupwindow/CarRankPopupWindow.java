package com.ralvadex.carmodel.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvadex.carmodel.bean.RankPopupBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * The drop-down of the ranking page that picks a sub level (sedan or SUV sizes): one row of
 * levels, each its icon over its name. A tap marks the level, reports it with the group it was
 * shown for, and closes the pop-up.
 */
public class CarRankPopupWindow extends PopupWindow {

    private final Context context;
    private final LinearLayout levelRow;
    private LevelSelectListener levelSelectListener;
    private int group;

    public CarRankPopupWindow(Context context) {
        super(context);
        this.context = context;
        levelRow = new LinearLayout(context);
        levelRow.setOrientation(LinearLayout.HORIZONTAL);
        levelRow.setBackgroundColor(Color.WHITE);
        int padding = dp(12);
        levelRow.setPadding(0, padding, 0, padding);
        setContentView(levelRow);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOnLevelSelectListener(LevelSelectListener listener) {
        this.levelSelectListener = listener;
    }

    /**
     * Shows the levels; the one whose value is selectedKey is marked. group is handed back with
     * the chosen position (1 sedans, 2 SUVs).
     */
    public void setData(List<RankPopupBean> levels, String selectedKey, int group) {
        this.group = group;
        levelRow.removeAllViews();
        if (levels == null) {
            return;
        }
        levelRow.addView(createAllItem(), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        for (int i = 0; i < levels.size(); i++) {
            RankPopupBean bean = levels.get(i);
            boolean selected = !TextUtils.isEmpty(selectedKey) && selectedKey.equals(bean.value);
            levelRow.addView(createItem(bean, i, selected),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private View createItem(RankPopupBean bean, final int position, boolean selected) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        if (bean.icon != 0) {
            icon.setImageResource(bean.icon);
        }
        item.addView(icon, new LinearLayout.LayoutParams(dp(44), dp(30)));
        TextView name = new TextView(context);
        name.setText(bean.name == null ? "" : bean.name);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        name.setTextColor(selected ? 0xFFFF4B3B : 0xFF222222);
        name.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.topMargin = dp(6);
        item.addView(name, nameParams);
        item.setSelected(selected);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                for (int i = 0; i < levelRow.getChildCount(); i++) {
                    levelRow.getChildAt(i).setSelected(i == position + 1);
                }
                if (levelSelectListener != null) {
                    levelSelectListener.onLevelSelected(group, position);
                }
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return item;
    }

    /**
     * The first cell: the whole group (all sedans or all SUVs).
     */
    private View createAllItem() {
        TextView all = new TextView(context);
        all.setText("全部");
        all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        all.setTextColor(0xFF222222);
        all.setGravity(Gravity.CENTER);
        all.setMinHeight(dp(50));
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (levelSelectListener != null) {
                    levelSelectListener.onAllLevelSelected(group);
                }
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return all;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface LevelSelectListener {
        void onLevelSelected(int group, int position);

        void onAllLevelSelected(int group);
    }
}
