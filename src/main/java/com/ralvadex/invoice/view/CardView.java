/*
 * Shows one price statistics card: a data-source sentence with the invoice count, three month
 * labels, the guide price in 万, and a chart drawn by RecView. setData fills the texts, then hands
 * the same bean to the chart and makes the card visible. Any exception along the way hides both
 * the card and the chart. clearRecView lets callers clear the chart's paths separately.
 */
package com.ralvadex.invoice.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.InvoiceRecommendListResponseBean;

public class CardView extends ConstraintLayout {

    private TextView dataSourceText;
    private TextView firstMonthText;
    private TextView secondMonthText;
    private TextView thirdMonthText;
    private TextView referPriceText;
    private RecView recView;

    public CardView(Context context) {
        super(context);
        initView();
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With attachToRoot set to true, inflate returns this layout itself, so the lookups below
        // search the card's own children.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.invoice_card_view, this, true);
        dataSourceText = (TextView) root.findViewById(R.id.carmodel_data_source);
        firstMonthText = (TextView) root.findViewById(R.id.carmodel_first_month);
        secondMonthText = (TextView) root.findViewById(R.id.carmodel_second_month);
        thirdMonthText = (TextView) root.findViewById(R.id.carmodel_third_month);
        referPriceText = (TextView) root.findViewById(R.id.carmodel_tv_refre_price);
        recView = (RecView) root.findViewById(R.id.carmodel_rect);
    }

    private static final String TAG = "CardView";

    /**
     * 设置数据
     */
    public void setData(InvoiceRecommendListResponseBean.InvoiceTableBean data) {
        try {
            // A null count is concatenated as the text "null" rather than throwing.
            dataSourceText.setText("数据来源于" + data.getInvoiceCount() + "条真实购车主裸车价格");
            // getPriceInfos must hold at least three entries. For example, with two entries the
            // first two month labels are set, get(2) throws, and the catch hides the card while
            // the earlier texts remain.
            firstMonthText.setText(data.getPriceInfos().get(0).getShowTime());
            secondMonthText.setText(data.getPriceInfos().get(1).getShowTime());
            thirdMonthText.setText(data.getPriceInfos().get(2).getShowTime());
            referPriceText.setText("指导价：" + data.getReferPrice() + "万");
            invalidate();
            // The chart gets the bean only after every text has been set. requestLayout and
            // invalidate then make it measure and draw again with the new data.
            recView.setData(data);
            recView.requestLayout();
            recView.invalidate();
            this.setVisibility(VISIBLE);
        } catch (Exception e) {
            // The catch does not restore visibility; a later successful setData shows the card
            // again, and recView.setData shows the chart.
            recView.setVisibility(GONE);
            // The whole card is hidden, not just the chart, so stale texts from a partial update
            // stay out of view.
            this.setVisibility(GONE);
            e.printStackTrace();
            Log.e(TAG, "setData: 数据错误");
        }
    }

    public void clearRecView(){
        recView.clearPaths();
    }

}
