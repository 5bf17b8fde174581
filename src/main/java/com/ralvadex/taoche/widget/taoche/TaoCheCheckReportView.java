package com.ralvadex.taoche.widget.taoche;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.ralvadex.taoche.utils.TaoCheNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * The entry to a used car's inspection report; a tap opens the report page. Hidden when the car
 * has no report.
 */
public class TaoCheCheckReportView extends LinearLayout implements BeanBinder<TaoCheTradeDetailHeaderBean> {
    private String reportUrl;

    public TaoCheCheckReportView(@NonNull Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = DensityUtils2.dp2px(15.0F);
        setPadding(padding, padding, padding, padding);
        TextView titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleText.setTextColor(DensityUtils2.getColor(R.color.taoche_c_222222));
        titleText.setText("检测报告");
        addView(titleText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView lookText = new TextView(context);
        lookText.setTextColor(DensityUtils2.getColor(R.color.taoche_c_A7A7A7));
        lookText.setText("查看报告");
        addView(lookText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!StringUtils.isEmpty(reportUrl)) {
                    TaoCheNavigator.openUrl(getContext(), reportUrl);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void bind(String tag, TaoCheTradeDetailHeaderBean bean) {
        reportUrl = bean == null ? null : bean.getCheckReportUrl();
        setVisibility(StringUtils.isEmpty(reportUrl) ? GONE : VISIBLE);
    }
}
