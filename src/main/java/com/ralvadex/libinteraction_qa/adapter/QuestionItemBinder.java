/*
 * Fills one question-and-answer row of the home list from a QaHomeQaModel. bindQuestion sets the
 * question title, with a reward tag for rewarded questions, along with the answer count and the
 * asker's name. It then chooses which photos to show and whether the answer preview and
 * best-answer marker appear. The image container and the badge-prefixed answer text are built by
 * bindPhotos and setTextWithGoodBadge.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.Answer;
import com.ralvadex.libinteraction_qa.model.AnswerInfo;
import com.ralvadex.libinteraction_qa.model.QaHomeQaModel;
import com.ralvadex.libinteraction_qa.model.QaPhoto;
import com.ralvadex.libinteraction_qa.model.Question;
import com.ralvadex.libinteraction_qa.model.QuestionInfo;
import com.ralvadex.libinteraction_qa.utils.CenteredImageSpan;
import com.ralvadex.libinteraction_qa.widgets.QaHomeItemImageView;
import com.ralvadex.libinteraction_qa.widgets.TagTextView;
import com.drarono.viewmodel.user.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题 Item 绑定器 — 绑定问题列表项数据
 */
class QuestionItemBinder {

    /**
     * 绑定问答列表项数据
     */
    static void bindQuestion(Context context, CommonRecyclerViewHolder holder, int position,
                             QaHomeQaModel model) {
        TagTextView tvQuestion = (TagTextView) holder.getView(R.id.tv_question);
        TagTextView tvContent = (TagTextView) holder.getView(R.id.tv_answer);
        LinearLayout llAnswer = (LinearLayout) holder.getView(R.id.ll_answer);
        TextView tvUserName = (TextView) holder.getView(R.id.tv_user_name);
        TextView tvAskAmount = (TextView) holder.getView(R.id.tv_ask_amount);
        FrameLayout flImage = (FrameLayout) holder.getView(R.id.fl_image);
        TextView tvResolve = (TextView) holder.getView(R.id.interaction_qa_tv_resolve);

        Question question = model.question;
        // With no question, nothing in the row is touched. With no question info, the title and
        // answer count keep whatever they showed before.
        if (null != question) {
            QuestionInfo questionInfo = question.info;
            if (null != questionInfo) {
                if (questionInfo.askReward) {
                    String title = TextSanitizer.sanitize(questionInfo.title);
                    List<String> labels = new ArrayList<>();
                    // The tag list holds a single label built from the coin amount, which is shown
                    // next to the sanitized title.
                    labels.add("悬赏" + questionInfo.coin + "车币");
                    tvQuestion.setContentAndTag(title, labels, false);
                } else {
                    tvQuestion.setText(TextSanitizer.sanitize(questionInfo.title));
                }
                int answersCount = questionInfo.answersCount;
                // Zero answers shows a placeholder text instead of a count; otherwise the count is
                // formatted with its label, so 3 becomes 3回答.
                if (answersCount == 0) {
                    tvAskAmount.setText("暂无回答");
                } else {
                    tvAskAmount.setText(String.format("%d回答", answersCount));
                }
            }

            User user = question.user;
            if (null != user) {
                String showname = user.showname;
                // A missing user and an empty name both clear the field, so the row never keeps an
                // earlier asker's name.
                tvUserName.setText(TextUtils.isEmpty(showname) ? "" : showname);
            } else {
                tvUserName.setText("");
            }

            Answer answer = model.answer;
            if (null != answer) {
                AnswerInfo answerInfo = answer.info;
                List<QaPhoto> ansPhotos = answer.photos;
                // Answer photos take priority. Question photos are shown only when the answer has
                // none, and the image area is hidden when neither has any. This choice is made
                // only when an answer exists.
                if (CollectionUtils.isEmpty(ansPhotos)) {
                    List<QaPhoto> quePhotos = question.photos;
                    if (CollectionUtils.isEmpty(quePhotos)) {
                        flImage.setVisibility(View.GONE);
                    } else {
                        bindPhotos(quePhotos, flImage);
                    }
                } else {
                    bindPhotos(ansPhotos, flImage);
                }
                if (null != answerInfo) {
                    String content = answerInfo.content;
                    // The preview is hidden for null or empty content rather than showing a blank
                    // line.
                    if (StringUtils.isEmpty(content)) {
                        llAnswer.setVisibility(View.GONE);
                    } else {
                        llAnswer.setVisibility(View.VISIBLE);
                        setTextWithGoodBadge(tvContent,
                                TextSanitizer.sanitize(content), answerInfo.signGood);
                    }
                    // The best-answer marker follows isBestAnswer even when the preview itself is
                    // hidden.
                    tvResolve.setVisibility(answerInfo.isBestAnswer ? View.VISIBLE : View.GONE);
                } else {
                    llAnswer.setVisibility(View.GONE);
                    tvResolve.setVisibility(View.GONE);
                }
            } else {
                // Without an answer, the preview, images and marker are all hidden, even if the
                // question itself has photos.
                llAnswer.setVisibility(View.GONE);
                flImage.setVisibility(View.GONE);
                tvResolve.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定图片区域
     */
    static void bindPhotos(List<QaPhoto> photos, ViewGroup flImage) {
        // The container is made visible here because an earlier bind of the same row may have
        // hidden it.
        flImage.setVisibility(View.VISIBLE);
        // Clearing first keeps a rebind from stacking a new image view on the previous one, since
        // a new QaHomeItemImageView is created on each call.
        flImage.removeAllViews();
        QaHomeItemImageView qaHomeItemImageView = new QaHomeItemImageView(flImage);
        qaHomeItemImageView.setImageData(photos);
        flImage.addView(qaHomeItemImageView.getView());
    }

    /**
     * 设置带有"优质"标记的文本
     */
    static void setTextWithGoodBadge(TextView textView, String content, boolean signGood) {
        SpannableString spannableString;
        if (signGood) {
            // The two-space prefix gives the badge a character to replace: the span covers index
            // 0, and the second space separates the badge from the text.
            content = "  " + content;
            spannableString = new SpannableString(content);
            Drawable dr = DensityUtils2.getDrawable(R.drawable.interaction_qa_tips_youzhi);
            // The badge keeps its minimum width but is drawn 4px shorter than its minimum height.
            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight() - 4);
            CenteredImageSpan span = new CenteredImageSpan(dr);
            spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Without the badge, the text is wrapped unchanged, so the view always receives a
            // SpannableString.
            spannableString = new SpannableString(content);
        }
        textView.setText(spannableString);
    }
}
