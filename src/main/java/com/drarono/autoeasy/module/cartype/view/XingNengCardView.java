/*
 * Performance ranking card. setData takes the ranked property and the ranking page URL from the
 * first list item, then builds a title and a row of at most three ranked entries. An entry is
 * tagged when its model name matches the card's model and it has tag text. A tap opens the ranking
 * URL in a web-page activity, then sends an analytics event chosen by keywords in the property
 * name. setData fills mRankUrl and mPropertyName, and onClick reads them.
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
import com.drarono.autoeasy.tool.CollectionUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * 性能榜，点击时按性能项发送统计。
 */

@NBSInstrumented
public class XingNengCardView extends CardItemView<SeclectCarCardItem<List<SeclectCarCardItem.XingNengRankItem>>> implements View.OnClickListener {

    @BindView(R.id.iv_card_logo)
    ImageView ivCardLogo;
    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;
    @BindView(R.id.ll_card_container)
    LinearLayout llCardContainer;

    private SeclectCarCardItem<List<SeclectCarCardItem.XingNengRankItem>> mData;
    /**
     * For example model "A", level "紧凑型车" and property "刹车距离" give "A登上了紧凑型车刹车距离榜单".
     */
    static final String FORMAT_TITLE = "%s登上了%s%s榜单";
    /**
     * Taken from the first item in setData. It keeps its earlier value when setData returns early.
     */
    private String mRankUrl;
    /**
     * Only onClick reads this, to pick the analytics event.
     */
    private String mPropertyName;

    protected XingNengCardView(Context context) {
        super(context);
    }

    @Override
    protected int getRootViewId() {
        return 2130969549;
    }

    @Override
    protected void initViews() {
        ivCardLogo.setImageResource(R.drawable.ic_card_icon_xinche);
        // The whole card is the click target.
        setOnClickListener(this);
    }

    @Override
    public void setData(SeclectCarCardItem<List<SeclectCarCardItem.XingNengRankItem>> data) {
        mData = data;
        // mData is replaced before this check, so after an early return onClick sees the new item
        // and bails out if its list is empty.
        if (mData == null || CollectionUtils.isEmpty(mData.data)) {
            return;
        }
        List<SeclectCarCardItem.XingNengRankItem> xinNengList = mData.data;
        // Clears rows from an earlier call so they do not stack.
        llCardContainer.removeAllViews();
        // The first item's property and URL stand for the whole list.
        String propertyName = xinNengList.get(0).propertyName;
        mRankUrl = xinNengList.get(0).mobileRankUrl;
        mPropertyName = xinNengList.get(0).propertyName;
        tvCardTitle.setText(formatTitle(FORMAT_TITLE, mData.modelName, mData.modelLevel, propertyName));
        // Equal-width rows through weight 1, each pulled 5 dp outward on both sides.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0F;
        params.leftMargin = ResourceUtils.dp2px(-5);
        params.rightMargin = ResourceUtils.dp2px(-5);
        // Shows at most three rows; for example 4 items show 3.
        final int M = Math.min(xinNengList.size(), 3);
        for (int i = 0; i < M; i++) {
            SeclectCarCardItem.XingNengRankItem xingNengRankItem = xinNengList.get(i);
            View itemView = createItem(mData.modelName, xingNengRankItem);
            llCardContainer.addView(itemView, params);
        }
    }

    private View createItem(String modelName, SeclectCarCardItem.XingNengRankItem xingNengRankItem) {
        View itemRoot = ResourceUtils.getInflater(getContext()).inflate(R.layout.item_empty_one_xsb, this, false);
        ImageView ivTag = (ImageView) itemRoot.findViewById(R.id.iv_tag);
        TextView tvTag = (TextView) itemRoot.findViewById(R.id.tv_tag);
        TextView tvRank = (TextView) itemRoot.findViewById(R.id.tv_rank);
        TextView tvModelName = (TextView) itemRoot.findViewById(R.id.tv_model_name);
        TextView tvSaleVolume = (TextView) itemRoot.findViewById(R.id.tv_sale_volume);
        // leveNum goes straight to setText.
        tvRank.setText(xingNengRankItem.leveNum);
        tvModelName.setText(xingNengRankItem.modelName + " " + xingNengRankItem.styleName);
        tvSaleVolume.setText(xingNengRankItem.displayValue);
        // Rows are matched to the card's model by name, not by id, and a row with empty tabText is
        // never tagged.
        if (!ResourceUtils.isEmpty(xingNengRankItem.tabText) && StringUtils.isEqual(modelName, xingNengRankItem.modelName)) {
            String tabText = xingNengRankItem.tabText;
            tvTag.setText(formatTag(tabText));
            ivTag.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.VISIBLE);
        } else {
            ivTag.setVisibility(View.GONE);
            tvTag.setVisibility(View.GONE);
        }
        return itemRoot;
    }

    /**
     * A four-character tag is split into two lines of two, so "ABCD" becomes "AB\nCD". An empty
     * tag gives "", and any other length is returned unchanged.
     */
    private String formatTag(String tabText) {
        if (ResourceUtils.isEmpty(tabText)) {
            return "";
        }
        if (tabText.length() == 4) {
            return new StringBuilder(tabText).insert(2, "\n").toString();
        }
        return tabText;
    }

    private SpannableString formatTitle(String formatTitle, String modelName, String modelLevel, String propertyName) {
        String rank = String.format(formatTitle, modelName, modelLevel, propertyName);
        SpannableString spannableString = new SpannableString(rank);
        int start = 0;
        // The format starts with the model name, so the blue span covers indices 0 to its length.
        int end = start + modelName.length();
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.blue)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The exit trace call runs before the early return, so enter and exit stay paired on every
        // path.
        if (mData == null || CollectionUtils.isEmpty(mData.data) || ResourceUtils.isEmpty(mRankUrl)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        Router2.build("com.drarono.autoeasy.module.cartype.MobileSiteActivity").with("url", mRankUrl).with("from_right", true).anim(R.anim.activity_slide_in_from_right, R.anim.empty).go(getContext());
        int value;
        // Keywords are tested in order and the first match picks the event. For example "刹车距离"
        // gives 173, and a property with none of the three keywords gives 172.
        if (mPropertyName.contains("绕桩")) {
            value = 174;
        } else if (mPropertyName.contains("变线")) {
            value = 175;
        } else if (mPropertyName.contains("刹车")) {
            value = 173;
        } else {
            value = 172;
        }
        AnalyticsTracker2.onEvent(value);
        NBSEventTraceEngine.onClickEventExit();
    }
}
