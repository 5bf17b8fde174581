/*
 * Shows one poll question as a feed item and, after a vote, switches to a results panel with a bar
 * and a percentage for each option. bindData fills the ask view's buttons from the bound
 * RecommendInteraction. It wires each button to a handler that counts the vote locally, calls
 * renderAnswer to draw results from the list's takePartNumber values, and sends the vote through
 * InteractionVoteModel. The option list is shared state: the handler raises an option's count
 * before rendering and lowers it again if the request fails. The stored INewsItemCallback receives
 * the close and next actions from the results panel.
 */
package com.ralvadex.news.widget.recommend;

import common.InteractionVoteModel;
import common.ResultConsumer;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.NewsBundle;
import com.ralvadex.news.R;
import com.ralvadex.news.model.ActivityAddModel;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.InteractionViewModel;
import com.ralvadex.news.model.RecommendModel;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.LoginHelper;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.TimeUtils;
import com.ralvadex.news.widget.item.INewsItemCallback;
import com.ralvadex.news.widget.item.INewsItemView;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class InteractionAskAndAnswerView extends FrameLayout implements INewsItemView<INewsData> {

    /**
     * Kept from the constructor. The login path casts it to Activity, so the view must be built
     * with an Activity context or that cast throws ClassCastException.
     */
    private Context context;
    @BindView(R.id.ask_view)
    InteractionAskView mAskView;
    @BindView(R.id.answer_view)
    InteractionAnswerView mAnswerView;
    private int count;

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bindData(int position, INewsData data, final INewsItemCallback adapter) {
        // Only RecommendInteraction items are handled; any other INewsData leaves the view as it
        // was. An empty option list or a null adapter also returns before anything is reset, so
        // the previous poll stays on screen.
        if (data instanceof RecommendModel.RecommendInteraction) {
            final RecommendModel.RecommendInteraction recommendInteraction = (RecommendModel.RecommendInteraction) data;
            if (recommendInteraction == null || CollectionUtils.isEmpty(recommendInteraction.list) || adapter == null)
                return;
            listener = adapter;
            // Each bind starts in the ask state, even if this recycled view was showing results
            // for another poll.
            mAskView.setVisibility(VISIBLE);
            mAnswerView.setVisibility(GONE);
            mAskView.setAskContent(recommendInteraction.title).setAskMessage(recommendInteraction.describe);
            int optionNumber = recommendInteraction.list.size();
            // The ask view offers four buttons. With more options than that, the whole block below
            // is skipped, so no button gets a label or handler, though the title and message still
            // change.
            int btnCount = mAskView.getButtonArray().length;
            final Button[] buttonArray = mAskView.getButtonArray();
            if (btnCount >= optionNumber) {
                for (int i = 0; i < optionNumber; i++) {
                    buttonArray[i].setVisibility(VISIBLE);
                    mAnswerView.getLayout()[i].setVisibility(VISIBLE);
                    buttonArray[i].setText(recommendInteraction.list.get(i).optionsTitle);
                }
                // Buttons beyond the option count, and their result rows, are hidden: with two
                // options, buttons and rows 2 and 3 become GONE.
                if (btnCount > optionNumber) {
                    for (int j = optionNumber; j < btnCount; j++) {
                        buttonArray[j].setVisibility(GONE);
                        mAnswerView.getLayout()[j].setVisibility(GONE);
                    }
                }
                for (int i = 0; i < optionNumber; i++) {
                    final int finalOptionNumber = optionNumber;
                    final int index = i;
                    // The tag holds the option index. The handler reads it back to choose which
                    // count to raise and which row to highlight, and it equals the captured index
                    // used for the request.
                    buttonArray[i].setTag(i);
                    buttonArray[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Votes that cost coins need a logged-in user
                            if (recommendInteraction.coin && !LoginHelper.getInstance().isLogin()) {
                                // The handler stops here, so nothing is counted or sent until a
                                // logged-in user taps again.
                                NewsRouter.showGoLoginDialog((Activity) context);
                                return;
                            }

                            mAskView.setVisibility(GONE);
                            // The count is raised locally before the request, so the result
                            // includes the user's vote at once. The error handler takes the count
                            // back and shows the question again if the request fails.
                            recommendInteraction.list.get((Integer) v.getTag()).takePartNumber++;
                            int clickViewTag = (Integer) v.getTag();
                            renderAnswer(recommendInteraction, finalOptionNumber, clickViewTag);
                            mAnswerView.setVisibility(VISIBLE);
                            // The option and poll ids are sent as strings built by concatenation.
                            // On success the raised count is kept whatever the response holds.
                            new InteractionVoteModel().vote("" + recommendInteraction.list.get(index).optionsId, "" + recommendInteraction.id).subscribe(new ResultConsumer<HttpResult<ActivityAddModel>>() {
                                @Override
                                public void accept(HttpResult<ActivityAddModel> response) throws Exception {
                                    if (response != null && response.data != null) {
                                        // An expire value of 1 shows an expiry toast and posts an
                                        // ActivityExpireEvent on the default EventBus, while the
                                        // panel stays on the results.
                                        if (response.data.expire == 1) {
                                            ToastUtils.show("投票已过期");
                                            EventBus.getDefault().post(new NewsEvent.ActivityExpireEvent());
                                        }
                                    }
                                }
                            }, new ResultConsumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    recommendInteraction.list.get(index).takePartNumber--;
                                    mAnswerView.setVisibility(GONE);
                                    mAskView.setVisibility(VISIBLE);
                                    ToastUtils.show("投票失败");
                                }
                            });
                        }
                    });
                }
            }

            // isShowclose picks which of the two footer actions the results panel offers;
            // setCloseShow makes the same choice from outside.
            if (recommendInteraction.isShowclose) {
                mAnswerView.mNextAsk.setVisibility(GONE);
                mAnswerView.mCloseAsk.setVisibility(VISIBLE);
            } else {
                mAnswerView.mNextAsk.setVisibility(VISIBLE);
                mAnswerView.mCloseAsk.setVisibility(GONE);
            }

            // Both footer handlers call the listener field, so they reach whichever callback the
            // latest bindData stored.
            mAnswerView.mCloseAsk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCloseInteraction();
                }
            });

            mAnswerView.mNextAsk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNextInteraction();
                }
            });
        }
    }

    public void setDataToView(RecommendModel.RecommendInteraction interaction) {
    }

    private INewsItemCallback listener;

    /**
     * Fills the results panel: title, description, optional end time, then one row per option with
     * a width-matched label, a point marking the chosen option, a colored bar animated to the
     * option's share and a percentage-and-count text. Only the first optionNumber rows are drawn,
     * and clickViewTag is the chosen index.
     */
    private void renderAnswer(final RecommendModel.RecommendInteraction interaction, int optionNumber, int clickViewTag) {
        mAnswerView.mAnswerContent.setText(interaction.title);
        mAnswerView.mAnswerMessage.setText(interaction.describe);

        // TextUtils.isEmpty treats null as empty, so a missing end time hides both the time value
        // and its label.
        if (TextUtils.isEmpty(interaction.endTime)) {
            mAnswerView.mEndTime.setVisibility(GONE);
            mAnswerView.mTimeTxt.setVisibility(GONE);
        } else {
            mAnswerView.mEndTime.setVisibility(VISIBLE);
            mAnswerView.mTimeTxt.setVisibility(VISIBLE);
            mAnswerView.mEndTime.setText(TimeUtils.formatTime(interaction.endTime));
        }
        // The total sums every option in the list, including the vote just added, so it is
        // normally at least 1 when this runs from a click.
        int totleCount = 0;
        for (InteractionViewModel.Interaction.OptionAl option : interaction.list) {
            totleCount = totleCount + option.takePartNumber;
        }
        final int total = totleCount;
        int[] widthSize = new int[optionNumber];
        for (int i = 0; i < optionNumber; i++) {
            mAnswerView.getAmswer()[i].setText(interaction.list.get(i).optionsTitle);
            // An UNSPECIFIED spec lets each label report its natural text width.
            int askWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mAnswerView.getAmswer()[i].measure(askWidthSpec, askWidthSpec);
            widthSize[i] = mAnswerView.getAmswer()[i].getMeasuredWidth();
        }
        // All option labels share the widest label's width
        int maxWidth = maxWidth(widthSize);
        for (int i = 0; i < optionNumber; i++) {
            ViewGroup.LayoutParams layoutParams = mAnswerView.getAmswer()[i].getLayoutParams();
            layoutParams.width = maxWidth;
            mAnswerView.getAmswer()[i].setLayoutParams(layoutParams);
        }
        // The chosen option gets the fe4b3a point background and FF4B3A text; every other row gets
        // the eeeeee point and 222222 text.
        for (int i = 0; i < optionNumber; i++) {
            if (i == clickViewTag) {
                mAnswerView.getPoint()[i].setBackgroundResource(R.drawable.news_corners_fe4b3a_3);
                mAnswerView.getAmswer()[i].setTextColor(DensityUtils2.getColor(R.color.news_color_FF4B3A));
            } else {
                mAnswerView.getPoint()[i].setBackgroundResource(R.drawable.news_corners_eeeeee_3);
                mAnswerView.getAmswer()[i].setTextColor(DensityUtils2.getColor(R.color.news_comm_color_222222));
            }
            // Bar drawables go by position. The first row uses 24e2ff and the last uses fe4b3a.
            // With three options the middle row uses 3377ff, and with four options rows 1 and 2
            // both use 8e4cff. A single option takes the first-row drawable.
            if (i == 0) {
                mAnswerView.getProgressbar()[i].setProgressDrawable(DensityUtils2.getDrawable(R.drawable.news_progress_bg_24e2ff));
            } else if (i == optionNumber - 1) {
                mAnswerView.getProgressbar()[i].setProgressDrawable(DensityUtils2.getDrawable(R.drawable.news_progress_bg_fe4b3a));
            } else if (optionNumber == 3) {
                if (i > 0 && i < 3) {
                    mAnswerView.getProgressbar()[i].setProgressDrawable(DensityUtils2.getDrawable(R.drawable.news_progress_bg_3377ff));
                }
            } else if (optionNumber == 4) {
                if (i > 0 && i < 3) {
                    mAnswerView.getProgressbar()[i].setProgressDrawable(DensityUtils2.getDrawable(R.drawable.news_progress_bg_8e4cff));
                } else if (i == optionNumber - 2) {
                    mAnswerView.getProgressbar()[i].setProgressDrawable(DensityUtils2.getDrawable(R.drawable.news_progress_bg_3377ff));
                }
            }
            final int currentCount = interaction.list.get(i).takePartNumber;

            final int idx = i;

            // Each bar's fill is posted to NewsBundle.mMsgHandler rather than set inline. It
            // animates from 0 to the rounded percentage at 10 ms per point, so 33% takes 330 ms. A
            // zero total or zero count sets the bar to 0 with no animation.
            NewsBundle.mMsgHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (total != 0 && currentCount != 0) {
                        final int dd = Math.round(calcPercent(currentCount, total) * 100);
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, dd);
                        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        valueAnimator.setDuration(dd * 10);
                        valueAnimator.start();
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int mProgress = (int) animation.getAnimatedValue();
                                mAnswerView.getProgressbar()[idx].setProgress(mProgress);
                            }
                        });
                    } else {
                        mAnswerView.getProgressbar()[idx].setProgress(0);
                    }
                }
            });

            // The text uses the same rounding as the bar. Votes of 1, 1 and 1 each give 0.33, so
            // every row reads 33% and the rows sum to 99%, not 100%.
            int roundPercentage = Math.round(calcPercent(currentCount, totleCount) * 100);

            mAnswerView.getMessageCount()[i].setText(roundPercentage + "% " + currentCount + "人");
        }
    }

    // Ratio of current to total, rounded to two decimals
    private float calcPercent(int current, int total) {
        // Locale.US symbols keep the decimal point a dot, so Float.parseFloat can read the text in
        // any device locale. DecimalFormat rounds half-even by default: 2 of 3 gives 0.6667,
        // formatted as .67 and parsed as 0.67.
        DecimalFormat df = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Float.parseFloat(df.format(current * 1.0 / (total * 1.0)));
    }

    /**
     * Returns the largest width, starting from the first element, or 0 for a null or empty array.
     */
    private int maxWidth(int[] widthSizeArray) {
        int maxWidth = 0;
        if (widthSizeArray != null && widthSizeArray.length > 0) {
            maxWidth = widthSizeArray[0];
            for (int oW : widthSizeArray) {
                if (oW > maxWidth) {
                    maxWidth = oW;
                }
            }
            return maxWidth;
        } else {
            return 0;
        }
    }

    public InteractionAskAndAnswerView(Context context) {
        super(context);
        initView(context);
    }

    public InteractionAskAndAnswerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InteractionAskAndAnswerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Every constructor calls this. The layout must be inflated into this view before
     * ButterKnife.bind, which looks up ask_view and answer_view among the new children.
     * RecyclerView layout params make the item full width and as tall as its content.
     */
    public void initView(Context context) {
        this.context = context;
        inflate(this.context, R.layout.news_interaction_headview, this);
        ButterKnife.bind(this);
        RecyclerView.LayoutParams recyclerView = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(recyclerView);

        mAskView.setVisibility(VISIBLE);
        // INVISIBLE keeps the results panel's space until the first bindData, which switches it to
        // GONE.
        mAnswerView.setVisibility(INVISIBLE);
    }


    /**
     * Shows either the close or the next action in the results panel, never both.
     */
    public void setCloseShow(boolean isCloseShow) {
        mAnswerView.mNextAsk.setVisibility(isCloseShow ? GONE : VISIBLE);
        mAnswerView.mCloseAsk.setVisibility(isCloseShow ? VISIBLE : GONE);
    }
}
