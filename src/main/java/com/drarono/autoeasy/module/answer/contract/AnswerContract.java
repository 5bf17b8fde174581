package com.drarono.autoeasy.module.answer.contract;

import android.app.Activity;
import android.content.Context;

import com.drarono.autoeasy.module.answer.model.Answer;
import com.drarono.autoeasy.module.answer.model.InvitedCodeInfo;
import com.drarono.autoeasy.module.answer.model.Question;
import com.drarono.autoeasy.module.answer.presenter.AnswerPresenter;

/**
 * The live quiz round: the presenter reads the player's events and stream messages, the view
 * (LiveAnswerFragment) plays the stream and shows questions and answers.
 */
public interface AnswerContract {

    interface View2 {
        Context getContext();

        Activity getHostActivity();

        boolean isActive();

        void setupViews();

        void startPlayer();

        void notifyListener(int num);

        void sendMessage(String msg);

        void showFirstPopup();

        void showSecondPopup();

        boolean showQuestion(Question question, AnswerPresenter.AnswerRoundStatus status);

        void showAnswerResult(Answer answer, boolean success);

        void onTimeUp();
    }

    interface Presenter {
        void start();

        void onPlayReady();

        void onConnected();

        void onPlaying();

        void onLoading();

        void onPlayError();

        void onMessage(String msg);

        void onRevive();

        void refreshRevive();

        void onInviteInfo(InvitedCodeInfo info);

        void submitAnswer(int reviveCount, int questionId, int answerId);

        int getAnswerIndex(int questionId);

        void sendAnswer(String answer);
    }
}
