/*
 * Binds question-and-answer rows: the question title and good-question mark, a header with the
 * asker's name, answer count, tag, verification and a shortened car name, then the answer's photo
 * grid and text. Each part handles a missing question, info, answer or user by clearing or hiding
 * its views. The three private helpers supply null-checked values for the header.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.Answer;
import com.ralvadex.personalcenter.model.FootPrintQa;
import com.ralvadex.personalcenter.model.Question;
import com.ralvadex.personalcenter.tools.UserTagUtils;
import com.ralvadex.personalcenter.view.FootPrintUserView;
import com.ralvadex.personalcenter.view.PhotoGridHelper;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.drarono.viewmodel.user.model.User;

import java.util.List;

public class FootPrintsQAdapter extends SuperAdapter<FootPrintQa.ListBean> {

    public FootPrintsQAdapter(Context context) {
        super(context, R.layout.personcenter_adapter_qa);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, FootPrintQa.ListBean item) {
        Question question = item.question;
        // Stays 0 unless the question's info is present.
        int answerCount = 0;

        if (question != null) {
            FootPrintQa.Info info = question.info;
            if (null != info) {
                ((TextView) holder.findView(R.id.tv_top_name)).setText(info.title);
                answerCount = info.answersCount;
            } else {
                ((TextView) holder.findView(R.id.tv_top_name)).setText("");
            }

            // The mark shows only when info exists and its signGood flag is set.
            boolean signGood = info != null && info.signGood;
            holder.findView(R.id.iv_recoment).setVisibility(signGood ? View.VISIBLE : View.GONE);
        } else {
            ((TextView) holder.findView(R.id.tv_top_name)).setText("");
            holder.findView(R.id.iv_recoment).setVisibility(View.GONE);
        }

        FootPrintUserView userView = (FootPrintUserView) holder.findView(R.id.user_view);
        // Every header value passes through a null check, so a missing question still binds an
        // empty header.
        User questionUser = question == null ? null : question.user;
        userView.bind().setName(getUserName(questionUser))
                .setAnswers(answerCount, DensityUtils.getString(R.string.personcenter_answer_tip))
                .setUserTag(UserTagUtils.getUserTag(questionUser))
                .setVerified(isQuestionerVerified(item.question))
                .setCarName(buildCarName(question == null ? null : question.car))
                .show();

        FrameLayout frameLayout = (FrameLayout) holder.findView(R.id.fl_image);
        LinearLayout layout = (LinearLayout) holder.findView(R.id.ll_answer);

        Answer answer = item.answer;
        if (answer != null) {
            FootPrintQa.Info info = answer.info;
            List<FootPrintQa.Photo> photos = answer.photos;

            if (!CollectionUtils.isEmpty(photos)) {
                frameLayout.setVisibility(View.VISIBLE);
                // Old children are removed first so each bind holds exactly one fresh grid from
                // PhotoGridHelper.
                frameLayout.removeAllViews();
                PhotoGridHelper photoGridHelper = new PhotoGridHelper(frameLayout);
                photoGridHelper.setPhotos(photos);
                frameLayout.addView(photoGridHelper.getView());
            } else {
                frameLayout.setVisibility(View.GONE);
            }

            // The answer text block shows only when info exists and its content is non-empty.
            if (info != null) {
                String content = info.content;
                if (!StringUtils.isEmpty(content)) {
                    layout.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_content, content);
                } else {
                    layout.setVisibility(View.GONE);
                }
            } else {
                layout.setVisibility(View.GONE);
            }
        } else {
            // With no answer, both the text block and the photo frame are hidden.
            layout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * False when the question or its user is missing; otherwise UserTagUtils decides.
     */
    private boolean isQuestionerVerified(Question question) {
        return question != null && question.user != null && UserTagUtils.isVerified(question.user);
    }

    /**
     * Joins master and serial names with no separator, skipping empty parts, then truncates
     * anything longer than five characters, e.g. "ABCD" and "EFG" give "ABCDEFG", shown as
     * "ABCDE...". A null car gives an empty string.
     */
    private String buildCarName(FootPrintQa.Car car) {
        String carName = "";
        if (car != null) {
            if (!StringUtils.isEmpty(car.masterName)) {
                carName += car.masterName;
            }

            if (!StringUtils.isEmpty(car.serialName)) {
                carName += car.serialName;
            }
        }
        return carName.length() > 5 ? carName.substring(0, 5).concat("...") : carName;
    }

    private String getUserName(User user) {
        // A null user or a name StringUtils reports as empty both give an empty string.
        return user != null && !StringUtils.isEmpty(user.showname) ? user.showname : "";
    }
}
