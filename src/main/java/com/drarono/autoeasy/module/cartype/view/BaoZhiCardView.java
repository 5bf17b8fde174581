/*
 * Renders a card comparing the five-year residual ratio of the first two models in its data. Each
 * value is formatted as a whole percent and the higher one is colored. A comparison title is built
 * with both model names highlighted, and clicking a name opens that model's brand page. If equal
 * percentages are shown, the two models are treated as equal for both the coloring and the title.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.model.SeclectCarCardItem;
import com.drarono.autoeasy.module.cartype.model.SeclectCarCardItem.BaoZhiRankItem;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import java.text.NumberFormat;
import java.util.List;

public class BaoZhiCardView extends CardItemView<SeclectCarCardItem<List<BaoZhiRankItem>>> {

    @BindView(R.id.tvLeftValue)
    TextView tvLeftValue;

    @BindView(R.id.tvRightValue)
    TextView tvRightValue;

    @BindView(R.id.tvLeftName)
    TextView tvLeftName;

    @BindView(R.id.tvRightName)
    TextView tvRightName;

    @BindView(R.id.tvCardTitle)
    TextView tvCardTitle;

    @BindView(R.id.ivCardLogo)
    ImageView ivCardLogo;

    @BindView(R.id.graphicview)
    CompareGraphicView graphicview;
    /**
     * A default percent format shows no fraction digits, so 0.853 becomes "85%"; the equality
     * check compares these rounded strings.
     */
    NumberFormat percentFormat = NumberFormat.getPercentInstance();
    /**
     * The first %s is the left model name and the second the right one; formatTitle relies on
     * exactly one character between them.
     */
    final static String TEXT_FORMAT_HIGH = "%s比%s保值率高";
    final static String TEXT_FORMAT_LOW = "%s比%s保值率低";
    final static String TEXT_FORMAT_SAME = "%s和%s保值率相同";
    protected BaoZhiCardView(Context context) {
        super(context);
    }



    @Override
    protected int getRootViewId() {
        return R.layout.select_car_card_baozhi;
    }

    @Override
    protected void initViews() {
        ivCardLogo.setImageResource(R.drawable.icon_car_baozhi_card);
    }

    @Override
    public void setData(final SeclectCarCardItem<List<BaoZhiRankItem>> item) {
        // A null item, empty data or fewer than two entries leaves the card unchanged; only the
        // first two entries are used.
        if(item==null) return;
        List<BaoZhiRankItem> datas = item.data;
        if(CollectionUtils.isEmpty(datas)) return;

        if(datas.size()>=2){
            final BaoZhiRankItem leftCar = datas.get(0);
            final BaoZhiRankItem rightCar = datas.get(1);
            // A null entry in either slot also leaves the card unchanged.
            if(leftCar==null||rightCar==null) return;

            graphicview.setData(leftCar.residualRatio5,rightCar.residualRatio5,true);

            String leftValue = percentFormat.format(leftCar.residualRatio5);
            String rightValue =percentFormat.format(rightCar.residualRatio5);

            // Compared as displayed text, so 0.851 and 0.849 both show "85%" and count as equal.
            boolean equal = StringUtils.isEqual(leftValue,rightValue);
            tvLeftValue.setText(leftValue);
            tvRightValue.setText(rightValue);
            // Ties and display-equal values highlight the left value; otherwise the larger raw
            // ratio gets the highlight color.
            if(leftCar.residualRatio5>=rightCar.residualRatio5||equal){
                tvLeftValue.setTextColor(ResourceUtils.getColor(R.color.agent_price_hight));
                tvRightValue.setTextColor(ResourceUtils.getColor(R.color.car_param_text));
            }else {
                tvLeftValue.setTextColor(ResourceUtils.getColor(R.color.car_param_text));
                tvRightValue.setTextColor(ResourceUtils.getColor(R.color.agent_price_hight));
            }
            tvLeftName.setText(leftCar.modelName);
            tvRightName.setText(rightCar.modelName);
            tvLeftName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    BrandActivity.start(getContext(),String.valueOf(leftCar.modelId),leftCar.modelName);
                    /** ---------- 打点统计 -------------- */
                    AnalyticsTracker2.onEvent(182);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            tvRightName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    BrandActivity.start(getContext(),String.valueOf(rightCar.modelId),rightCar.modelName);
                    AnalyticsTracker2.onEvent(183);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // The equality check comes first, so display-equal values use the "same" text even
            // when the raw ratios differ; otherwise the greater raw ratio picks the higher or
            // lower text.
            SpannableString title = equal?formatTitle(TEXT_FORMAT_SAME,leftCar.modelName,rightCar.modelName):
                    leftCar.residualRatio5>rightCar.residualRatio5?formatTitle(TEXT_FORMAT_HIGH,leftCar.modelName,rightCar.modelName):
                            formatTitle(TEXT_FORMAT_LOW,leftCar.modelName,rightCar.modelName);
            tvCardTitle.setText(title);
        }

    }


    /**
     * Colors both names gray. The right name is assumed to start one character after the left
     * name. Example: left "AB", right "CDE" with the high format gives "AB比CDE保值率高", with spans
     * [0,2) and [3,6).
     */
    private SpannableString formatTitle(String format, String leftValue, String rightValue) {
        SpannableString spannableString = new SpannableString(String.format(format, leftValue, rightValue));
        int leftValueLength = leftValue.length();
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.home_text_gray)), 0, leftValueLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int rightValueStart = leftValueLength + 1;
        int rightValueEnd = rightValueStart + rightValue.length();
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.home_text_gray)), rightValueStart, rightValueEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
