package com.ralvadex.carmodel.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.NcapDataBeen;

/**
 * Bottom sheet with a serial's crash-test (C-NCAP) result: the tested car, the total score and
 * stars, and the score of each part of the test.
 */
public class SafeBottomDialog extends Dialog {

    private final Activity activity;
    private final TextView titleView;
    private final TextView carView;
    private final TextView scoreView;
    private final LinearLayout itemList;

    public SafeBottomDialog(Activity activity) {
        super(activity, R.style.carmodel_libadapter_bottom_dialog);
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(16);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        titleView = text(17, 0xFF222222, true);
        titleView.setText("安全碰撞测试（C-NCAP）");
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = text(15, 0xFF8A8A8A, false);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        header.addView(close);
        root.addView(header);

        carView = text(13, 0xFF8A8A8A, false);
        root.addView(carView, margins(dp(8)));
        scoreView = text(15, 0xFFFF4B3B, true);
        root.addView(scoreView, margins(dp(8)));

        itemList = new LinearLayout(activity);
        itemList.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(itemList);
        root.addView(scroll, margins(dp(12)));
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    public void setData(NcapDataBeen data) {
        itemList.removeAllViews();
        if (data == null) {
            carView.setText("");
            scoreView.setText("暂无碰撞测试数据");
            return;
        }
        StringBuilder car = new StringBuilder();
        if (!TextUtils.isEmpty(data.year)) {
            car.append(data.year).append("年测试 ");
        }
        if (!TextUtils.isEmpty(data.styleName)) {
            car.append(data.styleName);
        }
        carView.setText(car.toString());
        StringBuilder score = new StringBuilder();
        if (!TextUtils.isEmpty(data.score)) {
            score.append("综合得分 ").append(data.score).append("  ");
        }
        for (int i = 0; i < data.star; i++) {
            score.append('★');
        }
        scoreView.setText(score.length() == 0 ? "暂无评分" : score.toString());
        if (data.list == null) {
            return;
        }
        for (NcapDataBeen.NcapItem item : data.list) {
            if (item == null) {
                continue;
            }
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(0, dp(8), 0, dp(8));
            TextView name = text(14, 0xFF222222, false);
            name.setText(item.name == null ? "" : item.name);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView value = text(14, 0xFF222222, false);
            String text = item.score == null ? "--" : item.score;
            if (!TextUtils.isEmpty(item.fullScore)) {
                text = text + "/" + item.fullScore;
            }
            value.setText(text);
            row.addView(value);
            itemList.addView(row);
        }
    }

    @Override
    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        super.show();
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TextView text(int sizeSp, int color, boolean bold) {
        TextView view = new TextView(activity);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }

    private LinearLayout.LayoutParams margins(int top) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = top;
        return params;
    }

    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
