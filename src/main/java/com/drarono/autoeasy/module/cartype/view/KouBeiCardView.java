/*
 * Shows a reputation comparison card for two models, taken from the first two items of the card
 * data. setData draws their scores as fractions in the comparison graphic and fills the names,
 * rating bars and score texts. It also builds a title saying which model scores higher and by how
 * much, and lists up to two reputation tags for each side. Tapping either name reports an
 * analytics event and opens BrandActivity for that model.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.model.SeclectCarCardItem;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * 口碑对比
 */
public class KouBeiCardView extends CardItemView<SeclectCarCardItem<List<SeclectCarCardItem.KouBeiItem>>> {

    @BindView(R.id.iv_card_logo)
    ImageView ivCardLogo;

    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;

    @BindView(R.id.graphicview)
    CompareGraphicView graphicview;

    @BindView(R.id.tv_left_name)
    TextView tvLeftName;

    @BindView(R.id.tv_right_name)
    TextView tvRightName;

    @BindView(R.id.rating_left_score)
    RatingBar ratingLeftScore;

    @BindView(R.id.tv_left_score)
    TextView tvLeftScore;

    @BindView(R.id.rating_right_score)
    RatingBar ratingRightScore;

    @BindView(R.id.tv_right_score)
    TextView tvRightScore;

    @BindView(R.id.fl_left_tags_view)
    FlexboxLayout flLeftTagsView;

    @BindView(R.id.fl_right_tags_view)
    FlexboxLayout flRightTagsView;

    protected KouBeiCardView(Context context) {
        super(context);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.view_select_car_item_koubei;
    }

    @Override
    protected void initViews() {
        // Only the logo is fixed here; every other view is filled by setData.
        ivCardLogo.setImageResource(R.drawable.ic_select_card_koubei);
    }

    /**
     * Adds at most the first two tags to the given layout, each 24dp high and at most 68dp wide.
     * Only the first tag gets a 6dp right margin, which spaces it from the second. A null or empty
     * list adds nothing.
     */
    private void addReputation(FlexboxLayout parent, List<SeclectCarCardItem.KoubeiTag> reputations) {
        if (!CollectionUtils.isEmpty(reputations)) {
            FlexboxLayout.LayoutParams params1 = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ResourceUtils.dp2px(24.0F));
            params1.setMaxWidth(ResourceUtils.dp2px(68.0F));
            params1.rightMargin = ResourceUtils.dp2pxRound(6.0F);
            parent.addView(addReputation(reputations.get(0)), params1);
            if (reputations.size() > 1) {
                FlexboxLayout.LayoutParams params2 = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ResourceUtils.dp2px(24.0F));
                params2.setMaxWidth(ResourceUtils.dp2px(68.0F));
                parent.addView(addReputation(reputations.get(1)), params2);
            }
        }
    }

    /**
     * Builds one tag chip. A good tag gets the good background with white text; any other tag gets
     * the bad background with the yc_cff654f color.
     */
    private View addReputation(SeclectCarCardItem.KoubeiTag reputation) {
        TextView textView = new TextView(getContext());
        textView.setText(reputation.name);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        int drawable = R.drawable.background_bad_koubei;
        if (reputation.isGood()) {
            drawable = R.drawable.background_good_koubei;
        }
        textView.setTextColor(ResourceUtils.getColor(reputation.isGood() ? R.color.white : R.color.yc_cff654f));
        textView.setBackgroundResource(drawable);
        return textView;
    }

    @Override
    public void setData(SeclectCarCardItem<List<SeclectCarCardItem.KouBeiItem>> data) {
        // Each early return leaves the views as they were, so data with fewer than two items or a
        // null item does not clear an earlier comparison.
        if (data == null) return;
        List<SeclectCarCardItem.KouBeiItem> kouBeiItems = data.data;
        if (CollectionUtils.isEmpty(kouBeiItems) || kouBeiItems.size() < 2) return;
        final SeclectCarCardItem.KouBeiItem leftCar = kouBeiItems.get(0);
        final SeclectCarCardItem.KouBeiItem rightCar = kouBeiItems.get(1);
        if (leftCar == null || rightCar == null) return;
        // Scores are divided by 5 before they reach the graphic, so a score of 4.5 is passed as
        // 0.9.
        graphicview.setData(leftCar.raiting/5F, rightCar.raiting/5F, true);

        tvLeftName.setText(leftCar.modelName);
        tvRightName.setText(rightCar.modelName);
        // The listeners capture the final left and right items, so each setData call replaces them
        // with listeners for the current pair.
        tvLeftName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                AnalyticsTracker2.onEvent(190);
                BrandActivity.start(getContext(), String.valueOf(leftCar.modelId), leftCar.modelName);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tvRightName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                AnalyticsTracker2.onEvent(191);
                BrandActivity.start(getContext(), String.valueOf(rightCar.modelId), rightCar.modelName);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Each bar ends at the model's score.
        setRating(ratingLeftScore, leftCar.raiting);
        setRating(ratingRightScore, rightCar.raiting);

        tvLeftScore.setText(leftCar.raiting + "分");
        tvRightScore.setText(rightCar.raiting + "分");

        SpannableString spannableString = null;
        // Equal scores use the same-score text. Otherwise the absolute difference goes into the
        // higher or lower text with one decimal, so 4.5 against 4.2 reads "0.3".
        if(leftCar.raiting == rightCar.raiting) {
            String format = String.format(TEXT_FORMAT_SAME, leftCar.modelName, rightCar.modelName);
            spannableString = formatTitle(format, leftCar.modelName, rightCar.modelName);
        }else {
            float dif = Math.abs(leftCar.raiting - rightCar.raiting);
            if(leftCar.raiting > rightCar.raiting){
                String format = String.format(TEXT_FORMAT_HIGHT, leftCar.modelName, rightCar.modelName, dif);
                spannableString = formatTitle(format, leftCar.modelName, rightCar.modelName);
            }else{
                String format = String.format(TEXT_FORMAT_LOW, leftCar.modelName, rightCar.modelName, dif);
                spannableString = formatTitle(format, leftCar.modelName, rightCar.modelName);
            }
        }

        tvCardTitle.setText(spannableString);

        // Clearing first keeps tags from an earlier setData from piling up next to the new ones.
        flLeftTagsView.removeAllViews();
        flRightTagsView.removeAllViews();

        addReputation(flLeftTagsView, leftCar.tags);
        addReputation(flRightTagsView, rightCar.tags);
    }

    private void setRating(RatingBar ratingBar, float raiting){
        // The fixed 4.51 is overwritten by the next call, so only raiting remains on the bar.
        ratingBar.setRating(4.51F);
        ratingBar.setRating(raiting);
    }

    /**
     * All three texts start with the first model name, followed by one separator character and
     * then the second name, which formatTitle's offsets assume.
     */
    static final String TEXT_FORMAT_HIGHT = "%s比%s口碑高了%.1f分";
    static final String TEXT_FORMAT_LOW = "%s比%s口碑低了%.1f分";
    static final String TEXT_FORMAT_SAME = "%s和%s口碑分数相同";
    /**
     * Colors the first car1.length() characters, skips one separator character, then colors the
     * next car2.length() characters. For "A5比Q3口碑高了0.5分" the spans are 0 to 2 and 3 to 5.
     */
    private SpannableString formatTitle(String format, String car1, String car2) {
        SpannableString spannableString = new SpannableString(format);
        int start = 0;
        int end = car1.length();
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.common_captainred)), start, end, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        start = end+1;
        end = start + car2.length();
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.common_captainred)), start, end, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
