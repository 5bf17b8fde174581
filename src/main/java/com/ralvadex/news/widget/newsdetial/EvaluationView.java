/*
 * Shows the star-rating row of a news detail page: a title, a rating bar and a score line. The
 * host binds it through setDataToView, which picks padding and title colour from the helper's page
 * type and then fills the bar and texts from a NewsStarLevelModel's starlevel bean. A rating
 * gesture or a click on the bar goes back through the stored NewsDetailHelper's rateStarLevel with
 * the bound position. setViewTheme can recolour the texts for theme 1; both it and setDataToView
 * set the title colour, so whichever runs last decides it.
 */
package com.ralvadex.news.widget.newsdetial;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.StarLevelFooterBean;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.model.itemmodel.NewsStarLevelModel;
import com.ralvadex.news.widget.RatingBar;

/**
 * 新闻详情页 评价view
 */

public class EvaluationView extends RelativeLayout implements INewsDetailView {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_score)
    TextView tvScore;
    @BindView(R2.id.rb_rating_bar)
    RatingBar rbRatingBar;
    @BindView(R2.id.layout)
    RelativeLayout layout;
    /**
     * Set to true when theme 1 is applied; nothing here sets it back to false.
     */
    private boolean nightMode;
    /**
     * Position, helper and star data from the latest setDataToView. The rating callback reads
     * these fields only when it fires, so a reused view reports its newest binding.
     */
    private int position;
    private NewsDetailHelper listener;
    private StarLevelFooterBean starLevelFooter;
    private Context context;

    public EvaluationView(Context context) {
        super(context);
        initView(context);
    }

    public EvaluationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EvaluationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.news_evaluation, this);
        // Must follow the inflate above, because binding finds the child views by id inside the
        // inflated layout.
        ButterKnife.bind(this);
        // Gives the row match-parent width and wrap-content height as RecyclerView layout params.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @OnClick(R2.id.layout)
    public void onViewClicked(View view) {
        // Clicks are ignored until setDataToView has stored a helper.
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout:
                break;
        }

    }

    @Override
    public void setDataToView(int position, INewDetailData iNewDetailData, NewsDetailHelper listener) {
        // A null helper returns before anything changes, so the view keeps its previous padding,
        // texts and callback.
        if (listener == null) {
            return;
        }
        // Page type 1 gets no top padding and a white title; any other type gets 12dp top padding
        // and a dark title. Both use 20dp on the left and 18dp on the right.
        if(listener.getPageType()==1) {
            setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(0),
                    DensityUtils2.dp2px(18), DensityUtils2.dp2px(0));
            tvTitle.setTextColor(DensityUtils2.getColor(R.color.news_comm_color_FFFFFF));
        }else{
            setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(12),
                    DensityUtils2.dp2px(18), DensityUtils2.dp2px(0));
            tvTitle.setTextColor(DensityUtils2.getColor(R.color.news_comm_color_222222));
        }
        this.position = position;
        this.listener = listener;
        // Other data types still get the padding and colour above, but the bar and texts are left
        // untouched.
        if (iNewDetailData instanceof NewsStarLevelModel) {
            starLevelFooter = ((NewsStarLevelModel) iNewDetailData).starlevel;
            // The bar accepts input only while no result is stored (starResult null); a null
            // starlevel bean also makes it unclickable.
            if (starLevelFooter != null && starLevelFooter.starResult == null) {
                rbRatingBar.setClickable(true);
            } else {
                rbRatingBar.setClickable(false);
            }
            rbRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChanged(float ratingCount) {
                    // Fractional ratings are truncated: 3.7 becomes 3, and anything below 1 gives
                    // 0 and is ignored.
                    int ratingCountInt = (int) ratingCount;
                    if (ratingCountInt == 0) {
                        return;
                    }
                    if (starLevelFooter == null) {
                        return;
                    }
                    // A stored result blocks a second rating even if the bar still delivers a
                    // change.
                    if (starLevelFooter.starResult != null) {
                        return;
                    }
                    starLevelFooter.starCount = ratingCountInt;//本次用户评分
                    starLevelFooter.starDialogCount = ratingCountInt;//用户弹窗评分
                    // Both counts are written into the shared bean before the call, so
                    // rateStarLevel receives the new value inside it.
                    EvaluationView.this.listener.rateStarLevel(context, starLevelFooter, EvaluationView.this.position);
                }

                @Override
                public void onClicked() {
                    // A plain click forwards the bean as it is, without setting a count;
                    // starLevelFooter can be null here.
                    EvaluationView.this.listener.rateStarLevel(context, starLevelFooter, EvaluationView.this.position);
                }
            });
            // A stored result shows its star count and a matching label. Otherwise the bar is
            // cleared and a prompt text is shown, chosen by page type.
            if (starLevelFooter != null && starLevelFooter.starResult != null) {
                rbRatingBar.setStar(starLevelFooter.starResult.star);
                int star = starLevelFooter.starResult.star;
                if(listener.getPageType()==1){
                    setVideoTitle(star);
                }else{
                    setTitle(star);
                }
            } else {
                rbRatingBar.setStar(0);
                if (listener.getPageType() == 1) {
                    tvTitle.setText(DensityUtils2.getString(R.string.news_video_content));
                } else {
                    tvTitle.setText(DensityUtils2.getString(R.string.news_message_content));
                }
            }
            // Score text is the formatted totalCount followed by a suffix string; zero, a negative
            // count or a null bean shows "0" with the same suffix.
            if (starLevelFooter != null && starLevelFooter.totalCount > 0) {
                tvScore.setText(DensityUtils2.formatCount(starLevelFooter.totalCount) + DensityUtils2.getString(R.string.news_comment_score));
            } else {
                tvScore.setText("0" + DensityUtils2.getString(R.string.news_comment_score));
            }
        }

    }
    /**
     * Maps stars 1 to 5 to one label each; any other value, such as 0 or 6, falls back to a
     * default label.
     */
    private void setTitle(int star) {
        if (star == 1) {
            tvTitle.setText(DensityUtils2.getString(R.string.news_comment_very_poor));
        } else if (star == 2) {
            tvTitle.setText(DensityUtils2.getString(R.string.news_comment_poor));
        } else if (star == 3) {
            tvTitle.setText(DensityUtils2.getString(R.string.news_comment_general));
        } else if (star == 4) {
            tvTitle.setText(DensityUtils2.getString(R.string.news_comment_better));
        } else if (star == 5) {
            tvTitle.setText(DensityUtils2.getString(R.string.news_comment_well));
        } else {
            tvTitle.setText(DensityUtils2.getString(R.string.news_comment_not_bad));
        }
    }
    /**
     * 设置视频title状态
     * @param star
     */
    private void setVideoTitle(int star){
        // Video pages put a fixed header in front of the label. For example, star 4 yields the
        // header followed by the good text, and out-of-range stars get the generic text.
        StringBuilder builder = new StringBuilder(DensityUtils2.getString(R.string.news_comment_hearder));
        if (star == 1) {
            builder.append(DensityUtils2.getString(R.string.news_evaluation_no_satisfied_txt));
        } else if (star == 2) {
            builder.append(DensityUtils2.getString(R.string.news_evaluation_no_pass_txt));
        } else if (star == 3) {
            builder.append(DensityUtils2.getString(R.string.news_evaluation_normal_txt));
        } else if (star == 4) {
            builder.append(DensityUtils2.getString(R.string.news_evaluation_good_txt));
        } else if (star == 5) {
            builder.append(DensityUtils2.getString(R.string.news_evaluation_so_good_txt));
        } else {
            builder.append(DensityUtils2.getString(R.string.news_evaluation_txt));
        }
        tvTitle.setText(builder.toString());
    }

    @Override
    public void setViewTheme(int theme) {
        // Only theme 1 changes anything here: a white title and a grey score. Other values leave
        // the colours that setDataToView set.
        if (theme == 1) {
            nightMode = true;
            Resources resources = getResources();
            tvTitle.setTextColor(resources.getColor(R.color.news_comm_color_FFFFFF));
            tvScore.setTextColor(resources.getColor(R.color.news_color_A7A7A7));
        }
    }
}
