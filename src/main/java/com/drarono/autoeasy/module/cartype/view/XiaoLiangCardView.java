/*
 * Sales ranking card. setData builds a title naming the model, its level and the sale month, then
 * rebuilds a row of at most three ranked models, tagging the card's own model. Tapping anywhere on
 * the card opens the ranking list activity, filtered by a level that getLevel derives from the
 * modelLevel text. mData holds the last item passed in, and both onClick and getLevel read it.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.model.SeclectCarCardItem;
import com.drarono.autoeasy.module.cartype.model.SerialRankingListParamModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * 销量榜。
 */
@NBSInstrumented
class XiaoLiangCardView extends CardItemView<SeclectCarCardItem<List<SeclectCarCardItem.XiaoLiangRankItem>>> implements View.OnClickListener {

    @BindView(R.id.iv_card_logo)
    ImageView ivCardLogo;
    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;
    @BindView(R.id.ll_card_container)
    LinearLayout llCardContainer;

    private SeclectCarCardItem<List<SeclectCarCardItem.XiaoLiangRankItem>> mData;
    /**
     * For example model "A", level "紧凑型车" and month "5" give "A登上了紧凑型车5月销量榜单"; the model name
     * comes first, which formatTitle depends on.
     */
    static final String FORMAT = "%s登上了%s%s月销量榜单";

    public XiaoLiangCardView(Context context) {
        super(context);
    }

    @Override
    protected int getRootViewId() {
        return 2130969548;
    }

    @Override
    protected void initViews() {
        ivCardLogo.setImageResource(R.drawable.ic_card_icon_xinche);
        // The whole card is the click target, not a single child view.
        setOnClickListener(this);
    }

    @Override
    public void setData(SeclectCarCardItem<List<SeclectCarCardItem.XiaoLiangRankItem>> data) {
        mData = data;
        // mData is already replaced when this returns, so the old rows and title stay on screen
        // while clicks use the new item.
        if (mData == null || CollectionUtils.isEmpty(mData.data)) {
            return;
        }
        List<SeclectCarCardItem.XiaoLiangRankItem> xiaoLiangRankItems = mData.data;
        // Clears rows left by an earlier call, so repeated setData calls do not stack rows.
        llCardContainer.removeAllViews();
        // The month is taken from the first item only.
        String saleMonth = xiaoLiangRankItems.get(0).saleMonth;
        tvCardTitle.setText(formatTitle(FORMAT, mData.modelName, mData.modelLevel, saleMonth));
        // Width 0 with weight 1 gives each row an equal share of the container. The negative
        // margins pull each row 5 dp outward on both sides.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0F;
        params.leftMargin = ResourceUtils.dp2px(-5);
        params.rightMargin = ResourceUtils.dp2px(-5);
        // Caps the rows at three, so 5 items show 3 and 2 items show 2.
        final int M = Math.min(xiaoLiangRankItems.size(), 3);
        for (int i = 0; i < M; i++) {
            SeclectCarCardItem.XiaoLiangRankItem xiaoLiangRankItem = xiaoLiangRankItems.get(i);
            // A row is tagged when its modelId equals the card's modelId.
            llCardContainer.addView(createItem(xiaoLiangRankItem, xiaoLiangRankItem.modelId == data.modelId), params);
        }
    }

    private View createItem(SeclectCarCardItem.XiaoLiangRankItem xiaoLiangRankItem, boolean isCurrentModel) {
        // Inflated with this card as parent only to get layout params; it is not attached here,
        // because setData adds it to llCardContainer.
        View itemRoot = ResourceUtils.getInflater(getContext()).inflate(R.layout.item_empty_one_xsb, this, false);
        TextView tvRank = (TextView) itemRoot.findViewById(R.id.tv_rank);
        TextView tvModelName = (TextView) itemRoot.findViewById(R.id.tv_model_name);
        TextView tvSaleVolume = (TextView) itemRoot.findViewById(R.id.tv_sale_volume);
        ImageView ivTag = (ImageView) itemRoot.findViewById(R.id.iv_tag);
        TextView tvTag = (TextView) itemRoot.findViewById(R.id.tv_tag);
        if (isCurrentModel) {
            tvTag.setText("销量");
            ivTag.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.VISIBLE);
        } else {
            ivTag.setVisibility(View.GONE);
            tvTag.setVisibility(View.GONE);
        }
        // Concatenating with "" passes a String, so a numeric rank shows as text instead of being
        // taken as a resource id.
        tvRank.setText(xiaoLiangRankItem.levelRank + "");
        tvModelName.setText(xiaoLiangRankItem.modelName);
        tvSaleVolume.setText(xiaoLiangRankItem.saleVolume + "辆");
        return itemRoot;
    }

    private SpannableString formatTitle(String format, String modelName, String modelLevel, String saleMonth) {
        String rank = String.format(format, modelName, modelLevel, saleMonth);
        SpannableString spannableString = new SpannableString(rank);
        int start = 0;
        // The span runs from 0 to the model name's length because the format starts with the name;
        // for "A" it colours only index 0.
        int end = start + modelName.length();
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.blue)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (mData != null) {
            AnalyticsTracker2.onEvent(176);
            Router2.build("com.drarono.autoeasy.module.cartype.SerialRankingListActivity")
                    .with("serial_level", getLevel())
                    .go(getContext());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Tests modelLevel with contains in a fixed order, and the first match wins. "中大型SUV" matches
     * "SUV" before "中大" is tried, so it gives LEVEL_ALL_SUV. "中大型车" does not contain "中型" as a run
     * of characters, so it reaches the "中大" branch. A null item, an empty level or no match all
     * give LEVEL_ALL.
     */
    private int getLevel() {
        if (mData != null) {
            String modelLevel = mData.modelLevel;
            if (ResourceUtils.isEmpty(modelLevel)) {
                return SerialRankingListParamModel.LEVEL_ALL;
            }
            if (modelLevel.contains("MPV")) {
                return SerialRankingListParamModel.LEVEL_MPV;
            } else if (modelLevel.contains("SUV")) {
                return SerialRankingListParamModel.LEVEL_ALL_SUV;
            } else if (modelLevel.contains("小型")) {
                return SerialRankingListParamModel.LEVEL_SEDAN_XX;
            } else if (modelLevel.contains("中型")) {
                return SerialRankingListParamModel.LEVEL_SEDAN_ZX;
            } else if (modelLevel.contains("中大")) {
                return SerialRankingListParamModel.LEVEL_SEDAN_ZDX;
            } else if (modelLevel.contains("紧凑")) {
                return SerialRankingListParamModel.LEVEL_SEDAN_JCX;
            }
        }
        return SerialRankingListParamModel.LEVEL_ALL;
    }
}
