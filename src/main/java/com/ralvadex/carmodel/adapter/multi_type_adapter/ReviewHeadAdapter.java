/*
 * Binds the review header. The title is always set. A rating card is shown only when the rating
 * text is present and parses above zero. Its score is mapped to half-star steps on a five-star bar
 * and shown with a participant count. When a card is present, a click on the whole row goes
 * through ReviewHeadClickListener back to dispatchReviewClick, which sends action code 1102 to the
 * callback.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeReviewHeadBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.news.widget.RatingBar;
import com.ralvadex.carmodel.widget.introduce.IntroduceItemCallback;

public class ReviewHeadAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeReviewHeadBean, BaseWrapperMultiTypeViewHolder> {

    private IntroduceItemCallback introduceListener;

    public ReviewHeadAdapter(Context context, IntroduceItemCallback listener) {
        super(context);
        this.introduceListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_summarize_review_head;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeSummarizeReviewHeadBean bean) {
        ((TextView) holder.findViewById(R.id.carmodel_title)).setText(StringUtils2.safeString(bean.getTitle()));
        // When there is no card or the rating text is empty, the card is hidden and the row click
        // is removed, so a recycled row keeps no earlier handler.
        if (bean.getRatingCard() == null || TextUtils.isEmpty(bean.getRatingCard().getRating())) {
            holder.findViewById(R.id.carmodel_cs_review_card).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        } else {
            holder.findViewById(R.id.carmodel_cs_review_card).setVisibility(View.VISIBLE);
            //评分
            String ratingValue=bean.getRatingCard().getRating();
            TextView tvRating = holder.findViewById(R.id.carmodel_tv_rating);
            RatingBar ratingBar = holder.findViewById(R.id.car_rating_bar);
            // Empty rating text gives 0. Otherwise the text is parsed with parseWanFloat.
            float rating = ratingValue != null && !TextUtils.isEmpty(ratingValue) ? CarModelUtils.parseWanFloat(ratingValue) : 0;
            // Each band (n-1, n] maps to n/2 stars. For example, 7.3 falls in (7, 8] and gives 4
            // stars, 0.4 gives 0.5 stars, and anything above 9 gives 5 stars.
            if (rating > 0) {
                tvRating.setText(ratingValue);
                if (rating <= 1) {
                    rating = 0.5f;
                } else if (rating > 1 && rating <= 2) {
                    rating = 1f;
                } else if (rating > 2 && rating <= 3) {
                    rating = 1.5f;
                } else if (rating > 3 && rating <= 4) {
                    rating = 2f;
                } else if (rating > 4 && rating <= 5) {
                    rating = 2.5f;
                } else if (rating > 5 && rating <= 6) {
                    rating = 3f;
                } else if (rating > 6 && rating <= 7) {
                    rating = 3.5f;
                } else if (rating > 7 && rating <= 8) {
                    rating = 4f;
                } else if (rating > 8 && rating <= 9) {
                    rating = 4.5f;
                } else if (rating > 9) {
                    rating = 5f;
                }
                ratingBar.setStar(rating);
            } else {
                // A parsed value of 0 or less clears the stars and hides the card again. The count
                // text and the row click below are still set.
                ratingBar.setStar(0);
                holder.findViewById(R.id.carmodel_cs_review_card).setVisibility(View.GONE);
            }
            ratingBar.setClickable(false);
            ((TextView) holder.findViewById(R.id.carmodel_tv_review_count)).setText(bean.getRatingCard().getAuthorCount() + "人参与");
            holder.itemView.setOnClickListener(new ReviewHeadClickListener(this, bean, holder));
        }
    }

    /**
     * Sends the same 1102 code as the remind row. The holder's position is looked up at click
     * time.
     */
    final void dispatchReviewClick(MultiTypeSummarizeReviewHeadBean bean, BaseWrapperMultiTypeViewHolder holder, View v) {
        if (introduceListener != null) {
            introduceListener.onItemAction(1102, bean, v, getPosition(holder));
        }
    }
}
