/*
 * Binds the evaluation summary card. It reads a total bean and its score group, and writes the
 * description text and colour of up to six score groups into fixed labels. It feeds their percents
 * and finished flags to a radar chart, shows the overall score with a resized suffix, and sets a
 * tap on the card that opens the total bean's web URL. If the total bean or its score group is
 * null, none of the card's views are changed.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeSuperEvaluateBean;
import com.ralvadex.carmodel.bean.summarize.SummarizeEvaluateScoreBean;
import com.ralvadex.carmodel.bean.summarize.SummarizeEvaluateScoreGroupBean;
import com.ralvadex.carmodel.bean.summarize.SummarizeEvaluateTotalBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.widget.RadarView;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

class SummarizeEvaluateAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeSuperEvaluateBean, BaseWrapperMultiTypeViewHolder> {
    public SummarizeEvaluateAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_summarize_evaluate_view;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeSummarizeSuperEvaluateBean bean) {
        final SummarizeEvaluateTotalBean totalBean = bean.getEvaluateTotalBean();
        // Both null checks guard the whole body. A missing total or score group leaves every view
        // in the holder exactly as it was before this call.
        if (totalBean != null) {
            SummarizeEvaluateScoreGroupBean scoreDic = totalBean.getScoreDic();
            if (scoreDic != null) {
                SummarizeEvaluateScoreBean bodyAndSpaceGroup = scoreDic.getBodyAndSpaceGroup();
                SummarizeEvaluateScoreBean safetyGroup = scoreDic.getSafetyGroup();
                SummarizeEvaluateScoreBean jsBaseGroup = scoreDic.getJsBaseGroup();
                SummarizeEvaluateScoreBean yhBaseGroup = scoreDic.getYhBaseGroup();
                SummarizeEvaluateScoreBean ridingComfortGroup = scoreDic.getRidingComfortGroup();
                SummarizeEvaluateScoreBean dynamicPerformanceGroup = scoreDic.getDynamicPerformanceGroup();

                // Label mapping: left1 shows yhBase, left2 bodyAndSpace, left3 jsBase, right1
                // dynamicPerformance, right3 ridingComfort. right2 shows safety and is filled
                // inside the radar block below. A null group leaves its label untouched.
                TextView tv_left1_value = (TextView) holder.getView(R.id.tv_left1_value);
                if (yhBaseGroup != null) {
                    String scoreDesc = yhBaseGroup.getScoreDesc();
                    // The text falls back to "" when the description is empty, but getScoreColor
                    // still receives the raw value, which may be null.
                    tv_left1_value.setText(TextUtils.isEmpty(scoreDesc) ? "" : scoreDesc);
                    tv_left1_value.setTextColor(getScoreColor(scoreDesc));
                }

                TextView tv_left2_value = (TextView) holder.getView(R.id.tv_left2_value);
                if (bodyAndSpaceGroup != null) {
                    String scoreDesc = bodyAndSpaceGroup.getScoreDesc();
                    tv_left2_value.setText(TextUtils.isEmpty(scoreDesc) ? "" : scoreDesc);
                    tv_left2_value.setTextColor(getScoreColor(scoreDesc));
                }

                TextView tv_left3_value = (TextView) holder.getView(R.id.tv_left3_value);
                if (jsBaseGroup != null) {
                    String scoreDesc = jsBaseGroup.getScoreDesc();
                    tv_left3_value.setText(TextUtils.isEmpty(scoreDesc) ? "" : scoreDesc);
                    tv_left3_value.setTextColor(getScoreColor(scoreDesc));
                }

                TextView tv_right1_value = (TextView) holder.getView(R.id.tv_right1_value);
                if (dynamicPerformanceGroup != null) {
                    String scoreDesc = dynamicPerformanceGroup.getScoreDesc();
                    tv_right1_value.setText(TextUtils.isEmpty(scoreDesc) ? "" : scoreDesc);
                    tv_right1_value.setTextColor(getScoreColor(scoreDesc));
                }

                // tv_right2_value is fetched here but written only when safetyGroup exists.
                TextView tv_right2_value = (TextView) holder.getView(R.id.tv_right2_value);
                TextView tv_right3_value = (TextView) holder.getView(R.id.tv_right3_value);
                if (ridingComfortGroup != null) {
                    String scoreDesc = ridingComfortGroup.getScoreDesc();
                    tv_right3_value.setText(TextUtils.isEmpty(scoreDesc) ? "" : scoreDesc);
                    tv_right3_value.setTextColor(getScoreColor(scoreDesc));
                }

                RadarView radarView = (RadarView) holder.getView(R.id.rader_view);
                // The radar and the safety label both depend on safetyGroup. Without it the chart
                // is hidden, even if every other group is present.
                if (safetyGroup != null) {
                    radarView.setVisibility(View.VISIBLE);
                    String scoreDesc = safetyGroup.getScoreDesc();
                    tv_right2_value.setText(TextUtils.isEmpty(scoreDesc) ? "" : scoreDesc);
                    tv_right2_value.setTextColor(getScoreColor(scoreDesc));

                    // The two lists grow in step, so index i in one matches index i in the other.
                    // Safety is always first; the rest follow as dynamic, comfort, bodyAndSpace,
                    // js, yh. A null group is skipped rather than padded. For example, with
                    // ridingComfort null, bodyAndSpace moves from index 3 to index 2 and the lists
                    // hold five entries.
                    ArrayList<Double> percentList = new ArrayList<>();
                    ArrayList<Boolean> isFinishedList = new ArrayList<>();
                    percentList.add(safetyGroup.getPercent());
                    isFinishedList.add(safetyGroup.isFinished());

                    if (dynamicPerformanceGroup != null) {
                        percentList.add(dynamicPerformanceGroup.getPercent());
                        isFinishedList.add(dynamicPerformanceGroup.isFinished());
                    }
                    if (ridingComfortGroup != null) {
                        percentList.add(ridingComfortGroup.getPercent());
                        isFinishedList.add(ridingComfortGroup.isFinished());
                    }
                    if (bodyAndSpaceGroup != null) {
                        percentList.add(bodyAndSpaceGroup.getPercent());
                        isFinishedList.add(bodyAndSpaceGroup.isFinished());
                    }
                    if (jsBaseGroup != null) {
                        percentList.add(jsBaseGroup.getPercent());
                        isFinishedList.add(jsBaseGroup.isFinished());
                    }
                    if (yhBaseGroup != null) {
                        percentList.add(yhBaseGroup.getPercent());
                        isFinishedList.add(yhBaseGroup.isFinished());
                    }
                    radarView.setData(percentList, isFinishedList);
                } else {
                    // In this branch tv_right2_value keeps its earlier text and colour.
                    radarView.setVisibility(View.GONE);
                }

                TextView tvScore = (TextView) holder.getView(R.id.tv_score);
                String score = totalBean.getScore();
                // Empty or null score hides the view instead of showing a bare suffix.
                if (TextUtils.isEmpty(score)) {
                    tvScore.setVisibility(View.GONE);
                } else {
                    tvScore.setVisibility(View.VISIBLE);
                    // 16 is in dip because the span's second argument is true.
                    int textSize = 16;
                    String packInfo = score + "分";
                    SpannableStringBuilder builder = new SpannableStringBuilder(packInfo);
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize, true);
                    // The span covers only the last character. For score "85", packInfo is "85分"
                    // with length 3, so the span runs from 2 to 3. Only 分 is drawn at 16dp, and
                    // the digits keep the TextView's own size.
                    builder.setSpan(sizeSpan, packInfo.length() - 1, packInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvScore.setText(builder);
                }

                TextView tv_top_score = (TextView) holder.getView(R.id.tv_top_score);
                // The max score has no suffix or span. Empty becomes "".
                tv_top_score.setText(TextUtils.isEmpty(totalBean.getMaxScore()) ? "" : totalBean.getMaxScore());

                View rl_evaluating = holder.getView(R.id.rl_evaluating);
                // The listener captures the final totalBean, so the URL is read at tap time from
                // the bean bound here.
                rl_evaluating.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        EventTracker.trackEvent("chaojipingce");
                        // The URL goes through nullToEmpty first. The context is cast to Activity
                        // without a check.
                        WebViewLauncher.open((Activity) getContext(), StringUtils2.nullToEmpty(totalBean.getH5Url()));
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }


    /**
     * Maps a description to a colour resource by exact literal match. The equals call is on the
     * literal, so null input is allowed. Null and any unlisted text get the same colour as "较差".
     */
    private int getScoreColor(String scoreDesc) {
        if ("优秀".equals(scoreDesc)) {
            return ContextCompat.getColor(getContext(), R.color.carmodel_c_FE4b3a);
        } else if ("良好".equals(scoreDesc)) {
            return ContextCompat.getColor(getContext(), R.color.carmodel_c_FCC708);
        } else if ("一般".equals(scoreDesc)) {
            return ContextCompat.getColor(getContext(), R.color.carmodel_c_24E2FF);
        } else if ("较差".equals(scoreDesc)) {
            return ContextCompat.getColor(getContext(), R.color.carmodel_c_494949);
        } else {
            return ContextCompat.getColor(getContext(), R.color.carmodel_c_494949);
        }
    }
}
