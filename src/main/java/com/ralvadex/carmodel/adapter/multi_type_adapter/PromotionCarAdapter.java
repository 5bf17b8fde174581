/*
 * Binds one promoted car row: the name, the activity price, the reduction and a struck-through
 * reference price, each shown with 万 appended and hidden when its string is empty, plus a flow of
 * tag chips. Two buttons report taps to the ItemClickCallback with an action code, the row's bean,
 * the tapped view and the holder's position. The carmodel_ask_price view sends 110 and the
 * carmodel_call_phone view sends 20190820, so one callback can tell them apart. createTagAdapter
 * supplies the chip views for the tag flow.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils2;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.PromotionDetailResponseBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypePromotionDetailCarItemBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.widget.flowlayout.FlowLayout;
import com.ralvadex.carmodel.widget.flowlayout.FlowTagAdapter;
import com.ralvadex.carmodel.widget.flowlayout.TagFlowLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class PromotionCarAdapter extends BaseMultiTypeAdapter<MultiTypePromotionDetailCarItemBean, BaseWrapperMultiTypeViewHolder> {

	private ItemClickCallback listener;

	public PromotionCarAdapter(Context context, ItemClickCallback listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.carmodel_item_promotion_detail_car_item;
	}

	@Override
	protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder,
			@NonNull final MultiTypePromotionDetailCarItemBean item) {// 车型信息
		PromotionDetailResponseBean.CarListBean bean = item.getBean();
		// A null bean returns before any text, visibility or listener is set for this row.
		if (bean == null) return;
		((TextView) holder.findViewById(R.id.carmodel_title)).setText(StringUtils2.nullToEmpty(bean.getCarName()));
		String actPrice = bean.getActPrice();
		// Visibility is set in both branches, so each bind decides it from this bean alone; a
		// price of "12.5" is shown as "12.5万".
		if (StringUtils2.isEmpty(actPrice)) {
			((TextView) holder.findViewById(R.id.carmodel_price)).setVisibility(View.GONE);
		} else {
			((TextView) holder.findViewById(R.id.carmodel_price)).setVisibility(View.VISIBLE);
			((TextView) holder.findViewById(R.id.carmodel_price)).setText(actPrice + "万");
		}
		String favPrice = bean.getFavPrice();
		if (StringUtils2.isEmpty(favPrice)) {
			holder.findViewById(R.id.carmodel_reduce_price).setVisibility(View.GONE);
		} else {
			holder.findViewById(R.id.carmodel_reduce_price).setVisibility(View.VISIBLE);
			((TextView) holder.findViewById(R.id.carmodel_reduce_price)).setText(favPrice + "万");
		}
		String referPrice = bean.getReferPrice();
		if (!StringUtils2.isEmpty(referPrice)) {
			// Strike-through is added to the paint's flags, which keep anti-aliasing.
			TextView originPrice = (TextView) holder.findViewById(R.id.carmodel_origin_price);
			originPrice.setVisibility(View.VISIBLE);
			originPrice.getPaint().setFlags(originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			originPrice.setText(referPrice + "万");
		} else {
			holder.findViewById(R.id.carmodel_origin_price).setVisibility(View.GONE);
		}
		TagFlowLayout tagFlow = (TagFlowLayout) holder.findViewById(R.id.carmodel_tag);
		List<String> tags = bean.getTags();
		// A null tag list and an empty one both hide the flow layout; otherwise a new tag adapter
		// is built for this bind.
		if (tags != null && tags.size() > 0) {
			tagFlow.setVisibility(View.VISIBLE);
			tagFlow.setAdapter(createTagAdapter(tags));
		} else {
			tagFlow.setVisibility(View.GONE);
		}
		holder.findViewById(R.id.carmodel_ask_price).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				// The bean is read from item and the position from getPosition(holder) at click
				// time; when no callback was given, the tap does nothing.
				if (listener != null) listener.onItemClick(110, item.getBean(), v, getPosition(holder));
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		holder.findViewById(R.id.carmodel_call_phone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				if (listener != null) listener.onItemClick(20190820, item.getBean(), v, getPosition(holder));
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	/**
	 * Each tag string becomes a chip inflated from the seller flow-layout item without being
	 * attached to the parent. If this adapter has no context, a blank TextView built from the
	 * parent's context is returned instead, so the flow layout still gets a view for that
	 * position.
	 */
	public FlowTagAdapter<String> createTagAdapter(List<String> car_model_tag){
		return new FlowTagAdapter<String>(car_model_tag) {
			@Override
			public View getView(FlowLayout parent, int position, String s) {
				if(PromotionCarAdapter.this.getContext()!=null){
					View inflate = LayoutInflater.from(PromotionCarAdapter.this.getContext()).inflate(R.layout.carmodel_view_item_car_seller_flowlayout_item, parent, false);
					TextView textView = (TextView) inflate.findViewById(R.id.tv_car_city_item);
					textView.setText(s);
					return inflate;
				}
				return new TextView(parent.getContext());
			}
		};
	}
}
