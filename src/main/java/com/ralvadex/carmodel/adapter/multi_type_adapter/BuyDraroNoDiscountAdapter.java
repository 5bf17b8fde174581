/*
 * Binds a payment-plan row: a title, plus down-payment and monthly-payment lines built from string
 * templates, with the amount inside each line drawn larger and bold. Both lines go through the
 * same steps: format the template with the amount, find the amount inside the result, and span
 * that range. Tapping the row opens the bean's link through Router2, or shows a toast when the
 * link is empty.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils2;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeBuyDraroNoDiscountBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.ToastUtils;

public class BuyDraroNoDiscountAdapter extends BaseMultiTypeAdapter<MultiTypeBuyDraroNoDiscountBean, BaseWrapperMultiTypeViewHolder> {

    private ItemClickCallback listener;

    /**
     * Field initializers run after the super constructor returns, so getContext() here already
     * sees the constructor's context. The dimension is read once per adapter and truncated from
     * float pixels to int.
     */
    private final int spanTextSize = (int) getContext().getResources().getDimension(R.dimen.s24);

    public BuyDraroNoDiscountAdapter(Context context, ItemClickCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_buy_drarono_discount;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull final MultiTypeBuyDraroNoDiscountBean multiTypeBuyDraroNoDiscountBean) {
        ((TextView) holder.findView(R.id.title)).setText(StringUtils2.safeString(multiTypeBuyDraroNoDiscountBean.getTitle()));
        String downPayment = getContext().getResources().getString(R.string.carmodel_s_buy_car_down_payment);
        String monthPayment = getContext().getResources().getString(R.string.carmodel_s_buy_car_month_payment);
        String downs = multiTypeBuyDraroNoDiscountBean.getDownPayment();
        String months = multiTypeBuyDraroNoDiscountBean.getMonthPayment();
        // An empty or null down payment skips the whole block and leaves the down-payment view's
        // text as it is.
        if (!TextUtils.isEmpty(downs)) {
            downPayment = String.format(downPayment, downs);
            SpannableStringBuilder spanString = new SpannableStringBuilder();
            spanString.append(downPayment);
            // The span covers the first occurrence of the amount in the formatted text, end
            // exclusive. With a template "Down %s" and an amount of "3.5", indexOf gives 5, so the
            // size and bold spans cover characters 5 to 8.
            spanString.setSpan(new AbsoluteSizeSpan(spanTextSize), downPayment.indexOf(multiTypeBuyDraroNoDiscountBean.getDownPayment()), downPayment.indexOf(multiTypeBuyDraroNoDiscountBean.getDownPayment()) + multiTypeBuyDraroNoDiscountBean.getDownPayment().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), downPayment.indexOf(multiTypeBuyDraroNoDiscountBean.getDownPayment()), downPayment.indexOf(multiTypeBuyDraroNoDiscountBean.getDownPayment()) + multiTypeBuyDraroNoDiscountBean.getDownPayment().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) holder.findView(R.id.carmodel_down_payment)).setText(spanString);
        }
        if (!TextUtils.isEmpty(months)) {
            // Follows the same steps as the down payment, but reads getMonthPayment again for the
            // format argument and span bounds instead of using the months local.
            monthPayment = String.format(monthPayment, multiTypeBuyDraroNoDiscountBean.getMonthPayment());
            SpannableStringBuilder spanString = new SpannableStringBuilder();
            spanString.append(monthPayment);
            spanString.setSpan(new AbsoluteSizeSpan(spanTextSize), monthPayment.indexOf(multiTypeBuyDraroNoDiscountBean.getMonthPayment()), monthPayment.indexOf(multiTypeBuyDraroNoDiscountBean.getMonthPayment()) + multiTypeBuyDraroNoDiscountBean.getMonthPayment().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), monthPayment.indexOf(multiTypeBuyDraroNoDiscountBean.getMonthPayment()), monthPayment.indexOf(multiTypeBuyDraroNoDiscountBean.getMonthPayment()) + multiTypeBuyDraroNoDiscountBean.getMonthPayment().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) holder.findView(R.id.carmodel_month_payment)).setText(spanString);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read at tap time, so it reflects the bean's value at that moment.
                String url = multiTypeBuyDraroNoDiscountBean.getLink();
                // An empty link shows a toast instead of navigating; otherwise Router2 builds a
                // route from the URL and starts it with the adapter's context.
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.show("Url为空");
                } else {
                    Router2.build(url).go(getContext());
                }
            }
        });
    }
}
