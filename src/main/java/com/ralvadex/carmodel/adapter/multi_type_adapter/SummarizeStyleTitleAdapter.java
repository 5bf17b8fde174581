/*
 * Binds a child-title row for the car-style summary by writing the item's title into the layout's
 * single text view. The row has no click handling and keeps no state.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeCarStyleChildTitleBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

public class SummarizeStyleTitleAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeCarStyleChildTitleBean, BaseWrapperMultiTypeViewHolder> {
	public SummarizeStyleTitleAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.carmodel_summarize_car_style_parameter_view;
	}

	@Override
	protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeSummarizeCarStyleChildTitleBean item) {
		TextView textView = (TextView) holder.findViewById(R.id.carmodel_car_style_parameter);
		// A null title is shown as an empty string, so a recycled row does not keep the text it
		// had before.
		textView.setText(StringUtils2.nullToEmpty(item.getTitle()));
	}
}
