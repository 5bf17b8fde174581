package com.ralvadex.invoice.adapter;

import presenter.AnalyticsTracker;
import presenter.ItemClickCallback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.carmodel.bean.InvoiceSerialListResponseBean;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralvadex.invoice.view.InvoicePriceSerialListActivity;

/**
 * Trim rows for one series. Rows with a minimum price show a styled price, count and discount.
 * Rows without one show a placeholder and an upload prompt, and report a different click code.
 */
public class InvoiceSerialCarAdapter extends BaseMultiTypeAdapter<InvoiceSerialListResponseBean.CarListInfo.CarList, BaseWrapperMultiTypeViewHolder> {
    private Context context;
    private ItemClickCallback listener;
    private String sourceTag = "";

    public InvoiceSerialCarAdapter(Context context, ItemClickCallback listener, String sourceTag) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.sourceTag = sourceTag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.invoice_serial_list_item;
    }

    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull final InvoiceSerialListResponseBean.CarListInfo.CarList carList) {
        TextView tvYearCarName = (TextView) holder.getView(R.id.carmodel_tv_car_name);
        TextView tvReferPrice = (TextView) holder.getView(R.id.carmodel_refer_price);
        TextView tvNew = (TextView) holder.getView(R.id.carmodel_new);
        TextView tvEarlyBirdPrice = (TextView) holder.getView(R.id.carmodel_price);
        TextView tvAverageDiscount = (TextView) holder.getView(R.id.carmodel_youhui);
        TextView tvInvoiceNum = (TextView) holder.getView(R.id.carmodel_info_num);
        View carmodelFlContent = (View) holder.getView(R.id.carmodel_fl_content);
        // A null row binds nothing.
        if (carList != null) {
            tvYearCarName.setText(carList.year + "款 " + carList.carName);

            if (!TextUtils.isEmpty(carList.referPrice)) {
                tvReferPrice.setVisibility(View.VISIBLE);
                tvReferPrice.setText("指导价:" + carList.referPrice);
            } else {
                tvReferPrice.setVisibility(View.GONE);
            }
            // Only the exact string "1" shows the new badge.
            if ("1".equals(carList.latestStatus)) {
                tvNew.setVisibility(View.VISIBLE);
            } else {
                tvNew.setVisibility(View.GONE);
            }
            String bbPrice = carList.minPrice;
            if (!TextUtils.isEmpty(bbPrice)) {
                tvEarlyBirdPrice.setTextColor(ContextCompat.getColor(context, R.color.carmodel_c_FF4b3a));
                tvEarlyBirdPrice.setVisibility(View.VISIBLE);
                // Base size is 24sp; the spans below override it per character.
                tvEarlyBirdPrice.setTextSize(24);
                SpannableStringBuilder builder = new SpannableStringBuilder(bbPrice);
                // 数字和小数点加大加粗标红，其余字符用小号黑色
                for (int i = 0; i < builder.length(); i++) {
                    char c = builder.charAt(i);
                    // E.g. "12.58万" gives "12.58" in red bold at 24dip and "万" in black at 12dip.
                    // The true flag makes AbsoluteSizeSpan use dip units.
                    if ((c >= '0' && c <= '9') || c == '.') {
                        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.carmodel_c_ff4b3b)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new AbsoluteSizeSpan(24, true), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.carmodel_black_222222)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new AbsoluteSizeSpan(12, true), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                tvEarlyBirdPrice.setText(builder);
                if (!TextUtils.isEmpty(carList.count)) {
                    tvInvoiceNum.setVisibility(View.VISIBLE);
                    tvInvoiceNum.setText(carList.count);
                    tvInvoiceNum.setTextColor(ContextCompat.getColor(context, R.color.carmodel_c_646464));
                    if (context != null) {
                        Drawable drawableRight = context.getResources().getDrawable(R.drawable.invoice_icon_arrow_right);
                        // setCompoundDrawables needs bounds already set, so the drawable's minimum
                        // size is applied first.
                        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                        tvInvoiceNum.setCompoundDrawables(null, null, drawableRight, null);
                    }
                } else {
                    tvInvoiceNum.setVisibility(View.GONE);
                }
                if (listener != null) {
                    carmodelFlContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            // Analytics gets a 1-based position, the callback the 0-based layout
                            // position. The last analytics argument is "=" here and "" in the
                            // no-price branch.
                            AnalyticsTracker.onItemClickEvent(carList.carId, (holder.getLayoutPosition()+1)+"", "chekuan", "=");
                            // Code 20200918 with the row bean marks a priced row. The no-price
                            // branch uses its own code and passes no item.
                            listener.onItemClick(InvoicePriceSerialListActivity.EVENT_CAR_PRICE_CLICK, carList, null, holder.getLayoutPosition());
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
                // The discount view stays visible either way. With no discount, a fixed message is
                // shown.
                if (!TextUtils.isEmpty(carList.discount)) {
                    tvAverageDiscount.setVisibility(View.VISIBLE);
                    String text = "裸车平均优惠" + carList.discount;
                    SpannableStringBuilder span = new SpannableStringBuilder(text);
                    span.setSpan(new ForegroundColorSpan(DensityUtils2.getResources().getColor(R.color.carmodel_c_ff4b3b)), 4, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvAverageDiscount.setText(span);
                } else {
                    tvAverageDiscount.setText("暂无优惠");
                    tvAverageDiscount.setVisibility(View.VISIBLE);
                }
            } else {
                // No price: the discount is hidden, the price shows a grey placeholder at 18sp,
                // and the count view becomes a blue upload prompt with a blue arrow.
                tvInvoiceNum.setVisibility(View.VISIBLE);
                tvAverageDiscount.setVisibility(View.GONE);
                tvEarlyBirdPrice.setVisibility(View.VISIBLE);
                tvEarlyBirdPrice.setText("暂无");
                tvEarlyBirdPrice.setTextSize(18);
                tvEarlyBirdPrice.setTextColor(ContextCompat.getColor(context, R.color.carmodel_c_A7A7A7));
                tvInvoiceNum.setText("上传裸车价");
                tvInvoiceNum.setTextColor(ContextCompat.getColor(context, R.color.carmodel_c_3377FF));
                if (context != null) {
                    Drawable drawableRight = context.getResources().getDrawable(R.drawable.invoice_icon_arrow_right_blue);
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                    tvInvoiceNum.setCompoundDrawables(null, null, drawableRight, null);
                }
                if (listener != null) {
                    carmodelFlContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            AnalyticsTracker.onItemClickEvent(carList.carId, (holder.getLayoutPosition()+1)+"", "chekuan", "");
                            listener.onItemClick(InvoicePriceSerialListActivity.EVENT_PUBLISH_CLICK, null, null, holder.getLayoutPosition());
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }
        }
    }
}
