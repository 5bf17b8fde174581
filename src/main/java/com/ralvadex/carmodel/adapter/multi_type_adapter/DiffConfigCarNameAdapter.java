/*
 * Binds the car name row: the name, a reference price or a fixed placeholder, the ask-price label,
 * an optional extra line about the price change and added configs, and a like percentage.
 * buildExtraParamText and buildLikePercentText build the two styled texts. A tap on the ask-price
 * view goes through BeanNameClickListener to onAskPriceClick, which sends a click event and starts
 * the price-ask intent.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultyTypeDiffConfigCarNameBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.utils.SpanUtils;

public class DiffConfigCarNameAdapter extends BaseMultiTypeAdapter<MultyTypeDiffConfigCarNameBean, BaseWrapperMultiTypeViewHolder> {
    public DiffConfigCarNameAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_muity_diff_config_car_name_view;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultyTypeDiffConfigCarNameBean item) {
        if (item == null) {
            return;
        }
        ((TextView) holder.getView(R.id.carmodel_name)).setText(StringUtils2.safeString(item.name));
        ((TextView) holder.getView(R.id.carmodel_price)).setText(TextUtils.isEmpty(StringUtils2.safeString(item.referPrice)) ? "暂无报价" : StringUtils2.safeString(item.referPrice));
        ((TextView) holder.getView(R.id.carmodel_ask_price)).setText(PriceAskRouter.getBottomPriceText());
        // The extra line is hidden only when referPriceSub is empty and insertConfigSum is empty
        // or parses to 0 or less. For example, referPriceSub "" with insertConfigSum "0" hides it,
        // and insertConfigSum "3" shows it.
        if (TextUtils.isEmpty(item.referPriceSub)
                && (TextUtils.isEmpty(item.insertConfigSum) || CarModelUtils.parseIntSafe(item.insertConfigSum) <= 0)) {
            ((TextView) holder.getView(R.id.carmodel_extra_param)).setVisibility(View.GONE);
        } else {
            ((TextView) holder.getView(R.id.carmodel_extra_param)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.carmodel_extra_param)).setText(buildExtraParamText(item));
        }
        ((TextView) holder.getView(R.id.carmodel_like_percent)).setText(buildLikePercentText(item.pvRatio));

        // The ids are normalized before the listener captures them, and onAskPriceClick uses these
        // for the intent. The event, however, reads item.serialId directly.
        String carId = StringUtils2.safeString(item.carId);
        String serialId = StringUtils2.safeString(item.serialId);
        ((TextView) holder.getView(R.id.carmodel_ask_price)).setOnClickListener(new BeanNameClickListener(this, item, serialId, carId));
    }

    /**
     * The event records the row position through carGroupIndex, and the price-ask intent is built
     * from the captured ids and fixed source tags.
     */
    final void onAskPriceClick(MultyTypeDiffConfigCarNameBean item, String serialId, String carId, View view) {
        EventBuilder.create()
                .setCtitle("xundijia")
                .setCrgn("chekuanliebiao")
                .setCpos(item.carGroupIndex)
                .setRefid(item.serialId)
                .setReftype("car_model")
                .sendClick();
        Intent intent = PriceAskRouter.createPriceAskIntentDefault(getContext(), serialId, carId, "xundijia",
                "chayipeizhiliebiaoye", "chekuanliebiao");
        getContext().startActivity(intent);
    }

    private SpannableStringBuilder buildLikePercentText(String pvRatio) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The scaled value is truncated toward zero by the int cast. If parseWanDouble returns
        // 0.256, the result is 25.6, which becomes 25%. Anything under 0.01 becomes 0.
        double d = CarModelUtils.parseWanDouble(pvRatio) * 100.0;
        int percent = (int) d;
        // A zero percentage returns an empty builder, which clears the TextView.
        if (percent == 0) {
            return builder;
        }
        builder.append((percent) + "%");

        // Only the suffix is tinted grey, so the percentage keeps the TextView's own color.
        builder.append(SpanUtils.setForegroundColor((CharSequence) ("的人喜欢"),
                0,
                "的人喜欢".length(),
                ContextCompat.getColor(this.getContext(), R.color.carmodel_c_646464)
        ));
        return builder;
    }

    /**
     * The result has up to two parts, each with a red highlighted value. With referPriceSub "2000"
     * and insertConfigSum "3", it reads "较上款+2000   新增3项配置".
     */
    private SpannableStringBuilder buildExtraParamText(MultyTypeDiffConfigCarNameBean item) {
        String referPriceSub = StringUtils2.safeString(item.referPriceSub);//较上款
        String insertConfigSum = StringUtils2.safeString(item.insertConfigSum);//新增
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(referPriceSub)) {
            builder.append("较上款");
            // The price difference always gets a "+" prefix, and both the sign and the value are
            // tinted red.
            builder.append(SpanUtils.setForegroundColor((CharSequence) ("+" + referPriceSub),
                    0,
                    ("+" + referPriceSub).length(),
                    ContextCompat.getColor(this.getContext(), R.color.carmodel_c_ff4b3b)
            ));
        }
        // A count that parses to 0 or less adds nothing, which leaves only the price part or an
        // empty builder.
        if (CarModelUtils.parseIntSafe(insertConfigSum) > 0) {
            // The three-space separator is added only when both parts are present.
            if (!TextUtils.isEmpty(referPriceSub)) {
                builder.append("   ");
            }

            builder.append("新增");
            String sub = insertConfigSum + "项";
            builder.append(SpanUtils.setForegroundColor((CharSequence) (sub),
                    0,
                    sub.length(),
                    ContextCompat.getColor(this.getContext(), R.color.carmodel_c_ff4b3b)
            ));
            builder.append("配置");
        }
        return builder;
    }
}
