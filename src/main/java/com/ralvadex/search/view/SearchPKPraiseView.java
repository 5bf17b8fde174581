/*
 * Shows one car's praise summary inside the comparison card: a star rating, score text,
 * participant count, and a comment excerpt with a "more" link. setData resets and then fills the
 * visible fields from a remark. bind separately supplies the page names and the car card. onClick
 * uses the remark for taps on the whole view and the card for taps on the link. The two setters
 * are independent, so either value can be null while the other is set.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.VehiclePkModel;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.news.widget.RatingBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Locale;

@NBSInstrumented
public class SearchPKPraiseView extends RelativeLayout implements View.OnClickListener {

    private RatingBar ratingBar;
    private TextView scoreView;
    private TextView joinCountView;
    private TextView contentView;
    private TextView moreView;
    /**
     * Kept from setData; while it is null, taps on the view do nothing.
     */
    private VehiclePkModel.Remark remark;
    /**
     * Kept from bind; while it is null, the "more" link does nothing.
     */
    private VehiclePkModel.CarCard card;
    private String pageName;
    private String fromPage;

    public SearchPKPraiseView(Context context) {
        this(context, null);
    }

    public SearchPKPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        DensityUtils2.inflate(context, R.layout.search_view_pk_praise, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ratingBar = (RatingBar) findViewById(R.id.pk_praise_rating_bar);
        scoreView = (TextView) findViewById(R.id.pk_praise_score);
        joinCountView = (TextView) findViewById(R.id.pk_praise_join_count);
        contentView = (TextView) findViewById(R.id.pk_praise_content);
        moreView = (TextView) findViewById(R.id.pk_praise_more);
        moreView.setOnClickListener(this);
        setOnClickListener(this);
    }

    public void setData(VehiclePkModel.Remark ratings) {
        // All fields are reset to their empty state first, so a reused view never shows the
        // previous remark's count, content or link.
        scoreView.setText("暂无评分");
        moreView.setVisibility(GONE);
        joinCountView.setVisibility(GONE);
        contentView.setVisibility(GONE);
        this.remark = ratings;
        if (null == ratings) {
            ratingBar.setStar(0f);
            return;
        }
        // A score of zero or less keeps the 暂无评分 text. A positive score is printed with %s, so a
        // score of 8.5, for example, shows 8.5分.
        if (ratings.score > 0) {
            scoreView.setText(String.format("%s分", ratings.score));
        }
        if (ratings.numberOfParticipants > 0) {
            // The participant count is passed through DensityUtils2.formatCount and formatted with
            // the default locale.
            joinCountView.setText(String.format(Locale.getDefault(), "%s人参与",
                    DensityUtils2.formatCount(ratings.numberOfParticipants)));
            joinCountView.setVisibility(VISIBLE);
        }
        // The "more" link is shown only together with the comment text.
        if (!TextUtils.isEmpty(ratings.evaluationContent)) {
            contentView.setVisibility(VISIBLE);
            contentView.setText(ratings.evaluationContent);
            moreView.setVisibility(View.VISIBLE);
        }
        // The score is rounded up and then halved for the bar. A score of 7 gives 3.5 stars, while
        // any score above 7 and up to 8 rounds up to 8 and gives 4 stars.
        ratingBar.setStar((float) (Math.ceil(ratings.score) / 2));
    }

    /**
     * Changes no displayed field, so it can be called independently of setData.
     */
    public void bind(String pageName, String fromPage, VehiclePkModel.CarCard card) {
        this.pageName = pageName;
        this.fromPage = fromPage;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        // Every return path calls onClickEventExit to close the bracket opened here.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The link has its own listener, so taps on it arrive with v set to the link and never
        // match this branch.
        if (v == this) {
            if (null == remark) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The tap is tracked whenever a remark exists, but the detail screen opens only when
            // the remark id is positive.
            SearchEventTracker.trackSearchCard("dianping", fromPage, pageName, remark.id,
                    DTypeEnum.COMMENTMETA.getValue(), 1, "chexingduibikapian");
            if (remark.id > 0) {
                SearchRouter.openSummarizeKobeiDetail((Activity) getContext(),
                        false, String.valueOf(remark.id));
            }
        } else if (v.getId() == R.id.pk_praise_more) {
            if (null == card) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            SearchEventTracker.trackSearchCard("gengduodianping", fromPage, pageName, 1,
                    DTypeEnum.COMMENTMETA.getValue(), 1, "chexingduibikapian");
            // Opens the series introduction with the CarModel_Appraise tag, using the card from
            // bind; the Activity cast needs an Activity context.
            SearchRouter.openIntroduceWithTag((Activity) getContext(), String.valueOf(card.carSeriesId),
                    card.carSeriesName, "", "CarModel_Appraise");
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
