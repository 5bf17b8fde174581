package com.ralvadex.taoche.widget.taoche;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.ralvadex.taoche.view.activity.TaoCheTradeDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * The bargaining entry under a used car's price: a tap opens the page's ask-price dialog. Hidden
 * while the car has no price.
 */
public class TaoCheBargainView extends LinearLayout implements BeanBinder<TaoCheTradeDetailHeaderBean> {
    private final TextView priceText;

    public TaoCheBargainView(@NonNull Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils2.dp2px(15.0F);
        setPadding(padding, padding, padding, padding);
        priceText = new TextView(context);
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        priceText.setTextColor(DensityUtils2.getColor(R.color.taoche_c_646464));
        addView(priceText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView bargainText = new TextView(context);
        bargainText.setTextColor(DensityUtils2.getColor(R.color.taoche_c_FF4B3B));
        bargainText.setText("帮我砍价");
        addView(bargainText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bargainText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (getContext() instanceof TaoCheTradeDetailActivity) {
                    ((TaoCheTradeDetailActivity) getContext()).askPrice();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void bind(String tag, TaoCheTradeDetailHeaderBean bean) {
        if (bean == null || StringUtils.isEmpty(bean.getDisplayPrice())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        priceText.setText("觉得" + bean.getDisplayPrice() + "万贵了？");
    }
}
