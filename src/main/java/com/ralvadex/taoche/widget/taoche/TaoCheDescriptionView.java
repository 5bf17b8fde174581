package com.ralvadex.taoche.widget.taoche;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.ralvadex.taoche.utils.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * The seller's description of a used car, folded to a few lines; a tap on the toggle unfolds or
 * folds it and reports how much the view's height changed.
 */
public class TaoCheDescriptionView extends LinearLayout implements BeanBinder<TaoCheTradeDetailHeaderBean> {
    private static final int FOLDED_LINES = 3;
    private final TextView contentText;
    private final TextView toggleText;
    private boolean unfolded;
    private OnHeightChangeListener heightChangeListener;

    public TaoCheDescriptionView(@NonNull Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DensityUtils2.dp2px(15.0F);
        setPadding(padding, padding, padding, padding);
        TextView titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleText.setTextColor(DensityUtils2.getColor(R.color.taoche_c_222222));
        titleText.setText("车况描述");
        addView(titleText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentText = new TextView(context);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentText.setTextColor(DensityUtils2.getColor(R.color.taoche_c_646464));
        contentText.setMaxLines(FOLDED_LINES);
        addView(contentText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        toggleText = new TextView(context);
        toggleText.setTextColor(DensityUtils2.getColor(R.color.taoche_c_A7A7A7));
        toggleText.setText("展开");
        addView(toggleText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        toggleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                toggle();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void toggle() {
        final int oldHeight = getHeight();
        unfolded = !unfolded;
        contentText.setMaxLines(unfolded ? Integer.MAX_VALUE : FOLDED_LINES);
        toggleText.setText(unfolded ? "收起" : "展开");
        post(new Runnable() {
            @Override
            public void run() {
                if (heightChangeListener != null) {
                    heightChangeListener.onHeightChange(getHeight() - oldHeight);
                }
            }
        });
    }

    @Override
    public void bind(String tag, TaoCheTradeDetailHeaderBean bean) {
        contentText.setText(bean == null ? "" : TextUtil.orEmpty(bean.getDescription()));
    }

    public void setOnHeightChangeListener(OnHeightChangeListener listener) {
        this.heightChangeListener = listener;
    }

    public interface OnHeightChangeListener {
        void onHeightChange(int delta);
    }
}
