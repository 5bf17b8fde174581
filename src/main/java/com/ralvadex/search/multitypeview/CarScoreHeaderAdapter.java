/*
 * Fills the review-list header with the participant count, a numeric score with a smaller trailing
 * unit, and a star bar. A positive rating shows the score to two decimals and rounds the stars up
 * to the next whole rating before halving; otherwise a smaller "暂无评分" label and zero stars are
 * shown.
 */
package com.ralvadex.search.multitypeview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchPraiseHeaderBean;
import com.ralvadex.news.widget.RatingBar;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * @description 车型列表点评头部
 */
public class CarScoreHeaderAdapter extends BaseItemProvider<SearchPraiseHeaderBean, BaseWrapperMultiTypeViewHolder> {

    public CarScoreHeaderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_appraise_head_view;
    }

    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder helper, @NonNull SearchPraiseHeaderBean item) {
        // A topicCount below zero skips the update and leaves whatever text the view already had;
        // zero shows "0人参与".
        if (item.topicCount > -1) {
            TextView carJoinCount = (TextView) helper.getView(R.id.car_join_count);
            carJoinCount.setText(String.format(Locale.getDefault(), "%d人参与", item.topicCount));
        }

        TextView carScore = (TextView) helper.getView(R.id.car_score);
        // The size is reset to 48 on each bind because the no-rating branch shrinks it to 18 and
        // the holder may be reused.
        carScore.setTextSize(48);
        RatingBar mRatingBar = (RatingBar) helper.getView(R.id.car_rating_bar);
        if (item.rating > 0) {
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            // The "#.00" pattern gives 8.456 as "8.46 分" and 0.5 as ".50 分"; the last two
            // characters, the space and "分", are then drawn at 0.375 of the size in normal style.
            SpannableString result = new SpannableString(String.format("%s 分", decimalFormat.format(item.rating)));
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.375F);
            result.setSpan(sizeSpan, result.length() - 2, result.length(), Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            StyleSpan mStyleSpan = new StyleSpan(Typeface.NORMAL);
            result.setSpan(mStyleSpan, result.length() - 2, result.length(), Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            carScore.setText(result);
            // The rating is rounded up before halving, so 8.46 becomes 9 and then 4.5 stars.
            mRatingBar.setStar((float) (Math.ceil(item.rating) / 2));
        } else {
            carScore.setTextSize(18);
            carScore.setText("暂无评分");
            mRatingBar.setStar(0);
        }
    }
}
