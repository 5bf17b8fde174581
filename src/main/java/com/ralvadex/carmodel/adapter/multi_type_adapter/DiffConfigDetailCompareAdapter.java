/*
 * Builds a one-line comparison against the previous car and writes it into the compare TextView.
 * The line joins five pieces in order: a grey prefix, preCarName plus a space in the default
 * color, a grey label, the count with its unit in red, and a grey suffix. The color is set per
 * piece, so the grey and red runs stay separate inside one SpannableStringBuilder.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultyTypeDiffConfigDetailCompareBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.SpanUtils;

public class DiffConfigDetailCompareAdapter extends BaseMultiTypeAdapter<MultyTypeDiffConfigDetailCompareBean, BaseWrapperMultiTypeViewHolder> {
    public DiffConfigDetailCompareAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_muity_diff_config_detail_compare_view;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultyTypeDiffConfigDetailCompareBean item) {
        // Both fields go through safeString before they are concatenated.
        String insertConfigSum = StringUtils2.safeString(item.insertConfigSum);
        String preCarName = StringUtils2.safeString(item.preCarName);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpanUtils.setForegroundColor((CharSequence) ("较"),
                0,
                "较".length(),
                ContextCompat.getColor(this.getContext(), R.color.carmodel_c_646464)
        ));
        // The car name is appended without a span, so it takes the TextView's default color.
        builder.append(preCarName+" ");
        builder.append(SpanUtils.setForegroundColor((CharSequence) ("新增"),
                0,
                "新增".length(),
                ContextCompat.getColor(this.getContext(), R.color.carmodel_c_646464)
        ));
        // The count is not checked, so "0" is rendered too. For example, insertConfigSum "5"
        // becomes "5项".
        String sub = insertConfigSum + "项";
        builder.append(SpanUtils.setForegroundColor((CharSequence) (sub),
                0,
                sub.length(),
                ContextCompat.getColor(this.getContext(), R.color.carmodel_c_ff4b3b)
        ));
        builder.append(SpanUtils.setForegroundColor((CharSequence) ("配置"),
                0,
                "配置".length(),
                ContextCompat.getColor(this.getContext(), R.color.carmodel_c_646464)
        ));
        ((TextView) holder.getView(R.id.carmodel_compare)).setText(builder);
    }
}
